/*
 * Keeps navigation for the role confirmation page inside the same WebView: every requested URL is
 * loaded into the view itself, and true is returned to mark it handled.
 */
package com.ixrino.gfwallet.creditcard;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class RoleConfirmWebViewClient extends WebViewClient{ // 继承基类
    
	final CreditSystemConfirmRoleActivity roleConfirmActivity;
	
	RoleConfirmWebViewClient(CreditSystemConfirmRoleActivity roleConfirmActivity){
		this.roleConfirmActivity = roleConfirmActivity;
	}
	
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {   
        view.loadUrl(url);       
        return true;
    }
}
