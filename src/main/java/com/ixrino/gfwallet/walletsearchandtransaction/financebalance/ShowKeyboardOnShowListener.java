/*
 * When a dialog in FbSetActivity is shown, it toggles the soft keyboard through InputMethodManager
 * so the user can type at once.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.financebalance;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardOnShowListener implements DialogInterface.OnShowListener {
    final FbSetActivity activity;

    ShowKeyboardOnShowListener(FbSetActivity fbSetActivity) {
        this.activity = fbSetActivity;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the current state, so a keyboard that is already showing may be
        // hidden by this call instead.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
