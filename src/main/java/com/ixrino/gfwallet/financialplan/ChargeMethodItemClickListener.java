/*
 * Tap handler for the charge-method popup. It dismisses the popup, takes the String at
 * firstVisibleItem from the given list as paymodeString, and passes it to judgeBaifaChargeMethod.
 */
package com.ixrino.gfwallet.financialplan;

import android.view.View;

import java.util.List;

class ChargeMethodItemClickListener implements View.OnClickListener{
    final FinancialPlanApplyFundActivity activity;
    private final List list;

    ChargeMethodItemClickListener(FinancialPlanApplyFundActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onClick(View arg0) {
        if(activity.pop_ChargMethodList != null)
            activity.pop_ChargMethodList.dismiss();
        // The list element must be a String at that index, or the cast or get() throws.
        activity.paymodeString=(String)list.get(activity.firstVisibleItem);
        activity.judgeBaifaChargeMethod(activity.paymodeString);
    }
}
