/*
 * Walks the settings screens under Robolectric: account and logout, bank cards, password and
 * gesture changes, the update check and about page, contact and online service, feedback replies,
 * the message centre and exchange codes. Screens are opened with open or buildActivity and
 * followed with next or started, while waitFor polls for results that depend on StubServer's
 * answers. Tests check the screen and, where a flow changes state, the Customer in the Store, the
 * local account database, preferences or the clipboard. resetStatics restores static flags and the
 * update agent's latest version. The password test runs it again before clicking the gesture row.
 */
package com.ixrino.gfwallet.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.ixrino.gfwallet.StubServer.next;
import static com.ixrino.gfwallet.StubServer.open;
import static com.ixrino.gfwallet.StubServer.started;
import static com.ixrino.gfwallet.StubServer.text;
import static com.ixrino.gfwallet.StubServer.type;
import static org.robolectric.Shadows.shadowOf;

import java.math.BigDecimal;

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
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.ixrino.gfwallet.utils.widget.xlistview.XListView;
import com.ixrino.gfwallet.walletsearchandtransaction.addabankcard.AddBankCardActivity;
import com.ixrino.gfwallet.walletsearchandtransaction.addabankcard.AddBankCardCodeActivity;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.DevReply;
import com.umeng.update.UmengUpdateAgent;

import server.Store;

