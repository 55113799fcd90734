package com.ixrino.gfwallet.Bill;

import android.content.DialogInterface;

/**
 * Dialog button listener that only sets BillHpActivity.dlogState back to false, whichever button
 * was pressed.
 */
class BillHpDialogClickListener implements DialogInterface.OnClickListener {
    final BillHpActivity billHpActivity;
    BillHpDialogClickListener(BillHpActivity input) {
        billHpActivity=input;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        billHpActivity.dlogState = false;
    }
}
