/*
 * Dialog button callback holding an FbSetActivity reference; onClick is empty, so the button runs
 * no extra work of its own.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.financebalance;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final FbSetActivity activity;

    EmptyDialogClickListener(FbSetActivity fbSetActivity) {
        this.activity = fbSetActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
