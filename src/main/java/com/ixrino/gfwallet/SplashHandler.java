/*
 * Runs the splash hand-off whenever a message arrives and does not read the message. On a first
 * start it caches a random 16-character value, an HMAC-SHA256 sign over the common parameters, and
 * the parameters themselves, then posts two base-data requests. When the stored version code is
 * empty or differs from the app's, it saves the new code and rewrites the stored account. It then
 * posts wallet requests, chooses the next screen from account and preference state, sets
 * MainActivity push flags, starts that screen and finishes the splash.
 */
package com.ixrino.gfwallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ixrino.gfwallet.account.login.GestureToLogActivity;
import com.ixrino.gfwallet.account.login.LoginRemenberAccountActivity;
import com.ixrino.gfwallet.model.AccountUserInfo;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.utils.DictCache;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;

import java.util.HashMap;

/**
 * Function: 请求网络接口获取数据，并处理后的处理
 */
class SplashHandler extends Handler {
	final SplashActivity activity;

	SplashHandler(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 第一次启动App之后才做sign和commonParams的存储
		if (PreferenceCacheUtil.isFirstStartApp(activity.getApplicationContext())) {
			// 并将自动生成的16为随机数进行缓存
			PreferenceCacheUtil.saveEncryptPwd(
					CommonUtils.RandomString(16), activity.getApplicationContext());

			String key = CommonUtils.getKey(); // 私匙
			String paramsStr = CommonUtils.getCommonParamsStr(activity); // 明文
			// The sign is the hex HMAC-SHA256 of the plain parameter string under the key from
			// CommonUtils.getKey. The sign and the plain string are saved under "sign" and
			// "commonParams".
			String sign = CommonUtils.hmacSha256Hex(key, paramsStr); // sign
			PreferenceCacheUtil.saveCommon(
					activity.getApplicationContext(), "sign", sign); // 将sign持久存储
			PreferenceCacheUtil.saveCommon(
					activity.getApplicationContext(), "commonParams",
					paramsStr); // 将paramsStr持久存储

			//获得基础数据信息
			HashMap<String, String> map = new HashMap<String, String>();
			// Both base-data requests post the same empty map; only the endpoint and the request
			// id differ.
			HttpRequester.requestPostByHttp(
					"1.1/base_dict.do", map, activity,
					R.id.require_base_dict, activity);

			// 保存LIST数据
			HttpRequester.requestPostByHttp(
					"clientAPI_WLT!reflectList.action", map, activity,
					R.id.require_reflectList, activity);
		}

		Bundle bundle = activity.getIntent().getExtras();
		if(bundle!=null){
			for(String key:bundle.keySet()){
				if(key.equals("page")){
					String pagevalue = bundle.getString(key);
					if(pagevalue!=null && (pagevalue.equals("1") || pagevalue.equals("2") ||
							pagevalue.equals("3") || pagevalue.equals("4"))){
						break;
					}
				}
			}
		}
		Intent intent = new Intent();
		// 首先判断app版本（versionCode）是否已经更新，若已更新则显示新手引导页
		String versionCode = PreferenceCacheUtil.getVersionCode(activity);
		AccountUserInfo account = null;

		String VerCode = CommonUtils.getAppVersion(activity);
		// An empty stored code means none was ever saved, and a different one means the installed
		// version changed. Equal codes skip the whole block.
		if ((versionCode.length() == 0) || !versionCode.equals(VerCode)) {
			PreferenceCacheUtil.cacheFirstSharePreference(
					activity.getApplicationContext(), false);
			PreferenceCacheUtil.saveVersionCode(
					activity.getApplicationContext(), VerCode);

			// 版本更新后，对账户里面的信息做修改
			account = SqliteAccountDao.getAccount(activity.getApplicationContext());
			// This runs before the current-account checks below, so they read the account as saved
			// here, with current flag 0 and last-login flag 1.
			if (account != null) {
				account.setIsCurrentAccount(0);
				account.setIsLastLogin(1);
				SqliteAccountDao.saveAccount(account, activity.getApplicationContext(),true);
			}
			PreferenceCacheUtil.saveFirstLogin(true,activity.getApplicationContext());
		}

		// 适配，对于手势密码和用户登录界面的区分
		if ((PreferenceCacheUtil
				.ifExistRemenberButNotLoginAccount(activity.activity))) {
			// session_id is added only when an account exists. A copy of the map gains
			// busin_code, so the channel request carries both.
			activity.account = SqliteAccountDao.getAccount(activity);
			HashMap<String, String> map = new HashMap<String, String>();
			if(activity.account!=null){
				map.put("session_id", activity.account.getSessionid());
			}
			HttpRequester.requestPostByHttp("1.4/nwallet_personal.do", map, activity,
					R.id.require_nwallet_personal,activity.getApplicationContext());
			// 请求获得用户已绑定的银行卡
			map = new HashMap<String, String>(map);
			map.put("busin_code", DictCache.getCodeForWalletChannel(activity));
			HttpRequester.requestPostByHttp("1.4/nwallet_channel.do", map, activity,
					R.id.require_walletChannel,activity.getApplicationContext());
		} else {
			HashMap<String, String> map = new HashMap<String, String>();
			// Without a remembered-but-not-logged account, only the overview request is sent, with
			// an empty map.
			HttpRequester.requestPostByHttp("1.4/nwallet_overview.do", map, activity,
					R.id.wallet_overview,activity.getApplicationContext());
		}

		// 适配，对于手势密码和用户登录界面的区分
		account = SqliteAccountDao.getAccount(activity);
		if ((PreferenceCacheUtil
				.ifExistRemenberButNotLoginAccount(activity.activity))) { // 跳转到登录密码界面
		} else { // 取消记住登录状态
			// Without a remembered login, an existing current account has its current flag set to
			// 0 and is saved before the screen is chosen.
			if (SqliteAccountDao.ifExistCurrentAccount(activity.activity)) {
				account.setIsCurrentAccount(0);
				SqliteAccountDao.saveAccount(account, activity,true);
			}
		}

		// Branches are tried in order. A current remembered account with a non-empty gesture goes
		// to gesture login, and a current remembered account without one goes to password login. A
		// current account that is not remembered goes to the main screen, a remembered account
		// alone goes to password login, and anything else goes to the main screen.
		if (SqliteAccountDao.ifExistCurrentAccount(activity.activity) && // 存在当前用户，并记住登录状态但是没有登录
				(PreferenceCacheUtil.ifExistRemenberButNotLoginAccount(activity.activity))// 并且存在当前用户，并记住登录状态但是没有登录
				&& SqliteAccountDao.getAccountGuesture(activity.activity) != null && SqliteAccountDao.getAccountGuesture(activity.getApplicationContext())//
						.length() > 0) {// 手势密码存在
			intent = new Intent(activity.activity, GestureToLogActivity.class);
			intent.putExtra("ifFromFirstStartToLog", true);
			intent.putExtra("isFromBackground", false);

		} else if (SqliteAccountDao.ifExistCurrentAccount(activity.activity) && // 存在当前用户，
				(PreferenceCacheUtil.ifExistRemenberButNotLoginAccount(activity.activity))// 帐户存在,并存在当前用户，并记住登录状态但是没有登录
		) {
			intent = new Intent(activity.activity,
					LoginRemenberAccountActivity.class);
			intent.putExtra(
					"Intent_fromSplashToRemenberButNoLogin", true);
			intent.putExtra("isFromBackground", true);

		} else if (SqliteAccountDao.ifExistCurrentAccount(activity.activity)) { // 存在用户登录帐户但是没有记住状态
			AccountUserInfo lastAccount = SqliteAccountDao.getAccount(activity);
			// 置不让直接登录
			lastAccount.setIsCurrentAccount(0);
			SqliteAccountDao.saveAccount(lastAccount, activity,true);

			intent = new Intent(activity.activity, MainActivity.class);
			intent.putExtra(
					"Intent_fromSplashToLoginButNoRemenber", true);

			// 推送
			if(activity.pushValue!=null){
				// Push values map to static MainActivity flags: "1" sets push_goToFinalCial, "3"
				// sets push_goToSetup and "5" sets push_goToMessage. Any other value, or null,
				// sets none. The flags are set before the main screen is started.
				if (activity.pushValue.equals("1")) {// 进入到到期提醒
					MainActivity.push_goToFinalCial = true;
				} else if (activity.pushValue.equals("3")) { // 进入到设置界面
					MainActivity.push_goToSetup = true;
				} else if (activity.pushValue.equals("5")) { // 进入到消息界面
					MainActivity.push_goToMessage = true;
				}
			}
		} else if (PreferenceCacheUtil.ifExistRemenberButNotLoginAccount(activity.activity)) {

			intent = new Intent(activity.activity, LoginRemenberAccountActivity.class);

			intent.putExtra(
					"Intent_fromSplashToRemenberButNoLogin", true);

			intent.putExtra("isFromBackground", true);

		} else {

			intent = new Intent(activity, MainActivity.class);
			// 推送
			if(activity.pushValue!=null){
				if (activity.pushValue.equals("1")) {// 进入到到期提醒
					MainActivity.push_goToFinalCial = true;

				} else if (activity.pushValue.equals("3")) { // 进入到设置界面
					MainActivity.push_goToSetup = true;

				} else if (activity.pushValue.equals("5")) { // 进入到消息界面
					MainActivity.push_goToMessage = true;

				}
			}
		}
		boolean isFromBackground = intent.getBooleanExtra(
				"isFromBackground", false);
		// Every target gets canShowUpdateDialog true and the raw push value under ymPushpage,
		// which is null when no push was given.
		intent.putExtra("canShowUpdateDialog", true);
		intent.putExtra("ymPushpage", activity.pushValue);
		activity.startActivity(intent);
		// Finishing takes the splash out of the back stack, so Back from the next screen does not
		// return to it.
		activity.finish();
	}

}
