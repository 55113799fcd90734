/*
 * Recomputes the redeem screen's confirm-button state through setSureRedeemEnableState each time
 * the watched text changes; beforeTextChanged and afterTextChanged are left empty.
 */
package com.ixrino.gfwallet.financialplan;

import android.text.Editable;
import android.text.TextWatcher;

class FinancialPlanRedeemTextWatcher
        implements TextWatcher {
    final FinancialPlanRedeemActivity activity;

    FinancialPlanRedeemTextWatcher(FinancialPlanRedeemActivity redeemActivity) {
        this.activity = redeemActivity;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence text, int start, int before, int count) {
        this.activity.setSureRedeemEnableState();
    }
}
