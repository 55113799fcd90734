/*
 * Handles a tap in LoginActivity's identity-type popup. It closes the popup and reads the top row
 * that PopListScrollListener last recorded in activity.firstVisibleItem. It then copies the
 * matching type and number strings into the activity and updates the type label and the number
 * hint.
 */
package com.ixrino.gfwallet.account.login;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

class IdentifyTypeSelectListener implements OnClickListener {
	
	private final PopupWindow popWindow;
	final LoginActivity activity;
	private final String[] identifyType;
	private final String[] identifyNo;

	IdentifyTypeSelectListener(LoginActivity activity,PopupWindow popWindow,String[] identifyType, String[] identifyNo) {
		this.activity = activity;
		this.popWindow= popWindow;
		this.identifyType = identifyType;
		this.identifyNo = identifyNo;
	}


	//选择了身份证件类型的点击响应事件
	public void onClick(View view) {
		if(popWindow != null){
			popWindow.dismiss();
		}	
		// The chosen row is the one under the first visible row. For example, firstVisibleItem 2
		// gives index 3 into both arrays, so each array needs an entry at firstVisibleItem + 1.
		activity.selectBankItem = activity.firstVisibleItem + 1;
		if(popWindow != null){
			popWindow.dismiss();
		}
		activity.selectedIdentifyType=identifyType[activity.selectBankItem];
		activity.selectedIdentifyNo = identifyNo[activity.selectBankItem];
		//在账号一栏中填入选择的账号类型
		activity.tv_identify.setText(activity.selectedIdentifyType);
		activity.et_identifyNum.setHint("请输入"+activity.selectedIdentifyType);
	}

}
