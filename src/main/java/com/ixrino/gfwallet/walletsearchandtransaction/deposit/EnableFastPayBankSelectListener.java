/*
 * Handles choosing a bank in the fast-pay setup popup. It takes the top visible row and closes the
 * popup. It reads that row's name and number from two parallel lists at the same index, then shows
 * the name with its bank icon.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.deposit;

import android.view.View;

import com.ixrino.gfwallet.dao.bankcard.BankCardDao;

class EnableFastPayBankSelectListener implements android.view.View.OnClickListener {
    EnableFastPayBankSelectListener(EnableFastPayBankCardActivity enablefastpaybankcardactivity)
    {
        activity = enablefastpaybankcardactivity;
    }

    public void onClick(View view)
    {
        // Unlike the deposit list, no offset is added here; the scroll listener keeps
        // firstVisibleItem current.
        activity.selectBankItem = activity.firstVisibleItem;
        if(activity.pop_bankList != null)
            activity.pop_bankList.dismiss();
        activity.selectedBankCardName = (String)activity.banCackNameList.get(activity.selectBankItem);
        activity.selectedBankCardNo = (String)activity.bankCardNoList.get(activity.selectBankItem);
        // Two specific full bank names are swapped for shorter forms, and the icon lookup also
        // receives the shortened name.
        if(activity.selectedBankCardName.equals("\u4E2D\u56FD\u5DE5\u5546\u94F6\u884C"))
            activity.selectedBankCardName = "\u5DE5\u5546\u94F6\u884C";
        else
        if(activity.selectedBankCardName.equals("\u4E2D\u56FD\u5EFA\u8BBE\u94F6\u884C"))
            activity.selectedBankCardName = "\u5EFA\u8BBE\u94F6\u884C";
        activity.tv_bancard.setText(activity.selectedBankCardName);
        BankCardDao.getFundChannelIcon(activity.bankLogo, activity.selectedBankCardName);
    }

    final EnableFastPayBankCardActivity activity;
}
