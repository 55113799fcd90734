/*
 * Checked exception that carries only a detail message, passed straight to Exception.
 */
package com.ixrino.gfwallet.utils.netutils;

/** 
 * <p>接口异常</p>
 * 
 */
class ApiException extends Exception {

	private static final long serialVersionUID = 7415347584022902581L;
		
	public ApiException(String detailMessage) {
        super(detailMessage);
    }
}
