/*
 * Shows the bank card agreement page: a title-less screen added to the application's activity
 * list. It has a back button that finishes it and a WebView that loads a bundled HTML asset with
 * JavaScript enabled.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.deposit;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.SysApplication;
import com.ixrino.gfwallet.base.BaseActivity;

public class ProtocalActivity extends BaseActivity{
	private WebView webView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.protocal_bankcard);
		
		SysApplication.getInstance().addActivity(this);
		
		// initView must run before the WebView is configured, because initView is what assigns the
		// webView field.
		initView();
		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl("file:///android_asset/protacal_bankcard.html");
	}
	
	public void initView(){
		findViewById(R.id.bBack).setOnClickListener(new BackClickListener());
		
		webView=(WebView)findViewById(R.id.wvProtocal);
	}
	
	/**
	 * 按钮点击监听器
	 */
	class BackClickListener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			switch(v.getId()){
			case R.id.bBack:
				ProtocalActivity.this.finish();
				break;
			}
		}
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Sets the inherited childActivity marker each time the screen comes back to the
		// foreground.
		childActivity = "BackToMainWithNoLogin";
	}

}
