/*
 * When the dialog is shown, toggles the soft keyboard through InputMethodManager with
 * HIDE_IMPLICIT_ONLY as the hide flag. A hidden keyboard therefore comes up without an extra tap.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.deposit;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardListener implements android.content.DialogInterface.OnShowListener {
    ShowKeyboardListener(DepositActivity depositactivity)
    {
        activity = depositactivity;
    }

    public void onShow(DialogInterface dialoginterface)
    {
        ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    final DepositActivity activity;
}
