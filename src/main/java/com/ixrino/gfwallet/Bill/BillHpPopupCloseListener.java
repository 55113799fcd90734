package com.ixrino.gfwallet.Bill;

import android.view.View;

/**
 * Click listener that dismisses BillHpActivity.popWindow when it exists; if no popup was created,
 * the click does nothing.
 */
class BillHpPopupCloseListener implements View.OnClickListener {
    final BillHpActivity billHpActivity;
    BillHpPopupCloseListener(BillHpActivity input) {
        billHpActivity=input;
    }
    @Override
    public void onClick(View v) {
        if (billHpActivity.popWindow != null)
            billHpActivity.popWindow.dismiss();
    }
}
