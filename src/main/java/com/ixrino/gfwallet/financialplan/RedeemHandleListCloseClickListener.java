/*
 * Click handler that dismisses the redeem screen's pop_hugehandlelist popup and skips the call
 * while the popup has not been created.
 */
package com.ixrino.gfwallet.financialplan;

import android.view.View;

class RedeemHandleListCloseClickListener implements View.OnClickListener {
    final FinancialPlanRedeemActivity activity;

    RedeemHandleListCloseClickListener(FinancialPlanRedeemActivity redeemActivity) {
        this.activity = redeemActivity;
    }

    public void onClick(View view) {
        if (this.activity.pop_hugehandlelist != null)
            this.activity.pop_hugehandlelist.dismiss();
    }
}
