/*
 * Stand-in for the wallet's backend server: the endpoints of the wallet home page.
 * The home's other requests (nwallet_overview, nwallet_personal, nwallet_channel, getActivityInfo,
 * getMessageBar, base_logout) are answered by StartRoutes.
 */
package server;

import static server.WalletServer.map;

import java.math.BigDecimal;
import java.util.Map;

class HomeRoutes {
	static void register(WalletServer s) {
		// The public figures of the logged-out home: how many customers hold money in the wallet,
		// and the bank's current-deposit rate the wallet's yield is compared with.
		s.utf8("clientAPI_WLT!pubWalletOverview.action", (req, st) -> {
			int holders = 0;
			for (Store.Customer c : st.customers) {
				BigDecimal held = c.balance;
				for (BigDecimal h : c.holdings.values()) held = held.add(h);
				if (held.signum() > 0) holders++;
			}
			return map("status_code", 0, "holders_num", String.valueOf(holders),
					"rate_current", String.valueOf(st.obj("home").get("rate_current")));
		});
		// Push registration of a device: the device is kept with its push tag, which groups the
		// devices of logged-in customers apart from those of visitors.
		s.gbk("device/device_register.do", (req, st) -> {
			// The app sends the token it has stored, which may still be empty: such a device is
			// kept under the empty token until it registers with one.
			String token = String.valueOf(req.get("device_token"));
			String system = req.get("flag_system_type");
			if (!"android".equals(system) && !"ios".equals(system)) {
				return map("RETCODE", "0001", "RETMSG", "系统类型有误");
			}
			if (!"009".equals(req.get("flag_register_type")) && !"007".equals(req.get("flag_register_type"))
					&& !"008".equals(req.get("flag_register_type"))) {
				return map("RETCODE", "0002", "RETMSG", "注册类型有误");
			}
			String sid = req.get("sid");
			boolean user = sid != null && !sid.isEmpty() && st.sessions.containsKey(sid);
			if (sid != null && !sid.isEmpty() && !user) {
				return StartRoutes.retcodeLost();
			}
			String tag = "gfwallet_" + system + (user && !"008".equals(req.get("flag_register_type")) ? "_user" : "_guest");
			@SuppressWarnings("unchecked")
			Map<String, Object> devices = (Map<String, Object>) st.obj("home").get("devices");
			devices.put(token, map("system", system, "tag", tag, "id_no", user ? st.sessions.get(sid).idNo : null));
			return map("RETCODE", "0000", "RETMSG", "注册成功", "tag", tag);
		});
	}
}
