/*
 * Runs when FbFinalActivity's resume animation ends. It swaps btn_huifu out for btn_update,
 * re-enables the controls and moves lay_buttom back under lay_head, reversing what
 * StopButtonAnimationListener sets up.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.financebalance;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.ixrino.gfwallet.R;

class ResumeButtonAnimationListener implements Animation.AnimationListener {
    final FbFinalActivity activity;

    ResumeButtonAnimationListener(FbFinalActivity finalActivity) {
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
        activity.btn_huifu.setVisibility(View.GONE);
        activity.btn_update.setVisibility(View.VISIBLE);
        activity.btn_huifu.setEnabled(true);
        // The animation is cleared before the params change, so the finished animation no longer
        // applies to the view once layout rules place it.
        activity.lay_buttom.clearAnimation();
        activity.lay_update.setEnabled(true);
        // 把buttom重新移动到头部布局的下方
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                activity.lay_buttom.getWidth(), activity.lay_buttom.getHeight());
        params.addRule(RelativeLayout.BELOW, R.id.lay_head);
        activity.lay_buttom.setLayoutParams(params);
    }
}
