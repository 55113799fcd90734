/*
 * Copies each page title the WebView reports into the activity's titleName label after the default
 * handling, so titleName must exist before a page loads.
 */
package com.ixrino.gfwallet.financialplan.baifa;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/***获取标题*/
class BaifaMessageDetailWebChromeClient extends WebChromeClient {
    final BaifaMessageDetailActivity activity;

    BaifaMessageDetailWebChromeClient(BaifaMessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.titleName.setText(title);
    }
}
