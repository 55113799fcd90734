/*
 * Lets the user change either the login password or the trade password: intent extras choose the
 * mode, a watcher on each of the three fields enables the next button only when the lengths fit,
 * and the click handler checks the input before postRequest sends it. The server answer comes back
 * through dataCallBack, which closes the screen on success. The mode lives in isChangeLoginPwd and
 * pswMaxLength, and onCreate must set both before init, because setHint and the watchers read
 * them.
 */
package com.ixrino.gfwallet.safe;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.SysApplication;
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.utils.netutils.DataCallback;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 类名：修改密码界面
 * 功能：适用于登录密码和交易密码
 */
public class PswTradeManageActivity extends BaseActivity implements DataCallback{

	private Button btn_nextStep; //下一步按钮
	private EditText etPasswordOld; //旧密码
	private EditText etPasswordNew; //新密码
	private EditText etPasswordAgain; //再次输入新密码
	private TextView view_declare; //说明文本
	private ProgressBar progressBar; //进度条
	
	/**
	 * The default of true is overwritten in onCreate from the extra, which gives false when the
	 * extra is absent.
	 */
	private boolean isChangeLoginPwd = true; //是否登录密码
	private String strPasswordOld = ""; //旧密码
	private String strPasswordNew = ""; //新密码
	private String strPasswordAgain = ""; //再次输入密码
	/**
	 * Upper length limit for the watchers, 10 for login and 8 for trade passwords; it is set from
	 * login_trade in onCreate and again from isChangeLoginPwd in setHint, and the later setting
	 * wins.
	 */
	private int pswMaxLength = 10;
	private String login_trade;//判断是登录还是交易
	
	/**
	 * Reused for every submission, so each putParams call overwrites the same four keys.
	 */
	private HashMap<String, String> params = new HashMap<String, String>();
	private HashMap<String, Object> hMap = new HashMap<String, Object>();//接收解析后的数据
	
