/*
 * Closes the bank list popup when its cancel view is clicked, and does nothing if the activity has
 * not created the popup yet.
 */
package com.ixrino.gfwallet.financialplan.baifa;

import android.view.View;

/** 点击取消关闭隐藏银行列表的PopupWindow */
class BaifaBuyConfirmCancelClickListener implements View.OnClickListener {
    final BaifaBuyConfirmActivity activity;

    BaifaBuyConfirmCancelClickListener(BaifaBuyConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.pop_bankList != null) {
            activity.pop_bankList.dismiss();
        }
    }
}
