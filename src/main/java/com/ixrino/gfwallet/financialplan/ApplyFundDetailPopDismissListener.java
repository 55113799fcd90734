/*
 * Dismiss callback for a detail-screen popup. Its onDismiss body is empty, so closing the popup
 * triggers nothing further.
 */
package com.ixrino.gfwallet.financialplan;

import android.widget.PopupWindow;

class ApplyFundDetailPopDismissListener implements PopupWindow.OnDismissListener{
    final FinancialPlanApplyFundDetail detail;

    ApplyFundDetailPopDismissListener(FinancialPlanApplyFundDetail detail) {
        this.detail = detail;
    }

    public void onDismiss() {}
}
