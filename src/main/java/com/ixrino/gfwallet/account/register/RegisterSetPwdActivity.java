/*
 * Collects a password on a sign-up or bank-binding screen, checks it, posts it to the server, and
 * then opens gesture-password setup. A tag on the check button, "1" or "0", decides the mode. In
 * one mode the password is typed once into a visible field; in the other it is typed twice,
 * masked, and the two are compared. The next-step click builds a parameter map and posts to either
 * the register or the add-bank endpoint, based on an intent flag read in initView. Each response
 * returns through dataCallBack, keyed by request id, and a result code of 2 from the gesture
 * screen closes this screen with the same code.
 */
package com.ixrino.gfwallet.account.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.SysApplication;
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.model.AccountUserInfo;
import com.ixrino.gfwallet.dao.bankcard.BankCardDao;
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
 * Implements DataCallback so HttpRequester can deliver each response to dataCallBack with the
 * request id given at the call site.
 */
public class RegisterSetPwdActivity extends BaseActivity implements
		DataCallback {
	private Button btn_back;
	private Button btn_nextStep;
	private TextView view_one;
	private ImageButton btn_check;
	private LinearLayout lay_check;
	/**
	 * Holds the value read from btn_check's tag on each click: "1" shows the password in a single
	 * field, "0" masks it and shows the confirmation field.
	 */
	private String tag="";// 隐藏or显示密码
	private EditText et_pwd;
	private EditText et_pwdAgain;
	/**
	 * Chooses the endpoint on next step: true posts acco_register.do, false posts
	 * acco_add_bank.do.
	 */
	private boolean isFromRegerster;
	private String sessionId;
	/**
	 * Kept from the register submit so the success branch of dataCallBack can forward it to
	 * GestureActivity as the "password" extra.
	 */
	private String str_password;
	private ProgressBar progressBar;
	private LinearLayout lay_passwordAgain;
	/**
	 * In the register path, keys are put into this same map and overwrite earlier values; the
	 * add-bank path replaces the map before filling it.
	 */
	private HashMap<String, String> params=new HashMap<String, String>();
	/**
	 * Overwritten by each parse; read for ResponseKeys.stateCode as an Integer and
	 * ResponseKeys.stateDes as a String.
	 */
	private HashMap<String, Object> hMap= new HashMap<String, Object>();
	/**
	 * Static, so the value is shared by every instance of this activity; 1 restores the hint text
	 * and check row, 0 closes the screen.
	 */
	private static int backClicks = 0;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.registersetpwd);
		SysApplication.getInstance().addActivity(this);
		// Runs before setListeners, since the listeners are attached to the views that initView
		// looks up.
		initView();
		setListeners();

	}
	public void initView() {
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_nextStep = (Button) findViewById(R.id.btn_nextStep);
		view_one = (TextView) findViewById(R.id.view_one);
		lay_check=(LinearLayout) findViewById(R.id.check);
		btn_check=(ImageButton) findViewById(R.id.checkButton);
		et_pwd=(EditText) findViewById(R.id.text_pwd);
		et_pwdAgain=(EditText) findViewById(R.id.text_pwdagain);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		lay_passwordAgain = (LinearLayout) findViewById(R.id.lay_passwordAgain);
		// Defaults to false when the extra is absent, which selects the add-bank path.
		isFromRegerster = getIntent().getBooleanExtra(
				ResponseKeys.isFromRegester, false);
	}
	public void setListeners() {
		// Each view gets its own ClickHandler, and all of them dispatch on the clicked view's id.
		btn_back.setOnClickListener(new ClickHandler());
		btn_nextStep.setOnClickListener(new ClickHandler());
		lay_check.setOnClickListener(new ClickHandler());
		btn_check.setOnClickListener(new ClickHandler());

	}
	@Override
	public void dataCallBack(Object data, int requestId, int responseCode) {
		// Hides the spinner for every response id, before branching.
		progressBar.setVisibility(View.GONE);
		if (requestId == R.id.require_accoRegister) {
			hMap = DataParser.parseAccoRegister(data, responseCode,
					RegisterSetPwdActivity.this);
			// Unboxing throws NullPointerException if the parsed map has no stateCode entry.
			int stateCode = (Integer) hMap.get(ResponseKeys.stateCode);
			String stateDes = (String) hMap.get(ResponseKeys.stateDes);
			// Here 0 means success, while the acco_user_info branch below treats 1 as success.
			if (stateCode == 0) {
				Intent intent_setLoginPwdActivity = new Intent(
						RegisterSetPwdActivity.this, GestureActivity.class);// 设置登录手势密码
				intent_setLoginPwdActivity.putExtra("identity_num", getIntent()
						.getStringExtra("identity_num"));// 添加身份证号
				intent_setLoginPwdActivity.putExtra("identity_type", getIntent()
						.getStringExtra("identity_type"));// 添加身份类型
				intent_setLoginPwdActivity.putExtra("password", str_password);
				intent_setLoginPwdActivity.putExtra("fromRegisterToSetLog", true);
				// Request code 2; onActivityResult looks only at resultCode, so the request code
				// does not change what happens on return.
				startActivityForResult(intent_setLoginPwdActivity, 2);
			} else {
				CommonUtils.showToast(RegisterSetPwdActivity.this, stateDes);
			}
		} else if (requestId == R.id.require_accoAddBank) {
			hMap = DataParser.parseAccoAddBank(data, responseCode,
					RegisterSetPwdActivity.this);
			int stateCode = (Integer) hMap.get(ResponseKeys.stateCode);
			String stateDes = (String) hMap.get(ResponseKeys.stateDes);
			if (stateCode == 0) {
				MobclickAgent.onEvent(this, "VCVC_Enable_Fast_Pay_Success");// 绑定银行卡成功
				Toast.makeText(getApplicationContext(), "开通快捷支付成功",
						Toast.LENGTH_SHORT).show();
				HashMap<String,String> map = new HashMap<String,String>();
				AccountUserInfo info = SqliteAccountDao
						.getAccount(getApplicationContext());
				map.put("session_id", info.getSessionid());
				map.put("busin_code", DictCache.getCodeForWalletChannel(this)); //第三方钱包渠道查询
				// The wallet channel query and the delayed navigation below run independently, so
				// this response may arrive before or after the navigation runs.
				HttpRequester.requestPostByHttp("1.4/nwallet_channel.do", map,
						RegisterSetPwdActivity.this, R.id.require_walletChannel,
						getApplicationContext());

				// A Handler created here is bound to the main thread's looper, so the runnable
				// runs on the UI thread about 500 ms later.
				Handler handler = new Handler();
				handler.postDelayed(new DepositNavigateRunnable(
						RegisterSetPwdActivity.this), 500);
			} else {
				Toast.makeText(getApplicationContext(), stateDes,
						Toast.LENGTH_SHORT).show();
			}
		} else if (requestId == R.id.require_nwallet_personal) {
			// 查询个人信息接口
			try {
				// If parsing or the account lookup throws, the catch still opens GestureActivity,
				// using request code 1 instead of 2.
				hMap = DataParser.parsenNwalletPersonal(data, responseCode,
						SqliteAccountDao.getAccount(RegisterSetPwdActivity.this)
								.getIdentitynum(), RegisterSetPwdActivity.this);
				Intent intent_Gesture = new Intent(
						RegisterSetPwdActivity.this, GestureActivity.class);// 设置登录手势密码
				startActivityForResult(intent_Gesture, 2);
			} catch (Exception e) {
				e.printStackTrace();
				Intent intent_Gesture = new Intent(
						RegisterSetPwdActivity.this, GestureActivity.class);// 设置登录手势密码
				startActivityForResult(intent_Gesture, 1);
			}
		} else if (requestId==R.id.require_acco_user_info) {
			hMap=DataParser.parseAccoUserInfo(data, responseCode, RegisterSetPwdActivity.this,sessionId);
			int stateCode=(Integer) hMap.get(ResponseKeys.stateCode);
			// Only stateCode 1 acts; any other code ends with the spinner hidden and no message.
			if (stateCode==1) {
				//查询成功，跳转设置登录手势密码页面
				CommonUtils.showToast(RegisterSetPwdActivity.this,"开户成功");
				Intent intent_setLoginPwdActivity = new Intent(
						RegisterSetPwdActivity.this, GestureActivity.class);// 设置登录手势密码
				startActivityForResult(intent_setLoginPwdActivity, 1);
			}
		}else if (requestId==R.id.require_walletChannel) {
			// The result is handed only to the parser, along with the stored account's identity
			// number, and nothing is shown to the user.
			DataParser.parseWalletChannel(data, responseCode, getApplicationContext(), SqliteAccountDao.getAccount(getApplicationContext()).getIdentitynum());
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 2 from the gesture screen is passed back to this screen's caller and this screen
		// closes, so a chain of screens using the same code unwinds together.
		if (resultCode == 2) {
			setResult(2);
			finish();

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Repeats the btn_back logic for the hardware back key; super.onKeyDown still runs
		// afterwards in both cases.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(backClicks ==1){//恢复提示信息
				view_one.setText("密码由6-8位英文字母、数字或符号组成，首次登录密码与交易密码一致");
				lay_check.setVisibility(View.VISIBLE);
				backClicks = 0;
			} else if(backClicks ==0){
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	public class ClickHandler implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.btn_back) {
				if(backClicks ==1){//恢复提示信息
					view_one.setText("密码由6-8位英文字母、数字或符号组成，首次登录密码与交易密码一致");
					lay_check.setVisibility(View.VISIBLE);
					backClicks = 0;
				} else if(backClicks ==0){
					finish();
				}
			} else if (v.getId() == R.id.check||v.getId() == R.id.checkButton) {//隐私或显示复选框
				// The tag is cast to String and compared with equals, so a null tag throws; values
				// other than "1" and "0" do nothing.
				tag=(String) btn_check.getTag();
	            if (tag.equals("1")) {
	            	MobclickAgent.onEvent(RegisterSetPwdActivity.this, "RPVC_Hide_Password");// 隐藏密码
					btn_check.setTag("0");
					btn_check.setImageResource(R.drawable.zc_12);
					// TYPE_CLASS_TEXT combined with the password variation masks the characters;
					// both fields are masked because the confirmation field becomes visible again.
					et_pwd.setInputType(InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_PASSWORD);//隐藏密码显示
                    et_pwdAgain.setInputType(InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_PASSWORD);//隐藏密码显示
					
					Editable etable=et_pwd.getText();
				    // Places the cursor after the last character, so further typing appends after
				    // the input type changes.
				    Selection.setSelection(etable, etable.length());//光标移到文字末尾
				    lay_passwordAgain.setVisibility(View.VISIBLE);
				}else if (tag.equals("0")) {
					MobclickAgent.onEvent(RegisterSetPwdActivity.this, "RPVC_Show_Password");// 显示密码
					btn_check.setTag("1");
					btn_check.setImageResource(R.drawable.zc_06);
					// Only the first field is switched to visible, because the confirmation field
					// is hidden in this mode.
					et_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//显示密码为文本
					Editable etable=et_pwd.getText();
				    Selection.setSelection(etable, etable.length());
					lay_passwordAgain.setVisibility(View.GONE);
				}
	        }else if (v.getId() == R.id.btn_nextStep) {
	        	MobclickAgent.onEvent(RegisterSetPwdActivity.this, "RPVC_Next");// 下一步
				// 点击下一步，先验证填写的密码是否合法
				tag=(String) btn_check.getTag();
				// Tag "1" (visible, single field) validates the trimmed password once; otherwise
				// both untrimmed fields are checked and then compared.
				if (tag.equals("1")) {
					if (isFromRegerster) {// 注册跳转过来
						str_password = et_pwd.getText().toString().trim();
						String str_result = CommonUtils
								.checkTradePassword(str_password);
						// checkTradePassword returns an empty string for a valid password and a
						// message otherwise, which is shown instead of submitting.
						if (str_result.length() > 0) {
							CommonUtils.showToast(RegisterSetPwdActivity.this, str_result);
							return;
						}
						progressBar.setVisibility(View.VISIBLE);// 显示加载框
						params.put("identity_type", getIntent()
								.getStringExtra("identity_type"));
						params.put("identity_num", getIntent()
								.getStringExtra("identity_num"));
						params.put("bank_no", BankCardDao
								.getBankCardNo(getApplicationContext()));
						params.put("acc_no", BankCardDao
								.getBankCardNum(getApplicationContext()));
						params.put("user_name",
								getIntent().getStringExtra("user_name"));
						params.put("mobile_no",
								getIntent().getStringExtra("mobile_no"));
						// Login and trade password get the same value, matching the hint that the
						// first login password equals the trade password.
						params.put("logon_pass", str_password);
						params.put("trade_pass", str_password);
						params.put("token", getIntent().getStringExtra("token"));
						HttpRequester.requestPostByHttp("1.2/acco_register.do",
								params, RegisterSetPwdActivity.this,
								R.id.require_accoRegister,
								getApplicationContext());
					}else{
						progressBar.setVisibility(View.VISIBLE);// 显示加载框
						// A fresh map keeps keys from an earlier register attempt out of the
						// add-bank request.
						params = new HashMap<String, String>();
						AccountUserInfo info = SqliteAccountDao.getAccount(getApplicationContext());
						params.put("session_id", info.getSessionid());
						params.put("mobile_no",getIntent().getStringExtra("mobile_no"));
						params.put("bank_no",getIntent().getStringExtra("bank_no"));
						params.put("acc_num",getIntent().getStringExtra("acc_no"));
						params.put("trade_pass",et_pwd.getText().toString().trim());
						params.put("token", getIntent().getStringExtra("token"));
						HttpRequester.requestPostByHttp("1.2/acco_add_bank.do", params, RegisterSetPwdActivity.this, R.id.require_accoAddBank, getApplicationContext());
					}
				}else{
					String str_result_pwd = CommonUtils.checkTradePassword(et_pwd.getText().toString());
					String str_result_pwdAgain = CommonUtils.checkTradePassword(et_pwdAgain.getText().toString());
					// If both fields fail, the first field's message is the one shown.
					if (str_result_pwd.length()>0||str_result_pwdAgain.length()>0) {
						CommonUtils.showToast(RegisterSetPwdActivity.this,
								str_result_pwd.length() > 0 ? str_result_pwd : str_result_pwdAgain);
					}else {
						// Compared exactly, without trimming; for example "abc123" against "abc123
						// " counts as a mismatch.
						if (!et_pwd.getText().toString().equals(et_pwdAgain.getText().toString())) {
							Toast.makeText(getApplicationContext(), "两次输入密码不一致", Toast.LENGTH_SHORT).show();
						}else {
							if (isFromRegerster) {// 注册跳转过来
								progressBar.setVisibility(View.VISIBLE);// 显示加载框
								HttpRequester.requestPostByHttp("1.2/acco_register.do",
										params, RegisterSetPwdActivity.this,
										R.id.require_accoRegister,
										getApplicationContext());
							}else {
								progressBar.setVisibility(View.VISIBLE);// 显示加载框
								params = new HashMap<String, String>();
								AccountUserInfo info = SqliteAccountDao.getAccount(getApplicationContext());
								params.put("session_id", info.getSessionid());
								params.put("mobile_no", getIntent().getStringExtra("mobile_no"));
								params.put("bank_no", getIntent().getStringExtra("bank_no"));
								params.put("acc_num", getIntent().getStringExtra("acc_no"));
								params.put("trade_pass", et_pwd.getText().toString().trim());
								params.put("token",getIntent().getStringExtra("token"));
								HttpRequester.requestPostByHttp("1.2/acco_add_bank.do", params, RegisterSetPwdActivity.this, R.id.require_accoAddBank, getApplicationContext());
							}
						}	
					}
				}

			}
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause under the same page name, so analytics measure the time
		// the screen is in the foreground.
		MobclickAgent.onPageStart("RegisterPasswordVC");
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("RegisterPasswordVC");
	}
	
}
