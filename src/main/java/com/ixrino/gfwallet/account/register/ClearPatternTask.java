/*
 * Runnable that erases the drawn pattern on the gesture activity's lock view;
 * GesturePatternListener posts it with a delay after a mismatched confirmation drawing.
 */
package com.ixrino.gfwallet.account.register;

class ClearPatternTask implements Runnable {
	final GesturePatternListener patternListener;
	ClearPatternTask(GesturePatternListener patternListener){
		this.patternListener=patternListener;
	}
	@Override
	public void run() {
		patternListener.activity.lockPatternView.clearPattern();
	}
}
