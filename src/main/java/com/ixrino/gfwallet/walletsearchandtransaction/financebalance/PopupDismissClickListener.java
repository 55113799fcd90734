/*
 * Click handler for FbFinalActivity that only dismisses the popup it was built with.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.financebalance;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 同样pop消失的内部类
 *
 */
class PopupDismissClickListener implements View.OnClickListener {
    final FbFinalActivity activity;
    private final PopupWindow mPopupWindow;

    PopupDismissClickListener(FbFinalActivity activity, PopupWindow mPopupWindow) {
        this.activity = activity;
        this.mPopupWindow = mPopupWindow;
    }

    @Override
    public void onClick(View v) {
        // A null popup makes the click do nothing; unlike CancelBalanceModifyListener, no
        // analytics event is sent.
        if(mPopupWindow != null){
            mPopupWindow.dismiss();
        }
    }
}
