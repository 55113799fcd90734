/*
 * Stand-in for the wallet's backend server: the endpoints of the app's start (aSign, start page,
 * activity, message bar, ad page, game info, dictionaries, and the wallet prefetch of SplashHandler).
 */
package server;

import static server.WalletServer.map;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

class StartRoutes {
	static final String LOST = "会话已失效，请重新登录";

	/** The reply of an app/api endpoint that sends session_id when the session is unknown. */
	static Map<String, Object> sessionLost() {
		return map("errCode", "0004", "errMsg", LOST);
	}

	/** The same for the endpoints whose parsers read RETCODE, with the endpoint's further keys. */
	static Map<String, Object> retcodeLost(Object... more) {
		Map<String, Object> reply = map("RETCODE", "0004", "RETMSG", LOST);
		reply.putAll(map(more));
		return reply;
	}

	/** The wallet's yield of the day, per ten thousand, from the seed. */
	static BigDecimal rateThousands(Store s) {
		return new BigDecimal(String.valueOf(s.obj("wallet").get("rate_thousands")));
	}

	static void register(WalletServer s) {
		// The stand-in can't know the genuine app's signature: it never recognises it.
		s.utf8("clientAPI_WLT!aSign.action", (req, st) -> map("status_code", 1, "description", "签名未通过"));
		s.utf8("clientAPI_WLT!startPage.action", (req, st) -> map("status_code", "0", "startPageDTO", st.obj("startPage")));
		s.utf8("clientAPI_WLT!getActivityInfo.action", (req, st) -> {
			List<Object> list = new ArrayList<Object>();
			long now = System.currentTimeMillis();
			for (Map<String, Object> a : st.list("activities")) {
				if (!a.get("activity_alias_name").equals(req.get("activity_alias_name"))) continue;
				// the milliseconds left until the subscription begins and ends
				Map<String, Object> row = map();
				row.putAll(a);
				for (String k : new String[] { "begin", "end" }) {
					long at = Long.parseLong(String.valueOf(a.get("subscription_" + k + "_time")));
					row.put("countdown_subscription_" + k, String.valueOf(Math.max(0, at - now)));
				}
				list.add(row);
			}
			return list.isEmpty() ? map("RETCODE", "0001", "RETMSG", "无此活动")
					: map("RETCODE", "0000", "RETMSG", "成功", "fund_list", list);
		});
		s.gbk("interface/getMessageBar.do", (req, st) -> map("RETCODE", "0000", "RETMSG", "成功", "content", st.list("messageBar")));
		s.utf8("clientAPI_WLT!updateAdPage.action", (req, st) -> {
			Object urls = st.obj("adPages").get(req.get("imgType"));
			return urls == null ? map("RETCODE", "0001", "RETMSG", "无广告页") : map("RETCODE", "0000", "RETMSG", "成功", "img_urls", urls);
		});
		s.utf8("clientAPI_WLT!getGameInfo.action", (req, st) -> {
			Map<String, Object> g = st.find("games", "game_alias_name", req.get("game_alias_name"));
			if (g == null) return map("RETCODE", "0001", "RETMSG", "无此游戏");
			Map<String, Object> reply = map("RETCODE", "0000", "RETMSG", "成功");
			reply.putAll(g);
			return reply;
		});
		s.gbk("1.1/base_dict.do", (req, st) -> map("dict_wallet", st.obj("dict_wallet")));
		s.utf8("clientAPI_WLT!reflectList.action", (req, st) -> map("status_code", 0, "apiList", st.list("apiList")));
		s.gbk("clientAPI!getInformation.action", (req, st) -> map("state", "0", "newfunds", st.obj("newfunds")));
		s.gbk("1.4/nwallet_overview.do", (req, st) -> map("rate_sevenday", String.valueOf(st.obj("wallet").get("rate_sevenday")),
				"rate_thousands", String.valueOf(st.obj("wallet").get("rate_thousands")),
				"time", new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
		s.gbk("1.4/nwallet_personal.do", (req, st) -> {
			Store.Customer c = st.session(req);
			if (c == null) return sessionLost();
			BigDecimal held = c.balance;
			for (BigDecimal h : c.holdings.values()) held = held.add(h);
			BigDecimal profit = Store.money(c.extra.containsKey("profit") ? c.extra.get("profit") : "0");
			return map("capitals", held, "thisyear_profit", profit, "hold_profit", profit,
					"yester_profit", Store.money(c.balance.multiply(rateThousands(st)).divide(new BigDecimal(10000))),
					"rate_sevenday", st.obj("wallet").get("rate_sevenday"), "rate_thousands", rateThousands(st));
		});
		s.gbk("1.4/nwallet_channel.do", (req, st) -> {
			Store.Customer c = st.session(req);
			if (c == null) return sessionLost();
			// a withdraw through any bound card may go to any of the customer's cards
			List<Object> targets = new ArrayList<Object>();
			for (Map<String, Object> card : c.cards) {
				targets.add(map("target_code", card.get("code"), "target_bankIdCode", card.get("bank_id"),
						"target_bankCardNo", card.get("card_no"), "target_trade_acco", card.get("trade_acco"),
						"target_channel", card.get("bank_name")));
			}
			List<Object> list = new ArrayList<Object>();
			for (Map<String, Object> card : c.cards) {
				Map<String, Object> row = map();
				row.putAll(card);
				// the wallet money this channel can take out, as JSON text: common (A01) and fast (A02, where the card allows it)
				BigDecimal fast = "1".equals(card.get("support_redeemf")) ? c.balance : BigDecimal.ZERO;
				row.put("amounts", WalletServer.GSON.toJson(List.of(map("busin_code", "A01", "amount", c.balance),
						map("busin_code", "A02", "amount", fast))));
				row.put("target_banks", WalletServer.GSON.toJson(targets));
				list.add(row);
			}
			return map("channel_list", list);
		});
		s.gbk("1.0/base_logout.do", (req, st) -> {
			st.logout(req);
			return map("result", "1");
		});
	}
}
