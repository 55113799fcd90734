package com.ixrino.gfwallet.Bill;

import android.os.Handler;
import android.os.Message;

/**
 * Handler on the creating thread's Looper. It sets the static BillHpActivity.refreshHandlerState
 * when a message's data has refreshHandler true, and ignores other messages.
 */
class BillHpRefreshHandler extends Handler {
    final BillHpActivity billHpActivity;
    BillHpRefreshHandler(BillHpActivity input) {
        super();
        billHpActivity=input;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.getData().getBoolean("refreshHandler")) {
            // msg.obj must be a BillHpFragment or null, or this cast throws.
            BillHpFragment bill1HpActivity = (BillHpFragment) msg.obj;
            BillHpActivity.refreshHandlerState = true;
        }
    }
}
