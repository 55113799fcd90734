/*
 * Click handler that dismisses pop_bankList on FinancialPlanApplyFundDetail if that popup exists,
 * and otherwise ignores the click.
 */
package com.ixrino.gfwallet.financialplan;

import android.view.View;

class ApplyFundDetailBankPopDismissListener implements View.OnClickListener{
    final FinancialPlanApplyFundDetail detail;

    ApplyFundDetailBankPopDismissListener(FinancialPlanApplyFundDetail detail) {
        this.detail = detail;
    }

    public void onClick(View paramView) {
        if (detail.pop_bankList != null)
            detail.pop_bankList.dismiss();
    }
}
