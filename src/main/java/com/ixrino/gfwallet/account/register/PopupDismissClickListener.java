/*
 * Click handler that dismisses the popup window passed in at construction, and ignores the click
 * when that popup is null.
 */
package com.ixrino.gfwallet.account.register;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissClickListener implements View.OnClickListener {

	final RegisterActivity activity;
	
	PopupDismissClickListener(RegisterActivity activity, PopupWindow popWindow) {
		this.activity=activity;
        this.popWindow = popWindow;
    }

	private final PopupWindow popWindow;

    @Override
    public void onClick(View v) {
        if (popWindow != null) {
            popWindow.dismiss();
        }
    }
}
