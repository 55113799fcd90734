/*
 * Runnable that syncs the Baifa popup with the state of FinancialPlanBaifaDetailActivity. The
 * popup is built by getPopupWindow only while popWindowBaiFa is null, and the stored instance is
 * reused after that.
 */
package com.ixrino.gfwallet.financialplan;

class BaifaDetailPopRefreshTask implements Runnable {
    final FinancialPlanBaifaDetailActivity activity;

    BaifaDetailPopRefreshTask(FinancialPlanBaifaDetailActivity activity) {
        this.activity = activity;
    }

    public void run() {
        //满足条件时构建并显示百发弹窗，否则关闭已有弹窗
        if (activity.phaseNum == 3 && activity.padExpend) {
            if (activity.popWindowBaiFa == null ) {
                // getPopupWindow is expected to assign popWindowBaiFa. The null check after it
                // skips showing if it did not.
                activity.getPopupWindow();
                if (activity.popWindowBaiFa != null)
                    activity.popWindowBaiFa.showAsDropDown(activity.lay_head, 0, 0);
            } else
                activity.popWindowBaiFa.showAsDropDown(activity.lay_head, 0, 0);
        } else if (activity.popWindowBaiFa != null)
            activity.popWindowBaiFa.dismiss();
    }
}
