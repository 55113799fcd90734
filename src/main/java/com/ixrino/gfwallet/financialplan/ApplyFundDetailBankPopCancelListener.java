/*
 * Click handler that dismisses the detail screen's bank-card popup. When pop_bankList has not been
 * created, the click does nothing.
 */
package com.ixrino.gfwallet.financialplan;

import android.view.View;

class ApplyFundDetailBankPopCancelListener implements View.OnClickListener{
    final FinancialPlanApplyFundDetail detail;

    ApplyFundDetailBankPopCancelListener(FinancialPlanApplyFundDetail detail) {
        this.detail = detail;
    }

    public void onClick(View paramView) {
        if (detail.pop_bankList != null)
            detail.pop_bankList.dismiss();
    }
}
