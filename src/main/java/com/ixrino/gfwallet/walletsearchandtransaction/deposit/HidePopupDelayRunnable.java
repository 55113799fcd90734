/*
 * When run, hides the soft keyboard on the deposit screen, then shows the session popup anchored
 * to the lay_head view with argument 2.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.deposit;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;

class HidePopupDelayRunnable implements Runnable {
    HidePopupDelayRunnable(DepositActivity depositactivity)
    {
        activity = depositactivity;
    }

    public void run()
    {
        CommonUtils.hideSystemKeyBoard(activity);
        activity.showSessionIdPopupWindow(activity.findViewById(R.id.lay_head), 2);
    }

    final DepositActivity activity;
}
