/*
 * Signs a user in with a document type, a document number and a password, then routes to the
 * gesture screen, the main screen or back to the caller, depending on the reply. All clicks go
 * through one ButtonClickListener. InputTextWatcher enables the login button only while both
 * fields pass their checks. Server replies for the login request and for the wallet channel
 * request that follows a successful login both arrive in dataCallBack, told apart by request id.
 * The document code in selectedIdentifyNo decides how the click handler and the text watcher
 * validate the number. While the login request is pending, the progress bar shows and the other
 * controls stay disabled until the reply comes back.
 */
package com.ixrino.gfwallet.account.login;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrino.gfwallet.MainActivity;
import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.SysApplication;
import com.ixrino.gfwallet.account.register.GestureActivity;
import com.ixrino.gfwallet.account.register.RegisterActivity;
import com.ixrino.gfwallet.model.AccountUserInfo;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.DictCache;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.ixrino.gfwallet.utils.netutils.DataCallback;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.netutils.HttpUtils;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.ixrino.gfwallet.utils.otherutils.KeyBoard;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;
import com.ixrino.gfwallet.utils.otherutils.ScreenCaptureUtils;
import com.ixrino.gfwallet.views.PopListView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * Implements DataCallback so that HttpRequester hands each reply to dataCallBack with the request
 * id passed at send time.
 */
public class LoginActivity extends Activity implements DataCallback {

	private static final String TAG = "LoginActivity";
	private Button btn_back, btn_login, btn_forgetPwd,
			btn_expend, btn_register;
	/**
	 * Holds the login form fields, then is replaced by a new map on success, so the wallet channel
	 * request carries only its own two keys.
	 */
	private HashMap<String, String> params = new HashMap<String, String>();
	private Activity activity;
	private RelativeLayout lay_identify;
	EditText et_identifyNum;
	private EditText et_password;
	/**
	 * Validity of the number field and of the password field; both start false, so login stays
	 * disabled until each field has been edited into a valid state.
	 */
	private boolean zhanghaoEnable, mimaEnable;
	TextView tv_identify;
	private String[] identifyType = new String[]{"身份证","中国护照","军官证","士兵证","港澳居民往来通行证",
			"户口本","外国护照","文职证","警官证","基金账号","昵称","台胞证","其它"};
	String selectedIdentifyType = identifyType[0];
	/**
	 * Document code sent as identity_type; with "0" the number must pass
	 * CommonUtils.verifyInputByType(1, ...), and any other code only needs non-empty input.
	 */
	String selectedIdentifyNo = "0";
	private HashMap<String, Object> hMap = new HashMap<String, Object>();
	/**
	 * Read from the launching intent; when true, going back opens MainActivity with result 2, and
	 * a successful login also sets result 2 before the final result is chosen.
	 */
	private boolean Intent_haveRegisterToLogin = false;
	// 证件弹出列表的滚动位置与选中项
	int firstVisibleItem = 0;
	int selectBankItem = 0;

	/**
	 * Taken from the "loginFromGesture" extra and passed on to DataParser.parseLogin.
	 */
	private boolean isFormGesture;

	private ImageButton btn_check;
	private LinearLayout
	lay_check;
	// 进度条
	private ProgressBar progressBar;
	private PopupWindow popupWindow;
	/**
	 * Captured when login is clicked and reused in dataCallBack, so the reply is parsed against
	 * the number that was actually sent.
	 */
	private String identifyNum, password;

