/*
 * Runnable that opens the deposit screen from the set-password activity, then reports result code
 * 2 to its caller and finishes.
 */
package com.ixrino.gfwallet.account.register;

import android.content.Intent;

import com.ixrino.gfwallet.walletsearchandtransaction.deposit.DepositActivity;

class DepositNavigateRunnable implements Runnable {
	final RegisterSetPwdActivity activity;
	DepositNavigateRunnable(RegisterSetPwdActivity activity){
		this.activity=activity;
	}
	@Override
	public void run() {
		Intent it = new Intent(activity, DepositActivity.class);
		activity.startActivityForResult(it, 2);
		// Result code 2 is set before finish so the caller receives it.
		activity.setResult(2);
		activity.finish();
	}
}
