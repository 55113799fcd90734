/*
 * Fetches a file over HTTP into the app's files directory. It writes to a .tmp sibling and renames
 * that file only after the whole body arrives. A failed or partial download therefore never
 * replaces an existing file. The start-page variant also records the file name and enables the
 * start page on success.
 */
package com.ixrino.gfwallet.utils.netutils;

import android.content.Context;

import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载图片到应用的 files 目录（getFilesDir()/fileName），CommonUtils.getBitMapPicDevice 从那里读取
 */
public class FileDownloader {
	private final Context context;

	public FileDownloader(Context context) {
		this.context = context;
	}

	/** 启动页图片：下载成功后记下图片名并打开启动页，返回 1；失败返回 0 */
	public int downStartPageToDevice(String url, String fileName) {
		int result = downFileToDevice(url, fileName);
		// Preferences change only after a successful download, so a failure leaves the previous
		// start-page image in use.
		if (result == 1) {
			PreferenceCacheUtil.saveStartPageImageUrl(fileName, context);
			PreferenceCacheUtil.saveStartPageState(context, 1);
		}
		return result;
	}

	/** 下载 url 存为 fileName：成功返回 1，失败返回 0 */
	public int downFileToDevice(String url, String fileName) {
		File file = new File(context.getFilesDir(), fileName);
		File temp = new File(file.getPath() + ".tmp");
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(30 * 1000);
			connection.setReadTimeout(30 * 1000);
			// Any status other than 200 fails before a temp file is created.
			if (connection.getResponseCode() != 200) {
				return 0;
			}
			// fileName may hold subdirectories; their parents are created here.
			file.getParentFile().mkdirs();
			InputStream in = connection.getInputStream();
			OutputStream out = null;
			try {
				out = new FileOutputStream(temp);
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) != -1;) {
					out.write(buffer, 0, n);
				}
			} finally {
				if (out != null) {
					out.close();
				}
				in.close();
			}
			// The rename is the only step that exposes the new file; its result decides between 1
			// and 0.
			return temp.renameTo(file) ? 1 : 0;
		} catch (Exception e) {
			e.printStackTrace();
			// Drops a partial temp file so the next attempt starts clean.
			temp.delete();
			return 0;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
