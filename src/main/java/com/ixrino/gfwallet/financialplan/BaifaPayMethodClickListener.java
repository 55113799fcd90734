/*
 * Payment-method tap handler. It logs an analytics event, prepares the charge-method popup from
 * chargeMethodList, hides the keyboard for pay_amount, and drops the popup below lay_head.
 */
package com.ixrino.gfwallet.financialplan;

import android.view.View;

import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.umeng.analytics.MobclickAgent;

//方式为百发时，点击时弹出窗口内容展示
class BaifaPayMethodClickListener implements View.OnClickListener {
    final FinancialPlanApplyFundActivity activity;

    BaifaPayMethodClickListener(FinancialPlanApplyFundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        MobclickAgent.onEvent(activity, "Baifa_Detail_PayMothd");
        // getChargeMethodPopWindow is called on every tap with the current chargeMethodList. If
        // pop_ChargMethodList is still null afterward, nothing is shown.
        activity.getChargeMethodPopWindow(activity.chargeMethodList);
        if (activity.pop_ChargMethodList != null) {
            CommonUtils.closeKeyboard(activity.pay_amount);
            if (activity.lay_head!=null)
                activity.pop_ChargMethodList.showAsDropDown(activity.lay_head);
        }

    }
}
