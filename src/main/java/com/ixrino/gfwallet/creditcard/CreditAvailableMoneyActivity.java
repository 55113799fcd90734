/*
 * Shows the page named by the launching intent's "url" extra in a WebView, with JavaScript on and
 * file access off, plus a back button that finishes the activity. LoadProfitDateByNet posts a rule
 * request, and dataCallBack receives the reply; on success it opens
 * CreditSystemConfirmRoleActivity with the returned address. onCreate must call iniView before
 * initData, because initData uses the views that iniView looks up.
 */
package com.ixrino.gfwallet.creditcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.SysApplication;
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.netutils.DataCallback;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;

import java.util.HashMap;

public class CreditAvailableMoneyActivity extends BaseActivity implements DataCallback{
	private WebView mWebView;
	private String contentUrl;
	private Button btnBack;
	Context mContext;
	private TextView titleView;
	private ProgressBar myprogressBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.credit_available_money);
		SysApplication.getInstance().addActivity(this);
		// iniView goes first because initData dereferences mWebView and btnBack, which stay null
		// until iniView runs.
		iniView();
		initData();
	}
	public void initData(){

		
		mContext=this;
		titleView = (TextView) findViewById(R.id.titleView);
		titleView.setText("还款可用余额");
		// getExtras() must be non-null and hold a "url" entry, or this line throws.
		contentUrl = getIntent().getExtras().getString("url");
		WebSettings webSettings =mWebView.getSettings();
		webSettings.setAllowFileAccess(false);
		webSettings.setJavaScriptEnabled(true);
		myprogressBar = (ProgressBar) findViewById(R.id.myprogressBar);

		mWebView.loadUrl(contentUrl);
		mWebView.setWebViewClient(new AvailableMoneyWebViewClient(CreditAvailableMoneyActivity.this));
		
		btnBack.setOnClickListener(new BackButtonListener());
		
	}
	public class BackButtonListener implements OnClickListener
	{
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{		
		// The listener matches on the view id, so it acts only when it is bound to the btn_back
		// view.
		case R.id.btn_back:
			CreditAvailableMoneyActivity.this.finish();
			break;
		}
	}
	}
	public void iniView(){
		mWebView=(WebView) findViewById(R.id.financial_detail_webv);
		btnBack=(Button)findViewById(R.id.btn_back);
	}
	/** 获取规则声明
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void dataCallBack(Object response, int rsqId, int requestType) {
			// Only the rule request id is handled. State code 0 forwards data as the "url" extra,
			// and any other code shows stateDes as a toast; the progress bar is hidden in both
			// cases.
			if (rsqId == R.id.require_ruleUrl) {
				HashMap<String, Object> hMap = new HashMap<String, Object>();
				hMap = DataParser.parseRuleUrl(response, requestType,
						CreditAvailableMoneyActivity.this);

				if ((Integer) hMap.get(ResponseKeys.stateCode) == 0) {
					Intent intent = new Intent(mContext,CreditSystemConfirmRoleActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("url",hMap.get("data").toString());
					intent.putExtras(bundle);
					startActivity(intent);//规则声明
				} else {
					CommonUtils.showToast(CreditAvailableMoneyActivity.this, (String) hMap
							.get(ResponseKeys.stateDes));

				}
				myprogressBar.setVisibility(View.GONE);
			}
	}
	/**
	 * Needs initData to have run first, since it uses myprogressBar and mContext. The reply comes
	 * back through dataCallBack under R.id.require_ruleUrl.
	 */
	final void LoadProfitDateByNet() {
		myprogressBar.setVisibility(View.VISIBLE);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("type", "SYS");
		HttpRequester.requestPostByHttp(
				"clientAPI_WLT!ruleUrl.action",
				map, this, R.id.require_ruleUrl,
				mContext);
	}
}
