/*
 * Closes the deposit success screen on click, without the channel request, analytics or extras
 * that the confirm button adds.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.deposit;

import android.view.View;

class SuccessCloseListener implements android.view.View.OnClickListener {
    SuccessCloseListener(DepositSuccessActivity depositsuccessactivity)
    {
        activity = depositsuccessactivity;
    }

    public void onClick(View view)
    {
        activity.finish();
    }

    final DepositSuccessActivity activity;
}
