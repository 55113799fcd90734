/*
 * Closes the Baifa detail screen's charge-method popup on click, and does nothing if the popup
 * does not exist yet.
 */
package com.ixrino.gfwallet.financialplan;

import android.view.View;

class BaifaChargeDismissClickListener implements View.OnClickListener{
    final FinancialPlanBaifaDetailActivity activity;

    BaifaChargeDismissClickListener(FinancialPlanBaifaDetailActivity baifaDetailActivity) {
        this.activity = baifaDetailActivity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.pop_ChargMethodList != null) {
            this.activity.pop_ChargMethodList.dismiss();
        }
    }
}
