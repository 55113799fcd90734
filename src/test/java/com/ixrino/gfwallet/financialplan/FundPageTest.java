/*
 * Drives the fund list page, the standalone fund list screen, a fund's detail page and the buy and
 * redeem flows under Robolectric, with StubServer answering the app's requests from its Store.
 * Each test seeds or edits the Store and opens a screen with open, buildActivity or Host. It
 * follows the screens each tap starts with next, and uses waitFor because the data arrives
 * asynchronously. The list, rows and row helpers read the page's ListView with header views
 * stripped, so position 0 is the fund on sale and 1 to 4 are the list funds. Results are checked
 * on screen and in the Customer record the server changed: holdings, balance and trades.
 */
package com.ixrino.gfwallet.financialplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.ixrino.gfwallet.StubServer.next;
import static com.ixrino.gfwallet.StubServer.open;
import static com.ixrino.gfwallet.StubServer.text;
import static com.ixrino.gfwallet.StubServer.type;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.StubServer;
import com.ixrino.gfwallet.base.AppConfig;
import com.ixrino.gfwallet.dao.bankcard.BankCardDao;
import com.ixrino.gfwallet.model.FinancialPlan;
import com.ixrino.gfwallet.utils.DictCache;

import server.Store;

/** The fund page (page 1 of the main screen) and the screens it opens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FundPageTest {
	/**
	 * JUnit builds a new test instance per test method, so each test gets its own rule and Store.
	 */
	@Rule
	public StubServer server = new StubServer();

	private final Application app = RuntimeEnvironment.getApplication();

	/** Hosts the fund page as the main screen does. */
	public static class Host extends StubServer.PageHost {
		/**
		 * Set when page() builds the fragment, so tests can reach its view and fields; null before
		 * that.
		 */
		FinancialPlanFragment page;

		@Override
		protected Fragment page() {
			return page = FinancialPlanFragment.instance(this, getApplicationContext());
		}
	}

	@Before
	public void resetStatics() throws Exception {
		// offSet is static, so a value left by an earlier test would carry over; it is reached by
		// reflection and set back to 0 together with the other static flags the tested screens
		// read.
		Field offSet = FinancialPlanFragment.class.getDeclaredField("offSet");
		offSet.setAccessible(true);
		offSet.setInt(null, 0);
		AppConfig.baifaState = false;
		FinancialPlanApplyFundDetail.isfinish = false;
		StubServer.firstStart();
	}

	/** Logs the seeded customer in at the stand-in and keeps the account row and dictionary the app's login and start keep. */
	private Store.Customer logIn() {
		// Returns the Customer so tests can seed holdings and later read the balance, holdings and
		// trades the server changed.
		Store.Customer c = server.loggedIn("");
		// Wraps the store's dict_wallet entry in a one-key map, serialises it with Gson and saves
		// it through DictCache for screens that read the dictionary.
		DictCache.saveBaseDictData(new Gson().toJson(Collections.singletonMap("dict_wallet", server.store().obj("dict_wallet"))), app);
		return c;
	}

	/** Opens the fund page and waits until the stand-in's 4 list funds and the fund on sale are shown. */
	private Host openList() throws Exception {
		Host host = open(Host.class);
		// Five rows are the on-sale fund at position 0 plus the four list funds; the wait also
		// covers the asynchronous load.
		StubServer.waitFor(() -> rows(host).getCount() == 5);
		return host;
	}

	private static ListView list(Host host) {
		return (ListView) host.page.getView().findViewById(R.id.financial_plan_list_xlv);
	}

	private static ListAdapter rows(Host host) {
		ListAdapter a = list(host).getAdapter();
		// Once header views are added, ListView wraps its adapter in a HeaderViewListAdapter;
		// unwrapping removes the header offset so position 0 is the first data row.
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	static View row(Host host, int position) {
		// A null convertView makes the adapter inflate and bind a fresh row for the position.
		return rows(host).getView(position, null, list(host));
	}

	@Test
	public void listShowsTheStandInsFundsAndTheHoldingOfTheFundOnSale() throws Exception {
		// Seeds a 500.00 holding in fund 000011 before the page loads, so the on-sale row can show
		// it.
		logIn().holdings.put("000011", new BigDecimal("500.00"));
		Host host = openList();
		// Row i + 1 is compared with store fund i, because position 0 holds the fund on sale.
		for (int i = 0; i < 4; i++) {
			assertEquals(server.store().list("funds").get(i).get("detail_name"), text(row(host, i + 1), R.id.ad_detail_textview));
		}
		// The on-sale row is filled from oDataResourceClass's apply-purchase object, which may
		// arrive after the list rows.
		StubServer.waitFor(() -> host.page.oDataResourceClass.getApplypurchaseObject() != null);
		View apply = row(host, 0);
		assertEquals(View.VISIBLE, apply.findViewById(R.id.lay_buyitnow).getVisibility());
		assertEquals("广发稳健增长混合", text(apply, R.id.fundname));
		assertEquals("500.00", text(apply, R.id.networth_value));
	}

	@Test
	public void theFundListScreenShowsTheStandInsFunds() throws Exception {
		// The standalone screen puts no on-sale row in front, so four rows are expected here, not
		// five.
		FinancialPlanActivity screen = open(FinancialPlanActivity.class);
		ListView list = (ListView) screen.findViewById(R.id.financial_plan_list_xlv);
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		StubServer.waitFor(() -> rows.getCount() == 4);
		for (int i = 0; i < 4; i++) {
			assertEquals(server.store().list("funds").get(i).get("detail_name"), text(rows.getView(i, null, list), R.id.ad_detail_textview));
		}
	}

	@Test
	public void comingBackToTheListReloadsItsFirstPage() throws Exception {
		List<Map<String, Object>> funds = server.store().list("funds");
		for (int i = 0; i < 8; i++) { // 12 funds in the list: pages of 10 and 2
			// A copy of the second fund under a new name, so the added funds do not share one map.
			Map<String, Object> f = new HashMap<String, Object>(funds.get(1));
			f.put("fund_name", "基金" + i);
			funds.add(f);
		}
		// Kept as a controller so the same activity can be paused and resumed later.
		ActivityController<Host> screen = Robolectric.buildActivity(Host.class).setup();
		List<FinancialPlan> shown = screen.get().page.FPList;
		StubServer.waitFor(() -> shown.size() == 10);
		// Changed after page 1 loaded, so only a fresh page-1 load can show this name at position
		// 0.
		funds.get(0).put("detail_name", "今日更新");
		screen.pause().resume(); // back from a fund's detail page
		// Stops on either outcome: a reload shows the new name first with 10 items, while an
		// appended page 2 would give 12 (10 + 2) and fail the assert below.
		StubServer.waitFor(() -> shown.size() != 10 || "今日更新".equals(shown.get(0).getDetailName()));
		assertEquals(10, shown.size()); // page 1 again, not page 2 added
	}

	@Test
	public void aFundsDetailPageLoads() throws Exception {
		Host host = openList();
		// Data row 3 is the third list fund after the on-sale row; the header count is added
		// because item positions include header views.
		list(host).performItemClick(null, list(host).getHeaderViewsCount() + 3, 3);
		FinancialPlanDetailActivity detail = next(FinancialPlanDetailActivity.class);
		assertEquals("广发沪深300指数", text(detail, R.id.titleView));
		WebView page = (WebView) ((LinearLayout) detail.findViewById(R.id.financial_detail_webv_lay)).getChildAt(0);
		// The detail WebView is the layout's first child, and the URL it loaded carries the
		// clicked fund's code.
		assertEquals("https://localhost/fund/000031.html", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void buyingAThousandFromTheWalletAddsTheHoldingAndLowersTheBalance() throws Exception {
		Store.Customer c = logIn();
		FinancialPlanApplyPurchaseActivity confirm = confirmAThousand();
		// The confirm screen shows the popup amount with a thousands separator and two decimals.
		assertEquals("1,000.00 元", text(confirm, R.id.fundamount));
		type(confirm, R.id.password, "135790");
		confirm.findViewById(R.id.btn_confirm).performClick();
		ApplyFundSucceedActivity done = next(ApplyFundSucceedActivity.class);
		assertFalse(text(done, R.id.beginprofittext2).isEmpty());
		assertEquals(new BigDecimal("1000.00"), c.holdings.get("000011"));
		// 10000.00 − 1000.00 = 9000.00: the purchase was paid from the wallet balance.
		assertEquals(new BigDecimal("9000.00"), c.balance);
		// The server appends each trade, so the newest is last.
		assertEquals("purchase", c.trades.get(c.trades.size() - 1).type);
	}

	@Test
	public void theCardChosenInThePayByPickerPays() throws Exception {
		Store.Customer c = logIn();
		FinancialPlanApplyPurchaseActivity confirm = confirmAThousand();
		confirm.findViewById(R.id.bank_name_lay).performClick();
		StubServer.pick(2); // blank, the wallet through each of the two cards, the fast-pay card, blank
		assertEquals("工商银行", text(confirm, R.id.bank_name));
		type(confirm, R.id.password, "135790");
		confirm.findViewById(R.id.btn_confirm).performClick();
		next(ApplyFundSucceedActivity.class);
		assertEquals(new BigDecimal("1000.00"), c.holdings.get("000011"));
		// The balance stays at 10000.00 while the holding grew, which shows the card paid, not the
		// wallet.
		assertEquals(new BigDecimal("10000.00"), c.balance);
	}

	/** From the list's buy button, 1000 in the amount popup, on to the confirm screen. */
	private FinancialPlanApplyPurchaseActivity confirmAThousand() throws Exception {
		Host host = openList();
		row(host, 0).findViewById(R.id.buyitnow_but).performClick();
		FinancialPlanApplyFundActivity apply = next(FinancialPlanApplyFundActivity.class);
		// The apply screen reads the customer's cards saved locally through BankCardDao, so the
		// test waits until both are stored.
		StubServer.waitFor(() -> BankCardDao.getBankCardList(app).size() == 2);
		// Runs the main-looper work due within the next 800 ms before the popup's content view is
		// read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
		View pop = apply.popWindowBaiFa.getContentView();
		type(pop, R.id.pay_amount, "1000");
		pop.findViewById(R.id.purchuse_pop_btn).performClick();
		return next(FinancialPlanApplyPurchaseActivity.class);
	}

	@Test
	public void redeemingPartOfTheHoldingShowsTheSuccessScreen() throws Exception {
		Store.Customer c = logIn();
		// With 1000.00 held, redeeming 400 leaves 600.00.
		c.holdings.put("000011", new BigDecimal("1000.00"));
		Host host = openList();
		StubServer.waitFor(() -> host.page.oDataResourceClass.getApplypurchaseObject() != null);
		row(host, 0).findViewById(R.id.lay_fundapply).performClick();
		FinancialPlanApplyFundDetail holding = next(FinancialPlanApplyFundDetail.class);
		// availablehold shows the 1000.00 holding with a thousands separator.
		assertEquals("1,000.00", text(holding, R.id.availablehold));
		holding.findViewById(R.id.redeem).performClick();

		FinancialPlanRedeemActivity redeem = next(FinancialPlanRedeemActivity.class);
		redeem.findViewById(R.id.lay_hugeredeem).performClick();
		StubServer.pick(1); // blank, 继续赎回, 放弃超额部分, blank
		assertEquals("放弃超额部分", text(redeem, R.id.tv_hugeredeem));
		type(redeem, R.id.et_redeemshare, "400");
		type(redeem, R.id.et_pwd, "135790");
		redeem.findViewById(R.id.btn_sureredeem).performClick();
		assertFalse(redeem.findViewById(R.id.btn_sureredeem).isEnabled());// no second request while this one is out
		FinancialPlanRedeemSucceedActivity done = next(FinancialPlanRedeemSucceedActivity.class);
		assertFalse(text(done, R.id.toaccounttext2).isEmpty());
		assertEquals(new BigDecimal("600.00"), c.holdings.get("000011"));
		assertEquals("redeem", c.trades.get(c.trades.size() - 1).type);
	}
}
