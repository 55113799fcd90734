/*
 * Tests withdrawal and the profit history through their screens, with StubServer holding the
 * customer. A withdrawal is typed and then confirmed through the trade-password dialog. The
 * success screen, the server's balance and trades, and the bill's detail row are then checked to
 * agree. The wrong-password test runs a first start, so the refusal text comes from what that
 * start fetched.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.withdraw;

import static com.ixrino.gfwallet.StubServer.open;
import static com.ixrino.gfwallet.StubServer.started;
import static com.ixrino.gfwallet.StubServer.text;
import static com.ixrino.gfwallet.StubServer.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.math.BigDecimal;
import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrino.gfwallet.AppStart;
import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.StubServer;
import com.ixrino.gfwallet.Bill.BillHpActivity;
import com.ixrino.gfwallet.Bill.BillHpDetailActivity;
import com.ixrino.gfwallet.utils.widget.xlistview.XExpandlistview;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;
import com.ixrino.gfwallet.walletsearchandtransaction.deposit.DepositSuccessActivity;
import com.ixrino.gfwallet.walletsearchandtransaction.transactions.ProfitActivity;

import server.Store;

/** Withdraw from the wallet, and the profit history, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
	@Rule
	public StubServer server = new StubServer();

	@Test
	public void withdrawOverTheBalanceIsRefusedAndAPartLowersIt() throws Exception {
		// The logged-in customer starts with a balance of 10000.00.
		Store.Customer c = server.logIn();
		WithDrawHpActivity withdraw = openWithdraw();
		assertEquals("可取出10,000.00元", text(withdraw, R.id.tv_wallet));
		assertEquals("工商银行 尾号 0123", text(withdraw, R.id.text_bankNum));

		// One cent over the balance is refused on the screen before any dialog opens.
		withdrawWith(withdraw, "10000.01");
		assertEquals("取出金额不能大于可取出金额", ShadowToast.getTextOfLatestToast());

		withdrawWith(withdraw, "2500");
		confirmWith("135790");
		Intent success = started(DepositSuccessActivity.class);
		// 10000.00 less the 2500 taken leaves 7500.00.
		assertEquals(new BigDecimal("7500.00"), c.balance);
		assertEquals("withdraw", c.trades.get(0).type);
		DepositSuccessActivity screen = open(DepositSuccessActivity.class, success);
		assertEquals("取出成功！", text(screen, R.id.tvDorW));
		Calendar day = Calendar.getInstance(); // a common withdrawal arrives on the next working day
		// Skips Saturdays and Sundays only. From a Friday it steps to Saturday, then Sunday, and
		// stops on Monday.
		do day.add(Calendar.DATE, 1); while (day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
		String arrival = text(screen, R.id.tvMoney);
		// %tF prints the date as yyyy-MM-dd, and the arrival text starts with it.
		assertTrue(arrival.startsWith(String.format("%tF", day)));

		// the bill's detail of the withdrawal tells the same arrival
		BillHpActivity bill = open(BillHpActivity.class, new Intent(RuntimeEnvironment.getApplication(), BillHpActivity.class)
				.putExtra("type", "account_balance_lay"));
		XExpandlistview rows = (XExpandlistview) bill.findViewById(R.id.bill_list_xlv);
		// Waits until the first group holds exactly the one withdrawal.
		StubServer.waitFor(() -> rows.getExpandableListAdapter() != null && rows.getExpandableListAdapter().getChildrenCount(0) == 1);
		// The child's packed position is turned into the flat list position that a click needs.
		rows.performItemClick(null, rows.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
		// The bill opened the detail screen for a result, and that intent is opened to read the
		// screen.
		BillHpDetailActivity detail = open(BillHpDetailActivity.class, shadowOf(bill).getNextStartedActivityForResult().intent);
		assertEquals(arrival, text(detail, R.id.in_out_time));
	}

	@Test
	public void aWrongTradePasswordIsRefusedWithTheTextTheFirstStartFetched() throws Exception {
		new AppStart().launch(1000, null); // the first start stores the server's refusal texts
		server.logIn();
		WithDrawHpActivity withdraw = openWithdraw();
		withdrawWith(withdraw, "100");
		confirmWith("135791");
		StubServer.waitFor(() -> ShadowToast.showedToast("交易密码错误，请重新输入"));
		// The refused withdrawal leaves the balance at 10000.00.
		assertEquals(new BigDecimal("10000.00"), server.store().customer("11010519491231002X").balance);
	}

	/** As the home's withdraw button opens it, with the first card's bank. */
	private static WithDrawHpActivity openWithdraw() {
		return open(WithDrawHpActivity.class, new Intent(RuntimeEnvironment.getApplication(), WithDrawHpActivity.class)
				.putExtra("fromWithDrawHpToAddBankCard", "002"));
	}

	private static void withdrawWith(WithDrawHpActivity withdraw, String money) {
		type(withdraw, R.id.text_money, money);
		withdraw.findViewById(R.id.btn_nextStep).performClick();
	}

	/** The trade password in the dialog the next step opens, confirmed. */
	private static void confirmWith(String password) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) shadowOf(dialog).getView()).setText(password);
		// Unlike the deposit dialog, this one confirms on the positive button.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void profitHistoryShowsTheStandInsSeries() throws Exception {
		ProfitActivity profit = open(ProfitActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProfitActivity.class)
				.putExtra(ResponseKeys.Intent_profitType, ResponseKeys.typethoudsProfit));
		ListView list = (ListView) profit.findViewById(R.id.listView);
		StubServer.waitFor(() -> list.getAdapter() != null);
		// Seven entries, one for each value in the server's series.
		assertEquals(7, list.getAdapter().getCount());
		// Gives the list a size before a row view is asked of its adapter.
		list.layout(0, 0, 480, 800);
		TextView first = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.profit_persent);
		// The first row shows the first value of the series with four decimals.
		assertEquals("1.1234", first.getText().toString());
	}
}
