/*
 * When a Umeng notification is tapped, the library launches the app first, and then the message's
 * extra fields are saved as one string in preferences through the application context.
 */
package com.ixrino.gfwallet;

import android.content.Context;

import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

class NotificationClickHandler extends UmengNotificationClickHandler {
	final SysApplication application;

	NotificationClickHandler(SysApplication sysApplication) {
		this.application = sysApplication;
	}

	@Override
	public void launchApp(Context context, UMessage msg) {
		super.launchApp(context, msg);
		String umMessage = msg.extra.toString();
		// 记录最近一次友盟消息
		PreferenceCacheUtil.saveUmmengMessage(
				application.getApplicationContext(), umMessage);
	}
}
