/*
 * Text watcher for the redeem screen that re-evaluates the confirm-redeem button through
 * setSureRedeemEnableState on each text change; the before and after callbacks do nothing.
 */
package com.ixrino.gfwallet.financialplan;

import android.text.Editable;
import android.text.TextWatcher;

class FinancialPlanRedeemAmountWatcher
        implements TextWatcher {
    final FinancialPlanRedeemActivity activity;

    FinancialPlanRedeemAmountWatcher(FinancialPlanRedeemActivity redeemActivity) {
        this.activity = redeemActivity;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // The check runs while the edit is in progress, before afterTextChanged is called.
        this.activity.setSureRedeemEnableState();
    }
}
