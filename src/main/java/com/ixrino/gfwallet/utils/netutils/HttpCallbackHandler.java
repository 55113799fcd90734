/*
 * Handler used by the GET path: each message goes to the DataCallback with msg.obj as the body,
 * the stored interface ID, and msg.arg1 as the status.
 */
package com.ixrino.gfwallet.utils.netutils;

import android.os.Handler;
import android.os.Message;

/**
 * <p>回调信息对象</p>
 *
 */
class HttpCallbackHandler extends Handler {
    
    private final DataCallback callBack;
    private final int interfaceID;
    
    HttpCallbackHandler (DataCallback dataCallback, int interTypeKey) {
        this.callBack = dataCallback;
        this.interfaceID = interTypeKey;
    }
    
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Object obj = msg.obj;
        int netCode = msg.arg1;
        this.callBack.dataCallBack(obj, interfaceID, msg.arg1);
    }
}
