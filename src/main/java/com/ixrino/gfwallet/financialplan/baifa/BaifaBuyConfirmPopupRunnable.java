/*
 * Shows the session popup anchored to the page header view, passing 15 when the activity's
 * baifa_licai flag is set and 2 otherwise; the work happens only when run is called.
 */
package com.ixrino.gfwallet.financialplan.baifa;

import com.ixrino.gfwallet.R;

/** 在页面头部弹出会话弹窗 */
class BaifaBuyConfirmPopupRunnable implements Runnable {
    final BaifaBuyConfirmActivity activity;

    BaifaBuyConfirmPopupRunnable(BaifaBuyConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.baifa_licai) {
            activity.showSessionIdPopupWindow(activity.findViewById(R.id.lay_head), 15);
        } else {
            activity.showSessionIdPopupWindow(activity.findViewById(R.id.lay_head), 2);
        }
    }
}
