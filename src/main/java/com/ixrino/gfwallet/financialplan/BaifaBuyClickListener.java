/*
 * Buy-button handler for the Baifa detail screen: after logging an analytics event, it toasts the
 * activity's message, calls judgeFastPay for a logged-in account, or opens a login screen that
 * reports its result back.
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

class BaifaBuyClickListener implements View.OnClickListener{
    final FinancialPlanBaifaDetailActivity activity;

    BaifaBuyClickListener(FinancialPlanBaifaDetailActivity baifaDetailActivity) {
        this.activity = baifaDetailActivity;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(this.activity, "Baifa_Detail_Buy2");
        // moneyState is set by the activity; while it is false, toastTextString is shown and
        // nothing else happens.
        if (!this.activity.moneyState) {
            Toast.makeText(this.activity.mContext, this.activity.toastTextString, 500).show();
        } else if (SqliteAccountDao.ifExistCurrentAccount(this.activity.getApplicationContext())) {
            this.activity.judgeFastPay();
        } else {
            Intent intent;
			// A remembered but logged-out account gets the remembered-account login screen;
			// otherwise the plain login screen opens.
			if (PreferenceCacheUtil.ifExistRemenberButNotLoginAccount(this.activity.getApplicationContext())) {
                intent = new Intent(this.activity.mContext, LoginRemenberAccountForSetupActivity.class);
            } else {
            	intent = new Intent(this.activity.mContext, LoginActivity.class);
            }
            // The extra and the FROM_BAIFA_DETAIL request code let the login result come back to
            // this detail activity.
            intent.putExtra("fromBaifaActivityDetail", true);
            this.activity.startActivityForResult(intent, ResponseKeys.FROM_BAIFA_DETAIL);
        }
    }
}
