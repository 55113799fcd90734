/*
 * Logout button handler for AccountManageActivity: closes the activity's popup if one exists,
 * shows the progress bar, then calls outLand.
 */
package com.ixrino.gfwallet.safe;

import android.view.View;

class AccountLogoutListener implements View.OnClickListener {

    final AccountManageActivity activity;

    AccountLogoutListener(AccountManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.popWindow != null)
            activity.popWindow.dismiss();
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.outLand();
    }
}
