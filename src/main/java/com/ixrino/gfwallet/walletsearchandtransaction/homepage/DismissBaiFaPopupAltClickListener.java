/*
 * Click handler that dismisses WalletHpFragment's popWindowBaiFa if it exists. It reads the popup
 * from the fragment at click time rather than keeping its own reference.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.homepage;

import android.view.View;

class DismissBaiFaPopupAltClickListener implements View.OnClickListener {
    final WalletHpFragment fragment;

    DismissBaiFaPopupAltClickListener(WalletHpFragment walletHpFragment) {
        this.fragment = walletHpFragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.popWindowBaiFa != null) {
            fragment.popWindowBaiFa.dismiss();
        }
    }
}
