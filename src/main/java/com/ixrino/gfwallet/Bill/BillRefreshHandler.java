package com.ixrino.gfwallet.Bill;

import android.os.Handler;
import android.os.Message;

/**
 * Handler that sets its BillHpFragment's refreshHandlerState when a message's data has
 * refreshHandler true. It expects msg.obj to be a BillHpFragment or null.
 */
class BillRefreshHandler extends Handler {
    final BillHpFragment activity;
    BillRefreshHandler(BillHpFragment input) {
        super();
        activity=input;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.getData().getBoolean("refreshHandler")) {
            BillHpFragment bill1HpActivity = (BillHpFragment) msg.obj;
            activity.refreshHandlerState = true;
        }
    }
}
