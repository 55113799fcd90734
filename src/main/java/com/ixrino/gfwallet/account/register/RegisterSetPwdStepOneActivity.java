/*
 * Runs the first step of setting a trade password during account opening. On the next-step click,
 * a check toggle decides the route. Tag "1" registers at once and sends the typed password as both
 * login and trade password. Otherwise the password goes to RegisterSetPwdStepTwoActivity together
 * with the identity, user name, mobile, token and bank card values. Server replies all arrive in
 * dataCallBack, and each request's R.id tag tells them apart: a successful registration triggers a
 * login, and a successful login opens GestureActivity and sends a channel request. Result codes 2
 * and 9 from child screens or failures are passed back to the caller before this screen finishes.
 */
package com.ixrino.gfwallet.account.register;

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
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
 * Implementing DataCallback lets HttpRequester hand every response back to dataCallBack, which
 * picks the branch from the tag passed with each request.
 */
public class RegisterSetPwdStepOneActivity extends BaseActivity implements DataCallback {
	private LinearLayout checklay;
	private EditText etPassword;
	private Button btn_nextStep;
	private ProgressBar progressBar;
	private ImageButton checkBtn;
	/**
	 * Mirrors the current tag of checkBtn; the next-step branch reads it to choose between
	 * registering now and moving to step two.
	 */
	private String checkTag;
	private View popView;
	private TextView titleView, contentView, knowView;
	private PopupWindow popupWindow;
	/**
	 * Set only by the next-step click; the login request and the GestureActivity launch later
	 * reuse it, so callbacks depend on that click having run first.
	 */
	private String tradepassword;

