/*
 * Displays the trading-system confirmation rules in a WebView under a fixed title. The page is
 * loaded from the "url" extra with JavaScript enabled and file access disabled, and a back button
 * closes the screen.
 */
package com.ixrino.gfwallet.creditcard;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.SysApplication;
import com.ixrino.gfwallet.base.BaseActivity;

public class CreditSystemConfirmRoleActivity extends BaseActivity {

	private TextView titleView;
    private Button btnBack;
	private WebView mWebView;
	private String contentUrl;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature is requested before setContentView, as Android requires.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.profit_role);
		SysApplication.getInstance().addActivity(this);
		// iniView must run first because initData uses the WebView and back button it looks up.
		iniView();
		initData();
	}


	public void initData() {
		mContext = this;
		titleView = (TextView) findViewById(R.id.titleView);
		titleView.setText("交易系统确认规则");
		Bundle bundle = getIntent().getExtras();
		contentUrl = bundle.getString("url");
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setAllowFileAccess(false); // 不启用WebView访问手机文件
		webSettings.setJavaScriptEnabled(true);
		mWebView.loadUrl(contentUrl);
		// Page navigation is handled by RoleConfirmWebViewClient, which is registered right after
		// loadUrl.
		mWebView.setWebViewClient(new RoleConfirmWebViewClient(this));
		btnBack.setOnClickListener(new BackButtonListener());
	}

	public void iniView() {
		mWebView = (WebView) findViewById(R.id.financial_detail_webv);
		btnBack = (Button) findViewById(R.id.btn_back);
	}

	public class BackButtonListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_back:
				finish();
				break;
			}
		}
	}

}
