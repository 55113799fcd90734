/*
 * Dialog button listener bound to the credit card payment activity passed to its constructor; a
 * click on it runs no code.
 */
package com.ixrino.gfwallet.creditcard;

import android.content.DialogInterface;

class CancelDialogListener implements android.content.DialogInterface.OnClickListener {
	final CreditCardPaymentActivity activity;
	CancelDialogListener(CreditCardPaymentActivity creditCardPaymentActivity) {
		activity = creditCardPaymentActivity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
