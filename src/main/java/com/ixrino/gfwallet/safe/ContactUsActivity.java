/*
 * Contact page with a back button, a phone row and a QQ group row, each wired in onCreate to a
 * listener object that is handed this activity.
 */
package com.ixrino.gfwallet.safe;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.SysApplication;
import com.ixrino.gfwallet.base.BaseActivity;

public class ContactUsActivity extends BaseActivity {

	private Button btn_back;
	private RelativeLayout phoneLay,qqlay;
	PopupWindow popWindow;
	View popView;
	TextView cancleView, sureView, poptitle, popcontent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contactus);
		SysApplication.getInstance().addActivity(this);
		phoneLay = (RelativeLayout) findViewById(R.id.phoneLay);
		qqlay = (RelativeLayout) findViewById(R.id.qqlay);

		btn_back = (Button) findViewById(R.id.btn_back);
		// Each listener receives the activity itself, so it can act on this screen.
		btn_back.setOnClickListener(new ContactUsCloseListener(this));
		phoneLay.setOnClickListener(new ContactUsCallListener(this));
		qqlay.setOnClickListener(new QqGroupCopyListener(this));
	}
	/**
	 * 获取PopWindow实例
	 */
	public PopupWindow getPopWindow() {

		getApplicationContext();
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Every call inflates a new pop_dialog view and builds a new full-screen popup, replacing
		// both fields. Nothing is shown here; the caller must place the returned window.
		popView = inflater.inflate(R.layout.pop_dialog, null);
		popWindow = new PopupWindow(popView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的背景
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		// A transparent background, together with outside touch and focus, lets a tap outside the
		// content or the back key close the popup.
		popWindow.setBackgroundDrawable(dw);
		popWindow.setOutsideTouchable(true);
		popWindow.setFocusable(true);

		return popWindow;
	}

	@Override
	protected void onDestroy() {
		// Dismissed only if currently showing, then every view and popup reference is released.
		if (popWindow != null && popWindow.isShowing()) {
			popWindow.dismiss();
		}
		setContentView(R.layout.view_null);
		phoneLay = null;
		qqlay = null;
		cancleView = null;
		sureView = null;
		poptitle = null;
		popcontent = null;
		popWindow = null;
		popView = null;
		btn_back = null;
		super.onDestroy();
	}
}
