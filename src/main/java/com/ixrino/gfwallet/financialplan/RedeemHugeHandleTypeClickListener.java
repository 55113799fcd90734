/*
 * Applies the chosen large-redemption handling type on the redeem screen: it closes the picker,
 * takes the row after the list's top visible item, and stores that row's code and label in the
 * activity.
 */
package com.ixrino.gfwallet.financialplan;

import android.view.View;

class RedeemHugeHandleTypeClickListener implements View.OnClickListener{
    final FinancialPlanRedeemActivity activity;
    private  final String[] identifyNo;
    private final String[] identifyType;


    RedeemHugeHandleTypeClickListener(FinancialPlanRedeemActivity redeemActivity, String[] identifyNos, String[] identifyTypes) {
        this.activity = redeemActivity;
        this.identifyNo = identifyNos;
        this.identifyType = identifyTypes;
    }

    public void onClick(View view) {
        if (this.activity.pop_hugehandlelist != null)
            this.activity.pop_hugehandlelist.dismiss();
        // The +1 skips the list's first row; for example, firstVisibleItem 0 selects index 1 of
        // both arrays.
        this.activity.selectBankItem = (1 + this.activity.firstVisibleItem);
        if (this.activity.pop_hugehandlelist != null)
            this.activity.pop_hugehandlelist.dismiss();
        this.activity.selectHugeHandleType = this.identifyNo[this.activity.selectBankItem];
        this.activity.tv_hugeredeem.setText(this.identifyType[this.activity.selectBankItem]);
        // Codes "1" and "0" replace the label with identifyType[1] or identifyType[2] and set
        // currentHugeHandleType to 1 or 0; any other code keeps the label set just above.
        if (this.activity.selectHugeHandleType.equals("1")) {
            this.activity.tv_hugeredeem.setText(this.identifyType[1]);
            this.activity.currentHugeHandleType = 1;
        } else if (this.activity.selectHugeHandleType.equals("0")) {
            this.activity.tv_hugeredeem.setText(this.identifyType[2]);
            this.activity.currentHugeHandleType = 0;
        }
    }
}
