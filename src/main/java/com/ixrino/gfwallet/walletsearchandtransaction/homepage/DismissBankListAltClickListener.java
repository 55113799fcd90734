/*
 * Click handler that closes WalletHpFragment's pop_bankList if set, reading the field at click
 * time; when it is null, the click does nothing.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.homepage;

import android.view.View;

class DismissBankListAltClickListener implements View.OnClickListener {
    final WalletHpFragment fragment;

    DismissBankListAltClickListener(WalletHpFragment walletHpFragment) {
        this.fragment = walletHpFragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.pop_bankList != null) {
            fragment.pop_bankList.dismiss();
        }
    }
}
