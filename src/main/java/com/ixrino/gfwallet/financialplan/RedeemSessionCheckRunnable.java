/*
 * Runnable that, when no current account is stored, has the redeem activity show its session popup
 * anchored on the lay_head view with type 2; otherwise it does nothing.
 */
package com.ixrino.gfwallet.financialplan;

import android.view.View;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;

class RedeemSessionCheckRunnable
        implements Runnable {
    final FinancialPlanRedeemActivity activity;

    RedeemSessionCheckRunnable(FinancialPlanRedeemActivity redeemActivity) {
        this.activity = redeemActivity;
    }

    public void run() {
        if (!SqliteAccountDao.ifExistCurrentAccount(this.activity)) {
            View headView = this.activity.findViewById(R.id.lay_head);
            this.activity.showSessionIdPopupWindow(headView, 2);
        }
    }
}
