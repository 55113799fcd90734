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
		// Cancels the repeat timer on finger-up or gesture cancel; returning false still lets the
		// click and long-click fire.
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			// 手指抬起或手势取消时，关闭定时器
			if (owner.timer != null) {
				owner.timer.cancel();
			}
		}
		return false;
	}
}
