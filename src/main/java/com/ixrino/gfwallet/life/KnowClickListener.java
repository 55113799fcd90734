/*
 * Dismisses the activity's activation-error popup when its button row is tapped; a missing popup
 * is ignored.
 */
package com.ixrino.gfwallet.life;

import android.view.View;
import android.view.View.OnClickListener;

class KnowClickListener implements OnClickListener{//提示知道框取消按钮
		final CreditCardRepayActivity activity;
		KnowClickListener(CreditCardRepayActivity activity){
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			if (activity.knowWindow != null) {
				activity.knowWindow.dismiss();
			}
		}
	}
