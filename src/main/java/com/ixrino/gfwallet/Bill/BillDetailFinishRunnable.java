/*
 * Task that closes the bill detail screen: it hides the progress bar, sets the static
 * BillHpActivity.refreshHandlerState flag to true, then calls finish() on BillHpDetailActivity.
 */
package com.ixrino.gfwallet.Bill;

import android.view.View;

class BillDetailFinishRunnable implements Runnable {
    final BillHpDetailActivity billHpDetailActivity;
    BillDetailFinishRunnable(BillHpDetailActivity input) {
        billHpDetailActivity=input;
    }
    @Override
    public void run() {
        billHpDetailActivity.progressBar.setVisibility(View.GONE);
        BillHpActivity.refreshHandlerState = true;
        billHpDetailActivity.finish();
    }
}
