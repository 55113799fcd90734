/*
 * Click listener that dismisses the popup it was built with, used for LoginForSetUpActivity's
 * quick-entry bar cover view.
 */
package com.ixrino.gfwallet.account.login;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

/**
 * <p>用于 输入框快速输入bar dissmiss coverView responed</p>
 */
class SetUpPopupCloseListener implements OnClickListener {
	
	final LoginForSetUpActivity activity;
	private final PopupWindow popWindow;
	
	SetUpPopupCloseListener(LoginForSetUpActivity activity, PopupWindow popWindow) {
		this.activity = activity;
		this.popWindow= popWindow;
	}

	@Override
	public void onClick(View v) {
		// A null popup is allowed, and the click is then ignored.
		if(popWindow != null){
			popWindow.dismiss();
		}	
	}

}
