/*
 * Runs when the login dialog on the password management screen appears, and toggles the soft
 * keyboard so the password can be typed.
 */
package com.ixrino.gfwallet.safe;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

/**登录框显示事件
 */
class PswHomeManageDialogShowListener implements DialogInterface.OnShowListener{
	final PswHomeManageActivity activity;

	PswHomeManageDialogShowListener(PswHomeManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
		// This toggles rather than forces the keyboard, so one already showing may be hidden.
		inputManager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}
}
