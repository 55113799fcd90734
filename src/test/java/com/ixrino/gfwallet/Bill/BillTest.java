package com.ixrino.gfwallet.Bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.ixrino.gfwallet.StubServer.text;
import static org.robolectric.Shadows.shadowOf;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixrino.gfwallet.AppStart;
import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.StubServer;
import com.ixrino.gfwallet.life.LifeFragment;
import com.ixrino.gfwallet.utils.widget.xlistview.XExpandlistview;

import server.Store;

/** The bill list (opened as the Life page's first row opens it), the profit view, a trade's detail and cancelling it. */
@RunWith(RobolectricTestRunner.class)
public class BillTest {
	@Rule
	public StubServer server = new StubServer();

	private final Application app = RuntimeEnvironment.getApplication();
	private Store.Customer c;

	@Before
	public void logIn() {
		BillHpActivity.refreshHandlerState = false;
		StubServer.firstStart();
		c = server.loggedIn("");
	}

	/** A deposit from the customer's card, as the deposit area records it. */
	private Store.Trade deposit(String amount) {
		c.balance = c.balance.add(new BigDecimal(amount));
		Store.Trade t = server.store().trade(c, "deposit", "存入", Store.money(amount), "1");
		t.extra.put("trade_acco", "T0001");
		t.extra.put("bank_name", "中国工商银行");
		t.extra.put("card_no", "6222021234567890123");
		return t;
	}

	/** A fund bought with wallet money, as the fund area records it. */
	private Store.Trade purchase(String amount) {
		c.balance = c.balance.subtract(new BigDecimal(amount));
		c.holdings.put("000011", Store.money(amount));
		Store.Trade t = server.store().trade(c, "purchase", "广发稳健增长混合", Store.money(amount), "1");
		t.extra.put("fund_code", "000011");
		t.extra.put("trade_acco", "T0001");
		t.extra.put("pay", "wallet");
		return t;
	}

	/** Hosts the Life page as the main screen's page 2 does. */
	public static class LifeHost extends StubServer.PageHost {
		@Override
		protected Fragment page() {
			return LifeFragment.instance(this, getApplicationContext());
		}
	}

	/** Taps the Life page's first row (the bills) and returns the screen it starts. */
	private Intent billRowOfLifePage() throws Exception {
		StubServer.ready(LifeFragment.class);
		LifeHost host = StubServer.open(LifeHost.class);
		host.findViewById(R.id.lay_billdetail).performClick();
		return shadowOf(host).getNextStartedActivityForResult().intent;
	}

	/** Opens the bill list with the extra the Life page's bill row puts, and waits for the first reply. */
	private ActivityController<BillHpActivity> open(String type) throws Exception {
		return open(new Intent(app, BillHpActivity.class).putExtra("type", type));
	}

	private ActivityController<BillHpActivity> open(Intent intent) throws Exception {
		ActivityController<BillHpActivity> bill = Robolectric.buildActivity(BillHpActivity.class, intent).setup();
		View progress = bill.get().findViewById(R.id.myprogressBar);
		StubServer.waitFor(() -> progress.getVisibility() == View.GONE);
		return bill;
	}

	private static ExpandableListAdapter list(BillHpActivity a) {
		return ((XExpandlistview) a.findViewById(R.id.bill_list_xlv)).getExpandableListAdapter();
	}

