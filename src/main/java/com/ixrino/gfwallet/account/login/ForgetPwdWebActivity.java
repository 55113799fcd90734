/*
 * Shows the password-recovery web page in a WebView, without a title bar and with screen capture
 * blocked, plus a back button.
 */
package com.ixrino.gfwallet.account.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.SysApplication;
import com.ixrino.gfwallet.utils.otherutils.ScreenCaptureUtils;

public class ForgetPwdWebActivity extends Activity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenCaptureUtils.forbidCaptureScreen(this);
        /******去除标题栏*******/
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.webview);
        SysApplication.getInstance().addActivity(this);
        findViewById(R.id.btn_back).setOnClickListener(new ForgetPwdWebFinishListener(ForgetPwdWebActivity.this));
        webView = (WebView) findViewById(R.id.webView);
        // JavaScript is switched on before loadUrl so that scripts on the page run from the first
        // load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://www.walletprovider.example/");
    }

}
