/*
 * Dialog button listener for LoginForSetUpActivity that ends the whole process with
 * System.exit(0), whichever button was pressed.
 */
package com.ixrino.gfwallet.account.login;

import android.content.DialogInterface;

class SetUpExitDialogListener implements android.content.DialogInterface.OnClickListener{

	final LoginForSetUpActivity activity;
	
	SetUpExitDialogListener(LoginForSetUpActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		System.exit(0);
	}

}
