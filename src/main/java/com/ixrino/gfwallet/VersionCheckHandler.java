/*
 * Reads the "ifHasVersion" boolean from a message whose obj must be a Bundle. A null obj or a
 * non-Bundle obj throws before the read.
 */
package com.ixrino.gfwallet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * 检查是否有版本更新请求的handler
 */
class VersionCheckHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle data = (Bundle) msg.obj;
		 boolean ifHasVersion=data.getBoolean("ifHasVersion");
	}
	
}
