/*
 * Screen for setting, entering or changing the nine-point gesture password. onCreate reads boolean
 * flags from the launching Intent that tell which flow opened the screen, plays a start-page image
 * animation, and hands pattern drawing, skip and reset to separate listener classes that receive
 * this activity. While the screen is visible, the app's background service is stopped, and it is
 * started again on pause. If the lock view is due on resume, the activity opens a login screen and
 * finishes. It can also fetch last-login information over HTTP, save it to preferences, and
 * announce it with a sticky broadcast.
 */
package com.ixrino.gfwallet.account.register;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.SysApplication;
import com.ixrino.gfwallet.account.login.LoginActivity;
import com.ixrino.gfwallet.account.login.LoginRemenberAccountActivity;
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.model.AccountUserInfo;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.ninegrid.LockPatternManager;
import com.ixrino.gfwallet.ninegrid.LockPatternView;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.DictCache;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.ixrino.gfwallet.utils.netutils.DataCallback;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;
import com.ixrino.gfwallet.utils.otherutils.ScreenCaptureUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GestureActivity extends BaseActivity implements DataCallback{

	/**
	 * Created in init with this activity as context. Fields here are package-visible, so listener
	 * objects built with this activity can reach them.
	 */
	LockPatternManager lockPatternUtils; 
	/**
	 * 显示 可滑动的点 view
	 */
	LockPatternView lockPatternView; 
	
	/**
	 * 用于 手势密码初始化后 跳至下一页逻辑 
	 */
	TextView view;	
	
	/**
	 * 跳过 tv
	 */	
	TextView vJump;
	
	/**
	 * 重置手势密码
	 */
	TextView resetPassword;
	
	/**
	 * Fade-in from alpha 0 to 1 and fade-out from 1 to 0, each lasting 500 ms, both set up in
	 * init.
	 */
	AlphaAnimation visiteAnimation;	
	AlphaAnimation hideAnimation;

	
	
	/**
	 * <p>intent参数中用于判定暂存手势密码<br>
	 *    true:从注册页面跳过来的，手势密码暂存<br>
	 *    false：从登录页面的设置手势密码按钮跳过来的，要跳转到登录页
	 *</p>
	 */
	boolean isFromRegisterToSetLog = false;
	
	/**
	 * Read in init rather than onCreate. When true, the skip control is hidden and the title asks
	 * the user to enter the gesture password.
	 */
	boolean isChangeGesturePwd = false;
	
	/**
	 * <p>从账单页面注销，跳转过来的锁屏页，经过登录完成，正常跳页</p>
	 */
	boolean Intent_fromBillToLogin = false;
	/**
	 * <p>从设置页面注销，跳转过来的锁屏页，经过登录完成，正常流程</p>
	 */
	boolean Intent_fromSetupToLogin = false;
	
	boolean Intent_fromSetupToLogin2 = false;//从设置 注销，到锁屏 再到登录界面，登录成功后，应该返回到底栏显示首页。区别于上面那种注销
	
	/**
	 * 来自理财首页进入登录页的概率 的 锁屏页手势验证 路径判定标志位
	 * */
	boolean Intent_fromHpToRemenberLogin = false;

	/**
	 * <p>判定标志位 手势验证登录成功后启动判定（ wakket首页 or 百发资讯详情）<br>
	 * true：基金资讯详情启动<br>	false：wakket首页启动</p>
	 */
	boolean fromBaifaActivityDetail =false;
	
	
	
	private String identifyNum;
	private String identifyType;
	private String password;
	/**
	 * Replaced as a whole by the parsed login_info reply in dataCallBack.
	 */
	private HashMap<String, Object> hMap = new HashMap<String, Object>();
	
	
	private TextView quan1;
	private TextView quan2;
	private TextView quan3;
	private TextView quan4;
	private TextView quan5;
	private TextView quan6;
	private TextView quan7;
	private TextView quan8;
	private TextView quan9;
	
	/**
	 * Resource ids of the nine circle TextViews, in the same order as quan1 to quan9. Being
	 * static, the array is shared by every instance.
	 */
	static int[] tvs = { R.id.quan1, R.id.quan2, R.id.quan3, R.id.quan4, R.id.quan5,
		R.id.quan6, R.id.quan7, R.id.quan8,R.id.quan9 };
	
	/**
	 * Read from the Intent key ResponseKeys.isFirstLoginJump, defaulting to false.
	 */
	boolean isFirstLoginJump = false;

	
	//创建时计数器归零
	int setGestureCount =0;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScreenCaptureUtils.forbidCaptureScreen(this);

		// requestWindowFeature must come before setContentView, or Android throws at runtime.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gesture);
		// Must run after setContentView, because it looks up the animation ImageView by id.
		startPageAnimation();
		SysApplication.getInstance().addActivity(this);
		
		// Each flag falls back to false when the launching Intent lacks its key, so a plain launch
		// takes the default path.
		isFromRegisterToSetLog = getIntent().getBooleanExtra("fromRegisterToSetLog", false);
		
		Intent_fromBillToLogin = getIntent().getBooleanExtra("Intent_fromBillToLogin", false);
		Intent_fromSetupToLogin = getIntent().getBooleanExtra("Intent_fromSetupToLogin", false);
		
		Intent_fromSetupToLogin2 = getIntent().getBooleanExtra("Intent_fromSetupToLogin2", false);
		
		Intent_fromHpToRemenberLogin = getIntent().getBooleanExtra("Intent_fromHpToRemenberLogin", false);

		isFirstLoginJump = getIntent().getBooleanExtra(ResponseKeys.isFirstLoginJump, false);
		
		fromBaifaActivityDetail  = getIntent().getBooleanExtra("fromBaifaActivityDetail", false);//默认是 wakket首页模式
		
	    // init must run before initData, because initData attaches the pattern listener to the
	    // view that init finds.
	    init();
	    initData();
		
	}
	
	private void init(){
		lockPatternUtils = new LockPatternManager(this);
		lockPatternView = (LockPatternView) findViewById(R.id.lpv_lock);	
		view = (TextView) findViewById(R.id.view);
		vJump = (TextView) findViewById(R.id.vJump);
		
		resetPassword = (TextView) findViewById(R.id.resetPassword);
		// Underlines the reset text so it reads as a link.
		resetPassword.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		
		visiteAnimation = new AlphaAnimation(0, 1);
		hideAnimation = new AlphaAnimation(1, 0);
		visiteAnimation.setDuration(500);
		hideAnimation.setDuration(500);
		
		quan1 = (TextView) findViewById(R.id.quan1);
		quan2 = (TextView) findViewById(R.id.quan2);
		quan3 = (TextView) findViewById(R.id.quan3);
		quan4 = (TextView) findViewById(R.id.quan4);
		quan5 = (TextView) findViewById(R.id.quan5);
		quan6 = (TextView) findViewById(R.id.quan6);
		quan7 = (TextView) findViewById(R.id.quan7);
		quan8 = (TextView) findViewById(R.id.quan8);
		quan9 = (TextView) findViewById(R.id.quan9);
		
		isChangeGesturePwd = getIntent().getBooleanExtra("isChangeGesturePwd", false);
		// When changing an existing gesture, no skip is offered.
		if (isChangeGesturePwd) {
			vJump.setVisibility(View.GONE);
			TextView tvTitle = (TextView)findViewById(R.id.vTitle);
			tvTitle.setText("输入手势密码");
		}
		// Skip and reset behaviour lives in SkipGestureListener and ResetGestureListener, each
		// given this activity.
		vJump.setOnClickListener(new SkipGestureListener(this));
		resetPassword.setOnClickListener(new ResetGestureListener(this));
	}
	
	private void initData(){
		// Every drawn pattern is handled by GesturePatternListener.
		lockPatternView.setOnPatternListener(new GesturePatternListener(this));
	}

	/**
	 * 获取账户交易信息
	 */
	public void requestLoginInfo() {
		// The session id comes from the current account in SqliteAccountDao. The reply arrives in
		// dataCallBack under the access id R.id.require_acco_login_info.
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("session_id", SqliteAccountDao.getAccount(
				getApplicationContext()).getSessionid());
		HttpRequester.requestPostByHttp("1.0/login_info.do",
				paramMap, this, R.id.require_acco_login_info,
				getApplicationContext());
	}



	public void toHome(View view) {
	}
	
	
	
	
	private AccountUserInfo getAccount()
	{
		AccountUserInfo user = new AccountUserInfo();
		
		return user;
	}

	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	//判断 activity是本意图经过登录程序栈再跳转回来
		boolean isFromBackground = getIntent().hasExtra("isFromBackground") ? getIntent().getBooleanExtra("isFromBackground", false):false;
          if (keyCode == KeyEvent.KEYCODE_BACK) {
              if (isFromBackground) { //如果是经过了登录栈，是空白viewactivity
            	  // In that case back ends the screen with result 3. The key is still passed to
            	  // super below in every case.
            	  setResult(3);
                  finish();
              }
          }
        return super.onKeyDown(keyCode, event);
    }
    
    
    @Override
    protected void onResume() {
	    super.onResume();
	    MobclickAgent.onPageStart("SettingGesturePasswordVC"); //统计页面
	    MobclickAgent.onResume(this);          //统计时长
	    // Stops the com.ixrino.service service while this screen is visible. onPause starts it
	    // again.
	    Intent stopIntent = new Intent();        
	    // setPackage limits the Intent to this app, which makes it explicit as newer Android
	    // versions require for starting and stopping services.
	    stopIntent.setAction("com.ixrino.service").setPackage(getPackageName());
	    stopService(stopIntent);
	    
	    boolean ifExistCurrentAccount = SqliteAccountDao.ifExistCurrentAccount(this);
		boolean ifExistRemenberButNotLoginAccount = PreferenceCacheUtil.ifExistRemenberButNotLoginAccount(this);
	    /* 1、（如果有暂存账号 和 非暂存 有hui账户）走 带暂存的登录账号界面的锁屏页 <br>
	     * 2、（如果如果非暂存 有hui账户 但没有暂存） 走普通登录页的锁屏页
	     *  */
	    if (PreferenceCacheUtil.ifShowPatternView(getApplicationContext())) {
	    	if (ifExistCurrentAccount && ifExistRemenberButNotLoginAccount) {
	    		Intent mainIntent = new Intent(this,
	    				LoginRemenberAccountActivity.class);
	    				mainIntent.putExtra("isFromBackground", true);
	    		// Request code 3, with isFromBackground set to true so the login screen knows how
	    		// it was reached.
	    		startActivityForResult(mainIntent,3);
	    	}else if (ifExistCurrentAccount && !ifExistRemenberButNotLoginAccount) {
	    		Intent mainIntent = new Intent(this,
	    				LoginActivity.class);
	    				mainIntent.putExtra("isFromBackground", true);
	    		startActivityForResult(mainIntent,3);
	    	} 
	    	
	    	finish();
	    }
	    
    }
    

    
    @Override
    protected void onPause() {
	    super.onPause();
	    MobclickAgent.onPageEnd("SettingGesturePasswordVC");
	    MobclickAgent.onPause(this);
	    Intent startIntent = new Intent();        
	    startIntent.setAction("com.ixrino.service").setPackage(getPackageName());
	    // Counterpart to stopService in onResume, so the service runs only while this screen is
	    // not in front.
	    startService(startIntent);
    }
    
    
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Switches on the result code, not the request code. A result of 2 from a login screen is
		// passed up as 2 and this screen closes. Other codes are ignored.
		switch(resultCode) {
		//登录页面返回
		case 2:
			setResult(2);
	        finish();
			break;
		}
		
	} 
    
    public void initIntentData(Intent intent){
	    // Reads from this activity's own launching Intent, not from the argument, and copies the
	    // three values onto the argument so the next screen receives them. Absent extras are
	    // copied as null.
	    identifyNum = getIntent().getStringExtra("identity_num");
	    identifyType=getIntent().getStringExtra("identity_type");
	    password = getIntent().getStringExtra("password");
	    
	    intent.putExtra("identity_num", identifyNum);
		intent.putExtra("identity_type", identifyType);
		intent.putExtra("password", password);
    }

    /**
     * <P>开启动画</P>	1、加载xml的动画<br>
	 *						2、数据获取，图片的定位（网络地址某个字段 和 本地存储路径字段）<br>
	 *						3、启动动画监听并绑定<br>
     */
	public void startPageAnimation(){
		ImageView animView = (ImageView)findViewById(R.id.image_view_ainim);
		
		// The start-page data is a JSON string from DictCache. startPageDTO.imgUrl is passed,
		// together with the files directory path, to load the stored image.
		String startPageData = DictCache.getStartPageData(getApplicationContext());
		try {
			JSONObject json = new JSONObject(startPageData).getJSONObject("startPageDTO");
			
			String imgUrl = json.getString("imgUrl");
			
			Bitmap bitmap = CommonUtils.getBitMapPicDevice(getFilesDir().getPath(), imgUrl);
			
			animView.setVisibility(View.VISIBLE);
			animView.setBackgroundDrawable(new BitmapDrawable(bitmap));
			AnimationSet mAnimationSet;
			mAnimationSet = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.anim_set);
			animView.setAnimation(mAnimationSet);
			mAnimationSet.setStartOffset(0);
			mAnimationSet.start();
			animView.invalidate();
			// The listener is attached after start() and receives the image view so it can act on
			// it when the animation ends.
			mAnimationSet.setAnimationListener(new StartPageAnimationListener(this, animView));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	



	@Override
	public void dataCallBack(Object data, int accessId, int returnCode) {
		switch (accessId) {
		// 帐户交易信息
		case R.id.require_acco_login_info:
			try {
				// DataParser turns the raw reply and return code into a map. last_login_info is
				// saved only when it is non-blank, while flag_redeemf_state is saved even if it is
				// null.
				hMap = DataParser.parseAccountLoginInfo(data, returnCode,
						getApplicationContext());
				String last_login_info = (String) hMap.get("last_login_info");
				String flag_redeemf_state = (String) hMap
						.get("flag_redeemf_state");
				if (last_login_info != null
						&& !last_login_info.trim().equals("")) {
					PreferenceCacheUtil.saveLastLoginInfo(last_login_info,
							this);// 保存最后交易信息
				}

				PreferenceCacheUtil.saveFlagRedeemfState(flag_redeemf_state,
						this);
				Intent intent = new Intent();
				intent.setAction("com.ixrino.gfwallet.wakketsearchandtransaction.homepage.lastlogininfo");
				// A sticky broadcast outlives the send, so a receiver registered later for this
				// action still gets it.
				sendStickyBroadcast(intent);
			} catch (Exception e) {
				// Any failure in parsing or saving is logged here, and the broadcast is then
				// skipped.
				e.printStackTrace();
			}
			break;
		}
	}
	
	
	/**
	 * Listener that swaps two text views when its animation ends: hideView becomes GONE, freeing
	 * its space, and showView becomes VISIBLE. The start and repeat callbacks do nothing.
	 */
	public class HideAnimationListener implements Animation.AnimationListener {

		private TextView showView;
		private TextView hideView;
		private boolean goToShow;

		public HideAnimationListener(TextView showView,
				TextView hideView) {
			this.showView = showView;
			this.hideView = hideView;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			hideView.setVisibility(View.GONE);
			showView.setVisibility(View.VISIBLE);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}
	}
}
