/*
 * Tests the balance-plan screens, each reached as a user would through the deposit screen's
 * finance-balance button. The plan a test needs is written straight into the customer's extra map
 * under balance_plan, and the screen the button opens depends on that state. When balance_signed
 * is false it opens the info page. With no plan it opens the intro, and with a plan it opens the
 * plan screen. After a confirmation, kept reads the same map back to see what the server stored.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.financebalance;

import static com.ixrino.gfwallet.StubServer.next;
import static com.ixrino.gfwallet.StubServer.open;
import static com.ixrino.gfwallet.StubServer.started;
import static com.ixrino.gfwallet.StubServer.text;
import static com.ixrino.gfwallet.StubServer.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.StubServer;
import com.ixrino.gfwallet.walletsearchandtransaction.deposit.DepositActivity;

import server.Store;

/** The finance-balance plan from the deposit screen's button, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FbTest {
	@Rule
	public StubServer server = new StubServer();

	private final Application app = RuntimeEnvironment.getApplication();
	private Store.Customer c;
	/**
	 * Opened once per test in logIn and reused by fromDeposit.
	 */
	private DepositActivity deposit;

	@Before
	public void logIn() throws Exception {
		c = server.logIn();
		deposit = open(DepositActivity.class);
	}

	@Test
	public void theQueryOpensTheInfoPageTheIntroOrThePlan() throws Exception {
		// A customer with the flag false gets the info page instead of the intro.
		c.extra.put("balance_signed", false);
		FbNoSignActivity info = open(FbNoSignActivity.class, fromDeposit(FbNoSignActivity.class));
		assertTrue(text(info, R.id.tvButtom).contains("http://www.wealthco.example"));

		// Without the flag and with no plan, the button leads to the intro.
		c.extra.remove("balance_signed");
		assertEquals("T0001", fromDeposit(FbBeginActivity.class).getStringExtra("trade_acco"));

		plan("12", "15", date(1), "A");
		Intent plan = fromDeposit(FbFinalActivity.class);
		// The plan's fix_date 15 is passed on with the day suffix added.
		assertEquals("15日", plan.getStringExtra("fix_date"));
		assertEquals("YE0001", plan.getStringExtra("protocol"));
	}

	@Test
	public void aPlanOf500OnThe5thIsSetAndShowsOnThePlanScreen() throws Exception {
		FbBeginActivity intro = open(FbBeginActivity.class, fromDeposit(FbBeginActivity.class));
		intro.findViewById(R.id.btn_nextStep).performClick();
		FbSetActivity set = next(FbSetActivity.class);
		set.findViewById(R.id.lay_day).performClick();
		StubServer.pick(4); // the list shows blank, 1日 .. 28日, blank: row 5 in the middle
		// The picked day shows as 5, then spaces, then the day suffix.
		assertEquals("5      日", text(set, R.id.tvDay));

		// 50 is below the 100 minimum. No password is given, since the dialog should not open.
		confirm(set, "50", null);
		assertEquals("留存金额不能小于100元", ShadowToast.getTextOfLatestToast());
		// A lone point counts as no amount.
		confirm(set, ".", null);
		assertEquals("请输入留存金额", ShadowToast.getTextOfLatestToast());
		confirm(set, "500", "135790");
		FbFinalActivity plan = next(FbFinalActivity.class);
		// What the server stored from the confirmation.
		Map<String, Object> kept = kept();
		assertEquals("12", kept.get("fix_cycle"));
		assertEquals("5", kept.get("fix_date"));
		assertEquals("500.00", text(plan, R.id.tvMoney));
		String next = (String) kept.get("next_trade_date");
		// next_trade_date is yyyyMMdd, so characters 0 to 4 are the year and 4 to 6 the month. The
		// day is 05 because the plan charges on the 5th.
		assertEquals("每月5日（" + next.substring(0, 4) + "年" + next.substring(4, 6) + "月05日）", text(plan, R.id.tvDate));
		assertEquals(kept.get("protocol"), plan.getIntent().getStringExtra("protocol"));
	}

	@Test
	public void aWeeklyPlanModifiedWithoutPickingTheDayKeepsItsDay() throws Exception {
		plan("11", "4", date(1), "A"); // 每周 周三
		FbFinalActivity plan = open(FbFinalActivity.class, fromDeposit(FbFinalActivity.class));
		plan.findViewById(R.id.btn_update).performClick();
		// The popup has its own btn_update, separate from the plan screen's button of the same id.
		popup().findViewById(R.id.btn_update).performClick();
		FbSetActivity set = next(FbSetActivity.class);
		// Opened for modifying, the set screen starts from the kept weekly day.
		assertEquals("周     三", text(set, R.id.tvDay));
		confirm(set, "800", "135790");
		Intent shown = started(FbFinalActivity.class);
		// The day stays at the kept 4 although no day was picked, while the amount changes from
		// 1000.00 to 800.00.
		assertEquals("4", kept().get("fix_date"));
		assertEquals("800.00", kept().get("keep_amount"));
		// The screen shown is handed the day as text, built from the kept 4.
		assertEquals("周三", shown.getStringExtra("fix_date"));
	}

	@Test
	public void pausingShowsThePausedLayoutAndResumingIsRefusedOnTheChargeDate() throws Exception {
		// The charge date is tomorrow, so pausing and resuming are both allowed.
		plan("12", "15", date(1), "A");
		FbFinalActivity plan = open(FbFinalActivity.class, fromDeposit(FbFinalActivity.class));
		plan.findViewById(R.id.btn_update).performClick();
		popup().findViewById(R.id.btn_stop).performClick();
		// Waits until the resume button is both visible and laid out with a height, which needs
		// frames to run.
		frames(() -> plan.btn_huifu.getVisibility() == View.VISIBLE && plan.btn_huifu.getHeight() > 0);
		assertTrue(plan.btn_huifu.getBottom() <= plan.lay_buttom.getHeight()); // inside the button area, not cut off
		// The server's plan is now paused.
		assertEquals("P", kept().get("state"));
		assertEquals(View.GONE, plan.btn_update.getVisibility());
		// The button area is moved below the paused layout.
		assertEquals(R.id.lay_stop, ((RelativeLayout.LayoutParams) plan.lay_buttom.getLayoutParams()).getRules()[RelativeLayout.BELOW]);

		plan.btn_huifu.performClick();
		frames(() -> plan.btn_update.getVisibility() == View.VISIBLE);
		// Resuming sets the stored state back to A.
		assertEquals("A", kept().get("state"));

		plan("12", "15", date(0), "P"); // paused, and today is the charge date
		FbFinalActivity today = open(FbFinalActivity.class, fromDeposit(FbFinalActivity.class));
		assertEquals(View.VISIBLE, today.btn_huifu.getVisibility());
		today.btn_huifu.performClick();
		// Resuming on the charge date is refused, and the state stays P.
		assertEquals("扣款日不可以恢复", ShadowToast.getTextOfLatestToast());
		assertEquals("P", kept().get("state"));
	}

	/** The deposit screen's finance-balance button; the intent of the screen it opens. */
	private Intent fromDeposit(Class<? extends Activity> screen) throws Exception {
		StubServer.ready(DepositActivity.class);
		deposit.findViewById(R.id.btnLicai).performClick();
		// started gives the intent of the screen that the button opened.
		return started(screen);
	}

	/** Amount, next, and (when given) the trade password in the dialog, confirmed. */
	private static void confirm(FbSetActivity set, String amount, String password) {
		type(set, R.id.etMoney, amount);
		set.findViewById(R.id.btn_nextStep).performClick();
		// Without a password the helper stops after next, which is where the validation toasts
		// show.
		if (password == null) return;
		// The dialog's password box, reached through the activity field as it is spelled.
		set.etPassowrd.setText(password);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
	}

	private View popup() {
		// The latest popup shown anywhere in the application, here the plan screen's menu.
		PopupWindow pop = shadowOf(app).getLatestPopupWindow();
		return pop.getContentView();
	}

	/** Runs the main looper, frames included, until the condition holds. */
	private static void frames(Callable<Boolean> condition) throws Exception {
		StubServer.waitFor(() -> {
			// Each poll moves the main looper's clock by 100 ms, so delayed posts and frame
			// callbacks run between checks.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return condition.call();
		});
	}

	/** Puts a plan into the stand-in's state of the customer. */
	private void plan(String cycle, String day, String next, String state) {
		// A fresh map replaces any earlier plan. The protocol, trade account and the kept amount
		// of 1000.00 are fixed, and only cycle, day, next date and state vary.
		Map<String, Object> p = new HashMap<String, Object>();
		p.put("protocol", "YE0001");
		p.put("trade_acco", "T0001");
		p.put("keep_amount", "1000.00");
		p.put("fix_cycle", cycle);
		p.put("fix_date", day);
		p.put("next_trade_date", next);
		p.put("state", state);
		c.extra.put("balance_plan", p);
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> kept() {
		// The map put by plan or written by the server, or null if there is none.
		return (Map<String, Object>) c.extra.get("balance_plan");
	}

	/** Today plus the days, as yyyyMMdd. */
	private static String date(int days) {
		// Calendar.add rolls over month and year ends, so date(1) on a month's last day gives the
		// 1st of the next month.
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, days);
		return new SimpleDateFormat("yyyyMMdd").format(cal.getTime());
	}
}
