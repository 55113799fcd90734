/*
 * Click listener that closes the payment activity's date popup if one exists; otherwise it does
 * nothing.
 */
package com.ixrino.gfwallet.creditcard;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener {
	final CreditCardPaymentActivity activity;

	DismissPopupClickListener(CreditCardPaymentActivity creditCardPaymentActivity) {
		activity = creditCardPaymentActivity;
	}

	@Override
	public void onClick(View v) {
		// 隐藏时间选择弹框
		if (activity.pop_date != null) {
			activity.pop_date.dismiss();
		}
	}
}
