/*
 * Posts a what -1 tick message to the activity's handler, reached through the send-code listener
 * that schedules it, so the view update leaves the Timer thread.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.addabankcard;

import android.os.Message;

import java.util.TimerTask;

class ResendTimerTask extends TimerTask {
	final SendCodeClickListener owner;
	ResendTimerTask(SendCodeClickListener owner){
		this.owner = owner;
	}
	@Override
	public void run() {
		Message message = new Message();  
        message.what = -1;
        owner.activity.handler.sendMessage(message);
	}
	
}
