/*
 * Checks that rows on the Life page start the expected screens, and that the repayment home opens
 * the service and then lets a card be added. StubServer serves the data. The open helper empties
 * Robolectric's record of started activities and clicks one row. It then reports the class that
 * click started, plus its click_url extra if present. Static flags on AppConfig and MainActivity
 * are reset before each test, since static values outlive a single test.
 */
package com.ixrino.gfwallet.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixrino.gfwallet.Bill.BillHpActivity;
import com.ixrino.gfwallet.MainActivity;
import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.StubServer;
import com.ixrino.gfwallet.base.AppConfig;
import com.ixrino.gfwallet.creditcard.CreditCardFirstPaymentActivity;
import com.ixrino.gfwallet.financialplan.baifa.BaifaGameActivity;
import com.ixrino.gfwallet.safe.DuijiangActivity;

import server.Store;

/** The Life page (page 2 of the main screen) and the credit-card repayment home, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LifeTest {
	@Rule
	public StubServer server = new StubServer();

	@Before
	public void resetStatics() throws Exception {
		StubServer.firstStart();
		AppConfig.baifaGameState = false;
		MainActivity.haveOutLand = false;
	}

	/** Clicks a Life row (past the page's one-second guard) and returns the screen it starts. */
	private static String open(Activity main, int row) throws Exception {
		StubServer.ready(LifeFragment.class);
		// Drains every start recorded so far, so the read after the click returns the one this
		// click caused.
		while (shadowOf(main).getNextStartedActivity() != null) {
		}
		main.findViewById(row).performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		// For the game row this gives the class name, a space and the URL, which the last assert
		// matches.
		return started.getComponent().getClassName() + (started.hasExtra("click_url") ? " " + started.getStringExtra("click_url") : "");
	}

	@Test
	public void lifeRowsOpenBillsRepaymentExchangeAndTheGameWhenSwitchedOn() throws Exception {
		server.logIn();
		// Switches on the first game before the main screen loads, so the game row can appear.
		server.store().list("games").get(0).put("game_switch", "1");
		Activity main = StubServer.open(MainActivity.class);
		main.findViewById(R.id.lay_bill).performClick();
		// The game row shows up only after loading, so the test waits for it to exist and be
		// visible before opening rows.
		StubServer.waitFor(() -> main.findViewById(R.id.lay_baifagame) != null
				&& main.findViewById(R.id.lay_baifagame).getVisibility() == View.VISIBLE);

		assertEquals(BillHpActivity.class.getName(), open(main, R.id.lay_billdetail));
		assertEquals(CreditCardRepayActivity.class.getName(), open(main, R.id.lay_creditcardrepay));
		assertEquals(DuijiangActivity.class.getName(), open(main, R.id.lay_duijang));
		assertEquals(BaifaGameActivity.class.getName() + " https://localhost/bfgame/index.html", open(main, R.id.lay_baifagame));
	}

	@Test
	public void repaymentHomeOpensTheServiceThenAddsACard() throws Exception {
		Store.Customer c = server.logIn();
		CreditCardRepayActivity a = StubServer.open(CreditCardRepayActivity.class);
		// The confirmation popup may appear after the activity starts, hence the wait; the
		// add-card area is already visible.
		StubServer.waitFor(() -> a.confirmWindow != null && a.confirmWindow.isShowing());
		assertEquals(View.VISIBLE, a.findViewById(R.id.first_add_creditcard_lay).getVisibility());

		a.confirmWindow.getContentView().findViewById(R.id.sureView).performClick();
		// Done once the server has marked the customer's repayment as open and the loading view is
		// hidden again.
		StubServer.waitFor(() -> Boolean.TRUE.equals(c.extra.get("repay_open"))
				&& a.findViewById(R.id.layLoadingOpen).getVisibility() == View.GONE);
		assertEquals("开通成功,现在可以添加银行卡！", ShadowToast.getTextOfLatestToast());

		a.findViewById(R.id.add_credit_card_iv).performClick();
		assertEquals(CreditCardFirstPaymentActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// The open-error area stays hidden after a successful open.
		assertTrue(a.findViewById(R.id.lay_openrepay_error).getVisibility() == View.GONE);
	}
}
