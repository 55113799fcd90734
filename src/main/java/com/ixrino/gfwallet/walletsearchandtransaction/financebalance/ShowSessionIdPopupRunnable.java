/*
 * Runnable that asks FbSetActivity to show its session-id popup, anchored on the lay_head view and
 * passing 2 as the second argument.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.financebalance;

import com.ixrino.gfwallet.R;

class ShowSessionIdPopupRunnable implements Runnable {
    final FbSetActivity activity;

    ShowSessionIdPopupRunnable(FbSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showSessionIdPopupWindow(activity.findViewById(R.id.lay_head), 2);
    }
}
