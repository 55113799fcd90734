/*
 * Dismiss callback for the redeem screen's popup that takes no action when the popup closes.
 */
package com.ixrino.gfwallet.financialplan;

import android.widget.PopupWindow;

class RedeemHandleListDismissListener
        implements PopupWindow.OnDismissListener {
    final FinancialPlanRedeemActivity activity;

    RedeemHandleListDismissListener(FinancialPlanRedeemActivity redeemActivity) {
        this.activity = redeemActivity;
    }

    public void onDismiss() {
    }
}
