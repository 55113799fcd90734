/*
 * Timer-thread task that posts a what -1 message to the activity's handler, so each countdown tick
 * updates views on the handler's thread.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.addabankcard;

import android.os.Message;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
	final AddBankCardCodeActivity activity;
	CountdownTask(AddBankCardCodeActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		Message message = new Message();  
        message.what = -1;
        activity.handler.sendMessage(message);
	}
	
}
