/*
 * Closes the bank list popup of the card manage screen when its close view is tapped; a null popup
 * is left alone.
 */
package com.ixrino.gfwallet.creditcard;

import android.view.View;

class CloseBankListClickListener implements View.OnClickListener {

	final CreditCardManageActivity manageActivity;
	
	CloseBankListClickListener(CreditCardManageActivity activity){
		this.manageActivity = activity;
	}
	
	@Override
	public void onClick(View view) {
		if(manageActivity.pop_bankList != null)
		manageActivity.pop_bankList.dismiss();
	}

}
