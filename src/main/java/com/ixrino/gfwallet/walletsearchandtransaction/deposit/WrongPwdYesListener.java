package com.ixrino.gfwallet.walletsearchandtransaction.deposit;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

class WrongPwdYesListener implements android.content.DialogInterface.OnClickListener {
    WrongPwdYesListener(DepositSetPwdActivity depositsetpwdactivity)
    {
        activity = depositsetpwdactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        // Only records the analytics event; the dialog closes on its own.
        MobclickAgent.onEvent(activity, "DTPVC_WrongPsw_Yes");
    }

    final DepositSetPwdActivity activity;
}
