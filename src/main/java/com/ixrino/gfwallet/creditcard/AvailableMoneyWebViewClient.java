/*
 * Handles link taps in the available-money web page by logging an analytics event and asking the
 * activity to reload profit dates from the network.
 */
package com.ixrino.gfwallet.creditcard;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.umeng.analytics.MobclickAgent;

class AvailableMoneyWebViewClient extends WebViewClient{ // 继承基类
	
	final CreditAvailableMoneyActivity availableMoneyActivity;
	
	AvailableMoneyWebViewClient(CreditAvailableMoneyActivity activity){
		this.availableMoneyActivity = activity;
	}
	
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {   
    	MobclickAgent.onEvent(availableMoneyActivity.mContext, "Protocol_TransactionRule"); 
    	availableMoneyActivity.LoadProfitDateByNet();
        // Returning true stops the WebView from navigating, so the page stays where it is.
        return true;
    }
}
