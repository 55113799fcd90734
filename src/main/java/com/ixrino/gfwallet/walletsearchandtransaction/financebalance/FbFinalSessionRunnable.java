/*
 * Deferred task that calls the final screen's showSessionIdPopupWindow, anchored to its lay_head
 * header view, with argument 2.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.financebalance;

import com.ixrino.gfwallet.R;

class FbFinalSessionRunnable implements Runnable {

    final FbFinalActivity host;

    FbFinalSessionRunnable(FbFinalActivity host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.showSessionIdPopupWindow(host.findViewById(R.id.lay_head), 2);
    }
}
