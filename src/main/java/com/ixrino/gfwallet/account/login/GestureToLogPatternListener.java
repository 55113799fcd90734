/*
 * Handles a completed gesture on the nine-grid unlock screen by checking it against the gesture
 * stored for the account and counting down the attempts left. Two launch modes are read from
 * intent extras and handled independently. On a first start, success opens MainActivity. On a
 * return from background, success only closes this screen. Both modes share the activity's
 * checkPatternPwdTimes counter and store it through PreferenceCacheUtil after each attempt. When
 * the counter reaches zero, the account goes through saveAccountForIsWrongGesture and the user is
 * sent to a password login screen.
 */
package com.ixrino.gfwallet.account.login;

import android.content.Intent;

import com.ixrino.gfwallet.MainActivity;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.ninegrid.LockPatternManager;
import com.ixrino.gfwallet.ninegrid.LockPatternView;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

class GestureToLogPatternListener implements LockPatternView.PatternListener {

	final GestureToLogActivity activity;

	GestureToLogPatternListener(GestureToLogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPatternStart() {

	}

	@Override
	public void onPatternCleared() {

	}

	@Override
	public void onPatternCellAdded(List<LockPatternView.PatternCell> pattern) {

	}

	@Override
	public void onPatternDetected(List<LockPatternView.PatternCell> pattern) {
		activity.getIntent().getBooleanExtra(ResponseKeys.isFromLoginToGesture, false);
		activity.getIntent().getBooleanExtra("isFromBackground", false);
		if (activity.getIntent().hasExtra("ifFromFirstStartToLog")) {// 首次启动进入校验手势
			if (activity.getIntent().getBooleanExtra("ifFromFirstStartToLog", false)) {
				// The counter drops before the check. Starting from 5, the fifth failure brings it
				// to 0 and takes the lockout branch. Once it is below zero, no further gesture is
				// checked at all.
				activity.checkPatternPwdTimes--;
				if (activity.checkPatternPwdTimes >= 0) {
					if (SqliteAccountDao.checkAccountGesture(LockPatternManager.patternToString(pattern), activity)) {// 手势匹配成功
						activity.requestLoginInfo();
						// Success resets the stored allowance to 5, however many tries were used.
						PreferenceCacheUtil.saveGestureLogTimes(5, activity);
						Intent intent = new Intent(activity, MainActivity.class);
						intent.putExtra("Intent_fromSplashToMain", true);
						intent.putExtra("canShowUpdateDialog", activity.getIntent().getBooleanExtra("canShowUpdateDialog", false));// 判断是否需要弹出更新提示框
						// Sets MainActivity's static jump flags from the push value before
						// MainActivity is started.
						setMainActivityPush();
						activity.startActivity(intent);
						activity.finish();
					} else {// 手势匹配失败
						// Zero means this failure used the last attempt. The code records the
						// wrong gesture, saves the gesture update time, and routes by
						// getIsRemenberAccount(): 1 opens the remembered-account login, and any
						// other value opens LoginActivity.
						if (activity.checkPatternPwdTimes == 0) {// 可输入次数用完，需重新输入用户名，密码登录
							MobclickAgent.onEvent(activity, "UV_5_Times_Wrong");
							CommonUtils.showToast(activity, "手势密码错误,请重新登录");
							PreferenceCacheUtil.saveGestureLogTimes(activity.checkPatternPwdTimes, activity);
							activity.saveAccountForIsWrongGesture(activity.account);
							PreferenceCacheUtil.saveGestureUpdateTime(activity);
							if (activity.account.getIsRemenberAccount() == 1) {// 如果记住密码，进入记住密码登录界面
								Intent intent = new Intent(activity, LoginRemenberAccountActivity.class);
								activity.startActivity(intent);
							} else {// 如果不记住密码，则进入旧账户登录界面
								Intent intent = new Intent(activity, LoginActivity.class);
								activity.startActivity(intent);
							}
							activity.finish();
						} else {// 重新输入手势密码
							// Clears the grid so the user can draw again. After two failures from
							// 5, the toast reports 3 tries left.
							activity.lockPatternView.clearPattern();
							CommonUtils.showToast(activity, "手势密码错误，还可输入" + activity.checkPatternPwdTimes + "次");
							PreferenceCacheUtil.saveGestureLogTimes(activity.checkPatternPwdTimes, activity);// 保存手势登录次数
						}
					}
				}
			}
		}
		// Same flow as the first-start branch, except that success only finishes this screen and
		// saves the reset count before requesting login info.
		if (activity.getIntent().hasExtra("isFromBackground")) {// 程序运行在背后，再次回退到前台
			if (activity.getIntent().getBooleanExtra("isFromBackground", false)) {
				activity.checkPatternPwdTimes--;
				if (activity.checkPatternPwdTimes >= 0) {
					if (SqliteAccountDao.checkAccountGesture(LockPatternManager.patternToString(pattern), activity)) {// 手势匹配成功
						PreferenceCacheUtil.saveGestureLogTimes(5, activity);
						activity.requestLoginInfo();
						activity.finish();
					} else {// 手势匹配失败
						if (activity.checkPatternPwdTimes == 0) {// 可输入次数用完，需重新输入用户名，密码登录
							MobclickAgent.onEvent(activity, "UV_5_Times_Wrong");
							CommonUtils.showToast(activity, "手势密码错误,请重新登录");
							PreferenceCacheUtil.saveGestureLogTimes(activity.checkPatternPwdTimes, activity);
							activity.saveAccountForIsWrongGesture(activity.account);
							PreferenceCacheUtil.saveGestureUpdateTime(activity);
							if (activity.account.getIsRemenberAccount() == 1) {// 如果记住密码，进入记住密码登录界面
								Intent intent = new Intent(activity, LoginRemenberAccountActivity.class);
								activity.startActivity(intent);
							} else {// 如果不记住密码，则进入旧账户登录界面
								Intent intent = new Intent(activity, LoginActivity.class);
								activity.startActivity(intent);
							}
							activity.finish();
						} else {// 重新输入手势密码
							activity.lockPatternView.clearPattern();
							CommonUtils.showToast(activity, "手势密码错误，还可输入" + activity.checkPatternPwdTimes + "次");
							PreferenceCacheUtil.saveGestureLogTimes(activity.checkPatternPwdTimes, activity);// 保存手势登录次数
						}
					}
				}
			}
		}
	}

	/**
	 * 根据推送值设置首页跳转标记
	 */
	public void setMainActivityPush() {
		// A null value leaves every flag untouched. "1", "3" and "5" each set a different
		// MainActivity flag, and any other string sets none.
		if (activity.pushValue != null) {
			if (activity.pushValue.equals("1")) {
				MainActivity.push_goToFinalCial = true;
			} else if (activity.pushValue.equals("3")) {
				MainActivity.push_goToSetup = true;
			} else if (activity.pushValue.equals("5")) {
				MainActivity.push_goToMessage = true;
			}
		}
	}

}
