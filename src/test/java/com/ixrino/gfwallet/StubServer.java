package com.ixrino.gfwallet;

import static org.robolectric.Shadows.shadowOf;

import java.io.FileInputStream;
import java.security.KeyStore;
import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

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
