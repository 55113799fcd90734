/*
 * Checks the trade password typed into the payment dialog and starts the payment only when it
 * passes.
 */
package com.ixrino.gfwallet.creditcard;

import android.content.DialogInterface;

import com.ixrino.gfwallet.utils.otherutils.CommonUtils;

class PasswordConfirmListener implements android.content.DialogInterface.OnClickListener {
	final CreditCardPaymentActivity activity;

	PasswordConfirmListener(CreditCardPaymentActivity creditCardPaymentActivity) {
		activity = creditCardPaymentActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		CommonUtils.closeKeyboard(activity.password_edit);
		// Checks run in order: empty, then Chinese characters, then a trimmed length of 6 to 8;
		// each failure shows its own toast, and only the length check trims.
		if (activity.password_edit.getText().toString().length() == 0) {
			CommonUtils.showToast(activity,
					"请输入交易密码");
		}else if(CommonUtils.isChineseCharacter(activity.password_edit.getText().toString())){
			CommonUtils.showToast(activity,
					"密码不合法");
		} else if (activity.password_edit.getText().toString().trim().length() >= 6
				&& activity.password_edit.getText().toString().trim()
						.length() <= 8) {
			// The next-step button is disabled before loadCreditCardPayment so it cannot be tapped
			// again during the request.
			activity.btn_nextStep2.setEnabled(false);
			activity.loadCreditCardPayment();
		} else {
			CommonUtils.showToast(activity,
					"交易密码错误，请重新输入");
		}
	}
}
