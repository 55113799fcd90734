/*
 * Hides the keyboard, then shows DuijiangActivity's session popup anchored to the header layout,
 * passing 2 as the second argument.
 */
package com.ixrino.gfwallet.safe;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;

class SessionPopupRunnable implements Runnable {

    final DuijiangActivity activity;

    SessionPopupRunnable(DuijiangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CommonUtils.hideSystemKeyBoard(activity);
        activity.showSessionIdPopupWindow(activity.findViewById(R.id.lay_head), 2);
    }
}
