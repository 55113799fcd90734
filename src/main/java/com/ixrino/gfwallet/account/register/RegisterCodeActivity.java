/*
 * Lets the user enter a verification code for a phone number passed in by the previous screen,
 * sends it to the server with a token, and routes the reply according to which flow opened this
 * screen. initView reads the Intent extras and flow flags, onCreate starts a repeating timer, and
 * each button click sends a request whose reply arrives in dataCallBack, picked out by a request
 * id. After a good code, registration and the no-bank-card flow open a password screen for a
 * result, while the have-bank-card flow follows with a bind-card request and a channel query.
 * Result codes 2 and 9 from a child screen are passed back up and also close this one.
 */
package com.ixrino.gfwallet.account.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.SysApplication;
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.DictCache;
import com.ixrino.gfwallet.utils.netutils.DataCallback;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class RegisterCodeActivity extends BaseActivity implements DataCallback {

    private Button btn_back, btn_nextStep;
    private TextView text_phone,titleView;
    private EditText et_code;
    /**
     * Filled from the launching Intent in initView; token goes with every request sent from here,
     * and str_phone must hold at least 11 characters for the display split.
     */
    String str_phone, token, identifyType, identifyNum, bankNo, accNo;
    Button btn_time;
    private String user_name;
    private String identity_type;
    private String identity_num;
    private String mobile_no;
    private String bank_no;
    Timer timer;
    TimerTask task;
    /**
     * Starts at 60 and is public and not final, so other classes can change it; nothing in this
     * class reads it.
     */
    public int time = 60;
    private boolean Intent_noBankCardToFastPay;
    private boolean Intent_haveBankCardToFastPay;
    boolean Intent_baifaFundBuyToFastPay = false;
    /**
     * Replaced with a new map before each request, so keys from an earlier request never carry
     * over into the next one.
     */
    HashMap<String, String> params = new HashMap<String, String>();
    private HashMap<String, Object> hMap = new HashMap<String, Object>();
    //是否从注册过来
    boolean isFromRegister;
    private ProgressBar progressBar;

    final Handler handler = new CountdownHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, otherwise Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.registercode);
        SysApplication.getInstance().addActivity(this);

        // initView must run before setListeners, because setListeners uses the buttons that
        // initView looks up.
        initView();

        setListeners();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        task = new CountdownTimerTask(this);
        // Timer(true) uses a daemon thread, so it does not keep the process alive; the task first
        // runs after one second, then every second on that thread rather than the UI thread, until
        // it is cancelled.
        timer = new Timer(true);
        timer.schedule(task, 1000, 1000);

        // btn_time is only looked up inside initView, so this listener can only be attached after
        // initView has run.
        btn_time.setOnClickListener(new SendVerifyCodeClickListener(this));
    }

    public void initView() {
        btn_back = (Button) findViewById(R.id.btn_back);
        btn_nextStep = (Button) findViewById(R.id.btn_nextStep);

        text_phone = (TextView) findViewById(R.id.text_phone);
        // Stays disabled until CodeInputWatcher sees at least six characters.
        btn_nextStep.setEnabled(false);
        //接收手机号码
        str_phone = this.getIntent().getStringExtra("mobile_no");
        //接收token
        token = this.getIntent().getStringExtra("token");
        identifyType = this.getIntent().getStringExtra("identity_type");
        identifyNum = this.getIntent().getStringExtra("identity_num");
        bankNo = this.getIntent().getStringExtra("bank_no");
        accNo = this.getIntent().getStringExtra("acc_no");
        titleView = (TextView) findViewById(R.id.titleView);
        //从注册过来
        isFromRegister = getIntent().getBooleanExtra(ResponseKeys.isFromRegester,false);
        //从没有绑定银行卡去开户过来
        Intent_noBankCardToFastPay = getIntent().getBooleanExtra("Intent_noBankCardToFastPay", false);
        //从绑定过银行卡去开户过来
        Intent_haveBankCardToFastPay = getIntent().getBooleanExtra("Intent_haveBankCardToFastPay", false);
        Intent_baifaFundBuyToFastPay = getIntent().getBooleanExtra("Intent_baifaFundBuyToFastPay", false);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        if (isFromRegister){
            // childActivity is a BaseActivity field, and it is set only on the registration path.
            childActivity="BackToMainWithNoLogin";
            titleView.setText("填写验证码");
            //姓名
            user_name = getIntent().getStringExtra("user_name");
            //证件类型
            identity_type = getIntent().getStringExtra("identity_type");
            //证件号码
            identity_num = getIntent().getStringExtra("identity_num");
            //手机号
            mobile_no = getIntent().getStringExtra("mobile_no");
        }else {
            titleView.setText("开通快捷支付");
            //银行卡号码
            bank_no = getIntent().getStringExtra("bank_no");
            //手机号
            mobile_no = getIntent().getStringExtra("mobile_no");
            //token
            token = getIntent().getStringExtra("token");
        }
        // Splits as 3-4-4, for example "13812345678" becomes "138 1234 5678"; characters after the
        // eleventh are dropped, and fewer than eleven throws StringIndexOutOfBoundsException.
        String end = str_phone.substring(0, 3) + " ";
        String middle = str_phone.substring(3, 7) + " ";
        String start = str_phone.substring(7, 11);
        text_phone.setText(end + middle + start);

        btn_time = (Button) findViewById(R.id.btn_time);
        et_code = (EditText) findViewById(R.id.et_code);

        et_code.addTextChangedListener(new CodeInputWatcher());

    }

    public void setListeners() {
        btn_back.setOnClickListener(new CodeActivityClickListener());
        btn_nextStep.setOnClickListener(new CodeActivityClickListener());
    }

    // 按钮监听类
    public class CodeActivityClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Cancels only the task here; the Timer thread itself stops in onDestroy.
            if (v.getId() == R.id.btn_back) {// 退出
                CommonUtils.hideSystemKeyBoard(RegisterCodeActivity.this);
                if (task != null) {
                    task.cancel();
                }

                finish();
            } else if (v.getId() == R.id.btn_nextStep) {// 下一步
                CommonUtils.hideSystemKeyBoard(RegisterCodeActivity.this);
                MobclickAgent.onEvent(RegisterCodeActivity.this, "VCVC_Next");
                String code = et_code.getText().toString().trim();
                // Because of the trim, input of only spaces counts as empty, so six spaces enable
                // the button but still show this toast.
                if (code.length() <= 0) {
                    Toast.makeText(getApplicationContext(), "请输入验证码！", Toast.LENGTH_SHORT).show();
                } else {
                    // 访问接口，并有返回值
                    progressBar.setVisibility(View.VISIBLE);
                    params = new HashMap<String, String>();
                    params.put("authcode",code);
                    params.put("token",token);
                    // The reply comes back through dataCallBack with flag
                    // require_baseAuthcodeVerify, which hides the progress bar again.
                    HttpRequester.requestPostByHttp("1.2/base_authcode_verify.do", params,
                            RegisterCodeActivity.this, R.id.require_baseAuthcodeVerify, getApplicationContext());


                }
            }
        }

    }
    // 输入框监听类
    class CodeInputWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String tempStr = s.toString();
            // For example "12345" keeps Next disabled and "123456" enables it; length is the only
            // check, with no test for digits.
            boolean isEnabled = tempStr.length() >= 6 ? true : false;
            btn_nextStep.setEnabled(isEnabled);

        }
    }

    @Override
    public void dataCallBack(Object result, int flag, int pageCounts) {
        // Hidden first for every flag, so every reply clears the spinner.
        progressBar.setVisibility(View.GONE);
        if (flag == R.id.require_bankVerify) {
            hMap = DataParser.parseBankVerify(result, pageCounts, this);
            CommonUtils.showToast(this, (String) hMap.get(ResponseKeys.stateDes));

        } else if (flag == R.id.require_baseAuthcodeVerify) {
            hMap = DataParser.parseBaseAuthcodeVerify(result, pageCounts, this);
            // Unboxing throws a NullPointerException if the parsed map has no stateCode.
            int stateCode = (Integer) hMap.get(ResponseKeys.stateCode);
            String stateDes = (String) hMap.get(ResponseKeys.stateDes);
            if (stateCode == 0) {
                // isFromRegister is checked before the two fast-pay flags; if no flag is set, a
                // success only shows stateDes.
                if (isFromRegister){ //注册
                    Intent intent = new Intent(RegisterCodeActivity.this, RegisterSetPwdStepOneActivity.class);
                    intent.putExtra(ResponseKeys.isFromRegester,isFromRegister);
                    intent.putExtra("bank_no", bank_no);
                    intent.putExtra("acc_no", accNo);
                    intent.putExtra("user_name", user_name);
                    intent.putExtra("identity_type", identity_type);
                    intent.putExtra("identity_num", identity_num);
                    intent.putExtra("mobile_no", mobile_no);
                    intent.putExtra("token", token);
                    // Request code 2 is not checked on return, because onActivityResult looks only
                    // at resultCode.
                    startActivityForResult(intent, 2);
                }
                else if (Intent_noBankCardToFastPay){ // 开通快捷支付
                    Intent intent = new Intent(RegisterCodeActivity.this, RegisterSetPwdActivity.class);
                    intent.putExtra(ResponseKeys.isFromRegester,isFromRegister);
                    intent.putExtra("bank_no", bank_no);
                    intent.putExtra("acc_no", accNo);
                    intent.putExtra("user_name", user_name);
                    intent.putExtra("identity_type", identity_type);
                    intent.putExtra("identity_num", identity_num);
                    intent.putExtra("mobile_no", mobile_no);
                    intent.putExtra("token", token);
                    startActivityForResult(intent, 2);

                }else if (Intent_haveBankCardToFastPay){ // 开通快捷支付
                    // Takes the card and phone values straight from the Intent extras, and the
                    // session id from the account stored in SQLite.
                    params = new HashMap<String, String>();
                    params.put("session_id",
                            SqliteAccountDao.getAccount(getApplicationContext()).getSessionid());
                    params.put("token", token);
                    params.put("mobile_no", getIntent().getStringExtra("mobile_no"));
                    params.put("bank_no", getIntent().getStringExtra("bank_no"));
                    params.put("acc_num", getIntent().getStringExtra("acc_no"));
                    HttpRequester.requestPostByHttp("1.2/acco_add_bank.do", params,
                            this, R.id.require_accoAddBank, getApplicationContext());
                } else {
                    CommonUtils.showToast(this, stateDes);
                }
            } else {
                CommonUtils.showToast(this, stateDes);
            }
        }
        // This is a separate if rather than an else, but the request ids differ, so at most one
        // branch matches a given flag.
        if (flag == R.id.require_accoAddBank) {
            hMap = DataParser.parseAccoAddBank(result, pageCounts, this);
            int stateCode = (Integer) hMap.get(ResponseKeys.stateCode);
            String stateDes = (String) hMap.get(ResponseKeys.stateDes);
            if (stateCode == 0) {
                CommonUtils.showToast(this, "开通快捷支付成功");
                // 查询渠道信息
                HashMap<String, String> params2 = new HashMap<String, String>();
                params2.put("session_id", SqliteAccountDao.getAccount(getApplicationContext()).getSessionid());
                params2.put("busin_code", DictCache.getCodeForWalletChannel(this));
                // Its reply comes back through dataCallBack with flag require_walletChannel.
                HttpRequester.requestPostByHttp("1.4/nwallet_channel.do", params2, this, R.id.require_walletChannel,
                        getApplicationContext());

                Handler handler = new Handler();
                // Posted 500 ms after the channel query is sent, so it runs whether or not that
                // reply has come back yet.
                handler.postDelayed(new NavigateToDepositRunnable(this), 500);
            }else if(stateCode==9){
                // State code 9 opens the base-class session popup, anchored to the header layout
                // and passed the value 2.
                showSessionIdPopupWindow(findViewById(R.id.lay_head),2);
            } else {
                CommonUtils.showToast(this, stateDes);
            }
        }
        if (flag == R.id.require_walletChannel) {
            // The parsed result is not used here; the call passes the identity number of the
            // stored account.
            DataParser.parseWalletChannel(result, pageCounts, getApplicationContext(), SqliteAccountDao
                    .getAccount(getApplicationContext()).getIdentitynum());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Both codes are checked whatever the requestCode was, so a 2 or 9 from a child is passed
        // up and each screen in the chain closes in turn.
        if (resultCode==2){
            setResult(2);
            finish();
        }
        if (resultCode==9){
            setResult(9);
            finish();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("VeficationCodeVC");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("VeficationCodeVC");
    }

    @Override
    protected void onDestroy() {
        // Both must be cancelled: cancelling the task alone leaves the Timer thread alive, and
        // cancelling the timer stops any further runs.
        if (task != null) {
            task.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity hides the keyboard, and the method still returns
        // what the superclass returns.
        CommonUtils.hideSystemKeyBoard(this);
        return super.onTouchEvent(event);
    }
}
