/*
 * Background thread that downloads one image through DataParser, prefixing the stored name with a
 * fixed literal; call start() to run it off the caller's thread.
 */
package com.ixrino.gfwallet.utils;

import android.content.Context;

class ImageDownloadThread extends Thread {
	private final String url;
	private final Context context;
	private final String imageNameString;
	
	ImageDownloadThread(String url, Context context, String imageNameString) {
		this.url = url;
		this.context = context;
		this.imageNameString = imageNameString;
	}
	
	@Override
	public void run() {
		try {
			DataParser.onDownLoadPic(url, context, "baifa" + imageNameString);
		} catch (Exception e) {
			// Failures are only logged, and the thread ends without reporting them.
			e.printStackTrace();
		}
	}
	
	
}
