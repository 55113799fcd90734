package com.ixrino.gfwallet.account.register;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Hides the start-page picture laid over the gesture screen once its animation has run.
 */
class StartPageAnimationListener implements Animation.AnimationListener {
	final GestureActivity activity;
	private final ImageView imageView;

	StartPageAnimationListener(GestureActivity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		imageView.setVisibility(ImageView.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
