/*
 * Shows the registration-complete screen and logs the user in when the acknowledge button is
 * pressed, using the identity and password passed in the Intent. initData reads those extras and
 * derives the remember-account flag that the login parser receives. The login reply, routed
 * through dataCallBack, saves the gesture password and fires the wallet channel and risk requests.
 * It then opens MainActivity and finishes with result 2. Analytics page timing starts in onResume
 * and ends in onPause.
 */
package com.ixrino.gfwallet.account.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ixrino.gfwallet.MainActivity;
import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.SysApplication;
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.model.AccountUserInfo;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.DictCache;
import com.ixrino.gfwallet.utils.netutils.DataCallback;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * @description 注册成功
 * 
 */
public class RegisterSuccessActivity extends BaseActivity implements DataCallback{

	private ProgressBar progressBar;
	private HashMap<String,String> params = new HashMap<String, String>();
	private HashMap<String, Object> hMap = new HashMap<String, Object>();
	private String identifyType;
	private String identifyNum;
	private String password;
	private String gesturPassword;
	/**
	 * Stays "0" unless a non-empty gesture password arrives in the Intent; parseLogin receives it
	 * as the remember flag.
	 */
	private String ifRemenberAccount = "0";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.registersuccess);
		SysApplication.getInstance().addActivity(RegisterSuccessActivity.this);
		init();
		initData();
		
		//我知道了
		findViewById(R.id.btn_konw).setOnClickListener(new LoginClickListener());
	}
	
	public void init(){
		progressBar = (ProgressBar)findViewById(R.id.progressBar);
	}
	
	public void initData(){
		identifyNum = getIntent().getStringExtra("identity_num");
		identifyType = getIntent().getStringExtra("identity_type");
		password = getIntent().getStringExtra("password");
		gesturPassword = getIntent().getStringExtra("patternPasswordId");
		
		setifRemenberAccount();
	}

	/**
	 * 获取了手势密码的都要记住账号
	 */
	public void setifRemenberAccount(){
		// A null or empty patternPasswordId extra keeps the default "0"; any drawn pattern turns
		// the flag to "1".
		if(gesturPassword!=null&&gesturPassword.length()>0){
			ifRemenberAccount = "1";
		}
	}
	
	@Override
	public void dataCallBack(Object data, int requestCode, int resultCode) {
		
		//登录
		if(requestCode == R.id.require_new_acco_login)
		{
			hMap=DataParser.parseLogin(data, resultCode,RegisterSuccessActivity.this,ifRemenberAccount,false,identifyNum,identifyType);
				int stateCode = (Integer) hMap.get(ResponseKeys.stateCode);
				if(stateCode==1)
				{
					// Saved only after a login reply of 1, so a failed login leaves the gesture
					// unsaved.
					SqliteAccountDao.saveAccountGuesture(gesturPassword,RegisterSuccessActivity.this);//保存手势密码到数据库
					CommonUtils.showToast(getApplicationContext(), (String) hMap.get(ResponseKeys.stateDes));
					//钱包渠道
					params = new HashMap<String, String>();
					// Both follow-up requests take the session id from the AccountUserInfo stored
					// under the data key, and each gets a fresh map so their parameters stay
					// separate.
					params.put("session_id", ((AccountUserInfo)hMap.get(ResponseKeys.data)).getSessionid());
					params.put("busin_code",DictCache.getCodeForWalletChannel(RegisterSuccessActivity.this));
					HttpRequester.requestPostByHttp("1.4/nwallet_channel.do", params, this, R.id.require_walletChannel,getApplicationContext());
					
					//风险风测评
					params = new HashMap<String, String>();
					params.put("session_id", ((AccountUserInfo)hMap.get(ResponseKeys.data)).getSessionid());
					params.put("total_result", ResponseKeys.total_result);
					HttpRequester.requestPostByHttp("1.1/trade_risk.do", params, this, R.id.trade_risk,getApplicationContext());
					
					// 登录成功，跳主页
					startActivity(new Intent(this, MainActivity.class));
					// Result 2 matches the code RegisterSetPwdStepTwoActivity forwards up in
					// onActivityResult.
					setResult(2);
					finish();
				}
				else
				{
					// The progress bar is hidden only here; on success the screen finishes
					// instead.
					progressBar.setVisibility(View.GONE);
					CommonUtils.showToast(getApplicationContext(), (String) hMap.get(ResponseKeys.stateDes));
				}

			
		}
		//钱包渠道
		if(requestCode == R.id.require_walletChannel)
	    {
           hMap =DataParser.parseWalletChannel(data, resultCode, getApplicationContext(),identifyNum);
		
          int stateCode2 = (Integer) hMap.get(ResponseKeys.stateCode);
          // Only a code other than 1 is reported, as a short toast.
          if(stateCode2!=1)
          {
        		Toast.makeText(getApplicationContext(), "请求渠道接口，处于登出状态，未处理", Toast.LENGTH_SHORT).show();;
        	    // 挤下线不处理
          }
	    }
		
	}

	/*
	 * @description 按钮监听
	 */
	class LoginClickListener implements OnClickListener{

		@Override
		public void onClick(View v) {
			//我知道了
			if(v.getId()== R.id.btn_konw){
				// Shown on each press and hidden again only when the login fails.
				progressBar.setVisibility(View.VISIBLE);
				//自动登录
				params.put("identity_num", identifyNum);
				params.put("identity_type", identifyType+"");
				params.put("password", password);
				HttpRequester.requestPostByHttp("1.2/new_acco_login.do", params, RegisterSuccessActivity.this, R.id.require_new_acco_login,getApplicationContext());
			}
			//返回
			if(v.getId()== R.id.btn_back){
				finish();
			}
		}
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The same page name must be ended in onPause so the analytics timing pairs up.
		MobclickAgent.onPageStart("TransactionSucceededVC");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("TransactionSucceededVC");
	}
}
