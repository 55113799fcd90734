/*
 * Second step of adding a bank card: the user enters the SMS code for the phone from the first
 * step, and the screen checks the code and then binds the card. The phone, bank code, card number
 * and token arrive as intent extras, and the token is sent with both the code check and the bind
 * request. dataCallBack chains the two calls, so a code check with state 0 triggers acco_add_bank
 * with the session id of the stored account. A one-second timer starts at creation and is
 * cancelled in onDestroy.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.addabankcard;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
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
import com.ixrino.gfwallet.utils.netutils.DataCallback;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class AddBankCardCodeActivity extends BaseActivity implements DataCallback {

    private static final String TAG = "AddBankCardCodeActivity";
    private Button btn_back;// 返回按钮
    Button btn_nextStep;// 下一步按钮
    private EditText et_code;// 验证码
    /**
     * Countdown value, starting at 60; the timer below ticks once per second.
     */
    public int time = 60;
    Timer timer;
    TimerTask task;// 定时器
    HashMap<String, String> params = new HashMap<>();
    private HashMap<String, Object> hMap = new HashMap<>();
    private TextView text_phone;
    Button btn_time;
    String str_phone;
    private String bank_no, bank_card;// 选中的银行卡编号，卡号
    /**
     * Token from the first screen's verify reply. It is sent with both the code check and the bind
     * request.
     */
    String token;
    private boolean isFromRegister;
    boolean isFromWithDraw;
    private TextView titleView;
    private ProgressBar progressBar;

    private String mobile_no, identity_type, identity_num, user_name;// 手机号码，证件类型，证件号码，户名

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.registercode);
        SysApplication.getInstance().addActivity(this);
        isFromWithDraw = this.getIntent().getBooleanExtra(ResponseKeys.isFromWithDraw, false);
        CommonUtils.showSystemKeyBoard(this);
        initView();
        setListeners();

        task = new CountdownTask(this);
        timer = new Timer(true);
        // The first tick comes after one second and then every second. Timer(true) runs on a
        // daemon thread, so it does not keep the process alive.
        timer.schedule(task, 1000, 1000);
        btn_time.setOnClickListener(new SendCodeClickListener(this));
    }

    public void initView() {
        btn_back = (Button) findViewById(R.id.btn_back);
        btn_nextStep = (Button) findViewById(R.id.btn_nextStep);
        text_phone = (TextView) findViewById(R.id.text_phone);
        str_phone = this.getIntent().getStringExtra("mobile_no");
        bank_no = this.getIntent().getStringExtra("bank_no");
        bank_card = this.getIntent().getStringExtra("bank_card");
        token = this.getIntent().getStringExtra("token");
        titleView = (TextView) findViewById(R.id.titleView);
        isFromRegister = getIntent().getBooleanExtra(ResponseKeys.isFromRegester, false);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // Formats the phone as groups of 3, 4 and 4 digits; for example "12345678901" becomes "123
        // 4567 8901". It needs at least 11 characters, and a shorter or missing extra throws here.
        String phoneStr =
                new StringBuilder(str_phone.substring(0, 3)).append(" ").toString()
                        + new StringBuilder(str_phone.substring(3, 7)).append(" ").toString()
                        + str_phone.substring(7, 11);
        text_phone.setText(phoneStr);
        btn_time = (Button) findViewById(R.id.btn_time);
        et_code = (EditText) findViewById(R.id.et_code);
        // Starts disabled; CodeInputWatcher decides when to enable it.
        btn_nextStep.setEnabled(false);
        et_code.addTextChangedListener(new CodeInputWatcher(this));
    }

    /**
     * 给点击事件设置监听
     */
    public void setListeners() {
        btn_back.setOnClickListener(new CodeButtonClickListener());
        btn_nextStep.setOnClickListener(new CodeButtonClickListener());
    }

    /**
     * 点击事件监听内部类
     */
    public class CodeButtonClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_back) {
                AddBankCardCodeActivity.this.finish();
            } else if (v.getId() == R.id.btn_nextStep) {
                CommonUtils.hideSystemKeyBoard(AddBankCardCodeActivity.this);
                String str_code = et_code.getText().toString().trim();

                // Only emptiness is checked here; the server validates the code itself.
                if (str_code.length() <= 0) {
                    Toast.makeText(getApplicationContext(), "请输入验证码！", Toast.LENGTH_SHORT).show();
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    params = new HashMap<String, String>();
                    params.put("authcode", str_code);
                    params.put("token", token);

                    HttpRequester.requestPostByHttp("1.2/base_authcode_verify.do", params, AddBankCardCodeActivity.this, R.id.require_baseAuthcodeVerify, getApplicationContext());
                }

            }
        }
    }

    @Override
    public void dataCallBack(Object result, int requestId, int status) {
        // Hidden for every reply, whichever request it answers.
        progressBar.setVisibility(View.GONE);

        if (requestId == R.id.require_bankVerify) {
            // 银行卡校验
            hMap = DataParser.parseBankVerify(result, status, this);
            int stateCode = (int) hMap.get(ResponseKeys.stateCode);
            String data = (String) hMap.get(ResponseKeys.stateDes);
            CommonUtils.showToast(this, data);
        } else if (requestId == R.id.require_baseAuthcodeVerify) {
            hMap = DataParser.parseBaseAuthcodeVerify(result, status, this);
            int stateCode = (int) hMap.get(ResponseKeys.stateCode);
            String data = (String) hMap.get(ResponseKeys.stateDes);
            // Binding runs only after the code is accepted, and the session id comes from the
            // locally stored account.
            if (stateCode == 0) {
                params = new HashMap<String, String>();
                params.put("session_id", SqliteAccountDao.getAccount(this).getSessionid());
                params.put("token", token);
                params.put("mobile_no", str_phone);//手机号码
                params.put("bank_no", bank_no); // 选择的银行编号
                params.put("acc_num", bank_card);// 选中银行的卡号
                HttpRequester.requestPostByHttp("1.2/acco_add_bank.do", params, AddBankCardCodeActivity.this, R.id.require_accoAddBank, getApplicationContext());

            } else {
                CommonUtils.showToast(this, data);
            }
        }
        if (requestId == R.id.require_accoAddBank) {
            // 绑定银行卡
            hMap = DataParser.parseAccoAddBank(result, status, this);
            int stateCode = (int) hMap.get(ResponseKeys.stateCode);
            String data = (String) hMap.get(ResponseKeys.stateDes);
            // The message is shown for any state code. The screen closes with result 7 only in the
            // withdraw flow, and only when the card was bound (state 0).
            CommonUtils.showToast(this, data);

            if (isFromWithDraw && stateCode == 0) {
                this.setResult(7);
                finish();
            }
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        MobclickAgent.onPageStart("VeficationCodeAddBankCard");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("VeficationCodeAddBankCard");
    }

    @Override
    protected void onDestroy() {
        // The task and the timer are both cancelled so that no tick runs against a destroyed
        // activity.
        if (task != null) {
            task.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Field initializer; it runs when the activity object is built, before onCreate.
     */
    final Handler handler = new CountdownHandler(this);
}
