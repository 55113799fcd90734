/*
 * Cancel button of the bank picker popup on the first-payment screen; it logs a cancel analytics
 * event and closes the popup.
 */
package com.ixrino.gfwallet.creditcard;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class CancelBankSelectClickListener implements View.OnClickListener {

	final CreditCardFirstPaymentActivity firstPaymentActivity;
	
	CancelBankSelectClickListener(CreditCardFirstPaymentActivity activity){
		this.firstPaymentActivity = activity;
	}
	
	@Override
	public void onClick(View view) {
		MobclickAgent.onEvent(firstPaymentActivity, "FirstAddCredit_CancelSelect");
		// The null check skips dismissal when no popup has been created.
		if(firstPaymentActivity.pop_bankList != null)
		firstPaymentActivity.pop_bankList.dismiss();
	}

}
