/*
 * Click handler that closes the deposit screen's bank list popup; the null check makes a tap
 * harmless when the popup was never created.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.deposit;

import android.view.View;

class DismissBankListClickListener implements android.view.View.OnClickListener {
    DismissBankListClickListener(DepositActivity depositactivity)
    {
        activity = depositactivity;
    }

    public void onClick(View view)
    {
        if(activity.pop_bankList != null)
            activity.pop_bankList.dismiss();
    }

    final DepositActivity activity;
}
