/*
 * Cancel-button listener for the manage screen's delete dialog; its click handler performs no
 * action, so cancelling never reaches loadDeleteCredit.
 */
package com.ixrino.gfwallet.creditcard;

import android.content.DialogInterface;

class CancelDeleteDialogClickListener implements DialogInterface.OnClickListener {
	
	final CreditCardManageActivity manageActivity;
	
	CancelDeleteDialogClickListener(CreditCardManageActivity activity){
		this.manageActivity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
