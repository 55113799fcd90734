/*
 * Opens an online customer-service chat inside a WebView. onCreate registers the activity, then
 * initView looks up the title, back button and WebView. initData configures the WebView
 * (JavaScript on, file access off, UTF-8 default encoding, focusable), sets the title, attaches
 * OnlineServiceWebViewClient and loads the chat URL. The hardware back key first steps back
 * through the WebView history, and onDestroy drops the held references.
 */
package com.ixrino.gfwallet.safe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.SysApplication;
import com.ixrino.gfwallet.base.BaseActivity;

/**
 * 在线客服页面
 */
public class OnlineServiceActivity extends BaseActivity {
	private WebView mWebView;
	private TextView titleName;
	private Button btnBack;
	private Context mContext;
	/**
	 * Prepended only when contentUrl has no "http" in it. With the fixed URL set in initData, the
	 * direct load branch is taken.
	 */
	private String baseUrl = "http://";
	private String contentUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去除标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.onlineservice);
		SysApplication.getInstance().addActivity(this);
		
		initView();
		initData();
	}

	@SuppressLint("JavascriptInterface")
	public void initView() {
		btnBack = (Button) findViewById(R.id.btn_back);
		titleName = (TextView) findViewById(R.id.titleView);
		mWebView = (WebView) findViewById(R.id.online_service_webv);
		btnBack.setOnClickListener(new BackClickListener());
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void initData() {
		mContext = OnlineServiceActivity.this;
		contentUrl = "http://chat.fundservice.example/live800/chatClient/chatbox.jsp?companyID=COMPANY_ID&configID=CONFIG_ID";
		WebSettings mWebSettings = mWebView.getSettings();
		mWebSettings.setAllowFileAccess(false);
		mWebSettings.setJavaScriptEnabled(true);
		mWebSettings.setDefaultTextEncodingName("utf-8");
		// These focus and click settings let elements in the loaded page take focus by touch.
		mWebView.requestFocus();
		mWebView.setFocusableInTouchMode(true);
		mWebView.setFocusable(true);
		mWebView.setClickable(true);
		titleName.setText("在线客服");
		mWebView.setWebViewClient(new OnlineServiceWebViewClient(this));// 设置Web视图
		if(contentUrl.contains("http")){
			mWebView.loadUrl(contentUrl);
		}else{
			mWebView.loadUrl(baseUrl + contentUrl);
		}
	}

	public class BackClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_back:
				OnlineServiceActivity.this.finish();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back pops WebView history while there is any. Only when none is left does the default
		// handling run and leave the page.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
			mWebView.goBack(); //goBack()表示返回WebView的上一页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		recyclerData();
	}
	/**
	 * 回收数据
	 */
	public void recyclerData() {
		mWebView = null;
		titleName = null;
		btnBack = null;
		mContext = null;
		baseUrl = null;
		contentUrl = null;
	}
}
