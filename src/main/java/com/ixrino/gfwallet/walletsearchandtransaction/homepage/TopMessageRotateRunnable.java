/*
 * Cycles WalletHpFragment's top message banner. Each run shows the "msg" of entry
 * displayMessIndex, tags the banner with that index and refreshes the tips light. It then advances
 * the index and reposts itself after 2 seconds.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.homepage;

import org.json.JSONObject;

/**
 * 定时处理顶部消息
 *
 */
class TopMessageRotateRunnable implements Runnable {
    final WalletHpFragment fragment;

    TopMessageRotateRunnable(WalletHpFragment resentHomeHpFragment) {
        this.fragment = resentHomeHpFragment;
    }

    @Override
    public void run() {
        try {
            // 判断是否到达消息的最底层，如果到达则重新进行显示
            if (fragment.displayMessIndex >= fragment.homeTopMessageJSONObject.size()) {
                // The index wraps before anything is shown, so with 3 messages the shown indexes
                // go 0, 1, 2, 0.
                fragment.displayMessIndex = 0;
            }

            if (fragment.homeTopMessageJSONObject != null) {
                fragment.top_message_tv.setText(((JSONObject) fragment.homeTopMessageJSONObject.get(fragment.displayMessIndex)).getString("msg"));
                fragment.top_message.setTag(fragment.displayMessIndex);

                // 消息列表logo显示控制
                fragment.setTipsLightVisableState();
            }

            fragment.displayMessIndex++;

            // Pending callbacks are removed first, so only one rotation stays queued even if run
            // is posted from elsewhere.
            fragment.handlerTopMessage.removeCallbacks(fragment.runTopMessage);
            fragment.handlerTopMessage.postDelayed(fragment.runTopMessage, 2000);// 执行完一次在隔2秒执行第二次
        } catch (Exception e) {
            // An exception is only printed, and the repost above is skipped, so the rotation stops
            // until it is posted again.
            e.printStackTrace();
        }
    }
}
