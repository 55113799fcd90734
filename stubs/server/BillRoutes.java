/*
 * Stand-in for the wallet's backend server: the endpoints of bills: the bill list of a
 * month (nwallet_query), the daily profit (nwallet_profit) and cancelling a trade (nwallet_rollback).
 * The bill lists the trades the other areas record in the store (Store.trade: "deposit", "withdraw",
 * "purchase", "redeem", "repay", "exchange", ...), mapped here to the app's business codes and trade
 * states. The fund names and rule pages the bill screens ask for are in FundRoutes.
 */
package server;

import static server.WalletServer.map;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

class BillRoutes {
	/** The business codes that bring money into the wallet (the month's income); the rest are its pay. */
	static final List<String> INCOME = Arrays.asList("A00", "036", "098");

	/** The app's business code of a recorded trade, by its type ("exchange" and any other: 098). */
	static String code(Store.Trade t) {
		switch (t.type) {
		case "deposit": return "A00";
		case "withdraw": return "快速取现".equals(t.name) ? "A02" : "A01";
		case "purchase": return "A03";
		case "redeem": return "036";
		case "repay": return "A06";
		default: return "098";
		}
	}

	/** The day a fund trade is confirmed: the first working day after the day it was made. */
	static String confirmDay(Store.Trade t) {
		return FundRoutes.workday(t.time, 1);
	}

	/**
	 * The app's trade state (0 in process, 1 failed, 2 done, 3 partly done, 4 cancelled). The areas
	 * record an accepted trade as "1" (a repayment or fast withdrawal as "2", a common withdrawal as
	 * "0" until it arrives on the next working day); a fund purchase or redemption stays in process
	 * until its confirmation day, everything else is done at once.
	 */
	static String state(Store.Trade t) {
		if (t.state.equals("0") && t.type.equals("withdraw")) return Store.today().compareTo(FundRoutes.workday(t.time, 1)) >= 0 ? "2" : "0";
		if (!t.state.equals("1") && !t.state.equals("2")) return t.state;
		boolean fund = t.type.equals("purchase") || t.type.equals("redeem");
		return fund && Store.today().compareTo(confirmDay(t)) < 0 ? "0" : "2";
	}

	static String s(Object o) {
		return o == null ? "" : String.valueOf(o);
	}

	/** One trade as a trade_list row of nwallet_query (every key the app reads). */
	static Map<String, Object> row(Store.Customer c, Store.Trade t) {
		String code = code(t), state = state(t), amount = t.amount.toPlainString();
		String share = t.extra.containsKey("share") ? s(t.extra.get("share")) : amount;
		boolean cancellable = state.equals("0") && (t.type.equals("purchase") || t.type.equals("redeem"));
		String acco = s(t.extra.containsKey("trade_acco") ? t.extra.get("trade_acco") : t.extra.get("target_trade_acco"));
		Map<String, Object> card = FundRoutes.card(c, acco);
		String cardNo = s(t.extra.containsKey("card_no") ? t.extra.get("card_no") : card == null ? "" : card.get("card_no"));
		String bankName = s(t.extra.containsKey("bank_name") ? t.extra.get("bank_name") : card == null ? "" : card.get("bank_name"));
		boolean fromWallet = "wallet".equals(t.extra.get("pay")) || !code.equals("A00") && !code.equals("A03");
		return map("delegateno", t.id, "busin_code", code, "trade_state", state, "rollback_state", cancellable ? "1" : "0",
				"trade_date", t.time("yyyyMMdd"), "request_time", t.time("yyyy-MM-dd HH:mm:ss"),
				"src_trade_acco", acco, "src_bank_no", card == null ? "" : s(card.get("code")),
				"src_bank_acco", fromWallet ? "" : cardNo, "src_bank_name", fromWallet ? "钱包" : bankName,
				"src_bank_type", fromWallet ? "" : "1", "target_trade_acco", acco,
				"target_bank_no", card == null ? "" : s(card.get("code")), "target_bank_acco", cardNo,
				"target_bank_name", bankName, "target_bank_type", "1",
				"tobank_acco", s(t.extra.get("bank_acc_no")), "tobank_name", t.type.equals("repay") ? t.name : bankName,
				"target_fund_code", s(t.extra.get("fund_code")), "success_money", amount, "success_share", share,
				"request_money", amount, "request_share", share,
				"profit_date", s(t.extra.containsKey("profit_date") ? t.extra.get("profit_date") : confirmDay(t)),
				"available_date", s(t.extra.containsKey("available_date") ? t.extra.get("available_date") : confirmDay(t)),
				"cash_time", s(t.extra.get("cash_time")));
	}

