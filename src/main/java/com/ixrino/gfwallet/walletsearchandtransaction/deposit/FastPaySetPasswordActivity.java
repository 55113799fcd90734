/*
 * Shows the fast-pay password screen from the fastpay_setpassword layout with no title bar and
 * registers itself with SysApplication; it has no other logic.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.deposit;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.SysApplication;

/**
 * 充值，设置密码
 */
public class FastPaySetPasswordActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fastpay_setpassword);
        SysApplication.getInstance().addActivity(this);

    }
}
