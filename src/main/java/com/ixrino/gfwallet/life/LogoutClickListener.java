/*
 * Runs when the session-expired popup's button is tapped, and acts only while that popup is
 * showing. It closes the popup and, if an account is stored, posts a logout for its session. It
 * then marks the account as not current but last logged in and saves it. Finally it returns to
 * MainActivity with CLEAR_TOP and finishes the activity.
 */
package com.ixrino.gfwallet.life;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixrino.gfwallet.MainActivity;
import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.model.AccountUserInfo;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;

import java.util.HashMap;

class LogoutClickListener implements OnClickListener{//session失效确认后登出
		final CreditCardRepayActivity activity;
		LogoutClickListener(CreditCardRepayActivity activity){
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			if(activity.popupWindow != null && activity.popupWindow.isShowing()){//session过期后的处理
		        activity.popupWindow.dismiss();
		        //后台注销
		        HashMap<String, String> mapMore3 = new HashMap<String, String>();
		        AccountUserInfo current = SqliteAccountDao.getAccount(activity);
		        if (current != null) {
		        	mapMore3.put("session_id", current.getSessionid());
		        	// The activity is the callback, but its dataCallBack has no branch for
		        	// R.id.base_logout, so the reply is not acted on.
		        	HttpRequester.requestPostByHttp("1.0/base_logout.do", mapMore3, activity, R.id.base_logout, (Context)activity);
		        }
				//设置本地登陆状态为false
				AccountUserInfo tempAccount = SqliteAccountDao.getAccount(activity);
				if(tempAccount != null){
					tempAccount.setIsCurrentAccount(0);
					tempAccount.setIsLastLogin(1);
					SqliteAccountDao.saveAccount(tempAccount, activity, true);  
				}
				//返回首页
		        Intent intent=new Intent(activity,MainActivity.class);
		        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        activity.startActivity(intent);
		        activity.finish();
			} 	
		}
	}
