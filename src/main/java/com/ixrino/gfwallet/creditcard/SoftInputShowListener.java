/*
 * When the payment dialog appears, this asks InputMethodManager to toggle the soft keyboard. It
 * passes show flags 0 and HIDE_IMPLICIT_ONLY, so the keyboard shows if it is hidden.
 */
package com.ixrino.gfwallet.creditcard;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

class SoftInputShowListener implements DialogInterface.OnShowListener {
    final CreditCardPaymentActivity activity;

    SoftInputShowListener(CreditCardPaymentActivity cardPaymentActivity) {
      activity = cardPaymentActivity;
    }

    @Override
    public void onShow(DialogInterface dialog) {
      InputMethodManager inputMM = (InputMethodManager) activity
          .getSystemService(activity.INPUT_METHOD_SERVICE);
      // 切换软键盘显示状态
      inputMM.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
  }
