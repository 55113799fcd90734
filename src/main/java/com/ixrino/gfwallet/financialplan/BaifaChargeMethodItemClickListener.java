/*
 * Confirms a charge method on the Baifa detail screen: the list entry at the popup's top visible
 * row becomes paymodeString and is passed to judgeBaifaChargeMethod.
 */
package com.ixrino.gfwallet.financialplan;

import android.view.View;

import java.util.List;

class BaifaChargeMethodItemClickListener implements View.OnClickListener {
    final FinancialPlanBaifaDetailActivity activity;
    private final List list;

    BaifaChargeMethodItemClickListener(FinancialPlanBaifaDetailActivity baifaDetailActivity, List chargeMethods) {
        this.activity = baifaDetailActivity;
        this.list = chargeMethods;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.pop_ChargMethodList != null) {
            this.activity.pop_ChargMethodList.dismiss();
        }
        // The popup list's scroll listener keeps firstVisibleItem up to date, so the pick is
        // whichever row the list snapped to.
        this.activity.paymodeString = ((String) this.list.get(this.activity.firstVisibleItem));
        this.activity.judgeBaifaChargeMethod(this.activity.paymodeString);
    }
}
