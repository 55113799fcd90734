/*
 * Parsing and the handler lookup run on the thread that delivers script-interface calls, and the
 * handler and any page callback run later on the main thread. A message that names no registered
 * handler is dropped without a trace, and one that fails to parse is dropped after its stack trace
 * is printed.
 */
package com.ixrino.gfwallet.utils.widget.webview.bridge;

import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 页面脚本调用Java方法的桥：页面调用 android.showGFwalletBaifaGame(JSON文本)，
 * 消息 {"handlerName":名字, "data":...} 整个交给用该名字注册的Handler（在主线程执行）。
 * 消息带 "callback" 时，把Handler的返回值传给页面里同名的函数。
 */
public class JsBridge {
	public interface Handler {
		Object execute(JSONObject data);
	}

	private final WebView webView;
	private final HashMap<String, Handler> handlers = new HashMap<String, Handler>();

	public JsBridge(WebView webView) {
		this.webView = webView;
		webView.addJavascriptInterface(this, "android");
	}

	public void addJavaMethod(String name, Handler handler) {
		handlers.put(name, handler);
	}

	@JavascriptInterface
	public void showGFwalletBaifaGame(String message) {
		try {
			JSONObject json = new JSONObject(message);
			// A missing handlerName reads as the empty string, which matches only a handler
			// registered under that name.
			Handler handler = handlers.get(json.optString("handlerName"));
			if (handler == null) {
				return;
			}
			// Script-interface methods are not called on the main thread, so the handler is posted
			// to the main looper instead of running here.
			new android.os.Handler(Looper.getMainLooper()).post(new JsBridgeCallRunnable(webView, handler, json));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
