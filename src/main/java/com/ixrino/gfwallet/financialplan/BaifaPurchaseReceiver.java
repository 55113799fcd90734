/*
 * Broadcast receiver that finishes the Baifa detail activity when the baifa_purchase action
 * arrives and ignores any other action.
 */
package com.ixrino.gfwallet.financialplan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BaifaPurchaseReceiver extends BroadcastReceiver{
    final FinancialPlanBaifaDetailActivity activity;

    BaifaPurchaseReceiver(FinancialPlanBaifaDetailActivity baifaDetailActivity) {
        this.activity = baifaDetailActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // getAction is compared without a null check, so an action is required.
        if (intent.getAction().equals("baifa_purchase"))
            this.activity.finish();
    }
}
