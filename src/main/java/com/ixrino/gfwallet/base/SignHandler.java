/*
 * Shows a toast with HttpUtils.aSignFailDes when message 1 arrives. BaseActivity exposes its
 * latest instance through the public static aSignHandler.
 */
package com.ixrino.gfwallet.base;

import android.os.Handler;
import android.os.Message;

import com.ixrino.gfwallet.utils.netutils.HttpUtils;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;

class SignHandler extends Handler {
	final BaseActivity activity;
	
	SignHandler(BaseActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			CommonUtils.showToast(activity, HttpUtils.aSignFailDes);
		}
	} 
}
