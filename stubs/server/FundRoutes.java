/*
 * Stand-in for the wallet's backend server: the endpoints of the fund page: the fund list,
 * the fund on sale, a fund's holdings, buying (from the wallet or by card), the holdings to redeem,
 * redeeming, and the fund names and rule pages that the bill screens ask for. Everything is computed
 * from the seed's "funds" and "ruleUrls" and the customer's balance, cards and holdings (fund code to
 * the money held; a fund's shares are that money at its net value).
 */
package server;

import static server.WalletServer.map;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

class FundRoutes {
	/** The seed's fund with this code, or null. */
	static Map<String, Object> fund(Store st, String code) {
		return st.find("funds", "fund_code", code);
	}

	static String s(Map<String, Object> m, String key) {
		Object v = m.get(key);
		return v == null ? "" : String.valueOf(v);
	}

	static BigDecimal netvalue(Map<String, Object> f) {
		return new BigDecimal(s(f, "netvalue"));
	}

	/** The money as a positive amount with at most two decimals, or null. */
	static BigDecimal amount(String text) {
		String t = String.valueOf(text).trim();
		if (!t.matches("\\d+(\\.\\d{0,2})?")) return null;
		BigDecimal a = new BigDecimal(t);
		return a.signum() > 0 ? a : null;
	}

	/** The customer's card with this trade account, or null. */
	static Map<String, Object> card(Store.Customer c, String tradeAcco) {
		for (Map<String, Object> card : c.cards) {
			if (s(card, "trade_acco").equals(tradeAcco)) return card;
		}
		return null;
	}

	/** The n-th working day (Monday to Friday) after today, as yyyyMMdd. */
	static String workday(int n) {
		return workday(new Date(), n);
	}

