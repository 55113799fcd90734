/*
 * Dismisses the charge-method popup of FinancialPlanApplyFundActivity on click, and does nothing
 * when pop_ChargMethodList has not been created.
 */
package com.ixrino.gfwallet.financialplan;

import android.view.View;

//百发详情页选择充值方式，关闭按钮监听器
class ChargeMethodPopDismissListener implements View.OnClickListener{
    final FinancialPlanApplyFundActivity activity;

    ChargeMethodPopDismissListener(FinancialPlanApplyFundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        if(activity.pop_ChargMethodList != null)
            activity.pop_ChargMethodList.dismiss();
    }
}
