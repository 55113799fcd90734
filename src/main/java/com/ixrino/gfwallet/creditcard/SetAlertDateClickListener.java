/*
 * Confirm button of the manage screen's bank popup: it treats the position last recorded by
 * ManageBankListScrollListener as the chosen item, passes it to setAlertDate and prints any
 * exception.
 */
package com.ixrino.gfwallet.creditcard;

import android.view.View;

class SetAlertDateClickListener implements View.OnClickListener {

	final CreditCardManageActivity manageActivity;
	
	SetAlertDateClickListener(CreditCardManageActivity activity){
		this.manageActivity = activity;
	}
	
	@Override
	public void onClick(View view) {
		try {
			manageActivity.selectBankItem = manageActivity.firstVisibleItem;
			manageActivity.setAlertDate(manageActivity.selectBankItem);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
