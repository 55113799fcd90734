/*
 * WebView client of the message detail page: it loads every link in the same WebView and, after
 * each page finishes, shows a toast when no network is open.
 */
package com.ixrino.gfwallet.financialplan.baifa;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrino.gfwallet.utils.otherutils.CommonUtils;

/* 设置WebViewClient */
class BaifaMessageDetailWebViewClient extends WebViewClient {
    final BaifaMessageDetailActivity activity;

    BaifaMessageDetailWebViewClient(BaifaMessageDetailActivity activity) {
        this.activity = activity;
    }

    /** Every link loads inside this same WebView. */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true tells the WebView the load was handled here.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!CommonUtils.isOpenNetwork(activity)) {
            CommonUtils.showToast(activity, "请连接网络");
        }
        super.onPageFinished(view, url);
    }
}
