/*
 * Drives the wallet home screen, picking a logged-in or logged-out layout by whether local SQLite
 * storage holds a current account, and filling it from cached DAO data and preferences. It sends
 * HTTP POST requests through HttpRequester with this fragment as the callback, and every response
 * comes back into dataCallBack, which branches on the resource id passed as request code. Static
 * fields (pActivity, pContext, isLoginPage, ifRequest, netHandler) are shared by the factory
 * instance(), the static connectivity receiver and helper classes, so instance() must run before
 * onCreateView. The refresh spinner is stopped only once both the personal-wallet and
 * wallet-channel replies have arrived, tracked by two small counters. The activity popup is driven
 * from onResume: it requests activity info, and that reply sets AppConfig.phaseNum and then calls
 * openOrClosePOPWindow.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.homepage;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.util.LruCache;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixrino.gfwallet.Bill.BillHpActivity;
import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.adapter.ViewPagerAdapter;
import com.ixrino.gfwallet.adapter.WithdrawBankListAdapter;
import com.ixrino.gfwallet.account.login.LoginActivity;
import com.ixrino.gfwallet.account.login.LoginRemenberAccountForSetupActivity;
import com.ixrino.gfwallet.account.register.RegisterActivity;
import com.ixrino.gfwallet.base.AppConfig;
import com.ixrino.gfwallet.model.AccountUserInfo;
import com.ixrino.gfwallet.model.BankCard;
import com.ixrino.gfwallet.model.PersonalWallet;
import com.ixrino.gfwallet.model.WalletOverview;
import com.ixrino.gfwallet.dao.TransactionDao;
import com.ixrino.gfwallet.dao.bankcard.BankCardDao;
import com.ixrino.gfwallet.dao.bankcard.PersonalWalletDaoImpl;
import com.ixrino.gfwallet.dao.bankcard.PublicWalletDaoImpl;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.dao.bankcard.TransactionDaoImpl;
import com.ixrino.gfwallet.financialplan.FinancialPlanBaifaDetailActivity;
import com.ixrino.gfwallet.financialplan.baifa.BaifaGameActivity;
import com.ixrino.gfwallet.financialplan.baifa.BaifaMessageDetailActivity;
import com.ixrino.gfwallet.safe.AccountManageActivity;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.DictCache;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.ixrino.gfwallet.utils.netutils.DataCallback;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;
import com.ixrino.gfwallet.views.PopListView;
import com.ixrino.gfwallet.walletsearchandtransaction.deposit.DepositActivity;
import com.ixrino.gfwallet.walletsearchandtransaction.deposit.DepositEnableFastPayActivity;
import com.ixrino.gfwallet.walletsearchandtransaction.transactions.ProfitActivity;
import com.ixrino.gfwallet.walletsearchandtransaction.withdraw.WithDrawHpActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 钱包首页
 * 
 */
public class WalletHpFragment extends Fragment implements DataCallback {

	/**
	 * Action areas bound from whichever layout was inflated; the fields of the other layout stay
	 * null, so each init method touches only its own layout's views.
	 */
	private LinearLayout lay_login, lay_deposit, lay_withDraw, lay_account;
	private TextView last_baifa_record;
	private RelativeLayout last_baifa_record_lay;
	private RelativeLayout account_balance_lay;
	private Button btn_haveMyWallet;
	View view;
	private AccountUserInfo account;
	PersonalWallet personalWallet;
	private TextView tv_name, tv_rateSeven, tv_rateThounds;
	TextView tv_yesterDayProfit, tv_capitals;
	private TextView lay_login_space_tv;
	/**
	 * Scratch map reused by every dataCallBack branch; each parsed response overwrites it, so
	 * values from an earlier reply must not be read later.
	 */
	private HashMap<String, Object> hMap = new HashMap<String, Object>();
	private TextView text_sevenRate, times, text_thousand, holdNum;
	private ViewPager vPager;
	private ImageView spotOne, spotTwo;
	/**
	 * Static and set to true in onCreate; onCreateView and iniFragment send the overview requests
	 * only while it is true.
	 */
	private static boolean ifRequest = false;
	private WithdrawBankListAdapter bankListAdapter;
	PopupWindow pop_bankList, popupWindow;
	/**
	 * Static so that the static ConnectionChangeReceiver can reach the live fragment; replaced on
	 * each onCreateView or iniFragment and cleared in recyclerData.
	 */
	private static Handler netHandler;
	ImageView refresh;
	private RotateAnimation animation;
	private LinearLayout quanquan;
	int firstVisibleItem = 0;
	Handler handler = new Handler();
	Runnable run = new CapitalsAnimationRunnable(this);
	// Handler handlerToPrifit用来刷新总资产
	Handler handlerToPrifit = new Handler();
	Runnable runToProfit = new ProfitRefreshRunnable(this);
	// Handler handlerTopMessage让消息栏信息显示一定延迟
	
	private ImageView top_msglight_iv;
	Handler handlerTopMessage = new Handler();
	/**
	 * Set to true just before each personal-wallet request and back to false in initPersonalWallet
	 * once wallet figures are shown.
	 */
	private boolean ifClickRefresh = false;

	private boolean refreshValueState = false;

	/**
	 * Static record of which layout is showing; dataCallBack uses it to decide whether overview
	 * replies update the logged-out pager, and onResume uses it to refresh those pager figures.
	 */
	private static boolean isLoginPage = false;
	/**
	 * True only until the first onResume finishes, so the first resume does not repeat the loading
	 * onCreateView already did.
	 */
	private boolean firstLoad = true;

	/**
	 * Set by instance() and shared by every instance; most methods use these statics instead of
	 * getActivity(), and recyclerData nulls them.
	 */
	public static Activity pActivity;
	public static Context pContext;
	PopupWindow popWindowBaiFa;

	RelativeLayout top_message;
	private ImageView top_message_iv;
	TextView top_message_tv;
	private Handler popupHandler;
	private LruCache<String, Bitmap> mCache;
	private DisplayImageOptions options;
	private ImageLoader mImageLoader;

	private RelativeLayout re;
	/**
	 * Top message bar entries loaded from preferences; indexed by displayMessIndex and by the
	 * integer stored in top_message's tag.
	 */
	List<JSONObject> homeTopMessageJSONObject;

	/**
	 * Marks that a fragment has been created, which enables the overview requests in onCreateView
	 * and iniFragment.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ifRequest = true;
	}

	/**
	 * Loaded from preferences in onCreateView; activityInfoJS is then narrowed to the first
	 * fund_list entry, and getPopupWindow and setTimeGo read fields from it.
	 */
	private JSONObject updateAdPageJS, activityInfoJS;

	private String game_url;

