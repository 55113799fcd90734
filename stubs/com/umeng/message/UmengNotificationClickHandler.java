// Stand-in for the Umeng push SDK's notification-click handler, written from the app's callers only.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
	/** The default action of a tapped notification: open the app's launcher screen. */
	public void launchApp(Context context, UMessage msg) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
}
