/*
 * Stand-in for the wallet's backend server: the endpoints of the settings page's screens:
 * the account's user info, changing the login or trade password, the exchange code ("兑奖") and the
 * message centre's news list. Seed data under "settings": "news" (newest first) and
 * "exchangeCodes" (each valid once: used_by holds the identity number that used it).
 * base_logout and nwallet_channel are in StartRoutes, new_acco_login in AccountRoutes.
 */
package server;

import static server.WalletServer.map;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class SettingsRoutes {
	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> settings(Store st, String key) {
		return (List<Map<String, Object>>) st.obj("settings").get(key);
	}

	/** acco_modify_login_pwd / acco_modify_trade_pwd: 1 done, 2 refused (bad new password), 3 wrong old password. */
	static Object modifyPwd(WalletServer.Req req, Store st, boolean login) {
		Store.Customer c = st.session(req);
		if (c == null) return map("isLoginOut", "Y");
		String old = req.get("password_old"), now = req.get("password_new");
		if (old == null || !old.equals(login ? c.loginPwd : c.tradePwd)) return map("result", "3");
		int max = login ? 10 : 8;
		if (now == null || !now.equals(req.get("password_confirm")) || !now.matches("[\\x21-\\x7e]{6," + max + "}")
				|| now.equals(old)) {
			return map("result", "2");
		}
		if (login) c.loginPwd = now;
		else c.tradePwd = now;
		return map("result", "1");
	}

	static void register(WalletServer s) {
		s.gbk("1.2/acco_user_info.do", (req, st) -> {
			Store.Customer c = st.session(req);
			if (c == null) return StartRoutes.sessionLost();
			Object type = c.extra.containsKey("id_type") ? c.extra.get("id_type") : "0";
			Object email = c.extra.containsKey("email") ? c.extra.get("email") : "";
			return map("identity_no", c.idNo, "identity_type", type, "name", c.name, "mobile_no", c.mobile,
					"email", email);
		});
		s.gbk("1.2/acco_modify_login_pwd.do", (req, st) -> modifyPwd(req, st, true));
		s.gbk("1.2/acco_modify_trade_pwd.do", (req, st) -> modifyPwd(req, st, false));

		// A valid unused code pays its amount into the wallet balance (a trade "exchange") and is used up.
		s.gbk("1.5/excode_exchange.do", (req, st) -> {
			Store.Customer c = st.session(req);
			if (c == null) return StartRoutes.retcodeLost();
			String code = String.valueOf(req.get("excode")).trim();
			for (Map<String, Object> e : settings(st, "exchangeCodes")) {
				if (!code.equalsIgnoreCase((String) e.get("code"))) continue;
				if (e.get("used_by") != null) return map("RETCODE", "0002", "RETMSG", "该兑换码已被使用");
				BigDecimal amount = Store.money(e.get("amount"));
				e.put("used_by", c.idNo);
				c.balance = c.balance.add(amount);
				st.trade(c, "exchange", "兑奖", amount, "1");
				return map("RETCODE", "0000", "RETMSG", "兑奖成功，" + amount.toPlainString() + "元已存入您的钱包");
			}
			return map("RETCODE", "0001", "RETMSG", "您输入的兑换码不存在");
		});

		// The news from start (offset) on, at most limit of them; past the end: status 1 (no update).
		s.utf8("clientAPI_WLT!newsList.action", (req, st) -> {
			int start, limit;
			try {
				start = Integer.parseInt(req.get("start"));
				limit = Integer.parseInt(req.get("limit"));
			} catch (Exception e) {
				return map("status_code", "2", "description", "参数错误");
			}
			List<Map<String, Object>> news = settings(st, "news");
			if (start < 0 || limit <= 0) return map("status_code", "2", "description", "参数错误");
			if (start >= news.size()) return map("status_code", "1", "description", "没有更新");
			return map("status_code", "0", "description", "成功",
					"newsList", new ArrayList<Object>(news.subList(start, Math.min(news.size(), start + limit))));
		});
	}
}
