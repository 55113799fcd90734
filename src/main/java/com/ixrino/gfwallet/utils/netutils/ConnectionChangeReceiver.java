/*
 * Receives network-state broadcasts. Each onReceive fetches the ConnectivityManager from the
 * receiving Context, then queries the active network's info and the TYPE_MOBILE network's info, in
 * that order.
 */
package com.ixrino.gfwallet.utils.netutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * 接收网络状态改变广播
 *
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        /**获得网络连接服务*/
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        /**获取当前活动网络的信息*/
        connectivityManager.getActiveNetworkInfo();
        /**获取 GPRS 连接的信息*/
        connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
    }

}
