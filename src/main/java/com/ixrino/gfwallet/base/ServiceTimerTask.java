/*
 * Each timer tick sends the current timers value and then decrements it; starting from 3, the
 * ticks send 3, 2, 1, 0.
 */
package com.ixrino.gfwallet.base;

import android.os.Message;

import java.util.TimerTask;

class ServiceTimerTask extends TimerTask {
	final BaseService service;
	
	ServiceTimerTask(BaseService service) {
		super();
		this.service = service;
	}
	
	@Override
	public void run() {
		Message msg = new Message();
		msg.arg1 = service.timers--;
		service.stopHandler.sendMessage(msg);
	}
}
