/*
 * Click handler that dismisses the popup window it was built with and does nothing when that
 * window is null.
 */
package com.ixrino.gfwallet.account.login;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements View.OnClickListener {
    
    final LoginActivity activity;
    private final PopupWindow popWindow;

    PopupDismissListener(LoginActivity activity, PopupWindow popWindow) {
        this.activity = activity;
        this.popWindow = popWindow;
    }

    @Override
    public void onClick(View v) {
        if (popWindow != null) {
            popWindow.dismiss();
        }
    }

}
