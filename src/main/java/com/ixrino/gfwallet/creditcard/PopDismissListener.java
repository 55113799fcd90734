/*
 * Closes the repayment-date pop-up on click; the null check lets this run before any pop-up
 * exists.
 */
package com.ixrino.gfwallet.creditcard;

import android.view.View;

class PopDismissListener implements View.OnClickListener {
    final CreditCardPaymentSuccessActivity activity;

    PopDismissListener(CreditCardPaymentSuccessActivity paySuccessActivity) {
      activity = paySuccessActivity;
    }

    @Override
    public void onClick(View v) {
      // 若弹出框存在，则收起弹出框
      if (activity.pop_bankList != null) {
        activity.pop_bankList.dismiss();
      }
    }
  }
