/*
 * Touch listener that hides LoginForSetUpActivity's custom keyboard. It returns false, so the
 * touched view still handles the event as usual.
 */
package com.ixrino.gfwallet.account.login;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class SetUpKeyBoardHideListener implements OnTouchListener {
	
	final LoginForSetUpActivity activity;
	
	SetUpKeyBoardHideListener(LoginForSetUpActivity activity) {
		this.activity = activity;
	}



	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		activity.keyBoard.hideKeyBoard();
		return false;
	}

}
