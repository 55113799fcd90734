/*
 * Loads the message-centre detail page into a WebView from the URL in the launching Intent's
 * "detailUrl" extra. The WebView has JavaScript on and file access off. onCreate sets up the
 * window and registers the activity with the application-wide list. It then calls init, which
 * reads the extra, configures the WebView, hands navigation to MessageCenterDetailWebViewClient
 * and wires the back button. When a child screen returns with request code 3, this page sets
 * result 3 and closes.
 */
package com.ixrino.gfwallet.safe;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.SysApplication;
import com.ixrino.gfwallet.base.BaseActivity;

/**
 * 消息中心详情页面
 *
 */
public class MessageCenterDetailActivity extends BaseActivity{
	private WebView mWebView;
	private String messagesURL = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setup_message_detail);
		
		SysApplication.getInstance().addActivity(this);
		
		init();
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	public void init(){
		// getExtras returns null when the Intent carries no extras, so the page must be started
		// with "detailUrl" set or the next line throws.
		Bundle extras = getIntent().getExtras();
		//传递过来的详情页地址
		messagesURL = extras.getString("detailUrl");
		mWebView = (WebView) findViewById(R.id.messages_webview);
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setAllowFileAccess(false);
		webSettings.setJavaScriptEnabled(true);//支持javascript
		mWebView.setWebViewClient(new MessageCenterDetailWebViewClient(MessageCenterDetailActivity.this));
		mWebView.loadUrl(messagesURL);
		//返回
		findViewById(R.id.btn_back).setOnClickListener(new BackClickListener());
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 3 is handled: the page passes result 3 up so its own caller can close
		// too, and ignores any other code.
		if(requestCode == 3){
			MessageCenterDetailActivity.this.setResult(3);
			MessageCenterDetailActivity.this.finish();
		}
	}

	
	/**返回按钮点击事件**/
	public class BackClickListener implements OnClickListener{
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_back:
				MessageCenterDetailActivity.this.finish();
				break;
			default:
				break;
			}
		}
	}
	
}
