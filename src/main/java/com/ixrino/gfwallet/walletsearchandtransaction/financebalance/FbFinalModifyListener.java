/*
 * Handles the modify action in the final screen's popup. It logs an analytics event, closes the
 * popup if one was passed, and reopens the settings screen in edit mode, passing the plan's
 * current cycle, day, date label, kept amount and account extras. The finalJumToSet flag is what
 * makes the settings screen prefill its fields from these extras instead of computing defaults. It
 * also makes that screen send its protocol request with type 1 and the protocol number copied
 * here.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.financebalance;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;
import com.umeng.analytics.MobclickAgent;

class FbFinalModifyListener implements View.OnClickListener {

    final FbFinalActivity host;
    private final PopupWindow popupWindow;

    FbFinalModifyListener(FbFinalActivity host, PopupWindow popupWindow) {
        this.host = host;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(host, "BalanceModify_Modify");
        // The popup is optional, so it is only dismissed when one was supplied.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        Intent modifyIntent = new Intent(host, FbSetActivity.class);
        // A true value switches the settings screen into edit mode; there, back finishes without
        // setting result 13.
        modifyIntent.putExtra(ResponseKeys.finalJumToSet, true);
        modifyIntent.putExtra("fix_cycle", host.dayType);
        modifyIntent.putExtra("fix_date", host.day);
        modifyIntent.putExtra(ResponseKeys.stringDateForFb, host.dateDf);
        modifyIntent.putExtra("keep_amount", host.strMoney);
        modifyIntent.putExtra("trade_acco", host.trade_acco);
        modifyIntent.putExtra("bank_card_no",
                host.getIntent().getStringExtra("bank_card_no"));
        modifyIntent.putExtra("protocol",
                host.getIntent().getStringExtra("protocol"));
        // fix_cycle and fix_date are put again with the same host values, so the earlier puts are
        // simply overwritten.
        modifyIntent.putExtra("fix_cycle", host.dayType);
        modifyIntent.putExtra("fix_date", host.day);
        modifyIntent.putExtra("target_tradeacco", host.getIntent()
                .getStringExtra("target_tradeacco"));
        host.startActivityForResult(modifyIntent, 13);
    }
}
