/*
 * Click handler that dismisses popWindowBaiFa on FinancialPlanApplyFundActivity if it exists, and
 * otherwise ignores the click.
 */
package com.ixrino.gfwallet.financialplan;

import android.view.View;

class BaifaPopDismissListener implements View.OnClickListener{
    final FinancialPlanApplyFundActivity activity;

    BaifaPopDismissListener(FinancialPlanApplyFundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        if (activity.popWindowBaiFa!=null)
            activity.popWindowBaiFa.dismiss();
    }
}
