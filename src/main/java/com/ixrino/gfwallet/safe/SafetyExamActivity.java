/*
 * Shows the safety exam layout without a title bar and registers the activity in the app's
 * activity stack.
 */
package com.ixrino.gfwallet.safe;

import android.os.Bundle;
import android.view.Window;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.SysApplication;
import com.ixrino.gfwallet.base.BaseActivity;

/**
 * 安全考试
 */
public class SafetyExamActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.safeexam);
		SysApplication.getInstance().addActivity(this);//添加到Activity栈中管理
	}
}
