/*
 * Dialog button listener that sends the user to log in from BillHpFragment. It clears dlogState
 * and chooses the remembered-account login when PreferenceCacheUtil reports such an account that
 * is not logged in, or the plain login screen otherwise. It then starts that screen with
 * Intent_fromBillToLogin set to true.
 */
package com.ixrino.gfwallet.Bill;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixrino.gfwallet.account.login.LoginForSetUpActivity;
import com.ixrino.gfwallet.account.login.LoginRemenberAccountForSetupActivity;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;

class BillSetUpLoginDialogListener implements DialogInterface.OnClickListener {
    final BillHpFragment activity;
    BillSetUpLoginDialogListener(BillHpFragment input) {
        activity=input;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dlogState = false;
        Intent intent;
        if(PreferenceCacheUtil.ifExistRemenberButNotLoginAccount(activity.context))
            intent = new Intent(activity.context, LoginRemenberAccountForSetupActivity.class);
        else
            intent = new Intent(activity.context, LoginForSetUpActivity.class);
        intent.putExtra("Intent_fromBillToLogin", true);
        activity.startActivity(intent);
    }
}
