/*
 * Callback through which a finished request hands back its body, interface ID and status code.
 */
package com.ixrino.gfwallet.utils.netutils;

/**
 * <p>数据回调接口</p>
 *
 */
public interface DataCallback {
    
    /**
     * httpCode receives the status from HttpUtils: 0 for HTTP 200, otherwise 505, 506 or 507.
     */
    public void dataCallBack(Object object, int rspType, int httpCode);  
}
