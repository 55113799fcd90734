/*
 * Runs HTTP requests on a shared pool of four scheduled threads: every addTask overload funnels
 * into schedule, which stamps the callback with the request id and queues a
 * TaskPoolRequestRunnable after the delay; that runnable calls request, which sends a GET or a
 * multipart POST and hands the body or an error text to the callback on the pool thread.
 */
package com.ixrino.gfwallet.base;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * BaseUi 的请求池：在后台线程里请求 url（延时 delayTime 毫秒），结果交给回调，回调的 id 为 requestId
 */
public class TaskPool {
	/**
	 * Static, so every TaskPool shares the same four threads; further tasks wait their turn.
	 */
	private static final ScheduledExecutorService POOL = Executors.newScheduledThreadPool(4);

	public TaskPool(BaseUi ui) {
	}

	/** post 为 true 时用 POST，否则 GET */
	public void addTask(boolean post, int requestId, String url, AsyncRequestCallback callback, int delayTime) {
		schedule(post, requestId, url, null, null, callback, delayTime);
	}

	public void addTask(int requestId, String url, AsyncRequestCallback callback, int delayTime) {
		schedule(false, requestId, url, null, null, callback, delayTime);
	}

	/** 带文件时以 multipart/form-data POST 上传 */
	public void addTask(int requestId, String url, Map<String, String> headers, Map<String, File> files,
			AsyncRequestCallback callback, int delayTime) {
		// POST only when there is at least one file; a null or empty map gives a GET with the
		// headers.
		schedule(files != null && !files.isEmpty(), requestId, url, headers, files, callback, delayTime);
	}

	public void addTask(int requestId, String url, Map<String, String> headers, AsyncRequestCallback callback,
			int delayTime) {
		schedule(false, requestId, url, headers, null, callback, delayTime);
	}

	private void schedule(boolean post, int requestId, String url, Map<String, String> headers,
			Map<String, File> files, AsyncRequestCallback callback, int delayTime) {
		// The id lives on the callback, so one callback reused for two requests holds only the
		// later id.
		callback.setId(requestId);
		POOL.schedule(new TaskPoolRequestRunnable(post, url, headers, files, callback), delayTime, TimeUnit.MILLISECONDS);
	}

	static void request(boolean post, String url, Map<String, String> headers, Map<String, File> files,
			AsyncRequestCallback callback) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(30 * 1000);
			connection.setReadTimeout(30 * 1000);
			if (headers != null) {
				for (Map.Entry<String, String> header : headers.entrySet()) {
					connection.setRequestProperty(header.getKey(), header.getValue());
				}
			}
			if (post) {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				String boundary = "----TaskPool" + System.currentTimeMillis();
				connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
				DataOutputStream out = new DataOutputStream(connection.getOutputStream());
				if (files != null) {
					for (Map.Entry<String, File> file : files.entrySet()) {
						// Each file becomes one part named by its map key, with the file name and
						// a generic binary type.
						out.writeBytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.getKey()
								+ "\"; filename=\"" + file.getValue().getName()
								+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
						out.write(readAll(new FileInputStream(file.getValue())));
						out.writeBytes("\r\n");
					}
				}
				// Closing delimiter; with no files the body is just this line.
				out.writeBytes("--" + boundary + "--\r\n");
				out.close();
			}
			int code = connection.getResponseCode();
			// Only 200 counts as success; any other code, even 201 or 204, reaches onError as
			// "HTTP " plus the code.
			if (code == 200) {
				// The body is always decoded as UTF-8, whatever charset the response declares.
				callback.onComplete(new String(readAll(connection.getInputStream()), "UTF-8"));
			} else {
				InputStream error = connection.getErrorStream();
				if (error != null) {
					error.close();
				}
				connection.disconnect();
				callback.onError("HTTP " + code);
			}
		} catch (Exception e) {
			// Any exception, including a timeout after 30 s, an unreadable file or one thrown
			// inside onComplete, ends in onError with its toString.
			callback.onError(e.toString());
		}
	}

	private static byte[] readAll(InputStream in) throws java.io.IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			// Reads in 8 KB chunks until end of stream; the finally closes the input even when
			// reading fails.
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
