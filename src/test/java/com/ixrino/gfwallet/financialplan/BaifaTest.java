/*
 * Drives the Baifa screens with the stub server: the detail page, its subscription popup and
 * confirm screen, the game page's JavaScript bridge and the message page. Each test starts from
 * first start with the static AppConfig phase set to 1 and the Baifa state off. Most tests run the
 * app start so that it caches the activity info, which openDetail() waits for before opening the
 * detail the way the list row does. The share popup and the game page's popup are private fields
 * and are read through reflection; subscriptions are then checked against the Store customer's
 * balance and trades.
 */
package com.ixrino.gfwallet.financialplan;

import static com.ixrino.gfwallet.StubServer.next;
import static com.ixrino.gfwallet.StubServer.open;
import static com.ixrino.gfwallet.StubServer.started;
import static com.ixrino.gfwallet.StubServer.text;
import static com.ixrino.gfwallet.StubServer.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ixrino.gfwallet.AppStart;
import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.StubServer;
import com.ixrino.gfwallet.base.AppConfig;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.financialplan.baifa.BaifaBuyConfirmActivity;
import com.ixrino.gfwallet.financialplan.baifa.BaifaBuySuccessActivity;
import com.ixrino.gfwallet.financialplan.baifa.BaifaGameActivity;
import com.ixrino.gfwallet.financialplan.baifa.BaifaMessageDetailActivity;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.ixrino.gfwallet.utils.otherutils.BaifaJsBridge;
import com.ixrino.gfwallet.utils.widget.webview.bridge.JsBridge;

import server.Store;

/** The Baifa screens against the stand-in, whose seed has the Baifa activity switched on in its subscription stage. */
@RunWith(RobolectricTestRunner.class)
public class BaifaTest {
	@Rule
	public StubServer server = new StubServer();

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void firstStartAtPhaseOne() {
		StubServer.firstStart();
		// The detail replaces this 1 with the phase from the cached activity info; the first test
		// expects 3.
		AppConfig.phaseNum = 1;
		AppConfig.baifaState = false;
	}

	/** Opens the detail as the list's Baifa row does, once the app's start has cached the activity info. */
	private FinancialPlanBaifaDetailActivity openDetail() throws Exception {
		// The app start caches the activity info asynchronously, so the detail must not open
		// before it is there.
		StubServer.waitFor(() -> PreferenceCacheUtil.getactivityInfo(app) != null);
		FinancialPlanBaifaDetailActivity detail = open(FinancialPlanBaifaDetailActivity.class,
				new Intent(app, FinancialPlanBaifaDetailActivity.class).putExtra("phaseNum", AppConfig.phaseNum)
						.putExtra("baifa_licai", true).putExtra("padExpend", false));
		View buy = detail.findViewById(R.id.phase_three_record_purchuse_btn);
		// The buy button is enabled and shown only after the screen has processed the activity
		// info.
		StubServer.waitFor(() -> buy.isEnabled() && buy.getVisibility() == View.VISIBLE);
		return detail;
	}

	private static View popup(Object screen, String field) throws Exception {
		// Reads a private PopupWindow field by name; NoSuchFieldException if the class lacks it,
		// NullPointerException if the popup is not created yet.
		Field f = screen.getClass().getDeclaredField(field);
		f.setAccessible(true);
		return ((PopupWindow) f.get(screen)).getContentView();
	}

