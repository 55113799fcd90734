/*
 * Touch handler for the identity-number field. It hides the system keyboard, clears focus from the
 * bank card, name and phone fields, and shows the activity's custom keyboard for the selected
 * identity type.
 */
package com.ixrino.gfwallet.account.register;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class RegisterTouchListener implements View.OnTouchListener {
	final RegisterActivity activity;
	
	RegisterTouchListener(RegisterActivity activity){
		this.activity=activity;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.inputManager.hideSoftInputFromWindow(activity.activity.getCurrentFocus()
				.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		activity.etBankCardNum.clearFocus();
		activity.etName.clearFocus();
		activity.etPhone.clearFocus();
		
		activity.keyBoard.showKeyBoard(activity.etIdentifyNum,activity.selectedIdentifyNo,activity);
		activity.etIdentifyNum.requestFocus();
		// Returning false leaves the touch unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
