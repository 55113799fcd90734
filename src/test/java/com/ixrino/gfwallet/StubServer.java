package com.ixrino.gfwallet;

import static org.robolectric.Shadows.shadowOf;

import java.io.FileInputStream;
import java.security.KeyStore;
import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.widget.EditText;

import com.ixrino.gfwallet.account.login.LoginActivity;
import com.ixrino.gfwallet.dao.bankcard.BankCardDao;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;

import server.Store;
import server.WalletServer;

/**
 * Test rule: a fresh stand-in server (seeded from stubs/server/seed.json) for each test, and the
 * app's server setting pointed at it.
 */
public class StubServer extends ExternalResource {
	public WalletServer server;

	@Override
	protected void before() throws Exception {
		server = new WalletServer(Store.load("stubs/server/seed.json"))
				.start(0, System.getProperty("stubserver.keystore"), "changeit");
		System.setProperty("gfwallet.server", "https://localhost:" + server.port());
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

	/** Logs the seed's customer in through the app's login screen, after what the first start stores; returns once the card is stored. */
	public Store.Customer logIn() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		PreferenceCacheUtil.saveEncryptPwd(CommonUtils.RandomString(16), app);
		PreferenceCacheUtil.saveCommon(app, "commonParams", CommonUtils.getCommonParamsStr(app));
		Store.Customer c = store().customer("11010519491231002X");
		LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class).putExtra("Intent_fromHpToRemenberLogin", true));
		((EditText) login.findViewById(R.id.text_identifyNum)).setText(c.idNo);
		((EditText) login.findViewById(R.id.text_password)).setText(c.loginPwd);
		login.findViewById(R.id.btn_login).performClick();
		waitFor(() -> BankCardDao.getBankCardList(app).size() == c.cards.size());
		return c;
	}

	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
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
