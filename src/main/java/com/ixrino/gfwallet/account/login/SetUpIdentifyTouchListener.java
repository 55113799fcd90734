/*
 * Touch listener for LoginForSetUpActivity's identity-number controls. It hides the system
 * keyboard, takes focus off the password field, and opens the app's own keyboard on et_identifyNum
 * for the currently selected identity type.
 */
package com.ixrino.gfwallet.account.login;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.ixrino.gfwallet.utils.otherutils.CommonUtils;

/**
 *<p> 选择身份证件涉及到的控件 点击监听 </p>
 */
class SetUpIdentifyTouchListener implements OnTouchListener {
	
	final LoginForSetUpActivity activity;
	
	SetUpIdentifyTouchListener(LoginForSetUpActivity activity) {
		this.activity = activity;
	}
	

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		CommonUtils.hideSystemKeyBoard(activity.act);
		activity.et_password.clearFocus();
		activity.keyBoard.showKeyBoard(activity.et_identifyNum,activity.selectedIdentifyNo,activity);
		activity.et_identifyNum.requestFocus();
		// Returning false leaves the event unconsumed, so the touched view still runs its normal
		// touch handling.
		return false;
	}

}
