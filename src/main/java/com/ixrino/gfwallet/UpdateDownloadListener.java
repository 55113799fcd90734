/*
 * Download listener built on any Context. It shows a short toast when a download starts and does
 * nothing on progress or end.
 */
package com.ixrino.gfwallet;

import android.content.Context;
import android.widget.Toast;

import com.umeng.update.UmengDownloadListener;

/**
 * Function: 下载监听类
 */
class UpdateDownloadListener implements UmengDownloadListener {
	private final Context context;

	UpdateDownloadListener(Context context) {
		this.context = context;
	}

	@Override
	public void OnDownloadEnd(int result, String file) {
	}

	@Override
	public void OnDownloadStart() {
		Toast.makeText(context, "正在开始下载", Toast.LENGTH_SHORT).show();

	}

	@Override
	public void OnDownloadUpdate(int progress) { // progress:下载进度
	}
}
