/*
 * Calls setYindaoPageHeight on the held MainActivity each time it runs.
 */
package com.ixrino.gfwallet;

class YindaoHeightRunnable implements Runnable {
	final MainActivity activity;

	YindaoHeightRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.setYindaoPageHeight();

	}
}
