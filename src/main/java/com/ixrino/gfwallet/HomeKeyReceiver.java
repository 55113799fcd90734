/*
 * Receives ACTION_CLOSE_SYSTEM_DIALOGS broadcasts and reads their "reason" extra. For "homekey" (a
 * Home press) and for "recentapps" (a long press or the app switcher), it stores the HOME_KEY
 * preference as true through the activity's application context. Other reasons and other actions
 * change nothing, and the flag is only ever set to true here.
 */
package com.ixrino.gfwallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;

/**
 * 监听home健的广播
 */
 class HomeKeyReceiver extends BroadcastReceiver {
	/**
	 * Extra key and the two reason values compared in onReceive.
	 */
	String SYSTEM_REASON = "reason";
	String SYSTEM_HOME_KEY = "homekey"; // home key
	String SYSTEM_RECENT_APPS = "recentapps";// long press home key or activity_switch
	final MainActivity activity;

	HomeKeyReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
			String reason = intent.getStringExtra(SYSTEM_REASON);
			// TextUtils.equals accepts a null reason and returns false, so a broadcast without the
			// extra matches neither branch.
			if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
				// home key处理点
				PreferenceCacheUtil.saveHOME_KEY(activity.getApplicationContext(), true);
			} else if (TextUtils.equals(reason, SYSTEM_RECENT_APPS)) {
				// long press home key or activity_switch
				PreferenceCacheUtil.saveHOME_KEY(activity.getApplicationContext(), true);
			}
		}
	}
}
