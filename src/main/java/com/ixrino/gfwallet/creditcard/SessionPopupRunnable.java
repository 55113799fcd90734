/*
 * Runnable posted by the list fragment's dataCallBack that shows the session-expired popup
 * anchored on the fragment's header view.
 */
package com.ixrino.gfwallet.creditcard;

import com.ixrino.gfwallet.R;

class SessionPopupRunnable implements Runnable {
	final CreditCardListFragment fragment;

	SessionPopupRunnable(CreditCardListFragment creditCardFragment) {
		fragment = creditCardFragment;
	}

	@Override
	public void run() {
		fragment.showSessionIdPopupWindow(
				fragment.view.findViewById(R.id.lay_head));
	}
}
