/*
 * When run, stores the has-back flag as true in preferences, then exits the app through the
 * SysApplication singleton.
 */
package com.ixrino.gfwallet;

import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;

class ExitRunnable implements Runnable {
	final MainActivity activity;

	ExitRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		PreferenceCacheUtil.saveHasBack(true,
				activity);
		SysApplication.getInstance().exit();
	}
}
