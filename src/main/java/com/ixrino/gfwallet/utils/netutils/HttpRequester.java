package com.ixrino.gfwallet.utils.netutils;

import android.content.Context;
import android.os.Handler;

import java.util.HashMap;

/**
 * <p>http请求的入口类</p>
 * 
 */
public class HttpRequester {
    
	/**
	 * TAG
	 */
	private static final String TAG = "";
	
    /**
     * 请求方式：通过https发送请求
     * @param url 请求的接口路径
     * @param postBody 请求的参数
     * @param dataCallback 数据回调侦听
     * @param interTypeKey 回调接口标识
     */
    public static void requestPostByHttp(String url, HashMap<String, String> postBody, 
            DataCallback dataCallback, int interTypeKey, Context context) {
        // Goes through httpsRequest as a POST. The handler is created on the calling thread, which
        // must have a Looper, and the callback runs there.
        handleRequestByHttp(url, postBody, interTypeKey, context,
                new CallbackHandler(dataCallback, interTypeKey));
    }
	
	
    /**
     * 通过https发送请求
     * @param url 请求的接口路径
     * @param postBody 请求的参数
     */
    public static void handleRequestByHttp(String url, HashMap<String, String> postBody, 
    		int interTypeKey,
            Context context,
            Handler handler) {
        // 开启线程处理请求
		Thread t = new Thread(new HttpsRequestTask(postBody, url, interTypeKey,
				context, handler));
		// Each call starts a new thread, with no queue or limit on concurrent requests.
		t.start();
	}	
	

    /**
     * 请求方式：通过http发送请求
     * @param url 请求的接口路径
     * @param postBody 请求的参数
     * @param dataCallback 数据回调侦听
     * @param interTypeKey 回调接口标识
     */
    public static void requestGetByHttp(String url, HashMap<String, String> postBody, 
            DataCallback dataCallback, int interTypeKey, Context context) {
        // Goes through httpRequest as a GET. The same Looper rule applies to the calling thread.
        handleGetRequestByHttp(url, postBody, interTypeKey, context,
                new HttpCallbackHandler(dataCallback, interTypeKey));
    }
    
	
    /**
     * 通过http发送请求
     * @param url 请求的接口路径
     * @param postBody 请求的参数
     */
    public static void handleGetRequestByHttp(String url, HashMap<String, String> postBody, 
    		int interTypeKey,
            Context context,
            Handler handler) {
        // 开启线程处理请求
		Thread t = new Thread(new HttpRequestTask(postBody, url, interTypeKey,
				context, handler));
		t.start();
	}	
}
