/*
 * Receives JSON messages from page script through showGFwalletBaifaGame and dispatches on the
 * handlerName field. Share and device-registration requests pass the message's data string to the
 * hosting BaifaGameActivity. A buy request opens FinancialPlanBaifaDetailActivity with the current
 * AppConfig.phaseNum. The Context given to the constructor must be that activity for the share and
 * register paths to work.
 */
package com.ixrino.gfwallet.utils.otherutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.ixrino.gfwallet.base.AppConfig;
import com.ixrino.gfwallet.financialplan.FinancialPlanBaifaDetailActivity;
import com.ixrino.gfwallet.financialplan.baifa.BaifaGameActivity;

import org.json.JSONObject;

public class BaifaJsBridge {
    /**
     * @category JS调用
     */
    private final String HNDLERNAME_SHARE = "shareBaiFa",
            HNDLERNAME_REGISTER = "registDevice",
            HNDLERNAME_BUY = "buy";
    
    private Context mContext;
    private Activity activity;
    
    public BaifaJsBridge(Context context){
        mContext = context;
        // The context must be an Activity, or this cast throws ClassCastException out of the
        // constructor.
        activity = (Activity)context;
    }

    @JavascriptInterface
    public void showGFwalletBaifaGame(String data){
        try {
            // A parse failure, a missing data key or a host of the wrong type throws inside the
            // try and is only printed, so such a message does nothing; a message without
            // handlerName or with an unknown name is also ignored.
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("handlerName")){
                String handlerName = jsonObject.getString("handlerName");
                if(handlerName.equals(HNDLERNAME_SHARE))
                {
                    String datas = jsonObject.getString("data");
                    ((BaifaGameActivity)mContext).jsToAndroidShare(datas);
                }else if(handlerName.equals(HNDLERNAME_REGISTER))
                {
                    String datas = jsonObject.getString("data");
                    ((BaifaGameActivity)mContext).deviceRegister(ResponseKeys.device_zhuce,datas);
                }else if(handlerName.equals(HNDLERNAME_BUY)){
                    Intent intent = new Intent();
                    intent.setClass(mContext, FinancialPlanBaifaDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("phaseNum", AppConfig.phaseNum);
                    bundle.putBoolean("baifa_licai", true);
                    bundle.putBoolean("padExpend", false);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }


}
