/*
 * Handles the confirm tap on the session-expired popup. It logs the stored account out on the
 * server and saves it as not current but last logged in. It then routes by the activityResult
 * given to showSessionIdPopupWindow: 15, 2 and any other value set different static flags on
 * MainActivity and return to it, while 11 sets a flag and result 11 instead. Every path finishes
 * the activity.
 */
package com.ixrino.gfwallet.base;

import android.content.Intent;
import android.view.View;

import com.ixrino.gfwallet.MainActivity;
import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.model.AccountUserInfo;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;

import java.util.HashMap;
import java.util.Map;

class SessionLogoutClickListener implements View.OnClickListener {
	final BaseActivity activity;
	
	private final int activityResult;
	
	SessionLogoutClickListener(BaseActivity activity, int activityResult) {
		this.activity = activity;
		this.activityResult = activityResult;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onClick(View v) {
		// Acts only while the popup is showing, so a second tap after dismissal does nothing.
		if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
			activity.popupWindow.dismiss();
			HashMap<String, String> paramsMap=new HashMap<String, String>();
			AccountUserInfo user = SqliteAccountDao.getAccount(activity);
			if (user != null) {
				paramsMap.put("session_id", user.getSessionid());
				HttpRequester.requestPostByHttp("1.0/base_logout.do", paramsMap,activity, R.id.base_logout,activity.getApplicationContext());
			}
			if(user != null) {
				user.setIsCurrentAccount(0);
				user.setIsLastLogin(1);
				SqliteAccountDao.saveAccount(user, activity, true);
			}
			if (activityResult == 15) {
				// CLEAR_TOP with SINGLE_TOP brings back the existing MainActivity instance instead
				// of creating a new one. The static flag is set before startActivity, so it is
				// already in place when MainActivity handles the intent.
				Intent i=new Intent(activity,MainActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
				i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				MainActivity.baifaSessionOut = true;
				activity.startActivity(i);
			} else if (activityResult == 11) {
				// No screen is started here; the caller receives result 11 once the activity
				// finishes.
				MainActivity.ifFromSetupBack = true;
				activity.setResult(11);
			} else if (activityResult == 2){
				Intent i=new Intent(activity,MainActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
				i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				MainActivity.licaiSessionOut = true;
				activity.startActivity(i);
			} else {
				Intent i=new Intent(activity,MainActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
				i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				MainActivity.isSessionIsBack = true;
				MainActivity.baifaSessionOut = true;
				activity.startActivity(i); }
			activity.finish();
		}
	}
}
