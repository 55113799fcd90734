/*
 * Click handler that finishes the wallet protocol activity it was constructed with.
 */
package com.ixrino.gfwallet.account.register;

import android.view.View;

class CloseActivityClickListener implements View.OnClickListener {

	final WalletProtocolActivity activity;
	
	CloseActivityClickListener(WalletProtocolActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