	static void register(WalletServer s) {
		// A page of the customer's trades between date_begin and date_end (yyyyMMdd, one month), newest
		// first, of the business codes asked for (busin_code "A01_A02" etc.; "" for all), and that
		// month's totals over all its trades of those codes (cancelled and failed ones left out).
		s.gbk("1.5/nwallet_query.do", (req, st) -> {
			Store.Customer c = st.session(req);
			if (c == null) return StartRoutes.sessionLost();
			String begin = s(req.get("date_begin")), end = s(req.get("date_end"));
			if (!begin.matches("\\d{8}") || !end.matches("\\d{8}")) return map("errCode", "0001", "errMsg", "查询日期有误");
			String codes = s(req.get("busin_code"));
			List<String> wanted = codes.isEmpty() ? null : Arrays.asList(codes.split("_"));
			int page = Math.max(1, Integer.parseInt(req.params.getOrDefault("page_no", "1")));
			int size = Math.max(1, Integer.parseInt(req.params.getOrDefault("page_size", "20")));
			List<Store.Trade> all = new ArrayList<Store.Trade>();
			BigDecimal income = BigDecimal.ZERO, pay = BigDecimal.ZERO;
			for (Store.Trade t : c.trades) {
				String day = t.time("yyyyMMdd");
				if (day.compareTo(begin) < 0 || day.compareTo(end) > 0) continue;
				if (wanted != null && !wanted.contains(code(t))) continue;
				all.add(0, t);
				String state = state(t);
				if (state.equals("1") || state.equals("4")) continue;
				if (INCOME.contains(code(t))) income = income.add(t.amount);
				else pay = pay.add(t.amount);
			}
			List<Object> rows = new ArrayList<Object>();
			for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) rows.add(row(c, all.get(i)));
			return map("trade_list", rows, "months_list", List.of(map("month", begin.substring(0, 6),
					"income", income.setScale(2).toPlainString(), "pay", pay.setScale(2).toPlainString())));
		});
		// The wallet's profit of each day from date_begin up to the day before date_end (yyyyMMdd),
		// newest first: the balance times the day's yield per ten thousand (the seed's rate_thousands).
		s.gbk("1.4/nwallet_profit.do", (req, st) -> {
			Store.Customer c = st.session(req);
			if (c == null) return StartRoutes.sessionLost();
			SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
			f.setLenient(false);
			Date begin, end;
			try {
				begin = f.parse(s(req.get("date_begin")));
				end = f.parse(s(req.get("date_end")));
			} catch (Exception e) {
				return map("errCode", "0001", "errMsg", "查询日期有误");
			}
			BigDecimal daily = c.balance.multiply(StartRoutes.rateThousands(st)).divide(new BigDecimal(10000), 2, RoundingMode.HALF_UP);
			List<Object> list = new ArrayList<Object>();
			BigDecimal total = BigDecimal.ZERO;
			Calendar cal = Calendar.getInstance();
			cal.setTime(end);
			for (cal.add(Calendar.DATE, -1); !cal.getTime().before(begin) && list.size() < 366; cal.add(Calendar.DATE, -1)) {
				list.add(map("date", f.format(cal.getTime()), "profit", daily.toPlainString()));
				total = total.add(daily);
			}
			return map("period_profit", total, "profit_list", list);
		});
		// Cancels the customer's trade delegateno while it is a fund purchase or redemption still in
		// process, and puts the money back: a purchase's money to the wallet (when it was paid from
		// it) and out of the holding, a redemption's shares back into the holding. result 1: done, 2: refused
		// (the parser reads nothing else: an unknown session is refused with result 2 too).
		s.gbk("1.4/nwallet_rollback.do", (req, st) -> {
			Store.Customer c = st.session(req);
			if (c == null) return map("result", 2, "errCode", "0004", "errMsg", StartRoutes.LOST);
			for (Store.Trade t : c.trades) {
				if (!t.id.equals(req.get("delegateno"))) continue;
				if (!"1".equals(row(c, t).get("rollback_state"))) return map("result", 2);
				String fund = s(t.extra.get("fund_code"));
				BigDecimal held = c.holdings.containsKey(fund) ? c.holdings.get(fund) : BigDecimal.ZERO;
				if (t.type.equals("purchase")) {
					if ("wallet".equals(t.extra.get("pay"))) c.balance = c.balance.add(t.amount);
					if (held.compareTo(t.amount) > 0) c.holdings.put(fund, held.subtract(t.amount));
					else c.holdings.remove(fund);
				} else {
					c.holdings.put(fund, held.add(t.amount));
				}
				t.state = "4";
				return map("result", 1);
			}
			return map("result", 2);
		});
	}
}
