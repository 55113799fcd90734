/*
 * Stand-in for the wallet's backend server: the endpoints of the finance-balance plan.
 * A customer's plan is kept in the customer's extra "balance_plan": protocol, trade_acco, keep_amount,
 * fix_cycle ("11" weekly, "21" every two weeks, "12" monthly), fix_date (weekly: "2" Monday .. "6" Friday;
 * monthly: "1".."28"), next_trade_date (yyyyMMdd) and state ("A" running, "P" paused). The trust is
 * signed in a 工商银行 card's web banking; extra "balance_signed" false marks a customer who has not
 * signed it. 1.5/balance_query.do is in DepositRoutes and answers from this plan (row()).
 */
package server;

import static server.WalletServer.map;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

class BalancePlanRoutes {
	static final String[] WEEKDAYS = { "周一", "周二", "周三", "周四", "周五" };

	static void register(WalletServer s) {
		// type "0" makes a plan, "1" changes the plan that protocol names.
		s.gbk("1.5/balance_protocol.do", (req, st) -> {
			Store.Customer c = st.session(req);
			if (c == null) return StartRoutes.retcodeLost();
			Map<String, Object> card = FundRoutes.card(c, String.valueOf(req.get("trade_acco")));
			if (card == null || !String.valueOf(card.get("bank_name")).contains("工商银行")
					|| Boolean.FALSE.equals(c.extra.get("balance_signed"))) {
				return failed("您尚未通过工商银行网银签约余额理财");
			}
			if (c.tradePwd == null || !c.tradePwd.equals(req.get("trade_pwd"))) return failed("交易密码错误");
			BigDecimal amount = FundRoutes.amount(String.valueOf(req.get("keep_amount")));
			if (amount == null || amount.compareTo(new BigDecimal(100)) < 0) return failed("留存金额不能小于100元");
			String cycle = req.get("fix_cycle");
			int day;
			try {
				day = Integer.parseInt(req.get("fix_date"));
			} catch (Exception e) {
				day = 0;
			}
			boolean monthly = "12".equals(cycle);
			if (!monthly && !"11".equals(cycle) && !"21".equals(cycle)) return failed("扣款周期有误");
			if (monthly ? day < 1 || day > 28 : day < Calendar.MONDAY || day > Calendar.FRIDAY) return failed("扣款日有误");
			@SuppressWarnings("unchecked")
			Map<String, Object> plan = (Map<String, Object>) c.extra.get("balance_plan");
			if ("0".equals(req.get("type"))) {
				if (plan != null) return failed("您已设置余额理财");
				plan = new LinkedHashMap<String, Object>();
				plan.put("protocol", "YE" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + c.idNo.substring(c.idNo.length() - 4));
				plan.put("state", "A");
			} else if (!"1".equals(req.get("type")) || plan == null || !plan.get("protocol").equals(req.get("protocol"))) {
				return failed("余额理财协议不存在");
			}
			plan.put("trade_acco", card.get("trade_acco"));
			plan.put("keep_amount", Store.money(amount).toPlainString());
			plan.put("fix_cycle", cycle);
			plan.put("fix_date", String.valueOf(day));
			plan.put("next_trade_date", firstDate(monthly, day));
			c.extra.put("balance_plan", plan);
			return map("RETCODE", "0000", "RETMSG", "设置成功");
		});

		// type "P" pauses the plan, "A" resumes it; neither on the charge date.
		s.gbk("1.5/balance_pause_stop.do", (req, st) -> {
			Store.Customer c = st.session(req);
			if (c == null) return StartRoutes.retcodeLost();
			@SuppressWarnings("unchecked")
			Map<String, Object> plan = (Map<String, Object>) c.extra.get("balance_plan");
			if (plan == null || !plan.get("protocol").equals(req.get("protocol"))
					|| !plan.get("trade_acco").equals(req.get("trade_acco"))) {
				return failed("余额理财协议不存在");
			}
			String type = req.get("type");
			if (!"P".equals(type) && !"A".equals(type)) return failed("操作类型有误");
			if (type.equals(plan.get("state"))) return failed("P".equals(type) ? "余额理财已暂停" : "余额理财未暂停");
			if (row(c).get("next_trade_date").equals(Store.today())) return failed("扣款日不可以暂停或恢复");
			plan.put("state", type);
			return map("RETCODE", "0000", "RETMSG", "P".equals(type) ? "暂停成功" : "恢复成功");
		});
	}

	static Map<String, Object> failed(String message) {
		return map("RETCODE", "9999", "RETMSG", message);
	}

	/** The customer's plan as balance_query lists it; a past charge date moves on by the cycle first. */
	@SuppressWarnings("unchecked")
	static Map<String, Object> row(Store.Customer c) throws Exception {
		Map<String, Object> plan = (Map<String, Object>) c.extra.get("balance_plan");
		String cycle = (String) plan.get("fix_cycle");
		int day = Integer.parseInt((String) plan.get("fix_date"));
		SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
		Calendar next = Calendar.getInstance();
		next.setTime(f.parse((String) plan.get("next_trade_date")));
		while (f.format(next.getTime()).compareTo(Store.today()) < 0) {
			if ("12".equals(cycle)) {
				next.add(Calendar.MONTH, 1);
				next.set(Calendar.DAY_OF_MONTH, day);
			} else {
				next.add(Calendar.DATE, "21".equals(cycle) ? 14 : 7);
			}
		}
		plan.put("next_trade_date", f.format(next.getTime()));
		return map("keep_amount", plan.get("keep_amount"),
				"fix_cycle", "11".equals(cycle) ? "每周" : "21".equals(cycle) ? "每2周" : "每月",
				"fix_date", "12".equals(cycle) ? day + "日" : WEEKDAYS[day - Calendar.MONDAY],
				"next_trade_date", plan.get("next_trade_date"), "state", plan.get("state"), "protocol", plan.get("protocol"));
	}

	/** The first charge date after today: the day of this or next month, or the next such weekday. */
	static String firstDate(boolean monthly, int day) {
		Calendar cal = Calendar.getInstance();
		if (monthly) {
			if (day <= cal.get(Calendar.DAY_OF_MONTH)) cal.add(Calendar.MONTH, 1);
			cal.set(Calendar.DAY_OF_MONTH, day);
		} else {
			do {
				cal.add(Calendar.DATE, 1);
			} while (cal.get(Calendar.DAY_OF_WEEK) != day);
		}
		return new SimpleDateFormat("yyyyMMdd").format(cal.getTime());
	}
}
