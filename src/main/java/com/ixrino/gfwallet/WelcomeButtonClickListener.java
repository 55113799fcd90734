/*
 * Leaves the welcome pages when the button is tapped.
 */
package com.ixrino.gfwallet;

import android.content.Intent;
import android.view.View;

class WelcomeButtonClickListener implements View.OnClickListener {
	private final WelcomeActivity activity;

	WelcomeButtonClickListener(WelcomeActivity welcomeActivity) {
		this.activity = welcomeActivity;
	}

	@Override
	public void onClick(View v) {
		System.gc();
		// When the welcome screen was reached from the wallet, it just finishes; otherwise it
		// opens MainActivity, forwards canShowUpdateDialog with false as the default, and then
		// finishes.
		if (activity.Intent_fromWalletToWelcome) {
			activity.finish();
		} else {
			Intent intent = new Intent(activity, MainActivity.class);
			intent.putExtra(
					"canShowUpdateDialog",
					activity.getIntent().getBooleanExtra("canShowUpdateDialog",
							false));
			activity.startActivity(intent);
			// 点击进入
			activity.finish();
		}
	}
}
