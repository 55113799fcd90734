/*
 * Dismisses the activity's bank list popup on click, with the same effect as the cancel listener;
 * a click is ignored while pop_bankList is null.
 */
package com.ixrino.gfwallet.financialplan.baifa;

import android.view.View;

/** 点击取消关闭隐藏银行列表的PopupWindow */
class BaifaBuyConfirmDismissClickListener implements View.OnClickListener {
    final BaifaBuyConfirmActivity activity;

    BaifaBuyConfirmDismissClickListener(BaifaBuyConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.pop_bankList != null) {
            activity.pop_bankList.dismiss();
        }
    }
}
