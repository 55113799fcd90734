/*
 * Click listener that closes the given popup, for example when the cover view behind an input's
 * quick-entry bar is tapped.
 */
package com.ixrino.gfwallet.account.login;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

/**
 * <p>用于 输入框快速输入bar dissmiss coverView responed</p>
 */
class PopupDismissListener2 implements OnClickListener {
	
	final LoginActivity activity;
	private final PopupWindow popWindow;
	
	PopupDismissListener2(LoginActivity activity,PopupWindow popWindow) {
		this.activity = activity;
		this.popWindow= popWindow;
	}

	@Override
	public void onClick(View v) {
		// A null popup is accepted, and the click then does nothing.
		if(popWindow != null){
			popWindow.dismiss();
		}	
	}

}
