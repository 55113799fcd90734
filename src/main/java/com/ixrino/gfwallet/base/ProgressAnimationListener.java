/*
 * Counts the repeats of BaseActivity's progress spin in activity.times. When the spin ends with
 * that count at 10, it dismisses the activity's popupWindow and shows a timeout toast.
 */
package com.ixrino.gfwallet.base;

import android.view.animation.Animation;
import android.widget.Toast;

class ProgressAnimationListener implements Animation.AnimationListener {
	final BaseActivity activity;
	
	ProgressAnimationListener(BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {
		activity.times = activity.times + 1;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// With 10 repeats configured, onAnimationRepeat runs 10 times, so times equals 10 at the
		// end only if it started at 0.
		if (activity.popupWindow != null && activity.times == 10) {
			activity.popupWindow.dismiss();
			Toast.makeText(activity, "请求超时！", Toast.LENGTH_SHORT).show();
		}
	}
}
