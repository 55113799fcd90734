package com.ixrino.gfwallet.account.login;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Hides the start-page picture laid over the gesture screen once its animation has run.
 */
public class StartAnimationListener implements Animation.AnimationListener {
	private final ImageView imageView;

	public StartAnimationListener(android.app.Activity activity, ImageView imageView) {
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
