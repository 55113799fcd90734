/*
 * Back-button handler for DuijiangActivity: sets the static MainActivity.ifFromBillBack flag, then
 * finishes the activity.
 */
package com.ixrino.gfwallet.safe;

import android.view.View;

import com.ixrino.gfwallet.MainActivity;

class BillBackListener implements View.OnClickListener {

    final DuijiangActivity activity;

    BillBackListener(DuijiangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.ifFromBillBack = true; 
        activity.finish();
    }
}
