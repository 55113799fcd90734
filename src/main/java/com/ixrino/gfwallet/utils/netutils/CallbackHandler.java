/*
 * Handler that passes each message to a DataCallback on its Looper's thread, sending msg.obj as
 * the body, the stored interface ID, and msg.arg1 as the status code.
 */
package com.ixrino.gfwallet.utils.netutils;

import android.os.Handler;
import android.os.Message;

/** 
 * <p>回调信息对象</p>
 * 
 */
class CallbackHandler extends Handler {

    private final DataCallback callBack;
    private final int interfaceID;
    
    /**
     * The Handler is built with the no-argument constructor, so it must be created on a thread
     * that has a Looper.
     */
    CallbackHandler (DataCallback dataCallback, int interTypeKey) {
        this.callBack = dataCallback;
        this.interfaceID = interTypeKey;
    }
    
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Object obj = msg.obj;
        this.callBack.dataCallBack(obj, interfaceID, msg.arg1);
    }
}
