/*
 * Maps a tapped repayment-date row to an index into repayDateList and asks the manage activity to
 * set the alert date for it.
 */
package com.ixrino.gfwallet.creditcard;

import android.view.View;
import android.widget.AdapterView;

class ManageRepayDateItemClickListener implements AdapterView.OnItemClickListener {

	final CreditCardManageActivity manageActivity;
	
	ManageRepayDateItemClickListener(CreditCardManageActivity activity){
		this.manageActivity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			int footItem = manageActivity.repayDateList.size();
			// skip the header row and the footer row
			if(position != 0 && position != footItem + 1){
				// With five dates, positions 1 to 5 map to indexes 0 to 4, while positions 0 and 6
				// are ignored.
				manageActivity.selectBankItem = position - 1;
				manageActivity.setAlertDate(manageActivity.selectBankItem);	
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
