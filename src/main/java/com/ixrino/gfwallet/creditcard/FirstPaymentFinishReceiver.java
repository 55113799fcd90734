/*
 * Broadcast receiver that closes the first-payment screen when an intent with action
 * first_credit_pay arrives; any other action is ignored.
 */
package com.ixrino.gfwallet.creditcard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FirstPaymentFinishReceiver extends BroadcastReceiver {

	final CreditCardFirstPaymentActivity firstPaymentActivity;
	
	FirstPaymentFinishReceiver(CreditCardFirstPaymentActivity activity){
		this.firstPaymentActivity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals("first_credit_pay"))
			firstPaymentActivity.finish();
	}

}
