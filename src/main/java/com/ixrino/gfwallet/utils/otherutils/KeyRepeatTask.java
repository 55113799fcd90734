/*
 * On each timer tick, posts empty message 0 to the owning KeyBoard's handler instead of touching
 * views itself.
 */
package com.ixrino.gfwallet.utils.otherutils;

import java.util.TimerTask;

class KeyRepeatTask extends TimerTask {
	final KeyLongClickListener owner;
	
	KeyRepeatTask(KeyLongClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.owner.handler.sendEmptyMessage(0);
	}
}
