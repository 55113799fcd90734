package com.ixrino.gfwallet.Bill;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixrino.gfwallet.account.login.LoginForSetUpActivity;
import com.ixrino.gfwallet.account.login.LoginRemenberAccountForSetupActivity;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;

/**
 * Dialog button listener that sends the user to log in from the bill list. It clears dlogState and
 * picks LoginRemenberAccountForSetupActivity when PreferenceCacheUtil reports a remembered account
 * that is not logged in, or LoginForSetUpActivity otherwise. It then starts that screen with
 * Intent_fromBillToLogin set to true.
 */
class BillHpLoginDialogListener implements DialogInterface.OnClickListener {
    final BillHpActivity billHpActivity;
    BillHpLoginDialogListener(BillHpActivity input) {
        billHpActivity=input;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        billHpActivity.dlogState = false;
        Intent intent;
        if(PreferenceCacheUtil.ifExistRemenberButNotLoginAccount(billHpActivity.context))
            intent = new Intent(billHpActivity.context, LoginRemenberAccountForSetupActivity.class);
        else
            intent = new Intent(billHpActivity.context, LoginForSetUpActivity.class);
        intent.putExtra("Intent_fromBillToLogin", true);
        billHpActivity.startActivity(intent);
    }
}
