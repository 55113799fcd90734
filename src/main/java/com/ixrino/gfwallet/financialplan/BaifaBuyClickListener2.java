/*
 * Buy button handler for FinancialPlanApplyFundActivity. When buying is allowed, a logged-in user
 * goes straight to judgeFastPay. Otherwise the user is sent to one of two login screens, and the
 * result returns to the activity under ResponseKeys.FROM_BAIFA_DETAIL.
 */
package com.ixrino.gfwallet.financialplan;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;

import com.ixrino.gfwallet.account.login.LoginActivity;
import com.ixrino.gfwallet.account.login.LoginRemenberAccountForSetupActivity;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;
import com.umeng.analytics.MobclickAgent;

class BaifaBuyClickListener2 implements View.OnClickListener{
    final FinancialPlanApplyFundActivity activity;

    BaifaBuyClickListener2(FinancialPlanApplyFundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // The analytics event is sent on every tap, before moneyState or the login state is
        // checked.
        MobclickAgent.onEvent(activity, "Baifa_Detail_Buy2");
        // When moneyState is false, only toastTextString is shown; no login check and no payment
        // step runs.
        if(!activity.moneyState){
            Toast.makeText(activity.mContext, activity.toastTextString, 500).show();
        }else{
            if (SqliteAccountDao.ifExistCurrentAccount(activity.getApplicationContext())) {	//有当前登录账户，直接跳转支付页面
                activity.judgeFastPay();
            } else {
                Intent intent;
                if (PreferenceCacheUtil.ifExistRemenberButNotLoginAccount(activity.getApplicationContext())) {	//没有登录，但有记住账户的，跳转到自动登录记住账户页面
                    intent = new Intent(activity.mContext,
                            LoginRemenberAccountForSetupActivity.class);
                } else {	//完全，正常登录
                    intent = new Intent(activity.mContext,LoginActivity.class);
                }
                // The boolean extra marks the login screen as opened from this detail page.
                // startActivityForResult lets the activity continue in onActivityResult once login
                // finishes.
                intent.putExtra("fromBaifaActivityDetail", true);
                activity.startActivityForResult(intent, ResponseKeys.FROM_BAIFA_DETAIL);
            }
        }
    }
}
