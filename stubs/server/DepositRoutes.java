/*
 * Stand-in for the wallet's backend server: the endpoints of deposit, fast pay, adding a bank card.
 * A deposit (nwallet_recharge) takes the money from a bound withhold card within that card's limits
 * and raises the wallet balance. Fast pay and adding a card use AccountRoutes' acco_register_banks,
 * bank_verify, base_authcode_verify and acco_add_bank; nwallet_channel is in StartRoutes and
 * nwallet_recharge_buy in FundRoutes.
 */
package server;

import static server.WalletServer.map;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class DepositRoutes {
	static void register(WalletServer s) {
		// result "1": done; "2": refused; the exact text "交易密码错误！" for a wrong trade password;
		// any other text is shown to the customer as it is.
		s.gbk("1.4/nwallet_recharge.do", (req, st) -> {
			Store.Customer c = st.session(req);
			if (c == null) return StartRoutes.sessionLost();
			Map<String, Object> card = FundRoutes.card(c, String.valueOf(req.get("trade_acco")));
			if (card == null || !"1".equals(card.get("support_withhold"))) return map("result", "2");
			if (c.tradePwd == null || !c.tradePwd.equals(req.get("trade_pwd"))) return map("result", "交易密码错误！");
			BigDecimal money = FundRoutes.amount(String.valueOf(req.get("money")));
			if (money == null) return map("result", "2");
			BigDecimal min = new BigDecimal(String.valueOf(card.get("recharge_min")));
			BigDecimal max = new BigDecimal(String.valueOf(card.get("recharge_max")));
			if (money.compareTo(min) < 0 || money.compareTo(max) > 0) {
				return map("result", "存入金额超出该银行卡限额（每笔" + Store.money(min) + "元至" + Store.money(max) + "元）");
			}
			c.balance = c.balance.add(money);
			Store.Trade t = st.trade(c, "deposit", "存入", Store.money(money), "1");
			t.extra.put("trade_acco", card.get("trade_acco"));
			t.extra.put("bank_name", card.get("bank_name"));
			t.extra.put("card_no", card.get("card_no"));
			String profit = FundRoutes.workday(1), view = FundRoutes.workday(2);
			t.extra.put("profit_date", profit);
			t.extra.put("available_date", profit);
			return map("result", "1", "profit_date", profit, "available_date", profit,
					"profit_view_date", view.substring(0, 4) + "-" + view.substring(4, 6) + "-" + view.substring(6));
		});

		// The next workday_count working days (Monday to Friday) after today.
		s.gbk("base_workday", (req, st) -> {
			int n;
			try {
				n = Integer.parseInt(req.get("workday_count"));
			} catch (Exception e) {
				n = 0;
			}
			List<Object> days = new ArrayList<Object>();
			for (int i = 1; i <= n && i <= 31; i++) days.add(FundRoutes.workday(i));
			return map("workday_now", Store.today(), "workday_list", days);
		});

		// The balance plan: it needs a 工商银行 card (the trust is signed in that bank's web banking);
		// the plan itself, once made, is kept in the customer's extra "balance_plan" (BalancePlanRoutes).
		s.gbk("1.5/balance_query.do", (req, st) -> {
			Store.Customer c = st.session(req);
			if (c == null) return StartRoutes.retcodeLost();
			boolean icbc = false;
			for (Map<String, Object> card : c.cards) {
				if (String.valueOf(card.get("bank_name")).contains("工商银行")) icbc = true;
			}
			Object plan = c.extra.get("balance_plan");
			List<Object> list = new ArrayList<Object>();
			if (plan != null) list.add(BalancePlanRoutes.row(c));
			return map("RETCODE", "0000", "RETMSG", "查询成功", "trust_state", icbc && !Boolean.FALSE.equals(c.extra.get("balance_signed")) ? 1 : 0,
					"protocol_state", plan == null ? 0 : 1, "balance_list", list);
		});
	}
}