	/**
	 * Per-field length results from PasswordTextWatcher; the next button is enabled only while all
	 * three are true.
	 */
	private boolean oldPswEnable=false;
	private boolean newPswEnabel=false;
	private boolean newPswAgainEnable=false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setup_pwdtrademag);
		SysApplication.getInstance().addActivity(this);//添加到Activity栈中管理
		isChangeLoginPwd = getIntent().getBooleanExtra("isChangeLoginPwd", false);
		login_trade=getIntent().getStringExtra("login_trade");
		// Any value other than loginPsw or tradePsw keeps the default limit of 10.
		if(login_trade.equals("loginPsw")){
			pswMaxLength = 10;
		}else if(login_trade.equals("tradePsw")){
			pswMaxLength = 8;
		}
		// Runs after the mode fields are set, because init calls setHint, which reads them.
		init();
	}
	
	/**
	 * 初始化控件
	 */
	public void init() {
		etPasswordOld = (EditText) findViewById(R.id.etPasswordOld);
		etPasswordNew = (EditText) findViewById(R.id.etPasswordNew);
		etPasswordAgain = (EditText) findViewById(R.id.etPasswordAgain);
		view_declare = (TextView)findViewById(R.id.view_declare);
		progressBar = (ProgressBar)findViewById(R.id.progressBar);
		
		btn_nextStep = (Button) findViewById(R.id.btn_nextStep);
		btn_nextStep.setOnClickListener(new ButtonClickListener());
		btn_nextStep.setEnabled(false);
		findViewById(R.id.btn_back).setOnClickListener(new ButtonClickListener());
		setHint();
	}
   
	/**
	 * Runs the mode's rule check on the new password and its repeat, treating an empty string from
	 * CommonUtils as a pass and any other string as the message to show; if both fail, the new
	 * password's message wins. Returns true only when both pass.
	 */
	public boolean checkPassword(){
		boolean result=false;
		String stripsw1="",stripsw2="";
		if(isChangeLoginPwd){
			stripsw1 = CommonUtils.checkLoginPassword(strPasswordNew);
			stripsw2 = CommonUtils.checkLoginPassword(strPasswordAgain);
			if(stripsw1.length()>0||stripsw2.length()>0){
				CommonUtils.showToast(this, stripsw1.length()>0?stripsw1:stripsw2);
			}else{
				result=true;
			}
		}else{
			stripsw1 = CommonUtils.checkTradePassword(strPasswordNew);
			stripsw2 = CommonUtils.checkTradePassword(strPasswordAgain);
			if(stripsw1.length()>0||stripsw2.length()>0){
				CommonUtils.showToast(this, stripsw1.length()>0?stripsw1:stripsw2);
			}else{
				result=true;
			}
		}
		return result;
	}
	
	/**
	 * 数据返回
	 */
	@Override
	public void dataCallBack(Object result, int task, int flag) {
		try{
			progressBar.setVisibility(View.GONE);
			System.out.println("pwd:="+result.toString());
			// Responses for any other task id only hide the progress bar.
			if(task==R.id.acco_modify_trade_pwd||task==R.id.acco_modify_login_pwd){
				hMap = DataParser.parseAccoModifyTradePwd(result, flag, this);
				// stateCode 1 means success and closes the screen, 4 opens the session popup, and
				// any other value shows stateDes. A missing stateCode throws on unboxing, and the
				// catch below shows an error toast.
				int stateCode = (Integer)hMap.get(ResponseKeys.stateCode); //状态码
				String stateDes = (String)hMap.get(ResponseKeys.stateDes); //状态描述
				if(stateCode==1){
					String strTemp="";
					if(task==R.id.acco_modify_trade_pwd){
						strTemp = "修改交易密码成功";
					} else {
						strTemp = "修改登录密码成功";
					}					
					CommonUtils.showToast(this, strTemp);
					this.finish();
				}else if(stateCode==4){
					CommonUtils.hideSystemKeyBoard(this);
					showSessionIdPopupWindow(findViewById(R.id.lay_head), 11);
				} else{
					CommonUtils.showToast(this, stateDes);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			CommonUtils.showToast(this, "修改失败，请稍后重试");
		}		
	}

	/**
	 * 获取参数
	 */
	public void putParams() {
		// putParams also shows the progress bar; dataCallBack hides it when a response arrives.
		progressBar.setVisibility(View.VISIBLE);
		params.put("session_id", SqliteAccountDao.getAccount(this).getSessionid());
		params.put("password_old", strPasswordOld);
		params.put("password_new", strPasswordNew);
		// postRequest is reached only after the click handler has found strPasswordAgain equal to
		// strPasswordNew, so the new password serves as the confirmation.
		params.put("password_confirm", strPasswordNew);
	}
	
	/**
	 * 输入提示语
	 */
	public void setHint() {
		// Only login mode sets view_declare's text; in trade mode it keeps the text from the
		// layout.
		if (isChangeLoginPwd) {
			etPasswordOld.setHint("旧登录密码");
			etPasswordNew.setHint("新登录密码");
			etPasswordAgain.setHint("新登录密码");
			view_declare.setText("密码由6-10位英文字母、数字和符号组成");
			pswMaxLength = 10;
		} else {
			etPasswordOld.setHint("旧交易密码");
			etPasswordNew.setHint("新交易密码");
			etPasswordAgain.setHint("新交易密码");
			pswMaxLength = 8;
		}
		// Each field gets its own watcher, which tells the fields apart by reference.
		etPasswordOld.addTextChangedListener(new PasswordTextWatcher(etPasswordOld));
		etPasswordNew.addTextChangedListener(new PasswordTextWatcher(etPasswordNew));
		etPasswordAgain.addTextChangedListener(new PasswordTextWatcher(etPasswordAgain));
	}
	
	/**
	 * 发送修改密码请求
	 */
	public void postRequest() {
		// The modes differ in endpoint and task id, and dataCallBack uses the task id to pick the
		// success message; only login mode logs the analytics event.
		if (isChangeLoginPwd) {
			MobclickAgent.onEvent(this,"SLPVC_Next");
			putParams();
			HttpRequester.requestPostByHttp("1.2/acco_modify_login_pwd.do", params, PswTradeManageActivity.this, R.id.acco_modify_login_pwd, getApplicationContext());
		} else {
			putParams();
			HttpRequester.requestPostByHttp("1.2/acco_modify_trade_pwd.do", params, PswTradeManageActivity.this, R.id.acco_modify_trade_pwd, getApplicationContext());
		}
	}	

	//Toast错误提示
	public void showToast(String strTemp) {
		if (isChangeLoginPwd) {
			strTemp ="登录密码由6-10位英文字母、数字和符号组成";
			CommonUtils.showToast(this, strTemp);
		} else {
			strTemp ="交易密码由6—8位英文字母、数字和符号组成";
			CommonUtils.showToast(this, strTemp);
		}
	}
	
	/**
	 * 功能：修改密码按钮点击监听器
	 * */
	class ButtonClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// Both checks run, but the ids differ, so at most one branch acts.
			if(v.getId()==R.id.btn_back){
				finish();
			}
			if (v.getId() == R.id.btn_nextStep) {
				strPasswordOld = etPasswordOld.getText().toString().trim();
				strPasswordNew = etPasswordNew.getText().toString().trim();
				strPasswordAgain = etPasswordAgain.getText().toString().trim();
				// Checks run in this order: empty fields, rule checks, match, then difference from
				// the old password, and only input that passes each one is sent; for example, old
				// "abc123" with new and repeat "abc123" passes the rules and the match but stops
				// at the last check.
				if(strPasswordOld.length()==0||strPasswordNew.length()==0||strPasswordAgain.length()==0){
					CommonUtils.showToast(PswTradeManageActivity.this, "请输入密码!");
				}else{
					if(checkPassword()){
						if(!strPasswordNew.equals(strPasswordAgain))
							CommonUtils.showToast(PswTradeManageActivity.this,"密码不一致!") ;
						else if(strPasswordNew.equals(strPasswordOld))
							CommonUtils.showToast(PswTradeManageActivity.this, "新旧密码不能相同!");
						else
							postRequest();
					}
				}
			} 
		}
	}

	//根据输入长度控制下一步按钮是否可用
	class PasswordTextWatcher implements TextWatcher {
		private EditText editText;
		public PasswordTextWatcher(EditText editText){
			this.editText=editText;
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,int after) {
		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before,int count) {
		}
		@Override
		public void afterTextChanged(Editable s) {
			int len = s.toString().length();
			// The old password must be 6 to 8 characters in trade mode, but in login mode only
			// needs at least 6, so a 12-character old login password counts as valid while a
			// 12-character new one does not.
			if(editText==etPasswordOld){
				if(pswMaxLength==8){					
					if(len>= 6&& len<= pswMaxLength){
						oldPswEnable=true;
					}else{
						oldPswEnable=false;
					}
				}else{
					if(len>= 6){
						oldPswEnable=true;
					}else{
						oldPswEnable=false;
					}
				}
			}
			else if(editText==etPasswordNew){
				// Both new-password fields use 6 to pswMaxLength, so with the trade limit of 8 a
				// 9-character entry disables the button.
				if(len>= 6&& len<= pswMaxLength){
					newPswEnabel=true;
				}else{
					newPswEnabel=false;
				}
			}
			else if(editText==etPasswordAgain){
				if(len>= 6&& len<= pswMaxLength){
					newPswAgainEnable=true;
				}else{
					newPswAgainEnable=false;
				}
			}
			btn_nextStep.setEnabled((oldPswEnable&&newPswEnabel&&newPswAgainEnable)?true:false);
		}
	}
	
	//统计
	@Override
	protected void onPause() {
    	super.onPause();
    	MobclickAgent.onPageEnd("SettingLoginPwdVC"); //统计页面，"SettingLoginPwdVC"为页面名称
    }
	
	//统计
	@Override
	protected void onResume() {
    	super.onResume();
    	MobclickAgent.onPageStart("SettingLoginPwdVC"); //统计页面
    }
	
	@Override
	protected void onDestroy() {
		// Swaps in an empty layout and drops the view and map references before super.onDestroy,
		// so the destroyed activity no longer holds them.
		setContentView(R.layout.view_null);
		
		btn_nextStep = null;
		etPasswordOld = null;
		etPasswordNew = null; 
		etPasswordAgain = null;
		view_declare = null; 
		progressBar = null; 

		params = null;
		hMap = null;
		
		super.onDestroy();
	}
}
