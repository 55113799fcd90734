/*
 * Dismisses WalletHpFragment's pop_bankList on click when it is not null. Unlike
 * BankCardSelectClickListener, it passes no selection on.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.homepage;

import android.view.View;

class DismissBankListClickListener implements View.OnClickListener {
    final WalletHpFragment fragment;

    DismissBankListClickListener(WalletHpFragment walletHpFragment) {
        this.fragment = walletHpFragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.pop_bankList != null) {
            fragment.pop_bankList.dismiss();
        }
    }
}
