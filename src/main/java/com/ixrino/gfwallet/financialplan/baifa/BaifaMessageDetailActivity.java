package com.ixrino.gfwallet.financialplan.baifa;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.SysApplication;
import com.ixrino.gfwallet.base.AppConfig;
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.model.AccountUserInfo;
import com.ixrino.gfwallet.utils.otherutils.BaifaJsBridge;
import com.umeng.socialize.controller.UMSocialService;

public class BaifaMessageDetailActivity extends BaseActivity {
	TextView titleName;
	private  WebView mWebView;
	private  Button btnBack;
	private  Button btnPurchase;
	
	private String appID = AppConfig.WXAPPID;
	private String baseUrl = "https://";
	
	private PopupWindow popWindow;

	private String contentUrl;
	private Button shareButton;
	
	private UMSocialService mController;
	
	
	private Context mContext;
	
	private LinearLayout purchase_lay;//购买界面
	private AccountUserInfo account;
	private LinearLayout financial_detail_webv_lay;//百发弹出购买

	private String name;
	private String picUrl;
	private String title = "";
   
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.baifa_game);
		SysApplication.getInstance().addActivity(this);
		// iniView must run first, because initData configures the mWebView and btnBack it looks
		// up.
		iniView();
		initData();
	}

	public void initData(){
		mContext= this;
		// click_url is required: if it is absent, contentUrl stays null and the contains check
		// below throws.
		contentUrl = getIntent().getExtras().getString("click_url");
		
		btnBack.setOnClickListener(new BackClickListener());
		
    	WebSettings webSettings = mWebView.getSettings();
		
		webSettings.setJavaScriptEnabled(true);
	    webSettings.setAllowFileAccess(false);

		
		// Page JavaScript reaches the bridge through the global name "android", so the page and
		// this name must match.
		mWebView.addJavascriptInterface(new BaifaJsBridge(this), "android");
		
		
		BaifaMessageDetailWebChromeClient webChromClient = new BaifaMessageDetailWebChromeClient(this);
		mWebView.setWebChromeClient(webChromClient);

		mWebView.setWebViewClient(new BaifaMessageDetailWebViewClient(this));
		
		if(contentUrl.contains("http")){
			mWebView.loadUrl(contentUrl);
		}else{
			mWebView.loadUrl(baseUrl+contentUrl);
		}

	}

	
	public void iniView(){
		titleName = (TextView) findViewById(R.id.titleView);
		mWebView= (WebView) findViewById(R.id.financial_detail_webv);
		btnBack= (Button) findViewById(R.id.btn_back);
		btnPurchase = (Button) findViewById(R.id.btn_purchase);
		shareButton= (Button) findViewById(R.id.btn_share);
		shareButton.setOnClickListener(new BackClickListener());
		// The share button keeps a listener but is hidden. That listener only handles btn_back, so
		// it would do nothing for this button.
		shareButton.setVisibility(View.GONE);
	}

    
  
	/**
	 * The back key goes back in the WebView history while there is any, and otherwise closes the
	 * activity.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event){
		if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}		
		return super.onKeyDown(keyCode, event);	
	}

	public class BackClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			
			case R.id.btn_back:
					finish();

				break;

			default:
				break;
			}
		}
	}

   
	protected void onPause() {
		super.onPause();
	}

	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		setContentView(R.layout.view_null);
		if (mWebView != null) {
			// The chrome client, which was built with this activity, is detached before the
			// WebView is destroyed and released.
			mWebView.setWebChromeClient(null);
			mWebView.destroy();
			mWebView = null;
		}
		shareButton =  null;
		popWindow = null;
		mController = null;
		titleName = null;
		btnBack = null;
		btnPurchase = null;
	
		mContext = null;
		purchase_lay = null;
		account = null;
		financial_detail_webv_lay = null;
	}

}
