package com.ixrino.gfwallet.safe;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 兑换码输入监听：去空格后长度为12时启用下一步按钮
 */
class ExchangeCodeWatcher implements TextWatcher {

    final DuijiangActivity activity;

    // true when the text length is 4 or 9
    boolean formatValid;

    ExchangeCodeWatcher(DuijiangActivity activity) {
        this.activity = activity;
        formatValid = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // formatValid is updated here, before afterTextChanged runs for the same edit.
        int len = s.length();
        if (len == 4 || len == 9) {
            formatValid = true;
        } else {
            formatValid = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

        int original_len = s.toString().length();

        // The text is capped at 14 characters, which leaves room for 12 non-space characters plus
        // two spaces.
        if (original_len > 14) {
            s.delete(14, original_len);
        }

        //重新赋值
        String strTemp = s.toString();

        System.out.println("length:=" + strTemp.length());

        // Only non-space characters count: "ABCD EFGH IJKL" is 14 long and counts as 12.
        int strTempLen = strTemp.replace(" ", "").length();
        if (strTempLen > 12) {
            // The truncation only changes the local copy; the Editable keeps its text, and the
            // count is taken from the Editable.
            strTemp = strTemp.substring(0, 12);
            //重新赋值
            strTempLen = s.toString().replace(" ", "").length();
        }

        // The button is enabled only at exactly 12 non-space characters.
        if (strTempLen == 12) {
            activity.btn_nextStep.setEnabled(true);
        } else {
            activity.btn_nextStep.setEnabled(false);
        }
    }
}
