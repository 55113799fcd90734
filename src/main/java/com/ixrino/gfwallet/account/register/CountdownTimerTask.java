/*
 * Timer task that posts a message to the activity's handler on each run, so the countdown's UI
 * updates happen on the handler's thread rather than the timer thread.
 */
package com.ixrino.gfwallet.account.register;

import android.os.Message;

import java.util.TimerTask;

class CountdownTimerTask extends TimerTask {
	final RegisterCodeActivity activity;
	CountdownTimerTask(RegisterCodeActivity activity){
		this.activity=activity;
	}
	@Override
	public void run() {
		Message message = new Message();
		message.what = -1;
		activity.handler.sendMessage(message);
	}
}
