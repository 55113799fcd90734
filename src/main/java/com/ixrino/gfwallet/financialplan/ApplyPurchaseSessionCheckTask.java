/*
 * Runnable that passes FinancialPlanApplyPurchaseActivity itself as the context to
 * SqliteAccountDao. It shows the session popup on lay_head with argument 2 only when no current
 * account exists.
 */
package com.ixrino.gfwallet.financialplan;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;

class ApplyPurchaseSessionCheckTask implements Runnable {
    final FinancialPlanApplyPurchaseActivity activity;

    ApplyPurchaseSessionCheckTask(FinancialPlanApplyPurchaseActivity activity) {
        this.activity = activity;
    }

	public void run() {
		//没有当前登录账户时弹出登录失效窗口
		if (!SqliteAccountDao.ifExistCurrentAccount(activity))
			activity.showSessionIdPopupWindow(activity.findViewById(R.id.lay_head),2);
	}
}
