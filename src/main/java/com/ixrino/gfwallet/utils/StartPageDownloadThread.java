/*
 * Background thread that downloads a start page image through DataParser, passing the given name
 * unchanged; failures are only logged, so the thread ends silently.
 */
package com.ixrino.gfwallet.utils;

import android.content.Context;

class StartPageDownloadThread extends Thread {
	private final String url;
	private final Context context;
	private final String startPageNameString;
	
	StartPageDownloadThread(String url, Context context, String startPageNameString) {
		this.url = url;
		this.context = context;
		this.startPageNameString = startPageNameString;
	}
	
	@Override
	public void run() {
		try {
			DataParser.onDownLoadStartPage(url, context, startPageNameString);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
}
