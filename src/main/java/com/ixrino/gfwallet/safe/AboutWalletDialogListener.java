/*
 * Handles button clicks on AboutWalletActivity's update dialog: status 7 clears the activity's
 * isVersionClickable flag, and every other status changes nothing.
 */
package com.ixrino.gfwallet.safe;

import com.umeng.update.UmengDialogButtonListener;

class AboutWalletDialogListener implements UmengDialogButtonListener {

    final AboutWalletActivity activity;

    AboutWalletDialogListener(AboutWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int status) {
        switch (status) {
            case 7:
                activity.isVersionClickable = false;
                break;
            default:
                break;
        }
    }
}
