/*
 * Confirm button of the manage screen's delete dialog; each press asks the activity to send the
 * card deletion request through loadDeleteCredit.
 */
package com.ixrino.gfwallet.creditcard;

import android.content.DialogInterface;

class DeleteCreditDialogListener implements DialogInterface.OnClickListener {

	final CreditCardManageActivity manageActivity;
	
	DeleteCreditDialogListener(CreditCardManageActivity activity){
		this.manageActivity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
    	manageActivity.loadDeleteCredit();
	}

}
