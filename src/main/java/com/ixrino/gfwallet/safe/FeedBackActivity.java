/*
 * Static feedback page whose only action is the back button, which closes it; it extends the plain
 * platform Activity rather than BaseActivity.
 */
package com.ixrino.gfwallet.safe;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.SysApplication;

public class FeedBackActivity extends Activity {
	private Button btnBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setup_feedback);
		SysApplication.getInstance().addActivity(this);
		init();
	}

	/**
	 * 界面初始化
	 */
	public void init() {
		btnBack = (Button) findViewById(R.id.btn_back);
		btnBack.setOnClickListener(new FeedBackClickListener());
	}

	public class FeedBackClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// Compares by identity with the stored back button, not by view id.
			if (v == btnBack) {
				finish();
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Swaps in an empty layout and releases the button reference.
		setContentView(R.layout.view_null);
		btnBack = null;
		super.onDestroy();
	}
}
