/*
 * Stand-in for the wallet's backend server: the endpoints of withdraw and the profit history.
 */
package server;

import static server.WalletServer.map;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

class WithdrawRoutes {
	static void register(WalletServer s) {
		// Pays out of the wallet balance, through one of the customer's cards (trade_acco; a fast
		// withdrawal only where that card allows it), to one of the customer's cards (target_trade_acco).
		// A refusal is a text: the parser reads any other number than 1 as nothing.
		s.gbk("1.4/nwallet_redeem.do", (req, st) -> {
			Store.Customer c = st.session(req);
			if (c == null) return StartRoutes.sessionLost();
			if (!String.valueOf(c.tradePwd).equals(req.get("trade_pwd"))) return map("result", "交易密码错误");
			Map<String, Object> card = FundRoutes.card(c, String.valueOf(req.get("trade_acco")));
			boolean fast = "A02".equals(req.get("busin_code"));
			if (card == null || FundRoutes.card(c, String.valueOf(req.get("target_trade_acco"))) == null
					|| fast && !"1".equals(card.get("support_redeemf"))) {
				return map("result", "取现银行卡有误");
			}
			BigDecimal money = FundRoutes.amount(req.get("money"));
			if (money == null) return map("result", "取现金额有误");
			if (money.compareTo(c.balance) > 0) return map("result", "可取出金额不足");
			money = Store.money(money);
			c.balance = c.balance.subtract(money);
			Store.Trade t = st.trade(c, "withdraw", fast ? "快速取现" : "取现", money, fast ? "2" : "0");
			// a fast withdrawal arrives at once, a common one on the next working day
			String arrive = (fast ? t.time("yyyyMMdd") : FundRoutes.workday(t.time, 1)) + t.time("HHmmss");
			t.extra.put("target_trade_acco", req.get("target_trade_acco"));
			t.extra.put("cash_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new SimpleDateFormat("yyyyMMddHHmmss").parse(arrive)));
			return map("result", "1", "cash_time", arrive);
		});
		// The wallet's history: each day's yield per ten thousand from the seed, newest first, with the
		// seven-day annualised rate over that day and the six before it, and the net values of the
		// wallet's fund (the seed's "funds" entry of account.wallet_fund_code).
		s.gbk("1.4/fund_more_netvalue.do", (req, st) -> {
			@SuppressWarnings("unchecked")
			List<Object> daily = (List<Object>) st.obj("wallet").get("daily_profit_history");
			Map<String, Object> fund = FundRoutes.fund(st, String.valueOf(st.obj("account").get("wallet_fund_code")));
			List<Object> rows = new ArrayList<Object>();
			Calendar day = Calendar.getInstance();
			for (int i = 0; i + 7 <= daily.size(); i++) {
				day.add(Calendar.DATE, -1);
				BigDecimal week = BigDecimal.ZERO;
				for (int j = i; j < i + 7; j++) week = week.add(new BigDecimal(String.valueOf(daily.get(j))));
				BigDecimal rate = week.multiply(new BigDecimal(365)).divide(new BigDecimal(7 * 100), 3, BigDecimal.ROUND_HALF_UP);
				rows.add(map("weekly_profit_rate", rate.toPlainString(), "daily_profit", String.valueOf(daily.get(i)),
						"net_value_total", FundRoutes.s(fund, "netvalue_total"), "net_value", FundRoutes.s(fund, "netvalue"),
						"net_value_date", new SimpleDateFormat("yyyy-MM-dd").format(day.getTime())));
			}
			return map("fund_net_values", rows);
		});
	}
}
