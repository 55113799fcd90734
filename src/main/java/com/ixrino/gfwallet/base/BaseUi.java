/*
 * Abstract activity base that runs requests through a TaskPool and receives results on the main
 * thread through TaskMessageHandler. The do*TaskAsync methods set the load-bar flag and queue a
 * request with a callback. sendMessage packs a what code and optional "task" and "data" bundle
 * entries, which the handler reads back to call onTaskComplete, show a toast or toggle the flag.
 * overlay starts a screen on top of this one, while forward replaces it. The handler and pool are
 * built in onCreate, so the task and message methods need onCreate to have run.
 */
package com.ixrino.gfwallet.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.ixrino.gfwallet.utils.InputUtils;
import com.ixrino.gfwallet.utils.ToastUtil;

import java.io.File;
import java.util.Map;
import java.util.regex.Pattern;

public abstract class BaseUi extends Activity {

	protected TaskMessageHandler mbasehandler;
	protected TaskPool taskPool;
	protected BaseApp app;
	protected boolean showLoadBar = false;
	protected boolean showDebugMsg = true;
	protected static final long MAX_CLICK_INTERVAL = 500; 
	/**
	 * Matches 11 digits: a 1, then a digit from 3 to 8, then nine digits, e.g. 13812345678.
	 */
	protected static final Pattern PHONE_PATTERN = Pattern.compile("1[3-8][0-9]{9}");
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		debugMemory("onCreate");
		mbasehandler = new TaskMessageHandler(this);
		taskPool = new TaskPool(this);
		// Throws ClassCastException unless the app's declared application class is BaseApp or a
		// subclass of it.
		app = (BaseApp)getApplicationContext();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		debugMemory("onRestart");
	}

	@Override
	protected void onResume() {
		super.onResume();
		debugMemory("onResume");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		debugMemory("onPause");
	}
	
	public void onStart() {
		super.onStart();
		debugMemory("onStart");
	}
	
	public void onStop() {
		super.onStop();
		debugMemory("onStop");
	}
	
	protected void toast(String text) {
		ToastUtil.showToast(this, text, 1000);
	}
	
	protected void toast(int resourcesId) {
		ToastUtil.showToast(this, getString(resourcesId), 1000); 
	}
	
	/**
	 * Starts cls on top of this screen, which stays in the back stack.
	 * FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET drops the new screen when the task is reset from the
	 * launcher.
	 */
	public void overlay(Class<?> cls) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		intent.setClass(this, cls);
		this.startActivity(intent);
	}
	
	public void overlay(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		intent.setClass(this, cls);
		intent.putExtras(bundle);
		this.startActivity(intent);
	}
	
	public void overlayForResult(Class<?> cls, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		intent.setClass(this, cls);
		this.startActivityForResult(intent, requestCode);
	}
	
	public void overlayForResult(Class<?> cls, int requestCode, Bundle bundle) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		intent.setClass(this, cls);
		intent.putExtras(bundle);
		this.startActivityForResult(intent, requestCode);
	}
	
	/**
	 * Unlike overlay, this replaces the screen: CLEAR_TOP removes screens above an existing cls
	 * instance, and then this one finishes.
	 */
	public void forward(Class<?> cls) {
		Intent intent = new Intent();
        intent.setClass(this, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
        startActivity(intent);
		finish();
	}
	
	public void forward(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent();
        intent.setClass(this, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
        intent.putExtras(bundle);
        startActivity(intent);
		finish();
	}
	
	public Context getContext() {
		return this;
	}
	
	public LayoutInflater getLayoutInflater() {
		return (LayoutInflater) this.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
	}
	public View getLayout(int layout_id) {
		LayoutInflater inflater = this.getLayoutInflater();
		View view = inflater.inflate(layout_id, null);
		return view;
	}
	
	/**
	 * Only records the flag; this class shows no view for it.
	 */
	public void showLoadBar() {
		showLoadBar = true;
	}

	public void hideLoadBar() {
		if (showLoadBar) {
			showLoadBar = false;
		} else {
			return;
		}
	}
	
	/**
	 * System.exit(0) ends the whole process right after this screen finishes, not just the
	 * activity.
	 */
	public void doFinish() {
		finish();
		System.exit(0);
	}
	
	@Override
	public void finish() {
		super.finish();
	}
	
	/**
	 * Called from every lifecycle method with the callback's name; it does nothing here.
	 */
	public void debugMemory(String from) {
	}

	/**
	 * Each sendMessage variant posts to mbasehandler. The keys "task" and "data" are the ones
	 * TaskMessageHandler reads, and a missing "task" reads back as 0.
	 */
	public void sendMessage(int what) {
		Message m = new Message();
		m.what = what;
		mbasehandler.sendMessage(m);
	}
	
	public void sendMessage(int what, String data) {
		Bundle b = new Bundle();
		b.putString("data", data);
		
		Message m = new Message();
		m.what = what;
		m.setData(b);
		mbasehandler.sendMessage(m);
	}
	
	public void sendMessage(int what, int task, String data) {
		Bundle b = new Bundle();
		b.putInt("task", task);
		b.putString("data", data);
		
		Message m = new Message();
		m.what = what;
		m.setData(b);
		mbasehandler.sendMessage(m);
	}
	
	/**
	 * Like doTaskAsync, but it uses the addTask overload with a leading false and
	 * ConfirmMessageCallback.
	 */
	public void doHttpsTaskAsync(int requestId, String parameter) {
		showLoadBar();
		taskPool.addTask(false,requestId,parameter,new ConfirmMessageCallback(this),0);
	}
	
	public void doTaskAsync(int requestId, String parameter) {
		showLoadBar();
		taskPool.addTask(requestId, parameter,new CancelMessageCallback(this), 0);
	}
	
	/**
	 * Passes no headers and a null callback, so the default ShowMessageCallback is used.
	 */
	public void doTaskFileAsync(int requestId, String parameter, Map<String, File> mapFiles) {
		doTaskAsync(requestId, parameter, null, mapFiles, null);
	}
	
	public void doTaskAsync(int requestId, String parameter, Map<String, String> headers, Map<String, File> mapFiles, AsyncRequestCallback callback) {
		showLoadBar();
		// A null callback falls back to ShowMessageCallback.
		if(callback == null) {		
			callback = new ShowMessageCallback(this);
		}
		
		taskPool.addTask(requestId, parameter, headers, mapFiles, callback, 0);
	}
	
	public void doTaskAsync(int requestId, String parameter, Map<String, String> headers) {
		showLoadBar();
		taskPool.addTask(requestId, parameter, headers, new RequestMessageCallback(this), 0);
	}
	
	/**
	 * The only variant that can skip setting the load-bar flag.
	 */
	public void doTaskAsync(int requestId, String parameter, Map<String, String> headers,boolean showLoadbar) {
		if (showLoadbar) {
			showLoadBar();
		}
		taskPool.addTask(requestId, parameter, headers, new ResultMessageCallback(this), 0);
	}
	
	/**
	 * The base version only clears the flag. TaskMessageHandler calls hideLoadBar before calling
	 * this, so the flag is already false here.
	 */
	public void onTaskComplete(int requestId, TaskResult obj) {
		hideLoadBar();
	}
	
	public void onNetworkError(int requestId) {
		
	}

	/**
	 * Hides the soft keyboard before finishing the screen.
	 */
	public void doBack(View v) {
		InputUtils.closeInput(this);
		finish();
	}
	
}
