/*
 * Drives a sign-in screen where the user picks an ID document type, enters the ID number and
 * password, and posts them to a login endpoint. LoginButtonClickListener validates input and
 * starts the request, and LoginInputWatcher enables the login button only while both fields look
 * valid. Responses come back through dataCallBack, keyed by request id. A successful login saves
 * cached preferences and fires a wallet-channel request. It then opens either the gesture screen
 * or the main screen, chosen from the boolean extras read in onCreate, and finishes with a result
 * code.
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

public class LoginForSetUpActivity extends Activity implements DataCallback{
	private static final String TAG = "LoginForSetUpActivity";
	private Activity activity;
	/**
	 * ID number read from the input at login time; it is also handed to the login, wallet-channel
	 * and personal-info parsers.
	 */
	private String identifyNum;//证件号码
	private String password;
	/**
	 * Reused request body; the login click overwrites the same three keys on each attempt, and a
	 * successful login replaces it with a fresh map for the wallet-channel call.
	 */
	private HashMap<String, String> params = new HashMap<String, String>();
	private Button btn_back, btn_register, btn_login, btn_forgetPwd,btn_expend;
	private RelativeLayout  lay_identify;
	private ImageButton btn_check;
	private LinearLayout lay_check;
	private ProgressBar progressBar;
	EditText et_identifyNum;
	EditText et_password;
	TextView tv_identify;
	/**
	 * Document codes, index-aligned with identifyType below, so position 10 pairs code "21" with
	 * the nickname label.
	 */
	private String [] identifyNo = new String [] {"0","1","2","3","4","5","6","8","9","20","21","A","7"}; //证件代码 逐项增加
	private String [] identifyType = new String []{"身份证","中国护照","军官证","士兵证","港澳台居民往来通行证","户口本","外国护照","文职证","警官证","基金账号","昵称","台胞证","其它"};//证件类型  逐项增加
	/**
	 * Defaults select index 0, the ID-card type with code "0", which is the only type whose number
	 * gets format validation.
	 */
	String selectedIdentifyType = identifyType[0];
	String selectedIdentifyNo = identifyNo[0];
	private PopupWindow popupWindow;
	/**
	 * Holds the map from the most recently parsed response; each callback branch overwrites it.
	 */
	private HashMap<String, Object> hMap = new HashMap<String, Object>();
	private Context ctx;
	/**
	 * The two flags cache whether the password and ID number currently pass their checks, and keep
	 * their last value until their own field changes.
	 */
	private boolean mimaEnable, zhanghaoEnable,isFormGesture;
	Activity act;
	KeyBoard keyBoard;
	/**
	 * Origin flags copied from the launching intent; together they decide where a successful login
	 * navigates and which result code is set.
	 */
	private boolean Intent_fromBillToLogin, Intent_fromSetupToLogin, Intent_fromSetupToLogin2,Intent_fromSplashToRemenberButNoLogin,forgetGestureToSetGestrue,Intent_fromHpToRemenberLogin;
	private boolean Intent_haveRegisterToLogin=false;// 本页面是否是从注册过来的
	private AlertDialog iddialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before the layout is set so the window is protected from screenshots from the
		// start.
		ScreenCaptureUtils.forbidCaptureScreen(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login);
		SysApplication.getInstance().addActivity(this);
		ctx=LoginForSetUpActivity.this;
		act = LoginForSetUpActivity.this;
		keyBoard = new KeyBoard();
		Intent_fromBillToLogin = getIntent().getBooleanExtra("Intent_fromBillToLogin", false);// false是默认值
		Intent_fromSetupToLogin = getIntent().getBooleanExtra("Intent_fromSetupToLogin", false);
		Intent_fromSetupToLogin2 = getIntent().getBooleanExtra("Intent_fromSetupToLogin2", false);
		Intent_fromSplashToRemenberButNoLogin = getIntent().getBooleanExtra("Intent_fromSplashToRemenberButNoLogin", false);
		forgetGestureToSetGestrue = getIntent().getBooleanExtra("forgetGestureToSetGestrue", false);
		Intent_fromHpToRemenberLogin = getIntent().getBooleanExtra("Intent_fromHpToRemenberLogin", false);
		// The ID field is looked up here rather than in initView because its touch listener is
		// attached before initView runs; initView then relies on it already being assigned.
		et_identifyNum = (EditText)findViewById(R.id.text_identifyNum);
		et_identifyNum.setOnTouchListener(new SetUpIdentifyTouchListener(this));
		initView();
	}
	
	public void initView(){
		activity = this;
		btn_back = (Button)findViewById(R.id.btn_back);
		btn_register = (Button)findViewById(R.id.btn_register);
		btn_login = (Button)findViewById(R.id.btn_login);
		btn_forgetPwd = (Button)findViewById(R.id.btn_forgetPwd);
		btn_expend = (Button)findViewById(R.id.btn_expend);
		lay_identify = (RelativeLayout)findViewById(R.id.lay_identify);
		// Starts disabled; only LoginInputWatcher turns it on once both inputs pass their checks.
		btn_login.setEnabled(false);
		tv_identify = (TextView)findViewById(R.id.text_identify);
		btn_check = (ImageButton)findViewById(R.id.checkButton);//radio按钮
		lay_check =(LinearLayout)findViewById(R.id.check);
		et_password = (EditText)findViewById(R.id.text_password);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		isFormGesture = getIntent().getBooleanExtra("loginFromGesture", false);
		Intent_haveRegisterToLogin=getIntent().getBooleanExtra("Intent_haveRegisterToLogin", false);
		btn_back.setOnClickListener(new LoginButtonClickListener());
		btn_login.setOnClickListener(new LoginButtonClickListener());
		btn_forgetPwd.setOnClickListener(new LoginButtonClickListener());
		lay_identify.setOnClickListener(new LoginButtonClickListener());
		lay_check.setOnClickListener(new LoginButtonClickListener());
		btn_expend.setOnClickListener(new LoginButtonClickListener());
		btn_register.setOnClickListener(new LoginButtonClickListener());
		et_password.setOnTouchListener(new SetUpKeyBoardHideListener(this));
		et_password.addTextChangedListener(new LoginInputWatcher(et_password));
		et_identifyNum.addTextChangedListener(new LoginInputWatcher(et_identifyNum));
	}

	/**
	 * Locks or unlocks the secondary controls while a login request is in flight; the login button
	 * itself is toggled separately by callers.
	 */
	public void setButtonEnables(boolean boo){
		btn_register.setEnabled(boo);
		btn_back.setEnabled(boo);
		btn_forgetPwd.setEnabled(boo);
		btn_check.setEnabled(boo);
		lay_check.setEnabled(boo);
	}

	/**
	 * @param requestCode 请求码
	 * @param resultCode 结果码
	 * @param data 上一个页面返回的数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any child screen that finishes with result code 2 makes this screen also return 2 and
		// close, so the code travels further up the stack. RegisterActivity is started with
		// request code 2 for this path.
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 2) {
			setResult(2);
			finish();
		} 
	}
	@Override
	public void dataCallBack(Object data, int requestId,int data_type_mark) {
		try{
			if (progressBar != null) {
				progressBar.setVisibility(View.GONE);
			}
			String response = (String) data;
			if(requestId==R.id.require_new_acco_login){
				// Re-enables the controls before parsing, so a rejected login lets the user retry.
				btn_login.setEnabled(true);
				setButtonEnables(true);
				// The remember-account tag ("1" or "0") and the chosen document code are passed
				// along so the parser can act on them.
				hMap = DataParser.parseLogin(data, data_type_mark, getApplicationContext(), (String)btn_check.getTag(),isFormGesture,identifyNum,selectedIdentifyNo);
				int code =(Integer)(hMap.get(ResponseKeys.stateCode)); 
				if(code==HttpUtils.aSignFail){
					new AlertDialog.Builder(this)
					.setTitle("验签失败，程序将退出")
					.setNegativeButton("确定", new SetUpExitDialogListener(this))
					.create().show();
				}else if(code==1){
						String last_login_info = (String)hMap.get("last_login_info");
						String flag_redeemf_state = (String)hMap.get("flag_redeemf_state");
						// The last-login info is saved only when it is non-blank, while the redeem
						// flag is always saved, even when null.
						if(last_login_info != null && !last_login_info.trim().equals("")){
							PreferenceCacheUtil.saveLastLoginInfo(last_login_info, getApplicationContext());
						}
						PreferenceCacheUtil.saveFlagRedeemfState(flag_redeemf_state, getApplicationContext());
						
						// Later setResult calls override this one. For example, after arriving
						// from registration on a first login, the code is set to 3, then 2, then
						// 6, and 6 is what the caller receives.
						if(!Intent_fromSetupToLogin2)
						setResult(3);;
						params = new HashMap<String, String>();
						params.put("session_id", ((AccountUserInfo)(hMap.get(ResponseKeys.data))).getSessionid());
						params.put("busin_code", DictCache.getCodeForWalletChannel(this));
						// Fire-and-forget follow-up; its response is parsed in the
						// require_walletChannel branch below, even if this screen has already been
						// finished.
						HttpRequester.requestPostByHttp("1.4/nwallet_channel.do", params, this, R.id.require_walletChannel, getApplicationContext());
					
						if (Intent_haveRegisterToLogin) {
							setResult(2);
						}
						boolean needToStartJstoreJudgement =false; 
						// 手势输错过则重置标记，并重新进入手势页面
						SqliteAccountDao dao = new SqliteAccountDao(this);
						AccountUserInfo account = dao.getAccount(this);
						// A wrong-gesture flag of 1 is cleared and saved before navigation, so the
						// gesture screen is forced only once per failed-gesture episode.
						if (account.getIfWrongGesture()==1) {
							account.setIfWrongGesture(0);
							dao.saveAccount(account, this, true);
							needToStartJstoreJudgement = true;
						}
		
						
						//首次登录或手势输错过则进入手势页面，否则进入主页
						if(PreferenceCacheUtil.isFirstLogin(this) || needToStartJstoreJudgement){
							Intent intent = new Intent(this, GestureActivity.class);
							
							intent.putExtra(ResponseKeys.isFromLoginToGesture, true);
							intent.putExtra("Intent_fromBillToLogin",Intent_fromBillToLogin);
							intent.putExtra("Intent_fromSetupToLogin",Intent_fromSetupToLogin);
							intent.putExtra("Intent_fromSetupToLogin2",Intent_fromSetupToLogin2);
							intent.putExtra("Intent_fromHpToRemenberLogin",Intent_fromHpToRemenberLogin);
							startActivity(intent);
							// Result 6 is skipped only when the user came from the second setup
							// entry, but not from the splash remember path and not from the
							// forgot-gesture path.
							if(Intent_fromSetupToLogin2&&!Intent_fromSplashToRemenberButNoLogin&&!forgetGestureToSetGestrue){
							}else {
								setResult(6);
							}
							finish();
						} else {
							// From the second setup entry, the screen only sets the static flag on
							// MainActivity and closes without setting result 6.
							if (Intent_fromSetupToLogin2) {
								MainActivity.ifFromSetupBack = true;
								finish();
							} else {
								if(Intent_fromBillToLogin){
									MainActivity.ifFromBillBack=true;
								}else if (Intent_fromSetupToLogin) {
									MainActivity.ifFromSetupBack = true;
								} else {
									if (Intent_fromHpToRemenberLogin) {
										// CLEAR_TOP with SINGLE_TOP reuses an existing
										// MainActivity instance and drops screens above it, and
										// isSessionIsBack is set before the start so MainActivity
										// can read it.
										Intent i = new Intent(LoginForSetUpActivity.this,
												MainActivity.class);
										// 先清理activity
										i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP); // 退到最上面的activity
										MainActivity.isSessionIsBack=true;
										startActivity(i);
										
									}else {
										startActivity(new Intent(this, MainActivity.class));
									}
								}
								setResult(6);
								finish();
							}
						}
				}else {
					CommonUtils.showToast(
							getApplicationContext(),
							(String)hMap.get(ResponseKeys.stateDes));
				}
			}
			
			if(requestId==R.id.require_walletChannel){
				hMap=DataParser.parseWalletChannel(data, data_type_mark, getApplicationContext(), identifyNum);
			}
			if(requestId==R.id.require_nwallet_personal){
				hMap=DataParser.parsenNwalletPersonal(data, data_type_mark, identifyNum, this);
			}	
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	//友盟
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("LoginVC"); //统计页面
		MobclickAgent.onResume(this); 
		// Stops the service matching this action inside the app's own package each time the screen
		// resumes.
		Intent intent = new Intent();
    	intent.setAction("com.ixrino.service").setPackage(getPackageName());
    	stopService(intent);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that no child view consumed hide both the custom keyboard and the system soft
		// keyboard; the result of the hide call becomes the touch result.
		return hideKeyBoard();
	}

	/**
	 * The custom keyboard is hidden first. The return value is true only if the system input
	 * method actually closed for the focused window.
	 */
	public boolean hideKeyBoard(){
		keyBoard.hideKeyBoard();
		return((InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(LoginForSetUpActivity.this.getCurrentFocus().getWindowToken(),0);
	}
	//友盟
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("LoginVC"); 
		MobclickAgent.onPause(this);
	}
	
	public class LoginButtonClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			if(v.getId() == R.id.btn_back){
				// When opened from registration, backing out sets result 2 and opens the main
				// screen before closing.
				if (Intent_haveRegisterToLogin) {
					setResult(2);
					Intent i = new Intent(LoginForSetUpActivity.this,MainActivity.class);
					startActivity(i);
				}
				finish();//销毁Activity
			}else if (v.getId() == R.id.lay_identify || v.getId() == R.id.btn_expend){
				hideKeyBoard();
				showIdentifyPopWindow(v);
			}else if (v.getId() == R.id.check || v.getId() == R.id.checkButton){
				MobclickAgent.onEvent(LoginForSetUpActivity.this, "LVC_Remember_Account");
				// The tag string is the remember-account state; each tap flips it between "1" and
				// "0" and swaps the check image to match.
				if(((String)btn_check.getTag()).equals("1")){
					btn_check.setTag("0");
					btn_check.setImageResource(R.drawable.zc_12);
				}else {
					btn_check.setTag("1");
					btn_check.setImageResource(R.drawable.zc_06);
				}
			}else if (v.getId() == R.id.btn_login){
				MobclickAgent.onEvent(LoginForSetUpActivity.this, "LVC_Login");
				// Validates in order ID number, then password, and shows one toast per failure.
				// For example, a non-ID-card type with empty input shows "请输入证件号码" and sends
				// nothing.
				CommonUtils.clooseSoftKeyBord(LoginForSetUpActivity.this, et_password);
				int code1 =1;
				String resultString = "";
				identifyNum = et_identifyNum.getText().toString().trim();
				if (selectedIdentifyNo.equals("0")) {
					// verifyInputByType returns an empty string when the number is acceptable and
					// an error message otherwise; a non-empty result blocks the request.
					resultString = CommonUtils.verifyInputByType(1, identifyNum);
					if (resultString.length() > 0) {
						code1=0;
					}
				} else {
					if (identifyNum.length() > 0) {
					}else {
						resultString = "请输入证件号码";
						code1 = 0;
					}
				}
				if(code1!=0){
				password = et_password.getText().toString().trim();
				if(password.length()<=0){
					Toast.makeText(getApplicationContext(), "请输入密码！", Toast.LENGTH_SHORT).show();
				}
				else{
					// The progress bar shown here is hidden again at the top of dataCallBack.
					progressBar.setVisibility(View.VISIBLE);
					params.put("identity_num", identifyNum);
					params.put("identity_type", selectedIdentifyNo+"");
					params.put("password", password);
					HttpRequester.requestPostByHttp("1.2/new_acco_login.do", params, LoginForSetUpActivity.this, R.id.require_new_acco_login, getApplicationContext());
					// Controls stay disabled until the login response arrives, which prevents
					// duplicate submissions.
					setButtonEnables(false);
					btn_login.setEnabled(false);					
				}
				}else {
					Toast.makeText(getApplicationContext(), resultString, Toast.LENGTH_SHORT).show();
				}
			}
			else if (v.getId() == R.id.btn_forgetPwd){
				MobclickAgent.onEvent(LoginForSetUpActivity.this, "LVC_Forget_Password");
				Intent i = new Intent(LoginForSetUpActivity.this,ForgetPasswordActivity.class);
				startActivity(i);
			}
			
			else if (v.getId() == R.id.knowView) {
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
			}
			else if(v.getId() == R.id.btn_register){
				Intent i = new Intent(LoginForSetUpActivity.this,RegisterActivity.class);
				startActivityForResult(i,2);
			}
			
		}
	
	}
	/**
	 * 输入监听
	 * 
	 */
	class LoginInputWatcher implements TextWatcher{

		private EditText editText;
		
		public LoginInputWatcher(EditText editText) {
			this.editText = editText;
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			// Only the flag for the field that changed is recomputed; the button reflects both
			// flags each time.
			String text = s.toString();
			if (editText == et_identifyNum) {
				// Uses the same ID-card rule as the login click, so the button and the click
				// validation agree for type "0"; other types only need a non-empty number.
				if (selectedIdentifyNo.equals("0")) {
					String resultString = CommonUtils.verifyInputByType(1, text);
					if (resultString.length() > 0) {
						zhanghaoEnable = false;
					} else {
						zhanghaoEnable = true;
					}
				} else {
					if (text.length()>0) {
						zhanghaoEnable = true;
					} else {
						zhanghaoEnable = false;
					}	
				}
				
			}
			if (editText == et_password) {
				// Passwords shorter than 6 characters keep the button disabled, e.g. "12345" gives
				// false and "123456" gives true.
				mimaEnable = s.length()>=6?true:false;
			}
			btn_login.setEnabled(zhanghaoEnable&&mimaEnable?true:false);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Swaps in an empty layout and drops view and data references once the activity is torn
		// down.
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
		identifyNo = null;
		identifyType = null;
		lay_check = null;
		hMap = null;
		progressBar = null;
		popupWindow = null;
		ctx = null;
		act = null;
		keyBoard = null;
		iddialog = null;
	}
	int firstVisibleItem=0;
	int selectBankItem = 0;
	public void showIdentifyPopWindow(View v){
		// Builds a fresh full-screen popup on each call; the local popupWindow here shadows the
		// field of the same name.
		LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View outerView = inflater.inflate(R.layout.pop_withdrawbanklist, null, false);
		outerView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tm1));
		// The slide-up animation is attached to the inner button container, so only that panel
		// animates in.
		Animation menuHideAnimation = AnimationUtils.loadAnimation(this, R.anim.popup_up);
		RelativeLayout latoutline = (RelativeLayout) outerView.findViewById(R.id.latbutton);
		latoutline.setAnimation(menuHideAnimation);
		TextView popTitle = (TextView) outerView.findViewById(R.id.popTitle);
		popTitle.setText("选择证件");
		
		PopupWindow popupWindow = new PopupWindow(outerView,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setOutsideTouchable(true);  
		// Being focusable with outside touches enabled lets a tap outside, or the back key,
		// dismiss the popup.
		popupWindow.setFocusable(true);
		// These arrays carry their own order, with an empty entry at each end. Codes and labels
		// stay index-aligned, so index 2 pairs "21" with "昵称" just as the field arrays do at index
		// 10.
		String identifyNos[] = new String[]{"","0","21","20","1","2","3","4","5","6","8","9","A","7",""};
		String[] identifyTypes = new String []{"","身份证","昵称","基金账号", "中国护照","军官证","士兵证","港澳台居民往来通行证", "户口本","外国护照","文职证","警官证","台胞证","其它",""};
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(LoginForSetUpActivity.this.activity.getApplicationContext(), R.layout.pop_identify_item, identifyTypes);
		PopListView bankList = (PopListView)outerView.findViewById(R.id.bankList);
		bankList.setAdapter(adapter);
		popupWindow.update();
		
		
		outerView.findViewById(R.id.cancleBtn).setOnClickListener(new SetUpPopupDismissListener(this, popupWindow));
		// The confirm handler gets both arrays together, so a chosen position maps to its label
		// and document code.
		outerView.findViewById(R.id.vSure).setOnClickListener(new SetUpIdentifyTypeSelectListener(this, popupWindow, identifyTypes, identifyNos));
		outerView.findViewById(R.id.vCancle).setOnClickListener(new SetUpPopupCloseListener(this, popupWindow));
		bankList.setOnScrollListener(new SetUpPopListScrollListener(this, bankList));

		// The check keeps a second show from stacking on a popup that is already visible before it
		// is anchored to the bottom of the tapped view.
		if(popupWindow!=null && !popupWindow.isShowing()){
			popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		}
	}
}