	// 自写键盘
	KeyBoard keyBoard;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Applied before the layout is set so the restriction covers this screen from its first
		// frame.
		ScreenCaptureUtils.forbidCaptureScreen(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login);
		SysApplication.getInstance().addActivity(this);
		keyBoard = new KeyBoard();
		et_identifyNum = (EditText) findViewById(R.id.text_identifyNum);
		et_identifyNum.setOnTouchListener(new LoginKeyBoardShowListener(this));
		initView();
	}

	public void initView() {
		activity = this;
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_register = (Button) findViewById(R.id.btn_register);
		btn_login = (Button) findViewById(R.id.btn_login);
		btn_forgetPwd = (Button) findViewById(R.id.btn_forgetPwd);
		btn_expend = (Button) findViewById(R.id.btn_expend);
		lay_identify = (RelativeLayout) findViewById(R.id.lay_identify);// 证件
		btn_expend.setOnClickListener(new ButtonClickListener());
		// Kept disabled until afterTextChanged finds both fields valid.
		btn_login.setEnabled(false);
		tv_identify = (TextView) findViewById(R.id.text_identify);
		btn_check = (ImageButton) findViewById(R.id.checkButton);
		lay_check = (LinearLayout) findViewById(R.id.check);
		et_password = (EditText) findViewById(R.id.text_password);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		// 判断是否是从手势密码流程过来的
		isFormGesture = getIntent().getBooleanExtra("loginFromGesture", false);
		Intent_haveRegisterToLogin = getIntent().getBooleanExtra(
				"Intent_haveRegisterToLogin", false);

		btn_back.setOnClickListener(new ButtonClickListener());
		btn_login.setOnClickListener(new ButtonClickListener());
		btn_forgetPwd.setOnClickListener(new ButtonClickListener());
		lay_identify.setOnClickListener(new ButtonClickListener());
		lay_check.setOnClickListener(new ButtonClickListener());
		btn_register.setOnClickListener(new ButtonClickListener());
		et_password.setOnTouchListener(new LoginKeyBoardHideListener(this));
		// 监听输入框内容的变化
		et_password
				.addTextChangedListener(new InputTextWatcher(et_password));
		et_identifyNum
				.addTextChangedListener(new InputTextWatcher(et_identifyNum));
		// Stored in a field declared further down, next to hideKeyBoard.
		fromBaifaActivityDetail = getIntent().getBooleanExtra("fromBaifaActivityDetail", false);
	}

	/**
	 * 点击事件，将代码段放进此类中
	 * 
	 */
	public class ButtonClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// 返回按钮
			if (v.getId() == R.id.btn_back) {
				// Only the register-to-login flow sends the user on to MainActivity; otherwise
				// back just closes this screen.
				if (Intent_haveRegisterToLogin) {
					setResult(2);
					Intent mainIntent = new Intent(LoginActivity.this,
							MainActivity.class);
					startActivity(mainIntent);
				}
				finish();
			} else if (v.getId() == R.id.lay_identify
					|| v.getId() == R.id.btn_expend) {
				hideKeyBoard();
				showIdentifyPopWindow(v);
			}
			// 点击“记住账户”，修改勾按钮的状态
			else if (v.getId() == R.id.check || v.getId() == R.id.checkButton) {
				MobclickAgent.onEvent(LoginActivity.this,
						"LVC_Remember_Account");
				// 切换勾选状态及其图片
				if (((String) btn_check.getTag()).equals("1")) {
					btn_check.setTag("0");
					btn_check.setImageResource(R.drawable.zc_12);
				} else {
					btn_check.setTag("1");
					btn_check.setImageResource(R.drawable.zc_06);
				}
			} else if (v.getId() == R.id.btn_login) {
				// 点击登录后统计事件
				MobclickAgent.onEvent(LoginActivity.this, "LVC_Login");
				// 调用登录接口之前先隐藏软件盘
				CommonUtils.clooseSoftKeyBord(LoginActivity.this, et_password);
				String identifyNumMsg = "";
				boolean hasTrueIdentifyNum = true;
				identifyNum = et_identifyNum.getText().toString().trim();
				// Example: with code "0", input that verifyInputByType rejects yields a non-empty
				// message that is shown as a toast; with code "21", any non-empty text such as
				// "abc" passes.
				if (selectedIdentifyNo.equals("0")) {
					identifyNumMsg = CommonUtils.verifyInputByType(1,
							identifyNum);
					if (identifyNumMsg.length() > 0) {
						hasTrueIdentifyNum = false;
					}
				} else {
					if (identifyNum.length() <= 0) {
						identifyNumMsg = "请输入证件号码";
						hasTrueIdentifyNum = false;
					}
				}

				if (!hasTrueIdentifyNum) {
					Toast.makeText(getApplicationContext(), identifyNumMsg,
							Toast.LENGTH_SHORT).show();
				} else {
					password = et_password.getText().toString().trim();
					// Trimmed here, so a password of only spaces counts as empty even though the
					// watcher may have enabled the button.
					if (password.length() <= 0) {
						Toast.makeText(getApplicationContext(), "请输入密码！",
								Toast.LENGTH_SHORT).show();
					} else {
						// 正在登录的时候，禁止一切操作
						progressBar.setVisibility(View.VISIBLE);
						params.put("identity_num", identifyNum);
						params.put("identity_type", selectedIdentifyNo + "");
						params.put("password", password);
						// 用户登录
						HttpRequester.requestPostByHttp("1.2/new_acco_login.do",
								params, LoginActivity.this,
								R.id.require_new_acco_login,
								getApplicationContext());
						// The login button is disabled separately because setEnables does not
						// touch it; both are re-enabled when the login reply arrives.
						setEnables(false);
						btn_login.setEnabled(false);
					}
				}
			} else if (v.getId() == R.id.btn_forgetPwd) {
				MobclickAgent.onEvent(LoginActivity.this,
						"LVC_Forget_Password");
				Intent intent = new Intent(LoginActivity.this,
						ForgetPasswordActivity.class);
				startActivity(intent);
			}
			// 点击返回隐藏popWindow
			else if (v.getId() == R.id.knowView) {
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
			} else if (v.getId() == R.id.btn_register) {
				Intent intent = new Intent(LoginActivity.this,
						RegisterActivity.class);
				startActivityForResult(intent, 2);
			}
		}
	}

	/** 为按钮设置是否可以操作 */
	public void setEnables(boolean isEnabled) {
		btn_register.setEnabled(isEnabled);
		btn_back.setEnabled(isEnabled);
		btn_forgetPwd.setEnabled(isEnabled);
		btn_check.setEnabled(isEnabled);
		lay_check.setEnabled(isEnabled);
	}

	@Override
	@SuppressWarnings("static-access")
	public void dataCallBack(Object data, int handleType, int code) {
		try {
			// Hidden for every reply, including the wallet channel one.
			if (progressBar != null) {
				progressBar.setVisibility(View.GONE);// 取消自浮菊花
			}
			if (handleType == R.id.require_new_acco_login) {
				// Re-enabled whatever the outcome, so the user can retry after a failure.
				btn_login.setEnabled(true);
				// 设置可用
				setEnables(true);
				hMap = DataParser.parseLogin(data, code, getApplicationContext(),
						(String) btn_check.getTag(), isFormGesture,identifyNum,selectedIdentifyNo);
				// Any exception from here on, including a missing state code, is caught at the end
				// of this method and only printed.
				int stateCode = (Integer) hMap.get(ResponseKeys.stateCode);
				// 验签未通过，程序退出
				if (stateCode == HttpUtils.aSignFail) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							LoginActivity.this);
					builder.setTitle("验签失败，程序将退出").setNegativeButton("确定",
							new ExitAppOnClickListener(LoginActivity.this))
							.create().show();
				} else if (stateCode == 1) {
					// 登录成功
					String last_login_info = (String) hMap
							.get("last_login_info");
					String flag_redeemf_state = (String) hMap
							.get("flag_redeemf_state");
					// The last login info is saved only when it is non-blank, while the redeem
					// flag is saved as returned.
					if (last_login_info != null
							&& !last_login_info.trim().equals("")) {
						PreferenceCacheUtil.saveLastLoginInfo(last_login_info,
								getApplicationContext());
					}
					PreferenceCacheUtil.saveFlagRedeemfState(
							flag_redeemf_state, getApplicationContext());
					// Later calls overwrite this: both branches below set 6 or FROM_BAIFA_DETAIL
					// before finishing, and the last call before finish() is the result the caller
					// receives.
					setResult(3);

					// 登录成功后获取钱包的渠道
					params = new HashMap<String, String>();
					params.put("session_id",
							((AccountUserInfo) hMap.get(ResponseKeys.data))
									.getSessionid());
					params.put("busin_code",
							DictCache.getCodeForWalletChannel(this));

					// Fired without waiting; its reply comes back through dataCallBack under
					// require_walletChannel.
					HttpRequester.requestPostByHttp("1.4/nwallet_channel.do",
							params, LoginActivity.this,
							R.id.require_walletChannel, getApplicationContext());

					if (Intent_haveRegisterToLogin) {
						setResult(2);
					}
					AccountUserInfo accountInfo = SqliteAccountDao
							.getAccount(this);
					// A stored value of 1 forces the gesture screen; it is reset to 0 and saved
					// first, so one set flag forces the step only once.
					int ifWrongGesture = accountInfo.getIfWrongGesture();
					boolean isFormGestureVerificatioin = false;
					if (ifWrongGesture == 1) {
						accountInfo.setIfWrongGesture(0);
						SqliteAccountDao.saveAccount(accountInfo, this, true);
						isFormGestureVerificatioin = true;
					} else {
						isFormGestureVerificatioin = false;
					}
					// Example: on a first login, or when the flag was 1, the user is sent to
					// GestureActivity; otherwise they go to MainActivity or back to the caller.
					if (PreferenceCacheUtil.isFirstLogin(this)
							|| isFormGestureVerificatioin) {
						Intent loginIntent = new Intent(LoginActivity.this,
								GestureActivity.class);
						loginIntent.putExtra(
								ResponseKeys.isFromLoginToGesture, true);
						loginIntent.putExtra(ResponseKeys.isFirstLoginJump,
								true);
						//页面登录成功后，如果是百发详情页调用了登录，那么需要携带过去
						loginIntent.putExtra("fromBaifaActivityDetail", fromBaifaActivityDetail);
						// Forwards the caller's page index, or -1 when the extra is absent.
						loginIntent.putExtra("currentViewPagerIndex", getIntent().getIntExtra("currentViewPagerIndex", -1));
						startActivity(loginIntent);
						if(fromBaifaActivityDetail){
							setResult(ResponseKeys.FROM_BAIFA_DETAIL);
						}else{
							setResult(6);
						}
						finish();
					} else {
						//如果是百发详情页调用了登录，返回结果后关闭当前页
						if(fromBaifaActivityDetail){//如果是百发详情页跳转的登录
							setResult(ResponseKeys.FROM_BAIFA_DETAIL);
							finish();
							}else{
								Intent mainIntent = new Intent(LoginActivity.this,
										MainActivity.class);
								//业务参数
								mainIntent.putExtra("currentViewPagerIndex", getIntent().getIntExtra("currentViewPagerIndex", -1));
								startActivity(mainIntent);
								setResult(6);
								finish();
								}
					}
				} else {
					// 登录失败
					CommonUtils.showToast(getApplicationContext(),
							(String) hMap.get(ResponseKeys.stateDes));
				}
			}
			// A separate check rather than else-if, because one method serves both request ids;
			// the parsed channel data replaces hMap.
			if (handleType == R.id.require_walletChannel) {
				hMap = DataParser.parseWalletChannel(data, code, getApplicationContext(),identifyNum);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示popupwindow
	 * 
	 */
	public void showIdentifyPopWindow(View v) {

		LayoutInflater layoutInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View popupWindow_view = layoutInflater.inflate(
				R.layout.pop_withdrawbanklist, null);
		popupWindow_view.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.tm1));
		TextView popTitle = (TextView)popupWindow_view.findViewById(R.id.popTitle);
		popTitle.setText("选择证件");
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.popup_up);
		RelativeLayout layout = (RelativeLayout) popupWindow_view
				.findViewById(R.id.latbutton);
		layout.setAnimation(animation);
		final PopupWindow popupWindow = new PopupWindow(popupWindow_view,
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

		// 点击空白处，弹出窗口消失
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// Both arrays have 15 entries with blank first and last items, so position i in one lines
		// up with position i in the other; for example, "基金账号" at index 3 pairs with "20".
		String[] identifyTypeNo = new String[] {"", "0", "21","20", "1", "2","3","4","5","6","8","9","A","7", "" };
		String[] identifyTypeName = new String[] {"","身份证","昵称","基金账号", "中国护照", "军官证","士兵证", "港澳居民往来通行证",
				 "户口本","外国护照", "文职证", "警官证","台胞证",  "其它","" };
		ArrayAdapter<String> aa = new ArrayAdapter<String>(
				activity.getApplicationContext(),
				R.layout.pop_identify_item, identifyTypeName);
		final PopListView bankListView = (PopListView) popupWindow_view
				.findViewById(R.id.bankList);
		bankListView.setAdapter(aa);
		popupWindow.update();
		// 取消
		View cancelBtn = popupWindow_view.findViewById(R.id.cancleBtn);
		cancelBtn.setOnClickListener(new PopupDismissListener(this, popupWindow));
		// The confirm view gets the names, the codes and the popup instance built here.
		popupWindow_view.findViewById(R.id.vSure).setOnClickListener(
				new IdentifyTypeSelectListener(this, popupWindow, identifyTypeName, identifyTypeNo));
		
		
		popupWindow_view.findViewById(R.id.vCancle).setOnClickListener(
				new PopupDismissListener2(this,popupWindow));
		// **********************为弹出框中的listview添加滚动监听***********************
		bankListView.setOnScrollListener(new PopListScrollListener(this,bankListView));
		if (popupWindow != null && !popupWindow.isShowing()) {
			popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		}
	}

	@Override
	protected void onResume() {

		super.onResume();
		MobclickAgent.onPageStart("LoginVC");
		MobclickAgent.onResume(this);
		// 停止服务
		Intent userCenterTimeService = new Intent();
		userCenterTimeService.setAction("com.ixrino.service").setPackage(getPackageName());
		stopService(userCenterTimeService);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("LoginVC");
		MobclickAgent.onPause(this);
	}

	/**
	 * 监听输入框内容的变化
	 * 
	 */
	class InputTextWatcher implements TextWatcher {
		private EditText editText;

		public InputTextWatcher(EditText editText) {
			this.editText = editText;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			String str = s.toString();
			// The number check follows the document code current at the time of typing; changing
			// the type does not re-check existing text until the next edit.
			if (editText == et_identifyNum) {
				if (selectedIdentifyNo.equals("0")) {
					zhanghaoEnable = CommonUtils.verifyInputByType(1, str).length() <= 0;
				} else {
					zhanghaoEnable = str.length() > 0;
				}
			}
			if (editText == et_password)
				mimaEnable = s.length() >= 6;
				// Outside the if above, so it runs after every edit of either field, combining the
				// two latest flags.
				btn_login.setEnabled(zhanghaoEnable && mimaEnable);
		}
	}

	/** 触屏事件监听 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 调用公共部分的关闭输入法的方法
		return hideKeyBoard();
	}

	/**
	 * 隐藏软键盘
	 * 
	 * @return
	 */
	public boolean hideKeyBoard() {
		boolean flag = true;
		try {
			// 关闭自定义数字键盘
			keyBoard.hideKeyBoard();
			// Returns whether the system keyboard was actually hidden, and onTouchEvent reports
			// that value as whether the touch was handled.
			flag = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(getCurrentFocus()
							.getWindowToken(),
							0);
		} catch (Exception e) {
			e.printStackTrace();
			flag = true;
		}
		return flag;
	}
	
	//将百发的标志传过来用于区分跳转
	private boolean fromBaifaActivityDetail = false;

	/**
	 * Activity销毁的时候需要在此方法中手动将对象设置为null，这样便会及时的回收
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Swaps in an empty layout so the views of this screen are no longer attached before their
		// references are cleared.
		setContentView(R.layout.view_null);
		btn_back = null;
		btn_login = null;
		btn_forgetPwd = null;

		btn_expend = null;
		btn_register = null;

		params = null;
		activity = null;
		lay_identify = null;
		et_identifyNum = null;
		et_password = null;
		tv_identify = null;
		btn_check = null;
		lay_check = null;
		hMap = null;
		progressBar = null;
		popupWindow = null;
		keyBoard = null;
	}

}
