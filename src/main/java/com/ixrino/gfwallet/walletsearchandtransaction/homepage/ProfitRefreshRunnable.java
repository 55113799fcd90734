/*
 * Writes the cached personal wallet's capital amount into the fragment's text view after
 * formatting it through CommonUtils. It does nothing while the view, the wallet or the amount is
 * null.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.homepage;

import com.ixrino.gfwallet.utils.otherutils.CommonUtils;

/**
 * 刷新总资产：显示缓存的个人钱包的总资产
 *
 */
class ProfitRefreshRunnable implements Runnable {
    final WalletHpFragment fragment;

    ProfitRefreshRunnable(WalletHpFragment walletHpFragment) {
        this.fragment = walletHpFragment;
    }

    @Override
    public void run() {
        if (fragment.tv_capitals != null && fragment.personalWallet != null && fragment.personalWallet.getCapitals() != null) {
            fragment.tv_capitals.setText(CommonUtils.addCommaToMoney(CommonUtils.parsedoc2Last(fragment.personalWallet.getCapitals())));
        }
    }
}
