/*
 * Finishes FinancialPlanActivity when the clicked view is btn_back and ignores clicks on any other
 * view.
 */
package com.ixrino.gfwallet.financialplan;

import android.view.View;

import com.ixrino.gfwallet.R;

class FinancialPlanBackClickListener
        implements View.OnClickListener {
    final FinancialPlanActivity activity;

    FinancialPlanBackClickListener(FinancialPlanActivity planActivity) {
        this.activity = planActivity;
    }

    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            activity.finish();
        }
    }
}
