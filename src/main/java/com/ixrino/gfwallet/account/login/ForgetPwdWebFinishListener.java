/*
 * Click handler that closes the forgot-password web screen it was built with, returning to the
 * screen beneath it.
 */
package com.ixrino.gfwallet.account.login;

import android.view.View;

class ForgetPwdWebFinishListener implements View.OnClickListener {
    
    final ForgetPwdWebActivity activity;

    ForgetPwdWebFinishListener(ForgetPwdWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
