/*
 * Keeps navigation on the plan detail screen inside its WebView by loading each requested URL
 * there and returning true to claim it.
 */
package com.ixrino.gfwallet.financialplan;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class FinancialPlanDetailUrlClient extends WebViewClient{
    final FinancialPlanDetailActivity activity;

    FinancialPlanDetailUrlClient(FinancialPlanDetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        return true;
    }

}
