/*
 * Click listener that closes the warning PopupWindow it was given, or does nothing when that
 * window is null.
 */
package com.ixrino.gfwallet.utils.otherutils;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 风险警示onClickListener
 */
class KnowDismissClickListener implements View.OnClickListener {
	private final PopupWindow knowWindow;
	
	KnowDismissClickListener(PopupWindow knowWindow) {
		this.knowWindow = knowWindow;
	}
	
	@Override
	public void onClick(View v) {
		if (knowWindow != null) {
			knowWindow.dismiss();
		}
	}
}
