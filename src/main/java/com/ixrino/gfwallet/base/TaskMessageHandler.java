/*
 * Runs on the looper it is bound to and turns task messages into calls on the owning BaseUi. Code
 * 0 parses the "data" string into a TaskResult, 1 reports a network error by toast, 2 and 3 set
 * and clear the load-bar flag, 4 shows the data text as a toast, and 6 completes with an empty
 * TaskResult. Unlisted codes are ignored, and any exception is printed and its message shown as a
 * toast.
 */
package com.ixrino.gfwallet.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixrino.gfwallet.R;

public class TaskMessageHandler extends Handler {

	protected BaseUi ui;
	
	public TaskMessageHandler(BaseUi baseUi) {
		ui = baseUi;
	}
	
	public TaskMessageHandler(Looper looper) {
		super(looper);
	}
	
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
				case 0:
				{
					//req ok, call back
					ui.hideLoadBar();
					int task = msg.getData().getInt("task");
					String result = msg.getData().getString("data");
					// A null result with task 0 leaves nothing to identify the request, so only an
					// error toast is shown; sendMessage(0, data) omits "task", which reads back as
					// 0.
					if (result != null) { 
						ui.onTaskComplete(task, TaskResult.getMessage(result));
					} else if (task != 0) {
						ui.onTaskComplete(task, null);
					} else {
						ui.toast(ui.getString(R.string.err));
					}
				}
					break;
				case 1:
				{
					//network error
					ui.hideLoadBar();
					int task = msg.getData().getInt("task");
					ui.toast(ui.getString(R.string.err));
				}
					break;
				case 2:
					//show loadbar
					ui.showLoadBar();
					break;
				case 3:
					//hide loadbar
					ui.hideLoadBar();
					break;
				case 4:
				{
					ui.hideLoadBar();
					String msgStr = msg.getData().getString("data");
					ui.toast(msgStr);
				}
					break;
				case 6:
				{
					ui.hideLoadBar();
					int task = msg.getData().getInt("task");
					String result = msg.getData().getString("data");
					// Only whether data is present matters here; its content is not parsed.
					if (result != null) {
						TaskResult obj = new TaskResult();
						ui.onTaskComplete(task, obj);
					} else if (task != 0) {
						ui.onTaskComplete(task, null);
					} else {
						ui.toast(ui.getString(R.string.err));
					}
				}
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			ui.toast(e.getMessage());
		}
	}
	
}
