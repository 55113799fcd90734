package com.ixrino.gfwallet.utils.otherutils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * @详述 对截图进行相关操作的工具类
 */
public class ScreenCaptureUtils{
    /**
     * 禁止截图
     */
    public static void forbidCaptureScreen(Activity act) {
        //FLAG_SECURE 防止截屏和切屏
        act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

}
