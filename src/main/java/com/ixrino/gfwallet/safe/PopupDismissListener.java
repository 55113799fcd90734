/*
 * Dismisses DuijiangActivity's popupWindow on click, and does nothing while the popup has not been
 * created.
 */
package com.ixrino.gfwallet.safe;

import android.view.View;

class PopupDismissListener implements View.OnClickListener {

    final DuijiangActivity activity;

    PopupDismissListener(DuijiangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.popupWindow != null)
            activity.popupWindow.dismiss();
    }
}
