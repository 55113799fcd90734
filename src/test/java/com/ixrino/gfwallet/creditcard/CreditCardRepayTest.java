/*
 * Runs the credit-card repayment screens against the stub server and checks both what they show
 * and what the Store customer holds afterwards: balance, trades and card maps. Before each test
 * the seeded customer is logged in and the wallet figures request is run through DataParser, so
 * the screens have a balance to show. savedCard() puts a card into the customer's extras in the
 * server's own field names, confirmPassword() fills and confirms the trade-password dialog, and
 * firstRow() builds the first data row of the repayment home's list. Most waits poll the screens,
 * because the replies arrive asynchronously.
 */
package com.ixrino.gfwallet.creditcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.ixrino.gfwallet.StubServer.next;
import static com.ixrino.gfwallet.StubServer.open;
import static com.ixrino.gfwallet.StubServer.started;
import static com.ixrino.gfwallet.StubServer.text;
import static com.ixrino.gfwallet.StubServer.type;

import java.math.BigDecimal;
import java.util.ArrayList;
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
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.StubServer;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.life.CreditCardRepayActivity;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.DictCache;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;

import server.Store;

/** Credit-card repayment against the stand-in: first repayment, repaying a saved card, managing a card, the records. */
@RunWith(RobolectricTestRunner.class)
public class CreditCardRepayTest {
	/**
	 * The rule wraps every test and gives server.store() and logIn() their data.
	 */
	@Rule
	public StubServer server = new StubServer();

	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * The customer returned by logIn(), shared by savedCard() and read back by the assertions.
	 */
	private Store.Customer c;

	/** Logs the seeded customer in and fetches the wallet figures, as the login and the home page do. */
	@Before
	public void login() throws Exception {
		c = server.logIn();
		c.extra.put("repay_open", true);
		// A one-element array lets the callback mark completion for waitFor().
		final boolean[] done = { false };
		HashMap<String, String> q = new HashMap<String, String>();
		// The request carries the session id from the account row that logIn() wrote.
		q.put("session_id", SqliteAccountDao.getAccount(app).getSessionid());
		HttpRequester.requestPostByHttp("1.4/nwallet_personal.do", q, (data, id, code) -> {
			// The parser is given the customer's identity number along with the reply.
			DataParser.parsenNwalletPersonal(data, code, c.idNo, app);
			done[0] = true;
		}, R.id.require_nwallet_personal, app);
		StubServer.waitFor(() -> done[0]);
	}

	/** A card the customer added earlier, as the stand-in keeps it. */
	@SuppressWarnings("unchecked")
	private void savedCard() {
		Map<String, Object> card = new HashMap<String, Object>();
		// Alternating key and value pairs, copied by the loop below in steps of two; the keys keep
		// the server's spelling.
		String[] kv = { "bank_no", "003", "bank_name", "建设银行", "accunt_name", "张三", "is_credit_card", "1",
				"accunt_no_id", "CC002X0001", "bank_acc_no", "4367421234567890", "add_date", "20250101", "ruuse_state", "P",
				"note_use", "0", "nid", "", "note_state", "P", "note_date", "", "note_cycle", "", "if_expire", "0" };
		for (int i = 0; i < kv.length; i += 2) card.put(kv[i], kv[i + 1]);
		List<Map<String, Object>> cards = new ArrayList<Map<String, Object>>();
		cards.add(card);
		c.extra.put("credit_cards", cards);
		c.extra.put("credit_seq", 1);
	}

	/** Types the trade password into the screen's password dialog and confirms it. */
	private static void confirmPassword(EditText field) {
		// The field must be the screen's password_edit; on this dialog the negative button is the
		// one that confirms.
		field.setText("135790");
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
	}

