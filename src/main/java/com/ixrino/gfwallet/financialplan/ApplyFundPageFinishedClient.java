/*
 * WebView callback for the apply-fund activity: each time a page finishes loading, it allows
 * purchasing by setting purchaseState if the network is open, and otherwise toasts a prompt to
 * connect.
 */
package com.ixrino.gfwallet.financialplan;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrino.gfwallet.utils.otherutils.CommonUtils;

class ApplyFundPageFinishedClient
        extends WebViewClient {

    final FinancialPlanApplyFundActivity activity;

    ApplyFundPageFinishedClient(FinancialPlanApplyFundActivity applyFundActivity) {
        this.activity = applyFundActivity;
    }

    public void onPageFinished(WebView webView, String url) {
        if (CommonUtils.isOpenNetwork(this.activity)) {
            this.activity.purchaseState = true;
        } else {
            CommonUtils.showToast(this.activity, "请连接网络");
        }
        super.onPageFinished(webView, url);
    }
}
