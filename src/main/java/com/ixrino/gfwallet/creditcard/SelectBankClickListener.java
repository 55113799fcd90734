/*
 * Confirm button of the first-payment bank popup. It takes the row recorded as firstVisibleItem by
 * the scroll listener as the chosen bank and copies that bank's name, number and arrival time from
 * IssueBankAndComeDateList into the activity. It then updates the display, closes the popup and
 * re-checks the form.
 */
package com.ixrino.gfwallet.creditcard;

import android.view.View;

import com.ixrino.gfwallet.dao.bankcard.BankCardDao;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;

class SelectBankClickListener implements View.OnClickListener {

	final CreditCardFirstPaymentActivity firstPaymentActivity;
	
	SelectBankClickListener(CreditCardFirstPaymentActivity activity){
		this.firstPaymentActivity = activity;
	}
	@Override
	public void onClick(View view) {
		try {
			MobclickAgent.onEvent(firstPaymentActivity, "FirstAddCredit_SelectedBank");
			// The index comes straight from the last onScroll position, so the chosen bank is
			// whichever row was scrolled to the top.
			firstPaymentActivity.selectBankItem = firstPaymentActivity.firstVisibleItem;
			firstPaymentActivity.selectedBankCardName = firstPaymentActivity.IssueBankAndComeDateList.get(firstPaymentActivity.selectBankItem).getString("bank_name");
			firstPaymentActivity.selectedBankCardName = BankCardDao.cutZhongguo(firstPaymentActivity.selectedBankCardName);
			firstPaymentActivity.selectedBankNo = firstPaymentActivity.IssueBankAndComeDateList.get(firstPaymentActivity.selectBankItem).getString("bank_no");
			firstPaymentActivity.selectedComeDate = firstPaymentActivity.IssueBankAndComeDateList.get(firstPaymentActivity.selectBankItem).getString("to_own_time");
			firstPaymentActivity.setBankNameIcoComeDate(firstPaymentActivity.selectedBankCardName, firstPaymentActivity.selectedBankNo, firstPaymentActivity.selectedComeDate);
			if(firstPaymentActivity.pop_bankList != null)firstPaymentActivity.pop_bankList.dismiss();
			if(firstPaymentActivity.judgeInputAvailable()){
				firstPaymentActivity.btn_nextStep2.setEnabled(true);
			}else{
				firstPaymentActivity.btn_nextStep2.setEnabled(false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