	/** The rows of a month group as the list draws them: "type amount state", or "none" for the no-record row. */
	private static List<String> rows(BillHpActivity a, int group) {
		ExpandableListAdapter ad = list(a);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < ad.getChildrenCount(group); i++) {
			View v = ad.getChildView(group, i, false, null, null);
			rows.add(v.findViewById(R.id.record_LY).getVisibility() == View.VISIBLE
					? text(v, R.id.type_tv) + " " + text(v, R.id.bill_amount_tv) + " " + text(v, R.id.trade_state_tv) : "none");
		}
		return rows;
	}

	/** Picks a type in the title's drop-down list (0 all, 1 profit, 2 deposit, ..., 4 repay). */
	private static void pickType(BillHpActivity a, int position) {
		long t = SystemClock.uptimeMillis();
		a.findViewById(R.id.bill_title_btn).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView types = (ListView) popup.getContentView().findViewById(R.id.bill_title_type_list);
		types.performItemClick(null, position, position);
	}

	@Test
	public void monthListFilteredByTypeAndRefreshed() throws Exception {
		deposit("500");
		purchase("1000");
		Intent fromLife = billRowOfLifePage();
		assertEquals(BillHpActivity.class.getName(), fromLife.getComponent().getClassName());
		BillHpActivity a = open(fromLife).get();
		assertEquals(1, list(a).getGroupCount());
		View month = list(a).getGroupView(0, true, null, null);
		assertEquals("本月", text(month, R.id.billlist_month_tv));
		assertEquals("500.00", text(month, R.id.billlist_income_tv));
		assertEquals("1,000.00", text(month, R.id.billlist_expense_tv));
		assertEquals(List.of("理财 -1,000.00 处理中", "存入 +500.00 已成功"), rows(a, 0));

		pickType(a, 2);// 存入
		StubServer.waitFor(() -> rows(a, 0).equals(List.of("存入 +500.00 已成功")));

		deposit("200");
		a.onRefresh();// the list's pull-down
		AppStart.run(300);
		StubServer.waitFor(() -> rows(a, 0).size() == 2);
		assertEquals(List.of("存入 +200.00 已成功", "存入 +500.00 已成功"), rows(a, 0));
	}

	@Test
	public void walksBackThroughEmptyMonthsAndLoadsMore() throws Exception {
		Calendar twoMonthsAgo = Calendar.getInstance();
		twoMonthsAgo.add(Calendar.MONTH, -2);
		for (int i = 0; i < 20; i++) deposit("1").time.setTime(twoMonthsAgo.getTimeInMillis());
		server.store().trade(c, "repay", "招商银行", Store.money("300"), "2").time.setTime(twoMonthsAgo.getTimeInMillis());
		BillHpActivity a = open("account_balance_lay").get();
		// this month and the last have no trades, the month before has 21: its first page is shown
		StubServer.waitFor(() -> list(a).getGroupCount() == 3 && rows(a, 2).size() == 20);
		assertEquals(List.of("none"), rows(a, 0));
		assertEquals(List.of("none"), rows(a, 1));
		assertEquals("还款 -300.00 已成功", rows(a, 2).get(0));

		a.onLoadMore();// the list's pull-up
		AppStart.run(300);
		StubServer.waitFor(() -> rows(a, 2).size() == 21);
		assertEquals("存入 +1.00 已成功", rows(a, 2).get(20));
	}

	@Test
	public void profitViewAndItsRulePage() throws Exception {
		BillHpActivity a = open("profitRole").get();
		assertEquals(View.GONE, a.findViewById(R.id.bill_lay).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.profit_lay).getVisibility());
		ListView days = (ListView) a.findViewById(R.id.listView);
		assertEquals(30, days.getAdapter().getCount());
		View yesterday = days.getAdapter().getView(0, null, days);
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, -1);
		assertEquals(String.format("%tF", cal), text(yesterday, R.id.tvDate));
		assertEquals("1.12", text(yesterday, R.id.tvProfit));// 10000.00 x 1.1234 / 10000

		a.findViewById(R.id.profit_rule).performClick();
		ProfitRuleActivity page = StubServer.next(ProfitRuleActivity.class);
		WebView web = (WebView) page.findViewById(R.id.financial_detail_webv);
		assertEquals("https://localhost/rules/profit.html", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void tradeDetailAndCancellingAPurchase() throws Exception {
		purchase("1000");
		ActivityController<BillHpActivity> bill = open("account_balance_lay");
		BillHpActivity a = bill.get();
		XExpandlistview xlv = (XExpandlistview) a.findViewById(R.id.bill_list_xlv);
		xlv.performItemClick(null, xlv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
		Intent detail = shadowOf(a).getNextStartedActivityForResult().intent;

		BillHpDetailActivity da = StubServer.open(BillHpDetailActivity.class, detail);
		assertEquals("理财-转出钱袋子", text(da, R.id.trade_type));
		assertEquals("1,000.00", text(da, R.id.trade_amount));
		StubServer.waitFor(() -> "广发稳健增长混合".equals(text(da, R.id.in_found)));
		assertEquals("处理中", text(da, R.id.state_text));
		assertEquals(View.VISIBLE, da.findViewById(R.id.cancel_order).getVisibility());

		da.findViewById(R.id.cancel_order).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		StubServer.waitFor(() -> ShadowToast.showedToast("撤单成功，资金将退回到您的钱袋子账户"));
		assertEquals("4", c.trades.get(0).state);
		assertEquals(Store.money("10000"), c.balance);
		AppStart.run(1100);
		assertTrue(da.isFinishing());

		bill.pause().resume();// back on the list: it reloads once
		StubServer.waitFor(() -> rows(a, 0).equals(List.of("理财 -1,000.00 已撤单")));
		assertFalse(BillHpActivity.refreshHandlerState);
	}

	@Test
	public void filteredTypeLoadsMoreFromAnEarlierMonth() throws Exception {
		Calendar lastMonth = Calendar.getInstance();
		lastMonth.add(Calendar.MONTH, -1);
		deposit("200").time.setTime(lastMonth.getTimeInMillis());
		lastMonth.add(Calendar.MINUTE, -1);
		deposit("500").time.setTime(lastMonth.getTimeInMillis());// a minute earlier, but recorded later: the reply lists it first
		deposit("300");
		BillHpActivity a = open("account_balance_lay").get();
		pickType(a, 2);// 存入
		StubServer.waitFor(() -> rows(a, 0).equals(List.of("存入 +300.00 已成功")));
		a.onLoadMore();// the list's pull-up: this month has no more, so last month is asked for
		AppStart.run(300);
		StubServer.waitFor(() -> list(a).getGroupCount() == 2 && !rows(a, 1).equals(List.of("none")));
		assertEquals(List.of("存入 +200.00 已成功", "存入 +500.00 已成功"), rows(a, 1));
		assertEquals(View.VISIBLE, a.findViewById(R.id.bill_list_xlv).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.netload_fail).getVisibility());
	}

	@Test
	public void detailClosedBeforeTheFundNamesArrive() throws Exception {
		purchase("1000");
		server.store().list("funds").clear();// the stand-in knows no fund names: the detail asks for them
		BillHpActivity a = open("account_balance_lay").get();
		XExpandlistview xlv = (XExpandlistview) a.findViewById(R.id.bill_list_xlv);
		xlv.performItemClick(null, xlv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
		Intent detail = shadowOf(a).getNextStartedActivityForResult().intent;
		// created and resumed without a turn of the main looper, so the fund names' reply is still to come
		ActivityController<BillHpDetailActivity> d = Robolectric.buildActivity(BillHpDetailActivity.class, detail).create().start().resume();
		d.get().findViewById(R.id.btn_back).performClick();
		d.pause().stop().destroy();
		AppStart.run(2000);// the reply arrives after the screen is gone
	}
}
