/*
 * Click handler that dismisses the purchase screen's bank-card popup. When pop_bankList is still
 * null, the click has no effect.
 */
package com.ixrino.gfwallet.financialplan;

import android.view.View;

class ApplyPurchaseBankPopCancelListener implements View.OnClickListener {
    final FinancialPlanApplyPurchaseActivity activity;

    ApplyPurchaseBankPopCancelListener(FinancialPlanApplyPurchaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View paramView) {
        if (activity.pop_bankList != null)
            activity.pop_bankList.dismiss();
    }
}
