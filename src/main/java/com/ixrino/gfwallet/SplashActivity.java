/*
 * Runs the launch splash screen and fills the app's caches from the server. onCreate sizes the two
 * image views and picks either the cached start-page image or the bundled splash. It plays a
 * 3-second enlarge animation whose start launches SplashDelayThread, then fires several POST
 * requests and a Umeng update check. Every response comes back through dataCallBack, which
 * branches on the R.id request code and hands the payload to DataParser or DictCache to store. The
 * activity-info reply chains one further request for the ad page. onDestroy releases the views and
 * recycles the splash bitmap.
 */
package com.ixrino.gfwallet;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.ixrino.gfwallet.base.AppConfig;
import com.ixrino.gfwallet.model.AccountUserInfo;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.DictCache;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.ixrino.gfwallet.utils.netutils.DataCallback;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.ixrino.gfwallet.utils.otherutils.MD5;
import com.ixrino.gfwallet.utils.otherutils.SignatureUtils;
import com.ixrino.gfwallet.utils.widget.MyImageView;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashActivity extends Activity implements DataCallback
{

	/**
	 * Overlay view, shown only when a cached start-page image is played and hidden for the bundled
	 * splash.
	 */
	private MyImageView laySplash;
	/**
	 * Background view that receives the splash bitmap and runs the enlarge animation.
	 */
	private MyImageView bgSplash;
	Activity activity;
	Handler handler;
	private static final String TAG = "SplashActivity";
	AccountUserInfo account;
	String pushValue = null;
	private String pubKeyValue;	// 应用签名
	/**
	 * Kept so onDestroy can recycle it; set by either branch of playStartImage.
	 */
	private Bitmap catPicBitmap = null; // 闪屏图片
	
	/**
	 * 友盟更新监听器
	 */
	UmengUpdateListener updateListener = new SplashUpdateListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);
		// Must run before playStartImage, which dereferences the laySplash and bgSplash assigned
		// here.
		this.initSplashPicture();
		/**
		 * 保存SplashActivity的引用
		 */
		activity = this;
		/**
		 * 创建一个splashHandler的对象，并与SplashActivity绑定在在一起
		 */
		handler = new SplashHandler(this);
		// Each request below posts to a server endpoint with this activity as callback and a
		// distinct R.id code, which dataCallBack uses to route the reply.
		getStartPage();
		playStartImage();
		getBaifActivityInfo();
		getHomeTopMessages();
		getGame_info();
		updateVersion();
	
	}

	/**
	 * 判断APP是否在后台
	 * @param context
	 * @return
	 */
	public static boolean isApplicationBroughtToBackground(final Context context)
	{
        // getRunningTasks(1) yields at most the foreground task. The method reports background
        // only when that task's top activity belongs to another package; an empty list yields
        // false.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        if (!tasks.isEmpty())
        {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) 
                return true;
        }
        return false;
    }

	/**
	 * 播放启动图,获得启动图的基本参数
	 */
	public void playStartImage()
	{
		/**
		 * 获得闪屏图片url
		 */
		String startPageImageUrl = PreferenceCacheUtil.getStartPageImageUrl(this);
		/**
		 * 判断启动图是否显示标志
		 */
			if (PreferenceCacheUtil.getStartPageState(this)==1 && !startPageImageUrl.equals("no"))//启动图显示
			{
				// A "no" URL takes the default splash branch below, even with state 1.
				if(!startPageImageUrl.equals("no"))
				{
					// Cached-image path: the bitmap is loaded through CommonUtils from the app
					// files directory using the saved URL, and the overlay is made visible.
					laySplash.setVisibility(View.VISIBLE);
					catPicBitmap = CommonUtils.getBitMapPicDevice(this.getFilesDir().getPath(), startPageImageUrl);
					bgSplash.setBackgroundDrawable(new BitmapDrawable(catPicBitmap));
					/**
					 * 获得动画
					 */
					Animation enlargeAnim = AnimationUtils.loadAnimation(this, R.anim.enlarge);
					// Same timing in both branches: 3000 ms, with setFillAfter keeping the
					// enlarged last frame on screen; DelayTask acts only on the animation's start.
					enlargeAnim.setDuration(3000);
					enlargeAnim.setFillAfter(true);
					enlargeAnim.setAnimationListener(new DelayTask());
					bgSplash.startAnimation(enlargeAnim);
				}
			}else{
					// Fallback for any state other than 1, or for a "no" URL: the overlay is
					// hidden and the bundled splash drawable is decoded via readBitMap.
					laySplash.setVisibility(View.GONE);
					catPicBitmap = readBitMap(R.drawable.splash);
					bgSplash.setBackgroundDrawable(new BitmapDrawable(catPicBitmap));
					/**
					 * 获得动画
					 */
					Animation enlargeAnim = AnimationUtils.loadAnimation(this, R.anim.enlarge);
					enlargeAnim.setDuration(3000);
					enlargeAnim.setFillAfter(true);
					enlargeAnim.setAnimationListener(new DelayTask());
					bgSplash.startAnimation(enlargeAnim);
				}
	}
	

	public void initSplashPicture()
	{
		laySplash = (MyImageView) findViewById(R.id.vSplash);
		/**
		 * 屏幕预设比例参数
		 */
		int morenHeight = CommonUtils.getSreenWidth(this) * 1136 / 640;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, morenHeight);
		laySplash.setLayoutParams(params);
		bgSplash = (MyImageView) findViewById(R.id.bgSplash);
		bgSplash.setLayoutParams(params);
	}
	
	// ============================= APK签名验证 =====================================
	public void APKSignJudge(){
		// Sends the MD5 of the app's own signature string as aSign; the reply is handled by the
		// require_aSign branch of dataCallBack.
		HashMap<String, String> params = new HashMap<String, String>();
		pubKeyValue = SignatureUtils.getSelfSign(this);
		String enaSign = MD5.getMD5Str(pubKeyValue);
		params.put("aSign", enaSign);
		HttpRequester.requestPostByHttp("clientAPI_WLT!aSign.action", params, SplashActivity.this, R.id.require_aSign, getApplicationContext());
	}
	// ============================= 回调方法 ======================================
	@Override
	public void dataCallBack(Object data, int requestCode, int resultCode) 
	{
		// The outer catch keeps any parsing failure from escaping the callback; the failure is
		// only printed, so no branch reports errors to the caller.
		try{
			// 请求TA的所有可对账基金信息
			if (requestCode == R.id.require_reflectList){
				// 解析接口TA对账基金数组
				DataParser.parseReflectList(data, resultCode, this);
				
			}
			// 请求系统常量字典
			else if (requestCode == R.id.require_base_dict){
				// 缓存系统常量字典
				DictCache.saveBaseDictData((String)data, this);
			}else if (requestCode == R.id.require_aSign){
				// 签名验证回调方法
				DataParser.parseASign(data, resultCode, this);
			}else if (requestCode == R.id.require_nwallet_personal){
				// 个人用户身份证号对应的TA账号
			if(account!=null){
				// While account is null, this branch and the walletChannel branch skip parsing
				// entirely.
				DataParser.parsenNwalletPersonal(data, resultCode, account.getIdentitynum(), this);
			}
				
			}else if (requestCode == R.id.require_walletChannel){
				// 是否同时做账户的理财通道解析
		     if(account!=null){
				DataParser.parseWalletChannel(data, resultCode, this ,account.getIdentitynum());
		     }
			}else if(requestCode == R.id.wallet_overview){
				DataParser.parseWalletOverview(data, resultCode, getApplicationContext());
			}else if(requestCode == R.id.require_startPage){	
				try {
					DataParser.parseStartPage(data, resultCode, getApplicationContext());
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}	
		
			}else if(requestCode == R.id.activityInfo){
				try{
					DataParser.parseactivityInfo(data, resultCode, getApplicationContext());
					// Reads back what parseactivityInfo cached. The stage comes from fund_list[0]
					// when present, else from the whole object. If the cached JSON is null, the
					// NullPointerException is caught, object stays null and key stays "-1".
					JSONObject jSon = PreferenceCacheUtil.getactivityInfo(getApplicationContext());
					JSONArray array = null;
					JSONObject object = jSon;
					try {
						array = jSon.getJSONArray("fund_list");
						object = array.getJSONObject(0);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					String key = "-1";
					if(object!=null){
						key=object.getString("stage");
					}
					// The stage is saved before it is parsed, so a non-numeric stage is stored but
					// makes parseInt throw, which skips the ad-page request. A key of "-1" gives
					// phaseNum -1 and imgType "-1".
					PreferenceCacheUtil.saveBaifaPhaseState(getApplicationContext(),key);
					AppConfig.phaseNum=Integer.parseInt(key);
					// Chained here because the ad-page request sends the phaseNum just set.
					getupdateAdPage();
				}catch (Exception e) {
					e.printStackTrace();
				}
			}else if(requestCode == R.id.messageBar){
				
				try{
					DataParser.parseaMessageBar(data, resultCode, getApplicationContext());
				}catch (Exception e) {
					e.printStackTrace();
				}
				
			}else if(requestCode == R.id.updateAdPage){
				
				try{
					DataParser.parseaUpdateAdPage(data, resultCode, getApplicationContext());
				}catch (Exception e) {
					e.printStackTrace();
				}
			}else if(requestCode == R.id.getInformation){
				
				try{
					DataParser.parseaBaifaInforMation(data, resultCode, getApplicationContext());
				}catch (Exception e) {
					e.printStackTrace();
				}
				
				
			}else if(requestCode == R.id.game_info){	 
				
				try{  
					DataParser.parseGetGameInfo(data, resultCode, getApplicationContext());
				}catch (Exception e) {
				  e.printStackTrace();
				}
				
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	
	
	// ============================= 更新APP启动 =======================================
	// 友盟更新渠道设置
	public void updateVersion(){		
		/* 设置不只在WiFi下更新 */
		UmengUpdateAgent.setUpdateOnlyWifi(false);  
		/* 设置不自动弹出更新提示 */
		UmengUpdateAgent.setUpdateAutoPopup(false);	
		/* 设置更新监听类 */
		UmengUpdateAgent.setUpdateListener(updateListener);
		/* 强制更新 */
		UmengUpdateAgent.forceUpdate(getApplicationContext());
		/* 设置下载监听类 */
        UmengUpdateAgent.setDownloadListener(new SplashDownloadListener(this));
        /* 设置提示框按钮监听器 */
		UmengUpdateAgent.setDialogListener(new SplashDialogListener(this)); /* 强制更新 */
		// This second forceUpdate runs after the download and dialog listeners are registered, so
		// that check is made with them in place.
		UmengUpdateAgent.forceUpdate(getApplicationContext());
	}
	
	// 获取启动页信息
	public void getStartPage(){
		HashMap<String, String> params = new HashMap<String, String>();
		String url = "clientAPI_WLT!startPage.action"; // 输入接口
		HttpRequester.requestPostByHttp(url, params, SplashActivity.this, R.id.require_startPage, getApplicationContext());
	}
	public void getBaifActivityInfo(){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("activity_alias_name", "baifa");
		params.put("game_alias_name", "baifa");
		String url = "clientAPI_WLT!getActivityInfo.action"; // 输入接口
		HttpRequester.requestPostByHttp(url, params, SplashActivity.this, R.id.activityInfo, getApplicationContext());  
		
	}
	/**
	 * Formats the current time as two-digit month, hyphen, two-digit day, in the device's default
	 * time zone and locale.
	 */
	public String getCurrenttDateMM_DD(){	
			    SimpleDateFormat formatter = new SimpleDateFormat("MM-dd");
				 Date  date = new Date();
			    return formatter.format(date);
	}		
	public void getHomeTopMessages(){
		 HashMap<String, String> params = new HashMap<String, String>();
		 String url  = "interface/getMessageBar.do";
		HttpRequester.requestPostByHttp(url, params, SplashActivity.this, R.id.messageBar, getApplicationContext());  
	}
	public void getupdateAdPage(){
		HashMap<String, String> params = new HashMap<String, String>();
		// imgType is AppConfig.phaseNum as text; the activityInfo branch sets it just before
		// calling this.
		params.put("imgType",""+AppConfig.phaseNum);
		String url = "clientAPI_WLT!updateAdPage.action"; // 输入接口
		HttpRequester.requestPostByHttp(url, params, SplashActivity.this, R.id.updateAdPage, getApplicationContext());  
	}
	public void getGame_info(){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("game_alias_name", "baifa");
		String url = "clientAPI_WLT!getGameInfo.action"; // 输入接口
		HttpRequester.requestPostByHttp(url, params, SplashActivity.this, R.id.game_info, getApplicationContext());  
	}
	public void getBaifaActivityChargeMothed(){
		HashMap<String, String> params = new HashMap<String, String>();
		String url = "clientAPI!getInformation.action"; // 输入接口
		// The reply is parsed by the getInformation branch of dataCallBack.
		HttpRequester.requestPostByHttp(url, params, SplashActivity.this, R.id.getInformation, getApplicationContext());
	}
	
	 public Bitmap readBitMap(int resId){
		
		   BitmapFactory.Options opt = new BitmapFactory.Options();
		   // ARGB_8888 keeps full colour; the purgeable and input-shareable flags ask the decoder
		   // for pixel memory the system may reclaim.
		   opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
		   opt.inPurgeable = true;
		   opt.inInputShareable = true;
		   //获取资源图片
		   InputStream is = getApplicationContext().getResources().openRawResource(resId);
		   // The finally block closes the resource stream whether or not decoding throws; a
		   // failing close is ignored.
		   try {
			   return BitmapFactory.decodeStream(is,null,opt);
		   } finally {
			   try {
				   is.close();
			   } catch (IOException e) {
			   }
		   }
		   
		   
		  }

	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Swaps in an empty layout so the splash views are detached before their bitmap is
		// recycled below.
		setContentView(R.layout.view_null);//将布局文件设置为空
		laySplash = null;
		bgSplash = null;
		activity = null;
		account = null;
		// Recycles only a live bitmap; a recycle failure is swallowed, and the reference is
		// cleared either way.
		if(catPicBitmap!=null&&!catPicBitmap.isRecycled()){
			try{
				catPicBitmap.recycle();
			}catch(Exception e){}
			catPicBitmap = null;
		}
		handler = null;
		catPicBitmap = null;
		// Requests a garbage collection after the references are dropped; the runtime may ignore
		// it.
		System.gc();
	}
	
	/**
	 * 闪屏图片的动画监听器
	 */
	class DelayTask implements Animation.AnimationListener
	{
		/**
		 * Captures the enclosing activity for this listener, which is handed to SplashDelayThread.
		 */
		final SplashActivity splashActivity = SplashActivity.this;

		/**
		 * 动画开始时启动线程
		 */
		@Override
		public void onAnimationStart(Animation animation) 
		{
			// The delay thread starts with the animation, so its timing runs alongside the
			// 3-second enlarge rather than after it.
			new SplashDelayThread(this).start();
		}

		@Override
		public void onAnimationEnd(Animation animation) 
		{
			
		}

		@Override
		public void onAnimationRepeat(Animation animation) 
		{
			
		}
		
	}
	
}
