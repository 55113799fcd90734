/*
 * Shared activity base that locks the app again after it returns from the background and gives
 * subclasses popup helpers. Pausing one of these screens starts the app's service, and creating or
 * resuming one stops it. On resume, the pattern-view preference, the current-account check and the
 * childActivity tag decide between gesture login, remembered-account login, or clearing the
 * account and returning to MainActivity. The package-private popupWindow field and the public
 * times counter are shared with SessionLogoutClickListener and ProgressAnimationListener. A result
 * code of 3 is passed back up, so a chain of these screens closes together.
 */
package com.ixrino.gfwallet.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrino.gfwallet.MainActivity;
import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.account.login.GestureToLogActivity;
import com.ixrino.gfwallet.account.login.LoginRemenberAccountActivity;
import com.ixrino.gfwallet.model.AccountUserInfo;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.ixrino.gfwallet.utils.netutils.DataCallback;
import com.ixrino.gfwallet.utils.otherutils.ScreenCaptureUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * Base screen that locks the app again when it returns from the background. Leaving the foreground
 * with an account present starts the "com.ixrino.service" action.
 */
public class BaseActivity extends Activity implements DataCallback {
	/**
	 * Refreshed in every onResume and read by onPause to decide whether to start the service.
	 */
	private boolean hasCurrentAccount = false;
	private PopupWindow progressPopupWindow;
	private RotateAnimation progressAnimation;
	private View popView;
	private LayoutInflater inflater;
	PopupWindow popupWindow;
	/**
	 * Subclasses set this tag. The values "BackToMainWithNoLogin" and "BackToBaifaDetail" change
	 * what onResume and onPause do. It is compared with equals, so it must not be null.
	 */
	public String childActivity = "";
	/**
	 * Counts repeats of the progress animation; ProgressAnimationListener increments it and
	 * compares it with 10.
	 */
	public int times = 0;
	/**
	 * Static, so it refers to the handler of the most recently created BaseActivity; SignHandler
	 * shows a toast for message 1.
	 */
	@SuppressLint("HandlerLeak")
	public static Handler aSignHandler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScreenCaptureUtils.forbidCaptureScreen(this);
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();
		// Cancels any service that was started when the previous screen paused.
		Intent i = new Intent();
		i.setAction("com.ixrino.service").setPackage(getPackageName()); 
		stopService(i);     
		
