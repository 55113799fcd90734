/*
 * Click listener for the login prompt that hands control to the fragment's startLogin.
 */
package com.ixrino.gfwallet.creditcard;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
	final CreditCardListFragment fragment;

	LoginClickListener(CreditCardListFragment creditCardFragment) {
		fragment = creditCardFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startLogin();
	}
}
