/*
 * Keeps navigation inside the message detail WebView: each URL the page tries to open is loaded
 * again into the same view.
 */
package com.ixrino.gfwallet.safe;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class MessageCenterDetailWebViewClient extends WebViewClient{
	final MessageCenterDetailActivity activity;

	MessageCenterDetailWebViewClient(MessageCenterDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
