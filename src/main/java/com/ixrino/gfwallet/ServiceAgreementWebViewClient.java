/*
 * Keeps links in the service agreement WebView instead of handing them to a browser, and warns
 * once a page finishes loading if there is no network.
 */
package com.ixrino.gfwallet;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrino.gfwallet.utils.otherutils.CommonUtils;

/**
 * Function: 让加载的链接在本app处理
 */
class ServiceAgreementWebViewClient extends WebViewClient {
	final ServiceAgreementActivity activity;

	ServiceAgreementWebViewClient(ServiceAgreementActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// 重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
		view.loadUrl(url);
		System.out.println("appLoadURL:=" + url);
		// Returning true tells the WebView the URL has been handled here, after loadUrl has
		// already been called on the same view.
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// Runs after every finished page, so each load made while offline shows the toast again.
		if (!CommonUtils.isOpenNetwork(activity)) {
			CommonUtils.showToast(activity, "请连接网络");
		}
		super.onPageFinished(view, url);
	}
}
