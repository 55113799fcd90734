/*
 * Handles a tap in LoginForSetUpActivity's identity-type popup. It closes the popup and reads the
 * top row that SetUpPopListScrollListener stored in activity.firstVisibleItem. It then copies the
 * matching type and number strings into the activity and refreshes the label and the hint.
 */
package com.ixrino.gfwallet.account.login;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

/**
 * 选择账号类型的点击响应事件
 */
class SetUpIdentifyTypeSelectListener implements OnClickListener {
	
	final LoginForSetUpActivity activity;
	private final PopupWindow popWindow;
	private final String[] identifyType;
	private final String[] identifyNo;

	SetUpIdentifyTypeSelectListener(LoginForSetUpActivity activity,PopupWindow popWindow,String[] identifyType, String[] identifyNo) {
		this.activity = activity;
		this.popWindow= popWindow;
		this.identifyType = identifyType;
		this.identifyNo = identifyNo;
	}

	public void onClick(View view) {
		if(popWindow != null){
			popWindow.dismiss();
		}	
		// The row below the first visible one is the chosen one. For example, firstVisibleItem 0
		// picks index 1, so both arrays must reach firstVisibleItem + 1.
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
