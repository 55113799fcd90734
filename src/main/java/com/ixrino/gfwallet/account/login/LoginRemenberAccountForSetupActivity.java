/*
 * Password login screen for an account already known on the device. It shows the stored account
 * name and asks only for the password. The account comes from the local database when a current
 * account exists, otherwise from the preference cache. Pressing login posts the identity type,
 * identity number and password. The reply arrives in dataCallBack, which on success saves login
 * details, sends a wallet-channel request whose reply returns to the same callback, and picks the
 * next screen from the boolean extras captured in onCreate. Results from screens started here are
 * passed back up through onActivityResult.
 */
package com.ixrino.gfwallet.account.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
 * 带记住密码的登录页面
 */
public class LoginRemenberAccountForSetupActivity extends Activity implements DataCallback {

    /**
     * Mirrors the remember-account toggle: 1 when checked and 0 when not. The button's string tag,
     * not this field, is what gets sent to parseLogin.
     */
    private int tag = 1;
    private static final String TAG = "LoginRemenberAccountForSetupActivity";
    private EditText tv_pwd;
    private Button btn_forgetPwd, btn_back, btn_register;
    Button btn_login;
    private ImageButton btn_remenberAccount;
    private TextView tvName;
    private ProgressBar progressBar;

    private AccountUserInfo account;
    /**
     * Parameters for the login POST. dataCallBack replaces this map with a fresh one for the
     * wallet-channel call, so the password is not sent again.
     */
    private HashMap<String, String> params = new HashMap<>();
    /**
     * Holds the most recent parsed response and is overwritten by each reply.
     */
    private HashMap<String, Object> hMap = new HashMap<>();

    private LinearLayout lay_check;
    private TextView tvChangeAccountg;
    private PopupWindow popupWindow;

    private boolean Intent_fromBillToLogin = false; // 是否从帐单页面跳转至登录页面（如果是，则登录成功后直接返回帐单页面即可）
    private boolean Intent_fromSetupToLogin = false; // 是否从设置页面跳转至登录页面（如果是，则登录成功后直接返回设置页面即可）
    private boolean Intent_fromSplashToRemenberButNoLogin = false; // 是否从启动页进入（记住账户但未登录）
    private boolean forgetGestureToSetGestrue = false;// 是否从忘记手势密码页面进入设置手势密码页面
    private boolean Intent_fromHpToRemenberLogin = false;// 是否从首页选择输入用户账号密码登录
    private boolean fromGestureToLogToLoginRemenber = false;// 是否从手势密码验证登录错误次数过多，联网验证通过登录页面跳转至当前页面
    private boolean fromBaifaActivityDetail = false;// 是否从百发活动详情页面跳转到当前页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenCaptureUtils.forbidCaptureScreen(this);
        // requestWindowFeature must be called before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.loginremenberaccount);
        SysApplication.getInstance().addActivity(this);

        Intent_fromBillToLogin = getIntent().getBooleanExtra("Intent_fromBillToLogin", false);// 是否从帐单页面跳转至登录页面
                                                                                              // （如果是，则登录成功后直接返回帐单页面即可）
        Intent_fromSetupToLogin = getIntent().getBooleanExtra("Intent_fromSetupToLogin", false);
        Intent_fromSplashToRemenberButNoLogin = getIntent().getBooleanExtra("Intent_fromSplashToRemenberButNoLogin", false);// 是否从启动页进入（记住账户但未登录）
        forgetGestureToSetGestrue = getIntent().getBooleanExtra("forgetGestureToSetGestrue", false);// 是否从忘记手势密码页面进入设置手势密码页面
        Intent_fromHpToRemenberLogin = getIntent().getBooleanExtra("Intent_fromHpToRemenberLogin", false);// 是否从首页选择输入用户密码登录
        fromGestureToLogToLoginRemenber = getIntent().getBooleanExtra("fromGestureToLogToLoginRemenber", false);// 是否从手势密码验证登录错误次数过多，联网验证通过登录页面跳转至当前页面
        fromBaifaActivityDetail = getIntent().getBooleanExtra("fromBaifaActivityDetail", false);// 是否从百发活动详情页面跳转到当前页面
        
        // Must run before the code below, which uses the views it finds, such as btn_login and
        // tvName.
        initView();
        
        // 判断数据库中是否存在当前账户
        if (SqliteAccountDao.ifExistCurrentAccount(this)) {
            account = SqliteAccountDao.getAccount(this);
        } else {// 若不存在，则取最近一次记住密码的账户（但不登录，属于未登录状态）
            account = PreferenceCacheUtil.getRemenberButNotLoginAccount(getApplicationContext());
        }
        
