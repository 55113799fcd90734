/*
 * Cancel button of the expiry date popup on the first-payment screen; it closes the popup if it
 * exists and leaves the stored date untouched.
 */
package com.ixrino.gfwallet.creditcard;

import android.view.View;

class DismissDatePopClickListener implements View.OnClickListener {

	final CreditCardFirstPaymentActivity firstPaymentActivity;
	
	DismissDatePopClickListener(CreditCardFirstPaymentActivity activity){
		this.firstPaymentActivity = activity;
	}
	
	
	@Override
	public void onClick(View view) {
		if(firstPaymentActivity.pop_date != null) {
			firstPaymentActivity.pop_date.dismiss();
		}
	}

}
