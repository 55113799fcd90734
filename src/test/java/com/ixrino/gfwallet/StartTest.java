/*
 * Each test launches the app through AppStart as the launcher does, against the fresh server the
 * StubServer rule starts, and checks where the app lands and what it stores or shows. Tests that
 * change static fields restore them in finally blocks, and the image host property is set again by
 * StubServer.before for every test.
 */
package com.ixrino.gfwallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ixrino.gfwallet.account.login.LoginRemenberAccountActivity;
import com.ixrino.gfwallet.adapter.MainPagerAdapter;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.financialplan.FinancialPlanFragment;
import com.ixrino.gfwallet.life.LifeFragment;
import com.ixrino.gfwallet.safe.SecuritySetupFragment;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.ixrino.gfwallet.walletsearchandtransaction.homepage.WalletHpFragment;
import com.umeng.update.UmengUpdateAgent;
import org.robolectric.shadows.ShadowDialog;

/** The app started from the launcher, as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Rule
	public StubServer server = new StubServer();

	@Test
	public void newUserLandsOnTheMainScreenLoggedOutWithFourPagesAndBackTwiceLeaves() throws Exception {
		// backTimes is static, so it is set before launch; the test then presses back twice and
		// expects the main screen to finish.
		MainActivity.backTimes = 1;
		Activity up = new AppStart().launch(1000, null);

		assertTrue(up instanceof MainActivity);
		// No current account row means the user is logged out.
		assertFalse(SqliteAccountDao.ifExistCurrentAccount(up));
		// the stand-in's start page was fetched for the next start
		StubServer.waitFor(() -> PreferenceCacheUtil.getStartPageState(up) == 1);
		assertTrue(new File(up.getFilesDir(), "start_2026.png").isFile());
		// The pages come from the view pager's adapter and are checked by class, in order, for
		// positions 0 to 3.
		MainPagerAdapter pages = (MainPagerAdapter) ((TabViewPager) up.findViewById(R.id.vPager)).getAdapter();
		Class<?>[] expected = { WalletHpFragment.class, FinancialPlanFragment.class, LifeFragment.class, SecuritySetupFragment.class };
		for (int i = 0; i < 4; i++) {
			assertEquals(expected[i], pages.getItem(i).getClass());
		}
		AppStart.run(600); // the seed's Baifa activity is on and subscribing: its popup comes up over the home
		assertTrue(shadowOf(up.getApplication()).getLatestPopupWindow().isShowing());

		up.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		up.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AppStart.run(600);
		assertTrue(up.isFinishing());
	}

	@Test
	public void rememberedAccountStartsOnTheRememberedLogin() throws Exception {
		// The first launch performs the first start; the account stored afterwards is then what
		// the second launch sees.
		new AppStart().launch(1000, null);
		// what the login screen stores when the customer logs in with "remember me"
		server.loggedIn("");

		Activity up = new AppStart().launch(1000, null);

		assertTrue(up instanceof LoginRemenberAccountActivity);
	}

	@Test
	public void aStartPageSwitchedOnWithoutItsImageStillLeavesTheSplash() throws Exception {
		Activity first = new AppStart().launch(1000, null);
		StubServer.waitFor(() -> PreferenceCacheUtil.getStartPageState(first) == 1);
		// Only the stored image URL is replaced; the start page state, read as 1 above, is kept.
		PreferenceCacheUtil.saveStartPageImageUrl("no", first); // the switch stays on, the image is gone

		Activity up = new AppStart().launch(1000, null);

		// Exact class compare: the second start must reach the main screen rather than stay on the
		// splash.
		assertEquals(MainActivity.class, up.getClass());
	}

	@Test
	public void aStartPageImageTheHostLacksIsAskedForTwiceAndNoMore() throws Exception {
		server.store().obj("startPage").put("imgUrl", "missing.png");
		AtomicInteger asked = new AtomicInteger();
		// Port 0 lets the system choose a free port, read back for the property below.
		HttpServer host = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		// Each request is counted and answered 404 with no body (length -1).
		host.createContext("/", ex -> { asked.incrementAndGet(); ex.sendResponseHeaders(404, -1); ex.close(); });
		host.start();
		// Overrides the image host StubServer.before set, for this test only; before sets it again
		// for the next one.
		System.setProperty("gfwallet.imagehost", "http://localhost:" + host.getAddress().getPort());
		try {
			new AppStart().launch(1000, null);
			StubServer.waitFor(() -> asked.get() >= 2);
			// A second of real time gives any third request the chance to arrive before the count
			// is checked as exactly 2.
			Thread.sleep(1000);
			assertEquals(2, asked.get());
		} finally {
			host.stop(0);
		}
	}

	@Test
	public void backToTheMainScreenLeavesTheFundPageWhole() throws Exception {
		AppStart start = new AppStart();
		MainActivity up = (MainActivity) start.launch(1000, null);
		ListView list = (ListView) ((MainPagerAdapter) ((TabViewPager) up.findViewById(R.id.vPager)).getAdapter())
				.getItem(1).getView().findViewById(R.id.financial_plan_list_xlv);
		List<Object> funds = new ArrayList<Object>(); // the list funds' names, in order
		// Only funds flagged in_list are expected, by detail_name, in store order.
		for (Map<String, Object> f : server.store().list("funds")) {
			if (Boolean.TRUE.equals(f.get("in_list"))) funds.add(f.get("detail_name"));
		}
		StubServer.waitFor(() -> rows(list).getCount() == funds.size() + 2); // the Baifa header, the fund on sale, the funds
		StubServer.waitFor(() -> up.findViewById(R.id.top_message).getVisibility() == View.VISIBLE);
		AppStart.run(1500);
		up.findViewById(R.id.top_message_tv).performClick(); // the message page

		start.openAndBack();

		ListAdapter rows = rows(list);
		assertEquals(2, rows.getItemViewType(0));
		// The funds are the last rows: with, say, 5 funds and 7 rows, they start at row 2.
		int first = rows.getCount() - funds.size();
		for (int i = 0; i < funds.size(); i++) {
			assertEquals(funds.get(i), StubServer.text(rows.getView(first + i, null, list), R.id.ad_detail_textview));
		}
	}

	/**
	 * Unwraps a HeaderViewListAdapter so counts and positions exclude the list's header and footer
	 * views.
	 */
	private static ListAdapter rows(ListView list) {
		ListAdapter a = list.getAdapter();
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	@Test
	public void aNewerVersionIsOfferedOnceOnTheMainScreen() throws Exception {
		UmengUpdateAgent.setLatestVersion("1.1.0");
		// Cleared first, so its being true later shows the main screen's dialog listener handled
		// the tap.
		MainActivity.ifDialogToback = false;
		try {
			Activity up = new AppStart().launch(1000, null);

			assertTrue(up instanceof MainActivity);
			int offered = 0;
			AlertDialog update = null;
			// Every shown dialog is scanned, not just the latest, so a duplicate offer would be
			// counted.
			for (Dialog d : ShadowDialog.getShownDialogs()) {
				if (d instanceof AlertDialog && shadowOf((AlertDialog) d).getTitle().toString().contains("1.1.0")) {
					offered++;
					update = (AlertDialog) d;
				}
			}
			assertEquals(1, offered);
			assertTrue(update.isShowing());
			assertSame(up, ((ContextWrapper) update.getContext()).getBaseContext()); // shown over the main screen, not the splash
			update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 以后再说
			AppStart.run(200);
			assertFalse(update.isShowing());
			assertTrue(MainActivity.ifDialogToback); // the main screen's dialog listener had the tap
			assertFalse(up.isFinishing());
		} finally {
			// Restores the static update state so later tests see no newer version.
			UmengUpdateAgent.setLatestVersion(null);
			MainActivity.updateResponse = null;
		}
	}
}
