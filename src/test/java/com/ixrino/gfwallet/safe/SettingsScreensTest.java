package com.ixrino.gfwallet.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.security.KeyStore;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrino.gfwallet.MainActivity;
import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.StubServer;
import com.ixrino.gfwallet.WelcomeActivity;
import com.ixrino.gfwallet.account.register.GestureActivity;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.ixrino.gfwallet.utils.widget.xlistview.XListView;
import com.ixrino.gfwallet.walletsearchandtransaction.addabankcard.AddBankCardActivity;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.DevReply;
import com.umeng.update.UmengUpdateAgent;

import server.Store;

/** The settings page's screens, driven as a user would, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
	static final String ID = "11010519491231002X";

	@Rule
	public StubServer server = new StubServer();

	private final Context app = RuntimeEnvironment.getApplication();

	/** A started app: signed as installed apps are, with what SplashHandler stores on the first start. */
	@Before
	public void appStarted() throws Exception {
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(System.getProperty("stubserver.keystore"))) {
			keys.load(in, "changeit".toCharArray());
		}
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[] {
				new Signature(keys.getCertificate(keys.aliases().nextElement()).getEncoded()) };
		PreferenceCacheUtil.saveEncryptPwd(CommonUtils.RandomString(16), app);
		PreferenceCacheUtil.saveCommon(app, "commonParams", CommonUtils.getCommonParamsStr(app));
		resetStatics();
	}

	private void resetStatics() throws Exception {
		MainActivity.haveOutLand = false;
		UmengUpdateAgent.setLatestVersion(null);
		Field last = PswHomeManageActivity.class.getDeclaredField("lastOnClick");
		last.setAccessible(true);
		last.setLong(null, 0);
	}

	/** Logs the seeded customer in through the app's login request and parser (as the login screen does). */
	private void login(String password) throws Exception {
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("identity_num", ID);
		p.put("identity_type", "0");
		p.put("password", password);
		final boolean[] done = { false };
		HttpRequester.requestPostByHttp("1.2/new_acco_login.do", p, (data, id, code) -> {
			DataParser.parseLogin(data, code, app, "1", false, ID, "0");
			done[0] = true;
		}, R.id.require_new_acco_login, app);
		StubServer.waitFor(() -> done[0]);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static Intent waitForStart(android.app.Activity a) throws Exception {
		StubServer.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void accountShowsNameAndCardsAndLogsOut() throws Exception {
		login("abc123");
		AccountManageActivity a = Robolectric.buildActivity(AccountManageActivity.class).setup().get();
		StubServer.waitFor(() -> "1".equals(text(a.getWindow().getDecorView(), R.id.bankCount)));
		assertEquals("张三", text(a.getWindow().getDecorView(), R.id.tvName));

		a.findViewById(R.id.btn_outland).performClick();
		a.popWindow.getContentView().findViewById(R.id.sureView).performClick();
		StubServer.waitFor(a::isFinishing);
		assertFalse(SqliteAccountDao.ifExistCurrentAccount(app));
		assertTrue(MainActivity.haveOutLand);
	}

	@Test
	public void myBankCardsListsTheBoundCard() throws Exception {
		login("abc123");
		AccountManageActivity a = Robolectric.buildActivity(AccountManageActivity.class).setup().get();
		StubServer.waitFor(() -> "1".equals(text(a.getWindow().getDecorView(), R.id.bankCount)));
		a.findViewById(R.id.lay_mybankcard).performClick();

		MyBankCardActivity cards = Robolectric.buildActivity(MyBankCardActivity.class, waitForStart(a)).setup().get();
		ListView list = (ListView) cards.findViewById(R.id.my_bankcard_list);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("尾号 0123", text(list.getAdapter().getView(0, null, list), R.id.bank_code));
		cards.findViewById(R.id.btn_add_bankcard).performClick();
		assertEquals(AddBankCardActivity.class.getName(), waitForStart(cards).getComponent().getClassName());
	}

	@Test
	public void loginPasswordChangeRefusesWrongOldThenGestureChecksTheNewOne() throws Exception {
		login("abc123");
		PswHomeManageActivity home = Robolectric.buildActivity(PswHomeManageActivity.class).setup().get();
		home.findViewById(R.id.lay_loginPsw).performClick();
		PswTradeManageActivity p = Robolectric.buildActivity(PswTradeManageActivity.class, waitForStart(home)).setup().get();
		TextView old = (TextView) p.findViewById(R.id.etPasswordOld);
		old.setText("wrong1");
		((TextView) p.findViewById(R.id.etPasswordNew)).setText("abc456");
		((TextView) p.findViewById(R.id.etPasswordAgain)).setText("abc456");
		p.findViewById(R.id.btn_nextStep).performClick();
		StubServer.waitFor(() -> "旧密码错误".equals(ShadowToast.getTextOfLatestToast()));
		Store.Customer c = server.store().customer(ID);
		assertEquals("abc123", c.loginPwd);
		old.setText("abc123");
		p.findViewById(R.id.btn_nextStep).performClick();
		StubServer.waitFor(p::isFinishing);
		assertEquals("abc456", c.loginPwd);

		// The gesture row asks for the login password (now the new one) before gesture setup opens.
		resetStatics();
		home.findViewById(R.id.lay_patternPsw).performClick();
		home.etPassword.setText("abc456");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Intent gesture = waitForStart(home);
		assertEquals(GestureActivity.class.getName(), gesture.getComponent().getClassName());
		assertTrue(gesture.getBooleanExtra("isChangeGesturePwd", false));
	}

	@Test
	public void aboutCheckWithNoUpdateHidesTheSpinnerAndOpensTheGuide() throws Exception {
		Intent in = new Intent(app, AboutWalletActivity.class).putExtra("ifHasVersion", true);
		AboutWalletActivity a = Robolectric.buildActivity(AboutWalletActivity.class, in).setup().get();
		assertEquals("版本号 1.0.0", text(a.getWindow().getDecorView(), R.id.version));
		a.lay_version.performClick();
		assertEquals(View.VISIBLE, a.progressBar.getVisibility());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, a.progressBar.getVisibility());
		assertEquals(View.VISIBLE, a.view_noVersion.getVisibility());
		assertFalse(a.lay_version.isEnabled());

		a.findViewById(R.id.lay_function).performClick();
		Intent guide = waitForStart(a);
		assertTrue(guide.getBooleanExtra("Intent_fromWalletToWelcome", false));
		assertFalse(Robolectric.buildActivity(WelcomeActivity.class, guide).setup().get().isFinishing());
	}

	@Test
	public void contactUsDialsTheNumberShownAndCopiesTheGroup() throws Exception {
		ContactUsActivity a = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
		a.findViewById(R.id.phoneLay).performClick();
		assertTrue(a.popWindow.isShowing());
		assertEquals("555-0100", a.popcontent.getText().toString());
		a.sureView.performClick();
		assertFalse(a.popWindow.isShowing());
		Intent dial = waitForStart(a);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:555-0100", dial.getDataString());

		a.findViewById(R.id.qqlay).performClick();
		ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("123456789", cm.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void onlineServiceLoadsItsPageAndSafetyExamOpens() throws Exception {
		OnlineServiceActivity a = Robolectric.buildActivity(OnlineServiceActivity.class).setup().get();
		WebView web = (WebView) a.findViewById(R.id.online_service_webv);
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://chat.fundservice.example/live800/chatClient/chatbox.jsp"));
		assertEquals("在线客服", text(a.getWindow().getDecorView(), R.id.titleView));
		assertFalse(Robolectric.buildActivity(SafetyExamActivity.class).setup().get().isFinishing());
	}

	@Test
	public void feedbackReplyShowsTheDotUntilFeedbackOpens() throws Exception {
		new FeedbackAgent(app).getDefaultConversation().addReply(new DevReply("已收到您的意见"));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View dot = main.findViewById(R.id.view_yijian_spot);
		StubServer.waitFor(() -> dot.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, main.findViewById(R.id.setup_spot).getVisibility());

		main.findViewById(R.id.lay_feedBack).performClick();
		Intent feedback = waitForStart(main);
		while (!FeedBackActivity.class.getName().equals(feedback.getComponent().getClassName())) {
			feedback = waitForStart(main);
		}
		assertEquals(View.GONE, dot.getVisibility());
		assertFalse(PreferenceCacheUtil.getUnreadUserReplyState(app));
		FeedBackActivity f = Robolectric.buildActivity(FeedBackActivity.class, feedback).setup().get();
		f.findViewById(R.id.btn_back).performClick();
		assertTrue(f.isFinishing());
	}

	@Test
	public void messageCentreListsTheNewsAndOpensOneAsRead() throws Exception {
		MessageCenterActivity a = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
		StubServer.waitFor(() -> a.messagesList.size() == 3);
		assertEquals("钱包系统升级公告", a.messagesList.get(0).getMessageTitle());
		assertEquals(3, PreferenceCacheUtil.getMessagesListIsNotReaded(app).size());

		XListView list = (XListView) a.findViewById(R.id.listView);
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		Intent detail = waitForStart(a);
		String url = "https://news.walletprovider.example/notice/3.html";
		assertEquals(url, detail.getStringExtra("detailUrl"));
		assertEquals(2, PreferenceCacheUtil.getMessagesListIsNotReaded(app).size());
		MessageCenterDetailActivity d = Robolectric.buildActivity(MessageCenterDetailActivity.class, detail).setup().get();
		assertEquals(url, shadowOf((WebView) d.findViewById(R.id.messages_webview)).getLastLoadedUrl());
	}

	@Test
	public void exchangeCodePaysOnceThenIsRefused() throws Exception {
		login("abc123");
		DuijiangActivity a = Robolectric.buildActivity(DuijiangActivity.class).setup().get();
		a.text_duijiang.setText("GFWL2024AB12");
		assertTrue(a.btn_nextStep.isEnabled());
		a.btn_nextStep.performClick();
		StubServer.waitFor(() -> a.popupWindow != null && a.popupWindow.isShowing());
		assertTrue(text(a.popupWindow.getContentView(), R.id.content).contains("8.88"));
		assertEquals(new BigDecimal("10008.88"), server.store().customer(ID).balance);

		a.popupWindow.dismiss();
		a.btn_nextStep.performClick();
		StubServer.waitFor(() -> a.popupWindow.isShowing());
		assertEquals("该兑换码已被使用", text(a.popupWindow.getContentView(), R.id.content));
		assertEquals(new BigDecimal("10008.88"), server.store().customer(ID).balance);
	}
}
