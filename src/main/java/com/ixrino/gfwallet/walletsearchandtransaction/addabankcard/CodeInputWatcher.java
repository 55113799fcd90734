/*
 * Enables the activity's next-step button once the code field holds at least six characters; the
 * other two TextWatcher callbacks do nothing.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.addabankcard;

import android.text.Editable;
import android.text.TextWatcher;

class CodeInputWatcher implements TextWatcher {
	final AddBankCardCodeActivity activity;
	CodeInputWatcher(AddBankCardCodeActivity activity){
		this.activity = activity;
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}
	@Override
	public void afterTextChanged(Editable s) {
		String input = s.toString();
		// The check runs after every edit, and this watcher only ever enables the button.
		if(s.length() >= 6){
			activity.btn_nextStep.setEnabled(true);
		}
	}
	
}
