/*
 * Keeps every link navigation inside the game WebView, and after each page finishes loading shows
 * a toast if the device has no network.
 */
package com.ixrino.gfwallet.financialplan.baifa;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrino.gfwallet.utils.otherutils.CommonUtils;

/* 设置WebViewClient */
class BaifaGameWebViewClient extends WebViewClient {
    final BaifaGameActivity activity;

    BaifaGameWebViewClient(BaifaGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps the navigation in this WebView; the URL is
        // also printed to standard output.
        view.loadUrl(url);
        System.out.println("appLoadURL:="+url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        // The check runs only after loading ends, so an offline load still reaches this callback
        // before the toast appears.
        if (!CommonUtils.isOpenNetwork(activity)) {
            CommonUtils.showToast(activity, "请连接网络");
        }
        super.onPageFinished(view, url);
    }

}
