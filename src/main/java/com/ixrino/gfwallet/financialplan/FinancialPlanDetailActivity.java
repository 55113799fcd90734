package com.ixrino.gfwallet.financialplan;

import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.base.BaseActivity;

/**
 * 理财产品详情: the page of one fund of the list. FinancialPlanListItemClickListener passes the
 * fund's name (title) and url (the page shown). FinancialPlanDetailPageClient keeps links in this
 * WebView (as any WebViewClient does) and, once the page has loaded, sets purchaseState and
 * recolours btnPurchase.
 */
public class FinancialPlanDetailActivity extends BaseActivity {
	Button btnPurchase;
	boolean purchaseState = false;
	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.financial_detail);
		Bundle bundle = getIntent().getExtras();
		((TextView) findViewById(R.id.titleView)).setText(bundle.getString("name"));
		btnPurchase = (Button) findViewById(R.id.btn_purchase);
		findViewById(R.id.btn_back).setOnClickListener(new FinancialPlanDetailBackClickListener(this));
		mWebView = new WebView(getApplicationContext());
		((LinearLayout) findViewById(R.id.financial_detail_webv_lay)).addView(mWebView);
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setAllowFileAccess(false);
		webSettings.setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new FinancialPlanDetailPageClient(this));
		String contentUrl = bundle.getString("url");
		if (!contentUrl.contains("http")) {
			contentUrl = "http://" + contentUrl;
		}
		mWebView.loadUrl(contentUrl);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mWebView.destroy();
	}
}