	/** The row of the repayment home's card list at position 0, as the list draws it. */
	private static View firstRow(Activity list) throws Exception {
		ListView lv = (ListView) list.findViewById(R.id.credit_card_list_xlv);
		// The adapter counts headers and footers too, so a data row exists only when the count is
		// larger than both together.
		StubServer.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > lv.getHeaderViewsCount() + lv.getFooterViewsCount());
		// Builds the row at the first position after the headers through the adapter, not from the
		// views already on screen.
		return lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
	}

	@Test
	public void firstRepaymentOf300ToANewCardLowersTheBalanceAndShowsInTheCardsRecords() throws Exception {
		CreditCardFirstPaymentActivity first = open(CreditCardFirstPaymentActivity.class);
		// Waits for the balance and both bank dictionaries, so the bank name and arrival time can
		// be filled in as the card number is entered.
		StubServer.waitFor(() -> text(first, R.id.available_money).equals("10,000.00元")
				&& DictCache.getBaseIssueBankDataHM(app) != null && DictCache.getBaseIssueBankAndComeDate(app) != null);
		EditText cardNo = (EditText) first.findViewById(R.id.text_card_no);
		// Appends one character at a time, so the field gets each keystroke as its own change, as
		// with real typing.
		for (char ch : "6225081234567890".toCharArray()) cardNo.append(String.valueOf(ch));
		assertEquals("工商银行", text(first, R.id.text_bankCard));
		assertEquals("当日到账", text(first, R.id.text_comeDate));
		type(first, R.id.pay_amount, "300");
		assertTrue(first.btn_nextStep2.isEnabled());
		first.btn_nextStep2.performClick();

		CreditCardFirstPaymentConfirmActivity confirm = next(CreditCardFirstPaymentConfirmActivity.class);
		// The bank name followed by the last four digits of 6225081234567890, which are 7890.
		assertEquals("工商银行7890", text(confirm, R.id.bank_name_last_code));
		confirm.findViewById(R.id.btn_nextStep2).performClick();
		confirmPassword(confirm.password_edit);
		Intent success = started(CreditCardPaymentSuccessActivity.class);
		// 10000.00 minus 300 gives 9700.00; BigDecimal.equals also compares scale, so the balance
		// has to carry two decimals.
		assertEquals(new BigDecimal("9700.00"), c.balance);

		// The success screen is created from the Intent that the confirm screen started.
		CreditCardPaymentSuccessActivity done = open(CreditCardPaymentSuccessActivity.class, success);
		done.findViewById(R.id.btn_nextStep2).performClick();
		CreditCardTranscationActivity records = next(CreditCardTranscationActivity.class);
		ExpandableListView list = (ExpandableListView) records.findViewById(R.id.credit_transction_list_xlv);
		// One group with one child means exactly one repayment record.
		StubServer.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1
				&& list.getExpandableListAdapter().getChildrenCount(0) == 1);
		View row = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
		assertEquals("-300.00", text(row, R.id.credit_amount_tv));
		assertEquals("7890", text(row, R.id.bank_last_code_tv));
		// The new card is now the first entry of the Store's card list, with note_state A.
		assertEquals("A", ((List<Map<String, Object>>) c.extra.get("credit_cards")).get(0).get("note_state"));
	}

	@Test
	public void repayingASavedCardTakesTheAmountFromTheWallet() throws Exception {
		savedCard();
		CreditCardRepayActivity home = open(CreditCardRepayActivity.class);
		StubServer.waitFor(() -> DictCache.getBaseIssueBankAndComeDate(app) != null); // the home's arrival-time dictionary
		firstRow(home).findViewById(R.id.now_pament_text).performClick();

		CreditCardPaymentActivity pay = next(CreditCardPaymentActivity.class);
		// The saved card shows next-day arrival, unlike the new card in the first-payment test.
		assertEquals("次日到账", text(pay, R.id.text_comeDate));
		StubServer.waitFor(() -> text(pay, R.id.available_money).equals("10,000.00元"));
		type(pay, R.id.pay_amount, "200");
		pay.findViewById(R.id.btn_nextStep2).performClick();
		confirmPassword(pay.password_edit);
		Intent success = started(CreditCardPaymentSuccessActivity.class);
		assertEquals("2", success.getStringExtra("payTimesState"));
		// 10000.00 minus 200 gives 9800.00.
		assertEquals(new BigDecimal("9800.00"), c.balance);
		// The newest trade in the Store is the repayment.
		assertEquals("repay", c.trades.get(c.trades.size() - 1).type);
	}

	@Test
	public void managingACardSetsItsReminderAndDeletingItRemovesItFromTheList() throws Exception {
		savedCard();
		// a second visit: the card is in the app's local list by now
		firstRow(open(CreditCardRepayActivity.class));
		// Built through a controller so it can be paused during the deletion and resumed
		// afterwards.
		ActivityController<CreditCardRepayActivity> home = Robolectric.buildActivity(CreditCardRepayActivity.class).setup();
		firstRow(home.get()).findViewById(R.id.lay_card_manage_text).performClick();

		CreditCardManageActivity manage = next(CreditCardManageActivity.class);
		// Turning the reminder switch on sets the Store card's note_state to A and shows its
		// control layout.
		manage.findViewById(R.id.mySwitchButton1).performClick();
		@SuppressWarnings("unchecked")
		Map<String, Object> card = ((List<Map<String, Object>>) c.extra.get("credit_cards")).get(0);
		StubServer.waitFor(() -> "A".equals(card.get("note_state")));
		assertEquals(View.VISIBLE, manage.findViewById(R.id.lay_control).getVisibility());

		// Pausing the home first lets the resume below show what the deletion left.
		home.pause();
		manage.findViewById(R.id.btn_dele_credit_card).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		StubServer.waitFor(manage::isFinishing);
		assertTrue(((List<?>) c.extra.get("credit_cards")).isEmpty());
		// Deleting also drops the cached card list for this identity number.
		assertNull(PreferenceCacheUtil.getCreditCardList(c.idNo, app));

		home.resume();
		// With no cards left the home shows the add-card layout and hides the list.
		StubServer.waitFor(() -> home.get().findViewById(R.id.first_add_creditcard_lay).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, home.get().findViewById(R.id.credit_card_list_xlv).getVisibility());
	}
}
