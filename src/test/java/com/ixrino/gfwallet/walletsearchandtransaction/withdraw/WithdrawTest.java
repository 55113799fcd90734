package com.ixrino.gfwallet.walletsearchandtransaction.withdraw;

import static com.ixrino.gfwallet.StubServer.open;
import static com.ixrino.gfwallet.StubServer.started;
import static com.ixrino.gfwallet.StubServer.text;
import static com.ixrino.gfwallet.StubServer.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.math.BigDecimal;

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
import android.widget.ListView;
import android.widget.TextView;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.StubServer;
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
		Store.Customer c = server.logIn();
		WithDrawHpActivity withdraw = open(WithDrawHpActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				WithDrawHpActivity.class).putExtra("fromWithDrawHpToAddBankCard", "002"));
		assertEquals("可取出10,000.00元", text(withdraw, R.id.tv_wallet));
		assertEquals("工商银行 尾号 0123", text(withdraw, R.id.text_bankNum));

		withdrawWith(withdraw, "10000.01");
		assertEquals("取出金额不能大于可取出金额", ShadowToast.getTextOfLatestToast());

		withdrawWith(withdraw, "2500");
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) shadowOf(dialog).getView()).setText("135790");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent success = started(DepositSuccessActivity.class);
		assertEquals(new BigDecimal("7500.00"), c.balance);
		assertEquals("withdraw", c.trades.get(0).type);
		DepositSuccessActivity screen = open(DepositSuccessActivity.class, success);
		assertEquals("取出成功！", text(screen, R.id.tvDorW));
	}

	private static void withdrawWith(WithDrawHpActivity withdraw, String money) {
		type(withdraw, R.id.text_money, money);
		withdraw.findViewById(R.id.btn_nextStep).performClick();
	}

	@Test
	public void profitHistoryShowsTheStandInsSeries() throws Exception {
		ProfitActivity profit = open(ProfitActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProfitActivity.class)
				.putExtra(ResponseKeys.Intent_profitType, ResponseKeys.typethoudsProfit));
		ListView list = (ListView) profit.findViewById(R.id.listView);
		StubServer.waitFor(() -> list.getAdapter() != null);
		assertEquals(7, list.getAdapter().getCount());
		list.layout(0, 0, 480, 800);
		TextView first = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.profit_persent);
		assertEquals("1.1234", first.getText().toString());
	}
}
