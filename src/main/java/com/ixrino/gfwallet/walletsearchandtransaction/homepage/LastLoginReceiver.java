/*
 * Receiver tied to one home fragment. On every broadcast it gets, whatever the action, it reads
 * the cached last-login information from preferences and passes it to the fragment to show.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.homepage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;

/**
 * 登录后收到最后一次登录信息的广播，刷新首页的上次登录提示
 *
 */
class LastLoginReceiver extends BroadcastReceiver {
    final WalletHpFragment fragment;

    LastLoginReceiver(WalletHpFragment walletHpFragment) {
        this.fragment = walletHpFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.showLastLoginMsg(PreferenceCacheUtil.getLastLoginInfo(context));
    }
}
