/*
 * Launches the app as a launcher would and captures each screen that comes up. show is handed to
 * AppStart.launch as the callback for each screen, and after the last one the final screen, plus
 * any popup or dialog still showing over it, is saved as a PNG. The shots counter is shared by
 * every save, so the file prefixes record the order of capture.
 */
package com.ixrino.gfwallet;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.PopupWindow;

/**
 * The start command (README, "Start the app"): not a test, run on its own with
 * {@code mvn -B test -Dtest=StartApp}. It starts the stand-in server and the app as Android would,
 * and prints each screen that comes up, with a screenshot under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class StartApp {
	@Rule
	public StubServer server = new StubServer();

	/**
	 * Starts at 0 and is incremented before use, so the first file is 01-name.png; the third
	 * capture, if it is MainActivity, becomes 03-MainActivity.png.
	 */
	private int shots;

	@Test
	public void start() throws Exception {
		System.out.println("[start] stand-in server: " + System.getProperty("gfwallet.server"));
		System.out.println("[start] launcher activity: " + AppStart.launcherIntent().getComponent().getClassName());
		Activity up = new AppStart().launch(2000, this::show);
		AppStart.run(500);
		System.out.println("[start] screen up at the end: " + up.getClass().getSimpleName());
		save(up.getWindow().getDecorView(), "final");
		PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// The latest popup may be null or already dismissed; only one still showing is saved.
		if (popup != null && popup.isShowing()) {
			System.out.println("[start] popup over it (the home's Baifa popup while the activity is on)");
			save(popup.getContentView().getRootView(), "popup");
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("[start] dialog over it");
			save(dialog.getWindow().getDecorView(), "dialog");
		}
	}

	private void show(Activity activity) throws Exception {
		AppStart.run(300);
		System.out.println("[start] screen up: " + activity.getClass().getName());
		save(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
	}

	private void save(View decor, String name) throws Exception {
		// The bitmap takes the decor view's laid-out size, which with the hdpi w360dp-h640dp
		// qualifiers is 540 by 960 pixels; a view never laid out, with width or height 0, makes
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File file = new File("target/start", String.format("%02d-%s.png", ++shots, name));
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("[start] screenshot: " + file);
	}
}
