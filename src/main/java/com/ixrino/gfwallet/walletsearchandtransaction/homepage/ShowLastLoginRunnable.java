/*
 * Runnable that reads the cached last-login info through PreferenceCacheUtil with the fragment's
 * static pContext, then hands that string to showLastLoginMsg.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.homepage;

import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;

class ShowLastLoginRunnable implements Runnable {
    final WalletHpFragment fragment;

    ShowLastLoginRunnable(WalletHpFragment walletHpFragment) {
        this.fragment = walletHpFragment;
    }

    @Override
    public void run() {
        String temp = PreferenceCacheUtil.getLastLoginInfo(WalletHpFragment.pContext);
        fragment.showLastLoginMsg(temp);
    }
}
