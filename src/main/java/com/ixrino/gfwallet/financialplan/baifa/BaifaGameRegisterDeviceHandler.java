/*
 * Forwards the page's "registDevice" bridge call to the activity's deviceRegister with the
 * device_zhuce key and the id read from "data"; other handler names are ignored, and an empty
 * string is always returned.
 */
package com.ixrino.gfwallet.financialplan.baifa;

import org.json.JSONObject;

import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;
import com.ixrino.gfwallet.utils.widget.webview.bridge.JsBridge;

/** 设备号注册 */
class BaifaGameRegisterDeviceHandler implements JsBridge.Handler {
    final BaifaGameActivity activity;

    BaifaGameRegisterDeviceHandler(BaifaGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object execute(JSONObject data) {
        try {
            if (data.has("handlerName")) {
                if (data.getString("handlerName").equals("registDevice")) {
                    // Throws when "data" is missing, which the catch below prints and swallows.
                    String deviceId = data.getString("data");
                    activity.deviceRegister(ResponseKeys.device_zhuce, deviceId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
