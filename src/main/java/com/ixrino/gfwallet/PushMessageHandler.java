/*
 * Opens the message center for every push message, whatever its contents.
 */
package com.ixrino.gfwallet;

import android.content.Context;
import android.content.Intent;

import com.ixrino.gfwallet.safe.MessageCenterActivity;
import com.umeng.message.UHandler;
import com.umeng.message.entity.UMessage;

class PushMessageHandler implements UHandler {
	final SysApplication application;

	PushMessageHandler(SysApplication sysApplication) {
		this.application = sysApplication;
	}

	@Override
	public void handleMessage(Context context, UMessage msg) {
		// 信息点击的行为,打开消息中心界面
		Intent intent = new Intent(application, MessageCenterActivity.class);
		// The activity is started from the application context, which Android allows only with
		// FLAG_ACTIVITY_NEW_TASK.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		application.startActivity(intent);
	}
}
