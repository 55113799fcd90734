/*
 * Dismisses the detail activity's payment method popup on click, doing nothing when that popup
 * field is null, so it can be attached before the popup exists.
 */
package com.ixrino.gfwallet.financialplan;

import android.view.View;

/**
 * @Description: 关闭付款方式弹框
 *
 */
class ChargeMethodDismissListener implements View.OnClickListener{

	final FinancialPlanBaifaDetailActivity detailActivity;
	
	ChargeMethodDismissListener(FinancialPlanBaifaDetailActivity detailActivity){
		this.detailActivity = detailActivity;
	}
	
	@Override
	public void onClick(View v) {
		if(detailActivity.pop_ChargMethodList != null){
			detailActivity.pop_ChargMethodList.dismiss();
		}
		
	}
	
}
