/*
 * Loads every link from the online service WebView back into the same view and prints each URL.
 * After each page load finishes, it shows a toast if no network is open.
 */
package com.ixrino.gfwallet.safe;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrino.gfwallet.utils.otherutils.CommonUtils;

class OnlineServiceWebViewClient extends WebViewClient{
	final OnlineServiceActivity activity;
	OnlineServiceWebViewClient(OnlineServiceActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		System.out.println("appLoadURL:="+url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// The check runs on every finished page, so a load that ended without a connection still
		// shows the toast.
		if(!CommonUtils.isOpenNetwork(activity))
		{
			CommonUtils.showToast(activity, "请连接网络");
		}
		super.onPageFinished(view, url);
	}

}
