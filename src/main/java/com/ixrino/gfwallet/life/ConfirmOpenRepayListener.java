/*
 * Handles the confirm popup's OK button. It posts the repay_open request with the current session
 * id, switches the activity to its loading view, and then closes the popup. The reply comes back
 * to the activity's dataCallBack under R.id.require_open_repay.
 */
package com.ixrino.gfwallet.life;

import android.view.View;
import android.view.View.OnClickListener;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;

import java.util.HashMap;

class ConfirmOpenRepayListener implements OnClickListener{//确认开通按钮
		final CreditCardRepayActivity activity;
		ConfirmOpenRepayListener(CreditCardRepayActivity activity){
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			//开通接口调用
			HashMap<String, String> params = new HashMap<String, String>();
			// getAccount is dereferenced directly, so a current account must exist when this
			// fires.
			params.put("session_id", SqliteAccountDao.getAccount(activity.getApplicationContext()).getSessionid());
			HttpRequester.requestPostByHttp("repay_open", params, activity, R.id.require_open_repay, activity.getApplicationContext());
			//显示开通界面loading
			activity.showOpenRepayLoading(true);
			
			if (activity.confirmWindow != null) {
				activity.confirmWindow.dismiss();
			}
			
		}
	}
