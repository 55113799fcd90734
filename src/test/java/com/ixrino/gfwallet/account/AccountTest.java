/*
 * Drives the app's account screens under Robolectric, with the StubServer rule answering the app's
 * HTTP requests and keeping customers in a Store that the tests read back. Each test opens a
 * screen with open(), fills fields with type(), clicks, then follows the next screen with next()
 * or inspects the started Intent with started(). waitFor() polls until asynchronous replies reach
 * toasts, the local SQLite tables or preferences. The login tests depend on the seeded customer's
 * identity number and password, and draw() turns cell indices into touch events on the
 * lock-pattern view.
 */
package com.ixrino.gfwallet.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.ixrino.gfwallet.StubServer.next;
import static com.ixrino.gfwallet.StubServer.open;
import static com.ixrino.gfwallet.StubServer.started;
import static com.ixrino.gfwallet.StubServer.text;
import static com.ixrino.gfwallet.StubServer.type;
import static org.robolectric.Shadows.shadowOf;


import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.ixrino.gfwallet.AppStart;
import com.ixrino.gfwallet.MainActivity;
import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.StubServer;
import com.ixrino.gfwallet.account.login.ForgetPasswordActivity;
import com.ixrino.gfwallet.account.login.ForgetPwdWebActivity;
import com.ixrino.gfwallet.account.login.GestureToLogActivity;
import com.ixrino.gfwallet.account.login.LoginActivity;
import com.ixrino.gfwallet.account.login.LoginRemenberAccountActivity;
import com.ixrino.gfwallet.account.register.GestureActivity;
import com.ixrino.gfwallet.account.register.RegisterActivity;
import com.ixrino.gfwallet.account.register.RegisterCodeActivity;
import com.ixrino.gfwallet.account.register.RegisterSetPwdActivity;
import com.ixrino.gfwallet.account.register.RegisterSetPwdStepOneActivity;
import com.ixrino.gfwallet.account.register.RegisterSetPwdStepTwoActivity;
import com.ixrino.gfwallet.dao.bankcard.BankCardDao;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.ninegrid.LockPatternView;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;
import com.ixrino.gfwallet.walletsearchandtransaction.deposit.DepositActivity;

import server.Store;

