/*
 * Confirms the login password in the last step of opening an account, then logs the new user in
 * and hands off to gesture setup. The next button stays disabled until the field holds at least
 * six characters. Pressing it validates the text and posts the register request. That reply, and
 * every later one, arrives in dataCallBack keyed by request id. A register reply of 0 fires the
 * login request, and a login reply of 1 opens GestureActivity and fires the wallet channel
 * request, so the three calls run in that order. A result code of 2 travels back through
 * onActivityResult and closes this screen too.
 */
package com.ixrino.gfwallet.account.register;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.SysApplication;
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.model.AccountUserInfo;
import com.ixrino.gfwallet.dao.bankcard.BankCardDao;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.DictCache;
import com.ixrino.gfwallet.utils.netutils.DataCallback;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;

import java.util.HashMap;

/**
 * @description 设置登录密码第二步,确认并保存
 * 
 */
public class RegisterSetPwdStepTwoActivity extends BaseActivity implements DataCallback{
	/**
	 * Read by the watcher, the click listener and dataCallBack; its current length decides whether
	 * the next button is re-enabled after a reply.
	 */
	private EditText etPassword;
	private Button btn_nextStep;
	private ProgressBar progressBar;
	/**
	 * Set from the trimmed field text on each next press, then reused as the password of the
	 * follow-up login request.
	 */
	private String loginPassword;
	/**
	 * The register press fills this map in place, while the login and channel steps each swap in a
	 * fresh map.
	 */
	private HashMap<String,String> params = new HashMap<String, String>();
	/**
	 * Holds the parsed reply of the latest request; each branch of dataCallBack overwrites it
	 * before reading stateCode.
	 */
	private HashMap<String, Object> hMap = new HashMap<String, Object>();
	/**
	 * Created on the first register reply of 3 and reused on later ones; popView is assigned as a
	 * side effect of getPopWindow.
	 */
	private PopupWindow popupWindow;
	private View popView;
	private TextView titleView;
	private TextView contentView;
	private TextView knowView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.registersetpwd_steptwo);
		SysApplication.getInstance().addActivity(RegisterSetPwdStepTwoActivity.this);
		initView();
		
		CommonUtils.showSystemKeyBoard(RegisterSetPwdStepTwoActivity.this);
		childActivity = "BackToMainWithNoLogin";
	}
	
	public void initView(){
		btn_nextStep = (Button)findViewById(R.id.btn_nextStep);
		// The watcher counts untrimmed text, so six spaces enable the button; they trim to an
		// empty password, which the click handler catches with its own toast.
		btn_nextStep.setEnabled(false);
		//左上角返回
		findViewById(R.id.btn_back).setOnClickListener(new BackOrNextClickListener());
		//next
		btn_nextStep.setOnClickListener(new BackOrNextClickListener());
		// 请求进度条
		progressBar = (ProgressBar)findViewById(R.id.progressBar);
		//登录密码
		etPassword = (EditText)findViewById(R.id.text_pwd);
		etPassword.addTextChangedListener(new PasswordLengthWatcher());
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result of 2 from GestureActivity, started with request code 2, is forwarded as this
		// screen's own result before it finishes, so the screen that started this one sees the
		// same code.
		if(resultCode == 2)
		{
			//返回到主页
			setResult(2);
			finish();
		}
		
	}

	@Override
	public void dataCallBack(Object data, int requestCode, int resultCode) {
		//关闭进度条
		progressBar.setVisibility(View.GONE);
		//开户
		if(requestCode == R.id.require_accoRegister){
			hMap=DataParser.parseAccoRegister(data, resultCode, RegisterSetPwdStepTwoActivity.this);
			int stateCode=(Integer) hMap.get(ResponseKeys.stateCode);
			String stateDes=(String) hMap.get(ResponseKeys.stateDes);
			// The press disabled the button, so any non-zero reply re-enables it by field length;
			// on 0 it stays disabled while the login request runs.
			if (stateCode != 0) {
				btn_nextStep.setEnabled(etPassword.getText().length() >= 6);
			}
			// 0 means the account was created. The user is then logged in at once with the
			// identity extras and the login password just entered.
			if(stateCode==0)
			{
				//登录
				params = new HashMap<String, String>();
				// The identity extras are the same ones sent with the register request, so the
				// login targets the account just created.
				params.put("identity_num", getIntent().getStringExtra("identity_num"));
				params.put("identity_type", getIntent().getStringExtra("identity_type"));
				params.put("password", loginPassword);
				HttpRequester.requestPostByHttp("1.2/new_acco_login.do", params, RegisterSetPwdStepTwoActivity.this, R.id.require_new_acco_login,getApplicationContext());
				CommonUtils.showToast(RegisterSetPwdStepTwoActivity.this, stateDes);
			}
			else if(stateCode==3)
			{
				// getPopWindow assigns popView, so it must run before the lookups below; the
				// title, content and button texts are set only on this first showing.
				if(popupWindow==null)
				{
					popupWindow = getPopWindow();
					//初始化控件
					titleView = (TextView) popView.findViewById(R.id.title);
					contentView = (TextView) popView.findViewById(R.id.content);
					knowView = (TextView) popView.findViewById(R.id.knowView);
					titleView.setText("已开户");
					contentView.setText("用户已开户");
					knowView.setText("去登录");
					knowView.setOnClickListener(new StepTwoLoginClickListener(RegisterSetPwdStepTwoActivity.this));
					// The next button only supplies the window token; Gravity.CENTER with zero
					// offsets centres the popup on the screen.
					popupWindow.showAtLocation((View) findViewById(R.id.btn_nextStep),Gravity.CENTER, 0, 0);
				}
				else{
					popupWindow.showAtLocation((View) findViewById(R.id.btn_nextStep),Gravity.CENTER, 0, 0);
				}
			}
			else if(stateCode==7)
			{
				// Codes 7 and 8 only show the server message and keep the user on this screen to
				// try again.
				CommonUtils.showToast(RegisterSetPwdStepTwoActivity.this, stateDes);
			}
			else if(stateCode==8)
			{
				CommonUtils.showToast(RegisterSetPwdStepTwoActivity.this, stateDes);
			}
			else
			{
				// Any other non-zero code, such as 5, shows the message and ends this screen with
				// result 9 instead of 2.
				CommonUtils.showToast(RegisterSetPwdStepTwoActivity.this, stateDes);
				setResult(9);
				finish();
			}
		}
		
		//登录
		if(requestCode == R.id.require_new_acco_login)
		{
			// The literal "1" fills the position where RegisterSuccessActivity passes its
			// remember-account flag.
			hMap=DataParser.parseLogin(data, resultCode, RegisterSetPwdStepTwoActivity.this,"1",false,getIntent().getStringExtra("identity_num"),getIntent().getStringExtra("identity_type"));
			int stateCode = (Integer) hMap.get(ResponseKeys.stateCode);
			// Re-enabled for any login reply, based on the current field length.
			btn_nextStep.setEnabled(etPassword.getText().length() >= 6);
			if(stateCode==1)
			{
				Intent intent = new Intent(RegisterSetPwdStepTwoActivity.this,GestureActivity.class);
				intent.putExtra("identity_num",getIntent().getStringExtra("identity_num"));
				intent.putExtra("identity_type",getIntent().getStringExtra("identity_type"));
				intent.putExtra("password",getIntent().getStringExtra(ResponseKeys.tradePassword));
				intent.putExtra("fromRegisterToSetLog", true);
				startActivityForResult(intent, 2);
				
				//钱包渠道
				params = new HashMap<String, String>();
				// The session id comes from the AccountUserInfo the login parser stored under the
				// data key. This request goes out after GestureActivity is launched, so its reply
				// can arrive while that screen is on top.
				params.put("session_id", ((AccountUserInfo)hMap.get(ResponseKeys.data)).getSessionid());
				params.put("busin_code",DictCache.getCodeForWalletChannel(RegisterSetPwdStepTwoActivity.this));
				HttpRequester.requestPostByHttp("1.4/nwallet_channel.do", params, this, R.id.require_walletChannel,getApplicationContext());
			}
			else
			{
				// Any login code other than 1 still reports the account as opened and returns
				// result 2, skipping gesture setup.
				CommonUtils.showToast(getApplicationContext(), "开户成功！");
				setResult(2);
				finish();
			}
			
		}
		//钱包渠道
		if(requestCode == R.id.require_walletChannel)
		{
			hMap =DataParser.parseWalletChannel(data, resultCode, getApplicationContext(),getIntent().getStringExtra("identity_num"));
			int stateCode2 = (Integer) hMap.get(ResponseKeys.stateCode);
			// Only a code other than 1 is surfaced, as a toast; the reply is not acted on
			// otherwise.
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
	class BackOrNextClickListener implements OnClickListener{

		@Override
		public void onClick(View v) {
			//返回
			if(v.getId()== R.id.btn_back){
				CommonUtils.hideSystemKeyBoard(RegisterSetPwdStepTwoActivity.this);
				finish();
			}
			
			//next
			if(v.getId()== R.id.btn_nextStep){
				CommonUtils.hideSystemKeyBoard(RegisterSetPwdStepTwoActivity.this);
				// Trimming comes before both checks, so leading and trailing spaces are neither
				// counted nor sent.
				loginPassword = etPassword.getText().toString().trim();
				if(loginPassword.length()==0){
					CommonUtils.showToast(RegisterSetPwdStepTwoActivity.this, "请输入登录密码");
				}else{
					CommonUtils.checkLoginPassword(loginPassword);
					// A non-empty string from checkLoginPassword blocks the request and shows the
					// rule toast; only an empty result lets registration go ahead.
					if(CommonUtils.checkLoginPassword(loginPassword).length()>0){
						CommonUtils.showToast(RegisterSetPwdStepTwoActivity.this, "登录密码由6-10位英文字母、数字和符号组成");
					}else{
						progressBar.setVisibility(View.VISIBLE);
						// Disabled during the request to block a second submit; dataCallBack
						// re-enables it.
						btn_nextStep.setEnabled(false);
						params.put("identity_type", getIntent().getStringExtra("identity_type"));
						params.put("identity_num", getIntent().getStringExtra("identity_num"));
						// The two card values are read through BankCardDao; every other field
						// comes from this screen's Intent extras or the typed password.
						params.put("bank_no", BankCardDao.getBankCardNo(getApplicationContext()));
						params.put("acc_no",BankCardDao.getBankCardNum(getApplicationContext()));
						params.put("user_name", getIntent().getStringExtra("user_name"));
						params.put("mobile_no", getIntent().getStringExtra("mobile_no"));
						params.put("logon_pass", loginPassword);
						params.put("trade_pass",  getIntent().getStringExtra(ResponseKeys.tradePassword));
						params.put("token", getIntent().getStringExtra("token"));
						//开户
						HttpRequester.requestPostByHttp("1.2/acco_register.do", params, RegisterSetPwdStepTwoActivity.this, R.id.require_accoRegister,getApplicationContext());
					}
				}
			}
		}
		
	}
	
	/**
	 * @description 密码输入框监听
	 */
	class PasswordLengthWatcher implements TextWatcher{

		@Override
		public void afterTextChanged(Editable s) {
			// Untrimmed length: five letters plus a trailing space enable the button, but the
			// press then sees only five characters.
			boolean ifEnable=(s.toString().length()>=6);
			btn_nextStep.setEnabled(ifEnable);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
		
	}
	
	/**
	 * @description pop初始化
	 */
	public PopupWindow getPopWindow(){
		Context context =getApplicationContext() ;
		LayoutInflater minflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the FILL_PARENT sizes given to the PopupWindow below set its
		// size.
		popView = minflater.inflate(R.layout.pop_dialog_konw, null);
		popupWindow = new PopupWindow(popView,LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		// Setting a background, even a transparent one, lets the outside-touchable setting dismiss
		// the popup on older platform versions.
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		popupWindow.setBackgroundDrawable(dw);
		popupWindow.setOutsideTouchable(true);
		// Focusable so the popup receives key events, including back, while it is shown.
		popupWindow.setFocusable(true);
		return popupWindow;
	}
	
	/**
	 * @description 监听屏幕，隐藏系统键盘
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that no child view consumes hide the keyboard, and the event then continues to
		// the default handling.
		CommonUtils.hideSystemKeyBoard(RegisterSetPwdStepTwoActivity.this);
		return super.onTouchEvent(event);
	}
}
