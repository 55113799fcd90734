/*
 * Handler bound to the main looper whose messages, sent repeatedly during a long press, each
 * delete one character before the cursor of the keyboard's target EditText.
 */
package com.ixrino.gfwallet.utils.otherutils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;

/**
 * 长按删除键时，KeyRepeatTask 每次发来消息就删掉光标前的一个字符
 */
class KeyBoardHandler extends Handler {
	final KeyBoard owner;

	KeyBoardHandler(KeyBoard owner) {
		// The main looper makes deletions run on the UI thread, where the EditText may be touched.
		super(Looper.getMainLooper());
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (owner.editText == null) {
			return;
		}
		Editable editable = owner.editText.getText();
		int start = owner.editText.getSelectionStart();
		// Uses only the selection start, so one character before it is removed, and nothing
		// happens at position 0.
		if (editable != null && start > 0) {
			editable.delete(start - 1, start);
		}
	}
}
