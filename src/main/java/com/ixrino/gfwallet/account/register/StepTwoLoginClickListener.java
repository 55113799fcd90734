/*
 * Click handler that opens the login screen from the second set-password step. It flags the login
 * as reached after registration and waits for a result with request code 2, leaving the step
 * activity open.
 */
package com.ixrino.gfwallet.account.register;

import android.content.Intent;
import android.view.View;

import com.ixrino.gfwallet.account.login.LoginActivity;

class StepTwoLoginClickListener implements View.OnClickListener {
	final RegisterSetPwdStepTwoActivity activity;
	StepTwoLoginClickListener(RegisterSetPwdStepTwoActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		Intent it = new Intent(activity, LoginActivity.class);
		it.putExtra("Intent_haveRegisterToLogin", true);
		activity.startActivityForResult(it, 2);
	}
}
