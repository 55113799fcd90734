/*
 * Main-thread handler that drives the resend countdown. Each message decrements the activity's
 * time, shows the seconds left on btn_time and keeps the button disabled. At zero or below, it
 * cancels and clears the timer and task and re-enables the button.
 */
package com.ixrino.gfwallet.account.register;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
	final RegisterCodeActivity activity;
	CountdownHandler(RegisterCodeActivity activity){
		this.activity=activity;
	}
	@Override
	public void handleMessage(Message msg) {
		activity.time--;
		if (activity.time <= 0) {
			if (activity.timer != null) {
				activity.timer.cancel();
				// Clearing both fields lets SendVerifyCodeClickListener create fresh ones, since a
				// cancelled java.util.Timer cannot schedule again.
				activity.timer = null;
			}
			if (activity.task != null) {
				activity.task.cancel();
				activity.task = null;
			}

			activity.btn_time
					.setText("点击重发");
			activity.btn_time.setEnabled(true);
		} else {
			activity.btn_time.setText(new StringBuilder().append(
					activity.time).append("秒后可重发").toString());
			activity.btn_time.setEnabled(false);
		}
		super.handleMessage(msg);
	}
}