	@Test
	public void detailTakesPhaseAndPageFromTheActivityInfoAndSharingReportsSuccess() throws Exception {
		// Runs the app start, which caches the activity info that openDetail() waits for.
		new AppStart().launch(1000, null);
		FinancialPlanBaifaDetailActivity detail = openDetail();
		// The phase comes from the activity info, not from the 1 passed in the Intent.
		assertEquals(3, AppConfig.phaseNum);
		assertEquals(View.GONE, detail.findViewById(R.id.phase_one_lay).getVisibility());
		assertEquals("百发", text(detail, R.id.titleView));
		// The page is the container's first child, added by the screen at runtime.
		WebView page = (WebView) ((LinearLayout) detail.findViewById(R.id.financial_detail_webv_lay)).getChildAt(0);
		assertEquals("https://localhost/baifa/detail.html", shadowOf(page).getLastLoadedUrl());

		detail.findViewById(R.id.btn_share).performClick();
		popup(detail, "popWindow").findViewById(R.id.share_weixin).performClick();
		assertEquals("分享成功.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void subscribingAThousandShowsTheSuccessScreenAndTheStandInHoldsThePurchase() throws Exception {
		new AppStart().launch(1000, null);
		// Logs in after the app start so the subscription is paid by the seeded customer.
		Store.Customer c = server.logIn();
		FinancialPlanBaifaDetailActivity detail = openDetail();
		detail.findViewById(R.id.phase_three_record_purchuse_btn).performClick();
		// The subscription popup is a field reachable directly, unlike the share popup.
		View pop = detail.popWindowBaiFa.getContentView();
		assertEquals("前收费", text(pop, R.id.pay_method));
		type(pop, R.id.pay_amount, "1000");
		pop.findViewById(R.id.purchuse_pop_btn).performClick();

		BaifaBuyConfirmActivity confirm = next(BaifaBuyConfirmActivity.class);
		// The amount is shown with a thousands separator and two decimals: 1000 becomes 1,000.00.
		assertEquals("1,000.00 元", text(confirm, R.id.fundamount));
		type(confirm, R.id.password, "135790");
		confirm.findViewById(R.id.btn_confirm).performClick();
		BaifaBuySuccessActivity done = next(BaifaBuySuccessActivity.class);
		assertEquals("购买1,000.00元  下单成功！", text(done, R.id.fundamount));
		// The fund's establish time is kept as epoch milliseconds in text; formatted as yyyy-MM-dd
		// in the default time zone, it must match the success screen.
		long established = Long.parseLong((String) server.store().list("activities").get(0).get("fund_establish_time"));
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(established)), text(done, R.id.confirm_time));
		// 10000.00 minus 1000 gives 9000.00.
		assertEquals(new BigDecimal("9000.00"), c.balance);
		assertEquals("百发100", c.trades.get(c.trades.size() - 1).name);

