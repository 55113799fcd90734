package com.ixrino.gfwallet.Bill;

import android.content.DialogInterface;

/**
 * Dialog button listener that calls loadNwalletRollback on the stored BillHpDetailActivity,
 * whichever button index it receives.
 */
class BillDetailRollbackDialogListener implements DialogInterface.OnClickListener {
    final BillHpDetailActivity billHpDetailActivity;
    BillDetailRollbackDialogListener(BillHpDetailActivity input) {
        billHpDetailActivity=input;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        billHpDetailActivity.loadNwalletRollback();
    }
}
