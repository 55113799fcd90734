/*
 * Lets a remembered account sign in by typing only its password. onCreate takes the account from
 * the local database when a current account exists, or else from the preference cache, and shows
 * its name. All clicks go through ClickListener, which dispatches on the view id. The login click
 * posts the identity and password, and dataCallBack handles both the login reply and the follow-up
 * wallet-channel reply. These paths share the account, params and hMap fields and the string tag
 * on the remember button. A child screen returning result code 2 or 3 closes this screen too.
 */
package com.ixrino.gfwallet.account.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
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
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;
import com.ixrino.gfwallet.utils.otherutils.ScreenCaptureUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 记住账号登录界面
 * @see DataCallback
 */
public class LoginRemenberAccountActivity extends Activity implements
		DataCallback {
	/**
	 * 记住账号按钮的状态标记 0 / 1
	 */
	private int tag = 1;
	/**
	 * 是否由启动页跳转至记住账号界面且未登录，默认false
	 */
	private boolean Intent_fromSplashToRemenberButNoLogin=false;
	/**
	 * Its tag holds "1" or "0" as a string; ClickListener flips it, and dataCallBack passes it to
	 * DataParser.parseLogin.
	 */
	private ImageButton btn_remenberAccount;
	private TextView tvChangeAccountg;
	private EditText tv_pwd;
	Button btn_login;
	private Button btn_forgetPwd;/*忘记密码按钮*/
	//新用户 注册
	private Button btn_register;

	private LinearLayout lay_check;
	/**
	 * Supplies the identity type and number for the login request and for both response parsers.
	 */
	private AccountUserInfo account;
	private PopupWindow popupWindow;
	private ProgressBar progressBar;
	/**
	 * The login click puts its keys into this same map on every attempt, overwriting the previous
	 * values.
	 */
	private HashMap<String, String> params = new HashMap<String, String>();
	/**
	 * Holds whichever response was parsed last; each callback replaces it.
	 */
	private HashMap<String, Object> hMap = new HashMap<String, Object>();
	private TextView tvName;
	private static final String TAG = "LoginRemenberAccountActivity";
	/** push消息 跳转页面标识 */
	private String pushValue = null;
	/**标记是否由后台唤起*/
	private boolean ISFROMBACKGROUND=false;
	/*
	 * 首先调用父类处理程序，调用父类处理相关设置 设置不可截屏
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//禁止截屏
		ScreenCaptureUtils.forbidCaptureScreen(this);
		//去除标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//设置视图
		setContentView(R.layout.loginremenberaccount);
		//添加activity到集合里
		SysApplication.getInstance().addActivity(this);
		Intent_fromSplashToRemenberButNoLogin=getIntent().getBooleanExtra("Intent_fromSplashToRemenberButNoLogin",false);
		//是否由后台唤起
		ISFROMBACKGROUND=getIntent().getBooleanExtra("isFromBackground",false);
		//初始化视图和控件
		initView();
		//获取当前默认账户
		if(SqliteAccountDao.ifExistCurrentAccount(this)){
			account = SqliteAccountDao.getAccount(this);
		}else{
			//获取应用程序最后一次使用的账号的缓存信息
			account=PreferenceCacheUtil.getRemenberButNotLoginAccount(getApplicationContext());
		}
		//push消息
		pushValue=getIntent().getStringExtra("ymPushpage");
		//为登录按钮设置监听器
		btn_login.setOnClickListener(new ClickListener());
		//设置用户名
		tvName.setText(account.getName());
		//显示系统键盘
		CommonUtils.showSystemKeyBoard(this);
	}
	
	/** 初始化视图和控件 */
	public void initView(){
		lay_check = (LinearLayout)findViewById(R.id.check);
		btn_remenberAccount = (ImageButton) findViewById(R.id.checkButton);
		tvChangeAccountg = (TextView) findViewById(R.id.tv_changeAccount);
		btn_forgetPwd = (Button)findViewById(R.id.btn_forgetPwd);
		tv_pwd = (EditText)findViewById(R.id.text_pwd);
		btn_login = (Button)findViewById(R.id.btn_login);
		tvName=(TextView)findViewById(R.id.tvName);
		//新用户登录 注册
		btn_register = (Button)findViewById(R.id.btn_register);
		// Every listener below is its own ClickListener instance, but they all share one dispatch
		// by view id.
		progressBar=(ProgressBar)findViewById(R.id.progressBar);
		
		//为返回按钮设置监听器
		findViewById(R.id.btn_back).setOnClickListener(new ClickListener());
		//为登录记住账户设置监听器
		lay_check.setOnClickListener(new ClickListener());
		//为修改账户设置监听器
		tvChangeAccountg.setOnClickListener(new ClickListener());
		//为忘记密码设置监听器
		btn_forgetPwd.setOnClickListener(new ClickListener());
		//为注册按钮设置监听器
		btn_register.setOnClickListener(new ClickListener());
		//先将登录按钮状态设为不可用
		btn_login.setEnabled(false);
		//为密码输入框设置监听器
		tv_pwd.addTextChangedListener(new PasswordTextWatcher(this));
	}
	
	/** 
	 * 设置视图和控件是否可用 
	 * @param enable：值为True可用，值为False不可用
	 */
	public void setButtonEnables(boolean enable){
		// Leaves out btn_login, so callers switch it on and off separately.
		btn_register.setEnabled(enable);
		tvChangeAccountg.setEnabled(enable);
		findViewById(R.id.btn_back).setEnabled(enable);
		btn_forgetPwd.setEnabled(enable);
		btn_remenberAccount.setEnabled(enable);
		lay_check.setEnabled(enable);
	}
	
	/**
	 * 网络请求回调方法 处理接口返回数据
	 * 
	 * @param data
	 *            网络请求返回数据
	 * @param action
	 *            网络请求标识
	 * @param stateCode
	 *            此次请求状态码
	 */
	@Override
	public void dataCallBack(Object data, int action, int stateCode) {
		// Any exception, such as a missing or mistyped stateCode, is printed and swallowed; the
		// progress bar has already been hidden by then.
		try{
			progressBar.setVisibility(ProgressBar.GONE);
			// Controls come back on before parsing, so after a failed login the user can retry at
			// once.
			if (action == R.id.require_new_acco_login) {
				this.setButtonEnables(true);
				btn_login.setEnabled(true);
				hMap = DataParser.parseLogin(data, stateCode, getApplicationContext(),
						(String) btn_remenberAccount.getTag(),false,account.getIdentitynum(),account.getIdentitytype());
				int code = (Integer) hMap.get(ResponseKeys.stateCode);
				String stateDes = (String) hMap.get(ResponseKeys.stateDes);

				// A code of 1 means success; any other code shows the server's description in a
				// toast.
				if (code == 1) {
					//保存登录后返回的最后一次登录信息
					String last_login_info=(String) hMap.get("last_login_info");
					String flag_redeemf_state=(String) hMap.get("flag_redeemf_state");
					// The last-login info is stored only when it is non-blank, while the redeem
					// flag is stored even if it is null.
					if(null!=last_login_info&&!last_login_info.trim().equals("")){
						PreferenceCacheUtil.saveLastLoginInfo(last_login_info, getApplicationContext());
					}
					PreferenceCacheUtil.saveFlagRedeemfState(flag_redeemf_state, getApplicationContext());
					
					//调用钱包渠道接口
					params = new HashMap<String, String>();
					params.put("session_id",
							((AccountUserInfo) hMap.get(ResponseKeys.data))
									.getSessionid());
					params.put("busin_code", DictCache.getCodeForWalletChannel(this));
					HttpRequester.requestPostByHttp(
							"1.4/nwallet_channel.do", params, this,
							R.id.require_walletChannel, getApplicationContext());
					
					// This local variable shadows the field and is re-read from the database; the
					// field keeps the account loaded in onCreate.
					AccountUserInfo account = SqliteAccountDao.getAccount(this);
					// When the gesture-error flag is 1, it is cleared and saved, and a new gesture is set.
					if (account.getIfWrongGesture() == 1) {
						//重置手势错误标记
						account.setIfWrongGesture(0);
						//保存账户至本地数据库
						SqliteAccountDao.saveAccount(account, this, true);
						startActivity(new Intent(this, GestureActivity.class));
						finish();
					} else {
						// If the extra is present and true, GestureActivity starts but this screen
						// stays open; if it is present and false, nothing happens.
						if(getIntent().hasExtra("forgetGestureToSetGestrue")){//忘记手势密码时，重新设置手势密码
							if(getIntent().getBooleanExtra("forgetGestureToSetGestrue", false)){
								startActivity(new Intent(this,GestureActivity.class));
							}
						}else {
							/*登录界面登录成功，进入主页面*/
							Intent it=new Intent(LoginRemenberAccountActivity.this,
									MainActivity.class);
							it.putExtra("FromRemenberToMain", true);
							it.putExtra("canShowUpdateDialog",getIntent().getBooleanExtra("canShowUpdateDialog", false));
							//判断是否第一次登录
							it.putExtra(ResponseKeys.isFirstLoginJump, PreferenceCacheUtil.isFirstLogin(this));
							//push消息 
							if(pushValue!=null){
								if(pushValue.equals("1")){//我的理财	
									MainActivity.push_goToFinalCial=true;
								}else if(pushValue.equals("3")){//设置
									MainActivity.push_goToSetup=true;
								}else if(pushValue.equals("5")){//消息界面	
									MainActivity.push_goToMessage=true;
								}
							}
							startActivity(it);
							finish();
						}
				    }			
				}else{
					Toast.makeText(getApplicationContext(), stateDes, Toast.LENGTH_SHORT).show();
				}
			}
			// This is a separate if, not an else; the parsed wallet-channel result only replaces
			// hMap and is not otherwise read here.
			if (action==R.id.require_walletChannel){
				//钱包渠道的回调
				hMap = DataParser.parseWalletChannel(data, stateCode,
						getApplicationContext(), account.getIdentitynum());
			}

		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**点击事件监听器*/
	class ClickListener implements View.OnClickListener{
		
		@Override
		public void onClick(View v) {
			// A tag of "1" switches to zc_12 and "0", and "0" switches back to zc_06 and "1";
			// parseInt throws if the tag is not numeric.
			if (v.getId() == R.id.check|| v.getId() == R.id.checkButton) {
				// 记住账号
				MobclickAgent.onEvent(LoginRemenberAccountActivity.this,
						"RLVC_Remember_Account");
				
				tag = Integer.parseInt((String) btn_remenberAccount.getTag());
				if (tag == 1) {
					btn_remenberAccount.setBackgroundResource(R.drawable.zc_12);
					btn_remenberAccount.setTag("0");
					tag = 0;
				} else {
					btn_remenberAccount.setBackgroundResource(R.drawable.zc_06);
					btn_remenberAccount.setTag("1");
					tag = 1;
				}
			}else if (v.getId() == R.id.tv_changeAccount) {
				// 修改账户（登录其他账户）
				MobclickAgent.onEvent(LoginRemenberAccountActivity.this,
						"RLVC_Change_Account");
				Intent it = new Intent(LoginRemenberAccountActivity.this,
						LoginActivity.class);
				// Request code 3; onActivityResult closes this screen on result code 2 or 3,
				// whatever the request code.
				LoginRemenberAccountActivity.this.startActivityForResult(it, 3);
			}else if (v.getId() == R.id.btn_forgetPwd) {
				// 忘记密码按钮的监听器
				MobclickAgent.onEvent(LoginRemenberAccountActivity.this,
						"RLVC_Forget_Password");
				Intent it = new Intent(LoginRemenberAccountActivity.this,
						ForgetPasswordActivity.class);
				LoginRemenberAccountActivity.this.startActivity(it);

			}else if (v.getId() == R.id.btn_login) {
				// 登录按钮的监听器(用于登录用户)
				//隐藏系统键盘
				CommonUtils.hideSystemKeyBoard(LoginRemenberAccountActivity.this);
				MobclickAgent.onEvent(LoginRemenberAccountActivity.this,
						"RLVC_Login");
				// 获取登录密码
				String msg_pwd = tv_pwd.getText().toString().trim();
				//密码输入判断，密码输入为空时进行Toast提示
				if (msg_pwd.length() <= 0) {
					Toast.makeText(getApplicationContext(), "请输入登录密码", Toast.LENGTH_SHORT).show();
				} else{
					// Hidden again in dataCallBack, for whichever response arrives.
					progressBar.setVisibility(ProgressBar.VISIBLE);
					// 开始登录，填写数据请求服务器
					params.put("identity_type", account.getIdentitytype());
					params.put("identity_num", account.getIdentitynum());
					params.put("password", msg_pwd);
					HttpRequester.requestPostByHttp("1.2/new_acco_login.do",
							params, LoginRemenberAccountActivity.this,
							R.id.require_new_acco_login, getApplicationContext());
					// 防止连续点击登录按钮
					setButtonEnables(false);
					btn_login.setEnabled(false);
				}
			} else if (v.getId() == R.id.knowView) {
				if(popupWindow!=null){
					popupWindow.dismiss();
				}
			} else if (v.getId() == R.id.btn_back) {
				//判断是否由后台返回的
				boolean isShow = getIntent().hasExtra("isFromBackground") ? getIntent().getBooleanExtra("isFromBackground", false):false;
				if(isShow){
					// The stored account is kept as the last login but no longer marked as current
					// before going to the main screen.
					AccountUserInfo userInfo=SqliteAccountDao.getAccount(LoginRemenberAccountActivity.this);
					if(userInfo!=null){
						userInfo.setIsCurrentAccount(0);
						userInfo.setIsLastLogin(1);
						SqliteAccountDao.saveAccount(userInfo,LoginRemenberAccountActivity.this,true);
					}
					//返回主界面
					Intent it=new Intent(LoginRemenberAccountActivity.this,MainActivity.class);
			 		it.putExtra("canShowUpdateDialog",getIntent().getBooleanExtra("canShowUpdateDialog", false));
			 		it.putExtra("FromRemenberToMain", true);
					it.putExtra(ResponseKeys.isFirstLoginJump, PreferenceCacheUtil.isFirstLogin(LoginRemenberAccountActivity.this));
					startActivity(it);
					// Result 3 lets a parent that started this screen for a result close as well.
					setResult(3);
					finish();
				}
				else{
					//返回上一个页面
					finish();
				}
			} else if (v.getId() == R.id.btn_register) {
					Intent it = new Intent(LoginRemenberAccountActivity.this,
							RegisterActivity.class);
					// Request code 2 for registration.
					LoginRemenberAccountActivity.this.startActivityForResult(it,
							2);
			} 
		}
	}

	/**
	 * 返回按键事件 判断是否是后台唤起的activity，如果是则设置返回结果并关闭界面
	 * 
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Opened from the background: Back sets result 3 and finishes.
		boolean isShow = getIntent().hasExtra("isFromBackground") ? getIntent().getBooleanExtra("isFromBackground", false):false;
		if (keyCode == KeyEvent.KEYCODE_BACK && isShow) {
			setResult(3);
			finish();
		}
		// super still runs in every case, including after the finish above.
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * 重写onResume方法，配合友盟计算页面停留时间
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause so the analytics can measure time on this page.
		MobclickAgent.onPageStart("Rem_LoginVC");
		//友盟的页面统计方法
		MobclickAgent.onResume(this);
		//停止服务
		Intent it=new Intent();
		it.setAction("com.ixrino.service").setPackage(getPackageName());
		stopService(it);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Rem_LoginVC");
		MobclickAgent.onPause(this);
	}
	
	/**
	 * 执行结果返回 ResultCode为3或2时关闭当前界面
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 3 comes from the change-account path and result 2 from registration by
		// convention; either one closes this screen.
		if (resultCode == 3) {
			this.finish();
		}
		if (resultCode ==2) {
			this.finish();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
