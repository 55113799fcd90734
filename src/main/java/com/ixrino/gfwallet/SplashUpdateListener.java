package com.ixrino.gfwallet;

import com.umeng.update.UmengUpdateAgent;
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
		// Only status 0 shows the dialog. The application context is used so the dialog does not
		// depend on the splash activity.
		switch (updateStatus) {
		case 0: // has update
			UmengUpdateAgent.showUpdateDialog(activity.getApplicationContext(),
					updateInfo);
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
