/*
 * Checks the password typed in the login dialog and, if it passes, shows the progress bar and
 * posts a login request. Empty input and input that CommonUtils.isChineseCharacter flags each end
 * with a toast, and no request is sent.
 */
package com.ixrino.gfwallet.safe;

import android.content.DialogInterface;
import android.view.View;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;

/**登录框确定事件监听
 */
class PswHomeManageLoginClickListener implements DialogInterface.OnClickListener{
	final PswHomeManageActivity activity;

	PswHomeManageLoginClickListener(PswHomeManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(activity.etPassword.getText().toString().length()==0){
			CommonUtils.showToast(activity,"请输入登录密码");
			return ;
		}
		// A flagged password is rejected as invalid before the progress bar shows or params are
		// built.
		if(CommonUtils.isChineseCharacter(activity.etPassword.getText().toString())){
			CommonUtils.showToast(activity,"密码不合法");
			return ;
		}
		// The progress bar becomes visible only after both checks pass, so rejected input never
		// leaves it showing.
		activity.progressBar.setVisibility(View.VISIBLE);
		// putLoginParams runs before the post, which sends activity.params; the reply comes back
		// tagged with R.id.require_new_acco_login.
		activity.putLoginParams();
		HttpRequester.requestPostByHttp("1.2/new_acco_login.do", activity.params,activity, R.id.require_new_acco_login,activity.getApplicationContext());
	}
}