		aSignHandler = new SignHandler(this);
	}

	public void finish() {
		super.finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		hasCurrentAccount = SqliteAccountDao.ifExistCurrentAccount(BaseActivity.this);
		Intent i = new Intent();
		i.setAction("com.ixrino.service").setPackage(getPackageName()); 
		stopService(i);  
		// Screens tagged "BackToMainWithNoLogin" go straight back to MainActivity once the
		// pattern-view flag is set. CLEAR_TOP finishes everything above the existing MainActivity,
		// and MobclickAgent.onResume is skipped on this path.
		if (childActivity.equals("BackToMainWithNoLogin") && PreferenceCacheUtil.ifShowPatternView(getApplicationContext())) {
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		else {
			// The lock check runs only when the pattern-view flag is set and the screen is not
			// tagged "BackToBaifaDetail". ServiceStopHandler sets that flag through
			// doShowPatternView. With a current, remembered-but-not-logged-in account, a non-empty
			// saved gesture leads to GestureToLogActivity and no gesture leads to
			// LoginRemenberAccountActivity, both for result 3. A current account without that
			// remembered state has its current mark cleared and the app returns to MainActivity.
			if (PreferenceCacheUtil.ifShowPatternView(getApplicationContext()) && !childActivity.equals("BackToBaifaDetail")) {
				if (hasCurrentAccount && SqliteAccountDao.getAccountGuesture(getApplicationContext())!=null &&SqliteAccountDao.getAccountGuesture(getApplicationContext()).length() > 0 && PreferenceCacheUtil.ifExistRemenberButNotLoginAccount(BaseActivity.this)) {
					Intent intent = new Intent(this, GestureToLogActivity.class);
					intent.putExtra("isFromBackground", true);
					startActivityForResult(intent, 3);
				} else if (hasCurrentAccount && PreferenceCacheUtil.ifExistRemenberButNotLoginAccount(BaseActivity.this)) {
					Intent intent = new Intent(this, LoginRemenberAccountActivity.class);
					intent.putExtra("isFromBackground", true);
					startActivityForResult(intent, 3);
				} else if (hasCurrentAccount && !PreferenceCacheUtil.ifExistRemenberButNotLoginAccount(BaseActivity.this)) {
					AccountUserInfo user = SqliteAccountDao.getAccount(BaseActivity.this);
					user.setIsCurrentAccount(0);
					SqliteAccountDao.saveAccount(user, BaseActivity.this, true);
					Intent intent = new Intent(this, MainActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			}
			MobclickAgent.onResume(this);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Dismissed here and in onPause so the session popup does not outlive the visible screen.
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	};
	
	@Override
	protected void onPause() {
		super.onPause();
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		// With a current account the service starts plainly. Without one, it starts only for
		// screens tagged "BackToMainWithNoLogin" and carries the Intent_fromRegisterToService
		// extra.
		if (hasCurrentAccount) {
			Intent i = new Intent();
			i.setAction("com.ixrino.service").setPackage(getPackageName());  
			startService(i);        
		} else {
			if (childActivity.equals("BackToMainWithNoLogin")) {
				Intent i = new Intent();
				i.putExtra("Intent_fromRegisterToService",true);
				i.setAction("com.ixrino.service").setPackage(getPackageName());  
				startService(i);        
			}
		}
	    MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A child that returns result code 3 makes this screen finish with 3 as well, so the code
		// travels up through consecutive BaseActivity callers.
		if (resultCode == 3) {
			this.setResult(3);
			finish();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	 /**
	  * Shows the full-screen session-expired popup. The view is inflated once and reused, and any
	  * earlier popup is dismissed first so popupWindow tracks only one. Each call installs a new
	  * click listener carrying activityResult, which SessionLogoutClickListener uses to pick where
	  * to go after logout.
	  */
	 public void showSessionIdPopupWindow(View view, int activityResult) {
		if (popView == null) {
			inflater = LayoutInflater.from(getApplicationContext());
			popView = inflater.inflate(R.layout.pop_dialog_sessionid, null);
		}
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		popupWindow = new PopupWindow(popView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The transparent background drawable, together with setOutsideTouchable, lets a tap
		// outside the popup close it.
		ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
		popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(cd);
        popupWindow.update();
        TextView knowView = (TextView)popView.findViewById(R.id.knowView);
        knowView.setOnClickListener(new SessionLogoutClickListener(this, activityResult));
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

	/**
	 * Empty in this class; SessionLogoutClickListener passes this activity to
	 * HttpRequester.requestPostByHttp with the request flag R.id.base_logout.
	 */
	@Override
	public void dataCallBack(Object jobj, int requestCodeFlag,
			int requestDataFlag) {
	}
	
	/**
	 * Overlays a full-screen spinner whose image turns 360 degrees about its centre every 8000 ms
	 * with 10 repeats. That gives 11 turns, ending after 88 seconds; each repeat bumps times, and
	 * ProgressAnimationListener acts at the end.
	 */
	public void showProgressDialog(View view) {
		View popupView = getLayoutInflater().inflate(R.layout.progress_dialog, null);
		View image = popupView.findViewById(R.id.image);
		progressPopupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		progressPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
		progressAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		progressAnimation.setDuration(8000);
		progressAnimation.setRepeatCount(10);
		progressAnimation.setInterpolator(new LinearInterpolator());
		image.startAnimation(progressAnimation);
		progressAnimation.setAnimationListener(new ProgressAnimationListener(this));
	}
	
	/**
	 * Does nothing if the dialog was never shown or is already closed; the rotation is not
	 * cancelled here.
	 */
	public void hideProgressDialog() {
		if (progressPopupWindow != null && progressPopupWindow.isShowing()) {
			progressPopupWindow.dismiss();
		}
	}
}
