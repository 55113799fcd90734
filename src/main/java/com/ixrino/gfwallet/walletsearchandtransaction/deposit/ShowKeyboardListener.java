package com.ixrino.gfwallet.walletsearchandtransaction.deposit;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardListener implements android.content.DialogInterface.OnShowListener {
    ShowKeyboardListener(DepositActivity depositactivity)
    {
        activity = depositactivity;
    }

    public void onShow(DialogInterface dialoginterface)
    {
        ((InputMethodManager)activity.getSystemService("input_method")).toggleSoftInput(0, 1);
    }

    final DepositActivity activity;
}
