/*
 * Click listener for the add-one bank card screen; its only state is that activity.
 */
package com.ixrino.gfwallet.safe;

import android.view.View;

class MyBankCardAddOneClickListener implements View.OnClickListener{

	final MyBankCardAddOneActivity activity;

	MyBankCardAddOneClickListener(MyBankCardAddOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
