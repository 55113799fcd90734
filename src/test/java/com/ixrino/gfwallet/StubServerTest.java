package com.ixrino.gfwallet;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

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

/** The app's request code reaches the stand-in through the setting, and the reply lands where the app keeps it. */
@RunWith(RobolectricTestRunner.class)
public class StubServerTest {
	@Rule
	public StubServer server = new StubServer();

	@Test
	public void overviewReplyIsStoredAndASignIsRefused() throws Exception {
		final Context context = RuntimeEnvironment.getApplication();
		final int[] code = { Integer.MIN_VALUE };
		HttpRequester.requestPostByHttp("1.4/nwallet_overview.do", new HashMap<String, String>(), (data, id, httpCode) -> {
			DataParser.parseWalletOverview(data, httpCode, context);
			code[0] = httpCode;
		}, R.id.wallet_overview, context);
		StubServer.waitFor(() -> code[0] != Integer.MIN_VALUE);
		assertEquals(0, code[0]);
		assertEquals(4.125, PublicWalletDaoImpl.getPublicWallet(context).getRateSevenday(), 1e-9);
		assertEquals(1, PreferenceCacheUtil.getASignResult(context));
	}
}
