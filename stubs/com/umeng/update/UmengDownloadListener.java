// Stand-in for the Umeng auto-update SDK's download callback, written from the app's callers only.
package com.umeng.update;

public interface UmengDownloadListener {
	void OnDownloadStart();

	void OnDownloadUpdate(int progress);

	void OnDownloadEnd(int result, String file);
}
