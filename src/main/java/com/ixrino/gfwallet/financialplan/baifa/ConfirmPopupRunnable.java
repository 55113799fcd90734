/*
 * A Runnable that shows the confirm activity's session popup, anchored to its lay_head view,
 * passing 15 when baifa_licai is set and 2 otherwise.
 */
package com.ixrino.gfwallet.financialplan.baifa;

import com.ixrino.gfwallet.R;

class ConfirmPopupRunnable implements Runnable {
	final BaifaBuyConfirmActivity activity;

	ConfirmPopupRunnable(BaifaBuyConfirmActivity detailConfirmActivity) {
		activity = detailConfirmActivity;
	}

	@Override
	public void run() {
		// The flag is read when run executes, not when the runnable is built.
		if (activity.baifa_licai) {
			activity.showSessionIdPopupWindow(activity.findViewById(R.id.lay_head), 15);
		} else {
			activity.showSessionIdPopupWindow(activity.findViewById(R.id.lay_head), 2);
		}
	}
}
