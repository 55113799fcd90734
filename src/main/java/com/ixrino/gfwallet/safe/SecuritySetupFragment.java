/*
 * Keeps the settings dots in static flags shared with other classes: onResume reloads the feedback
 * and message flags from preferences, draws the dots, then starts a feedback sync and an update
 * check whose listeners redraw through setSpotState. Every row click goes through
 * NavClickListener, which sends the account and password rows to a login screen when nobody is
 * logged in and starts each screen with request code 3.
 */
package com.ixrino.gfwallet.safe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrino.gfwallet.MainActivity;
import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.account.login.LoginForSetUpActivity;
import com.ixrino.gfwallet.account.login.LoginRemenberAccountForSetupActivity;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;

/**
 * Fragment for the settings tab (page 3): rows that open the account, password, online service,
 * feedback, contact, safety exam, message centre and about screens, with red dots for a new
 * version (checked on each resume), an unread feedback reply and unread messages.
 */
public class SecuritySetupFragment extends Fragment {

	/**
	 * Static and set by instance(), like the other pages: the activity and context of the most
	 * recent instance() call.
	 */
	public static Activity pActivity;
	/**
	 * Overwritten by each instance() call and cleared by recyclerData, so every instance uses the
	 * latest context.
	 */
	public static Context aContext;

	// 红点状态
	public static boolean ifHasVersion = false;
	public static boolean ifHaveUnreadUserReply = false;
	public static boolean ifHaveUnReadMessage = false;
	/**
	 * Only setSpotState writes it, and no dot shown here depends on it.
	 */
	public static boolean ifHaveUnreadGame = false;

	private View view;
	/**
	 * Null before onCreateView and after recyclerData, which is why setSpotState checks view.
	 */
	private View view_hasVersion, view_yijian_spot, view_massage_spot;

	public static SecuritySetupFragment instance(Activity aActivity, Context context) {
		SecuritySetupFragment f = new SecuritySetupFragment();
		pActivity = aActivity;
		aContext = context;
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.setuphp, null);
		int[] rows = { R.id.lay_accountMag, R.id.lay_pwdMag, R.id.lay_onlineservice, R.id.lay_feedBack,
				R.id.lay_customCall, R.id.lay_safeTest, R.id.view_safe_massage, R.id.lay_aboutPocket };
		for (int id : rows) {
			view.findViewById(id).setOnClickListener(new NavClickListener());
		}
		view_hasVersion = view.findViewById(R.id.view_hasVersion);
		view_yijian_spot = view.findViewById(R.id.view_yijian_spot);
		view_massage_spot = view.findViewById(R.id.view_massage_spot);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reread on each resume, so a reply flag set by a sync elsewhere shows when this tab
		// returns.
		ifHaveUnreadUserReply = PreferenceCacheUtil.getUnreadUserReplyState(aContext);
		ifHaveUnReadMessage = PreferenceCacheUtil.getMessagesListIsNotReaded(aContext).size() > 0;
		// Dots are drawn from the stored state first; the sync and update check below may redraw
		// them when their results arrive.
		setSpotState(ifHasVersion, ifHaveUnreadUserReply, ifHaveUnReadMessage, ifHaveUnreadGame);
		// 同步用户反馈的回复
		new FeedbackAgent(aContext).getDefaultConversation().sync(new ReplySyncListener(this));
		// 检查版本更新，结果设置新版本红点
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		// No update dialog; the result only feeds the new-version dot through
		// SecuritySetupUpdateListener, on every resume.
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(new SecuritySetupUpdateListener(this));
		UmengUpdateAgent.forceUpdate(aContext);
	}

	/** Shows each row's dot, and the settings tab's dot when any of them is up. */
	public void setSpotState(boolean hasVersion, boolean unreadReply, boolean unreadMessage, boolean unreadGame) {
		// Only the game flag is stored here; callers set the other three static flags before
		// calling.
		ifHaveUnreadGame = unreadGame;
		// The tab dot ignores the game flag: (false, false, false, true) hides every dot.
		MainActivity.setSpotState(hasVersion || unreadReply || unreadMessage);
		if (view != null) {
			view_hasVersion.setVisibility(hasVersion ? View.VISIBLE : View.GONE);
			view_yijian_spot.setVisibility(unreadReply ? View.VISIBLE : View.GONE);
			view_massage_spot.setVisibility(unreadMessage ? View.VISIBLE : View.GONE);
		}
	}

	/** Account and password management need a logged-in account; otherwise a login screen opens. */
	private void startLogin() {
		Intent intent;
		// A remembered but logged-out account gets the remembered-account login, anyone else the
		// full login, each with its own extra marking that it came from settings.
		if (PreferenceCacheUtil.ifExistRemenberButNotLoginAccount(aContext)) {
			intent = new Intent(aContext, LoginRemenberAccountForSetupActivity.class);
			intent.putExtra("Intent_fromSetupToLogin", true);
		} else {
			intent = new Intent(aContext, LoginForSetUpActivity.class);
			intent.putExtra("Intent_fromSetupToLogin2", true);
		}
		startActivityForResult(intent, 3);
	}

	/**
	 * After this, setSpotState only updates the tab dot.
	 */
	public void recyclerData() {
		view = null;
		view_hasVersion = null;
		view_yijian_spot = null;
		view_massage_spot = null;
		pActivity = null;
		aContext = null;
	}

	class NavClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The Handler belongs to the click thread, so StopServiceTask runs on it after this
			// click has been handled.
			new Handler().post(new StopServiceTask(this));
			int id = v.getId();
			boolean isLogin = SqliteAccountDao.ifExistCurrentAccount(aContext);
			Intent intent = null;
			if (id == R.id.lay_accountMag || id == R.id.lay_pwdMag) {
				if (!isLogin) {
					startLogin();
					return;
				}
				intent = new Intent(aContext, id == R.id.lay_accountMag ? AccountManageActivity.class : PswHomeManageActivity.class);
			} else if (id == R.id.lay_onlineservice) {
				intent = new Intent(aContext, OnlineServiceActivity.class);
			} else if (id == R.id.lay_feedBack) {
				// Opening feedback clears the unread reply in preferences and in memory and hides
				// its dot before the screen starts.
				PreferenceCacheUtil.setUnreadUserReplyState(aContext, false);
				ifHaveUnreadUserReply = false;
				setSpotState(ifHasVersion, false, ifHaveUnReadMessage, ifHaveUnreadGame);
				intent = new Intent(aContext, FeedBackActivity.class);
			} else if (id == R.id.lay_customCall) {
				intent = new Intent(aContext, ContactUsActivity.class);
			} else if (id == R.id.lay_safeTest) {
				intent = new Intent(aContext, SafetyExamActivity.class);
			} else if (id == R.id.view_safe_massage) {
				intent = new Intent(aContext, MessageCenterActivity.class);
			} else if (id == R.id.lay_aboutPocket) {
				intent = new Intent(aContext, AboutWalletActivity.class);
				intent.putExtra("ifHasVersion", ifHasVersion);
			}
			startActivityForResult(intent, 3);
		}
	}
}
