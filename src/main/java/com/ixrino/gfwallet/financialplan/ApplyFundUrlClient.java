/*
 * WebView client for the apply-fund screen: it loads each requested link in the same WebView and
 * returns true, so the system does not hand the link elsewhere.
 */
package com.ixrino.gfwallet.financialplan;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ApplyFundUrlClient extends WebViewClient{
    final FinancialPlanApplyFundActivity activity;

    ApplyFundUrlClient(FinancialPlanApplyFundActivity applyFundActivity) {
        this.activity = applyFundActivity;
    }

    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        return true;
    }

}
