package com.ixrino.gfwallet;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * 版本更新监听器
 */
class SplashUpdateListener implements UmengUpdateListener {
	final SplashActivity activity;

	SplashUpdateListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdateReturned(int updateStatus,
			UpdateResponse updateInfo) {
		// Only status 0 keeps an update. The main screen shows it once the splash has handed over
		// (MainActivity.onCreate), so the dialog does not close with the splash.
		MainActivity.updateResponse = updateStatus == 0 ? updateInfo : null;
		switch (updateStatus) {
		case 0: // has update
			break;
		case 1: // has no update
			break;
		case 2: // none wifi
			break;
		case 3: // time out
			break;
		}
	}

}
