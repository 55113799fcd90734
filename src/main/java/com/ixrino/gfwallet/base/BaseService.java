/*
 * Each start cancels any earlier Timer and begins a new countdown of TIMEOUT with a fresh
 * ServiceTimerTask; onDestroy cancels the timer.
 */
package com.ixrino.gfwallet.base;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import java.util.Timer;

/**
 * "com.ixrino.service"：应用退到后台时启动，倒计时 TIMEOUT 秒；到 0 时 ServiceStopHandler 记下
 * 需要重新验证（手势/登录）并停止服务。回到前台时各页面 stopService，倒计时作废。
 */
public class BaseService extends Service {
	/** 后台超过 5 分钟需要重新验证 */
	static final int TIMEOUT = 5 * 60;
	Timer timer;
	int timers;
	Handler stopHandler;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (timer != null) {
			timer.cancel();
		}
		timers = TIMEOUT;
		stopHandler = new ServiceStopHandler(this);
		timer = new Timer();
		// The first tick runs at once (delay 0), then every 1000 ms.
		timer.schedule(new ServiceTimerTask(this), 0, 1000);
		// START_NOT_STICKY: a killed process does not restart the service, so the countdown is
		// lost with it.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}
}
