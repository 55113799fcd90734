// Stand-in for the Umeng auto-update SDK's dialog-button callback, written from the app's callers only.
package com.umeng.update;

public interface UmengDialogButtonListener {
	/** status: UmengUpdateAgent.UPDATE, IGNORE or NOT_NOW. */
	void onClick(int status);
}
