package com.ixrino.gfwallet.Bill;

import com.ixrino.gfwallet.R;

/**
 * Task that calls BillHpActivity.showSessionIdPopupWindow with the view found by R.id.lay_head and
 * the value 2.
 */
class BillHpDelayedPopupRunnable implements Runnable {
    final BillHpActivity billHpActivity;
    BillHpDelayedPopupRunnable(BillHpActivity input) {
        billHpActivity=input;
    }

    @Override
    public void run() {
        billHpActivity.showSessionIdPopupWindow(
                billHpActivity.findViewById(R.id.lay_head), 2);
    }
}
