/*
 * Dialog button listener that only sets BillHpFragment.dlogState back to false, whichever button
 * was pressed.
 */
package com.ixrino.gfwallet.Bill;

import android.content.DialogInterface;

class BillDialogDismissListener implements DialogInterface.OnClickListener {
    final BillHpFragment activity;
    BillDialogDismissListener(BillHpFragment input) {
        activity=input;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dlogState = false;
    }
}
