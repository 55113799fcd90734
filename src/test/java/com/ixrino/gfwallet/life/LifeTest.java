package com.ixrino.gfwallet.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.security.KeyStore;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.view.View;

import com.ixrino.gfwallet.Bill.BillHpActivity;
import com.ixrino.gfwallet.MainActivity;
import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.StubServer;
import com.ixrino.gfwallet.base.AppConfig;
import com.ixrino.gfwallet.creditcard.CreditCardFirstPaymentActivity;
import com.ixrino.gfwallet.financialplan.baifa.BaifaGameActivity;
import com.ixrino.gfwallet.safe.DuijiangActivity;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;

import server.Store;

/** The Life page (page 2 of the main screen) and the credit-card repayment home, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LifeTest {
	static final String ID = "11010519491231002X";

	@Rule
	public StubServer server = new StubServer();

	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void resetStatics() throws Exception {
		// an installed app is signed (here with the stand-in's certificate; the stand-in refuses every signature)
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(System.getProperty("stubserver.keystore"))) {
			keys.load(in, "changeit".toCharArray());
		}
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[] {
				new Signature(keys.getCertificate(keys.aliases().nextElement()).getEncoded()) };
		// what SplashHandler stores on the first start
		PreferenceCacheUtil.saveEncryptPwd(CommonUtils.RandomString(16), app);
		PreferenceCacheUtil.saveCommon(app, "commonParams", CommonUtils.getCommonParamsStr(app));
		AppConfig.baifaGameState = false;
		MainActivity.haveOutLand = false;
	}

	/** Logs the seeded customer in through the app's login request and parser. */
	static void login(Context app) throws Exception {
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("identity_num", ID);
		p.put("identity_type", "0");
		p.put("password", "abc123");
		final boolean[] done = { false };
		HttpRequester.requestPostByHttp("1.2/new_acco_login.do", p, (data, id, code) -> {
			DataParser.parseLogin(data, code, app, "1", false, ID, "0");
			done[0] = true;
		}, R.id.require_new_acco_login, app);
		StubServer.waitFor(() -> done[0]);
	}

	/** Clicks a Life row (past the page's one-second guard) and returns the screen it starts. */
	private static String open(Activity main, int row) throws Exception {
		Field last = LifeFragment.class.getDeclaredField("lastOnClick");
		last.setAccessible(true);
		last.setLong(null, 0);
		while (shadowOf(main).getNextStartedActivity() != null) {
		}
		main.findViewById(row).performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		return started.getComponent().getClassName() + (started.hasExtra("click_url") ? " " + started.getStringExtra("click_url") : "");
	}

	@Test
	public void lifeRowsOpenBillsRepaymentExchangeAndTheGameWhenSwitchedOn() throws Exception {
		login(app);
		server.store().list("games").get(0).put("game_switch", "1");
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.lay_bill).performClick();
		StubServer.waitFor(() -> main.findViewById(R.id.lay_baifagame) != null
				&& main.findViewById(R.id.lay_baifagame).getVisibility() == View.VISIBLE);

		assertEquals(BillHpActivity.class.getName(), open(main, R.id.lay_billdetail));
		assertEquals(CreditCardRepayActivity.class.getName(), open(main, R.id.lay_creditcardrepay));
		assertEquals(DuijiangActivity.class.getName(), open(main, R.id.lay_duijang));
		assertEquals(BaifaGameActivity.class.getName() + " https://localhost/bfgame/index.html", open(main, R.id.lay_baifagame));
	}

	@Test
	public void repaymentHomeOpensTheServiceThenAddsACard() throws Exception {
		login(app);
		Store.Customer c = server.store().customer(ID);
		CreditCardRepayActivity a = Robolectric.buildActivity(CreditCardRepayActivity.class).setup().get();
		StubServer.waitFor(() -> a.confirmWindow != null && a.confirmWindow.isShowing());
		assertEquals(View.VISIBLE, a.findViewById(R.id.first_add_creditcard_lay).getVisibility());

		a.confirmWindow.getContentView().findViewById(R.id.sureView).performClick();
		StubServer.waitFor(() -> Boolean.TRUE.equals(c.extra.get("repay_open"))
				&& a.findViewById(R.id.layLoadingOpen).getVisibility() == View.GONE);
		assertEquals("开通成功,现在可以添加银行卡！", ShadowToast.getTextOfLatestToast());

		a.findViewById(R.id.add_credit_card_iv).performClick();
		assertEquals(CreditCardFirstPaymentActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.findViewById(R.id.lay_openrepay_error).getVisibility() == View.GONE);
	}
}
