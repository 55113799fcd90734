/*
 * Commits the identity type under the list's selection line. It takes the row after the top
 * visible one, reads the matching type name and number from two parallel arrays, and shows the
 * name in the label and in the number field's hint.
 */
package com.ixrino.gfwallet.account.register;

import android.view.View;
import android.widget.PopupWindow;

class IdentifyTypeClickListener implements View.OnClickListener {

	final RegisterActivity activity;
	private final String[] identifyType;
	private final String[] identifyNo;
	private final PopupWindow popWindow;

	IdentifyTypeClickListener(RegisterActivity activity, PopupWindow popWindow, String[] identifyType, String[] identifyNo) {
		this.activity=activity;
        this.popWindow = popWindow;
        this.identifyType=identifyType;
        this.identifyNo=identifyNo;
    }

    @Override
    public void onClick(View v) {
    	if (popWindow != null) {
            popWindow.dismiss();
        }
		// Offset by one from the top row, so a top row of 0 picks entry 1; it is stored in
		// selectBankItem, the field BankSelectClickListener also writes.
		activity.selectBankItem = activity.firstVisibleItem+1;
		if (popWindow != null) {
			popWindow.dismiss();
		}
		// Both arrays use the same index, so an index past either array's end throws.
		activity.selectedIdentifyType = identifyType[activity.selectBankItem];
		activity.selectedIdentifyNo = identifyNo[activity.selectBankItem];
		
		activity.tvIdentify.setText(activity.selectedIdentifyType);
		activity.etIdentifyNum.setHint("请输入"+activity.selectedIdentifyType);
    }
}
