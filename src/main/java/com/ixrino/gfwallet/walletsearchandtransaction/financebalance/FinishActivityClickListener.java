/*
 * Click handler that closes FbNoSignActivity by calling its finish(), whatever view the listener
 * is attached to.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.financebalance;

import android.view.View;

class FinishActivityClickListener implements View.OnClickListener {
    final FbNoSignActivity activity;

    FinishActivityClickListener(FbNoSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
