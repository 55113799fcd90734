/*
 * Handles clicks on the update dialog's buttons. Every click sets MainActivity.ifDialogToback to
 * true.
 */
package com.ixrino.gfwallet;

import android.content.Context;

import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.umeng.update.UmengDialogButtonListener;

/**
 * Function: 更新提示框的监听结果
 */
class UpdateDialogListener implements UmengDialogButtonListener {
	private final Context context;

	UpdateDialogListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(int status) {
		MainActivity.ifDialogToback = true;
		switch (status) {
		// Status 5 also stores false as the version update state in preferences; other statuses
		// only set the flag.
		case 5:
			PreferenceCacheUtil.setVersionUpdateState(context, false); // 设置不用再提心用户更新
			break;
		}

	}
}
