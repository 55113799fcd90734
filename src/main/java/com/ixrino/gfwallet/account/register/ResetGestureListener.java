/*
 * Lets the user draw a new gesture pattern: it zeroes GestureActivity's setGestureCount, animates
 * the reset control away, clears the drawn pattern and returns every indicator cell in tvs to its
 * normal drawable.
 */
package com.ixrino.gfwallet.account.register;

import android.view.View;
import android.widget.TextView;

import com.ixrino.gfwallet.R;

/**
 * 重新绘制手势密码
 *
 */
class ResetGestureListener implements View.OnClickListener {
    final GestureActivity activity ;

    ResetGestureListener(GestureActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        this.activity.setGestureCount = 0;
        // Off the change-password path, a HideAnimationListener holding vJump and resetPassword is
        // attached before animating. On that path the view is set GONE as soon as the animation
        // starts.
        if (!this.activity.isChangeGesturePwd) {
            this.activity.hideAnimation.setAnimationListener(this.activity.new HideAnimationListener(
                    this.activity.vJump, this.activity.resetPassword));
            this.activity.resetPassword.startAnimation(this.activity.hideAnimation);
        } else {
            this.activity.resetPassword.startAnimation(this.activity.hideAnimation);
            this.activity.resetPassword.setVisibility(View.GONE);
        }

        this.activity.lockPatternView.clearPattern();

        for (int i = 0; i < GestureActivity.tvs.length; i++) {
            ((TextView) this.activity.findViewById(GestureActivity.tvs[i]))
                    .setBackgroundResource(R.drawable.gesture_nor);
        }
    }
}
