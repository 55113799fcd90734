package com.ixrino.gfwallet.account.login;

/**
 * PasswordTextWatcher for the remembered-account login opened from the settings.
 */
class PasswordTextWatcher2 extends PasswordTextWatcher {
	PasswordTextWatcher2(LoginRemenberAccountForSetupActivity activity) {
		super(activity.btn_login);
	}
}
