/*
 * Hosts a web guessing game in a WebView and lets the page call back into native code. initData
 * reads cached activity info to set the global AppConfig.baifaState switch and the shared fund
 * code, picks the game URL, and configures the WebView and Umeng social sharing. It then registers
 * JsBridge handlers by name for share, device registration and buy. Sharing goes through
 * showPopUpWindow, whose WeChat friend and Moments options post appLoadURL with
 * weixinShareTitleString; jsToAndroidShare can replace both first. deviceRegister posts the device
 * token to the server, and dataCallBack adds the returned tag to the push agent.
 */
package com.ixrino.gfwallet.financialplan.baifa;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.SysApplication;
import com.ixrino.gfwallet.base.AppConfig;
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.model.AccountUserInfo;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.ixrino.gfwallet.utils.netutils.DataCallback;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;
import com.ixrino.gfwallet.utils.widget.webview.bridge.JsBridge;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMWXHandler;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 百发游戏
 */
public class BaifaGameActivity extends BaseActivity implements DataCallback{
	
	private TextView titleName;
	private  WebView mWebView;
	private  Button btnBack;
	private  Button btnPurchase;
	private UMWXHandler wxHandler;
	private UMWXHandler circleHandler;
	private String appID = AppConfig.WXAPPID;
	private String baseUrl = "https://";
	private  String GFAppPackgeName = "com.hctforgf.gff";
	private  String GFAppName = "com.hctforgf.gff.app.GFFApp";
	private String GFAPPIndexURL= "http://www.sampleco.example/html/app/";
	/**
	 * This is the link shared to WeChat. It starts as this default and is replaced by the shareURL
	 * the page sends to jsToAndroidShare.
	 */
	private String appLoadURL =  "https://trade.sampleco.example/webApp/bfgame/mindex?child_channel=GF_APP_WLT";
	private PopupWindow popWindow;
	private TextView cancel_tv;
	private String contentUrl;
	private Button shareButton;
	private UMSocialService mController;
	private ImageView share_weixin;
	private ImageView share_pengyouquan;
	private ImageView share_sina;//新浪微博
	private ImageView share_teng_weibo;
	private String ShareContent = "#国内首只互联网大数据基金#";
	private boolean startShareState = false;
	Context mContext;
	private Handler handlerTimeGO = new Handler();
	private LinearLayout purchase_lay;//购买界面
	private AccountUserInfo account;
	private LinearLayout financial_detail_webv_lay;//百发弹出购买
	private String time;
	private TextView phase_one_time;
	private TextView phase_one_time_txt;
	private boolean  moneyState = false;
	private String title = "";
	private String name;
	private TextView  baifa_longin_tv;
	private String  newFundCode="";
	private PopupWindow popWindowBaiFa;
	private String timeUnit;
	private JSONObject activityInfoJS;
	private String preConfirmDate ="";
	private String picUrl;
	private String baifaURlString ="";
	private String strChargeType;//申购模式（收费模式）
	private JSONObject baifaInfoJsonObject;
	
	private boolean shareClick = false;
	
