// Stand-in for the Umeng analytics SDK (MobclickAgent), written from the app's callers only.
// It reports nothing anywhere: it counts the events and pages it is told of, in this process.
package com.umeng.analytics;

import java.util.HashMap;
import java.util.Map;

import android.content.Context;

public class MobclickAgent {
	private static final Map<String, Integer> events = new HashMap<String, Integer>();
	private static final Map<String, Integer> pages = new HashMap<String, Integer>();
	private static boolean activityDurationTrack = true;

	private static synchronized void count(Map<String, Integer> map, String name) {
		Integer n = map.get(name);
		map.put(name, n == null ? 1 : n + 1);
	}

	public static void onEvent(Context context, String eventId) {
		count(events, eventId);
	}

	public static void onPageStart(String page) {
		count(pages, page);
	}

	public static void onPageEnd(String page) {
	}

	/** With activity tracking on, each resumed activity counts as a page of its class name. */
	public static void onResume(Context context) {
		if (activityDurationTrack) {
			count(pages, context.getClass().getName());
		}
	}

	public static void onPause(Context context) {
	}

	/** There is no online-parameter server here, and the app reads no parameter. */
	public static void updateOnlineConfig(Context context) {
	}

	public static void openActivityDurationTrack(boolean track) {
		activityDurationTrack = track;
	}
}
