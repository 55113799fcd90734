/*
 * Runnable that clears whatever animation is set on WalletHpFragment's refresh view.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.homepage;

class ClearRefreshAnimationRunnable implements Runnable {
    final WalletHpFragment fragment;

    ClearRefreshAnimationRunnable(WalletHpFragment walletHpFragment) {
        this.fragment = walletHpFragment;
    }

    @Override
    public void run() {
        fragment.refresh.clearAnimation();
    }
}
