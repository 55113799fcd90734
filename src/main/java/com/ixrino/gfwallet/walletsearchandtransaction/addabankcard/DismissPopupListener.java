/*
 * Closes the current bank popup of AddBankCardActivity without changing the selected bank. It does
 * nothing if no popup has been built yet.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.addabankcard;

import android.view.View;
import android.view.View.OnClickListener;

class DismissPopupListener implements OnClickListener {
    final AddBankCardActivity activity;

    DismissPopupListener(AddBankCardActivity addBankCardActivity) {
        activity = addBankCardActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.pop_bankList != null) {
            activity.pop_bankList.dismiss();
        }
    }
}
