/*
 * Dialog button listener for the first-payment confirm screen whose click handler does nothing, so
 * the press neither checks a password nor calls loadAddCredit.
 */
package com.ixrino.gfwallet.creditcard;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {

	final CreditCardFirstPaymentConfirmActivity firstPaymentConfirmActivity;
	
	CancelDialogClickListener(CreditCardFirstPaymentConfirmActivity activity){
		this.firstPaymentConfirmActivity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
