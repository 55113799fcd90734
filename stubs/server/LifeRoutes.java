/*
 * Stand-in for the wallet's backend server: the endpoints of the Life page and credit-card repayment.
 * Seed data under "creditBanks" (the banks a repayment can go to, with their arrival text; "不支持" blocks
 * paying) and "cardBins" (card BIN to bank_no). Each customer keeps, in extra, "repay_open" (the repayment
 * service is open), "credit_cards" (the card_list rows of repay_card_list) and "credit_seq" (the last id given).
 * A repayment takes the money from the wallet balance and is a trade "repay" (busin_code A06), which the
 * card's records (repay_record) and the bill list read. The Life page's game info is in StartRoutes.
 */
package server;

import static server.WalletServer.map;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class LifeRoutes {
	static final String MERCHANTS = "007";

	static Map<String, Object> error(String code, String msg) {
		return map("errCode", code, "errMsg", msg);
	}

	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> cards(Store.Customer c) {
		Object cards = c.extra.get("credit_cards");
		if (cards == null) {
			cards = new ArrayList<Map<String, Object>>();
			c.extra.put("credit_cards", cards);
		}
		return (List<Map<String, Object>>) cards;
	}

	/** The customer's card whose key has the value, or null. */
	static Map<String, Object> card(Store.Customer c, String key, String value) {
		for (Map<String, Object> card : cards(c)) {
			if (String.valueOf(card.get(key)).equals(value)) return card;
		}
		return null;
	}

	static Map<String, Object> bank(Store st, String bankNo) {
		return st.find("creditBanks", "bank_no", bankNo);
	}

	static boolean open(Store.Customer c) {
		return Boolean.TRUE.equals(c.extra.get("repay_open"));
	}

	static String nextId(Store.Customer c, String prefix) {
		int seq = c.extra.get("credit_seq") == null ? 1 : ((Number) c.extra.get("credit_seq")).intValue() + 1;
		c.extra.put("credit_seq", seq);
		return prefix + c.idNo.substring(c.idNo.length() - 4) + String.format("%04d", seq);
	}

	/** An amount as typed (commas allowed), or null when it is not a positive amount of at most 2 decimals. */
	static BigDecimal amount(String typed) {
		BigDecimal a = FundRoutes.amount(String.valueOf(typed).replace(",", ""));
		return a == null ? null : a.setScale(2);
	}

	/** The customer's repayments to a card, newest first. */
	static List<Store.Trade> repayments(Store.Customer c, String bankAccNo) {
		List<Store.Trade> list = new ArrayList<Store.Trade>();
		for (Store.Trade t : c.trades) {
			if (t.type.equals("repay") && bankAccNo.equals(t.extra.get("bank_acc_no"))) list.add(0, t);
		}
		return list;
	}

	static void register(WalletServer s) {
		s.gbk("1.5/repay_card_list.do", (req, st) -> {
			Store.Customer c = st.session(req);
			if (c == null) return StartRoutes.sessionLost();
			String accNo = req.params.getOrDefault("bank_acc_no", "");
			List<Object> list = new ArrayList<Object>();
			for (Map<String, Object> card : cards(c)) {
				if (accNo.isEmpty() || accNo.equals(card.get("bank_acc_no"))) list.add(card);
			}
			return map("flag_repay_state", open(c) ? "015" : "014", "card_list", list);
		});
		s.gbk("1.5/repay_bank.do", (req, st) -> {
			if (st.session(req) == null) return StartRoutes.sessionLost();
			String bankNo = req.params.getOrDefault("bank_no", "");
			List<Object> list = new ArrayList<Object>();
			for (Map<String, Object> b : st.list("creditBanks")) {
				if (bankNo.isEmpty() || bankNo.equals(b.get("bank_no"))) list.add(b);
			}
			return map("repay_bank_list", list);
		});
		// Under /mapi/. The parser needs the key "ccc"; its value is not read.
		s.gbk("repay_open", (req, st) -> {
			Store.Customer c = st.session(req);
			if (c == null) return StartRoutes.retcodeLost("ccc", "");
			boolean was = open(c);
			c.extra.put("repay_open", true);
			return map("RETCODE", "0000", "RETMSG", was ? "已开通信用卡还款" : "开通成功", "ccc", "");
		});
		// The wallet money a repayment can take.
		s.gbk("1.5/share_query.do", (req, st) -> {
			Store.Customer c = st.session(req);
			if (c == null) return StartRoutes.sessionLost();
			return map("total_share", c.balance.toPlainString());
		});
		s.utf8("clientAPI_WLT!cardBinList.action", (req, st) -> map("status_code", "0", "cardList", st.list("cardBins")));
		s.gbk("1.5/add_credit.do", (req, st) -> {
			Store.Customer c = st.session(req);
			if (c == null) return StartRoutes.sessionLost();
			if (!open(c)) return error("2001", "您尚未开通信用卡还款");
			String accNo = String.valueOf(req.get("bank_acc_no"));
			Map<String, Object> bank = bank(st, String.valueOf(req.get("bank_no")));
			if (!accNo.matches("\\d{15,19}")) return error("2002", "信用卡卡号有误");
			if (bank == null) return error("2003", "不支持该银行");
			for (Map<String, Object> bin : st.list("cardBins")) {
				if (accNo.startsWith((String) bin.get("card_bin")) && !bin.get("card_no").equals(bank.get("bank_no")))
					return error("2004", "卡号与所选银行不符");
			}
			if (!c.name.equals(req.get("accunt_name"))) return error("2005", "持卡人须为钱包账户本人");
			String expire = req.params.getOrDefault("card_expire", "");
			if (MERCHANTS.equals(bank.get("bank_no"))) {
				String now = new SimpleDateFormat("yyMM").format(new Date());
				if (!expire.matches("\\d{2}(0[1-9]|1[0-2])") || expire.compareTo(now) < 0)
					return error("2006", "信用卡有效期有误");
			}
			Map<String, Object> card = card(c, "bank_acc_no", accNo);
			if (card != null) return map("accunt_no_id", card.get("accunt_no_id"));
			card = new LinkedHashMap<String, Object>();
			card.putAll(map("bank_no", bank.get("bank_no"), "bank_name", bank.get("bank_name"), "accunt_name", c.name,
					"is_credit_card", "1", "accunt_no_id", nextId(c, "CC"), "bank_acc_no", accNo,
					"add_date", new SimpleDateFormat("yyyyMMdd").format(new Date()), "ruuse_state", "P", "note_use", "0",
					"nid", "", "note_state", "P", "note_date", "", "note_cycle", "", "if_expire", "0"));
			if (!expire.isEmpty()) card.put("card_expire", expire);
			cards(c).add(card);
			return map("accunt_no_id", card.get("accunt_no_id"));
		});
		s.gbk("1.5/repay.do", (req, st) -> {
			Store.Customer c = st.session(req);
			if (c == null) return StartRoutes.sessionLost();
			Map<String, Object> card = card(c, "bank_acc_no", String.valueOf(req.get("bank_acc_no")));
			BigDecimal money = amount(req.get("amount"));
			if (!c.tradePwd.equals(req.get("trade_pass"))) return error("3001", "交易密码错误");
			if (card == null) return error("3002", "该信用卡未添加");
			if ("不支持".equals(bank(st, (String) card.get("bank_no")).get("to_own_time"))) return error("3003", "该银行暂不支持还款");
			if (money == null) return error("3004", "还款金额有误");
			if (money.compareTo(c.balance) > 0) return error("3005", "钱包可用余额不足");
			c.balance = c.balance.subtract(money);
			Store.Trade t = st.trade(c, "repay", (String) card.get("bank_name"), money, "2");
			for (String k : new String[] { "bank_acc_no", "bank_no", "bank_name", "accunt_no_id", "accunt_name" })
				t.extra.put(k, card.get(k));
			return map("delegateno", t.id);
		});
		s.gbk("1.5/add_repay_alert.do", (req, st) -> {
			Store.Customer c = st.session(req);
			if (c == null) return StartRoutes.sessionLost();
			Map<String, Object> card = card(c, "accunt_no_id", String.valueOf(req.get("accunt_no_id")));
			String day = String.valueOf(req.get("notify_time"));
			if (card == null) return error("4001", "该信用卡未添加");
			if (!day.matches("[1-9]|1\\d|2[0-8]")) return error("4002", "提醒日期有误");
			if (String.valueOf(card.get("nid")).isEmpty()) card.put("nid", nextId(c, "N"));
			card.putAll(map("note_use", "1", "note_state", "A", "note_date", day, "note_cycle", req.get("notify_cycle"),
					"note_amount", req.params.getOrDefault("amount", "")));
			return map("nid", card.get("nid"));
		});
		s.gbk("1.5/upd_repay_alert.do", (req, st) -> {
			Store.Customer c = st.session(req);
			if (c == null) return StartRoutes.sessionLost();
			Map<String, Object> card = card(c, "nid", String.valueOf(req.get("nid")));
			String day = String.valueOf(req.get("notify_time")), state = String.valueOf(req.get("state"));
			if (card == null) return error("4003", "还款提醒不存在");
			if (!day.matches("[1-9]|1\\d|2[0-8]") || !state.matches("[AP]")) return error("4002", "提醒设置有误");
			card.putAll(map("note_state", state, "note_date", day, "note_cycle", req.get("notify_cycle")));
			return map("result", "1");
		});
		s.gbk("1.5/delete_credit.do", (req, st) -> {
			Store.Customer c = st.session(req);
			if (c == null) return StartRoutes.sessionLost();
			for (Iterator<Map<String, Object>> it = cards(c).iterator(); it.hasNext();) {
				if (String.valueOf(it.next().get("accunt_no_id")).equals(req.get("accunt_no_id"))) {
					it.remove();
					return map("result", "1");
				}
			}
			return error("4001", "该信用卡未添加");
		});
		// A page of a card's repayments between date_begin and date_end (yyyyMMdd), newest first, with the
		// totals of the months that have rows on this page.
		s.gbk("1.5/repay_record.do", (req, st) -> {
			Store.Customer c = st.session(req);
			if (c == null) return StartRoutes.sessionLost();
			String begin = req.params.getOrDefault("date_begin", ""), end = req.params.getOrDefault("date_end", "");
			int page = Integer.parseInt(req.params.getOrDefault("page_no", "1"));
			int size = Integer.parseInt(req.params.getOrDefault("page_size", "20"));
			List<Store.Trade> all = new ArrayList<Store.Trade>();
			for (Store.Trade t : repayments(c, String.valueOf(req.get("bank_acc"))))
				if (t.time("yyyyMMdd").compareTo(begin) >= 0 && t.time("yyyyMMdd").compareTo(end) <= 0) all.add(t);
			List<Object> rows = new ArrayList<Object>();
			Map<String, BigDecimal> months = new LinkedHashMap<String, BigDecimal>();
			for (int i = (page - 1) * size; i >= 0 && i < all.size() && i < page * size; i++) {
				Store.Trade t = all.get(i);
				String m = t.time("yyyyMM"), amount = t.amount.toPlainString();
				months.put(m, BigDecimal.ZERO);
				rows.add(map("delegateno", t.id, "busin_code", "A06", "trade_state", t.state, "rollback_state", "0",
						"trade_date", t.time("yyyyMMdd"), "request_time", t.time("yyyy-MM-dd HH:mm:ss"),
						"src_trade_acco", "", "src_bank_no", "", "src_bank_acco", "", "src_bank_name", "钱包",
						"src_bank_type", "", "target_trade_acco", t.extra.get("accunt_no_id"),
						"target_bank_no", t.extra.get("bank_no"), "target_bank_type", "1",
						"target_bank_acco", t.extra.get("bank_acc_no"), "target_bank_name", t.extra.get("bank_name"),
						"target_acc_name", t.extra.get("accunt_name"), "success_money", amount, "success_share", amount,
						"request_money", amount, "request_share", amount, "cash_time", t.time("yyyyMMdd")));
			}
			for (Store.Trade t : all) {
				String m = t.time("yyyyMM");
				if (months.containsKey(m)) months.put(m, months.get(m).add(t.amount));
			}
			List<Object> totals = new ArrayList<Object>();
			for (Map.Entry<String, BigDecimal> e : months.entrySet())
				totals.add(map("month", e.getKey(), "total_amount", e.getValue().toPlainString()));
			return map("trade_list", rows, "months_total_list", totals);
		});
	}
}
