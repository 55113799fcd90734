/*
 * Carries one request's arguments from TaskPool.schedule to a pool thread, where run passes them
 * unchanged to TaskPool.request, so the callback runs off the main thread.
 */
package com.ixrino.gfwallet.base;

import java.io.File;
import java.util.Map;

/**TaskPool 在后台线程里执行的一次请求*/
class TaskPoolRequestRunnable implements Runnable {
	final boolean post;
	final String url;
	final Map<String, String> headers;
	final Map<String, File> files;
	final AsyncRequestCallback callback;

	TaskPoolRequestRunnable(boolean post, String url, Map<String, String> headers, Map<String, File> files,
			AsyncRequestCallback callback) {
		this.post = post;
		this.url = url;
		this.headers = headers;
		this.files = files;
		this.callback = callback;
	}

	@Override
	public void run() {
		TaskPool.request(post, url, headers, files, callback);
	}
}