	/**
	 * Holds the last parsed device-registration response; it is cleared in onDestroy.
	 */
	private  HashMap<String,Object>hMap = new  HashMap<String,Object>();
	private String toastTextString = "";
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.baifa_game);
		SysApplication.getInstance().addActivity(this);
		// iniView must run before initData, because initData configures mWebView and attaches a
		// listener to btnBack, which iniView looks up.
		iniView();
		initData();
	}

	public void initData(){
		mContext= this;
		// The click_url extra is only a fallback; a cached game_url below takes precedence over
		// it.
		contentUrl = getIntent().getExtras().getString("click_url");
		
		 
		btnBack.setOnClickListener(new GameClickListener());
		baifaInfoJsonObject = PreferenceCacheUtil.getactivityInfo(getApplicationContext());
		if(baifaInfoJsonObject !=null){
			try {
				
				// Only the first fund_list entry is read. A missing key throws partway through,
				// and the catch only logs it, so values read before that point stay assigned and
				// later ones keep their defaults.
				JSONArray array = baifaInfoJsonObject.getJSONArray("fund_list");
				if(array !=null && array.length() > 0){
					JSONObject itemJsonObject = array.getJSONObject(0);
					title = itemJsonObject.getString("activity_name");
					name = title;
					newFundCode = itemJsonObject.getString("activity_alias_name");
					// Written to a static field, so other screens read the same fund code.
					ResponseKeys.BAIFA_270021 = newFundCode;
					// An activity_switch of 1 turns the global flag on; any other value, or an
					// empty fund_list, turns it off.
					int state = itemJsonObject.getInt("activity_switch");
					//开关状态
					if(state == 1){
						//活动打开
						AppConfig.baifaState = true;
					}else{
						AppConfig.baifaState = false;
					}
					preConfirmDate = itemJsonObject.getString("fund_establish_time");
					baifaURlString = itemJsonObject.getString("fund_detail_pic_url");
					strChargeType = itemJsonObject.getString("fund_charge_way");
					
				}else {
					//活动关闭
					AppConfig.baifaState = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	    /**
	     * 百发游戏读取本地的json 拿到url
	     */
	    JSONObject game_info = PreferenceCacheUtil.getGame_info(getApplicationContext());
	    if(game_info !=null){
	    	try {
				// A cached game_url overrides click_url. If the key is missing, the intent value
				// stays.
				contentUrl = game_info.getString("game_url");
			} catch (JSONException e) {
				e.printStackTrace();
				if(contentUrl == null) contentUrl ="";
			}
	    }else{
	    	// Turning null into "" keeps the contains check below from throwing when neither
	    	// source supplied a URL.
	    	if(contentUrl == null) contentUrl ="";
	    }
	    
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setAllowFileAccess(false);
		// JavaScript must be on for the page to reach the JsBridge handlers registered at the end
		// of this method.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		mWebView.requestFocus();
		mWebView.setFocusableInTouchMode(true);
		mWebView.setFocusable(true);
		mWebView.setClickable(true);
		titleName.setText("百发100猜涨跌");
		
		mWebView.setWebViewClient(new BaifaGameWebViewClient(this));

		if(contentUrl.contains("http")){
			mWebView.loadUrl(contentUrl);
		}else{
			mWebView.loadUrl(baseUrl+contentUrl);
		}
		
		// The social service must exist before setShareContent and the WeChat handler setup below
		// use it.
		mController =UMServiceFactory.getUMSocialService("com.umeng.share",
				RequestType.SOCIAL);
		
		mController.getConfig().removePlatform(SHARE_MEDIA.RENREN,SHARE_MEDIA.DOUBAN);
		// Repeats the previous removal and also drops QZONE. SMS and mail sharing are switched off
		// next.
		mController.getConfig().removePlatform(SHARE_MEDIA.RENREN,SHARE_MEDIA.DOUBAN,SHARE_MEDIA.QZONE);
		mController.getConfig().setShareSms(false);
		mController.getConfig().setShareMail(false);
		
		// Sets the default share text from weixinShareTitleString, which field initialization has
		// already filled by this point.
		setShareContent();
		// The friend and Moments handlers are kept in fields so GameClickListener can set their
		// icon, link and title at click time.
		wxHandler = mController.getConfig().supportWXPlatform(mContext, appID, "http://www.umeng.com/social");
		circleHandler = mController.getConfig().supportWXCirclePlatform(mContext, appID, "http://www.umeng.com/social");
		
		// Page scripts call these handlers by the names "sharetoapp", "registDevice" and "buy";
		// renaming one breaks the matching page call.
		JsBridge aJsBridge = new JsBridge(mWebView);
		//分享
		aJsBridge.addJavaMethod("sharetoapp", new BaifaGameShareHandler(BaifaGameActivity.this));
		//注册到推送
		aJsBridge.addJavaMethod(HNDLERNAME_REGISTER, new BaifaGameRegisterDeviceHandler(BaifaGameActivity.this));
		//购买
		aJsBridge.addJavaMethod(HNDLERNAME_BUY, new BaifaGameBuyHandler(BaifaGameActivity.this));
		
	}
	
	 /**
	  * These are constant-initialized finals, so they hold their values even though they are
	  * declared below the code that uses them.
	  */
	 private final String HNDLERNAME_SHARE = "shareBaiFa";
	 private final String HNDLERNAME_REGISTER = "registDevice";
	 private final String HNDLERNAME_BUY = "buy";
	
	public void iniView(){
		titleName = (TextView) findViewById(R.id.titleView);
		mWebView= (WebView) findViewById(R.id.financial_detail_webv);
		btnBack= (Button) findViewById(R.id.btn_back);
		btnPurchase = (Button) findViewById(R.id.btn_purchase);
		shareButton= (Button) findViewById(R.id.btn_share);
		// Only the share listener is set here; the back button's listener is set in initData.
		shareButton.setOnClickListener(new GameClickListener());
	}

  //设置微信 分享 内容  默认
	public void setShareContent() {
		//分享的微信
		mController.setShareContent(weixinShareTitleString);
		mController.setShareMedia(new UMImage(mContext,R.drawable.gficon152_1));// 设置微信好友分享内容
	}

	/**
	 * 弹出菜单
	 * @param mContext
	 * @param v
	 */
	public void showPopUpWindow(Context mContext,View v) {
		LayoutInflater aLayoutInflater=(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View aView = aLayoutInflater.inflate(R.layout.my_umeng_socialize_shareboard, null,false);
		
		share_weixin = ((ImageView)aView.findViewById(R.id.share_weixin));
		share_pengyouquan = ((ImageView)aView.findViewById(R.id.share_pengyouquan));
		share_sina = ((ImageView)aView.findViewById(R.id.share_sina));
		share_teng_weibo = ((ImageView)aView.findViewById(R.id.share_teng_weibo));
		cancel_tv = ((TextView)aView.findViewById(R.id.cancel_tv));
		
		LinearLayout sina_lay = ((LinearLayout)aView.findViewById(R.id.sina_lay));
		LinearLayout tengxun_lay = ((LinearLayout)aView.findViewById(R.id.tengxun_lay));
		// The Sina and Tencent rows are hidden, so the board offers only WeChat friend, Moments
		// and cancel.
		sina_lay.setVisibility(View.GONE);
		tengxun_lay.setVisibility(View.GONE);
		
		share_weixin.setOnClickListener(new GameClickListener());
		share_pengyouquan.setOnClickListener(new GameClickListener());
		share_sina.setOnClickListener(new GameClickListener());
		share_teng_weibo.setOnClickListener(new GameClickListener());
		cancel_tv.setOnClickListener(new GameClickListener());
		
		// The PopupWindow is created on the first call only; later calls show the existing window
		// again.
		if (null == popWindow) {
			popWindow = new PopupWindow(aView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
			popWindow.setFocusable(true);
			// A background drawable together with outside-touchable lets a tap outside the board
			// dismiss it.
			popWindow.setBackgroundDrawable(new BitmapDrawable());
			popWindow.setOutsideTouchable(true);
			popWindow.update();
			popWindow.setAnimationStyle(R.style.SharePopupAnimation);
		}
		// btnPurchase only supplies the window token here; the board is placed at the bottom of
		// the screen.
		popWindow.showAtLocation(btnPurchase, Gravity.BOTTOM, 0, 0);
	}
    
   
    
	private class ShareResultListener implements SocializeListeners.SnsPostListener {
		@Override
		public void onStart() {

		}

		@Override
		public void onComplete(
				com.umeng.socialize.bean.SHARE_MEDIA platform, int eCode,
				SocializeEntity entity) {
			// A code of 200 means success and -101 adds a not-authorized note. Any other code
			// shows a bare failure toast.
			if (eCode == 200) {
				Toast.makeText(mContext, "分享成功.", Toast.LENGTH_SHORT)
						.show();
			} else {
				String eMsg = "";
				if (eCode == -101) {
					eMsg = "没有授权";
				}				
				Toast.makeText(mContext, ("分享失败" + eMsg),
						Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// The back key walks the WebView's history first and leaves the activity only when there
		// is none.
		if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}		
		return super.onKeyDown(keyCode, event);	
	}
	/** 
     * get text from assets
     */
    public String getFromAssets(String fileName){ 
    	// Lines are joined with no separator, so lines "ab" and "cd" return "abcd". An empty file
    	// returns "", and any read error returns null.
    	String result = "";
        try { 
        	InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open(fileName)); 
        	BufferedReader bufReader = new BufferedReader(inputReader); 
        	String line="";
        	
        	while((line = bufReader.readLine()) != null) 
        		result += line; 
        	
        	if(bufReader != null)
        		bufReader.close();
        	
        	if(inputReader != null)
        		inputReader.close();
        } catch (Exception e) { 
        	result = null;
            e.printStackTrace(); 
        } 

        return result; 
    }
	private String weixinShareTitleString = "百发100猜涨跌，20万现金大放送！快来试试~";
	private String weixinShareContentString = "百发100猜涨跌，20万现金大放送！快来试试~";
	
	public void jsToAndroidShare(String param) {
		try{
			// The page sends JSON with sharePlatform, shareURL and shareTitle. All three are read
			// before any field changes, so a missing key leaves the previous link and title
			// untouched and no popup opens.
			JSONObject jsonObject = new JSONObject(param);
			String platform = jsonObject.getString("sharePlatform");
			String url = jsonObject.getString("shareURL");
			String weixinShareTitleS = jsonObject.getString("shareTitle");
			appLoadURL = url;
			weixinShareTitleString = weixinShareTitleS;
			showPopUpWindow(this, btnPurchase);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	
	public class GameClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_share:{
				
				MobclickAgent.onEvent(BaifaGameActivity.this, "Baifa_Game_Share");
				
				showPopUpWindow(BaifaGameActivity.this, btnPurchase);

			}

				break;
			case R.id.btn_back:
					finish();

				break;
				case R.id.share_weixin:
				{
					// The link and title are applied just before posting, so whatever
					// jsToAndroidShare last stored is what gets shared.
					wxHandler.setIcon(R.drawable.gficon152);
					wxHandler.setContentURL(appLoadURL);
					wxHandler.setWXTitle(weixinShareTitleString);
					// Sets the inherited childActivity value before the share is posted.
					childActivity = "BackToBaifaDetail";
					mController.postShare(mContext, SHARE_MEDIA.WEIXIN, new ShareResultListener());

				}
				break;
				case R.id.share_pengyouquan: //朋友圈
				{
					circleHandler.setIcon(R.drawable.gficon152);
					circleHandler.setContentURL(appLoadURL);
					circleHandler.setCircleTitle(weixinShareTitleString);
					childActivity = "BackToBaifaDetail";
					mController.postShare(mContext, SHARE_MEDIA.WEIXIN_CIRCLE, new ShareResultListener());
				}
				break;
				case R.id.cancel_tv:
					if(popWindow!=null){
						popWindow.dismiss();
					}
				break;
			default:
				break;
			}
		}
	}
     //关联设备和用户
	public void deviceRegister(String registerSid, String sessionJSONObject) {
		// sessionJSONObject must be a JSON string with a sessionId field, and registerSid is sent
		// as flag_register_type. Any parse failure is logged and no request is sent.
		String sessionId = null;
		JSONObject responseObJson = null;
		
		try {
			responseObJson = new JSONObject(sessionJSONObject);
			sessionId = responseObJson.getString("sessionId");

			String device_token = PreferenceCacheUtil.getDeviceTokenTORegister(getApplicationContext());
			
			//请求参数
			String flag_register_type = registerSid;
			
			String flag_system_type = "android";
			
			HashMap<String, String> registerParam = new HashMap<String, String>();
			registerParam.put("sid", sessionId);
			registerParam.put("flag_system_type", flag_system_type);
			registerParam.put("device_token", device_token);
			registerParam.put("flag_register_type", flag_register_type);
			
			//设置请求的url
			String url = "device/device_register.do";
			//向服务器发送请求
			HttpRequester.requestPostByHttp(url, registerParam, this, R.id.device_register,getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void dataCallBack(Object data, int tag, int requstCode) {
		// Only the device-registration tag is handled; any other tag is ignored.
		switch (tag) {
		case R.id.device_register ://注册设备
			
			try {
				hMap = DataParser.parseDeviceRegisterk(data,requstCode,getApplicationContext());
				// A missing or non-Integer stateCode makes this line throw, which lands in the
				// catch and skips the tag registration.
				int state = ((Integer) hMap.get(ResponseKeys.stateCode)).intValue();
			    if(state == 0){
				// On state 0, the tag returned by the server is cached in preferences and then
				// added to the push agent's tag list.
				String tag1 = (String) hMap.get(ResponseKeys.data);
				PreferenceCacheUtil.saveUmengTag(getApplicationContext(), tag1);
						// 注册
						PushAgent.getInstance(getApplicationContext()).getTagManager().add(tag1);
				}
			} catch (Exception e) {
				try {
					e.printStackTrace();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
			break;

		default:
			break;
		}
		
	}
	@Override
	protected void onPause() {
		MobclickAgent.onPageEnd("BaifaGameVC");
		super.onPause();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onPageStart("BaifaGameVC");
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		setContentView(R.layout.view_null);
		// The WebView is destroyed explicitly before its reference is dropped. The remaining views
		// and objects are then nulled.
		if (mWebView != null) {
			mWebView.destroy();
			mWebView = null;
		}
		shareButton =  null;
		popWindow = null;
		mController = null;
		titleName = null;
		cancel_tv = null;
		btnBack = null;
		btnPurchase = null;
		share_weixin = null;
		share_pengyouquan = null;
		share_sina = null;
		share_teng_weibo = null;
		mContext = null;
		popWindowBaiFa = null;
		activityInfoJS = null;
		handlerTimeGO = null;
		phase_one_time = null;
		phase_one_time_txt = null;
		baifa_longin_tv = null;
		baifaInfoJsonObject = null;
		purchase_lay = null;
		account = null;
		financial_detail_webv_lay = null;
		hMap = null;
	}

}
