/*
 * Runnable run after verification. In the fund-buy-to-fast-pay flow it only returns result 2 and
 * finishes; otherwise it first opens the deposit screen, then returns result 2 and finishes.
 */
package com.ixrino.gfwallet.account.register;

import android.content.Intent;

import com.ixrino.gfwallet.walletsearchandtransaction.deposit.DepositActivity;

class NavigateToDepositRunnable implements Runnable {
	final RegisterCodeActivity activity;
	NavigateToDepositRunnable(RegisterCodeActivity activity){
		this.activity=activity;
	}
	@Override
	public void run() {
		if(activity.Intent_baifaFundBuyToFastPay){
			activity.setResult(2);
			activity.finish();
		}
		else{
		Intent it = new Intent(activity, DepositActivity.class);
		activity.startActivityForResult(it, 2);
		activity.setResult(2);
		activity.finish();
		}
	}
}
