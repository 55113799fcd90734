/*
 * Stand-in for the wallet's backend server: the endpoints of Baifa (issue 16).
 * The Baifa screens' other requests are answered elsewhere: the activity and game info
 * (getActivityInfo, getGameInfo) and the bank channels by StartRoutes, the device registration
 * of the game page by HomeRoutes, the latest trade (nwallet_query) by BillRoutes, and buying by
 * FundRoutes. The Baifa fund is the seed's "funds" entry whose code is the activity's
 * activity_alias_name (the code the app sends as buy_fund_code).
 */
package server;

import static server.WalletServer.map;

import java.util.Map;

class BaifaRoutes {
	/** The seed's activity whose fund is the one with this code, or null. */
	static Map<String, Object> activity(Store st, String fundCode) {
		for (Map<String, Object> a : st.list("activities")) {
			if (String.valueOf(a.get("activity_alias_name")).equals(fundCode)) return a;
		}
		return null;
	}

	static void register(WalletServer s) {
		// The Baifa fund is subscribed only while its activity is on and in its subscription
		// stage (3); other funds are bought as FundRoutes answers.
		for (String path : new String[] { "1.4/nwallet_buy_fund.do", "1.0/nwallet_recharge_buy.do" }) {
			WalletServer.Route buy = s.routes.get(path);
			s.gbk(path, (req, st) -> {
				Map<String, Object> a = activity(st, req.get("buy_fund_code"));
				if (a != null && st.session(req) != null && (!"1".equals(FundRoutes.s(a, "activity_switch"))
						|| !"3".equals(FundRoutes.s(a, "stage")))) {
					return map("RETCODE", "1008", "RETMSG", "不在认购期内");
				}
				return buy.reply(req, st);
			});
		}
	}
}
