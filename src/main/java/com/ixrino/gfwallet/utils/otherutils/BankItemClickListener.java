/*
 * Handles taps in the bank list popup. It reads the first visible row that PopListScrollListener
 * stores in CommonUtils, uses it to pick the selected row, and writes that row's identifyNo and
 * identifyType entries into CommonUtils.hMap.
 */
package com.ixrino.gfwallet.utils.otherutils;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

/**
 * 银行列表onItemClick监听
 */
class BankItemClickListener implements AdapterView.OnItemClickListener {
	private final PopupWindow popWindow;
	private final String[] identifyNo;
	private final String[] identifyType;
	
	BankItemClickListener(PopupWindow popWindow, String[] identifyNo, String[] identifyType) {
		this.popWindow = popWindow;
		this.identifyNo = identifyNo;
		this.identifyType = identifyType;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only a tap three rows below the first visible row counts, and it selects the row just
		// below the first visible one; e.g. with firstVisibleItem 5, position 8 is accepted and
		// index 6 is stored. Both arrays must hold that index.
		if (CommonUtils.firstVisibleItem + 3 == position) {
			CommonUtils.selectBankItem = CommonUtils.firstVisibleItem + 1;
			if (popWindow != null) {
				popWindow.dismiss();
			}
			CommonUtils.hMap.put(ResponseKeys.identifyNum, identifyNo[CommonUtils.selectBankItem]);
			CommonUtils.hMap.put(ResponseKeys.identifyType, identifyType[CommonUtils.selectBankItem]);
		}
	}
}
