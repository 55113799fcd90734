/*
 * Touch handler that shows the login screen's custom keyboard, bound to et_identifyNum with
 * selectedIdentifyNo, and then focuses that field. It returns false, so the view's own touch
 * handling continues.
 */
package com.ixrino.gfwallet.account.login;

import android.view.MotionEvent;
import android.view.View;

class LoginKeyBoardShowListener implements View.OnTouchListener {
    
    final LoginActivity activity;

    LoginKeyBoardShowListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 展示自定义键盘
        activity.keyBoard.showKeyBoard(activity.et_identifyNum, activity.selectedIdentifyNo, activity);
        activity.et_identifyNum.requestFocus();
        return false;
    }

}
