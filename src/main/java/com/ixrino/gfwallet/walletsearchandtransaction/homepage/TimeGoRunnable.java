/*
 * Calls the fragment's getBaifActivityInfo when it runs, but only while the fragment still has an
 * activity.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.homepage;

/**
 * 认购倒计时的最后一分钟过去后，重新请求百发活动信息
 *
 */
class TimeGoRunnable implements Runnable {
    final WalletHpFragment fragment;

    TimeGoRunnable(WalletHpFragment walletHpFragment) {
        this.fragment = walletHpFragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null) {
            fragment.getBaifActivityInfo();
        }
    }
}
