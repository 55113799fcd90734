/*
 * Dialog button listener whose onClick does nothing for any button; it only keeps a reference to
 * BillHpDetailActivity.
 */
package com.ixrino.gfwallet.Bill;

import android.content.DialogInterface;

class BillDetailEmptyDialogListener implements DialogInterface.OnClickListener {
    final BillHpDetailActivity billHpDetailActivity;
    BillDetailEmptyDialogListener(BillHpDetailActivity input) {
        billHpDetailActivity=input;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
