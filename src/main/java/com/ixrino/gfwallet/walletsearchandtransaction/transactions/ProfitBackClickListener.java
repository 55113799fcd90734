/*
 * Back-button handler for ProfitActivity. Finishing the activity returns to the screen that
 * started it.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.transactions;

import android.view.View;

class ProfitBackClickListener implements View.OnClickListener {
	final ProfitActivity activity;

	ProfitBackClickListener(ProfitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
