/*
 * Closes the begin screen it belongs to when its back control is clicked, by finishing that
 * activity.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.financebalance;

import android.view.View;

class FbBeginBackListener implements View.OnClickListener {

    final FbBeginActivity host;

    FbBeginBackListener(FbBeginActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.finish();
    }
}