/** The settings page's screens, driven as a user would, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
	@Rule
	public StubServer server = new StubServer();

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void appStarted() throws Exception {
		StubServer.firstStart();
		resetStatics();
	}

	private void resetStatics() throws Exception {
		MainActivity.haveOutLand = false;
		// null means no newer version is offered, the state tests start from unless they set one.
		UmengUpdateAgent.setLatestVersion(null);
		StubServer.ready(PswHomeManageActivity.class);
	}

	@Test
	public void accountShowsNameAndCardsAndLogsOut() throws Exception {
		server.logIn();
		AccountManageActivity a = open(AccountManageActivity.class);
		// Waiting for the two seeded cards to be counted shows the account data has arrived.
		StubServer.waitFor(() -> "2".equals(text(a, R.id.bankCount)));
		assertEquals("张三", text(a, R.id.tvName));

		a.findViewById(R.id.btn_outland).performClick();
		assertEquals("确定要退出当前账户吗？", text(a.popWindow.getContentView(), R.id.content));
		a.popWindow.getContentView().findViewById(R.id.sureView).performClick();
		StubServer.waitFor(a::isFinishing);
		// Logout changes both the local account row and a static flag, which is why resetStatics
		// sets haveOutLand back.
		assertFalse(SqliteAccountDao.ifExistCurrentAccount(app));
		assertTrue(MainActivity.haveOutLand);
	}

	@Test
	public void myBankCardsListsTheBoundCard() throws Exception {
		server.logIn();
		AccountManageActivity a = open(AccountManageActivity.class);
		StubServer.waitFor(() -> "2".equals(text(a, R.id.bankCount)));
		a.findViewById(R.id.lay_mybankcard).performClick();

		MyBankCardActivity cards = next(MyBankCardActivity.class);
		ListView list = (ListView) cards.findViewById(R.id.my_bankcard_list);
		assertEquals(2, list.getAdapter().getCount());
		// Rows show a card's last four digits; row 0 is the seeded card ending 0123.
		assertEquals("尾号 0123", text(list.getAdapter().getView(0, null, list), R.id.bank_code));
		cards.findViewById(R.id.btn_add_bankcard).performClick();
		started(AddBankCardActivity.class);
	}

	@Test
	public void aCardAddedFromMyBankCardsIsListedOnComingBack() throws Exception {
		Store.Customer c = server.logIn();
		// Kept as a controller so the card list can be stopped while a card is added and restarted
		// afterwards.
		ActivityController<MyBankCardActivity> screen = Robolectric.buildActivity(MyBankCardActivity.class).setup();
		MyBankCardActivity cards = screen.get();
		cards.findViewById(R.id.btn_add_bankcard).performClick();
		screen.pause().stop();

		AddBankCardActivity add = next(AddBankCardActivity.class);
		// The add screen preselects a bank once its data arrives, so the test waits before using
		// the bank picker.
		StubServer.waitFor(() -> "工商银行".equals(text(add, R.id.text_bancard)));
		StubServer.ready(AddBankCardActivity.class);
		add.findViewById(R.id.lay_bankcard).performClick();
		StubServer.pick(2); // 农业银行, a bank the customer has no card of
		type(add, R.id.text_bankCardNum, "6228480010001234567");
		type(add, R.id.text_phone, c.mobile);
		StubServer.ready(AddBankCardActivity.class);
		add.findViewById(R.id.btn_nextStep).performClick();
		AddBankCardCodeActivity code = next(AddBankCardCodeActivity.class);
		// The code is read from the server's record of the SMS sent to the customer's phone.
		type(code, R.id.et_code, server.smsCode(c.mobile));
		code.findViewById(R.id.btn_nextStep).performClick();
		StubServer.waitFor(code::isFinishing);

		screen.restart().resume(); // back on 我的银行卡
		ListView list = (ListView) cards.findViewById(R.id.my_bankcard_list);
		// Two seeded cards plus the new one; the new card is last at position 2 and shows 4567,
		// the last four digits of the number typed.
		StubServer.waitFor(() -> list.getAdapter().getCount() == 3);
		assertEquals("尾号 4567", text(list.getAdapter().getView(2, null, list), R.id.bank_code));
	}

	@Test
	public void loginPasswordChangeRefusesWrongOldThenGestureChecksTheNewOne() throws Exception {
		Store.Customer c = server.logIn();
		PswHomeManageActivity home = open(PswHomeManageActivity.class);
		home.findViewById(R.id.lay_loginPsw).performClick();
		PswTradeManageActivity p = next(PswTradeManageActivity.class);
		TextView old = (TextView) p.findViewById(R.id.etPasswordOld);
		old.setText("wrong1");
		type(p, R.id.etPasswordNew, "abc456");
		type(p, R.id.etPasswordAgain, "abc456");
		p.findViewById(R.id.btn_nextStep).performClick();
		// Waits for the toast shown when the server refuses the old password.
		StubServer.waitFor(() -> "旧密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// The refused change left the stored login password as it was.
		assertEquals("abc123", c.loginPwd);
		old.setText("abc123");
		p.findViewById(R.id.btn_nextStep).performClick();
		StubServer.waitFor(p::isFinishing);
		assertEquals("abc456", c.loginPwd);

		// The gesture row asks for the login password (now the new one) before gesture setup opens.
		resetStatics();
		home.findViewById(R.id.lay_patternPsw).performClick();
		// The dialog's password field is set directly, then its negative button submits it.
		home.etPassword.setText("abc456");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Intent gesture = started(GestureActivity.class);
		// The gesture screen is told this is a change of an existing gesture.
		assertTrue(gesture.getBooleanExtra("isChangeGesturePwd", false));
	}

	@Test
	public void aNewerVersionDotsTheSettingsRowAndAboutOffersItThenChecksAgain() throws Exception {
		// Set before the main screen opens, so its update check finds 1.0.1, newer than the app's
		// 1.0.0.
		UmengUpdateAgent.setLatestVersion("1.0.1");
		MainActivity main = open(MainActivity.class);
		View dot = main.findViewById(R.id.view_hasVersion);
		// The dot on the settings row appears after the check, hence the wait.
		StubServer.waitFor(() -> dot.getVisibility() == View.VISIBLE);
		main.findViewById(R.id.lay_aboutPocket).performClick();
		AboutWalletActivity a = next(AboutWalletActivity.class);
		assertEquals("版本号 1.0.0", text(a, R.id.version));
		assertTrue(a.lay_version.isEnabled());
		a.lay_version.performClick();
		// Runs the queued main-looper work, so the update dialog can show.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing()); // 发现新版本 1.0.1

		UmengUpdateAgent.setLatestVersion(null); // the version withdrawn: the next check finds none
		a.lay_version.performClick();
		// The progress bar shows until the looper runs the check.
		assertEquals(View.VISIBLE, a.progressBar.getVisibility());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, a.progressBar.getVisibility());
		assertEquals(View.VISIBLE, a.view_noVersion.getVisibility());
		// With no newer version found, the row is disabled and the no-version view is shown.
		assertFalse(a.lay_version.isEnabled());

		a.findViewById(R.id.lay_function).performClick();
		Intent guide = started(WelcomeActivity.class);
		assertTrue(guide.getBooleanExtra("Intent_fromWalletToWelcome", false));
		// Opened with this flag, the welcome screen stays open rather than finishing at once.
		assertFalse(open(WelcomeActivity.class, guide).isFinishing());
	}

	@Test
	public void contactUsDialsTheNumberShownAndCopiesTheGroup() throws Exception {
		ContactUsActivity a = open(ContactUsActivity.class);
		a.findViewById(R.id.phoneLay).performClick();
		assertTrue(a.popWindow.isShowing());
		assertEquals("555-0100", a.popcontent.getText().toString());
		a.sureView.performClick();
		assertFalse(a.popWindow.isShowing());
		// Confirming dismisses the popup and starts an ACTION_DIAL intent with a tel: URI for the
		// number shown.
		Intent dial = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:555-0100", dial.getDataString());

		a.findViewById(R.id.qqlay).performClick();
		ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		// The group row copies the group number to the clipboard as the first clip item.
		assertEquals("123456789", cm.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void onlineServiceLoadsItsPageAndSafetyExamOpens() throws Exception {
		OnlineServiceActivity a = open(OnlineServiceActivity.class);
		WebView web = (WebView) a.findViewById(R.id.online_service_webv);
		// Only the start of the URL is checked, so a query the screen adds does not affect the
		// test.
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://chat.fundservice.example/live800/chatClient/chatbox.jsp"));
		assertEquals("在线客服", text(a, R.id.titleView));
		assertFalse(open(SafetyExamActivity.class).isFinishing());
	}

	@Test
	public void feedbackReplyShowsTheDotUntilFeedbackOpens() throws Exception {
		// A reply added before the main screen opens is unread, which lights both the feedback dot
		// and the settings-tab dot.
		new FeedbackAgent(app).getDefaultConversation().addReply(new DevReply("已收到您的意见"));
		MainActivity main = open(MainActivity.class);
		View dot = main.findViewById(R.id.view_yijian_spot);
		StubServer.waitFor(() -> dot.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, main.findViewById(R.id.setup_spot).getVisibility());

		main.findViewById(R.id.lay_feedBack).performClick();
		Intent feedback = started(FeedBackActivity.class);
		// Opening feedback clears the dot at once, along with the unread flag in preferences.
		assertEquals(View.GONE, dot.getVisibility());
		assertFalse(PreferenceCacheUtil.getUnreadUserReplyState(app));
		FeedBackActivity f = open(FeedBackActivity.class, feedback);
		f.findViewById(R.id.btn_back).performClick();
		assertTrue(f.isFinishing());
	}

	@Test
	public void afterALogoutTheRebuiltSettingsPageShowsTheFeedbackDot() throws Exception {
		server.logIn();
		MainActivity main = open(MainActivity.class);
		main.findViewById(R.id.lay_accountMag).performClick();
		AccountManageActivity account = next(AccountManageActivity.class);
		account.findViewById(R.id.btn_outland).performClick();
		account.popWindow.getContentView().findViewById(R.id.sureView).performClick();
		StubServer.waitFor(account::isFinishing);
		main.findViewById(R.id.lay_wallet).performClick(); // the first tab after a logout rebuilds the pages

		// The reply is added only after the pages were rebuilt, so the check is made on the
		// rebuilt settings page.
		new FeedbackAgent(app).getDefaultConversation().addReply(new DevReply("已收到您的意见"));
		main.findViewById(R.id.lay_safe).performClick(); // the settings tab syncs the replies
		StubServer.waitFor(() -> main.findViewById(R.id.setup_spot).getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, main.findViewById(R.id.view_yijian_spot).getVisibility());
	}

	@Test
	public void messageCentreListsTheNewsAndOpensOneAsRead() throws Exception {
		MessageCenterActivity a = open(MessageCenterActivity.class);
		StubServer.waitFor(() -> a.messagesList.size() == 3);
		assertEquals("钱包系统升级公告", a.messagesList.get(0).getMessageTitle());
		// All three messages start unread in preferences.
		assertEquals(3, PreferenceCacheUtil.getMessagesListIsNotReaded(app).size());

		XListView list = (XListView) a.findViewById(R.id.listView);
		// Clicks the first message; the position adds the header count because XListView has
		// header views.
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		Intent detail = started(MessageCenterDetailActivity.class);
		String url = "https://news.walletprovider.example/notice/3.html";
		assertEquals(url, detail.getStringExtra("detailUrl"));
		// Opening a message marks it read, so 3 unread become 2.
		assertEquals(2, PreferenceCacheUtil.getMessagesListIsNotReaded(app).size());
		MessageCenterDetailActivity d = open(MessageCenterDetailActivity.class, detail);
		assertEquals(url, shadowOf((WebView) d.findViewById(R.id.messages_webview)).getLastLoadedUrl());
	}

	@Test
	public void exchangeCodePaysOnceThenIsRefused() throws Exception {
		Store.Customer c = server.logIn();
		DuijiangActivity a = open(DuijiangActivity.class);
		// Entering a code enables the next-step button.
		a.text_duijiang.setText("GFWL2024AB12");
		assertTrue(a.btn_nextStep.isEnabled());
		a.btn_nextStep.performClick();
		StubServer.waitFor(() -> a.popupWindow != null && a.popupWindow.isShowing());
		assertTrue(text(a.popupWindow.getContentView(), R.id.content).contains("8.88"));
		// 10000.00 + 8.88 = 10008.88: the code's amount went into the wallet balance.
		assertEquals(new BigDecimal("10008.88"), c.balance);

		// Dismissed first, so the next wait only succeeds when the second attempt shows the popup
		// again.
		a.popupWindow.dismiss();
		a.btn_nextStep.performClick();
		StubServer.waitFor(() -> a.popupWindow.isShowing());
		assertEquals("该兑换码已被使用", text(a.popupWindow.getContentView(), R.id.content));
		// The refused second use leaves the balance at 10008.88.
		assertEquals(new BigDecimal("10008.88"), c.balance);
	}
}
