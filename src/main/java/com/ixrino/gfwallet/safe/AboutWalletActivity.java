/*
 * Shows the app version, lets the user check for an update through UmengUpdateAgent, and opens
 * WelcomeActivity from the function row. The update row is enabled when the intent extra
 * ifHasVersion is true or compareVersion finds the installed version below the stored target. A
 * child screen that returns result code 3 makes this screen return 3 and finish, passing the code
 * up the chain.
 */
package com.ixrino.gfwallet.safe;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.SysApplication;
import com.ixrino.gfwallet.WelcomeActivity;
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;

public class AboutWalletActivity extends BaseActivity {

	private Button backButton;
	RelativeLayout lay_version;
	private String currentVersion;
	ProgressBar progressBar;
	boolean isVersionClickable = false;
	private TextView tvVersion;
	LinearLayout view_hasVersion;
	TextView view_noVersion;
	private boolean ifHasVersion = false;
	private PackageInfo pInfo;
	UmengUpdateListener updateListener = new AboutWalletUpdateListener(this);
	private RelativeLayout lay_function;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.aboutwallet);
		SysApplication.getInstance().addActivity(this);//添加到Activity队列里面去
		PackageManager packageManager = getPackageManager();
		try {
			// Reads the app's own package info to get versionName for the label and
			// compareVersion.
			this.pInfo = packageManager.getPackageInfo(getPackageName(), 0);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		currentVersion = pInfo.versionName;
		init();
	}

	public void init() {
		backButton = (Button) findViewById(R.id.btn_back);
		lay_version = (RelativeLayout) findViewById(R.id.lay_version);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		view_hasVersion = (LinearLayout) findViewById(R.id.view_version);
		view_noVersion = (TextView) findViewById(R.id.currenVersion);
		lay_function = (RelativeLayout) findViewById(R.id.lay_function);
		tvVersion = (TextView) findViewById(R.id.version);
		tvVersion.setText("版本号 " + currentVersion);
		// The caller's flag comes first; only when it is false is the stored target version
		// compared.
		ifHasVersion = getIntent().getBooleanExtra("ifHasVersion", false); //是否有版本升级
		if (ifHasVersion) {
			view_hasVersion.setVisibility(View.VISIBLE);
			view_noVersion.setVisibility(View.GONE);
			lay_version.setEnabled(true);
		} else {
			if (compareVersion()) {
				view_hasVersion.setVisibility(View.VISIBLE);
				view_noVersion.setVisibility(View.GONE);
				lay_version.setEnabled(true);
			} else {
				view_hasVersion.setVisibility(View.GONE);
				view_noVersion.setVisibility(View.VISIBLE);
				lay_version.setEnabled(false);
			}
		}
		backButton.setOnClickListener(new AboutWalletClickListener());
		lay_version.setOnClickListener(new AboutWalletClickListener());
		lay_function.setOnClickListener(new AboutWalletClickListener());
		findViewById(R.id.btn_expend).setOnClickListener(new AboutWalletClickListener());
	}
	
	public boolean compareVersion(){
		String versionTarget = PreferenceCacheUtil.getVersionBaseTarget(this);
		// Dots are removed and the digits parsed as one number: current "2.1.0" becomes 210 and
		// target "2.1.3" becomes 213. Since 210 is less than 213, this returns true and the update
		// row is enabled.
		double versionTarget_double = Double.parseDouble(versionTarget.replace(".", ""));
		double currentVersion_double = Double.parseDouble(currentVersion.replace(".", ""));
		if(currentVersion_double >= versionTarget_double){
			return false;
		}else{
			return true;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes result code 3 up to the caller, so a chain of screens started with code 3 can
		// close together.
		if(resultCode == 3){
			setResult(3);
			finish();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Page timing is paired: started in onResume and ended here.
		MobclickAgent.onPageEnd("AboutGFWalletVC");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("AboutGFWalletVC");
	}


	// 更新版本
	public void updateVersion() {
		// Settings go on the static UmengUpdateAgent: update over any network and no automatic
		// popup. forceUpdate runs once after the update listener is set, and again after the
		// download and dialog listeners are set.
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(updateListener);
		UmengUpdateAgent.forceUpdate(this);
		UmengUpdateAgent.setDownloadListener(new AboutWalletDownloadListener(this));
		UmengUpdateAgent.setDialogListener(new AboutWalletDialogListener(this));
		UmengUpdateAgent.forceUpdate(this);
	}

	class AboutWalletClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			
			if (v.getId() == R.id.btn_back) {
				finish();
			} else if (v.getId() == R.id.lay_version) {
				MobclickAgent.onEvent(AboutWalletActivity.this, "About_Update");
				// 判断是否有网络
				if (CommonUtils.isOpenNetwork(getApplicationContext())) {
					// The flag and progress bar are set before the update check begins.
					isVersionClickable = true;
					progressBar.setVisibility(View.VISIBLE);
					updateVersion();
				} else {
					Toast.makeText(getApplicationContext(), "请检查网络！", Toast.LENGTH_SHORT).show();
				}
			} else if (v.getId() == R.id.lay_function || v.getId() == R.id.btn_expend) {
				MobclickAgent.onEvent(AboutWalletActivity.this, "NCVC_Refresh");
				Intent intent = new Intent(AboutWalletActivity.this, WelcomeActivity.class);
				intent.putExtra("Intent_fromWalletToWelcome", true);
				// Request code 3 goes with the extra; if WelcomeActivity returns result 3,
				// onActivityResult closes this screen too.
				startActivityForResult(intent,3);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// The layout is swapped for view_null and the view references cleared before
		// super.onDestroy.
		setContentView(R.layout.view_null);
		backButton = null;
		lay_version = null;
		view_hasVersion = null;
		view_noVersion = null;
		tvVersion = null;
		progressBar = null;
		pInfo = null;
		lay_function=null;
		super.onDestroy();
	}

}
