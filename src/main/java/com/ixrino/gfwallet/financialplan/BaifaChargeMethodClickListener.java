/*
 * Opens the charge-method picker on the Baifa detail screen: it logs an analytics event, has the
 * activity build the popup from chargeMethodList, then shows it under the header.
 */
package com.ixrino.gfwallet.financialplan;

import android.view.View;

import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.umeng.analytics.MobclickAgent;

class BaifaChargeMethodClickListener implements View.OnClickListener {
    final FinancialPlanBaifaDetailActivity activity;

    BaifaChargeMethodClickListener(FinancialPlanBaifaDetailActivity baifaDetailActivity) {
        this.activity = baifaDetailActivity;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(this.activity, "Baifa_Detail_PayMothd");
        this.activity.getChargeMethodPopWindow(this.activity.chargeMethodList);
        // The keyboard for pay_amount is closed before the dropdown appears, and nothing is shown
        // if the popup was not built.
        if (this.activity.pop_ChargMethodList != null) {
            CommonUtils.closeKeyboard(this.activity.pay_amount);
            this.activity.pop_ChargMethodList.showAsDropDown(this.activity.lay_head);
        }
    }
}
