package com.ixrino.gfwallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.view.KeyEvent;

import com.ixrino.gfwallet.account.login.LoginRemenberAccountActivity;
import com.ixrino.gfwallet.adapter.MainPagerAdapter;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.financialplan.FinancialPlanFragment;
import com.ixrino.gfwallet.life.LifeFragment;
import com.ixrino.gfwallet.safe.SecuritySetupFragment;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.ixrino.gfwallet.walletsearchandtransaction.homepage.WalletHpFragment;

/** The app started from the launcher, as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Rule
	public StubServer server = new StubServer();

	@Test
	public void newUserLandsOnTheMainScreenLoggedOutWithFourPagesAndBackTwiceLeaves() throws Exception {
		MainActivity.backTimes = 1;
		Activity up = new AppStart().launch(1000, null);

		assertTrue(up instanceof MainActivity);
		assertFalse(SqliteAccountDao.ifExistCurrentAccount(up));
		// the stand-in's start page was fetched for the next start
		StubServer.waitFor(() -> PreferenceCacheUtil.getStartPageState(up) == 1);
		assertTrue(new File(up.getFilesDir(), "start_2026.png").isFile());
		MainPagerAdapter pages = (MainPagerAdapter) ((TabViewPager) up.findViewById(R.id.vPager)).getAdapter();
		Class<?>[] expected = { WalletHpFragment.class, FinancialPlanFragment.class, LifeFragment.class, SecuritySetupFragment.class };
		for (int i = 0; i < 4; i++) {
			assertEquals(expected[i], pages.getItem(i).getClass());
		}
		AppStart.run(600); // the seed's Baifa activity is on and subscribing: its popup comes up over the home
		assertTrue(shadowOf(up.getApplication()).getLatestPopupWindow().isShowing());

		up.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		up.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AppStart.run(600);
		assertTrue(up.isFinishing());
	}

	@Test
	public void rememberedAccountStartsOnTheRememberedLogin() throws Exception {
		new AppStart().launch(1000, null);
		// what the login screen stores when the customer logs in with "remember me"
		server.loggedIn("");

		Activity up = new AppStart().launch(1000, null);

		assertTrue(up instanceof LoginRemenberAccountActivity);
	}
}
