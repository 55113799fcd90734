/*
 * Confirms a bank card chosen in WalletHpFragment's pop_bankList. It closes the popup, then opens
 * WithDrawHpActivity for a result with request code 3, passing the chosen card's bank id as an
 * extra.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.homepage;

import android.content.Intent;
import android.view.View;

import com.ixrino.gfwallet.model.BankCard;
import com.ixrino.gfwallet.walletsearchandtransaction.withdraw.WithDrawHpActivity;

import java.util.List;

class BankCardSelectClickListener implements View.OnClickListener {
    final WalletHpFragment fragment;
    private final List list;

    BankCardSelectClickListener(WalletHpFragment walletHpFragment, List bankCards) {
        this.fragment = walletHpFragment;
        this.list = bankCards;
    }

    @Override
    public void onClick(View v) {
        if (fragment.pop_bankList != null) {
            fragment.pop_bankList.dismiss();
        }
        // The card is list entry fragment.firstVisibleItem, kept current by
        // BankListScrollListener; unlike the FbSetActivity picker, no +1 is added.
        Intent intent = new Intent(WalletHpFragment.pActivity, WithDrawHpActivity.class);
        // 传递到取款页面，指定选中的银行卡
        intent.putExtra("fromWithDrawHpToAddBankCard", ((BankCard) list.get(fragment.firstVisibleItem)).getBankid());
        fragment.startActivityForResult(intent, 3);
    }
}
