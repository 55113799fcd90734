package com.ixrino.gfwallet.Bill;

/**
 * Task that loads the current month afresh. It clears firstLoadState and sets clearListDateState
 * before calling loadMonthData, so that call sees both flags.
 */
class BillHpFirstLoadRunnable implements Runnable {
    final BillHpActivity billHpActivity;
    BillHpFirstLoadRunnable(BillHpActivity input) {
        billHpActivity=input;
    }
    @Override
    public void run() {
        billHpActivity.firstLoadState = false;
        billHpActivity.clearListDateState = true;
        billHpActivity.loadMonthData(billHpActivity.GetCurrentDate(), true);
    }
}
