/*
 * Shows the change-account layout without a title bar, with screen capture blocked for its window.
 */
package com.ixrino.gfwallet.account.login;

import android.os.Bundle;
import android.view.Window;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.utils.otherutils.ScreenCaptureUtils;

public class ChangeAccountActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenCaptureUtils.forbidCaptureScreen(this);
        /******去除标题栏*******/
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This comes after requestWindowFeature because window features cannot be requested once
        // content is set.
        setContentView(R.layout.changeaccount);
    }

}
