/*
 * WebView client that loads each clicked link in the same WebView and returns true, so the host
 * handles the link itself.
 */
package com.ixrino.gfwallet.Bill;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ProfitRuleWebViewClient extends WebViewClient {
	final ProfitRuleActivity profitRuleActivity;
	ProfitRuleWebViewClient(ProfitRuleActivity input) {
		super();
		profitRuleActivity=input;
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
