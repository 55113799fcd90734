/*
 * Runnable that sets WalletHpFragment's clickState flag back to true when run; it changes nothing
 * else.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.homepage;

class ClickStateResetRunnable implements Runnable {
    final WalletHpFragment fragment;

    ClickStateResetRunnable(WalletHpFragment walletHpFragment) {
        this.fragment = walletHpFragment;
    }

    @Override
    public void run() {
        fragment.clickState=true;
    }
}
