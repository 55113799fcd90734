/*
 * Keeps the application instance and a list of open activities: onCreate publishes the instance
 * and registers the push click and message handlers, addActivity prunes finishing activities
 * before adding one, and exit() finishes what is left and empties the list.
 */
package com.ixrino.gfwallet;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import android.app.Activity;
import android.os.Handler;

import com.ixrino.gfwallet.base.BaseApp;
import com.umeng.message.PushAgent;

/**
 * The application: keeps the open activities so that exit() can close them all.
 */
public class SysApplication extends BaseApp {
	private static SysApplication instance;
	private final List<Activity> activityList = new LinkedList<Activity>();
	private Handler refreshHandler;

	public static SysApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance() returns null until this line has run.
		instance = this;
		PushAgent.getInstance(this).setNotificationClickHandler(new NotificationClickHandler(this));
		PushAgent.getInstance(this).setMessageHandler(new PushMessageHandler(this));
	}

	public void addActivity(Activity activity) {
		// Drops entries that are already finishing so the list does not keep closed screens;
		// removing through the iterator avoids a ConcurrentModificationException.
		for (Iterator<Activity> it = activityList.iterator(); it.hasNext();) {
			if (it.next().isFinishing()) {
				it.remove();
			}
		}
		activityList.add(activity);
	}

	public void setRefreshHandler(Handler handler) {
		refreshHandler = handler;
	}

	/** Finishes every activity that was added. */
	public void exit() {
		for (Activity activity : activityList) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activityList.clear();
	}
}
