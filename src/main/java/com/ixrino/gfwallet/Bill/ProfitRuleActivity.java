/*
 * Shows a web page in a WebView, taking the address from the "url" extra of the launching intent,
 * and finishes when the back button is tapped. iniView looks up the views and must run before
 * initData, which configures the WebView, loads the page and attaches the back listener.
 */
package com.ixrino.gfwallet.Bill;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.SysApplication;
import com.ixrino.gfwallet.base.BaseActivity;

public class ProfitRuleActivity extends BaseActivity {
	private Context mContext;
	/** 显示页面的web */
	private WebView mWebView;
	/** 返回按钮 */
	private Button btnBack;
	/** 页面url */
	private String contentUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.profit_role);
		SysApplication.getInstance().addActivity(ProfitRuleActivity.this);

		iniView();
		initData();
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void initData() {
		mContext = this;
		
		Bundle bundle = this.getIntent().getExtras();
		// The intent must carry extras with a "url" entry; without extras this line throws.
		contentUrl = bundle.getString("url");

		WebSettings webSettings = mWebView.getSettings();
		// File access is turned off and JavaScript is turned on, and page navigation is handled by
		// ProfitRuleWebViewClient.
		webSettings.setAllowFileAccess(false);
		webSettings.setJavaScriptEnabled(true);// 设置能够执行JS脚本
		mWebView.setWebViewClient(new ProfitRuleWebViewClient(this));
		mWebView.loadUrl(contentUrl);
		btnBack.setOnClickListener(new BackClickListener());
	}
	
	/**
	 * 初始化界面
	 */
	public void iniView() {
		mWebView = (WebView) findViewById(R.id.financial_detail_webv);
		btnBack = (Button) findViewById(R.id.btn_back);
	}
	
	public class BackClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_back:
				ProfitRuleActivity.this.finish();
				break;

			default:
				break;
			}
		}
	}
}
