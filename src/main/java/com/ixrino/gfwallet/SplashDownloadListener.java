/*
 * Version download listener for the splash screen. It shows a short toast through the application
 * context when a download starts and does nothing on progress or end.
 */
package com.ixrino.gfwallet;

import android.widget.Toast;

import com.umeng.update.UmengDownloadListener;

/**
 * 版本更新过程监听器
 */
class SplashDownloadListener implements UmengDownloadListener {
	final SplashActivity activity;

	SplashDownloadListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void OnDownloadEnd(int result, String file) {
	}

	@Override
	public void OnDownloadStart() {
		Toast.makeText(activity.getApplicationContext(), "正在开始下载", Toast.LENGTH_SHORT)
				.show();

	}

	@Override
	public void OnDownloadUpdate(int progress) { // progress:下载进度
	}
}
