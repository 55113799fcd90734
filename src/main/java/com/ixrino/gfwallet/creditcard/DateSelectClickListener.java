/*
 * Confirms the repayment date now at the top of the pop-up list. It takes the activity's
 * firstVisibleItem, which PopListScrollListener keeps current, as the selected index into
 * repayDateList. It closes the pop-up, stores the day in alertDate, and shows it as 每月N日.
 */
package com.ixrino.gfwallet.creditcard;

import android.view.View;

class DateSelectClickListener implements View.OnClickListener {
    final CreditCardPaymentSuccessActivity activity;

    DateSelectClickListener(CreditCardPaymentSuccessActivity paySuccessActivity) {
      activity = paySuccessActivity;
    }

    @Override
    public void onClick(View v) {
      // An index outside repayDateList throws and is caught here, leaving the selection text
      // unchanged.
      try {
        activity.selectBankItem = activity.firstVisibleItem;
        if (activity.pop_bankList != null) {
          activity.pop_bankList.dismiss();
        }
        activity.alertDate = activity.repayDateList.get(activity.selectBankItem);
        activity.payment_inform_date.setText("每月" + activity.repayDateList.get(activity.selectBankItem) + "日");
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
