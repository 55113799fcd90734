/*
 * Cancel listener for the login dialog on the password management screen; it holds that activity
 * and does nothing of its own when pressed.
 */
package com.ixrino.gfwallet.safe;

import android.content.DialogInterface;

/**登录框取消事件监听
 */
class PswHomeManageCancelClickListener implements DialogInterface.OnClickListener{
	final PswHomeManageActivity activity;

	PswHomeManageCancelClickListener(PswHomeManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
