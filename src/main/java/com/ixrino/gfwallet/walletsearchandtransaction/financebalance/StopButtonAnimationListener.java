/*
 * Runs when FbFinalActivity's stop animation ends. It re-anchors lay_buttom below lay_stop, hides
 * and re-enables btn_update, and shows btn_huifu; ResumeButtonAnimationListener reverses these
 * steps.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.financebalance;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.ixrino.gfwallet.R;

class StopButtonAnimationListener implements Animation.AnimationListener {
    final FbFinalActivity activity;

    StopButtonAnimationListener(FbFinalActivity finalActivity) {
        this.activity = finalActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.lay_buttom.clearAnimation();
        // The params take lay_buttom's current width and height, the same approach as
        // LayoutBelowStopRunnable, so the view keeps its size while its anchor changes.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                activity.lay_buttom.getWidth(), activity.lay_buttom.getHeight());
        params.addRule(RelativeLayout.BELOW, R.id.lay_stop);
        activity.lay_buttom.setLayoutParams(params);
        activity.btn_update.setVisibility(View.GONE);
        activity.btn_update.setEnabled(true);
        activity.btn_huifu.setVisibility(View.VISIBLE);
    }
}
