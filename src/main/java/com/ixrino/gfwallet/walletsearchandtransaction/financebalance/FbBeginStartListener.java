/*
 * Handles the start click on the begin screen. It logs an analytics event, then opens the settings
 * screen for a new plan, copying the target_tradeacco, trade_acco and bank_card_no extras from the
 * host's own intent.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.financebalance;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class FbBeginStartListener implements View.OnClickListener {

    final FbBeginActivity host;

    FbBeginStartListener(FbBeginActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(host, "BalancePreface_Start");
        Intent setIntent = new Intent(host, FbSetActivity.class);
        setIntent.putExtra("target_tradeacco", host.getIntent()
                .getStringExtra("target_tradeacco"));
        setIntent.putExtra("trade_acco", host.getIntent().getStringExtra("trade_acco"));//交易账号
        setIntent.putExtra("bank_card_no",
                host.getIntent().getStringExtra("bank_card_no"));
        // Request code 13 matches the result the settings screen sets when it is backed out of
        // without the finalJumToSet flag, which this intent never sets.
        host.startActivityForResult(setIntent, 13);
    }
}
