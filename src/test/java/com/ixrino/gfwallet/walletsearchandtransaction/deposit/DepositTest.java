/*
 * Runs the deposit flows screen by screen against StubServer, a JUnit rule that each test logs
 * into first. The server's Store.Customer is then read back to check balances, trades and bound
 * cards. Screens are opened with open, and the following one is taken with next or started. Text
 * is typed and buttons are clicked as a user would. The pay and pickBank helpers hold the dialog
 * and bank-picker steps that several tests share.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.deposit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.ixrino.gfwallet.StubServer.next;
import static com.ixrino.gfwallet.StubServer.open;
import static com.ixrino.gfwallet.StubServer.ready;
import static com.ixrino.gfwallet.StubServer.started;
import static com.ixrino.gfwallet.StubServer.text;
import static com.ixrino.gfwallet.StubServer.type;
import static org.robolectric.Shadows.shadowOf;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.ixrino.gfwallet.AppStart;
import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.ServiceAgreementActivity;
import com.ixrino.gfwallet.StubServer;
import com.ixrino.gfwallet.account.register.RegisterCodeActivity;
import com.ixrino.gfwallet.walletsearchandtransaction.addabankcard.AddBankCardActivity;
import com.ixrino.gfwallet.walletsearchandtransaction.addabankcard.AddBankCardCodeActivity;
import com.ixrino.gfwallet.walletsearchandtransaction.financebalance.FbBeginActivity;
import com.ixrino.gfwallet.walletsearchandtransaction.homepage.WalletHpFragment;

import server.Store;

/** Deposit, fast pay, adding a bank card and the agreement pages, each from its screen, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DepositTest {
	/**
	 * A rule, so a fresh StubServer is set up around each test.
	 */
	@Rule
	public StubServer server = new StubServer();

	private final android.app.Application app = RuntimeEnvironment.getApplication();
	/**
	 * The logged-in customer as the server holds it. Tests change its cards and read back its
	 * balance and trades.
	 */
	private Store.Customer c;

	@Before
	public void logIn() throws Exception {
		c = server.logIn(); // through the login screen, which also stores the card
	}

	@Test
	public void depositOverTheCardLimitOrWithAWrongPasswordIsRefusedAndOneOf100RaisesTheBalance() throws Exception {
		// Reset first, since the flag is static. The later check then proves that the success
		// screen's button set it.
		WalletHpFragment.freshData = false;
		DepositActivity deposit = open(DepositActivity.class);
		assertEquals("工商银行", text(deposit, R.id.text_bankName));
		// The profit-flow row only shows once the screen's data has arrived, so buttons are
		// clicked after that.
		StubServer.waitFor(() -> deposit.findViewById(R.id.lay_profitflow).getVisibility() == View.VISIBLE);
		ready(DepositActivity.class);
		deposit.findViewById(R.id.btnLicai).performClick(); // the balance plan, not yet made, on the 工商银行 card
		assertEquals("T0001", started(FbBeginActivity.class).getStringExtra("trade_acco"));

		pay(deposit, "60000", "135790"); // the card takes at most 50000 a time
		// 60000 is above the 50000 ceiling, so the refusal comes back as a toast and nothing is
		// charged.
		StubServer.waitFor(() -> ShadowToast.showedToast("存入金额超出该银行卡限额（每笔1.00元至50000.00元）"));
		pay(deposit, "100", "135791");
		// The same amount path with a wrong password is refused too.
		StubServer.waitFor(() -> ShadowToast.showedToast("密码输入错误！"));
		// Both refusals leave the seed balance untouched and record no trade.
		assertEquals(new BigDecimal("10000.00"), c.balance);
		assertTrue(c.trades.isEmpty());

		pay(deposit, "100", "135790");
		// Only the right password reaches the success screen, and the deposit screen closes behind
		// it.
		DepositSuccessActivity success = next(DepositSuccessActivity.class);
		assertTrue(deposit.isFinishing());
		// 10000.00 plus the 100 deposited gives 10100.00, kept to two decimals.
		assertEquals(new BigDecimal("10100.00"), c.balance);
		// The newest trade is the last one in the list.
		Store.Trade t = c.trades.get(c.trades.size() - 1);
		assertEquals("deposit", t.type);
		assertEquals(new BigDecimal("100.00"), t.amount);
		assertEquals("存入成功！", text(success, R.id.tvDorW));
		assertEquals("您已成功存入100.00元", text(success, R.id.tv_dpsu_money));
		success.findViewById(R.id.btn_konw).performClick();
		// The success button sets the home page's static freshData flag before it closes.
		assertTrue(WalletHpFragment.freshData);
		assertTrue(success.isFinishing());
	}

	@Test
	public void fastPayTurnsOnForTheCustomersCardWithoutItAndOpensTheDeposit() throws Exception {
		c.cards.get(0).put("support_withhold", "0"); // a card the wallet cannot take money from
		DepositEnableFastPayActivity intro = open(DepositEnableFastPayActivity.class,
				new Intent(app, DepositEnableFastPayActivity.class).putExtra("Intent_haveBankCardToFastPay", true));
		assertEquals("存入", text(intro, R.id.titleView));
		intro.findViewById(R.id.btn_login).performClick();

		EnableFastPayBankCardActivity bank = next(EnableFastPayBankCardActivity.class);
		StubServer.waitFor(() -> "工商银行".equals(text(bank, R.id.text_bancard)));
		// Row 3 of the picker, scrolled to the top and confirmed, replaces the default bank.
		pickBank(bank, R.id.lay_bankcard, 3);
		assertEquals("招商银行", text(bank, R.id.text_bancard));
		type(bank, R.id.text_bankCardNum, (String) c.cards.get(1).get("card_no")); // the seed's card without fast pay
		type(bank, R.id.text_phone, c.mobile);
		bank.findViewById(R.id.btn_nextStep).performClick();

		RegisterCodeActivity code = next(RegisterCodeActivity.class);
		// The code is read from the server for the customer's mobile, as the SMS would carry it.
		type(code, R.id.et_code, server.smsCode(c.mobile));
		code.findViewById(R.id.btn_nextStep).performClick();
		// Binding turns the flag on for the existing card in place rather than adding a card, so
		// the count stays at two.
		StubServer.waitFor(() -> "1".equals(c.cards.get(1).get("support_withhold")));
		assertEquals(2, c.cards.size());
		AppStart.run(600); // the code screen opens the deposit half a second after the binding
		started(DepositActivity.class);
	}

	@Test
	public void aCardAddedFromTheDepositPickerIsBound() throws Exception {
		DepositActivity deposit = open(DepositActivity.class);
		pickBank(deposit, R.id.lay_bank, 1); // the row after the cards: 添加银行卡
		Intent toAdd = started(AddBankCardActivity.class);

		// started returned the intent that the deposit screen launched. Opening it gives the add
		// screen the same extras.
		AddBankCardActivity add = open(AddBankCardActivity.class, toAdd);
		assertEquals("添加银行卡", text(add, R.id.titleView));
		StubServer.waitFor(() -> "工商银行".equals(text(add, R.id.text_bancard)));
		pickBank(add, R.id.lay_bankcard, 2);
		assertEquals("农业银行", text(add, R.id.text_bancard));
		type(add, R.id.text_bankCardNum, "6228480010001234567");
		type(add, R.id.text_phone, c.mobile);
		ready(AddBankCardActivity.class);
		add.findViewById(R.id.btn_nextStep).performClick();

		AddBankCardCodeActivity code = next(AddBankCardCodeActivity.class);
		type(code, R.id.et_code, server.smsCode(c.mobile));
		code.findViewById(R.id.btn_nextStep).performClick();
		// The code screen closes once binding succeeds, and only then is the new card in the
		// store.
		StubServer.waitFor(code::isFinishing);
		// The two seeded cards plus the one just added.
		assertEquals(3, c.cards.size());
		assertEquals("6228480010001234567", c.cards.get(2).get("card_no"));
	}

	@Test
	public void aCardTheStandInRefusesKeepsTheCodeScreenOpen() throws Exception {
		DepositActivity deposit = open(DepositActivity.class);
		pickBank(deposit, R.id.lay_bank, 1); // 添加银行卡
		AddBankCardActivity add = next(AddBankCardActivity.class);
		StubServer.waitFor(() -> "工商银行".equals(text(add, R.id.text_bancard))); // the customer has a 工商银行 card already
		// A card number at the bank where the customer already has a card.
		type(add, R.id.text_bankCardNum, "6222020000001234567");
		type(add, R.id.text_phone, c.mobile);
		ready(AddBankCardActivity.class);
		add.findViewById(R.id.btn_nextStep).performClick();

		AddBankCardCodeActivity code = next(AddBankCardCodeActivity.class);
		type(code, R.id.et_code, server.smsCode(c.mobile));
		code.findViewById(R.id.btn_nextStep).performClick();
		// The server refuses a second card on the same channel with this toast.
		StubServer.waitFor(() -> ShadowToast.showedToast("已有该渠道支付卡"));
		// On refusal the code screen stays open.
		assertFalse(code.isFinishing());
		assertNotEquals(7, shadowOf(code).getResultCode());
		// No card was added.
		assertEquals(2, c.cards.size());
	}

	@Test
	public void theAgreementPagesLoadTheirAddresses() throws Exception {
		EnableFastPayBankCardActivity bank = open(EnableFastPayBankCardActivity.class);
		bank.findViewById(R.id.vProtocal).performClick();
		ProtocalActivity protocol = next(ProtocalActivity.class);
		// The bank-card agreement is a local asset loaded into the WebView.
		assertEquals("file:///android_asset/protacal_bankcard.html", shadowOf((WebView) protocol.findViewById(R.id.wvProtocal)).getLastLoadedUrl());
		// getLastLoadedUrl only records the address, so the asset itself is opened to prove that
		// it ships with the app.
		assertNotNull(app.getAssets().open("protacal_bankcard.html"));

		ServiceAgreementActivity agreement = open(ServiceAgreementActivity.class);
		assertEquals("服务协议", text(agreement, R.id.titleView));
		// This page is loaded from a remote address instead.
		assertEquals("http://www.fund-company.example/html/app/xc/ksfwxy.html",
				shadowOf((WebView) agreement.findViewById(R.id.online_service_webv)).getLastLoadedUrl());
	}

	/** Amount, next, the trade password in the dialog, confirm. */
	private static void pay(DepositActivity deposit, String money, String password) throws Exception {
		ready(DepositActivity.class);
		type(deposit, R.id.text_money, money);
		deposit.findViewById(R.id.btn_nextStep).performClick();
		// The dialog that the next step just opened.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The password box is reached through the activity's field, and it must be filled before
		// the button is pressed.
		deposit.etPassword.setText(password);
		// In this dialog the confirm action sits on the negative button.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
	}

	/** Opens the bank picker from the row, scrolls the given row to the top and confirms. */
	private static void pickBank(Activity screen, int row, int top) throws Exception {
		ready(screen.getClass());
		screen.findViewById(row).performClick();
		// StubServer handles the picker: it scrolls row top to the top and confirms.
		StubServer.pick(top);
	}
}
