/*
 * Runnable that makes one HttpUtils.httpsRequest call on a background thread and posts the outcome
 * to the given Handler. The body goes into msg.obj and the status into msg.arg1, and the Handler's
 * thread then hands them to its callback.
 */
package com.ixrino.gfwallet.utils.netutils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

/** 
 * <p>请求网络任务</p>
 * 
 */
class HttpsRequestTask implements Runnable {
    
    private final HashMap params;
    private final String url;
    private final int interfaceID;
    private final Context context;
    private final Handler handler;
    
    HttpsRequestTask(HashMap params, String url, int interfaceID, Context context,
            Handler handler) {
        this.params = params;
        this.url = url;
        this.interfaceID = interfaceID;
        this.context = context;
        this.handler = handler;
    }

    public void run() {
        // httpsRequest is synchronized, so concurrent tasks take turns; the body in the map is
        // null when httpsPost fails.
        HashMap<String, Object> data = HttpUtils.httpsRequest(params, url, interfaceID, context);
		Message msg = handler.obtainMessage();
		msg.obj = data.get(HttpUtils.DATA);
		// Unboxes the status set by httpsPost or its caller: 0 for HTTP 200, otherwise 505, 506 or
		// 507.
		msg.arg1 = (Integer) data.get(HttpUtils.stateCode);
		handler.sendMessage(msg);
    }

}
