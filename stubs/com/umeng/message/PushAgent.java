// Stand-in for the Umeng push SDK (PushAgent), written from the app's callers only.
// There is no push channel here: no message ever arrives. The agent keeps the handlers the app
// registers, the tags it is given and a registration id it makes once (kept in SharedPreferences).
package com.umeng.message;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import android.content.Context;
import android.content.SharedPreferences;

public class PushAgent {
	private static PushAgent instance;
	private final Context app;
	private final SharedPreferences prefs;
	private UmengNotificationClickHandler notificationClickHandler;
	private UHandler messageHandler;
	private int appStarts;

	private PushAgent(Context context) {
		app = context.getApplicationContext();
		prefs = app.getSharedPreferences("umeng_push_standin", Context.MODE_PRIVATE);
	}

	public static synchronized PushAgent getInstance(Context context) {
		// one agent per application (a new application, e.g. in a new test, gets a new one)
		if (instance == null || instance.app != context.getApplicationContext()) {
			instance = new PushAgent(context);
		}
		return instance;
	}

	public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
		notificationClickHandler = handler;
	}

	public void setMessageHandler(UHandler handler) {
		messageHandler = handler;
	}

	/** Counts the app start (push statistics stay local). */
	public void onAppStart() {
		appStarts++;
	}

	/** Switches push on and registers the device: the registration id is made once and kept. */
	public synchronized void enable() {
		if (getRegistrationId().length() == 0) {
			prefs.edit().putString("registration_id", UUID.randomUUID().toString().replace("-", "")).commit();
		}
	}

	String getRegistrationId() {
		return prefs.getString("registration_id", "");
	}

	public TagManager getTagManager() {
		return new TagManager();
	}

	/** The device's tags, kept with the registration id. */
	public class TagManager {
		public void add(String tag) {
			synchronized (PushAgent.this) {
				Set<String> tags = new HashSet<String>(prefs.getStringSet("tags", new HashSet<String>()));
				tags.add(tag);
				prefs.edit().putStringSet("tags", tags).commit();
			}
		}
	}
}
