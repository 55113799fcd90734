/*
 * Handles the add-card click on the bank card screen by logging an analytics event, then opening
 * AddBankCardActivity.
 */
package com.ixrino.gfwallet.safe;

import android.content.Intent;
import android.view.View;

import com.ixrino.gfwallet.walletsearchandtransaction.addabankcard.AddBankCardActivity;
import com.umeng.analytics.MobclickAgent;

/**此类为“添加银行卡”对应事件监听
 */
class MyBankCardAddCardClickListener implements View.OnClickListener{
	final MyBankCardActivity activity;

	MyBankCardAddCardClickListener(MyBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity, "UCVC_AddCard");
		Intent in = new Intent(activity, AddBankCardActivity.class);
		// The flag is always true here, so every click opens the add-card screen with the same
		// extra.
		in.putExtra("fromWithDrawHpToAddBankCard",true);
		activity.startActivity(in);
	}
}
