/*
 * Hides FbSetActivity's soft keyboard and then dismisses the supplied popup when it is not null,
 * the same steps as HideKeyboardClickListener.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.financebalance;

import android.view.View;
import android.widget.PopupWindow;

import com.ixrino.gfwallet.utils.otherutils.CommonUtils;

class HideKeyboardPopupClickListener implements View.OnClickListener {
    final FbSetActivity activity;
    private final PopupWindow popupWindow;

    HideKeyboardPopupClickListener(FbSetActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // This call always runs; only the popup close depends on the null check below.
        CommonUtils.hideSystemKeyBoard(activity);
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
