/*
 * Click listener that closes the PopupWindow given at construction, or does nothing when that
 * window is null.
 */
package com.ixrino.gfwallet.utils.otherutils;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 公用关闭popup
 */
class DismissPopupClickListener implements View.OnClickListener {
	private final PopupWindow popupWindow;
	
	DismissPopupClickListener(PopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}
	
	@Override
	public void onClick(View v) {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}
}
