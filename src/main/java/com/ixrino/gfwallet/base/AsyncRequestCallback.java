/*
 * Receives one request's outcome; TaskPool stores the request number through setId before the
 * request runs.
 */
package com.ixrino.gfwallet.base;

/**
 * TaskPool 请求的回调：id 为请求号，在请求线程里调用 onComplete（返回内容）或 onError（错误信息）
 */
public abstract class AsyncRequestCallback {
	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public abstract void onComplete(String rsp);

	public abstract void onError(String rsp);
}
