/*
 * Confirm button of the expiry date popup: turns the picker's date into a label and a YYMM string
 * on the activity, re-checks the form to set the next button, and closes the popup.
 */
package com.ixrino.gfwallet.creditcard;

import android.view.View;
import android.widget.DatePicker;

class DatePickerConfirmListener implements View.OnClickListener {

	private final DatePicker datePicker;
	final CreditCardFirstPaymentActivity firstPaymentActivity;
	
	DatePickerConfirmListener(CreditCardFirstPaymentActivity activity, DatePicker datePicker){
		this.firstPaymentActivity = activity;
		this.datePicker = datePicker;
	}
	
	
	@Override
	public void onClick(View view) {
		String year = String.valueOf(datePicker.getYear());
		// DatePicker months count from 0, so 1 is added; for example, index 2 becomes "3" and the
		// label reads "3/27" for 2027.
		String month = String.valueOf(datePicker.getMonth() + 1);
		firstPaymentActivity.text_bankCard_availabledate.setText("信用卡有效期 （" + month + "/" + year.substring(2, 4) + "）");
		if(month.length() == 1){
			month = "0" + month;
		}
		// The month is padded to two digits first, so year 2027 and month 3 give "2703";
		// substring(2, 4) needs a year of at least four digits.
		firstPaymentActivity.creditAvailableDateString = year.substring(2, 4) + month;
		if(firstPaymentActivity.creditAvailableDateString.length() == 3)firstPaymentActivity.creditAvailableDateString = "0" + firstPaymentActivity.creditAvailableDateString;
		firstPaymentActivity.text_bankCard_availabledate.setTag(firstPaymentActivity.creditAvailableDateString);
		
		if(firstPaymentActivity.judgeInputAvailable()){
			firstPaymentActivity.btn_nextStep2.setEnabled(true);
		}else{
			firstPaymentActivity.btn_nextStep2.setEnabled(false);
		}
		if(firstPaymentActivity.pop_date != null) {
			firstPaymentActivity.pop_date.dismiss();
		}
	}

}
