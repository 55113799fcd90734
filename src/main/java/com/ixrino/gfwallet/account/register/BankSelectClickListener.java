/*
 * Commits the bank row at the top of the scrolled list as the chosen bank. It copies the
 * activity's firstVisibleItem into selectBankItem, closes the popup, reads the bank name and
 * number at that index, and updates the label text and logo.
 */
package com.ixrino.gfwallet.account.register;

import android.view.View;
import android.widget.PopupWindow;

import com.ixrino.gfwallet.dao.bankcard.BankCardDao;

class BankSelectClickListener implements View.OnClickListener {

	final RegisterActivity activity;
	
	BankSelectClickListener(RegisterActivity activity, PopupWindow bankListPopup) {
		this.activity=activity;
        this.bankListPopup = bankListPopup;
    }

	private final PopupWindow bankListPopup;

    @Override
    public void onClick(View v) {
    	activity.selectBankItem = activity.firstVisibleItem;
		if(bankListPopup!=null){
			bankListPopup.dismiss();
		}
		// Name and number lists are read at the same index, so they must stay in the same order;
		// an index past either list's end throws.
		activity.selectedBankCardName = RegisterActivity.banCackNameList.get(activity.selectBankItem);
		activity.selectedBankCardNo = (String) activity.bankCardNoList.get(activity.selectBankItem);
	    activity.tvBankCard.setText(BankCardDao.cutZhongguo(activity.selectedBankCardName));
		BankCardDao.getFundChannelIcon(activity.bankLogo,activity.selectedBankCardName);
    }
}
