package com.ixrino.gfwallet.account.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables login once the password has six characters, the rule of the other login screens.
 */
class PasswordTextWatcher2 implements TextWatcher {
	final LoginRemenberAccountForSetupActivity activity;

	PasswordTextWatcher2(LoginRemenberAccountForSetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.btn_login.setEnabled(s.length() >= 6);
	}
}
