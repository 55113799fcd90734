/*
 * Stand-in for the wallet's backend server: the endpoints of register, login, gesture, forgot password.
 * Opening an account: acco_register_banks lists the banks, bank_verify checks the person and card and
 * "sends" an SMS code (kept in the seed's account.smsCodes by mobile number, where tests read it),
 * base_authcode_verify checks the code against the verification's token, acco_register opens the
 * account once per identity number. nwallet_channel and nwallet_personal are in StartRoutes.
 */
package server;

import static server.WalletServer.map;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

class AccountRoutes {
	private static final Random RANDOM = new Random();

	@SuppressWarnings("unchecked")
	static Map<String, Object> account(Store st, String key) {
		return (Map<String, Object>) st.obj("account").get(key);
	}

	static boolean blank(String... values) {
		for (String v : values) {
			if (v == null || v.trim().isEmpty()) return true;
		}
		return false;
	}

	/** The register bank of this code, or null. */
	static Map<String, Object> bank(Store st, String bankNo) {
		return st.find("registerBanks", "bank_no", bankNo);
	}

	/** Makes and keeps a new SMS code for the mobile number. */
	static void sendCode(Store st, String mobile) {
		account(st, "smsCodes").put(mobile, String.format("%06d", RANDOM.nextInt(1000000)));
	}

	/** The bound card of a customer, with the keys of nwallet_channel's channel_list. */
	static Map<String, Object> card(Store st, Store.Customer c, String bankNo, String accNo) {
		Map<String, Object> bank = bank(st, bankNo);
		String name = bank == null ? bankNo : (String) bank.get("bank_name");
		return map("channel_type", "1", "name", name.replace("中国", ""), "code", bankNo,
				"trade_acco", "T" + (st.customers.indexOf(c) + 1) + "-" + (c.cards.size() + 1), "card_no", accNo,
				"recharge_max", "50000", "recharge_min", "1", "support_withhold", "1", "support_redeemf", "1",
				"fund_code", st.obj("account").get("wallet_fund_code"), "bank_id", bankNo, "capital_mode", "M",
				"tuoshou_flag", "1", "bank_name", name, "target_banks", "");
	}

	/** The login before the current one, as the login reply and login_info tell it. */
	static String lastLogin(Store.Customer c) {
		Object last = c.extra.get("previous_login");
		return last == null ? "" : "上次登录时间：" + last;
	}

