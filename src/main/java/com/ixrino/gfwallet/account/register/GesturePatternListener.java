/*
 * Handles two-pass gesture password setup. The first drawing of four or more cells is stored as a
 * candidate and its cells are lit on a preview grid. The second drawing is checked against that
 * candidate. A match saves the pattern string to the account store, then either finishes early for
 * one of several caller flags or goes on to request login info, reset the attempt count and go
 * home. The activity's setGestureCount field decides which pass runs and grows after each
 * qualifying drawing that does not return early.
 */
package com.ixrino.gfwallet.account.register;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrino.gfwallet.MainActivity;
import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.ninegrid.LockPatternManager;
import com.ixrino.gfwallet.ninegrid.LockPatternView;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

class GesturePatternListener implements LockPatternView.PatternListener {
	final GestureActivity activity;
	
	GesturePatternListener(GestureActivity activity){
		this.activity=activity;
	}
	@Override
	public void onPatternStart() {
	}
	@Override
	public void onPatternDetected(List<LockPatternView.PatternCell> pattern) {
		// Drawings shorter than four cells are rejected without changing setGestureCount, so the
		// user stays on the same pass.
		if (pattern.size() < 4) {
			Toast.makeText(activity, "请连接4个以上的点", Toast.LENGTH_SHORT)
					.show();
		} else {
			// A count of 1 means the previous drawing saved a candidate, so this drawing is the
			// confirmation.
			if (activity.setGestureCount == 1) {
				int ret = activity.lockPatternUtils.checkPattern(pattern);
				// Result 0 returns before the counter increment, so the next drawing is compared
				// again. A result other than 0 or 1 falls through to the increment with nothing
				// saved.
				if (ret == 0) {
					activity.lockPatternView
							.setDisplayMode(LockPatternView.DisplayMode.Wrong);
					Toast.makeText(activity, "与第一次绘制不一致，请重新绘制",
							Toast.LENGTH_SHORT).show();
					// The wrong-mode drawing stays visible for 1000 ms before ClearPatternTask
					// erases it.
					activity.lockPatternView.postDelayed(
							new ClearPatternTask(this),
							1000L);
					return;
				} else if (ret == 1) {
					SqliteAccountDao.saveAccountGuesture(LockPatternManager
							.patternToString(pattern), activity);
					// Each of the next four branches finishes and returns, skipping the login
					// request, the success toast and the attempt-count reset below.
					if (activity.fromBaifaActivityDetail) {
						MainActivity.ifFromBaifaBack = true;
						activity.finish();
						return;
					} else if (activity.Intent_fromBillToLogin) {
						MainActivity.ifFromBillBack = true;
						activity.finish();
						return;
					} else if (activity.Intent_fromSetupToLogin
							|| activity.Intent_fromSetupToLogin2) {
						MainActivity.ifFromSetupBack = true;
						activity.finish();
						return;
					} else if(activity.isFromRegisterToSetLog){
						Intent it = new Intent(activity,MainActivity.class);
						activity.setResult(2);
						activity.initIntentData(it);
		    			activity.startActivityForResult(it,2);
		    			activity.finish();
		    			return;
					}
					else if (activity.Intent_fromHpToRemenberLogin) {
						Intent intent = new Intent(activity,
								MainActivity.class);
						intent.setFlags(
								Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						intent.putExtra(ResponseKeys.isFirstLoginJump,activity.isFirstLoginJump);
						MainActivity.isSessionIsBack = true;
						activity.startActivity(intent);
					}
					activity.requestLoginInfo();
					
					MobclickAgent.onEvent(activity, "SGP_GuesturePsw_Success");
					Toast.makeText(activity, "手势密码设置成功",
							Toast.LENGTH_SHORT).show();
					// Resets the stored gesture attempt count to 5 after a successful setup.
					PreferenceCacheUtil.saveGestureLogTimes(5,
							activity);
					activity.lockPatternView.clearPattern();
					activity.toHome(null);
					// With the extra present, the activity finishes only when it is true; if it is
					// false, the activity stays open. Without the extra, MainActivity starts with
					// the pager index (-1 if absent) and result 2.
					if(activity.getIntent().hasExtra("isChangeGesturePwd")){
						if(activity.getIntent().getBooleanExtra("isChangeGesturePwd",
								false)){
							activity.finish();
						}
					}
					else{
						Intent it = new Intent(activity,MainActivity.class);
						it.putExtra("currentViewPagerIndex", activity.getIntent().getIntExtra("currentViewPagerIndex",-1));
						it.putExtra(ResponseKeys.isFirstLoginJump,activity.isFirstLoginJump);
						activity.startActivity(it);
			    		activity.setResult(2);
						activity.finish();
					}
				}

			} else {
				// First pass: the pattern is stored as the candidate that the confirmation pass
				// checks against.
				activity.lockPatternUtils.saveLockPattern(pattern);
				String test = LockPatternManager.patternToString(pattern);
				// For a string shaped like [0, 4, 8], dropping the first and last characters and
				// splitting on comma-space yields 0, 4 and 8, each an index into
				// GestureActivity.tvs for the preview cell to light.
				String test1 = test.substring(1, test.length() - 1);
				String[] t2 = test1.split(", ");
				for (int i = 0; i < t2.length; i++) {
					int index = Integer.parseInt(t2[i]);
					TextView tv = (TextView) activity.findViewById(GestureActivity.tvs[index]);
					tv
							.setBackgroundResource(R.drawable.getsture_drawn);
				}
				// Outside the change-password flow, the jump view animates out and
				// HideAnimationListener handles the reset link; when changing the password, the
				// reset link is shown with the visible animation right away.
				if(!activity.isChangeGesturePwd){
					activity.hideAnimation.setAnimationListener(activity.new HideAnimationListener(
							activity.resetPassword, activity.vJump));
					activity.vJump.startAnimation(activity.hideAnimation);
				}
				else{
					activity.resetPassword.setVisibility(View.VISIBLE);
					activity.resetPassword.startAnimation(activity.visiteAnimation);
				}
				Toast.makeText(activity, "请再次设密码", Toast.LENGTH_SHORT).show();
				activity.lockPatternView.clearPattern();
			}
			// Reached after the first pass and after a confirmation that did not return, so a
			// count of 1 marks the confirmation pass.
			activity.setGestureCount++;
		}
	}
	@Override
	public void onPatternCleared() {
	}
	@Override
	public void onPatternCellAdded(List<LockPatternView.PatternCell> pattern) {
	}

}
