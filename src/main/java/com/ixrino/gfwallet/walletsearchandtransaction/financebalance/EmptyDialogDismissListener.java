/*
 * Dismiss callback for a dialog in FbSetActivity; onDismiss has an empty body, so closing the
 * dialog runs no extra code.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.financebalance;

import android.content.DialogInterface;

class EmptyDialogDismissListener implements DialogInterface.OnDismissListener {
    final FbSetActivity activity;

    EmptyDialogDismissListener(FbSetActivity fbSetActivity) {
        this.activity = fbSetActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
