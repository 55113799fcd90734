/*
 * Runnable that re-anchors FbFinalActivity's lay_buttom directly below the lay_stop view in its
 * RelativeLayout.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.financebalance;

import android.widget.RelativeLayout;

import com.ixrino.gfwallet.R;

class LayoutBelowStopRunnable implements Runnable {
    final FbFinalActivity activity;

    LayoutBelowStopRunnable(FbFinalActivity finalActivity) {
        this.activity = finalActivity;
    }

    @Override
    public void run() {
        // 把buttom布局移到暂停标识下方
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                activity.lay_buttom.getWidth(), activity.lay_buttom.getHeight());
        // The new params reuse lay_buttom's current width and height, so the view must already be
        // laid out, or it is given zero size.
        params.addRule(RelativeLayout.BELOW, R.id.lay_stop);
        activity.lay_buttom.setLayoutParams(params);
    }
}
