/*
 * Commits the bank chosen in the popup of AddBankCardActivity. It closes the popup, takes the code
 * and name at index firstVisibleItem from the two parallel lists, and updates the name and logo
 * shown on screen.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.addabankcard;

import android.view.View;
import android.view.View.OnClickListener;

import com.ixrino.gfwallet.dao.bankcard.BankCardDao;

class ConfirmBankSelectListener implements OnClickListener {
    final AddBankCardActivity activity;

    ConfirmBankSelectListener(AddBankCardActivity addBankCardActivity) {
        activity = addBankCardActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.pop_bankList != null) {
            activity.pop_bankList.dismiss();
        }

        // The committed index is whatever firstVisibleItem holds at the moment of the tap,
        // starting at 0. An index past the end of the lists throws.
        activity.selectBankItem = activity.firstVisibleItem;

        activity.selectedBankCardName = activity.banCackNameList.get(activity.selectBankItem);
        activity.selectedBankCardNo = activity.bankCardNoList.get(activity.selectBankItem);

        activity.tvbancard.setText(BankCardDao.cutZhongguo(activity.selectedBankCardName));
        BankCardDao.getFundChannelIcon(activity.zc_logo, activity.selectedBankCardName);
    }
}
