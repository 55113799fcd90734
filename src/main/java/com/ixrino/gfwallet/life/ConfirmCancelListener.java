/*
 * Closes the activity's open-repayment confirm popup when its cancel button is tapped, and does
 * nothing if no popup was built.
 */
package com.ixrino.gfwallet.life;

import android.view.View;
import android.view.View.OnClickListener;

class ConfirmCancelListener implements OnClickListener{//确认提醒框取消按钮
		final CreditCardRepayActivity activity;
		ConfirmCancelListener(CreditCardRepayActivity activity){
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			if (activity.confirmWindow != null) {
				activity.confirmWindow.dismiss();
			}
		}
	}
