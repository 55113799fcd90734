/*
 * Sends the app's wallet overview request through HttpRequester to the server StubServer started,
 * parses the reply as the app does, and checks the stored seven-day rate. Meanwhile the server's
 * aSign route is wrapped to record what the app asks and what it is told, checking that the app
 * sent the MD5 of its own signature once and stored the refusal code.
 */
package com.ixrino.gfwallet;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import com.ixrino.gfwallet.dao.bankcard.PublicWalletDaoImpl;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.otherutils.MD5;
import com.ixrino.gfwallet.utils.otherutils.SignatureUtils;

import server.WalletServer;

/** The app's request code reaches the stand-in through the setting, and the reply lands where the app keeps it. */
@RunWith(RobolectricTestRunner.class)
public class StubServerTest {
	@Rule
	public StubServer server = new StubServer();

	@Test
	public void overviewReplyIsStoredAndASignIsRefused() throws Exception {
		final Context context = RuntimeEnvironment.getApplication();
		// the stand-in's own aSign route, watched: the signatures it is asked about and its replies
		Field f = WalletServer.class.getDeclaredField("routes");
		f.setAccessible(true);
		@SuppressWarnings("unchecked")
		Map<String, WalletServer.Route> routes = (Map<String, WalletServer.Route>) f.get(server.server);
		WalletServer.Route aSign = routes.get("clientAPI_WLT!aSign.action");
		// Copy-on-write lists, since the route runs on the server's threads while the test reads
		// on the main thread.
		List<String> asked = new CopyOnWriteArrayList<String>();
		List<Object> replies = new CopyOnWriteArrayList<Object>();
		routes.put("clientAPI_WLT!aSign.action", (req, st) -> {
			asked.add(req.get("aSign"));
			Object reply = aSign.reply(req, st);
			replies.add(reply);
			return reply;
		});

		// Integer.MIN_VALUE marks no reply yet, since 0 is the success code checked below.
		final int[] code = { Integer.MIN_VALUE };
		HttpRequester.requestPostByHttp("1.4/nwallet_overview.do", new HashMap<String, String>(), (data, id, httpCode) -> {
			DataParser.parseWalletOverview(data, httpCode, context);
			code[0] = httpCode;
		}, R.id.wallet_overview, context);
		StubServer.waitFor(() -> code[0] != Integer.MIN_VALUE);
		assertEquals(0, code[0]);
		assertEquals(4.125, PublicWalletDaoImpl.getPublicWallet(context).getRateSevenday(), 1e-9);
		// the app asked about its own signature first, was refused, and keeps asking
		assertEquals(1, asked.size());
		// The signature is the certificate StubServer.signApp installed.
		assertEquals(MD5.getMD5Str(SignatureUtils.getSelfSign(context)), asked.get(0));
		assertEquals(1, ((Map<?, ?>) replies.get(0)).get("status_code"));
		assertEquals(1, PreferenceCacheUtil.getASignResult(context));
	}
}
