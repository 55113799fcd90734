/*
 * Pauses the plan from the final screen's popup. It logs an analytics event, closes the popup if
 * present, stores the status code P in the host's currentType and passes that same value to the
 * host's stop request.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.financebalance;

import android.view.View;
import android.widget.PopupWindow;

import com.umeng.analytics.MobclickAgent;

class FbFinalPauseListener implements View.OnClickListener {

    final FbFinalActivity host;
    private final PopupWindow popupWindow;

    FbFinalPauseListener(FbFinalActivity host, PopupWindow popupWindow) {
        this.host = host;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(host, "BalanceModify_Pause");
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        host.currentType = "P";
        host.requestStop(host.currentType);
    }
}
