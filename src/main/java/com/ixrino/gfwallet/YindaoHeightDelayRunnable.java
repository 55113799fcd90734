/*
 * Calls setYindaoPageHeight on the held MainActivity each time it runs.
 */
package com.ixrino.gfwallet;

class YindaoHeightDelayRunnable implements Runnable {
	final MainActivity activity;

	YindaoHeightDelayRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity. setYindaoPageHeight();
	}
}
