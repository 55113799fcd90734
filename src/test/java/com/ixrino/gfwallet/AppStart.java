package com.ixrino.gfwallet;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

/**
 * Starts the app the way Android does, for the tests and the start command: the MAIN/LAUNCHER
 * activity the manifest declares, then every activity the app starts, while the main looper runs in
 * step with the clock (timers, worker threads and replies of the stand-in land as they would).
 */
public class AppStart {
	/** Told of each screen that comes up. */
	public interface Watcher {
		void screenUp(Activity activity) throws Exception;
	}

	private ActivityController<? extends Activity> top;

	/** The launcher intent, resolved from the manifest through the package manager. */
	public static Intent launcherIntent() {
		Application app = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ActivityInfo info = app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo;
		return main.setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	/**
	 * Starts the launcher activity and follows the app until it has left the launcher activity and
	 * then started nothing for quietMs (or 30 s have passed); returns the screen on top.
	 */
	public Activity launch(long quietMs, Watcher watcher) throws Exception {
		Intent next = launcherIntent();
		String launcher = next.getComponent().getClassName();
		long quietSince = 0, end = System.currentTimeMillis() + 30000;
		while (true) {
			long now = System.currentTimeMillis();
			if (next != null) {
				bringUp(next);
				if (watcher != null) watcher.screenUp(top.get());
				quietSince = System.currentTimeMillis();
			} else if (now - quietSince > quietMs && (!top.get().getClass().getName().equals(launcher) || now > end)) {
				return top.get();
			}
			run(50);
			next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
	}

	/** Brings up the screen the top one has started, presses Back there and comes back to the top one, as Android does. */
	public Activity openAndBack() throws Exception {
		ActivityController<? extends Activity> under = top;
		bringUp(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		top.get().onBackPressed();
		top.pause();
		under.restart().resume();
		top.stop().destroy();
		top = under;
		run(1000);
		return top.get();
	}

	/** Runs the main looper for ms of real time, the looper's clock keeping step. */
	public static void run(long ms) throws InterruptedException {
		for (long t = 0; t < ms; t += 10) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
	}

	/** The new screen is created and resumed over the old one, which then stops (and is destroyed if it finished). */
	private void bringUp(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> old = top;
		if (old != null) old.pause();
		top = Robolectric.buildActivity(type, intent).setup();
		if (old != null) {
			old.stop();
			if (old.get().isFinishing()) old.destroy();
		}
	}
}
