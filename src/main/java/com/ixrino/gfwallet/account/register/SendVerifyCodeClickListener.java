/*
 * Sends the bank verification request and starts a 60-second resend countdown. The request
 * parameters come from fields on RegisterCodeActivity, and the built map is stored back on the
 * activity as params. The countdown reuses the activity's timer and task fields, which
 * CountdownHandler cancels and clears when the count reaches zero.
 */
package com.ixrino.gfwallet.account.register;

import android.view.View;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Timer;

class SendVerifyCodeClickListener implements View.OnClickListener {
	final RegisterCodeActivity activity;
	SendVerifyCodeClickListener(RegisterCodeActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity, "VCVC_Send_Code");
		activity.params = new HashMap<String, String>();
		activity.params.put("mobile_no",
				activity.str_phone);
		activity.params.put("identity_type",
				activity.identifyType);
		activity.params.put("identity_num",
				activity.identifyNum);
		activity.params.put("bank_no", activity.bankNo);
		activity.params.put("acc_no", activity.accNo);
		activity.params.put("token", activity.token);
		// Repeated puts overwrite keys with the same values, so the map ends with one entry per
		// key.
		activity.params.put("identity_type",
				activity.identifyType);
		activity.params.put("identity_num",
				activity.identifyNum);
		activity.params.put("user_name", activity.getIntent()
				.getStringExtra(
						"user_name"));
		activity.params.put("mobile_no",
				activity.str_phone);
		activity.params.put("bank_no", activity.bankNo);
		activity.params.put("acc_no", activity.accNo);
		if (activity.isFromRegister) {
			activity.params.put("verify_type", "1");// 注册
		} else {
			activity.params.put("verify_type", "7");
		}
		HttpRequester.requestPostByHttp("1.2/bank_verify.do", activity.params,
				activity, R.id.require_bankVerify, activity
						.getApplicationContext());

		activity.btn_time.setEnabled(false);
		// With a 1000 ms period and the handler decrementing before display, the button first
		// shows 59 and is re-enabled on the 60th tick.
		activity.time = 60;
		if (activity.timer == null) {
			activity.timer = new Timer();
		}
		// A TimerTask cannot be scheduled twice, so new objects are made only after
		// CountdownHandler has cleared both fields; the button stays disabled meanwhile.
		if (activity.task == null) {

			activity.task = new ResendTimerTask(this);
		}
		activity.timer.schedule(activity.task, 1000, 1000);
	}
}
