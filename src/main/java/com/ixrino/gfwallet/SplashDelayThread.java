/*
 * Waits 2.9 seconds off the main thread, then sends message 0 to the splash activity's handler,
 * even if the sleep is interrupted.
 */
package com.ixrino.gfwallet;

class SplashDelayThread extends Thread {
	final SplashActivity.DelayTask owner;

	SplashDelayThread(SplashActivity.DelayTask task) {
		super();
		this.owner = task;
	}

	public void run() {
		super.run();
		try {
			Thread.sleep(2900);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		owner.splashActivity.handler.sendEmptyMessage(0);
	}
}
