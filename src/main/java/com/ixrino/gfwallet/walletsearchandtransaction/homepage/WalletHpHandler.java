/*
 * Handler that answers every message, whatever its what value, by calling
 * WalletHpFragment.requestWalletOverview() after the base handling.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.homepage;

import android.os.Handler;
import android.os.Message;

class WalletHpHandler extends Handler {
    final WalletHpFragment fragment;

    WalletHpHandler(WalletHpFragment walletHpFragment) {
        this.fragment = walletHpFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        fragment.requestWalletOverview();
    }
}
