/*
 * Timer task scheduled by SendVerifyCodeClickListener; each run sends one message to the
 * activity's handler, which advances the resend countdown on the handler's thread.
 */
package com.ixrino.gfwallet.account.register;

import android.os.Message;

import java.util.TimerTask;

class ResendTimerTask extends TimerTask {
	final SendVerifyCodeClickListener sendListener;
	ResendTimerTask(SendVerifyCodeClickListener sendListener){
		this.sendListener=sendListener;
	}
	@Override
	public void run() {
		Message message = new Message();
		message.what = -1;
		sendListener.activity.handler.sendMessage(message);
	}
}
