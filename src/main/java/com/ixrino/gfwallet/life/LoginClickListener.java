package com.ixrino.gfwallet.life;

import android.view.View;
import android.view.View.OnClickListener;

class LoginClickListener implements OnClickListener{//登录

		final CreditCardRepayActivity activity;
		LoginClickListener(CreditCardRepayActivity activity){
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// Delegates to startLogin(), which starts login for a result.
			activity.startLogin();
		}
	}
