/*
 * Touch handler that hides the login screen's custom keyboard on every touch and returns false, so
 * the view still handles the touch normally.
 */
package com.ixrino.gfwallet.account.login;

import android.view.MotionEvent;
import android.view.View;

class LoginKeyBoardHideListener implements View.OnTouchListener {
    
    final LoginActivity activity;

    LoginKeyBoardHideListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 隐藏自定义键盘
        activity.keyBoard.hideKeyBoard();
        return false;
    }

}
