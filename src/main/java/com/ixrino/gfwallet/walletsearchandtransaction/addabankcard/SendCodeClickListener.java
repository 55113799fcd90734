/*
 * Requests a bank verification code and starts the resend countdown. It fills the activity's
 * shared params map from the intent and the stored account, posts it to bank_verify.do with the
 * activity as callback, disables the resend button and schedules a repeating one-second tick.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.addabankcard;

import android.view.View;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.model.AccountUserInfo;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;

import java.util.Timer;

class SendCodeClickListener implements View.OnClickListener {
	final AddBankCardCodeActivity activity;
	SendCodeClickListener(AddBankCardCodeActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.params.put("mobile_no", activity.str_phone);
		activity.params.put("token", activity.token);
		AccountUserInfo account = SqliteAccountDao.getAccount(activity.getApplicationContext());
		activity.params.put("identity_type", account.getIdCradType());
		activity.params.put("identity_num", account.getIdCardNum());
		activity.params.put("user_name", account.getName());
		activity.params.put("bank_no", activity.getIntent().getStringExtra("bank_no"));
		activity.params.put("acc_no", activity.getIntent().getStringExtra("bank_card"));
		if(activity.isFromWithDraw){
			activity.params.put("businiess_type", "7");
		}else{
			activity.params.put("businiess_type", "3");
		}
		HttpRequester.requestPostByHttp("1.2/bank_verify.do", activity.params, activity, R.id.require_bankVerify,activity.getApplicationContext());
		
		activity.btn_time.setEnabled(false);
		// With time at 60, the first tick after one second shows 59, and the sixtieth tick, about
		// 60 s after the click, reaches 0 and re-enables the button.
		activity.time = 60;
		// Both are created only when null; the handler nulls them at zero, so each countdown gets
		// a fresh Timer and task, as a TimerTask cannot be scheduled twice.
		if(activity.timer == null){
			activity.timer = new Timer();
		}
		if(activity.task == null){
			activity.task = new ResendTimerTask(this);
		}
		activity.timer.schedule(activity.task, 1000, 1000);
	}
	
}
