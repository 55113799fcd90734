/*
 * Runnable for FinancialPlanApplyFundDetail that queries SqliteAccountDao with the application
 * context. It acts only when no current account is found, and then calls showSessionIdPopupWindow
 * with the lay_head view and 2.
 */
package com.ixrino.gfwallet.financialplan;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;

//没有当前登录账户时弹出登录失效窗口
class ApplyFundDetailSessionCheckTask implements Runnable {
    final FinancialPlanApplyFundDetail detail;

    ApplyFundDetailSessionCheckTask(FinancialPlanApplyFundDetail detail) {
        this.detail = detail;
    }

    public void run() {
        if (!SqliteAccountDao.ifExistCurrentAccount(detail.getApplicationContext()))
            detail.showSessionIdPopupWindow(detail.findViewById(R.id.lay_head), 2);
    }
}
