// Stand-in for the Umeng auto-update SDK (UmengUpdateAgent), written from the app's callers only.
// There is no update server here: the latest version is whatever the stand-in is given, by
// setLatestVersion(...) or the system property "umeng.latestVersion". With none, every check
// answers "no update" (status 1, response null). Nothing is ever downloaded.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
	/** Dialog button statuses; the app reads 5 as "do not remind again" and 7 as "not now". */
	public static final int IGNORE = 5, UPDATE = 6, NOT_NOW = 7;

	private static String latestVersion;
	private static boolean autoPopup = true;
	private static UmengUpdateListener updateListener;
	private static UmengDownloadListener downloadListener;
	private static UmengDialogButtonListener dialogListener;

	/** The stand-in's own setter: the version the update check reports as the latest (null: none). */
	public static void setLatestVersion(String version) {
		latestVersion = version;
	}

	/** A configuration switch the app turns off; the stand-in has nothing to configure. */
	public static void setUpdateCheckConfig(boolean check) {
	}

	/** forceUpdate, the only check the app makes, runs on any network, so this changes nothing. */
	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	public static void setUpdateAutoPopup(boolean popup) {
		autoPopup = popup;
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	public static void setDownloadListener(UmengDownloadListener listener) {
		downloadListener = listener;
	}

	public static void setDialogListener(UmengDialogButtonListener listener) {
		dialogListener = listener;
	}

	/** Compares the app's versionName with the latest version and answers on the main thread.
	 * A check asked for while another still waits to answer replaces it, so one answer comes. */
	public static void forceUpdate(Context context) {
		checkContext = context;
		if (main == null || main.getLooper() != Looper.getMainLooper()) {
			main = new Handler(Looper.getMainLooper());
		}
		main.removeCallbacks(ANSWER);
		main.post(ANSWER);
	}

	private static Handler main;
	private static Context checkContext;
	private static final Runnable ANSWER = new Runnable() {
		@Override
		public void run() {
			Context context = checkContext;
			String latest = latestVersion != null ? latestVersion : System.getProperty("umeng.latestVersion");
			String current;
			try {
				current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				current = null;
			}
			UpdateResponse response = latest != null && compare(latest, current) > 0 ? new UpdateResponse(latest) : null;
			if (updateListener != null) {
				updateListener.onUpdateReturned(response != null ? 0 : 1, response);
			}
			if (response != null && autoPopup) {
				showUpdateDialog(context, response);
			}
		}
	};

	/** Dotted version compare, number by number ("1.10" > "1.9"); a missing version is the lowest. */
	static int compare(String a, String b) {
		if (b == null) {
			return 1;
		}
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Long.compare(number(x, i), number(y, i));
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	private static long number(String[] parts, int i) {
		try {
			return i < parts.length ? Long.parseLong(parts[i].replaceAll("\\D", "")) : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** The prompt; its buttons go to the dialog listener. "Update" only reports a failed download. */
	public static void showUpdateDialog(Context context, UpdateResponse response) {
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				int status = which == DialogInterface.BUTTON_POSITIVE ? UPDATE
						: which == DialogInterface.BUTTON_NEUTRAL ? IGNORE : NOT_NOW;
				if (dialogListener != null) {
					dialogListener.onClick(status);
				}
				if (status == UPDATE && downloadListener != null) {
					downloadListener.OnDownloadStart();
					downloadListener.OnDownloadEnd(0, null); // nowhere to download from
				}
			}
		};
		new AlertDialog.Builder(context).setTitle("发现新版本 " + response.version)
				.setPositiveButton("立即更新", click).setNeutralButton("忽略该版", click)
				.setNegativeButton("以后再说", click).show();
	}
}