	/**
	 * 实例化钱包首页
	 */
	public static WalletHpFragment instance(Activity activity, Context context) {
		// The host activity and context are stored in static fields here, so creating a second
		// instance replaces them for every instance.
		WalletHpFragment wHomeFragment = new WalletHpFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("Intent_fromSplashToLoginButNoRemenber", false);
		wHomeFragment.setArguments(bundle);
		pActivity = activity;
		pContext = context;
		return wHomeFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// HomeClickListener returns early while this is false, so clicks are ignored until the
		// state is changed again after the view is built.
		clickState = false;

		// A stored current account selects the logged-in layout; otherwise the logged-out layout
		// with the two-page rate pager is used.
		if (SqliteAccountDao.ifExistCurrentAccount(pContext)) {
			view = inflater.inflate(R.layout.activity_mainwithlogin, null);
			account = SqliteAccountDao.getAccount(pContext);
			initViewOnLoginPage();
			initPersonalWallet();
			initprofit(view);

			// The spinner starts before the two requests it waits for; dataCallBack stops it only
			// after both replies arrive.
			beginAnimationToRefresh();

			// The session id is sent only when an account object was loaded; without one the
			// request goes out with an empty map.
			HashMap<String, String> map = new HashMap<String, String>();
			if (account != null) {
				map.put("session_id", account.getSessionid());
			}
			ifClickRefresh = true;
			HttpRequester.requestPostByHttp("1.4/nwallet_personal.do", map, WalletHpFragment.this, R.id.require_nwallet_personal,
					pContext);

			isLoginPage = true;
			// The view tag records the layout: false means logged in; onResume casts it to Boolean
			// and resets the pager only when it is true.
			view.setTag(false);
			requestWalletChannel();
			// Needs account to be non-null, because LoadDataByNet reads the session id from it
			// directly.
			getTransactionFromNetToLocation();
			AppConfig.longinStateView = true;

		} else {
			view = inflater.inflate(R.layout.wallethp, null);
			isLoginPage = false;
			initViewOnNoLoginPage();
			initViewPager();
			initGfWalletOnNoLogin();
			lay_login.setOnClickListener(new HomeClickListener());
			btn_haveMyWallet.setOnClickListener(new HomeClickListener());
			// True marks the logged-out layout, whose pager onResume resets to page one.
			view.setTag(true);
			// The page dots exist only in the logged-out layout; they start with page one
			// highlighted, matching setCurrentItem(0) in initViewPager.
			spotOne = (ImageView) view.findViewById(R.id.spotOne);
			spotTwo = (ImageView) view.findViewById(R.id.spotTwo);
			spotOne.setBackgroundResource(R.drawable.spot_hpwhite);
			spotTwo.setBackgroundResource(R.drawable.spot_hpwhite2);
			AppConfig.longinStateView = true;

		}
		if (ifRequest)
			requestWalletOverview();
		// A new handler replaces the static one each time the view is built, so connectivity
		// broadcasts reach the newest fragment.
		netHandler = new WalletHpHandler(this);
		// 启动消息栏动画
		runTopMessageFunc();

		top_message_tv.setOnClickListener(new HomeClickListener());

		// 活动开关（1开启活动，0停止活动）
		updateAdPageJS = PreferenceCacheUtil.getUpdateAdPage(pContext);
		activityInfoJS = PreferenceCacheUtil.getactivityInfo(pContext);
		try {
			activityInfoJS = activityInfoJS.getJSONArray("fund_list").getJSONObject(0);
			game_url = activityInfoJS.getString("game_url");
			int activitySwitch = activityInfoJS.getInt("activity_switch");
			int gameSwicth = activityInfoJS.getInt("game_switch");
			// Only 0 turns a switch off; any other integer turns it on.
			if (activitySwitch == 0)
				AppConfig.baifaState = false;
			else
				AppConfig.baifaState = true;
			if (gameSwicth == 0)
				AppConfig.baifaGameState = false;
			else
				AppConfig.baifaGameState = true;
			// Overwrites a static key in ResponseKeys, so other code that reads it afterwards sees
			// the alias from the cached activity info.
			ResponseKeys.BAIFA_270021 = activityInfoJS.getString("activity_alias_name");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Cached game info takes priority: game_url is replaced here in every case, with an empty
		// string when the info is absent or has no game_url.
		JSONObject game_info = PreferenceCacheUtil.getGame_info(getActivity().getApplicationContext());
		if(game_info != null){
			try {
				game_url = game_info.getString("game_url");
			} catch (JSONException e) {
				e.printStackTrace();
				game_url = "";
			}
		}else{
			game_url = "";
		}
		
		// Created last; openOrClosePOPWindow sends message 0 to this handler to show the activity
		// popup after a delay.
		popupHandler = new PopupHandler(this);
		return view;
	}
	
	/**
	 * 设置左侧小圆点的显示状态
	 * 
	 * @throws JSONException
	 * 
	 */
	public void setTipsLightVisableState() throws JSONException {
		// Uses displayMessIndex as a list index, so the list must be loaded and the index in
		// range; a blank msg leaves the dot's visibility unchanged.
		String msgUrl = homeTopMessageJSONObject.get(displayMessIndex).getString("msg");
		if (msgUrl != null && !msgUrl.trim().equals("")) {
			// The read state is a substring search in one stored string, so a msg that appears
			// anywhere in it counts as read.
			boolean readFlag = PreferenceCacheUtil.getHasReadMessageUrl(pContext).indexOf(msgUrl) != -1;
			if (!readFlag) {
				top_msglight_iv.setVisibility(View.VISIBLE);
			} else {
				top_msglight_iv.setVisibility(View.INVISIBLE);
			}
		}
	}
	/**
	 * 点击消息以后修改已经显示的消息列表
	 * @param msgUrl
	 */
	public void saveTipsLightState(String msgUrl){
		// Stores msg only when the stored read string does not already contain it, so repeated
		// taps do not add duplicates.
		if (msgUrl != null && !msgUrl.trim().equals("")) {
			boolean readFlag = PreferenceCacheUtil.getHasReadMessageUrl(pContext).indexOf(msgUrl) != -1;
			if (!readFlag) {
				PreferenceCacheUtil.saveHasReadMessageUrl(pContext, msgUrl);
			} 
		}
		
	}
	/**
	 * Reloads data on the existing view without inflating again; onResume calls it when the static
	 * freshData flag is set. It repeats the loading steps of onCreateView but keeps the layout
	 * that was chosen earlier.
	 */
	public void iniFragment() {
		if (SqliteAccountDao.ifExistCurrentAccount(pContext)) {
			account = SqliteAccountDao.getAccount(pContext);
			initPersonalWallet();
			beginAnimationToRefresh();
			HashMap<String, String> map = new HashMap<String, String>();
			if (account != null) {
				map.put("session_id", account.getSessionid());
			}
			ifClickRefresh = true;
			HttpRequester.requestPostByHttp("1.4/nwallet_personal.do", map, WalletHpFragment.this, R.id.require_nwallet_personal,
					pContext);
			isLoginPage = true;
			view.setTag(false);
			requestWalletChannel();
		} else {
			isLoginPage = false;
			initGfWalletOnNoLogin();
			view.setTag(true);
			// spotOne and spotTwo are bound only in the logged-out branch of onCreateView.
			spotOne.setBackgroundResource(R.drawable.spot_hpwhite);
			spotTwo.setBackgroundResource(R.drawable.spot_hpwhite2);
		}
		if (ifRequest)
			requestWalletOverview();
		netHandler = new WalletHpHandler(this);
	}

	/**
	 * Refresh progress per request: 0 idle, 1 waiting, 2 reply received; dataCallBack stops the
	 * spinner when both reach 2 and then sets them back to 0.
	 */
	private int ifStopAnimationTwo, ifStopnAnimationOne;

	/**
	 * Builds a fresh rotation each time and sets both counters to waiting, so a refresh tap during
	 * a running refresh restarts the wait for both replies.
	 */
	public void beginAnimationToRefresh() {
		// 动画启动
		initAnimation();
		refresh.startAnimation(animation);
		ifStopAnimationTwo = 1;
		ifStopnAnimationOne = 1;
	}

	/**
	 * Sends two overview requests with empty parameters; their replies are handled under
	 * R.id.wallet_overview and R.id.require_pubWalletOverview.
	 */
	public void requestWalletOverview() {
		HashMap<String, String> map = new HashMap<String, String>();
		HttpRequester.requestPostByHttp("1.4/nwallet_overview.do", map, WalletHpFragment.this, R.id.wallet_overview, pContext);
		HttpRequester.requestPostByHttp("clientAPI_WLT!pubWalletOverview.action", map, WalletHpFragment.this, R.id.require_pubWalletOverview,
				pContext);
	}

	/**
	 * Requires a stored account, because the session id is read from getAccount without a null
	 * check.
	 */
	public void requestLoginInfo() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("session_id",
				SqliteAccountDao.getAccount(getActivity().getApplicationContext())
						.getSessionid());
		HttpRequester.requestPostByHttp("1.0/login_info.do", map, WalletHpFragment.this, R.id.require_acco_login_info,
				getActivity().getApplicationContext());
	}

	private TextView tv_lastloginmsg;
	private LinearLayout lay_lastlogin;

