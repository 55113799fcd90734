/*
 * Shows a fixed service agreement page inside a WebView, under a titled header with a back button.
 * onCreate sets the layout and registers the activity with SysApplication. It then calls initView,
 * which looks up the views and wires the back listener, before initData configures and loads the
 * page. initData dereferences mWebView and titleName, so swapping the two calls would throw. The
 * hardware back key walks the page history first, and onDestroy drops every field reference.
 */
package com.ixrino.gfwallet;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.utils.netutils.DataCallback;

public class ServiceAgreementActivity extends BaseActivity implements DataCallback{
	private WebView mWebView;
	private TextView titleName;
	private Button btnBack;
	private Context mContext;
	private String baseUrl = "http://";
	private String contentUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_service_agreement);
        SysApplication.getInstance().addActivity(this);
        initView();//初始化界面
        initData();//初始化数据
		
	}
	
	@Override
    protected void onResume()
    {
        super.onResume();
    }
	
	public void initView(){
		btnBack = (Button) findViewById(R.id.btn_back);
		titleName = (TextView) findViewById(R.id.titleView);
		mWebView = (WebView) findViewById(R.id.online_service_webv);
		//添加点击监听
		btnBack.setOnClickListener(new BackButtonListener());
	}
	
	public void initData(){
		mContext = this;
		contentUrl = "http://www.fund-company.example/html/app/xc/ksfwxy.html";
		WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);//设置不可使用File协议来访问WebView
        webSettings.setDefaultTextEncodingName("utf-8");//设置默认的文本编码名称
        mWebView.requestFocus();//触摸焦点起作用
        mWebView.setFocusableInTouchMode(true);
        mWebView.setFocusable(true);
        mWebView.setClickable(true);
        titleName.setText("服务协议");
        
        // The URL is fixed just above and contains "http", so the first branch runs; baseUrl is
        // prepended only for a value lacking that substring.
        mWebView.setWebViewClient(new ServiceAgreementWebViewClient(this));
        if(contentUrl.contains("http")) {
        	mWebView.loadUrl(contentUrl);
        }else{
        	mWebView.loadUrl(baseUrl + contentUrl);
        }

	}
	
	//按下键盘上返回按钮
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back pops WebView history while there is any; with none left, or for any other key, the
		// default Activity handling applies.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		//资源回收
		recyclerData();
	}
	
	/**
	 * 资源回收
	 */
	public void recyclerData(){
		// Runs after super.onDestroy, so any later callback reading these fields must expect null.
		mWebView = null;
		titleName =null;
		btnBack = null;
		mContext = null;
		baseUrl = null;
		contentUrl = null;
	}
	
	/**
	 * 按钮监听
	 */
	public class BackButtonListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// Only btn_back finishes the activity; other view ids fall through with no effect.
			switch (v.getId())
	        {
	            case R.id.btn_back:
	            	finish();
	            	break;
	        }
			
		}
		
	}

}
