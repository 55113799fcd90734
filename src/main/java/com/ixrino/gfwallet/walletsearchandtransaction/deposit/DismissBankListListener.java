/*
 * Closes the deposit screen's bank list popup when clicked, and does nothing while the popup field
 * is still null.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.deposit;

import android.view.View;

class DismissBankListListener implements android.view.View.OnClickListener {
    DismissBankListListener(DepositActivity depositactivity)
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
