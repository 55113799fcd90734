package com.ixrino.gfwallet.Bill;

import android.widget.PopupWindow;

import com.ixrino.gfwallet.R;

/**
 * Popup dismiss callback that resets BillHpActivity's title button to the title_rectangle_down
 * drawable each time the popup closes.
 */
class BillHpPopupDismissListener implements PopupWindow.OnDismissListener {
    final BillHpActivity billHpActivity;
    BillHpPopupDismissListener(BillHpActivity input) {
        billHpActivity=input;
    }
    @Override
    public void onDismiss() {
        billHpActivity.titleBtn.setImageResource(R.drawable.title_rectangle_down);
    }
}
