package com.ixrino.gfwallet;

import static org.robolectric.Shadows.shadowOf;

import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrino.gfwallet.account.login.LoginActivity;
import com.ixrino.gfwallet.dao.bankcard.BankCardDao;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.model.AccountUserInfo;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;

import server.Store;
import server.WalletServer;

/**
 * Test rule: a fresh stand-in server (seeded from stubs/server/seed.json) for each test, and the
 * app's server setting pointed at it.
 */
public class StubServer extends ExternalResource {
	private static final String SEED_ID = "11010519491231002X";

	public WalletServer server;

	@Override
	protected void before() throws Exception {
		server = new WalletServer(Store.load("stubs/server/seed.json"))
				.start(0, System.getProperty("stubserver.keystore"), "changeit");
		System.setProperty("gfwallet.server", "https://localhost:" + server.port());
		System.setProperty("gfwallet.imagehost", "https://localhost:" + server.port());
		signApp();
	}

	/** Signs the installed app with the build's development certificate, as an install would. */
	public static void signApp() throws Exception {
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(System.getProperty("stubserver.keystore"))) {
			ks.load(in, "changeit".toCharArray());
		}
		Application app = RuntimeEnvironment.getApplication();
		PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
		info.signatures = new Signature[] { new Signature(ks.getCertificate("localhost").getEncoded()) };
	}

	@Override
	protected void after() {
		server.stop();
	}

	public Store store() {
		return server.store;
	}

	/** What SplashHandler stores on the first start (unless the app has started): the encryption key and the common params. */
	public static void firstStart() {
		Application app = RuntimeEnvironment.getApplication();
		if (!PreferenceCacheUtil.isFirstStartApp(app)) return;
		PreferenceCacheUtil.saveEncryptPwd(CommonUtils.RandomString(16), app);
		PreferenceCacheUtil.saveCommon(app, "commonParams", CommonUtils.getCommonParamsStr(app));
	}

	/**
	 * Logs the seed's customer in through the app's login screen, after what the first start stores (unless the app
	 * has started); returns once the cards are stored, with the screens the login started dropped (so started() finds
	 * only what the test starts).
	 */
	public Store.Customer logIn() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		firstStart();
		Store.Customer c = store().customer(SEED_ID);
		LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class).putExtra("Intent_fromHpToRemenberLogin", true));
		type(login, R.id.text_identifyNum, c.idNo);
		type(login, R.id.text_password, c.loginPwd);
		login.findViewById(R.id.btn_login).performClick();
		waitFor(() -> BankCardDao.getBankCardList(app).size() == c.cards.size());
		shadowOf(app).clearNextStartedActivities();
		return c;
	}

	/** The account row the app's login stores for the seed's customer (remembered), with its session at the stand-in and the gesture. */
	public Store.Customer loggedIn(String gesture) {
		Application app = RuntimeEnvironment.getApplication();
		Store.Customer c = store().customer(SEED_ID);
		SqliteAccountDao.saveAccount(new AccountUserInfo(c.idNo, "0", store().login(c), gesture, c.name, "0", c.mobile, "1", 1, 1, 1, "",
				"000009", 0, "0", c.idNo), app, true);
		PreferenceCacheUtil.saveGesture(gesture, app);
		return c;
	}

	/** The code the stand-in sent by SMS to the mobile. */
	@SuppressWarnings("unchecked")
	public String smsCode(String mobile) {
		return (String) ((Map<String, Object>) store().obj("account").get("smsCodes")).get(mobile);
	}

	public static <T extends Activity> T open(Class<T> type) {
		return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
	}

	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	public static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	public static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	public static void type(Activity a, int id, String text) {
		type(a.getWindow().getDecorView(), id, text);
	}

	/** Clears the screen's static tap guard (lastOnClick), so its next tap is taken. */
	public static void ready(Class<?> screen) throws Exception {
		try {
			Field f = screen.getDeclaredField("lastOnClick");
			f.setAccessible(true);
			f.setLong(null, Long.MIN_VALUE / 4);
		} catch (NoSuchFieldException e) {
			// this screen takes every tap
		}
	}

	/** In the picker popup shown last, scrolls the list so the given row is on top, and confirms. */
	public static void pick(int top) {
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		ListView list = pop.findViewById(R.id.bankList);
		list.setSelection(top);
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(list.getLayoutParams().height, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, list.getLayoutParams().height);
		pop.findViewById(R.id.vSure).performClick();
	}

	/** Waits for the app to start an activity of the type, and returns its intent. */
	public static Intent started(Class<? extends Activity> type) throws Exception {
		Intent[] found = { null };
		waitFor(() -> {
			Intent next;
			while (found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
				if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) found[0] = next;
			}
			return found[0] != null;
		});
		return found[0];
	}

	/** Waits for the app to start an activity of the type, and brings it up from that intent. */
	public static <T extends Activity> T next(Class<T> type) throws Exception {
		return open(type, started(type));
	}

	/** Hosts one page of the main screen as the main screen does: a support-v4 activity showing the page's fragment. */
	public abstract static class PageHost extends FragmentActivity {
		protected abstract Fragment page();

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			FrameLayout frame = new FrameLayout(this);
			frame.setId(R.id.content);
			setContentView(frame);
			getSupportFragmentManager().beginTransaction().add(R.id.content, page()).commit();
		}
	}

	/** Runs the main looper until the condition holds (replies arrive on other threads), at most 15 s. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) return;
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
			Thread.sleep(20);
		}
	}
}
