/*
 * Closes AccountManageActivity's popup window on click; the null check makes a click before the
 * popup exists do nothing.
 */
package com.ixrino.gfwallet.safe;

import android.view.View;

class AccountManageDismissListener implements View.OnClickListener {

    final AccountManageActivity activity;

    AccountManageDismissListener(AccountManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.popWindow != null)
            activity.popWindow.dismiss();
    }
}
