/*
 * Closes fragment.popWindowBaiFa when it is not null, looking it up on each click. A popup later
 * replaced on the fragment is therefore still the one closed.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.homepage;

import android.view.View;

/**
 * 百发
 *
 */
class DismissBaiFaPopupClickListener implements View.OnClickListener {
    final WalletHpFragment fragment;

    DismissBaiFaPopupClickListener(WalletHpFragment walletHpFragment) {
        this.fragment = walletHpFragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.popWindowBaiFa != null) {
            fragment.popWindowBaiFa.dismiss();
        }
    }
}
