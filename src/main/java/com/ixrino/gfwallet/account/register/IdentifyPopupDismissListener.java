/*
 * Click handler that dismisses the identity-type popup window given at construction; a null popup
 * makes the click do nothing.
 */
package com.ixrino.gfwallet.account.register;

import android.view.View;
import android.widget.PopupWindow;

class IdentifyPopupDismissListener implements View.OnClickListener {

	final RegisterActivity activity;
	
	IdentifyPopupDismissListener(RegisterActivity activity, PopupWindow popWindow) {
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
