/*
 * Ends BaseService's countdown. The message carrying 0 sets the pattern-view flag through
 * doShowPatternView, cancels the service's timer and stops the service; other values are ignored.
 */
package com.ixrino.gfwallet.base;

import android.os.Handler;
import android.os.Message;

import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;

class ServiceStopHandler extends Handler {
	final BaseService service;
	
	ServiceStopHandler(BaseService service) {
		super();
		this.service = service;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.arg1 == 0) {
			PreferenceCacheUtil.doShowPatternView(service.getApplicationContext(), true);
			service.timer.cancel();
			service.stopSelf();
		}
	}
}
