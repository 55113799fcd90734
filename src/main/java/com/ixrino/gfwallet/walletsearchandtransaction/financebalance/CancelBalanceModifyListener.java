/*
 * Click handler for a cancel control in FbFinalActivity: it logs the "BalanceModify_Cancel" event
 * through MobclickAgent, then closes the popup it was built with.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.financebalance;

import android.view.View;
import android.widget.PopupWindow;

import com.umeng.analytics.MobclickAgent;

class CancelBalanceModifyListener implements View.OnClickListener {
    final FbFinalActivity activity;
    private final PopupWindow popupWindow;

    CancelBalanceModifyListener(FbFinalActivity finalActivity, PopupWindow popupWindow) {
        this.activity = finalActivity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // The event is sent before the null check, so a click counts even when no popup was
        // supplied.
        MobclickAgent.onEvent(activity, "BalanceModify_Cancel");
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
