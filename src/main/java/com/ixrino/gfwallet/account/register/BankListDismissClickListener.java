/*
 * Click handler that closes the bank-list popup window it was built with; if that popup is null,
 * the click does nothing and leaves the screen as it is.
 */
package com.ixrino.gfwallet.account.register;

import android.view.View;
import android.widget.PopupWindow;

class BankListDismissClickListener implements View.OnClickListener {

	final RegisterActivity activity;
	
	BankListDismissClickListener(RegisterActivity activity, PopupWindow bankListPopup) {
		this.activity=activity;
        this.bankListPopup = bankListPopup;
    }

	private final PopupWindow bankListPopup;

    @Override
    public void onClick(View v) {
        if (bankListPopup != null) {
            bankListPopup.dismiss();
        }
    }
}
