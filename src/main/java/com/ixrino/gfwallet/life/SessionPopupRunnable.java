/*
 * Shows the session-expired popup, anchored on the header view, when the activity's delayed post
 * fires.
 */
package com.ixrino.gfwallet.life;

import com.ixrino.gfwallet.R;

class SessionPopupRunnable implements Runnable{//session失效弹窗
		final CreditCardRepayActivity activity;
		SessionPopupRunnable(CreditCardRepayActivity activity){
			this.activity = activity;
		}

		@Override
		public void run() {
			activity.showSessionIdPopupWindow(activity.findViewById(R.id.lay_head));			
		}
	}
