/*
 * A dialog button listener whose click handler is empty, so the button it is attached to triggers
 * no deposit-screen action.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.deposit;

import android.content.DialogInterface;

class DialogNoOpListener implements android.content.DialogInterface.OnClickListener {
    DialogNoOpListener(DepositActivity depositactivity)
    {
        activity = depositactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
    }

    final DepositActivity activity;
}
