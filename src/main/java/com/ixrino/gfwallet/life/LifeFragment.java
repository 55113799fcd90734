/*
 * Builds the "life" tab: four tappable rows lead to bill details, credit card repayment, code
 * redemption and a web game. Each resume first draws the game row and its dot from the current
 * AppConfig state. It then posts a request for game info and re-reads whether an account is logged
 * in. When the reply arrives, dataCallBack reads the cached game JSON into AppConfig and the
 * static gameurl, then redraws the row. instance() must be called first, because the static
 * aContext it sets is used for preferences, intents and analytics.
 */
package com.ixrino.gfwallet.life;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrino.gfwallet.Bill.BillHpActivity;
import com.ixrino.gfwallet.MainActivity;
import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.account.login.LoginForSetUpActivity;
import com.ixrino.gfwallet.account.login.LoginRemenberAccountForSetupActivity;
import com.ixrino.gfwallet.base.AppConfig;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.financialplan.baifa.BaifaGameActivity;
import com.ixrino.gfwallet.safe.DuijiangActivity;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.ixrino.gfwallet.utils.netutils.DataCallback;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LifeFragment extends Fragment implements DataCallback{
	
	/**
	 * Static, so every LifeFragment shares them and the latest instance() call wins; aContext is
	 * not checked for null before use.
	 */
	public static Activity pActivity;
	public static Context aContext;
	
	
	private RelativeLayout lay_billdetail;
	private RelativeLayout lay_creditcardrepay;
	private RelativeLayout lay_duijang;
	private RelativeLayout lay_baifagame;
	private View view;
	/**
	 * Refreshed on each onResume by checkLandState; only the redeem row checks it.
	 */
	private boolean isLogin = false;
	
	/**
	 * The arguments always carry ifHaveVersion=false; the activity and context go into the static
	 * fields rather than the bundle.
	 */
	public static LifeFragment instance(Activity aActivity, Context context) {
		LifeFragment f = new LifeFragment();
		Bundle args = new Bundle();
		args.putBoolean("ifHaveVersion", false);
		f.setArguments(args);
		pActivity = aActivity;
		aContext = context;
		return f;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 // initView reads from this field, so it must be assigned before initView runs.
		 view = inflater.inflate(R.layout.life, null);
		 initView();//初始化视图
		return view;
	}
	
	//初始化视图
	public void initView(){
		lay_billdetail = (RelativeLayout) view.findViewById(R.id.lay_billdetail);
		lay_creditcardrepay = (RelativeLayout)view.findViewById(R.id.lay_creditcardrepay);
		lay_duijang = (RelativeLayout)view.findViewById(R.id.lay_duijang);
		lay_baifagame = (RelativeLayout)view.findViewById(R.id.lay_baifagame);
		game_spot = (TextView) view.findViewById(R.id.game_spot);
		// Each row gets its own listener object, but the debounce time lastOnClick is static, so
		// the rows throttle each other.
		lay_billdetail.setOnClickListener(new LifeClickListener());
		lay_creditcardrepay.setOnClickListener(new LifeClickListener());
		lay_duijang.setOnClickListener(new LifeClickListener());
		lay_baifagame.setOnClickListener(new LifeClickListener());
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The first call draws from whatever AppConfig already holds; the request below is
		// answered later in dataCallBack, which calls checkBaifaGameState again with fresh data.
		checkBaifaGameState();
		getGame_info();
		checkLandState(); //检查有没有登录
	}
	
	//检查百发游戏的开关状态
	public void checkBaifaGameState(){
		// With the game on, the dot is first shown only if the game is unread, AppConfig.phaseNum
		// is 2, 3 or 4 and a network is up. setSpotState at the end then sets it again from the
		// unread flag alone, so that flag decides what shows.
		if(AppConfig.baifaGameState){
			if(PreferenceCacheUtil.getUnreadGameState(aContext)){
				ifHaveUnreadGame = true;
				PreferenceCacheUtil.setUnreadGameState(aContext, true);
			}else{
				ifHaveUnreadGame = false;
			}
			lay_baifagame.setVisibility(View.VISIBLE);
			if(PreferenceCacheUtil.getUnreadGameState(aContext)){
				if(AppConfig.phaseNum == 2 || AppConfig.phaseNum == 3 || AppConfig.phaseNum == 4){
					if(CommonUtils.isOpenNetwork(getActivity().getApplicationContext())){
						game_spot.setVisibility(View.VISIBLE);
					}
				}
			}else{
				game_spot.setVisibility(View.GONE);
			}
			setSpotState(ifHaveUnreadGame);
			lay_baifagame.setVisibility(View.VISIBLE);
		}
		else{
			game_spot.setVisibility(View.GONE);
			lay_baifagame.setVisibility(View.GONE);
		}
	}
	//拉取游戏状态信息
	public void getGame_info() {
		// The reply comes back through dataCallBack with requestCode R.id.game_info.
		HashMap<String, String> map = new HashMap<>();
		map.put("game_alias_name", "baifa");
		HttpRequester.requestPostByHttp("clientAPI_WLT!getGameInfo.action",
				map, this, R.id.game_info, getActivity().getApplicationContext());
	}
	
	public void checkLandState(){
		// True when SqliteAccountDao finds a current account in the local database.
		isLogin = SqliteAccountDao.ifExistCurrentAccount(aContext);
	}
	
	@Override
	public void dataCallBack(Object data, int requestCode, int resultCode) {
		// Only the game info request is handled; any other request code is ignored.
		switch (requestCode) {
		case R.id.game_info:
			// Any exception from parsing or redrawing is printed and swallowed, so the row keeps
			// its previous state.
			try {
				DataParser.parseGetGameInfo(data, resultCode,getActivity());
				getGameInfo();
				checkBaifaGameState();
			} catch (Exception e) {
				try {
					e.printStackTrace();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
			break;

		default:
			break;
		}
	}
	//取游戏信息
	public void getGameInfo(){
		// game_switch "1" turns the game on; any other value, a missing key or a null cached JSON
		// turns it off and hides the row. Both keys are read before the switch is checked, so a
		// missing game_url also turns the game off. For example,
		// {"game_switch":"1","game_url":"u"} shows the row and sets gameurl to "u". The outer
		// catch swallows anything else, such as getActivity() returning null when the fragment is
		// not attached.
		try {
			JSONObject gameJSONObject = PreferenceCacheUtil.getGame_info(getActivity().getApplicationContext());
			if(gameJSONObject != null){
				try {
					String game_switch = gameJSONObject.getString("game_switch");
					gameurl = gameJSONObject.getString("game_url");
					if(game_switch.equals("1")){
						AppConfig.baifaGameState = true;
						lay_baifagame.setVisibility(View.VISIBLE);
					}else{
						AppConfig.baifaGameState = false;
						lay_baifagame.setVisibility(View.GONE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					AppConfig.baifaGameState = false;
					lay_baifagame.setVisibility(View.GONE);
				}
			}else{
				AppConfig.baifaGameState = false;
				lay_baifagame.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}
	}

	
	//设置绿点状态
	private static TextView game_spot;
	/**
	 * Set only by getGameInfo and sent as click_url when the game row is tapped; it stays null
	 * until a game_url has been read.
	 */
	private static String gameurl;
	public static boolean ifHaveUnreadGame = false;
	/**
	 * Does nothing while game_spot is null; otherwise sets the local dot and passes the same flag
	 * to MainActivity.setLifeSpotState, so both dots agree.
	 */
	public void setSpotState(boolean ifHaveUnread){
		if(game_spot != null){
			if(ifHaveUnread){
	    		game_spot.setVisibility(View.VISIBLE);
	    	}else{
	    		game_spot.setVisibility(View.GONE);
	    	}
			if(!ifHaveUnread){
				MainActivity.setLifeSpotState(false);
	    	}else {
				MainActivity.setLifeSpotState(true);
			}
		}
	}
	
	private static final long INTERVAL = 1000L;
	private static long lastOnClick = 0;
	//点击事件
	class LifeClickListener implements View.OnClickListener{
		
		@Override
		public void onClick(View v) {
			int id = v.getId();
			// A click within INTERVAL of the last accepted click is dropped; for example, if one
			// is accepted at t=5000 ms, one at 5600 is ignored and one at 6000 goes through.
			if (System.currentTimeMillis() - lastOnClick >= INTERVAL) {
				lastOnClick = System.currentTimeMillis();
			}
			else {
				return;
			}
			// The bill, repay and redeem screens and the login path all use request code 3; the
			// game screen is started without a result.
			if(id == R.id.lay_billdetail){
				MobclickAgent.onEvent(aContext, "HP_Event_MyProfit");
				Intent billIntent = new Intent(aContext,BillHpActivity.class);
				Bundle mBundle = new Bundle();
				mBundle.putString("type", "account_balance_lay");
				billIntent.putExtras(mBundle);
				startActivityForResult(billIntent,3);
			}else if(id == R.id.lay_creditcardrepay || v.getId() == R.id.btn_expendCreditcardrepay){
				Intent creditCardRepayIntent = new Intent(aContext,CreditCardRepayActivity.class);
				startActivityForResult(creditCardRepayIntent,3);
			}else if(v.getId() == R.id.lay_duijang || v.getId() == R.id.btn_expendDuijiang){
				MobclickAgent.onEvent(aContext, "SCVC_Excode");
				// Redemption needs a login; without one the login flow starts instead.
				if(isLogin){
					Intent intent = new Intent(aContext,DuijiangActivity.class);
					startActivityForResult(intent, 3);
				}else{
					startLogin();
				}
			}else if(v.getId() == R.id.lay_baifagame || v.getId() == R.id.btn_expendgame){
				MobclickAgent.onEvent(aContext, "SCVC_Baifa_Game");
				// The dot and the stored unread flag are cleared only when a network is available,
				// so offline taps leave them set.
				ifHaveUnreadGame = PreferenceCacheUtil.getUnreadGameState(aContext);
				if(CommonUtils.isOpenNetwork(getActivity().getApplicationContext())){
					PreferenceCacheUtil.setUnreadGameState(aContext, false);
		    		setSpotState(false);
				}
				Intent intent = new Intent(aContext,BaifaGameActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("click_url", gameurl);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
	}
	
	/**
	 * Opens the remembered-account login when an account is remembered but not logged in, and the
	 * full login otherwise; each sets its own extra, and both set fromSetupToLogin.
	 */
	public void startLogin(){
		Intent intent;
		if (PreferenceCacheUtil.ifExistRemenberButNotLoginAccount(aContext)) {
			intent = new Intent(aContext,LoginRemenberAccountForSetupActivity.class);
			intent.putExtra("Intent_fromSetupToLogin", true);
		} else {
			intent = new Intent(aContext, LoginForSetUpActivity.class);
			intent.putExtra("Intent_fromSetupToLogin2", true);
			
		}
		intent.putExtra("fromSetupToLogin", true);
	 	startActivityForResult(intent, 3);
	}
	
}
