/*
 * When a detail page finishes loading and the network is open, marks the activity ready to
 * purchase and recolours its purchase button with the title colour; when offline, it toasts a
 * request to connect.
 */
package com.ixrino.gfwallet.financialplan;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;

class FinancialPlanDetailPageClient extends WebViewClient {
    final FinancialPlanDetailActivity activity;

    FinancialPlanDetailPageClient(FinancialPlanDetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    public void onPageFinished(WebView webView, String url) {
        if (CommonUtils.isOpenNetwork(this.activity)) {
            this.activity.purchaseState = true;
            // The button may not exist yet, so the recolouring is skipped when it is null.
            if (this.activity.btnPurchase != null)
                this.activity.btnPurchase.setBackgroundColor(this.activity.getResources().getColor(R.color.titlecolor));
        } else {
            CommonUtils.showToast(this.activity, "请连接网络");
        }
        super.onPageFinished(webView, url);
    }
}
