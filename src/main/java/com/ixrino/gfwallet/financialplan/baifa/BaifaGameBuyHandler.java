/*
 * Handles the web page's "buy" bridge call by opening the Baifa detail screen. Messages whose
 * handlerName is missing or is not "buy" are ignored, and the page always gets an empty string
 * back.
 */
package com.ixrino.gfwallet.financialplan.baifa;

import android.content.Intent;
import android.os.Bundle;

import com.ixrino.gfwallet.base.AppConfig;
import com.ixrino.gfwallet.financialplan.FinancialPlanBaifaDetailActivity;
import com.ixrino.gfwallet.utils.widget.webview.bridge.JsBridge;

import org.json.JSONObject;

/** 去买入 */
class BaifaGameBuyHandler implements JsBridge.Handler {
    final BaifaGameActivity activity;

    BaifaGameBuyHandler(BaifaGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object execute(JSONObject data) {
        try {
            if (data.has("handlerName")) {
                if (data.getString("handlerName").equals("buy")) {

                    Intent intent = new Intent();
                    // 跳转页面需要使用到的绑定参数
                    intent.setClass(activity.mContext,FinancialPlanBaifaDetailActivity.class);
                    // The detail screen receives the current AppConfig.phaseNum, with baifa_licai
                    // set to true and padExpend set to false.
                    Bundle bundle=new Bundle();
                    bundle.putInt("phaseNum", AppConfig.phaseNum);
                    bundle.putBoolean("baifa_licai", true);
                    bundle.putBoolean("padExpend",false);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);

                }
            }
        } catch (Exception e) {
            // Any exception, such as a JSON error, is printed and swallowed, so the page still
            // receives "".
            e.printStackTrace();
        }
        return "";
    }
}
