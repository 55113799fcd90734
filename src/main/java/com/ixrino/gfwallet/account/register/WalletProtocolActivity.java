/*
 * Shows the wallet protocol layout in a title-less window after calling
 * ScreenCaptureUtils.forbidCaptureScreen, registers itself with SysApplication and closes through
 * a back-button listener.
 */
package com.ixrino.gfwallet.account.register;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.SysApplication;
import com.ixrino.gfwallet.utils.otherutils.ScreenCaptureUtils;

/**
 * @description 钱包协议
 * 
 */
public class WalletProtocolActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScreenCaptureUtils.forbidCaptureScreen(this);
		// requestWindowFeature has to come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.walletprotocol);
		SysApplication.getInstance().addActivity(WalletProtocolActivity.this);
		
		findViewById(R.id.btn_back).setOnClickListener(new CloseActivityClickListener(this));
	}
}