	/**
	 * Request body shared by all three requests; the callbacks replace it with a fresh map before
	 * the login and channel calls so registration keys are not sent again.
	 */
	private HashMap<String, String> params = new HashMap<String, String>();
	/**
	 * Holds only the most recently parsed response; each callback branch overwrites it.
	 */
	private HashMap<String, Object> hMap = new HashMap<String, Object>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.registersetpsw_stepone);
		SysApplication.getInstance().addActivity(this);
		initView();
		CommonUtils.showSystemKeyBoard(this);
		childActivity = "BackToMainWithNoLogin";
	}

	/**
	 * 初始化页面
	 */
	public void initView() {
		checklay = (LinearLayout) findViewById(R.id.checklay);
		etPassword = (EditText) findViewById(R.id.text_pwd);
		checkBtn = (ImageButton) findViewById(R.id.checkBtn);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		btn_nextStep = (Button) findViewById(R.id.btn_nextStep);
		// Stays disabled until PasswordLengthWatcher sees at least 6 characters.
		btn_nextStep.setEnabled(false);
		checklay.setOnClickListener(new RegisterStepOneClickListener());
		checkBtn.setOnClickListener(new RegisterStepOneClickListener());
		findViewById(R.id.btn_back).setOnClickListener(new RegisterStepOneClickListener());
		btn_nextStep.setOnClickListener(new RegisterStepOneClickListener());
		// Seeds checkTag from the tag given in the layout, so the next-step branch has a value
		// even if the toggle is never tapped.
		checkTag = (String) checkBtn.getTag();

		etPassword.addTextChangedListener(new PasswordLengthWatcher());
	}

	class RegisterStepOneClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.btn_back) {
				CommonUtils.hideSystemKeyBoard(RegisterSetPwdStepOneActivity.this);
				finish();
			} else if (v.getId() == R.id.checklay || v.getId() == R.id.checkBtn) {
				// Flips the tag between "1" and "0" and swaps the image to match; any other tag
				// value is left unchanged, and re-reading afterwards keeps checkTag equal to the
				// new tag.
				checkTag = (String) checkBtn.getTag();
				if (checkTag.equals("1")) {
					checkBtn.setTag("0");
					checkBtn.setImageResource(R.drawable.zc_12);
				} else if (checkTag.equals("0")) {
					checkBtn.setTag("1");
					checkBtn.setImageResource(R.drawable.zc_06);
				}
				checkTag = (String) checkBtn.getTag();

			}
			if (v.getId() == R.id.btn_nextStep) {
				CommonUtils.hideSystemKeyBoard(RegisterSetPwdStepOneActivity.this);
				// Trimming means input made only of spaces counts as empty and shows the prompt
				// toast.
				tradepassword = etPassword.getText().toString().trim();

				if (tradepassword.length() == 0) {
					CommonUtils.showToast(RegisterSetPwdStepOneActivity.this,
							"\u8bf7\u8f93\u5165\u4ea4\u6613\u5bc6\u7801");
				} else {
					// An empty string means the password passed; any other text is the message
					// shown to the user.
					String checkPassword = CommonUtils.checkTradePassword(tradepassword);

					if (checkPassword.length() > 0) {
						CommonUtils.showToast(RegisterSetPwdStepOneActivity.this, checkPassword);
						return;
					}
					if (checkTag.equals("1")) { // 若与登录密码一致，则调用新开户接口，传入交易密码=登录密码
						// Showing progress and disabling the button blocks repeat submissions
						// until dataCallBack decides whether to re-enable it.
						progressBar.setVisibility(View.VISIBLE);
						btn_nextStep.setEnabled(false);
						// 调用新开户接口
						params.put("identity_type",
								getIntent().getStringExtra("identity_type"));
						params.put("identity_num",
								getIntent().getStringExtra("identity_num"));
						// Bank code and card number are read from BankCardDao, not from the
						// launching intent.
						params.put("bank_no", BankCardDao.getBankCardNo(getApplicationContext()));
						params.put("acc_no", BankCardDao.getBankCardNum(getApplicationContext()));
						params.put("user_name", getIntent().getStringExtra("user_name"));// 户名
						params.put("mobile_no", getIntent().getStringExtra("mobile_no"));// 手机号码
						// The same value goes into logon_pass and trade_pass.
						params.put("logon_pass", tradepassword);
						// 设置交易密码
						params.put("trade_pass", tradepassword);
						params.put("token", getIntent().getStringExtra("token"));
						HttpRequester.requestPostByHttp("1.2/acco_register.do", params,
								RegisterSetPwdStepOneActivity.this, R.id.require_accoRegister,
								getApplicationContext());
					} else {
						// Step two gets the password plus the same identity, bank and token
						// values; request code 2 ties its outcome to onActivityResult.
						Intent intent = new Intent(RegisterSetPwdStepOneActivity.this,
								RegisterSetPwdStepTwoActivity.class);
						intent.putExtra(ResponseKeys.tradePassword, tradepassword);
						intent.putExtra("bank_no", BankCardDao.getBankCardNo(getApplicationContext()));
						intent.putExtra("acc_no", BankCardDao.getBankCardNum(getApplicationContext()));
						intent.putExtra("user_name", getIntent().getStringExtra("user_name"));// 户名
						intent.putExtra("identity_type",
								getIntent().getStringExtra("identity_type"));
						// 证件类型
						intent.putExtra("identity_num",
								getIntent().getStringExtra("identity_num"));// 证件号码
						intent.putExtra("mobile_no", getIntent().getStringExtra("mobile_no"));
						intent.putExtra("token", getIntent().getStringExtra("token"));
						RegisterSetPwdStepOneActivity.this.startActivityForResult(intent, 2);
					}
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode is not checked: a result of 2 or 9 from any child is passed upward and
		// closes this screen, while any other result, such as backing out of step two, keeps it
		// open.
		if (resultCode == 2) {
			setResult(2);
			finish();
		}
		if (resultCode == 9) {
			setResult(9);
			finish();
		}
	}

	@Override
	public void dataCallBack(Object result, int totag, int resultState) {
		// Hidden on every callback, whichever request answered.
		progressBar.setVisibility(View.GONE);
		if (totag == R.id.require_accoRegister) {// 新开户接口返回

			hMap = DataParser.parseAccoRegister(result, resultState, RegisterSetPwdStepOneActivity.this);
			int stateCode = (Integer) hMap.get(ResponseKeys.stateCode);
			String stateDes = (String) hMap.get(ResponseKeys.stateDes);
			if (stateCode != 0) {
				// Re-enables the button on failure using the same 6-character rule as the watcher;
				// on success it stays disabled while login runs.
				btn_nextStep.setEnabled(etPassword.getText().length() >= 6);
			}

			// Registration treats 0 as success, while the login reply below treats 1 as success.
			if (stateCode == 0) {
				// 调用新登录接口
				params = new HashMap<String, String>();
				params.put("identity_num", getIntent().getStringExtra("identity_num"));
				params.put("identity_type", getIntent().getStringExtra("identity_type"));
				params.put("password", tradepassword);
				HttpRequester.requestPostByHttp("1.2/new_acco_login.do", params,
						RegisterSetPwdStepOneActivity.this, R.id.require_new_acco_login, getApplicationContext());

			} else if (stateCode == 3) {
				// The popup and its texts are built once; later code-3 replies only show the
				// existing window again.
				if (popupWindow == null) {
					popupWindow = getPopWindow();

					titleView = (TextView) popView.findViewById(R.id.title);
					contentView = (TextView) popView.findViewById(R.id.content);
					knowView = (TextView) popView.findViewById(R.id.knowView);

					titleView.setText("\u5df2\u5f00\u6237");
					contentView.setText("\u7528\u6237\u5df2\u5f00\u6237");
					knowView.setText("\u53bb\u767b\u5f55");

					knowView.setOnClickListener(new ToLoginClickListener(RegisterSetPwdStepOneActivity.this));
					popupWindow.showAtLocation((View) findViewById(R.id.btn_nextStep), Gravity.CENTER, 0, 0);
				} else {
					popupWindow.showAtLocation((View) findViewById(R.id.btn_nextStep), Gravity.CENTER, 0, 0);
				}
			} else if (stateCode == 7 || stateCode == 8) {
				// Codes 7 and 8 only show the message and keep the user here to retry.
				CommonUtils.showToast(this, stateDes);
			} else {
				// Any other non-zero code shows the message, returns 9 to the caller and closes
				// this screen.
				CommonUtils.showToast(this, stateDes);
				setResult(9);
				finish();
			}
		}
		if (totag == R.id.require_new_acco_login) {// 新登录接口返回
			hMap = DataParser.parseLogin(result, resultState, RegisterSetPwdStepOneActivity.this, "1", false,
					getIntent().getStringExtra("identity_num"),
					getIntent().getStringExtra("identity_type"));

			int stateCode = (Integer) hMap.get(ResponseKeys.stateCode);
			// Re-enabled whatever the login outcome.
			btn_nextStep.setEnabled(etPassword.getText().length() >= 6);

			if (stateCode == 1) {
				Intent intent = new Intent(RegisterSetPwdStepOneActivity.this, GestureActivity.class);

				intent.putExtra("identity_num", getIntent().getStringExtra("identity_num"));
				intent.putExtra("identity_type",
						getIntent().getStringExtra("identity_type"));
				intent.putExtra("password", tradepassword);
				intent.putExtra("fromRegisterToSetLog", true);
				// The gesture screen opens before the channel request is sent; that reply still
				// comes back to this activity's dataCallBack.
				startActivityForResult(intent, 2);

				// 调渠道：将终端渠道编号传给服务器.查询渠道信息
				// 调用请求渠道信息接口
				params = new HashMap<String, String>();
				// The session id comes from the AccountUserInfo that parseLogin stored under the
				// data key.
				AccountUserInfo userInfo = (AccountUserInfo) hMap.get(ResponseKeys.data);
				params.put("session_id", userInfo.getSessionid());
				params.put("busin_code", DictCache.getCodeForWalletChannel(this));
				HttpRequester.requestPostByHttp("1.4/nwallet_channel.do", params,
						RegisterSetPwdStepOneActivity.this, R.id.require_walletChannel,
						getApplicationContext());
			} else {
				// Any login code other than 1 returns 2 and finishes.
				setResult(2);
				finish();
			}
		}
		if (totag == R.id.require_walletChannel) {// 终端渠道编号接口返回
			hMap = DataParser.parseWalletChannel(result, resultState, getApplicationContext(),
					getIntent().getStringExtra("identity_num"));
			// Only a state other than 1 produces feedback; success needs no further action here.
			if ((Integer) hMap.get(ResponseKeys.stateCode) != 1) {
				Toast.makeText(getApplicationContext(), "请求渠道接口，处于登出状态，未处理", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	/**
	 * Builds a full-screen popup and stores the inflated view in popView, which dataCallBack then
	 * searches for the title, content and button views, so popView is valid only after this call.
	 */
	public PopupWindow getPopWindow() {

		getApplicationContext();
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		popView = layoutInflater.inflate(R.layout.pop_dialog_konw, null);
		popupWindow = new PopupWindow(popView, RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		// 重新定义了一个 ColorDrawable 透明背景,使外部点击事件起作用
		ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
		popupWindow.setBackgroundDrawable(cd);
		// 点击外部消失
		popupWindow.setOutsideTouchable(true);
		// 自定义View获取焦点
		popupWindow.setFocusable(true);

		return popupWindow;
	}

	/**
	 * 监测交易密码的长度是否>=6
	 * 
	 */
	class PasswordLengthWatcher implements TextWatcher {
		@Override
		public void afterTextChanged(Editable s) {
			// Counts untrimmed characters, so "   1234" (7 characters) enables the button, yet the
			// click trims it to "1234" and leaves the length check to checkTradePassword.
			int contentLen = s.toString().length();
			btn_nextStep.setEnabled(contentLen >= 6);

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

	}

	/**
	 * 点击屏幕任意地方隐藏键盘
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Activity touch handling runs only for touches no child view consumes, so the keyboard
		// hides on taps outside interactive views.
		CommonUtils.hideSystemKeyBoard(this);
		return super.onTouchEvent(event);
	}

}
