/*
 * Back button of the fund detail page: a click only finishes that activity.
 */
package com.ixrino.gfwallet.financialplan;

import android.view.View;

class FinancialPlanDetailBackClickListener implements View.OnClickListener {
	final FinancialPlanDetailActivity activity;

	FinancialPlanDetailBackClickListener(FinancialPlanDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
