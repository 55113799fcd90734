/*
 * When the password dialog appears, this toggles the soft keyboard so it opens for typing;
 * PasswordConfirmDialogListener closes it again on confirm.
 */
package com.ixrino.gfwallet.creditcard;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

class ShowSoftInputDialogListener implements DialogInterface.OnShowListener {
	final CreditCardFirstPaymentConfirmActivity firstPaymentConfirmActivity;
	
	
	ShowSoftInputDialogListener(CreditCardFirstPaymentConfirmActivity activity){
		this.firstPaymentConfirmActivity = activity;
	}
	@Override
	public void onShow(DialogInterface dialog) {
		InputMethodManager mgr = 
				(InputMethodManager)firstPaymentConfirmActivity.getSystemService(Context.INPUT_METHOD_SERVICE); 
		// toggleSoftInput flips the current keyboard state rather than forcing it open, so a
		// keyboard already showing would be hidden.
		mgr.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY); 
	}

}
