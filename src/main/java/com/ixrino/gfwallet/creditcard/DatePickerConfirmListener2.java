/*
 * Confirms the expiry chosen in the date picker: shows it as month/YY, stores it as four MMYY
 * digits in the activity field and the text view's tag, then closes the date popup.
 */
package com.ixrino.gfwallet.creditcard;

import android.view.View;
import android.widget.DatePicker;

class DatePickerConfirmListener2 implements View.OnClickListener {
	final CreditCardPaymentActivity activity;
	private final DatePicker picker;

	DatePickerConfirmListener2(CreditCardPaymentActivity creditCardPaymentActivity,
			DatePicker datePicker) {
		activity = creditCardPaymentActivity;
		picker = datePicker;
	}

	@Override
	public void onClick(View v) {
		// substring(2, 4) keeps the last two digits of a four-digit year.
		String year = picker.getYear() + "";
		// DatePicker months start at 0, so 1 is added; month 3 with a year ending 27 gives "327",
		// padded to "0327", while month 11 gives "1127".
		String month = picker.getMonth() + 1 + "";
		activity.text_bankCard_availabledate.setText("信用卡有效期 （" + month + "/"
				+ year.substring(2, 4) + "）");
		activity.creditAvailableDateString = month + year.substring(2, 4);
		if (activity.creditAvailableDateString.length() == 3) {
			activity.creditAvailableDateString = "0"
					+ activity.creditAvailableDateString;
		}
		activity.text_bankCard_availabledate.setTag(activity.creditAvailableDateString);
		if (activity.pop_date != null) {
			activity.pop_date.dismiss();
		}

	}
}
