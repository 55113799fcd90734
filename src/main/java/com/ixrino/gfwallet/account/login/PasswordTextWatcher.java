package com.ixrino.gfwallet.account.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Enables login once the password has six characters, the rule of the other login screens.
 */
class PasswordTextWatcher implements TextWatcher {
	final View btnLogin;

	PasswordTextWatcher(LoginRemenberAccountActivity activity) {
		this(activity.btn_login);
	}

	PasswordTextWatcher(View btnLogin) {
		this.btnLogin = btnLogin;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		btnLogin.setEnabled(s.length() >= 6);
	}
}
