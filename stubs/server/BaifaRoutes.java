/*
 * Stand-in for the wallet's backend server: the Baifa rules. Baifa has no endpoint of its own:
 * the activity and game info (getActivityInfo, getGameInfo) and the bank channels are answered by
 * StartRoutes, the device registration of the game page by HomeRoutes, the latest trade (nwallet_query)
 * by BillRoutes, and buying by FundRoutes, which asks closed() here. The Baifa fund is the seed's
 * "funds" entry whose code is the activity's activity_alias_name (the code the app sends as buy_fund_code).
 */
package server;

import static server.WalletServer.map;

import java.util.Map;

class BaifaRoutes {
	/**
	 * The refusal of buying an activity's fund while the activity is off or not in its subscription
	 * stage (3); null for any other fund, or while the subscription is open.
	 */
	static Map<String, Object> closed(Store st, String fundCode) {
		Map<String, Object> a = st.find("activities", "activity_alias_name", fundCode);
		if (a == null || "1".equals(FundRoutes.s(a, "activity_switch")) && "3".equals(FundRoutes.s(a, "stage"))) return null;
		return map("RETCODE", "1008", "RETMSG", "不在认购期内");
	}
}
