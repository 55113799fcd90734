/*
 * Ignores every button status from the Umeng update dialog; the switch returns at once for any
 * value.
 */
package com.ixrino.gfwallet;

import com.umeng.update.UmengDialogButtonListener;

class SplashDialogListener implements UmengDialogButtonListener {
	final SplashActivity splashActivity;

	SplashDialogListener(SplashActivity splashActivity) {
		this.splashActivity = splashActivity;
	}

	@Override
	public void onClick(int status) {
		// 更新对话框的按钮点击不做处理
		switch (status) {
		default:
			return;
		}
	}
}
