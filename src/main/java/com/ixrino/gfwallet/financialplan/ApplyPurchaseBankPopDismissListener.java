/*
 * Click handler that dismisses pop_bankList on FinancialPlanApplyPurchaseActivity if that popup
 * exists, and otherwise ignores the click.
 */
package com.ixrino.gfwallet.financialplan;

import android.view.View;

class ApplyPurchaseBankPopDismissListener implements View.OnClickListener{
    final FinancialPlanApplyPurchaseActivity activity;

    ApplyPurchaseBankPopDismissListener(FinancialPlanApplyPurchaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View paramView) {
        if (activity.pop_bankList != null)
            activity.pop_bankList.dismiss();
    }
}