	static void register(WalletServer s) {
		s.gbk("1.2/acco_register_banks.do", (req, st) -> map("banks", st.list("registerBanks")));

		// verify_type 1: opening an account; 7: fast pay of a logged-in customer. A known token asks
		// for the code again and keeps the token.
		s.gbk("1.2/bank_verify.do", (req, st) -> {
			Map<String, Object> regs = account(st, "registrations");
			String token = req.get("token");
			if (token != null && regs.containsKey(token)) {
				@SuppressWarnings("unchecked")
				Map<String, Object> reg = (Map<String, Object>) regs.get(token);
				sendCode(st, (String) reg.get("mobile_no"));
				return map("result", "4", "token", token);
			}
			String mobile = req.get("mobile_no"), accNo = req.get("acc_no");
			if (blank(req.get("identity_type"), req.get("identity_num"), req.get("user_name"), mobile,
					req.get("bank_no"), accNo) || !mobile.matches("1\\d{10}") || !accNo.matches("\\d{12,19}")) {
				return map("result", "2");
			}
			if (bank(st, req.get("bank_no")) == null) return map("result", "1");
			token = UUID.randomUUID().toString().replace("-", "");
			Map<String, Object> reg = map();
			reg.putAll(req.params);
			reg.put("verified", false);
			regs.put(token, reg);
			sendCode(st, mobile);
			return map("result", "0", "token", token);
		});

		s.gbk("1.2/base_authcode_verify.do", (req, st) -> {
			@SuppressWarnings("unchecked")
			Map<String, Object> reg = (Map<String, Object>) account(st, "registrations").get(req.get("token"));
			if (reg == null || blank(req.get("authcode"))) return map("result", "2");
			if (!req.get("authcode").equals(account(st, "smsCodes").get(reg.get("mobile_no")))) return map("result", "1");
			reg.put("verified", true);
			return map("result", "0");
		});

		s.gbk("1.2/acco_register.do", (req, st) -> {
			String idNo = req.get("identity_num"), logon = req.get("logon_pass"), trade = req.get("trade_pass");
			if (blank(req.get("identity_type"), idNo, req.get("user_name"), req.get("mobile_no"), req.get("bank_no"),
					req.get("acc_no"), logon, trade, req.get("token"))) {
				return map("result", "2");
			}
			@SuppressWarnings("unchecked")
			Map<String, Object> reg = (Map<String, Object>) account(st, "registrations").get(req.get("token"));
			if (reg == null || !Boolean.TRUE.equals(reg.get("verified"))) return map("result", "6");
			if (!idNo.equalsIgnoreCase((String) reg.get("identity_num")) || !req.get("mobile_no").equals(reg.get("mobile_no"))
					|| !req.get("acc_no").equals(reg.get("acc_no"))) {
				return map("result", "2");
			}
			if (st.customer(idNo) != null) return map("result", "3");
			if (logon.length() < 6 || logon.length() > 10) return map("result", "7");
			if (trade.length() < 6 || trade.length() > 8) return map("result", "8");
			Store.Customer c = new Store.Customer(map("id_no", idNo, "id_type", req.get("identity_type"),
					"name", req.get("user_name"), "mobile", req.get("mobile_no"), "login_pwd", logon, "trade_pwd", trade,
					"balance", "0"));
			st.customers.add(c);
			c.cards.add(card(st, c, req.get("bank_no"), req.get("acc_no")));
			account(st, "registrations").remove(req.get("token"));
			return map("result", "0");
		});

		// A wrong password (or an unknown identity) is refused with result 2 and the server's msg.
		s.gbk("1.2/new_acco_login.do", (req, st) -> {
			Store.Customer c = st.customer(req.get("identity_num"));
			Object type = c == null ? null : c.extra.containsKey("id_type") ? c.extra.get("id_type") : "0";
			if (c == null || !type.equals(req.get("identity_type"))) {
				return map("result", "2", "mobile_no", "", "msg", "：账户不存在");
			}
			if (!c.loginPwd.equals(req.get("password"))) {
				return map("result", "2", "mobile_no", c.mobile, "msg", "：登录密码错误");
			}
			c.extra.put("previous_login", c.extra.get("last_login"));
			c.extra.put("last_login", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			String sex = c.idNo.length() == 18 ? String.valueOf((c.idNo.charAt(16) - '0') % 2) : "1";
			return map("result", "1", "mobile_no", c.mobile, "cust_type", "1", "name", c.name,
					"session_id", st.login(c), "wallet_fund_code", st.obj("account").get("wallet_fund_code"),
					"idcard_type", type, "idcard_num", c.idNo, "sex", sex, "level", "1", "score", "0",
					"flag_redeemf_state", c.cards.isEmpty() ? "0" : "1", "last_login_info", lastLogin(c));
		});

		s.gbk("1.0/login_info.do", (req, st) -> {
			Store.Customer c = st.session(req);
			if (c == null) return StartRoutes.retcodeLost();
			return map("RETCODE", "0000", "RETMSG", "成功", "last_login_info", lastLogin(c),
					"flag_redeemf_state", c.cards.isEmpty() ? "0" : "1", "level", "1", "score", "0",
					"wallet_fund_code", st.obj("account").get("wallet_fund_code"), "cust_type", "1");
		});

		// Binding a card to a logged-in customer after bank_verify (verify_type 7) and the SMS code.
		s.gbk("1.2/acco_add_bank.do", (req, st) -> {
			Store.Customer c = st.session(req);
			if (c == null) return map("result", "9");
			String mobile = req.get("mobile_no"), bankNo = req.get("bank_no"), trade = req.get("trade_pass");
			if (blank(req.get("token"), mobile, bankNo, req.get("acc_num"))) return map("result", "2");
			if (!mobile.matches("1\\d{10}")) return map("result", "3");
			@SuppressWarnings("unchecked")
			Map<String, Object> reg = (Map<String, Object>) account(st, "registrations").get(req.get("token"));
			if (reg == null || !Boolean.TRUE.equals(reg.get("verified"))) return map("result", "7");
			if (trade != null && (trade.length() < 6 || trade.length() > 8 || c.tradePwd != null && !c.tradePwd.equals(trade))) {
				return map("result", "8");
			}
			List<Object> codes = new ArrayList<Object>();
			for (Map<String, Object> card : c.cards) {
				// the customer's own card without fast pay: binding it again turns fast pay on
				if (card.get("card_no").equals(req.get("acc_num")) && !"1".equals(card.get("support_withhold"))) {
					card.put("support_withhold", "1");
					account(st, "registrations").remove(req.get("token"));
					return map("result", "0");
				}
				codes.add(card.get("code"));
			}
			if (codes.contains(bankNo)) return map("result", "5");
			if (c.tradePwd == null) c.tradePwd = trade;
			c.cards.add(card(st, c, bankNo, req.get("acc_num")));
			account(st, "registrations").remove(req.get("token"));
			return map("result", "0");
		});
	}
}
