/*
 * Broadcast receiver that closes the apply-fund activity when the applyfundsucceed action arrives
 * and ignores any other action.
 */
package com.ixrino.gfwallet.financialplan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ApplyFundSucceedReceiver
        extends BroadcastReceiver{
    final FinancialPlanApplyFundActivity activity;

    ApplyFundSucceedReceiver(FinancialPlanApplyFundActivity applyFundActivity) {
        this.activity = applyFundActivity;
    }

    public void onReceive(Context context, Intent intent) {
        // getAction is compared without a null check, so the intent must carry an action.
        if (intent.getAction().equals("applyfundsucceed"))
            this.activity.finish();
    }

}