		// the fund page's Baifa header shows the money subscribed
		FundPageTest.Host fundPage = open(FundPageTest.Host.class);
		StubServer.waitFor(() -> "1000.00".equals(text(FundPageTest.row(fundPage, 0), R.id.phase_money_firse_tv)));
		assertEquals("我的百发", text(FundPageTest.row(fundPage, 0), R.id.baifa_title_name));
	}

	@Test
	public void subscribingTheWholeBalancePaysFromTheWallet() throws Exception {
		new AppStart().launch(1000, null);
		Store.Customer c = server.logIn();
		FinancialPlanBaifaDetailActivity detail = openDetail();
		detail.findViewById(R.id.phase_three_record_purchuse_btn).performClick();
		View pop = detail.popWindowBaiFa.getContentView();
		type(pop, R.id.pay_amount, "10000"); // the seed's whole wallet balance
		pop.findViewById(R.id.purchuse_pop_btn).performClick();

		BaifaBuyConfirmActivity confirm = next(BaifaBuyConfirmActivity.class);
		// The payment source shown starts with the wallet's name; the full text is the failure
		// message.
		assertTrue(text(confirm, R.id.bank_name), text(confirm, R.id.bank_name).startsWith("钱袋子"));
		type(confirm, R.id.password, "135790");
		confirm.findViewById(R.id.btn_confirm).performClick();
		next(BaifaBuySuccessActivity.class);
		// 10000.00 minus 10000 leaves 0.00, with two decimals as BigDecimal.equals needs.
		assertEquals(new BigDecimal("0.00"), c.balance);
	}

	@Test
	public void theSecondChargeMethodCanBeChosen() throws Exception {
		new AppStart().launch(1000, null);
		FinancialPlanBaifaDetailActivity detail = openDetail();
		detail.findViewById(R.id.phase_three_record_purchuse_btn).performClick();
		View pop = detail.popWindowBaiFa.getContentView();
		// Opening the charge-method layout shows a picker, which StubServer.pick() drives.
		pop.findViewById(R.id.pay_method_layout).performClick();
		StubServer.pick(1); // blank, 前收费, 后收费, blank: 后收费 in the middle
		assertEquals("后收费", text(pop, R.id.pay_method));
	}

	@Test
	public void theGamePagesScriptBuysRegistersTheDeviceAndShares() throws Exception {
		// Logged in first so the bridge's device registration has a session id to send.
		server.logIn();
		BaifaGameActivity game = open(BaifaGameActivity.class,
				new Intent(app, BaifaGameActivity.class).putExtra("click_url", "localhost/bfgame/index.html"));
		assertEquals("https://localhost/bfgame/index.html", shadowOf((WebView) game.findViewById(R.id.financial_detail_webv)).getLastLoadedUrl());
		// The bridge is the object that the screen registered on the WebView under the name
		// "android".
		JsBridge bridge = (JsBridge) shadowOf((WebView) game.findViewById(R.id.financial_detail_webv)).getJavascriptInterface("android");

		// The buy handler starts the detail screen with baifa_licai set.
		bridge.showGFwalletBaifaGame("{\"handlerName\":\"buy\"}");
		assertTrue(started(FinancialPlanBaifaDetailActivity.class).getBooleanExtra("baifa_licai", false));

		String sid = SqliteAccountDao.getAccount(app).getSessionid();
		// The data field is itself a JSON string, so its quotes are escaped twice: once for JSON,
		// once for Java.
		bridge.showGFwalletBaifaGame("{\"handlerName\":\"registDevice\",\"data\":\"{\\\"sessionId\\\":\\\"" + sid + "\\\"}\"}");
		// Device registration saves the tag preference and clears the cached activity info.
		StubServer.waitFor(() -> "gfwallet_android_user".equals(PreferenceCacheUtil.getUmengTag(app)));
		assertNull(PreferenceCacheUtil.getactivityInfo(app));

		bridge.showGFwalletBaifaGame("{\"handlerName\":\"sharetoapp\",\"sharePlatform\":\"weixin\","
				+ "\"shareURL\":\"https://localhost/bfgame/share.html\",\"shareTitle\":\"百发100猜涨跌\"}");
		// The share popup opens asynchronously, so its showing state is polled.
		StubServer.waitFor(() -> isShown(game));
		popup(game, "popWindow").findViewById(R.id.share_weixin).performClick();
		assertEquals("分享成功.", ShadowToast.getTextOfLatestToast());
	}

	private static boolean isShown(BaifaGameActivity game) throws Exception {
		Field f = BaifaGameActivity.class.getDeclaredField("popWindow");
		f.setAccessible(true);
		// False while the field is still null, so the poll above does not throw before the popup
		// exists.
		return f.get(game) != null && ((PopupWindow) f.get(game)).isShowing();
	}

	@Test
	public void messagePageLoadsTheMessagesLinkAndItsScriptOpensTheDetail() throws Exception {
		String url = String.valueOf(server.store().list("messageBar").get(1).get("click_url"));
		BaifaMessageDetailActivity message = open(BaifaMessageDetailActivity.class,
				new Intent(app, BaifaMessageDetailActivity.class).putExtra("click_url", url));
		WebView page = (WebView) message.findViewById(R.id.financial_detail_webv);
		assertEquals("https://" + url, shadowOf(page).getLastLoadedUrl());
		// The WebViewClient claims the link by returning true and loads it in the same view.
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://" + url + "/2"));
		assertEquals("https://" + url + "/2", shadowOf(page).getLastLoadedUrl());
		shadowOf(page).getWebChromeClient().onReceivedTitle(page, "元旦公告");
		// The title that the page reports becomes the screen title.
		assertEquals("元旦公告", text(message, R.id.titleView));

		((BaifaJsBridge) shadowOf(page).getJavascriptInterface("android")).showGFwalletBaifaGame("{\"handlerName\":\"buy\"}");
		// The message page's bridge handles buy the same way and opens the detail.
		started(FinancialPlanBaifaDetailActivity.class);
	}
}