/** Register, log in, gesture lock and forgot password, each from where the app opens it, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * The rule wraps every test; the tests read what the app sent through server.store() and
	 * server.smsCode().
	 */
	@Rule
	public StubServer server = new StubServer();

	/**
	 * Used both to build Intents and to read the account, card and preference data the flows
	 * write.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void appStarted() {
		StubServer.firstStart(); // the state of a started app, in which these screens open
	}

	@Test
	public void newUserRegistersWithOwnLoginPasswordAndLandsInGestureSetup() throws Exception {
		RegisterActivity register = open(RegisterActivity.class);
		// Typing starts only once the screen shows the bank name taken from the server's reply.
		StubServer.waitFor(() -> "工商银行".equals(text(register, R.id.text_bankCard)));
		type(register, R.id.text_identifyNum, "110101199003070011");
		type(register, R.id.text_name, "李四");
		type(register, R.id.text_bankCardNum, "6222020000001234567");
		type(register, R.id.text_phone, "13900001111");
		// Checks that the four filled fields are enough to enable the next-step button before it
		// is clicked.
		assertTrue(register.findViewById(R.id.btn_nextStep2).isEnabled());
		register.findViewById(R.id.btn_nextStep2).performClick();

		RegisterCodeActivity code = next(RegisterCodeActivity.class);
		// The typed phone number is shown grouped 3-4-4, so 13900001111 becomes 139 0000 1111.
		assertEquals("139 0000 1111", text(code, R.id.text_phone));
		// With the countdown set to 2 and the clock advanced by 2500 ms, the countdown ends
		// without waiting out the whole minute, and the button switches to its resend text.
		code.time = 2; // the minute of the countdown has nearly passed
		AppStart.run(2500);
		assertEquals("点击重发", text(code, R.id.btn_time));
		code.findViewById(R.id.btn_time).performClick();
		StubServer.waitFor(() -> "再次获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
		// After a successful resend the button is disabled again while a new countdown runs.
		assertFalse(code.findViewById(R.id.btn_time).isEnabled());
		// The code is read from the server by phone number, so it is the one issued for the
		// resend.
		type(code, R.id.et_code, server.smsCode("13900001111"));
		code.findViewById(R.id.btn_nextStep).performClick();

		RegisterSetPwdStepOneActivity one = next(RegisterSetPwdStepOneActivity.class);
		type(one, R.id.text_pwd, "135790");
		one.findViewById(R.id.checklay).performClick(); // a login password of its own
		one.findViewById(R.id.btn_nextStep).performClick();

		RegisterSetPwdStepTwoActivity two = next(RegisterSetPwdStepTwoActivity.class);
		type(two, R.id.text_pwd, "log1n#pw");
		two.findViewById(R.id.btn_nextStep).performClick();

		// started() returns the Intent that launched gesture setup; the registration flag in it
		// shows where the user came from.
		Intent gesture = started(GestureActivity.class);
		assertTrue(gesture.getBooleanExtra("fromRegisterToSetLog", false));
		// The Store keys customers by identity number and keeps both passwords exactly as they
		// were typed.
		Store.Customer c = server.store().customer("110101199003070011");
		assertEquals("log1n#pw", c.loginPwd);
		assertEquals("135790", c.tradePwd);
		assertEquals("李四", SqliteAccountDao.getAccount(app).getName());
		// The cards are saved from a later reply, so their count is polled instead of asserted at
		// once.
		StubServer.waitFor(() -> BankCardDao.getBankCardList(app).size() == 1);
	}

	@Test
	public void wrongPasswordIsRefusedWithTheServersMessageThenTheRightOneLogsIn() throws Exception {
		// The extra marks the login screen as opened from the home page for a remembered login.
		Intent intent = new Intent(app, LoginActivity.class).putExtra("Intent_fromHpToRemenberLogin", true);
		LoginActivity login = open(LoginActivity.class, intent);
		type(login, R.id.text_identifyNum, "11010519491231002X");
		type(login, R.id.text_password, "abc999");
		assertTrue(login.findViewById(R.id.btn_login).isEnabled());
		login.findViewById(R.id.btn_login).performClick();
		// The first toast to appear is the server's error text after a fixed prefix.
		StubServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("登录失败：登录密码错误", ShadowToast.getTextOfLatestToast());
		// The failed login writes no current account row.
		assertFalse(SqliteAccountDao.ifExistCurrentAccount(app));

		type(login, R.id.text_password, "abc123");
		login.findViewById(R.id.btn_login).performClick();
		Intent gesture = started(GestureActivity.class);
		assertTrue(gesture.getBooleanExtra(ResponseKeys.isFromLoginToGesture, false));
		// A successful login finishes the login screen as it starts gesture setup.
		assertTrue(login.isFinishing());
		assertEquals("张三", SqliteAccountDao.getAccount(app).getName());
		// The seeded customer has two cards, stored once their own reply arrives.
		StubServer.waitFor(() -> BankCardDao.getBankCardList(app).size() == 2);
	}

	@Test
	public void theCardsAreStoredAlthoughTheLoginScreenIsDestroyedBeforeTheirReply() throws Exception {
		Intent intent = new Intent(app, LoginActivity.class).putExtra("Intent_fromHpToRemenberLogin", true);
		// Built through a controller so the test can take the login screen through pause, stop and
		// destroy itself.
		ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class, intent).setup();
		LoginActivity login = screen.get();
		type(login, R.id.text_identifyNum, "11010519491231002X");
		type(login, R.id.text_password, "abc123");
		login.findViewById(R.id.btn_login).performClick();
		started(GestureActivity.class);
		assertTrue(login.isFinishing());
		screen.pause().stop().destroy(); // as Android does once the gesture screen is up
		// Passing shows the card reply is still stored after the screen that sent the request was
		// destroyed.
		StubServer.waitFor(() -> BankCardDao.getBankCardList(app).size() == 2);
	}

	@Test
	public void gestureIsSetTwiceTheSameAfterLoginAndTheBannerKeepsTheLoginBefore() throws Exception {
		server.store().customer("11010519491231002X").extra.put("last_login", "2026-01-05 09:30:00"); // an earlier login
		// Puts the seeded customer in the logged-in state so the gesture screen has an account to
		// attach the pattern to.
		server.logIn();
		Intent intent = new Intent(app, GestureActivity.class).putExtra(ResponseKeys.isFromLoginToGesture, true)
				.putExtra(ResponseKeys.isFirstLoginJump, true);
		GestureActivity gesture = open(GestureActivity.class, intent);
		LockPatternView lock = gesture.findViewById(R.id.lpv_lock);
		// The first drawing is kept; a different second drawing is refused with the toast below,
		// and a third that matches the first completes setup.
		draw(lock, 0, 1, 2, 5);
		draw(lock, 0, 3, 6, 7); // not the first one
		assertEquals("与第一次绘制不一致，请重新绘制", ShadowToast.getTextOfLatestToast());
		draw(lock, 0, 1, 2, 5);

		// The pattern is stored as the list text of its cell indices.
		assertEquals("[0, 1, 2, 5]", SqliteAccountDao.getAccountGuesture(app));
		assertEquals(MainActivity.class.getName(), started(MainActivity.class).getComponent().getClassName());
		// The action string is matched exactly as the app spells it.
		String banner = "com.ixrino.gfwallet.wakketsearchandtransaction.homepage.lastlogininfo"; // sent on login_info's reply
		StubServer.waitFor(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> banner.equals(i.getAction())));
		// The cached banner text is a fixed label followed by the value placed in the customer's
		// extras above.
		assertEquals("上次登录时间：2026-01-05 09:30:00", PreferenceCacheUtil.getLastLoginInfo(app));
	}

	@Test
	public void fiveWrongGesturesLockTheScreenAndThePasswordLoginAsksForANewGesture() throws Exception {
		// Logs in an account whose saved gesture is the cells 0, 1, 2, 5.
		server.loggedIn("[0, 1, 2, 5]");
		// Stores -1 as the try count before the screen opens; after four wrong drawings the count
		// reads 1, so the screen starts the user with five tries.
		PreferenceCacheUtil.saveGestureLogTimes(-1, app);
		// as SplashHandler opens it for a remembered account with a gesture
		Intent intent = new Intent(app, GestureToLogActivity.class).putExtra("ifFromFirstStartToLog", true)
				.putExtra("isFromBackground", false).putExtra("canShowUpdateDialog", true);
		GestureToLogActivity unlock = open(GestureToLogActivity.class, intent);
		LockPatternView lock = unlock.findViewById(R.id.lpv_lock);
		// Four wrong drawings leave one try, which the toast reports and the preference stores as
		// 1.
		for (int i = 0; i < 4; i++) {
			draw(lock, 0, 3, 6, 7);
		}
		assertEquals("手势密码错误，还可输入1次", ShadowToast.getTextOfLatestToast());
		assertEquals(1, PreferenceCacheUtil.getGestureLogTimes(app));
		// The fifth wrong drawing brings the count to 0, finishes the unlock screen and opens the
		// remembered-account password login.
		draw(lock, 0, 3, 6, 7);

		assertEquals(0, PreferenceCacheUtil.getGestureLogTimes(app));
		assertTrue(unlock.isFinishing());
		LoginRemenberAccountActivity login = next(LoginRemenberAccountActivity.class);
		// locked out: a new start of the gesture screen goes to the password login
		open(GestureToLogActivity.class, intent);
		// With the count at 0, opening the gesture screen again goes straight to the full login
		// screen.
		assertEquals(LoginActivity.class.getName(), started(LoginActivity.class).getComponent().getClassName());

		assertEquals("张三", text(login, R.id.tvName));
		type(login, R.id.text_pwd, "abc12");
		// The shorter password leaves the login button disabled; the full one is then accepted.
		assertFalse(login.findViewById(R.id.btn_login).isEnabled());
		type(login, R.id.text_pwd, "abc123");
		login.findViewById(R.id.btn_login).performClick();
		started(GestureActivity.class);
		// Logging in by password clears the wrong-gesture flag on the account row.
		assertEquals(0, SqliteAccountDao.getAccount(app).getIfWrongGesture());
	}

	@Test
	public void forgotPasswordOffersTheWebPageAndTheServicePhone() throws Exception {
		// Opened without extras, unlike the login tests above.
		LoginActivity login = open(LoginActivity.class);
		login.findViewById(R.id.btn_forgetPwd).performClick();
		ForgetPasswordActivity forget = next(ForgetPasswordActivity.class);

		forget.findViewById(R.id.layPhone).performClick();
		// The call confirmation is a popup window, not a dialog, so it is read from the
		// application shadow.
		android.widget.PopupWindow pop = shadowOf(app).getLatestPopupWindow();
		assertEquals("确定拨打客服电话？", text(pop.getContentView(), R.id.content));
		pop.getContentView().findViewById(R.id.sureView).performClick();
		Intent dial = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// Confirming starts a dial Intent and dismisses the popup.
		assertFalse(pop.isShowing());

		forget.findViewById(R.id.layPage).performClick();
		ForgetPwdWebActivity web = next(ForgetPwdWebActivity.class);
		assertEquals("https://www.walletprovider.example/", shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
	}

	@Test
	public void fastPayWithoutACardSetsTheTradePasswordAndBindsTheCard() throws Exception {
		// loggedIn() returns the Store's customer, whose identity, name and mobile fill the bank
		// check below.
		Store.Customer c = server.loggedIn("[0, 1, 2, 5]");
		// the bank check EnableFastPayBankCardActivity makes before it opens the code screen
		java.util.HashMap<String, String> verify = new java.util.HashMap<String, String>();
		verify.put("identity_type", "0");
		verify.put("identity_num", c.idNo);
		verify.put("user_name", c.name);
		verify.put("mobile_no", c.mobile);
		verify.put("bank_no", "003");
		verify.put("acc_no", "6217000010001234567");
		verify.put("verify_type", "7");
		// A one-element array lets the callback hand the token back to the test thread.
		String[] token = { null };
		// DataParser parses the reply, and the entry under ResponseKeys.data is the token that the
		// code screen needs.
		HttpRequester.requestPostByHttp("1.2/bank_verify.do", verify, (data, id, httpCode) -> token[0] = (String) com.ixrino.gfwallet.utils.DataParser
				.parseBankVerify(data, httpCode, app).get(ResponseKeys.data), R.id.require_bankVerify, app);
		StubServer.waitFor(() -> token[0] != null);

		// These extras mirror what the fast-pay card screen passes; with isFromRegester false the
		// code screen shows the fast-pay title checked below.
		Intent intent = new Intent(app, RegisterCodeActivity.class).putExtra("mobile_no", c.mobile)
				.putExtra(ResponseKeys.isFromRegester, false).putExtra("bank_no", "003").putExtra("acc_no", "6217000010001234567")
				.putExtra("token", token[0]).putExtra("identity_type", "0").putExtra("identity_num", c.idNo)
				.putExtra("user_name", c.name).putExtra("Intent_noBankCardToFastPay", true);
		RegisterCodeActivity code = open(RegisterCodeActivity.class, intent);
		assertEquals("开通快捷支付", text(code, R.id.titleView));
		type(code, R.id.et_code, server.smsCode(c.mobile));
		code.findViewById(R.id.btn_nextStep).performClick();

		RegisterSetPwdActivity pwd = next(RegisterSetPwdActivity.class);
		type(pwd, R.id.text_pwd, "135790");
		type(pwd, R.id.text_pwdagain, "135790");
		pwd.findViewById(R.id.btn_nextStep).performClick();
		// The customer already had two cards, so a third one, at index 2, is the card just bound.
		StubServer.waitFor(() -> c.cards.size() == 3);
		assertEquals("6217000010001234567", c.cards.get(2).get("card_no"));
		// Advances the clock 600 ms before checking that the deposit screen was started.
		AppStart.run(600);
		started(DepositActivity.class);
	}

	/** Draws the cells (0..8, row by row) with one finger. */
	private static void draw(LockPatternView view, int... cells) {
		// Idling the main looper first lets pending layout run, so the view's width and height are
		// its laid-out size.
		shadowOf(Looper.getMainLooper()).idle();
		// Each cell of the 3 by 3 grid takes a third of the width and of the height.
		float w = view.getWidth() / 3f, h = view.getHeight() / 3f;
		long t = SystemClock.uptimeMillis();
		float x = 0, y = 0;
		for (int i = 0; i < cells.length; i++) {
			// Column is index mod 3 and row is index div 3; cell 5 gives column 2 and row 1, so x
			// is 2.5w and y is 1.5h, the centre of the right cell in the middle row.
			x = (cells[i] % 3 + 0.5f) * w;
			y = (cells[i] / 3 + 0.5f) * h;
			// The first point goes down and the rest move, all with one timestamp, so the view
			// sees one continuous stroke.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
		}
		// Lifting at the last point ends the stroke and hands the pattern to the screen.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
	}
}
