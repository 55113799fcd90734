/*
 * Click handler that dismisses the Baifa detail screen's popWindowBaiFa and skips the call if that
 * popup has not been created.
 */
package com.ixrino.gfwallet.financialplan;

import android.view.View;

class BaifaPopDismissClickListener implements View.OnClickListener{
    final FinancialPlanBaifaDetailActivity activity;

    BaifaPopDismissClickListener(FinancialPlanBaifaDetailActivity baifaDetailActivity) {
        this.activity = baifaDetailActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.popWindowBaiFa != null) {
            activity.popWindowBaiFa.dismiss();
        }
    }
}
