/*
 * Runs one countdown tick per message on the handler's thread. It decrements the activity's
 * remaining seconds and shows the count on the resend button, and at zero it restores the resend
 * prompt.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.addabankcard;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
	final AddBankCardCodeActivity activity;
	CountdownHandler(AddBankCardCodeActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		activity.time--;
		// Cancelling and nulling both the timer and the task lets the send-code click build fresh
		// ones, since a cancelled Timer cannot schedule again.
		if(activity.time <= 0){
			if(activity.timer != null){
				activity.timer.cancel();
				activity.timer = null;
			}
			if(activity.task != null){
				activity.task.cancel();
				activity.task = null;
			}
			activity.btn_time.setText("点击重发");
			activity.btn_time.setEnabled(true);
		}else{
			activity.btn_time.setText(new StringBuilder(String.valueOf(activity.time)).append("秒后重发").toString());
		}
		super.handleMessage(msg);
	}
	
}
