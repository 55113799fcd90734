/*
 * Runs one page-to-Java call on the main thread, then answers the page through the same WebView.
 */
package com.ixrino.gfwallet.utils.widget.webview.bridge;

import android.webkit.WebView;

import org.json.JSONObject;

/**在主线程执行页面调用的Handler，消息带 "callback" 时把返回值传给页面*/
class JsBridgeCallRunnable implements Runnable {
	final WebView webView;
	final JsBridge.Handler handler;
	final JSONObject json;

	JsBridgeCallRunnable(WebView webView, JsBridge.Handler handler, JSONObject json) {
		this.webView = webView;
		this.handler = handler;
		this.json = json;
	}

	@Override
	public void run() {
		Object result = handler.execute(json);
		String callback = json.optString("callback");
		if (callback.length() > 0) {
			// String.valueOf turns a null result into the text null, and quote makes it a
			// JavaScript string literal, so the page function always gets one string argument.
			webView.loadUrl("javascript:" + callback + "(" + JSONObject.quote(String.valueOf(result)) + ")");
		}
	}
}
