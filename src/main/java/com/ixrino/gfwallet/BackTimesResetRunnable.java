/*
 * When run, sets the static MainActivity.backTimes counter back to 1.
 */
package com.ixrino.gfwallet;

class BackTimesResetRunnable implements Runnable {
	final MainActivity activity;

	BackTimesResetRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MainActivity.backTimes = 1;
	}
}
