/*
 * Handles a direct tap on a row of the first-payment bank popup list. It converts the list
 * position to an index into IssueBankAndComeDateList and copies that bank's name, number and
 * arrival time to the activity. It then updates the display, closes the popup and sets the next
 * button.
 */
package com.ixrino.gfwallet.creditcard;

import android.view.View;
import android.widget.AdapterView;

import com.ixrino.gfwallet.dao.bankcard.BankCardDao;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;

class SelectBankItemClickListener implements AdapterView.OnItemClickListener {

	final CreditCardFirstPaymentActivity firstPaymentActivity;
	
	SelectBankItemClickListener(CreditCardFirstPaymentActivity activity){
		this.firstPaymentActivity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			MobclickAgent.onEvent(firstPaymentActivity, "FirstAddCredit_SelectedBank");
			int footItem = firstPaymentActivity.IssueBankAndComeDateList.size();
			// skip the header row and the footer row
			if(position != 0 && position != footItem + 1){
				// Position 1 is the first bank (index 0); with eight banks, position 9 is the
				// footer and is ignored.
				firstPaymentActivity.selectBankItem = position - 1;
				firstPaymentActivity.selectedBankCardName = firstPaymentActivity.IssueBankAndComeDateList.get(firstPaymentActivity.selectBankItem).getString("bank_name");
				firstPaymentActivity.selectedBankCardName = BankCardDao.cutZhongguo(firstPaymentActivity.selectedBankCardName);
				firstPaymentActivity.selectedBankNo = firstPaymentActivity.IssueBankAndComeDateList.get(firstPaymentActivity.selectBankItem).getString("bank_no");
				firstPaymentActivity.selectedComeDate = firstPaymentActivity.IssueBankAndComeDateList.get(firstPaymentActivity.selectBankItem).getString("to_own_time");
				firstPaymentActivity.setBankNameIcoComeDate(firstPaymentActivity.selectedBankCardName, firstPaymentActivity.selectedBankNo, firstPaymentActivity.selectedComeDate);
				if(firstPaymentActivity.pop_bankList != null)firstPaymentActivity.pop_bankList.dismiss();
				// The next button follows judgeInputAvailable, so picking a bank enables it only
				// when the other inputs already pass.
				if(firstPaymentActivity.judgeInputAvailable()){
					firstPaymentActivity.btn_nextStep2.setEnabled(true);
				}else{
					firstPaymentActivity.btn_nextStep2.setEnabled(false);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