	/** The n-th working day (Monday to Friday) after the given day, as yyyyMMdd. */
	static String workday(Date from, int n) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(from);
		while (n > 0) {
			cal.add(Calendar.DATE, 1);
			int d = cal.get(Calendar.DAY_OF_WEEK);
			if (d != Calendar.SATURDAY && d != Calendar.SUNDAY) n--;
		}
		return new SimpleDateFormat("yyyyMMdd").format(cal.getTime());
	}

	/** The day's gain of a holding worth capital after a day's growth such as "0.35%". */
	static BigDecimal dayProfit(BigDecimal capital, Map<String, Object> f) {
		BigDecimal g = new BigDecimal(s(f, "day_growth").replace("%", ""));
		return capital.multiply(g).divide(new BigDecimal(100).add(g), 2, RoundingMode.HALF_UP);
	}

	/**
	 * One holding as nwallet_assets_query's assets entry (all strings). An activity's fund (Baifa) is held
	 * as the money subscribed ("003", trade_balance, no shares yet) until the fund is established, then
	 * as shares ("004").
	 */
	static Map<String, Object> asset(Store st, Map<String, Object> f, BigDecimal held) {
		Map<String, Object> a = st.find("activities", "activity_alias_name", s(f, "fund_code"));
		boolean subscribed = a != null && System.currentTimeMillis() < Long.parseLong(s(a, "fund_establish_time"));
		BigDecimal share = subscribed ? BigDecimal.ZERO.setScale(2) : held.divide(netvalue(f), 2, RoundingMode.HALF_UP);
		BigDecimal profit = dayProfit(held, f);
		return map("fund_code", s(f, "fund_code"), "flag_fund_state", subscribed ? "003" : "004", "fund_share", share.toPlainString(),
				"available_share", share.toPlainString(), "fund_capital", held.setScale(2).toPlainString(), "netvalue", s(f, "netvalue"),
				"netvalue_date", s(f, "netvalue_date"), "day_growth", s(f, "day_growth"),
				"trade_balance", subscribed ? held.setScale(2).toPlainString() : "0.00",
				"last_day_profit", profit.toPlainString(), "year_profit", profit.toPlainString(),
				"year_profit_rate", s(f, "year_profit_rate"));
	}

	/** Buys a fund for the customer: the checks of both pay ways (and Baifa's period), then the holding and the trade. */
	static Object buy(Store st, WalletServer.Req req, boolean fromWallet) {
		Store.Customer c = st.session(req);
		if (c == null) return StartRoutes.retcodeLost();
		Map<String, Object> f = fund(st, req.get("buy_fund_code"));
		Map<String, Object> card = card(c, String.valueOf(req.get("trade_acco")));
		BigDecimal money = amount(String.valueOf(req.get(fromWallet ? "wallet_share" : "money")));
		if (f == null) return map("RETCODE", "1002", "RETMSG", "基金不存在");
		Map<String, Object> closed = BaifaRoutes.closed(st, s(f, "fund_code"));
		if (closed != null) return closed;
		if (card == null) return map("RETCODE", "1003", "RETMSG", "交易账号不存在");
		String shareType = req.params.getOrDefault("buy_share_type", "");
		if (!shareType.isEmpty() && !s(f, "share_type").contains(shareType))
			return map("RETCODE", "1004", "RETMSG", "收费方式不支持");
		if (!c.tradePwd.equals(req.get("trade_pwd"))) return map("RETCODE", "1001", "RETMSG", "交易密码错误");
		if (money == null) return map("RETCODE", "1005", "RETMSG", "申购金额有误");
		if (fromWallet && money.compareTo(c.balance) > 0) return map("RETCODE", "1006", "RETMSG", "钱包余额不足");
		if (!fromWallet && (money.compareTo(new BigDecimal(s(card, "recharge_min"))) < 0
				|| money.compareTo(new BigDecimal(s(card, "recharge_max"))) > 0))
			return map("RETCODE", "1007", "RETMSG", "超出银行卡单笔限额");
		money = money.setScale(2);
		if (fromWallet) c.balance = c.balance.subtract(money);
		BigDecimal held = c.holdings.containsKey(s(f, "fund_code")) ? c.holdings.get(s(f, "fund_code")) : BigDecimal.ZERO;
		c.holdings.put(s(f, "fund_code"), held.add(money));
		Store.Trade t = st.trade(c, "purchase", s(f, "fund_name"), money, "1");
		t.extra.put("fund_code", s(f, "fund_code"));
		t.extra.put("trade_acco", s(card, "trade_acco"));
		t.extra.put("pay", fromWallet ? "wallet" : "card");
		String time = t.time("yyyyMMddHHmmss");
		return map("RETCODE", "0000", "RETMSG", "申购成功", "requestno", t.id, "profit_date", workday(1),
				"available_date", workday(2), fromWallet ? "time" : "request_time", time);
	}

	static void register(WalletServer s) {
		// A page of the list funds: start and limit as the app sends them.
		s.utf8("clientAPI_WLT!fundList.action", (req, st) -> {
			List<Object> page = new ArrayList<Object>();
			int start = Integer.parseInt(req.params.getOrDefault("start", "0"));
			int limit = Integer.parseInt(req.params.getOrDefault("limit", "10"));
			int i = 0;
			for (Map<String, Object> f : st.list("funds")) {
				if (!Boolean.TRUE.equals(f.get("in_list"))) continue;
				if (i >= start && i < start + limit) {
					page.add(map("name", s(f, "fund_name"), "url", s(f, "url"), "detail_name", s(f, "detail_name"),
							"img_url", s(f, "img_url")));
				}
				i++;
			}
			return map("status_code", "0", "description", "查询成功", "fundList", page);
		});
		// The funds on sale (is_work 1 while they are).
		s.utf8("clientAPI_WLT!getPurchaseFundList.action", (req, st) -> {
			List<Object> list = new ArrayList<Object>();
			for (Map<String, Object> f : st.list("funds")) {
				if (!f.containsKey("on_sale")) continue;
				list.add(map("fund_code", s(f, "fund_code"), "fund_name", s(f, "fund_name"), "banner_pic", s(f, "banner_pic"),
						"detail_link", s(f, "detail_link"), "is_work", Boolean.TRUE.equals(f.get("on_sale")) ? 1 : 0,
						"risk_level", s(f, "risk_level"), "share_type", s(f, "share_type")));
			}
			return map("status_code", "0000", "description", "查询成功", "fundList", list);
		});
		// The customer's holding of one fund; no entry when nothing is held.
		s.gbk("1.0/nwallet_assets_query.do", (req, st) -> {
			Store.Customer c = st.session(req);
			if (c == null) return StartRoutes.retcodeLost();
			List<Object> assets = new ArrayList<Object>();
			Map<String, Object> f = fund(st, req.get("fund_code"));
			BigDecimal held = f == null ? null : c.holdings.get(s(f, "fund_code"));
			if (held != null && held.signum() > 0) assets.add(asset(st, f, held));
			return map("RETCODE", "0000", "RETMSG", "查询成功", "assets", assets);
		});
		s.gbk("1.4/nwallet_buy_fund.do", (req, st) -> buy(st, req, true));
		s.gbk("1.0/nwallet_recharge_buy.do", (req, st) -> buy(st, req, false));
		// The holdings that can be redeemed, each on the trade account of the customer's first card.
		s.gbk("1.0/acco_hold.do", (req, st) -> {
			Store.Customer c = st.session(req);
			if (c == null) return StartRoutes.retcodeLost("isLoginOut", "Y");
			List<Object> redeem = new ArrayList<Object>();
			for (Map.Entry<String, BigDecimal> h : c.holdings.entrySet()) {
				Map<String, Object> f = fund(st, h.getKey());
				if (f == null || h.getValue().signum() <= 0 || c.cards.isEmpty()) continue;
				Map<String, Object> card = c.cards.get(0);
				String share = h.getValue().divide(netvalue(f), 2, RoundingMode.HALF_UP).toPlainString();
				redeem.add(map("fund_code", h.getKey(), "fund_type", s(f, "fund_type"), "bankno", s(card, "code"),
						"share_type", s(f, "share_type").substring(0, 1), "trade_acco", s(card, "trade_acco"),
						"net_value", s(f, "netvalue"), "fund_work_date", s(f, "netvalue_date").replace("-", ""),
						"flag_redeem_wallet", "0", "bankIdCode", s(card, "bank_id"), "fund_share", share,
						"dividend_method", "1", "balance", share, "bank_card", s(card, "card_no"),
						"capital_mode", s(card, "capital_mode"), "tuoshou_flag", s(card, "tuoshou_flag"),
						"channel", s(card, "code"), "next_trade_date", workday(1),
						"target_banks", List.of(map("target_bankCardNo", s(card, "card_no"), "target_bankIdCode", s(card, "bank_id"),
								"target_channel", s(card, "code"), "target_code", s(card, "code"),
								"target_trade_acco", s(card, "trade_acco")))));
			}
			return map("RETCODE", "0000", "RETMSG", "查询成功", "isLoginOut", "N", "wallet_balance", c.balance.toPlainString(),
					"redeem_funds", redeem);
		});
		// Redeems shares of a holding; the money goes to the target card.
		s.gbk("1.1/trade_redeem.do", (req, st) -> {
			Store.Customer c = st.session(req);
			if (c == null) return map("description", StartRoutes.LOST, "isLoginOut", "Y");
			Map<String, Object> f = fund(st, req.get("fund_code"));
			BigDecimal held = f == null ? null : c.holdings.get(s(f, "fund_code"));
			BigDecimal share = amount(String.valueOf(req.get("redeem_share")));
			if (!c.tradePwd.equals(req.get("trade_pwd"))) return map("result", "2", "description", "交易密码错误", "isLoginOut", "N");
			if (held == null || card(c, String.valueOf(req.get("src_trade_acco"))) == null)
				return map("result", "2", "description", "没有可赎回的份额", "isLoginOut", "N");
			if (share == null) return map("result", "2", "description", "赎回份额有误", "isLoginOut", "N");
			BigDecimal money = share.multiply(netvalue(f)).setScale(2, RoundingMode.HALF_UP);
			if (money.compareTo(held) > 0) return map("result", "2", "description", "赎回份额超过可用份额", "isLoginOut", "N");
			c.holdings.put(s(f, "fund_code"), held.subtract(money));
			Store.Trade t = st.trade(c, "redeem", s(f, "fund_name"), money, "1");
			t.extra.put("fund_code", s(f, "fund_code"));
			t.extra.put("share", share.toPlainString());
			t.extra.put("target_bank_card", String.valueOf(req.get("target_bank_card")));
			return map("result", "1", "description", "赎回申请已受理", "isLoginOut", "N", "requestno", t.id,
					"request_time", t.time("yyyyMMddHHmmss"), "trade_date", t.time("yyyyMMdd"), "cash_time", workday(3));
		});
		// Fund code to name, for the bill screens.
		s.gbk("1.0/base_fund_info.do", (req, st) -> {
			List<Object> list = new ArrayList<Object>();
			for (Map<String, Object> f : st.list("funds")) {
				list.add(map("fund_code", s(f, "fund_code"), "fund_name", s(f, "fund_name")));
			}
			return map("RETCODE", "0000", "RETMSG", "查询成功", "base_funds", list);
		});
		s.gbk("1.0/fund_info_detail.do", (req, st) -> {
			Map<String, Object> f = fund(st, req.get("fund_code"));
			if (f == null) return map("RETCODE", "0001", "RETMSG", "基金不存在");
			return map("RETCODE", "0000", "RETMSG", "查询成功", "fund_code", s(f, "fund_code"), "fund_name", s(f, "fund_name"),
					"netvalue", s(f, "netvalue"), "netvalue_date", s(f, "netvalue_date"), "day_growth", s(f, "day_growth"),
					"risk_level", s(f, "risk_level"));
		});
		// The rule page of a kind (PRO, MORE, SYS).
		s.utf8("clientAPI_WLT!ruleUrl.action", (req, st) -> {
			Object url = st.obj("ruleUrls").get(req.get("type"));
			return url == null ? map("status_code", "1", "description", "无此规则")
					: map("status_code", "0", "description", "查询成功", "ruleUrl", map("url", url));
		});
	}
}
