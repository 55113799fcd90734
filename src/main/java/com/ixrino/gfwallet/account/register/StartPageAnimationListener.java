package com.ixrino.gfwallet.account.register;

import android.widget.ImageView;

import com.ixrino.gfwallet.account.login.StartAnimationListener;

/**
 * StartAnimationListener for the gesture setup screen: hides the start-page picture once its animation has run.
 */
class StartPageAnimationListener extends StartAnimationListener {
	StartPageAnimationListener(GestureActivity activity, ImageView imageView) {
		super(activity, imageView);
	}
}
