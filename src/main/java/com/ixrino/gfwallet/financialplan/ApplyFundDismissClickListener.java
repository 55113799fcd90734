/*
 * Click handler that closes the apply-fund screen's charge-method popup through the activity's
 * shared pop_ChargMethodList field.
 */
package com.ixrino.gfwallet.financialplan;

import android.view.View;

class ApplyFundDismissClickListener implements View.OnClickListener{
    final FinancialPlanApplyFundActivity activity;

    ApplyFundDismissClickListener(FinancialPlanApplyFundActivity applyFundActivity) {
        this.activity = applyFundActivity;
    }

    public void onClick(View view) {
        // The null check lets a tap arrive before the popup has been built.
        if (this.activity.pop_ChargMethodList != null)
            this.activity.pop_ChargMethodList.dismiss();
    }
}
