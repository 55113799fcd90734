/*
 * Tests the wallet home page, the fragment kept in MainActivity's walletFg field, with StubServer
 * serving its requests. Each test opens MainActivity, reaches the fragment by reflection and looks
 * up views inside the fragment's own view. It then advances the main looper with idleFor so that
 * timed behaviour happens, such as the message bar, popups and countdowns. Static state is reset
 * before each test because it outlives a single test.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.ixrino.gfwallet.MainActivity;
import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.StubServer;
import com.ixrino.gfwallet.account.login.LoginActivity;
import com.ixrino.gfwallet.base.AppConfig;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.financialplan.baifa.BaifaMessageDetailActivity;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;


/** The wallet home page (page 0 of the main screen) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WalletHpFragmentTest {
	@Rule
	public StubServer server = new StubServer();

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void resetStatics() throws Exception {
		StubServer.ready(WalletHpFragment.class);
		// phaseNum is static, and the popup test changes it to 3 and then to 4, so each test
		// starts from 0.
		AppConfig.phaseNum = 0;
		StubServer.firstStart();
	}

	private MainActivity open() {
		return StubServer.open(MainActivity.class);
	}

	/** The home page: page 0 of the main screen. */
	private static WalletHpFragment home(MainActivity a) throws Exception {
		// walletFg is private, hence the reflection.
		Field f = MainActivity.class.getDeclaredField("walletFg");
		f.setAccessible(true);
		return (WalletHpFragment) f.get(a);
	}

	private static void idleFor(long ms) {
		// Moves the looper's clock forward and runs whatever falls due, without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** A view of the home page (other pages of the main screen use some of the same ids). */
	private static View v(MainActivity a, int id) throws Exception {
		return home(a).getView().findViewById(id);
	}

	private static String text(MainActivity a, int id) throws Exception {
		return StubServer.text(home(a).getView(), id);
	}

	@Test
	public void loggedOutShowsPublicYieldAndLeadsToLogin() throws Exception {
		MainActivity a = open();
		// The yield and the holder count are shown without any login.
		StubServer.waitFor(() -> text(a, R.id.text_sevenRate).equals("4.125") && text(a, R.id.holdNum).equals("1"));
		assertEquals("11.79", text(a, R.id.times)); // 4.125 / 0.35
		// Taps on the page are taken only from 1.5 s after it opens.
		idleFor(1500);
		v(a, R.id.lay_login).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("Intent_fromHpToRemenberLogin", false));
	}

	@Test
	public void loggedInShowsBalanceThenSessionLostPopup() throws Exception {
		server.loggedIn("");
		MainActivity a = open();
		// The balance is shown with thousands separators, so the commas are removed before
		// comparing with 10000.00.
		StubServer.waitFor(() -> text(a, R.id.text_money).replace(",", "").equals("10000.00"));
		assertEquals("1.12", text(a, R.id.text_yesProfit)); // 10000 x 1.1234 / 10000
		// Every session is dropped, so the page's next request finds the login lost.
		server.store().dropSessions();
		idleFor(1500);
		v(a, R.id.quanquan).performClick();
		StubServer.waitFor(() -> shadowOf(app).getLatestPopupWindow() != null
				&& shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.knowView) != null);
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		// The popup shown is the fragment's own field.
		assertSame(home(a).popupWindow, popup);
		popup.getContentView().findViewById(R.id.knowView).performClick();
		// Acknowledging the lost session restarts the main screen and leaves no stored current
		// account.
		assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(!SqliteAccountDao.ifExistCurrentAccount(app));
	}

	@Test
	public void messageBarShowsTheStandInsMessages() throws Exception {
		MainActivity a = open();
		// The first message as the server holds it.
		String first = (String) server.store().list("messageBar").get(0).get("msg");
		StubServer.waitFor(() -> v(a, R.id.top_message).getVisibility() == View.VISIBLE);
		idleFor(2000);
		assertEquals(first, text(a, R.id.top_message_tv));
		v(a, R.id.top_message_tv).performClick();
		assertEquals(BaifaMessageDetailActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// Opening a message records its address as read in the preferences.
		assertTrue(PreferenceCacheUtil.getHasReadMessageUrl(app).contains(first));
	}

	@Test
	public void aTapOnTheMessageBarBeforeItsFirstTurnOpensTheFirstMessage() throws Exception {
		MainActivity a = open();
		// Waits until the fragment holds the messages, which the bar needs before a tap can open
		// one.
		StubServer.waitFor(() -> home(a).homeTopMessageJSONObject != null && !home(a).homeTopMessageJSONObject.isEmpty());
		idleFor(1500); // taps are taken from 1.5 s on, the first turn comes at 2 s
		v(a, R.id.top_message_tv).performClick();
		assertEquals(BaifaMessageDetailActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void baifaPopupCountsDownAndRefreshesAfterTheLastMinute() throws Exception {
		Map<String, Object> baifa = server.store().list("activities").get(0);
		// The subscription ends 30 s from now, which the popup shows as 1 minute.
		baifa.put("subscription_end_time", String.valueOf(System.currentTimeMillis() + 30000));
		open();
		StubServer.waitFor(() -> {
			idleFor(100); // the popup shows half a second after the home's activity reply
			return shadowOf(app).getLatestPopupWindow() != null;
		});
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		// Showing the popup set the phase to 3.
		assertEquals(3, AppConfig.phaseNum);
		assertTrue(popup.isShowing());
		View pv = popup.getContentView();
		assertEquals("1", StubServer.text(pv, R.id.top_tv));
		assertEquals("分钟", StubServer.text(pv, R.id.time_tv));
		assertEquals("登录/注册", StubServer.text(pv, R.id.btn_action));
		pv.findViewById(R.id.cancle_btn).performClick();
		assertTrue(!popup.isShowing());
		// The server now reports the next stage, which the page reads on its next refresh.
		baifa.put("stage", "4");
		// 60 s moves well past the end time set 30 s ahead, so the refresh after the last minute
		// runs and reads stage 4.
		idleFor(60000);
		StubServer.waitFor(() -> AppConfig.phaseNum == 4);
	}

	@Test
	public void lastLoginBannerFollowsTheBroadcast() throws Exception {
		server.loggedIn("");
		MainActivity a = open();
		// The banner stays hidden until a last-login broadcast arrives.
		assertEquals(View.GONE, v(a, R.id.lay_lastlogin).getVisibility());
		// What the gesture login does with the login_info reply.
		PreferenceCacheUtil.saveLastLoginInfo("上次登录时间：2026-01-05 09:30", app);
		// The broadcast is sticky, so a receiver registered after the send still gets it.
		app.sendStickyBroadcast(new Intent("com.ixrino.gfwallet.wakketsearchandtransaction.homepage.lastlogininfo"));
		// A short idle lets the main looper deliver the broadcast to the fragment.
		idleFor(10);
		assertEquals(View.VISIBLE, v(a, R.id.lay_lastlogin).getVisibility());
		assertEquals("上次登录时间：2026-01-05 09:30", text(a, R.id.tv_lastloginmsg));
	}

	@Test
	public void deviceRegistrationKeepsThePushTag() throws Exception {
		open();
		// The device registers as a guest, and the push tag from the reply is stored.
		StubServer.waitFor(() -> "gfwallet_android_guest".equals(PreferenceCacheUtil.getUmengTag(app)));
		Map<?, ?> devices = (Map<?, ?>) server.store().obj("home").get("devices");
		// Exactly one device registration is kept.
		assertEquals(1, devices.size());
	}
}
