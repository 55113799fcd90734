/*
 * Hides the soft keyboard by handing the activity to CommonUtils.hideSystemKeyBoard.
 */
package com.ixrino.gfwallet.utils;

import android.app.Activity;

import com.ixrino.gfwallet.utils.otherutils.CommonUtils;

/**
 * 输入法工具
 */
public class InputUtils {

	/** 收起软键盘 */
	public static void closeInput(Activity activity) {
		CommonUtils.hideSystemKeyBoard(activity);
	}
}
