/*
 * Sends the user from the first set-password step to login. It marks any stored account as
 * last-logged-in but not current, opens the login screen flagged as coming from registration, then
 * returns result 2 and finishes.
 */
package com.ixrino.gfwallet.account.register;

import android.content.Intent;
import android.view.View;

import com.ixrino.gfwallet.account.login.LoginActivity;
import com.ixrino.gfwallet.model.AccountUserInfo;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;

class ToLoginClickListener implements View.OnClickListener {
	final RegisterSetPwdStepOneActivity activity;
	ToLoginClickListener(RegisterSetPwdStepOneActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		AccountUserInfo user = SqliteAccountDao.getAccount(activity);
		// With no stored account, the save is skipped and navigation still happens.
		if (user != null) {
			user.setIsCurrentAccount(0);
			user.setIsLastLogin(1);
			SqliteAccountDao.saveAccount(user, activity, true);
		}
		Intent it = new Intent(activity, LoginActivity.class);
		it.putExtra("Intent_haveRegisterToLogin", true);
		activity.startActivityForResult(it, 2);
		activity.setResult(2);
		activity.finish();
	}
}
