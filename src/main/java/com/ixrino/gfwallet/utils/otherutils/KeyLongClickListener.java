/*
 * Starts a daemon Timer that runs KeyRepeatTask at once and then every 200 ms; returning false
 * leaves the long press unconsumed.
 */
package com.ixrino.gfwallet.utils.otherutils;

import android.view.View;

import java.util.Timer;

class KeyLongClickListener implements View.OnLongClickListener {
	final KeyBoard owner;
	
	KeyLongClickListener(KeyBoard owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean onLongClick(View v) {
		owner.timer = new Timer(true);
		owner.timerTask = new KeyRepeatTask(this);
		owner.timer.schedule(owner.timerTask, 0, 200);
		return false;
	}
}