        // The login listener is attached only after the account is loaded. The listener reads
        // account when pressed.
        btn_login.setOnClickListener(new RemenberAccountClickListener());

        // Assumes one of the two sources returned an account. Neither result is checked before
        // getName().
        tvName.setText(account.getName());

        CommonUtils.showSystemKeyBoard(this);
    }

    /**
     * 初始化控件
     */
    public void initView() {
        lay_check = (LinearLayout) findViewById(R.id.check);
        btn_remenberAccount = (ImageButton) findViewById(R.id.checkButton);
        tvChangeAccountg = (TextView) findViewById(R.id.tv_changeAccount);
        btn_forgetPwd = (Button) findViewById(R.id.btn_forgetPwd);
        tv_pwd = (EditText) findViewById(R.id.text_pwd);
        btn_login = (Button) findViewById(R.id.btn_login);
        btn_register = (Button) findViewById(R.id.btn_register);
        tvName = (TextView) findViewById(R.id.tvName);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        btn_back = (Button) findViewById(R.id.btn_back);

        lay_check.setOnClickListener(new RemenberAccountClickListener());
        tvChangeAccountg.setOnClickListener(new RemenberAccountClickListener());
        btn_forgetPwd.setOnClickListener(new RemenberAccountClickListener());
        btn_back.setOnClickListener(new RemenberAccountClickListener());
        btn_register.setOnClickListener(new RemenberAccountClickListener());
        
        btn_login.setEnabled(false);
        tv_pwd.addTextChangedListener(new PasswordTextWatcher2(this));
        
    }

    /**
     * 设置各按钮的可用性
     * @param enable
     *          如果为true，则可用
     *          如果为false，则不可用
     */
    public void setButtonEnables(boolean enable){
        // btn_login is not covered here; each caller toggles it next to this call.
        btn_register.setEnabled(enable);
        tvChangeAccountg.setEnabled(enable);
        btn_back.setEnabled(enable);
        btn_forgetPwd.setEnabled(enable);
        btn_remenberAccount.setEnabled(enable);
        lay_check.setEnabled(enable);
    }

    /**
     * 点击事件监听
     */
    class RemenberAccountClickListener implements View.OnClickListener {

        /**
         * One listener type serves every clickable view and dispatches by view id. A new button
         * needs both a setOnClickListener call and a branch here.
         */
        @Override
        public void onClick(View arg0) {
            if (arg0.getId() == R.id.check || arg0.getId() == R.id.checkButton) {// 选择记住密码按钮
                MobclickAgent.onEvent(LoginRemenberAccountForSetupActivity.this, "RLVC_Remember_Account");
                // The tag must be a numeric string. A non-numeric or null tag makes parseInt throw
                // NumberFormatException.
                tag = Integer.parseInt((String) btn_remenberAccount.getTag());
                // Flips the state: 1 becomes 0 with drawable zc_12, and any other value becomes 1
                // with zc_06. The tag and the field are kept in step.
                if (tag == 1) {
                    btn_remenberAccount.setBackgroundResource(R.drawable.zc_12);
                    btn_remenberAccount.setTag("0");
                    tag = 0;
                } else {
                    btn_remenberAccount.setBackgroundResource(R.drawable.zc_06);
                    btn_remenberAccount.setTag("1");
                    tag = 1;
                }
            } else if (arg0.getId() == R.id.tv_changeAccount) {// 切换用户按钮
                MobclickAgent.onEvent(LoginRemenberAccountForSetupActivity.this, "RLVC_Change_Account");
                // Forwards five origin flags; fromGestureToLogToLoginRemenber and
                // fromBaifaActivityDetail are not passed on. Uses request code 3, and the result
                // returns through onActivityResult.
                Intent intent = new Intent(LoginRemenberAccountForSetupActivity.this, LoginForSetUpActivity.class);

                intent.putExtra("Intent_fromBillToLogin", Intent_fromBillToLogin);
                intent.putExtra("Intent_fromSetupToLogin", Intent_fromSetupToLogin);
                intent.putExtra("Intent_fromSplashToRemenberButNoLogin", Intent_fromSplashToRemenberButNoLogin);
                intent.putExtra("forgetGestureToSetGestrue", forgetGestureToSetGestrue);
                intent.putExtra("Intent_fromHpToRemenberLogin", Intent_fromHpToRemenberLogin);
                startActivityForResult(intent, 3);
            } else if (arg0.getId() == R.id.btn_forgetPwd) {// 忘记密码按钮
                MobclickAgent.onEvent(LoginRemenberAccountForSetupActivity.this, "RLVC_Forget_Password");
                Intent intent = new Intent(LoginRemenberAccountForSetupActivity.this, ForgetPasswordActivity.class);
                startActivity(intent);
            } else if (arg0.getId() == R.id.btn_login) {// 登录按钮
                CommonUtils.hideSystemKeyBoard(LoginRemenberAccountForSetupActivity.this);
                MobclickAgent.onEvent(LoginRemenberAccountForSetupActivity.this, "RLVC_Login");
                // The value is trimmed, so a password of only spaces counts as empty and is
                // rejected below.
                String pwd = tv_pwd.getText().toString().trim();
                if (pwd.length() > 0) {// 密码输入不为空
                    progressBar.setVisibility(View.VISIBLE);
                    
                    // Identity type and number come from the loaded account, not from user input.
                    params.put("identity_type", account.getIdentitytype());
                    params.put("identity_num", account.getIdentitynum());
                    params.put("password", pwd);

                    // Asynchronous POST whose reply reaches dataCallBack with flag
                    // R.id.require_new_acco_login.
                    HttpRequester.requestPostByHttp("1.2/new_acco_login.do", params, LoginRemenberAccountForSetupActivity.this, R.id.require_new_acco_login, getApplicationContext());
                    // Every control is disabled while the request runs. dataCallBack turns them
                    // back on when the login reply arrives.
                    setButtonEnables(false);
                    btn_login.setEnabled(false);
                } else {
                    Toast.makeText(getApplicationContext(), "请输入登录密码", Toast.LENGTH_SHORT).show();
                }

            } else if (arg0.getId() == R.id.knowView) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            } else if (arg0.getId() == R.id.btn_back) {
                // 返回按键
                if (fromGestureToLogToLoginRemenber) {// 是否从手势密码验证登录错误次数过多，联网验证通过登录页面跳转至当前页面
                    // 将当前账户设置为非当前账户状态
                    AccountUserInfo account = SqliteAccountDao.getAccount(LoginRemenberAccountForSetupActivity.this);
                    // This local account shadows the field. The database copy is made non-current,
                    // marked as last login, and saved before MainActivity is opened.
                    if (account != null) {
                        account.setIsCurrentAccount(0);
                        account.setIsLastLogin(1);
                        SqliteAccountDao.saveAccount(account, LoginRemenberAccountForSetupActivity.this, true);
                    }
                    
                    Intent intent = new Intent(LoginRemenberAccountForSetupActivity.this, MainActivity.class);
                    startActivity(intent);
                    // Result code 3 reaches the starting screen once finish() runs below.
                    setResult(3);
                }
                finish();
            } else if (arg0.getId() == R.id.btn_register) {// 注册按钮
                Intent intent = new Intent(LoginRemenberAccountForSetupActivity.this, RegisterActivity.class);
                // Uses request code 2. onActivityResult finishes this screen if the register
                // screen returns result code 2.
                startActivityForResult(intent, 2);
            }

        }
    }

    /**
     * Receives each asynchronous reply started by this screen, told apart by flag: the login reply
     * and the wallet-channel reply. state is passed through to DataParser.
     */
    @Override
    public void dataCallBack(Object result, int flag, int state) {
        // An exception anywhere, such as a failed cast or a missing key, is printed, and the
        // remaining steps are skipped.
        try {
            // Hides the spinner for every reply, including the wallet-channel one.
            progressBar.setVisibility(View.GONE);
            String returnStr = (String) result;
            if (flag == R.id.require_new_acco_login) {// 账户登录返回
                // Controls come back on before parsing, for both success and failure.
                btn_login.setEnabled(true);
                setButtonEnables(true);
                // The remember tag string and the account's identity number and type are passed to
                // parseLogin along with the raw response.
                hMap = DataParser.parseLogin(result, state, getApplicationContext(), (String) btn_remenberAccount.getTag(), false, account.getIdentitynum(), account.getIdentitytype());
                // Unboxing cast. A missing stateCode key throws and is caught below, with the
                // controls already re-enabled.
                int stateCode = (Integer) hMap.get(ResponseKeys.stateCode);
                String stateDes = (String) hMap.get(ResponseKeys.stateDes);
                if (stateCode == 1) {// 登录成功
                    //获取最近一次登录的账户基本信息时间和赎回f模式的值
                    String last_login_info = (String) hMap.get("last_login_info");
                    String flag_redeemf_state = (String) hMap.get("flag_redeemf_state");
                    
                    // Last-login info is saved only when it is non-blank. The redeem flag is saved
                    // even when it is null.
                    if((last_login_info!=null) && (!last_login_info.trim().equals(""))){
                        //保存最近一次登录的账户基本信息时间到SharedPreferences
                        PreferenceCacheUtil.saveLastLoginInfo(last_login_info, getApplicationContext());
                    }
                    //保存赎回f模式的值到SharedPreferences
                    PreferenceCacheUtil.saveFlagRedeemfState(flag_redeemf_state, getApplicationContext());
                    
                    // 请求钱包渠道的接口
                    params = new HashMap<String, String>();
                    
                    // Uses the session id from the freshly parsed login data, not from the stored
                    // account. The reply comes back here with flag R.id.require_walletChannel.
                    params.put("session_id", ((AccountUserInfo)hMap.get(ResponseKeys.data)).getSessionid());
                    params.put("busin_code", DictCache.getCodeForWalletChannel(this));
                    HttpRequester.requestPostByHttp("1.4/nwallet_channel.do", params, this, R.id.require_walletChannel, getApplicationContext());
                    
                    boolean intGesture = false;
                    // This local account shadows the field and is read from the database after
                    // parseLogin has run.
                    AccountUserInfo account = SqliteAccountDao.getAccount(this);
                    if (account.getIfWrongGesture() == 1) {// 判断此账户是否手势密码登录错误过
                        account.setIfWrongGesture(0);
                        SqliteAccountDao.saveAccount(account, this, true);
                        intGesture = true;
                    }
                    
                    // Routing order is: a present isFromBackground extra first, then a present
                    // forgetGestureToSetGestrue extra, then the wrong-gesture reset, then the
                    // bill, setup, home, Baifa and default origins. Whether the extra is present
                    // decides the branch, so an extra set to false ends that branch without
                    // navigating or finishing.
                    if (getIntent().hasExtra("isFromBackground")) {
                        if (getIntent().getBooleanExtra("isFromBackground", false)) {
                            finish();
                        }
                    } else if (getIntent().hasExtra("forgetGestureToSetGestrue")) {
                        if (getIntent().getBooleanExtra("forgetGestureToSetGestrue", false)) {
                            Intent intent = new Intent(this, GestureActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        if (intGesture) {// 值为true，则代表此账户手势密码登录错误过，需重新设置手势密码
                            Intent intent = new Intent(this, GestureActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            if (Intent_fromBillToLogin) {// 是从帐单页面跳转至登录页面
                                MainActivity.ifFromBillBack = true;
                                finish();
                            } else {
                                if (Intent_fromSetupToLogin) {// 是从设置页面跳转至登录页面
                                    MainActivity.ifFromSetupBack = true;
                                    finish();
                                } else {
                                    if (Intent_fromHpToRemenberLogin) {
                                        // This route is the only one that does not call finish().
                                        // CLEAR_TOP together with SINGLE_TOP reuses an existing
                                        // MainActivity in the task instead of creating a new one.
                                        Intent intent = new Intent(this, MainActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        intent.putExtra(ResponseKeys.isFirstLoginJump, PreferenceCacheUtil.isFirstLogin(this));
                                        MainActivity.isSessionIsBack = true;
                                        startActivity(intent);
                                    } else if (fromBaifaActivityDetail) {
                                        // Returns ResponseKeys.FROM_BAIFA_DETAIL to the starting
                                        // screen instead of navigating.
                                        setResult(ResponseKeys.FROM_BAIFA_DETAIL);
                                        finish();
                                    } else {
                                        Intent intent = new Intent(this, MainActivity.class);
                                        intent.putExtra(ResponseKeys.isFirstLoginJump, PreferenceCacheUtil.isFirstLogin(this));
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            }
                        }
                    }

                } else {// 登录失败
                    // Shows the server's description. The controls were re-enabled above, so the
                    // user can try again.
                    Toast.makeText(getApplicationContext(), stateDes, Toast.LENGTH_SHORT).show();
                }
            }
            
            if (flag == R.id.require_walletChannel) {// 请求钱包渠道返回
                // Parsed with the account field loaded in onCreate, not the local copy used in the
                // login branch.
                hMap = DataParser.parseWalletChannel(result, state, getApplicationContext(), account.getIdentitynum());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Rem_LoginVC");
        MobclickAgent.onResume(this);
        // 停止后台服务
        Intent i = new Intent();
        // setPackage limits the intent to this app. stopService rejects fully implicit service
        // intents on current Android.
        i.setAction("com.ixrino.service").setPackage(getPackageName());
        stopService(i);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Rem_LoginVC");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 0 is ignored entirely. Any other result finishes this screen when it came
        // from the bill or setup screens. Codes 3 and 6 are also passed back up, and 2 only
        // finishes. Several of these checks can apply to one result.
        if (resultCode != 0) {
            if (Intent_fromBillToLogin || Intent_fromSetupToLogin) {
                finish();
            }

            if (resultCode == 3) {
                setResult(3);
                finish();
            }
            if (resultCode == 6) {// 退出
                setResult(6);
                finish();
            }
            if (resultCode == 2) {
                finish();
            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
