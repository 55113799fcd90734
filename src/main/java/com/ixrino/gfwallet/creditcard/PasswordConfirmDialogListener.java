/*
 * Confirm button of the transaction password dialog: it closes the keyboard, checks the entered
 * password and, only if every check passes, calls loadAddCredit to add the card.
 */
package com.ixrino.gfwallet.creditcard;

import android.content.DialogInterface;

import com.ixrino.gfwallet.utils.otherutils.CommonUtils;

class PasswordConfirmDialogListener implements DialogInterface.OnClickListener {

	final CreditCardFirstPaymentConfirmActivity firstPaymentConfirmActivity;
	
	PasswordConfirmDialogListener(CreditCardFirstPaymentConfirmActivity activity){
		this.firstPaymentConfirmActivity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		CommonUtils.closeKeyboard(firstPaymentConfirmActivity.password_edit);
		if (firstPaymentConfirmActivity.password_edit.getText().toString().length() == 0) {
			CommonUtils.showToast(firstPaymentConfirmActivity,"请输入交易密码");
		}else if  (CommonUtils.isChineseCharacter(firstPaymentConfirmActivity.password_edit.getText().toString())) {
			CommonUtils.showToast(firstPaymentConfirmActivity, "密码不合法");
		}else if (firstPaymentConfirmActivity.password_edit.getText().toString().trim().length() < 6 || 
				firstPaymentConfirmActivity.password_edit.getText().toString().trim().length() > 8) {
			CommonUtils.showToast(firstPaymentConfirmActivity,"交易密码错误，请重新输入");
		}else {
			firstPaymentConfirmActivity.loadAddCredit();
		}
	}

}