	/**
	 * Shows the text only when the logged-in views exist and the info is not blank; in every other
	 * case it hides the layout if that layout is bound.
	 */
	public void showLastLoginMsg(String loginInfo) {
		if (tv_lastloginmsg != null) {
			if (loginInfo != null && !loginInfo.trim().equals("")) {
				tv_lastloginmsg.setText(loginInfo);
				lay_lastlogin.setVisibility(View.VISIBLE);
			} else {
				if (lay_lastlogin != null) {
					lay_lastlogin.setVisibility(View.GONE);
				}
			}
		} else {
			if (lay_lastlogin != null) {
				lay_lastlogin.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Binds the logged-in layout and attaches the shared HomeClickListener; account must be loaded
	 * first, because the name view is filled from it.
	 */
	public void initViewOnLoginPage() {
		tv_yesterDayProfit = (TextView) view.findViewById(R.id.text_yesProfit);
		tv_name = (TextView) view.findViewById(R.id.text_name);
		lay_deposit = (LinearLayout) view.findViewById(R.id.lay_deposit);

		tv_capitals = (TextView) view.findViewById(R.id.text_money);
		tv_rateSeven = (TextView) view.findViewById(R.id.text_rateSenven);
		tv_rateThounds = (TextView) view.findViewById(R.id.text_rateThounds);

		lay_withDraw = (LinearLayout) view.findViewById(R.id.lay_withDraw);
		lay_account = (LinearLayout) view.findViewById(R.id.lay_account);

		refresh = (ImageView) view.findViewById(R.id.refresh);
		quanquan = (LinearLayout) view.findViewById(R.id.quanquan);
		account_balance_lay = (RelativeLayout) view.findViewById(R.id.account_balance_lay);
		lay_deposit.setOnClickListener(new HomeClickListener());
		lay_withDraw.setOnClickListener(new HomeClickListener());
		lay_account.setOnClickListener(new HomeClickListener());
		account_balance_lay.setOnClickListener(new HomeClickListener());
		// A null account shows an empty name.
		tv_name.setText(account != null ? account.getName() : "");
		top_message = (RelativeLayout) view.findViewById(R.id.top_message);
		top_message_iv = (ImageView) view.findViewById(R.id.top_message_iv);
		top_message_tv = (TextView) view.findViewById(R.id.top_message_tv);
		top_msglight_iv = (ImageView) view.findViewById(R.id.top_msglight_iv);
		tv_lastloginmsg = (TextView) view.findViewById(R.id.tv_lastloginmsg);
		lay_lastlogin = (LinearLayout) view.findViewById(R.id.lay_lastlogin);
		quanquan.setOnClickListener(new HomeClickListener());
		last_baifa_record_lay = (RelativeLayout) view.findViewById(R.id.last_baifa_record_lay);
		last_baifa_record = (TextView) view.findViewById(R.id.last_baifa_record);

	}

	/**
	 * Binds the views of the logged-out layout; lay_login_space_tv exists only here and
	 * runTopMessageFunc toggles it.
	 */
	public void initViewOnNoLoginPage() {
		lay_login = (LinearLayout) view.findViewById(R.id.lay_login);
		btn_haveMyWallet = (Button) view.findViewById(R.id.btn_haveMyWallet);
		top_message = (RelativeLayout) view.findViewById(R.id.top_message);
		top_message_iv = (ImageView) view.findViewById(R.id.top_message_iv);
		top_message_tv = (TextView) view.findViewById(R.id.top_message_tv);
		top_msglight_iv = (ImageView) view.findViewById(R.id.top_msglight_iv);
		lay_login_space_tv = (TextView) view.findViewById(R.id.lay_login_space_tv);
		re = (RelativeLayout) view.findViewById(R.id.re);
	}

	/**
	 * Builds a two-page pager: page one holds the seven-day rate and times fields, page two the
	 * per-thousand rate and holder count. PageChangeListener keeps the dots in step.
	 */
	public void initViewPager() {
		vPager = (ViewPager) view.findViewById(R.id.vPagerTwo);
		List<View> list = new ArrayList<View>();
		LayoutInflater lf = LayoutInflater.from(pContext);
		View viewPage1 = lf.inflate(R.layout.wallethp_pageone, null);
		View viewPage2 = lf.inflate(R.layout.wallethp_pagetwo, null);
		list.add(viewPage1);
		list.add(viewPage2);
		vPager.setAdapter(new ViewPagerAdapter(list));
		vPager.setCurrentItem(0);
		vPager.setOnPageChangeListener(new PageChangeListener());
		text_sevenRate = (TextView) viewPage1.findViewById(R.id.text_sevenRate);
		times = (TextView) viewPage1.findViewById(R.id.times);
		text_thousand = (TextView) viewPage2.findViewById(R.id.text_thousand);
		holdNum = (TextView) viewPage2.findViewById(R.id.holdNum);

	}

	/**
	 * Sequence on each resume: analytics page start, pager refresh for the logged-out layout, an
	 * optional full reload, activity and message requests, a push-tag check, the click delay and
	 * registration of the last-login receiver.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// 友盟页面统计
		MobclickAgent.onPageStart("HomePageVC");
		if (!isLoginPage) {
			initGfWalletOnNoLogin();
		}
		// Casting the tag needs onCreateView to have set it; true means the logged-out layout, so
		// the pager goes back to page one.
		if ((Boolean) view.getTag()) {
			vPager.setCurrentItem(0);
		}
		// The first resume is skipped because onCreateView has just loaded everything; later
		// resumes reload only when freshData was raised, and then clear it.
		if (!firstLoad) {
			if (freshData) {
				iniFragment();
				freshData = false;
			}
		}
		
		// Activity info and messages are requested on the first resume and whenever the stored
		// home-key flag is set; the flag is cleared at once, so each press triggers one fetch.
		if (WalletHPTragmentLoadState || PreferenceCacheUtil.getHOME_KEY(getActivity().getApplicationContext())) {
			getBaifActivityInfo();
			PreferenceCacheUtil.saveHOME_KEY(getActivity().getApplicationContext(), false);
			getHomeTopMessages();//消息接口
		}

		if (SqliteAccountDao.ifExistCurrentAccount(pContext)) {
			baifaLastBuyRecord();
		}
		// Cleared after the first resume, so only the home-key flag can trigger the fetch above
		// from now on.
		WalletHPTragmentLoadState = false;
		firstLoad = false;
		// 检查umeng标签是否存在，进行补救
		String umengTag = PreferenceCacheUtil.getUmengTag(getActivity().getApplicationContext());
		// A missing or empty stored push tag starts device registration; a successful reply stores
		// the tag, so later resumes skip this step.
		if (umengTag == null || umengTag.equals("")) {
			deviceRegister(ResponseKeys.device_zhuce);
		}
		// Any pending copy is removed before a new one is posted, so repeated resumes keep a
		// single pending runnable, due 1500 ms later.
		mHandlerClick.removeCallbacks(myClickRunnable);
		mHandlerClick.postDelayed(myClickRunnable, 1500);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.ixrino.gfwallet.wakketsearchandtransaction.homepage.lastlogininfo");
		// Registered on every resume and unregistered in onPause; the two calls must stay paired.
		getActivity().registerReceiver(myReceiver, filter);
		if (SqliteAccountDao.ifExistCurrentAccount(pContext)) {
			showLastLoginMsg(PreferenceCacheUtil.getLastLoginInfo(pContext));
		}
	}

	public static boolean zhuangquanquan = false;//
	/**
	 * Static request for a reload, read and cleared by the next onResume after the first.
	 */
	public static boolean freshData = false;//

	/**
	 * Acts only for activity phases 1 to 3. Logged in: the popup is shown if this phase's
	 * first-show flag is unset, or if the per-phase first-login flag is unset and the popup was
	 * last shown on another day. Logged out: it shows on first show for the phase or when the last
	 * date is not today. In both cases it saves the flags and today's date.
	 */
	public void openOrClosePOPWindow() {
		if (SqliteAccountDao.ifExistCurrentAccount(pContext) && AppConfig.phaseNum < 4 && AppConfig.phaseNum > 0) {
			// Each phase number gets its own preference key, so every phase shows its popup once
			// on its own.
			String isFirstLoginKey = "ShareRF_firstLoginBaifaPopState" + AppConfig.phaseNum;
			boolean isFirstLoginBaifa = PreferenceCacheUtil.getFirstLoginBaifaPopWindow(getActivity()
					.getApplicationContext(), isFirstLoginKey);
			String currentDate = getCurrentDate();
			String lastDate = PreferenceCacheUtil.getBaifaTime(getActivity().getApplicationContext());
			String isFirstKey = "ShareRF_firstBaifaPopState" + AppConfig.phaseNum;

			if (!(PreferenceCacheUtil.getFirstBaifaPopWindow(getActivity().getApplicationContext(), isFirstKey)) || (!isFirstLoginBaifa && !currentDate.equals(lastDate))) {
				if (popWindowBaiFa != null) {
					popWindowBaiFa.dismiss();
				}
				// Display is deferred by posting message 0 to popupHandler 500 ms later, after any
				// popup already open has been dismissed.
				popupHandler.sendEmptyMessageDelayed(0, 500);
				PreferenceCacheUtil.saveFirstBaifaPopWindow(getActivity().getApplicationContext(), isFirstKey, true);
				PreferenceCacheUtil.saveFirstLoginBaifaPopWindow(getActivity().getApplicationContext(), isFirstLoginKey,
						true);
				PreferenceCacheUtil.saveBaifaTime(getActivity().getApplicationContext(), getCurrentDate());
			}
		} else if (AppConfig.phaseNum < 4 && AppConfig.phaseNum > 0) {
			String isFirstKey = "ShareRF_firstBaifaPopState" + AppConfig.phaseNum;
			boolean isFirst = PreferenceCacheUtil.getFirstBaifaPopWindow(getActivity().getApplicationContext(), isFirstKey);
			String currentDate = getCurrentDate();
			String lastDate = PreferenceCacheUtil.getBaifaTime(getActivity().getApplicationContext());

			// The popup is rebuilt here only on the first show for this phase; on a later day the
			// existing popWindowBaiFa is reused.
			if (!isFirst) {
				getPopupWindow();
			}
			if (!(isFirst) || !(currentDate.equals(lastDate))) {

				if (popWindowBaiFa != null) {
					popWindowBaiFa.dismiss();
				}

				popupHandler.sendEmptyMessageDelayed(0, 500);
				PreferenceCacheUtil.saveFirstBaifaPopWindow(getActivity().getApplicationContext(), isFirstKey, true);
				PreferenceCacheUtil.saveBaifaTime(getActivity().getApplicationContext(), getCurrentDate());
			}
		}
		// Runs on every call, even outside phases 1 to 3, reloading messages and posting another
		// bar rotation 2 s later.
		homeTopMessageJSONObject = PreferenceCacheUtil.getHomePagetTopMessage(getActivity().getApplicationContext());
		handlerTopMessage.postDelayed(runTopMessage, 2000);

		top_message.setOnClickListener(new HomeClickListener());
	}

	/**
	 * Type 1 with 0.5 pivots is a rotation about the view's own centre: one full turn every 500
	 * ms, linear speed, repeated without end until the animation is cleared.
	 */
	public void initAnimation() {
		animation = new RotateAnimation(0.0f, +360.0f, 1, 0.5f, 1, 0.5f);
		LinearInterpolator lir = new LinearInterpolator();
		animation.setInterpolator(lir);
		animation.setRepeatCount(-1);// Animation.INFINITE
		animation.setFillAfter(true);
		animation.setDuration(500);
	}

	/**
	 * Decodes a raw resource at 32 bits per pixel; the stream is closed in finally even if
	 * decoding throws.
	 */
	public Bitmap readBitMap(int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		// 获取资源图片
		InputStream is = pContext.getResources().openRawResource(resId);
		try {
			return BitmapFactory.decodeStream(is, null, opt);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Inflated once by getBankPopWindow and reused by later calls, while the PopupWindow around it
	 * is created again each time.
	 */
	private View popview;
	private LayoutInflater inflaters;

	/**
	 * Dismisses any popup already open, wraps the cached view in a new full-screen window and
	 * rebinds the buttons to the new card list. A null list keeps the list adapter from the
	 * previous call.
	 */
	public PopupWindow getBankPopWindow(final List<BankCard> bankArr) {
		if (popview == null) {
			inflaters = LayoutInflater.from(pContext);
			popview = inflaters.inflate(R.layout.pop_withdrawbanklist, null);
			Animation animExit = AnimationUtils.loadAnimation(pContext, R.anim.popup_up);
			RelativeLayout rl_exit = (RelativeLayout) popview.findViewById(R.id.latbutton);
			rl_exit.setAnimation(animExit);
			Bitmap bitmap = readBitMap(R.drawable.tm1);
			popview.setBackgroundDrawable(new BitmapDrawable(bitmap));
		}

		if (pop_bankList != null) {
			pop_bankList.dismiss();
		}

		pop_bankList = new PopupWindow(popview, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Color.TRANSPARENT makes the background fully transparent. PopupWindow needs a
		// non-null background for outside touches to dismiss it.
		ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
		pop_bankList.setBackgroundDrawable(cd);
		pop_bankList.setOutsideTouchable(true);
		pop_bankList.setFocusable(true);
		pop_bankList.setBackgroundDrawable(cd);
		pop_bankList.update();

		popview.findViewById(R.id.vSure).setOnClickListener(new BankCardSelectClickListener(this, bankArr));
		popview.findViewById(R.id.vCancle).setOnClickListener(new DismissBankListClickListener(this));
		popview.findViewById(R.id.cancleBtn).setOnClickListener(new DismissBankListAltClickListener(this));
		// The list adapter takes pActivity, so instance() must have set it.
		if (bankArr != null) {
			PopListView listView = (PopListView) popview.findViewById(R.id.bankList);
			bankListAdapter = new WithdrawBankListAdapter(bankArr, pActivity);
			listView.setAdapter(bankListAdapter);
			listView.setOnScrollListener(new BankListScrollListener(this, listView));
		}

		return pop_bankList;
	}

	/**
	 * Single entry point for all HTTP replies; every branch checks reqCode. Any exception is
	 * caught at the end and printed, so a parse failure drops that reply and leaves the UI as it
	 * was.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void dataCallBack(Object obj, int reqCode, int taskId) {
		try {
			int state = 0;

			// On the logged-out page a successful overview refreshes the pager figures from the
			// DAO, but only while there is still no account; the network error state shows the
			// parser's description.
			if (reqCode == R.id.wallet_overview) {
				hMap = DataParser.parseWalletOverview(obj, taskId, pContext);
				state = (Integer) hMap.get(ResponseKeys.stateCode);
				if (state == 1 && isLoginPage) {

				} else if (state == 1 && !isLoginPage) {
					if (!SqliteAccountDao.ifExistCurrentAccount(pContext)) {
						initGfWalletOnNoLogin();
					}
				} else if (state == DataParser.netWorkErrorState) {
					CommonUtils.showToast(pActivity, (String) hMap.get(ResponseKeys.stateDes));
				}
			}

			// A successful reply reloads the wallet from the DAO into the views; the first refresh
			// counter moves to received even on failure, so the spinner can still stop.
			if (reqCode == R.id.require_nwallet_personal) {
				hMap = new HashMap<String, Object>();
				hMap = DataParser.parsenNwalletPersonal(obj, taskId, account != null ? account.getIdentitynum() : "",
						pContext);
				if (hMap != null) {
					state = (Integer) hMap.get(ResponseKeys.stateCode);
					if (state == 1) {
						initPersonalWallet();
					}

				}
				if (ifStopnAnimationOne == 1) {
					ifStopnAnimationOne = 2;
				}

			}

			// A null result leaves state at 0, so nothing is refreshed; a successful reply
			// refreshes the logged-out figures only.
			if (reqCode == R.id.require_pubWalletOverview) {
				hMap = DataParser.parsepubWalletOverview(obj, taskId, pContext);
				if (hMap != null) {
					state = (Integer) hMap.get(ResponseKeys.stateCode);
				}
				if (state == 1 && isLoginPage) {

				} else if (state == 1 && !isLoginPage) {
					initGfWalletOnNoLogin();
				}

			}
			// -9 opens the session popup anchored on tv_name; any other non-1 code shows the
			// description as a toast. The second counter advances only when the parse result is
			// not null.
			if (reqCode == R.id.require_walletChannel) {
				String identityNum = account != null ? account.getIdentitynum() : "";
				hMap = DataParser.parseWalletChannel(obj, taskId, pActivity, identityNum);
				if (hMap != null) {
					int stateWalletChan = ((Integer) hMap.get(ResponseKeys.stateCode)).intValue();

					if (stateWalletChan == 1) {

					} else if (stateWalletChan == -9) {
						showSessionIdPopupWindow(tv_name);
					} else {
						CommonUtils.showToast(pActivity, (String) hMap.get(ResponseKeys.stateDes));
					}
					if (ifStopAnimationTwo == 1) {
						ifStopAnimationTwo = 2;
					}
				}
			}
			// Both replies are in: the spinner is cleared after 1 s and the refresh area is
			// enabled again. The branches chained below with else run only when the refresh did
			// not complete in this same call.
			if (ifStopnAnimationOne == 2 && ifStopAnimationTwo == 2) {
				new Handler().postDelayed(new ClearRefreshAnimationRunnable(this), 1000);
				ifStopAnimationTwo = 0;
				ifStopnAnimationOne = 0;
				quanquan.setEnabled(true);
			}else if (reqCode == R.id.activityInfo) {
				// 百发活动信息查询
				try {
					hMap = DataParser.parseactivityInfo(obj, taskId, getActivity().getApplicationContext());
					state = (Integer) hMap.get(ResponseKeys.stateCode);
					// This reply counts as a success at state 0, unlike the replies above; a
					// missing fund entry gives phase -1, which lies outside 1 to 3, so
					// openOrClosePOPWindow shows no popup.
					if (state == 0) {
						activityInfoJS = PreferenceCacheUtil.getactivityInfo(pContext);
						String phaseState;
						try {
							activityInfoJS = activityInfoJS.getJSONArray("fund_list").getJSONObject(0);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (activityInfoJS != null) {
							phaseState = activityInfoJS.getString("stage");
						} else {
							phaseState = "-1";
						}

						PreferenceCacheUtil.saveBaifaPhaseState(getActivity().getApplicationContext(), phaseState);
						// parseInt throws on a non-numeric stage, which the catch below absorbs
						// before the popup logic runs.
						AppConfig.phaseNum = Integer.parseInt(phaseState);
						// popWindow的显示依赖于百发的活动信息的更新或者初始化，所在写在此处
						openOrClosePOPWindow();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			} else if (reqCode == R.id.wallet_query) {
				try {
					try {
						PreferenceCacheUtil.getIdentityNum(getActivity().getApplicationContext());
						// A success code of 1 leads on to baifaLastBuyRecord.
						hMap = DataParser.parseWalletQuery(obj, taskId, account, getActivity().getApplicationContext());
						state = (Integer) hMap.get(ResponseKeys.stateCode);
						if (state == 1) {
							baifaLastBuyRecord();

						}

					} catch (Exception e) {
						e.printStackTrace();
					}

				} catch (Throwable e) {
					throw e;
				}

			} else if (reqCode == R.id.messageBar) {
				try {
					// After parsing, runTopMessageFunc re-reads the cached message list, sets the
					// bar's visibility and schedules rotation.
					DataParser.parseaMessageBar(obj, taskId, getActivity().getApplicationContext());
					runTopMessageFunc();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else if (reqCode == R.id.device_register) {
				//注册信息
				try {
					hMap = DataParser.parseDeviceRegisterk(obj, taskId, getActivity().getApplicationContext());
					state = (Integer) hMap.get(ResponseKeys.stateCode);
					// At state 0 the returned tag is stored and added to the push tag manager;
					// storing it stops onResume from registering again.
					if (state == 0) {
						String registerState = (String) hMap.get(ResponseKeys.data);
						PreferenceCacheUtil.saveUmengTag(getActivity().getApplicationContext(), registerState);
						PushAgent.getInstance(getActivity().getApplicationContext()).getTagManager().add(registerState);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if (reqCode == R.id.require_acco_login_info) {// 查询最后一次登录信息
				if (SqliteAccountDao.getAccount(getActivity().getApplicationContext()) != null) {
					// The parser gets a fixed task id of 200 here instead of the callback's
					// taskId.
					hMap = DataParser.parseAccountLoginInfo(obj, 200, getActivity().getApplicationContext());
					String lastLoginInfo = (String) hMap.get("last_login_info");
					String redeemfState = (String) hMap.get("flag_redeemf_state");
					// Blank login info keeps the previously saved text, while the redeem state is
					// saved even when it is null.
					if (lastLoginInfo != null && !lastLoginInfo.trim().equals("")) {
						PreferenceCacheUtil.saveLastLoginInfo(lastLoginInfo, pContext);
					}
					PreferenceCacheUtil.saveFlagRedeemfState(redeemfState, pContext);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Shows a full-screen transparent popup centred on parent; its acknowledge button is handled
	 * by LogoutClickListener.
	 */
	public void showSessionIdPopupWindow(View parent) {
		LayoutInflater inflaters = (LayoutInflater) pActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = inflaters.inflate(R.layout.pop_dialog_sessionid, null);
		popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
		popupWindow.setBackgroundDrawable(cd);
		popupWindow.update();
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
		TextView btn_know = (TextView) popupView.findViewById(R.id.knowView);

		btn_know.setOnClickListener(new LogoutClickListener(WalletHpFragment.this));
	}

	/**
	 * Unregisters the receiver registered in onResume; an onPause without that onResume would
	 * throw IllegalArgumentException.
	 */
	@Override
	public void onPause() {
		super.onPause();
		// 友盟页面统计
		MobclickAgent.onPageEnd("HomePageVC");
		refreshValueState = true;
		getActivity().unregisterReceiver(myReceiver);
	}

	/**
	 * Shows nothing when the wallet, its capitals or its yesterday profit is null. Otherwise it
	 * fills the rates and amounts, then starts the current-month transaction download, which needs
	 * account to be non-null.
	 */
	public void initPersonalWallet() {
		personalWallet = PersonalWalletDaoImpl.getPersonalWallet(pActivity.getApplicationContext());
		if (personalWallet == null || personalWallet.getCapitals() == null || personalWallet.getYesterdayprofit() == null) {

		} else {
			tv_rateSeven.setText(personalWallet.getRatesevenday() + "");
			tv_rateThounds.setText(personalWallet.getRatethousands() + "");

			PreferenceCacheUtil.getMoneyOnHomePage(pContext);
			tv_capitals.setText(CommonUtils.parsedoc2Last(personalWallet.getCapitals()));
			tv_yesterDayProfit.setText(CommonUtils.parsedoc2Last(personalWallet.getYesterdayprofit()));
			// 查询账户交易信息
			ifClickRefresh = false;
			oTransactionDao = new TransactionDaoImpl(getActivity().getApplicationContext());
			// In test mode, sample transactions for the account's identity number are inserted
			// first.
			if (AppConfig.testState) {
				PreferenceCacheUtil.testInsertTransaction(getActivity().getApplicationContext(), account.getIdentitynum());// 插入测试数据
			}
			getTransactionFromNetToLocation();
			last_baifa_record_lay.setOnClickListener(new HomeClickListener());

		}
	}

	public void baifaLastBuyRecord() {
	}

	/**
	 * Fills the logged-out pager from the cached public wallet. times is the seven-day rate
	 * divided by the current rate, for example 4.0 / 0.35 = 11.428..., which is passed to
	 * parsedoc2Last; a current rate of "0" gives Infinity.
	 */
	public void initGfWalletOnNoLogin() {
		WalletOverview publicWallet = PublicWalletDaoImpl.getPublicWallet((pContext));
		if (publicWallet != null) {
			text_sevenRate.setText(publicWallet.getRateSevenday() + "");

			if (publicWallet.getRate_current() != null && publicWallet.getRate_current().length() > 0) {
				double rate1 = publicWallet.getRateSevenday();
				double rate2 = Double.parseDouble(publicWallet.getRate_current());
				double rate = rate1 / rate2;

				times.setText(CommonUtils.parsedoc2Last(rate + ""));
			}

			text_thousand.setText(publicWallet.getRateThousands() + "");
			holdNum.setText(CommonUtils.addCommaToStr(publicWallet.getHolders_num()));
		}
	}

	/**
	 * Makes the yesterday-profit text and both rate areas open detail screens through
	 * HomeClickListener.
	 */
	public void initprofit(View view) {
		TextView tv_profit = (TextView) view.findViewById(R.id.text_yesProfit);
		tv_profit.setOnClickListener(new HomeClickListener());
		view.findViewById(R.id.laySevenRate).setOnClickListener(new HomeClickListener());
		view.findViewById(R.id.laythouds).setOnClickListener(new HomeClickListener());
	}

	/**
	 * Shared click handler for every home button, dispatching on the view id to analytics events
	 * and target activities.
	 */
	public class HomeClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {

			// lastOnClick is static, so all listeners share one 2000 ms window: clicks at 0 ms and
			// 2100 ms are handled, one at 1500 ms is dropped, and a dropped click does not move
			// the window.
			if (System.currentTimeMillis() - lastOnClick >= INTERVAL) {
				lastOnClick = System.currentTimeMillis();
			} else {
				return;
			}

			if (!clickState) {
				return;
			}
			// 友盟统计
			if (v.getId() == R.id.lay_login) {

				MobclickAgent.onEvent(pContext, "HP_Event_Login");// 登录未记住的账户
				Intent intent;
				// A remembered but logged-out account goes to the remembered-login screen;
				// otherwise the plain login screen opens.
				if (PreferenceCacheUtil.ifExistRemenberButNotLoginAccount(pContext)) {
					intent = new Intent(pActivity, LoginRemenberAccountForSetupActivity.class);
				} else {
					intent = new Intent(pActivity, LoginActivity.class);
				}
				intent.putExtra("Intent_fromHpToRemenberLogin", true);
				startActivityForResult(intent, 6);
			} else if (v.getId() == R.id.btn_haveMyWallet) {// 注册
				MobclickAgent.onEvent(pContext, "HP_Event_Register");
				Intent intent = new Intent(pActivity, RegisterActivity.class);
				startActivityForResult(intent, 2);
			} else if (v.getId() == R.id.lay_deposit) {// 转入
				MobclickAgent.onEvent(pContext, "HP_EVENT_Redeem");
				List<BankCard> arrBankCard = BankCardDao.getBankCardList(pContext);
				// With no cards the user goes to enable fast pay; the first card with withhold
				// support set to 1 opens the deposit screen, and if none has it the fast-pay
				// screen opens with a different extra and no result request.
				if (arrBankCard == null || arrBankCard.size() == 0) {// 用户没有绑定银行卡
					Intent intent = new Intent(pActivity, DepositEnableFastPayActivity.class);// 还没有添加快速支付卡
					intent.putExtra("Intent_noBankCardToFastPay", true);
					startActivityForResult(intent, 2);
				} else {
					boolean exist = false;
					for (int i = 0; i < arrBankCard.size(); i++) {// 有快速支付卡
						if (arrBankCard.get(i).getSupportwithhold() == 1) {
							Intent intent = new Intent(pContext, DepositActivity.class);
							startActivityForResult(intent, 2);
							exist = true;
							break;
						}
					}
					if (!exist) {
						Intent intent = new Intent(pActivity, DepositEnableFastPayActivity.class);
						intent.putExtra("Intent_haveBankCardToFastPay", true);
						startActivity(intent);
					}
				}
			} else if (v.getId() == R.id.lay_withDraw) {// 取出
				MobclickAgent.onEvent(pContext, "HP_EVENT_Withdraw");
				// 获得最新的钱包资产
				PersonalWallet oPersonalWallet2 = PersonalWalletDaoImpl.getPersonalWallet(pActivity.getApplicationContext());
				String capitals = oPersonalWallet2 != null ? oPersonalWallet2.getCapitals() : null;
				double captitalsNum = capitals != null ? Double.parseDouble(capitals) : 0;
				if (captitalsNum == 0) {
					CommonUtils.showKnowDialog(v, pActivity, "取出", "您当前没有可用余额");
				} else {
					List<BankCard> arrBankCard = BankCardDao.getHaveMoneyBankCardList(pContext);
					// Exactly one card with money goes straight to withdraw with that card's id;
					// any other count, including zero, opens the bank selection popup.
					if (arrBankCard.size() == 1) {
						Intent intent = new Intent(pActivity, WithDrawHpActivity.class);
						intent.putExtra("fromWithDrawHpToAddBankCard", arrBankCard.get(0).getBankid());
						startActivityForResult(intent, 2);
					} else {// 需要选择取出至哪张银行卡
						getBankPopWindow(arrBankCard);
						if (pop_bankList != null) {
							pop_bankList.showAtLocation(tv_name, Gravity.CENTER, 50, -100);
						}
					}
				}
			} else if (v.getId() == R.id.laySevenRate || v.getId() == R.id.laythouds) {
				// The clicked view's tag, cast to String, tells ProfitActivity which profit type
				// to show.
				Intent intent = new Intent(pActivity.getApplicationContext(), ProfitActivity.class);
				intent.putExtra("Intent_profitType", (String) v.getTag());
				startActivityForResult(intent, 3);
			} else if (v.getId() == R.id.text_yesProfit) {// 昨日收益
				MobclickAgent.onEvent(pContext, "HP_Event_MyProfit");
				Intent intent = new Intent(pContext, BillHpActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("type", "profitRole");
				intent.putExtras(bundle);
				startActivityForResult(intent, 3);
			} else if (v.getId() == R.id.lay_account) {
				MobclickAgent.onEvent(pContext, "HP_Event_Account");
				Intent intent = new Intent(pContext, AccountManageActivity.class);
				intent.putExtra("backToHomeFromAccount", true);
				startActivity(intent);
			} else if (v.getId() == R.id.quanquan) {// 刷新
				// 刷新用户资产
				quanquan.setEnabled(false);
				beginAnimationToRefresh();
				HashMap<String, String> map = new HashMap<String, String>();
				account = SqliteAccountDao.getAccount(pContext);
				if (account != null) {
					map.put("session_id", account.getSessionid());
				}
				HttpRequester.requestPostByHttp("1.4/nwallet_personal.do", map, WalletHpFragment.this,
						R.id.require_nwallet_personal, pContext);
				ifClickRefresh = true;
				requestWalletChannel();
			} else if (v.getId() == R.id.account_balance_lay) {
				MobclickAgent.onEvent(pContext, "Hp_Event_Capitals");
				Intent intent = new Intent(pContext, BillHpActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("type", "account_balance_lay");
				intent.putExtras(bundle);
				startActivity(intent);
			} else if (v.getId() == R.id.top_message_tv) {// 显示消息界面
				MobclickAgent.onEvent(pContext, "HP_Event_Message_Top");
				try {
					// The message index is the integer stored in top_message's tag, or 0 when
					// top_message is not bound.
					int position = 0;
					if (top_message != null) {
						position = Integer.parseInt(top_message.getTag().toString());
					}
					String clickAction = homeTopMessageJSONObject.get(position).getString("click_action");
					// click_action "0" opens a detail page for click_url, "1" opens the game page
					// with game_url, and "2" opens the plan detail for the current phase; after
					// any of these the message is marked read.
					if (clickAction.equals("0")) {
						String clickUrl = homeTopMessageJSONObject.get(position).getString("click_url");
						if (!clickUrl.contains("http")) {
							clickUrl = "http://" + clickUrl;
						}
						Intent intent = new Intent(pContext, BaifaMessageDetailActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("click_url", clickUrl);
						intent.putExtras(bundle);
						startActivity(intent);
					} else if (clickAction.equals("1")) {
						homeTopMessageJSONObject.get(position).getString("click_url");
						Intent intent = new Intent(pContext, BaifaGameActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("click_url", game_url);
						intent.putExtras(bundle);
						startActivity(intent);
					} else if (clickAction.equals("2")) {
						Intent intent = new Intent(pContext, FinancialPlanBaifaDetailActivity.class);
						Bundle bundle = new Bundle();
						bundle.putInt("phaseNum", AppConfig.phaseNum);
						bundle.putBoolean("padExpend", true);
						intent.putExtras(bundle);
						startActivity(intent);
					}
					String msgUrlState = homeTopMessageJSONObject.get(position).getString("msg");
					saveTipsLightState(msgUrlState);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (v.getId() == R.id.last_baifa_record_lay) {
				MobclickAgent.onEvent(pContext, "HP_Event_Last_Record");
				Intent intent = new Intent(pContext, BillHpActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("type", "baifaActivity");
				intent.putExtras(bundle);
				startActivityForResult(intent, 3);
			}

		}

	}

	/**
	 * 有网络连接时通知首页
	 */
	public static class ConnectionChangeReceiver extends BroadcastReceiver {

		/**
		 * Sends message 0 to the current fragment's handler when any active network exists;
		 * nothing happens before a fragment has built its view or after recyclerData.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityManager.getActiveNetworkInfo() != null && netHandler != null) {
				netHandler.sendEmptyMessage(0);
			}
		}

	}

	public class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		/**
		 * Highlights the dot of the selected page; the pager has only pages 0 and 1.
		 */
		@Override
		public void onPageSelected(int position) {
			switch (position) {
			case 0:
				spotOne.setBackgroundResource(R.drawable.spot_hpwhite);
				spotTwo.setBackgroundResource(R.drawable.spot_hpwhite2);
				break;
			case 1:
				spotOne.setBackgroundResource(R.drawable.spot_hpwhite2);
				spotTwo.setBackgroundResource(R.drawable.spot_hpwhite);
				break;
			default:
				break;
			}
		}

	}

	/**
	 * Phase 2 opens the game page; other phases send logged-out users to login and logged-in users
	 * to the plan detail, and the popup is dismissed in either case.
	 */
	class PopWindowClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			MobclickAgent.onEvent(pContext, "HP_Event_PopWindow_Btn");
			if (AppConfig.phaseNum == 2) {
				if (popWindowBaiFa != null)
					popWindowBaiFa.dismiss();
				Intent intent = new Intent(pContext, BaifaGameActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("click_url", game_url);
				intent.putExtras(bundle);
				startActivity(intent);
			} else {

				if (!SqliteAccountDao.ifExistCurrentAccount(pContext)) {
					Intent intent;
					if (PreferenceCacheUtil.ifExistRemenberButNotLoginAccount(pContext)) {
						intent = new Intent(pActivity, LoginRemenberAccountForSetupActivity.class);
					} else {
						intent = new Intent(pActivity, LoginActivity.class);
					}
					intent.putExtra("Intent_fromHpToRemenberLogin", true);
					startActivityForResult(intent, 6);
				} else {
					Intent intent = new Intent(pContext, FinancialPlanBaifaDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("phaseNum", AppConfig.phaseNum);
					bundle.putBoolean("padExpend", true);
					intent.putExtras(bundle);
					startActivity(intent);
				}
				if (popWindowBaiFa != null)
					popWindowBaiFa.dismiss();

			}
		}

	}

	/**
	 * Pending-click handler used by onResume; recyclerData nulls it, after which onResume would
	 * fail.
	 */
	private Handler mHandlerClick = new Handler();
	boolean clickState = false;
	/**
	 * Minimum gap in milliseconds between two handled home clicks.
	 */
	private static final long INTERVAL = 2000;

	private static long lastOnClick = 0;

	/**
	 * Result code 3 from any started screen closes the host activity.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent arg2) {
		if (resultCode == 3) {
			pActivity.finish();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Sends the session id when an account is loaded, plus the business code from DictCache; the
	 * reply is handled under R.id.require_walletChannel.
	 */
	public void requestWalletChannel() {
		HashMap<String, String> map = new HashMap<String, String>();
		if (account != null) {
			map.put("session_id", account.getSessionid());
		}
		map.put("busin_code", DictCache.getCodeForWalletChannel(pActivity));
		HttpRequester.requestPostByHttp("1.4/nwallet_channel.do", map, WalletHpFragment.this, R.id.require_walletChannel,
				pActivity);
	}

	/**
	 * Bitmap behind the activity popup image, recycled when the popup is rebuilt so that two
	 * decoded images are not held at once.
	 */
	private Bitmap catPicBitmap = null;

	/**
	 * Rebuilds the activity popup from scratch: an earlier one is dismissed and its bitmap
	 * recycled, the phase from preferences (3 when none is saved) sets which views show and which
	 * default picture is used, and a downloaded image named from the ad page is preferred over the
	 * default.
	 */
	public PopupWindow getPopupWindow() {
		if (null != popWindowBaiFa) {
			popWindowBaiFa.dismiss();
			if (catPicBitmap != null && !catPicBitmap.isRecycled()) {
				catPicBitmap.recycle();
				catPicBitmap = null;
				System.gc();
			}
		}
		LayoutInflater layoutInflaterbaifa = (LayoutInflater) pActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflaterbaifa.inflate(R.layout.baifa_popwindow, null);
		ImageView ivbaifa = (ImageView) popupView.findViewById(R.id.imageview01);
		ImageView time_frame = (ImageView) popupView.findViewById(R.id.time_frame);
		TextView time_tv = (TextView) popupView.findViewById(R.id.time_tv);

		Button btnbaifa = (Button) popupView.findViewById(R.id.btn_action);
		Button clsbaifa = (Button) popupView.findViewById(R.id.cancle_btn);
		LinearLayout syBtnLay = (LinearLayout) popupView.findViewById(R.id.cancle_btn_lay);
		RelativeLayout issueTimeLay = (RelativeLayout) popupView.findViewById(R.id.issue_time_lay);
		LinearLayout numberTextLay = (LinearLayout) popupView.findViewById(R.id.btn_bottom_phse2_game_text_lay);
		TextView number_tv = (TextView) popupView.findViewById(R.id.btn_bottom_phse2_game_text);
		TextView issue_time_text = (TextView) popupView.findViewById(R.id.issue_time);

		LinearLayout twoPhaseLay = (LinearLayout) popupView.findViewById(R.id.bottom_btn_lay);
		TextView tvbaifa_pace_tv = (TextView) popupView.findViewById(R.id.pace_tv);
		Button gameBtnbaifa = (Button) popupView.findViewById(R.id.btn_bottom_phse2_game_btn);

		syBtnLay.setOnClickListener(new DismissBaiFaPopupAltClickListener(this));
		clsbaifa.setOnClickListener(new DismissBaiFaPopupClickListener(this));
		TextView pop_text_btn = (TextView) popupView.findViewById(R.id.btn_bottom_text);

		TextView tvbaifa_top_tv = (TextView) popupView.findViewById(R.id.top_tv);
		// The countdown is started with the phase value held before it is reloaded from
		// preferences below.
		if (AppConfig.phaseNum == 3) {
			setTimeGo(tvbaifa_top_tv, time_tv);
		}
		try {
			JSONArray imgUrls = updateAdPageJS.getJSONArray("img_urls");
			// An empty img_urls array throws inside getString(0), which is caught; imageName then
			// keeps its previous value.
			imageName = imgUrls != null ? imgUrls.getString(0) : "";
			popWindowPicurl = "https://trade.fundcompany.example/app/imgshow!getNwalletImg.action?picUrl=" + imageName;
		} catch (Exception e) {
			e.printStackTrace();
		}

		String baifaPhaseState = PreferenceCacheUtil.getBaifaPhaseState(getActivity().getApplicationContext());
		if (baifaPhaseState != null) {
			AppConfig.phaseNum = Integer.parseInt(baifaPhaseState);
		} else {
			AppConfig.phaseNum = 3;
		}
		switch (AppConfig.phaseNum) {
		case 1:
			pop_text_btn.setVisibility(View.GONE);
			tvbaifa_top_tv.setVisibility(View.GONE);
			time_frame.setVisibility(View.GONE);
			time_tv.setVisibility(View.GONE);
			defaultPic = R.drawable.pop_will_sale;
			issueTimeLay.setVisibility(View.VISIBLE);
			numberTextLay.setVisibility(View.GONE);
			btnbaifa.setVisibility(View.VISIBLE);
			gameBtnbaifa.setVisibility(View.GONE);
			btnbaifa.setText("抢先了解");
			LinearLayout.LayoutParams newLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
			newLayoutParams.setMargins(10, 20, 30, 40);
			tvbaifa_pace_tv.setVisibility(View.GONE);
			break;
		case 2:
			pop_text_btn.setVisibility(View.GONE);
			tvbaifa_top_tv.setVisibility(View.GONE);
			time_frame.setVisibility(View.GONE);
			time_tv.setVisibility(View.GONE);
			defaultPic = R.drawable.pop_will_game;
			issueTimeLay.setVisibility(View.GONE);
			numberTextLay.setVisibility(View.VISIBLE);
			// The player count has a floor of 1288, so the branches below pick only 20sp (100000
			// and above) or 22sp; if the key is missing the count shows 1288 at the layout's text
			// size.
			int gamePlayers = 1288;
			try {
				gamePlayers = activityInfoJS.getInt("game_players");
				if (gamePlayers < 1288)
					gamePlayers = 1288;
				// 数量适度变化防止控件溢出
				if (gamePlayers >= 100000) {
					number_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
				} else if (gamePlayers >= 1000) {
					number_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
				} else {
					number_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			number_tv.setText(gamePlayers + "");
			btnbaifa.setVisibility(View.GONE);
			gameBtnbaifa.setVisibility(View.VISIBLE);
			btnbaifa.setText("立即参与");
			tvbaifa_pace_tv.setVisibility(View.INVISIBLE);
			break;
		case 3:
			pop_text_btn.setVisibility(View.GONE);
			tvbaifa_top_tv.setVisibility(View.VISIBLE);
			time_frame.setVisibility(View.VISIBLE);
			time_tv.setVisibility(View.VISIBLE);
			defaultPic = R.drawable.pop_will_sale2;
			issueTimeLay.setVisibility(View.VISIBLE);
			numberTextLay.setVisibility(View.GONE);
			btnbaifa.setVisibility(View.VISIBLE);
			gameBtnbaifa.setVisibility(View.GONE);
			if (!SqliteAccountDao.ifExistCurrentAccount(pContext)) {
				btnbaifa.setText("登录/注册");
			} else {
				btnbaifa.setText("立即认购");
			}
			tvbaifa_pace_tv.setVisibility(View.GONE);
			break;
		case 4:
			btnbaifa.setVisibility(View.VISIBLE);
			pop_text_btn.setVisibility(View.GONE);
			time_frame.setVisibility(View.GONE);
			time_tv.setVisibility(View.GONE);
			tvbaifa_top_tv.setVisibility(View.GONE);
			break;
		default:
			btnbaifa.setVisibility(View.VISIBLE);
			pop_text_btn.setVisibility(View.VISIBLE);
			tvbaifa_top_tv.setVisibility(View.GONE);
			time_frame.setVisibility(View.GONE);
			time_tv.setVisibility(View.GONE);
			numberTextLay.setVisibility(View.GONE);
			defaultPic = R.drawable.pop_will_sale;
			break;

		}
		if (activityInfoJS != null) {
			try {
				// Both values are millisecond timestamps formatted as month and day; a missing key
				// hides the purchase time row.
				String sBigPic = activityInfoJS.getString("subscription_begin_time");
				String eSmallPic = activityInfoJS.getString("subscription_end_time");
				SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
				issue_time_text.setText("抢购时间 " + sdf.format(new Date(Long.parseLong(sBigPic))) + "-" + sdf.format(new Date(Long.parseLong(eSmallPic))));
			} catch (JSONException e) {
				issueTimeLay.setVisibility(View.GONE);
				e.printStackTrace();
			}

		}
		// Looks in the app's files directory for a file named "baifa" plus the image name and
		// falls back to the phase's default resource.
		catPicBitmap = CommonUtils.getBitMapPicDevice(getActivity().getFilesDir().getPath(), "baifa" + imageName);
		if (catPicBitmap != null) {
			ivbaifa.setBackgroundDrawable(new BitmapDrawable(catPicBitmap));
		} else {
			catPicBitmap = readBitMap(defaultPic);
			BitmapDrawable catPic = new BitmapDrawable(catPicBitmap);
			ivbaifa.setBackgroundDrawable(catPic);
		}
		btnbaifa.setOnClickListener(new PopWindowClickListener());
		gameBtnbaifa.setOnClickListener(new PopWindowClickListener());

		// Full-screen focusable popup whose transparent background lets outside touches dismiss
		// it; the caller decides where to show it.
		popWindowBaiFa = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popWindowBaiFa.setAnimationStyle(R.style.popwin_anim_style);
		ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
		popWindowBaiFa.setBackgroundDrawable(cd);
		popWindowBaiFa.setOutsideTouchable(true);
		popWindowBaiFa.setFocusable(true);
		popWindowBaiFa.update();
		return popWindowBaiFa;
	}

	/**
	 * Turns the milliseconds left into the largest fitting unit with rounding. Days round up at a
	 * 12 h remainder (138,240,000 ms is 1 day with 51,840,000 left, so 2 days); hours round up at
	 * 30 min (5 h 40 min shows 6). Minutes always add one (90,000 ms shows 2), and at 1 minute
	 * timeGORun is posted to run in 60 s.
	 */
	public void setTimeGo(TextView tvTime, TextView time_tv) {
		try {
			long endTime = Long.parseLong(activityInfoJS.getString("countdown_subscription_end"));

			if (endTime >= (1000 * 60 * 60 * 24)) {
				long dayTime = 1000 * 60 * 60 * 24;
				long yushu = endTime % dayTime;
				long toDay = 0;
				if (yushu >= (1000 * 60 * 60 * 12)) {
					toDay = endTime / dayTime + 1;
				} else {
					toDay = endTime / dayTime;
				}
				tvTime.setText(toDay + "");
				time_tv.setText("天");
			} else if (endTime < (1000 * 60 * 60 * 24) && endTime >= (1000 * 60 * 60)) {
				long hourTime = 1000 * 60 * 60;
				long yushu = endTime % hourTime;
				long toHour = 0;
				if (yushu >= (1000 * 60 * 30)) {

					toHour = endTime / hourTime + 1;
				} else {
					toHour = endTime / hourTime;
				}
				tvTime.setText(toHour + "");
				time_tv.setText("小时");
			} else if (endTime < (1000 * 60 * 60)) {
				long minTime = 1000 * 60;
				long timeEle = endTime / minTime + 1;
				tvTime.setText(timeEle + "");
				time_tv.setText("分钟");
				if (timeEle == 1) {
					handlerTimeGO.postDelayed(timeGORun, 1000 * 60);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Carries the delayed timeGORun posted by setTimeGo when one minute is left.
	 */
	private Handler handlerTimeGO = new Handler();
	private Runnable timeGORun = new TimeGoRunnable(this);

	/**
	 * Local date as yyyy-MM-dd; openOrClosePOPWindow compares it with the stored date so the popup
	 * shows at most once per calendar day after its first showing.
	 */
	public static String getCurrentDate() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date();
		String newDate = sdf.format(curDate);
		return newDate;
	}

	/***********************************************************************
	 * 请求首页的活动信息
	 */
	public void getBaifActivityInfo() {
		// Asks for the activity and game info under a fixed alias; the reply is handled in
		// dataCallBack under R.id.activityInfo.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("activity_alias_name", "baifa");
		map.put("game_alias_name", "baifa");
		HttpRequester.requestPostByHttp("clientAPI_WLT!getActivityInfo.action", map, WalletHpFragment.this, R.id.activityInfo,
				getActivity().getApplicationContext());
	}

	/**
	 * 从服务器获取本月的交易记录
	 */
	public void getTransactionFromNetToLocation() {
		// Requests page 1 of business code A03 for the current month's range computed by
		// getMonthDayRange.
		Map<String, String> map = getMonthDayRange(GetCurrentDate(), 0);
		LoadDataByNet(map.get("firstDay"), map.get("lastDay"), "A03", "1");
	}

	private TransactionDao oTransactionDao;

	/**
	 * 从服务器端下载交易流水信息
	 * 
	 * @param date_begin
	 *            起始日期
	 * @param date_end
	 *            结束日期
	 * @param biz_type
	 *            交易业务代码
	 * @param requestPageNo
	 *            请求的页码
	 */
	public void LoadDataByNet(String date_begin, String date_end, String biz_type, String requestPageNo) {
		// An 8-digit end date is cut to its yyyyMM prefix; if today's yyyyMMdd contains that
		// prefix, meaning the same month, today becomes the end date. The start sent is always 30
		// days before today, with 50 records per page.
		String date_end_cuur = getTodayDate();
		String dbEnd = "";
		if (date_end != null && date_end.length() == 8) {
			dbEnd = date_end.substring(0, 6);
		} else {
			dbEnd = date_end;
		}
		dbEnd = date_end_cuur.contains(dbEnd) ? date_end_cuur : date_end;

		HashMap<String, String> map = new HashMap<String, String>();
		// Throws NullPointerException when account is null, so callers load an account first.
		map.put("session_id", account.getSessionid());
		map.put("date_begin", getDateByDiatance(-30));
		map.put("date_end", dbEnd);
		map.put("page_no", requestPageNo);
		map.put("page_size", 50 + "");
		map.put("busin_code", biz_type);
		HttpRequester.requestPostByHttp("1.5/nwallet_query.do", map, WalletHpFragment.this, R.id.wallet_query,
				getActivity().getApplicationContext());
	}

	/**
	 * 获取当前年月
	 * 
	 * @return
	 */
	public String GetCurrentDate() {
		// Current year and month as yyyyMM, the input that getMonthDayRange expects.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
		Date curDate = new Date();
		String newDate = sdf.format(curDate);
		return newDate;
	}

	/**
	 * 获取当前年月日
	 * 
	 * @return
	 */
	public String getTodayDate() {
		// Today as yyyyMMdd, used by LoadDataByNet to cap the end date at today.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Date curDate = new Date();
		String newDate = sdf.format(curDate);
		return newDate;
	}

	/**
	 * 
	 * 获取月份起始日期、结束日期
	 * 
	 * @param date
	 *            日期
	 * @param day
	 *            偏移量 上月-1，下月1，本月0
	 * @return 获取月份起始日期、结束日期
	 */
	private static Map<String, String> getMonthDayRange(String date, int day) {
		// Parses yyyyMM as day 1 of that month, moves by the offset in months and formats that day
		// as firstDay; it then moves one month on, sets day 1 and steps back one day to get
		// lastDay, so a 30-day month gives day 01 and day 30. A parse failure returns an empty
		// map, whose lookups give null.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd");
		Map<String, String> map = new HashMap<String, String>();
		try {
			Date textDate = sdf.parse(date);
			Calendar ca1 = Calendar.getInstance();
			ca1.setTime(textDate);
			ca1.add(Calendar.MONTH, day);
			Date beginDates = ca1.getTime();
			GregorianCalendar gcLast = (GregorianCalendar) Calendar.getInstance();
			gcLast.setTime(beginDates);
			gcLast.set(Calendar.DAY_OF_MONTH, 1);
			String day_first = sdf1.format(gcLast.getTime());

			ca1.add(Calendar.MONTH, 1);
			ca1.set(Calendar.DAY_OF_MONTH, 1);
			ca1.add(Calendar.DATE, -1);

			String day_last = sdf1.format(ca1.getTime());
			map.put("firstDay", day_first);
			map.put("lastDay", day_last);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * Shifts today by the given number of days (negative goes back) and formats the result as
	 * yyyyMMdd.
	 */
	public static String getDateByDiatance(int diatance) {
		Date date = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.DATE, diatance);
		Date dd = calendar.getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String day30ago = sdf.format(dd);
		return day30ago;
	}

	/**
	 * Requests the top message bar with no parameters; the reply is handled under R.id.messageBar.
	 */
	public void getHomeTopMessages() {
		HashMap<String, String> map = new HashMap<String, String>();
		HttpRequester.requestPostByHttp("interface/getMessageBar.do", map, WalletHpFragment.this, R.id.messageBar,
				getActivity().getApplicationContext());
	}

	/**
	 * Name of the first ad image; getPopupWindow uses it to find a local copy of that image.
	 */
	private String imageName;// 钱包活动图片的名字
	private int defaultPic;
	// popwindow显示的百发图片的Url，活动的名称
	private String popWindowPicurl = "", title = "";
	// 标志首页是否第一次加载
	private boolean WalletHPTragmentLoadState = true;

	/**
	 * Reads the first cached fund entry into title and the alias key; activity_switch 1 turns the
	 * activity on, any other value or an empty list turns it off.
	 */
	@SuppressWarnings("unchecked")
	public void getNewFundsInformation() {
		JSONObject jsArr = PreferenceCacheUtil.getactivityInfo(getActivity().getApplicationContext());
		try {
			JSONArray jsArrGame = jsArr.getJSONArray("fund_list");
			if (jsArrGame != null && jsArrGame.length() > 0) {
				JSONObject activityItem = jsArrGame.getJSONObject(0);
				title = activityItem.getString("activity_name");
				ResponseKeys.BAIFA_270021 = activityItem.getString("activity_alias_name");
				int swithcState = activityItem.getInt("activity_switch");
				if (swithcState == 1) {
					AppConfig.baifaState = true;
				} else {
					AppConfig.baifaState = false;
				}
			} else {
				AppConfig.baifaState = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 设备注册
	public void deviceRegister(String flag) {
		// Registers the device with an empty sid, the stored device token and the given flag; the
		// reply stores the returned push tag.
		String deviceTokenTORegister = PreferenceCacheUtil.getDeviceTokenTORegister(getActivity().getApplicationContext());
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("sid", "");
		map.put("flag_system_type", "android");
		map.put("device_token", deviceTokenTORegister);
		map.put("flag_register_type", flag);
		HttpRequester.requestPostByHttp("device/device_register.do", map, WalletHpFragment.this, R.id.device_register,
				getActivity().getApplicationContext());
	}

	/**
	 * 首页的上部消息展示栏
	 */
	public void runTopMessageFunc() {
		// Hides the bar and shows the spacer, which exists only in the logged-out layout, when
		// there are no messages, and does the reverse when there are some. It then posts the
		// rotation 2 s later, adding another pending run on each call.
		homeTopMessageJSONObject = PreferenceCacheUtil.getHomePagetTopMessage(getActivity().getApplicationContext());
		if (homeTopMessageJSONObject == null || homeTopMessageJSONObject.size() == 0) {
			top_message.setVisibility(View.GONE);
			if (lay_login_space_tv != null) {
				lay_login_space_tv.setVisibility(View.VISIBLE);
			}
		} else {
			top_message.setVisibility(View.VISIBLE);
			if (lay_login_space_tv != null) {
				lay_login_space_tv.setVisibility(View.GONE);
			}
		}
		handlerTopMessage.postDelayed(runTopMessage, 2000);
	}

	/**
	 * Index of the message currently displayed, read by setTipsLightVisableState to decide the
	 * unread dot.
	 */
	int displayMessIndex = 0;
	Runnable runTopMessage = new TopMessageRotateRunnable(this);

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	/**
	 * Drops references to views, handlers, caches and the static activity and context, and
	 * dismisses the bank and session popups. After this, onResume or any refresh on this fragment
	 * would fail, because the view and handlers are null.
	 */
	public void recyclerData() {
		lay_login = null;
		lay_deposit = null;
		lay_withDraw = null;
		lay_account = null;
		btn_haveMyWallet = null;
		view = null;
		account = null;
		personalWallet = null;
		tv_yesterDayProfit = null;
		tv_name = null;
		tv_capitals = null;
		tv_rateSeven = null;
		tv_rateThounds = null;
		lay_login_space_tv = null;
		account_balance_lay = null;
		hMap = null;
		text_sevenRate = null;
		times = null;
		text_thousand = null;
		holdNum = null;
		vPager = null;
		spotOne = null;
		spotTwo = null;
		if (pop_bankList != null) {
			pop_bankList.dismiss();
		}
		pop_bankList = null;
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		popupWindow = null;
		bankListAdapter = null;
		netHandler = null;
		refresh = null;
		animation = null;
		quanquan = null;
		handler = null;
		handlerToPrifit = null;
		handlerTopMessage = null;
		popview = null;
		inflaters = null;

		pActivity = null;
		pContext = null;
		popWindowBaiFa = null;
		popupHandler = null;
		top_message = null;
		last_baifa_record_lay = null;
		top_message_iv = null;
		top_message_tv = null;
		last_baifa_record = null;
		homeTopMessageJSONObject = null;
		oTransactionDao = null;
		mCache = null;
		options = null;
		mImageLoader = null;
		updateAdPageJS = null;
		activityInfoJS = null;
		handlerTimeGO = null;
		catPicBitmap = null;
		re = null;

		mHandlerClick = null;
	}

	/**
	 * Callbacks held as fields so they can be removed or unregistered later; myReceiver is
	 * registered in onResume and unregistered in onPause.
	 */
	private Runnable myLastLoginTimeRunnable = new ShowLastLoginRunnable(this);
	private Runnable myClickRunnable = new ClickStateResetRunnable(this);
	public BroadcastReceiver myReceiver = new LastLoginReceiver(this);
}
