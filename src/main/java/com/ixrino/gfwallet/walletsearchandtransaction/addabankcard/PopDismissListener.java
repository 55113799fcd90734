/*
 * Closes the activity's bank-list pop-up on click if one has been created; a null pop-up is
 * ignored.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.addabankcard;

import android.view.View;

class PopDismissListener implements View.OnClickListener {
	final AddBankCardActivity activity;
	PopDismissListener(AddBankCardActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if(activity.pop_bankList !=null){
			activity.pop_bankList.dismiss();
		}
	}
	
}
