/*
 * Finishes DuijiangActivity when clicked, with no other state change.
 */
package com.ixrino.gfwallet.safe;

import android.view.View;

class DuijiangCloseListener implements View.OnClickListener {

    final DuijiangActivity activity;

    DuijiangCloseListener(DuijiangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
