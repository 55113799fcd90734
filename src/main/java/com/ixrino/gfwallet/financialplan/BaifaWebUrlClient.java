/*
 * Keeps links on the Baifa detail screen inside its WebView: each requested URL is loaded there,
 * and true is returned so nothing else handles it.
 */
package com.ixrino.gfwallet.financialplan;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class BaifaWebUrlClient extends WebViewClient {
    final FinancialPlanBaifaDetailActivity activity;

    BaifaWebUrlClient(FinancialPlanBaifaDetailActivity baifaDetailActivity) {
        this.activity = baifaDetailActivity;
    }

    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        return true;
    }

}
