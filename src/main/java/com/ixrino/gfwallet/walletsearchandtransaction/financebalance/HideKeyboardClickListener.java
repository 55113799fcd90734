/*
 * Click handler for FbSetActivity that hides the soft keyboard through CommonUtils, then dismisses
 * the popup it was given, if any.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.financebalance;

import android.view.View;
import android.widget.PopupWindow;

import com.ixrino.gfwallet.utils.otherutils.CommonUtils;

/**
 * 隐藏输入法键盘
 *
 */
class HideKeyboardClickListener implements View.OnClickListener {
    final FbSetActivity activity;
    private final PopupWindow popupWindow;

    HideKeyboardClickListener(FbSetActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden first, and it is hidden even when popupWindow is null, because
        // only the dismiss is guarded.
        CommonUtils.hideSystemKeyBoard(activity);
        if(popupWindow != null){
            popupWindow.dismiss();
        }
    }
}
