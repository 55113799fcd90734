/*
 * Handles a tap on a row of the repayment-date pop-up: it selects that date, stores it in
 * alertDate, shows it as 每月N日, and closes the pop-up.
 */
package com.ixrino.gfwallet.creditcard;

import android.view.View;
import android.widget.AdapterView;

class RepayDateItemClickListener implements AdapterView.OnItemClickListener {
    final CreditCardPaymentSuccessActivity activity;

    RepayDateItemClickListener(CreditCardPaymentSuccessActivity paySuccessActivity) {
      activity = paySuccessActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      try {
        int size = activity.repayDateList.size();
        // 首尾两项不可选，点击时不做处理
        if (position == 0 || position == size + 1) {
          return;
        } else {
          activity.selectBankItem = position - 1;
          activity.alertDate = activity.repayDateList.get(activity.selectBankItem);
          activity.payment_inform_date.setText("每月" + activity.repayDateList.get(activity.selectBankItem) + "日");
          // 若弹出框存在，则收起弹出框
          if (activity.pop_bankList != null) {
            activity.pop_bankList.dismiss();
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
