/*
 * On any touch, clears window flag 131072 on the deposit screen and returns false, so the touched
 * view still receives and handles the event.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.deposit;

import android.view.MotionEvent;
import android.view.View;

class ClearFlagTouchListener implements android.view.View.OnTouchListener {
    ClearFlagTouchListener(DepositActivity depositactivity)
    {
        activity = depositactivity;
    }

    public boolean onTouch(View view, MotionEvent motionevent)
    {
        activity.getWindow().clearFlags(131072);
        return false;
    }

    final DepositActivity activity;
}
