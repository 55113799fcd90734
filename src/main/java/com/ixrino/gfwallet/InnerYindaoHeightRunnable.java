/*
 * Calls setYindaoPageHeight on the MainActivity reached through the held PageChangeListener.
 */
package com.ixrino.gfwallet;

class InnerYindaoHeightRunnable implements Runnable {
	final MainActivity.PageChangeListener holder;

	InnerYindaoHeightRunnable(MainActivity.PageChangeListener holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		holder.mainActivity.setYindaoPageHeight();
	}
}
