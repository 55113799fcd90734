/*
 * Passes the whole bridge message, serialized with toString, to the activity's jsToAndroidShare
 * without checking handlerName, and returns an empty string even if sharing throws.
 */
package com.ixrino.gfwallet.financialplan.baifa;

import org.json.JSONObject;

import com.ixrino.gfwallet.utils.widget.webview.bridge.JsBridge;

/** 分享 */
class BaifaGameShareHandler implements JsBridge.Handler {
    final BaifaGameActivity activity;

    BaifaGameShareHandler(BaifaGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object execute(JSONObject data) {
        try {
            activity.jsToAndroidShare(data.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
