/*
 * Closes the bank list popup of the fast-pay card setup screen when tapped, skipping the call
 * while the popup field is still null.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.deposit;

import android.view.View;

class EnableFastPayDismissListener implements android.view.View.OnClickListener {
    EnableFastPayDismissListener(EnableFastPayBankCardActivity enablefastpaybankcardactivity)
    {
        activity = enablefastpaybankcardactivity;
    }

    public void onClick(View view)
    {
        if(activity.pop_bankList != null)
            activity.pop_bankList.dismiss();
    }

    final EnableFastPayBankCardActivity activity;
}
