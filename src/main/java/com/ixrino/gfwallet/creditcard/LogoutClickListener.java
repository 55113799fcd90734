/*
 * Handles the button on the session-expired popup: it closes the popup, sends a server logout,
 * marks the stored account as no longer current, and returns to the main screen while finishing
 * the host activity. It acts only while the popup is showing, so taps after dismissal do nothing.
 */
package com.ixrino.gfwallet.creditcard;

import android.content.Intent;
import android.view.View;

import com.ixrino.gfwallet.MainActivity;
import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.model.AccountUserInfo;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;

import java.util.HashMap;

class LogoutClickListener implements View.OnClickListener {
	final CreditCardListFragment fragment;

	LogoutClickListener(CreditCardListFragment creditCardFragment) {
		fragment = creditCardFragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.popupWindow != null && fragment.popupWindow.isShowing()) {
			fragment.popupWindow.dismiss();
			// 发送注销请求
			HashMap<String, String> param = new HashMap<String, String>();
			AccountUserInfo current = SqliteAccountDao
					.getAccount(CreditCardListFragment.pActivity);
			// The logout request needs a stored session id, so it is skipped when there is no
			// account; its reply goes to the fragment's dataCallBack.
			if (current != null) {
				param.put("session_id", current.getSessionid());
				HttpRequester.requestPostByHttp("1.0/base_logout.do", param,
						fragment, R.id.base_logout,
						CreditCardListFragment.pActivity);
			}

			// 点击完成登出账户
			AccountUserInfo myAccount = SqliteAccountDao
					.getAccount(CreditCardListFragment.pActivity);
			if (myAccount != null) {
				// The local account is updated whether or not a request was sent: no longer
				// current, flagged as last login, then saved.
				myAccount.setIsCurrentAccount(0);
				myAccount.setIsLastLogin(1);
				SqliteAccountDao.saveAccount(myAccount,
						CreditCardListFragment.pActivity, true);
			}
			// 跳转到主页，应该返回首页
			Intent intent = new Intent(
					CreditCardListFragment.pActivity, MainActivity.class);
			// CLEAR_TOP drops activities above an existing MainActivity before pActivity is
			// finished.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			fragment.startActivity(intent);
			CreditCardListFragment.pActivity.finish();
		}
	}
}
