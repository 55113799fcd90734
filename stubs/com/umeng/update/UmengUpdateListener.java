// Stand-in for the Umeng auto-update SDK's result callback, written from the app's callers only.
package com.umeng.update;

public interface UmengUpdateListener {
	/** updateStatus: 0 has update, 1 no update, 2 not on wifi, 3 time out. */
	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
