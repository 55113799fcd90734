package com.ixrino.gfwallet.utils.otherutils;

import android.view.MotionEvent;
import android.view.View;

class KeyTouchListener implements View.OnTouchListener {
	final KeyBoard owner;
	
	KeyTouchListener(KeyBoard owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Cancels the repeat timer on finger-up; returning false still lets the click and
		// long-click fire.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// 当手指抬起的时候，关闭定时器
			if (owner.timer != null) {
				owner.timer.cancel();
			}
		}
		return false;
	}
}
