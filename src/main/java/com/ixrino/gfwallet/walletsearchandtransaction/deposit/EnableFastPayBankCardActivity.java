/*
 * Opens fast payment: the user picks a bank, enters a card number and phone number, accepts the
 * service agreement, and the card is checked with the server. onCreate posts a bank-list request,
 * and dataCallBack fills two parallel lists of bank numbers and names and shows the first bank as
 * the default. Tapping the bank row opens a popup picker built by getBankPopWindow. The next-step
 * button is enabled only while InputTextWatcher finds both fields valid. Its click validates
 * again, checks the agreement tick and posts bank_verify. On success the entered data, token and
 * entry flags go to RegisterCodeActivity, and result code 2 coming back closes this screen with
 * the same code.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.deposit;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.SysApplication;
import com.ixrino.gfwallet.account.register.RegisterCodeActivity;
import com.ixrino.gfwallet.adapter.WithdrawBankNameAdapter;
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.model.AccountUserInfo;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.netutils.DataCallback;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;
import com.ixrino.gfwallet.views.PopListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 开通快捷支付：选择银行，填写银行卡号和手机号并进行银行卡验证.
 */
public class EnableFastPayBankCardActivity extends BaseActivity implements DataCallback {
    private static final String TAG = EnableFastPayBankCardActivity.class.getSimpleName();
    private Button btn_login, btn_back, btn_nextStep;
    private RelativeLayout lay_bankcard;
    List<String> bankCardNoList;
    List<String> banCackNameList;
    /**
     * Bank number sent as bank_no; this preset is used only until the bank-list reply replaces it
     * with the list's first entry.
     */
    String selectedBankCardNo = "002", selectedBankCardName;
    TextView tv_bancard, vProtocal;
    private EditText et_phone, et_bankCardNum;
    private String strPhone, strbandCardNum;
    private ProgressBar progressBar;
    private HashMap<String, String> params = new HashMap<>();
    private HashMap<String, Object> hMap = new HashMap<>();
    /**
     * These three entry flags are read from the launching intent and are only forwarded unchanged
     * to RegisterCodeActivity after a successful verification.
     */
    private boolean Intent_noBankCardToFastPay = false;//判断是不是 从非快捷支付银行卡到此页并绑定快捷支付银行卡
    private boolean Intent_haveBankCardToFastPay = false;//判断是不是从有快捷支付银行卡到此页重新绑定
    private boolean Intent_baifaFundBuyToFastPay = false; //用户百发购买
    /**
     * Latest validation results from InputTextWatcher; the next-step button is enabled only while
     * both are true.
     */
    private boolean bankCardNumEnable = false;
    private boolean phoneEnable = false;

    ImageView bankLogo;
    private LinearLayout lLCheck;
    private ImageButton bCheck;
    /**
     * Mirrors bCheck's tag: "1" means the agreement is ticked and "0" means it is not. Its first
     * value comes from the tag set in the layout.
     */
    private String fCheckStr;
    /**
     * Rebuilt every time the picker opens and dismissed first if one already exists.
     */
    PopupWindow pop_bankList;
    private LinearLayout layProtocal;
    private WithdrawBankNameAdapter bankCardAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.enablefastpaybc);
        SysApplication.getInstance().addActivity(this);

        Intent_noBankCardToFastPay = getIntent().getBooleanExtra("Intent_noBankCardToFastPay", false);
        Intent_haveBankCardToFastPay = getIntent().getBooleanExtra("Intent_haveBankCardToFastPay", false);
        Intent_baifaFundBuyToFastPay = getIntent().getBooleanExtra("Intent_baifaFundBuyToFastPay", false);

        // Sent before initView; the reply arrives asynchronously in dataCallBack, so the bank row
        // stays inert until it has been parsed.
        HttpRequester.requestPostByHttp("1.2/acco_register_banks.do", new HashMap<String, String>(), this,
                R.id.require_accoRegisterBanks, getApplicationContext());

        initView();
    }

    public void initView() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        btn_login = (Button) findViewById(R.id.btn_nextStep);
        btn_back = (Button) findViewById(R.id.btn_back);
        lay_bankcard = (RelativeLayout) findViewById(R.id.lay_bankcard);
        tv_bancard = (TextView) findViewById(R.id.text_bancard);
        et_phone = (EditText) findViewById(R.id.text_phone);
        et_bankCardNum = (EditText) findViewById(R.id.text_bankCardNum);
        btn_nextStep = (Button) findViewById(R.id.btn_nextStep);
        bankLogo = (ImageView) findViewById(R.id.zc_logo);
        lLCheck = (LinearLayout) findViewById(R.id.lLCheck);
        bCheck = (ImageButton) findViewById(R.id.bCheck);
        layProtocal = (LinearLayout) findViewById(R.id.layProtocal);
        // Each view gets its own listener instance, but the listener keeps no state, so all of
        // them act the same way by view id.
        lLCheck.setOnClickListener(new FastPayClickListener());
        bCheck.setOnClickListener(new FastPayClickListener());

        btn_login.setOnClickListener(new FastPayClickListener());
        btn_back.setOnClickListener(new FastPayClickListener());
        lay_bankcard.setOnClickListener(new FastPayClickListener());
        btn_nextStep.setOnClickListener(new FastPayClickListener());
        findViewById(R.id.btn_expend).setOnClickListener(new FastPayClickListener());

        // Formatting spaces typed into these fields are removed again before the verification
        // request is built.
        CommonUtils.numAddSpace(et_bankCardNum, false);
        CommonUtils.numAddSpace(et_phone, true);

        // Starts disabled because neither field has passed validation yet; InputTextWatcher
        // switches it on.
        btn_nextStep.setEnabled(false);
        et_bankCardNum.addTextChangedListener(new InputTextWatcher(et_bankCardNum));
        et_phone.addTextChangedListener(new InputTextWatcher(et_phone));

        vProtocal = (TextView) findViewById(R.id.vProtocal);
        vProtocal.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        vProtocal.setOnClickListener(new FastPayClickListener());
        layProtocal.setOnClickListener(new FastPayClickListener());

        fCheckStr = (String) bCheck.getTag();
    }


    /**
     * Routes every click on this screen by view id: back, bank picker, next step, agreement tick
     * and agreement page.
     */
    class FastPayClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {

            // 登录
            if (view.getId() == R.id.btn_login) {
                EnableFastPayBankCardActivity.this.finish();

                // 返回
            } else if (view.getId() == R.id.btn_back) {
                EnableFastPayBankCardActivity.this.finish();

                // 默认的、选择的银行卡
            } else if (view.getId() == R.id.lay_bankcard || view.getId() == R.id.btn_expend) {
                // The picker opens only after the bank list has loaded, and the keyboard is hidden
                // first. Any open popup is dismissed before getBankPopWindow replaces the field.
                if (banCackNameList != null) {
                    CommonUtils.hideSystemKeyBoard(EnableFastPayBankCardActivity.this);
                    if (pop_bankList != null) {
                        pop_bankList.dismiss();
                    }

                    getBankPopWindow(banCackNameList);
                    pop_bankList.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                }

                // 下一步点击
            } else if (view.getId() == R.id.btn_nextStep) {
                strbandCardNum = et_bankCardNum.getText().toString().trim();
                strPhone = et_phone.getText().toString().trim();

                // verifyInputByType returns an empty string for valid input and otherwise an error
                // message shown as a toast. Checks run in order: card (type 3), then phone (type
                // 4), then the agreement tick.
                String result = CommonUtils.verifyInputByType(3, strbandCardNum);
                if (result.length() <= 0) {
                    result = CommonUtils.verifyInputByType(4, strPhone);
                    if (result.length() <= 0) {
                        if (fCheckStr.equals("0")) {//未勾选同意协议
                            AlertDialog.Builder ab = new AlertDialog.Builder(EnableFastPayBankCardActivity.this);
                            ab.setMessage("请阅读服务协议并同意").setPositiveButton("好的，我知道了", null);
                            ab.create().show();
                            return;
                        }
                        progressBar.setVisibility(View.VISIBLE);
                        // 网络请求 银行卡验证 去掉银行卡号和手机号的空格
                        strbandCardNum = strbandCardNum.replace(" ", "");
                        strPhone = strPhone.replace(" ", "");

                        AccountUserInfo account = SqliteAccountDao.getAccount(getApplicationContext());
                        // A fresh map on each submit. dataCallBack later reads the identity fields
                        // and mobile_no back from it to forward them, so it must hold the values
                        // of the latest submit.
                        params = new HashMap<>();
                        params.put("identity_type", account.getIdCradType());
                        params.put("identity_num", account.getIdCardNum());
                        params.put("user_name", account.getName());
                        params.put("mobile_no", strPhone);
                        params.put("bank_no", selectedBankCardNo);
                        params.put("acc_no", strbandCardNum);
                        params.put("verify_type", "7");
                        HttpRequester.requestPostByHttp("1.2/bank_verify.do", params, EnableFastPayBankCardActivity.this,
                                R.id.require_bankVerify, getApplicationContext());
                    } else {
                        Toast.makeText(getApplicationContext(), result, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), result, Toast.LENGTH_SHORT).show();
                }

                //选中
            } else if (view.getId() == R.id.lLCheck || view.getId() == R.id.bCheck) {
                // Toggles the tick: "1" becomes "0" with image zc_12, anything else becomes "1"
                // with zc_06. fCheckStr is then re-read from the tag so the two stay equal.
                if (fCheckStr.equals("1")) {
                    bCheck.setBackgroundResource(R.drawable.zc_12);
                    bCheck.setTag("0");
                } else {
                    bCheck.setBackgroundResource(R.drawable.zc_06);
                    bCheck.setTag("1");
                }
                fCheckStr = (String) bCheck.getTag();
                //协议
            } else if (view.getId() == R.id.vProtocal || view.getId() == R.id.layProtocal) {
                Intent i = new Intent(EnableFastPayBankCardActivity.this, ProtocalActivity.class);
                startActivity(i);
            }

        }
    }

    /**
     * One watcher per field; it tells which field changed by comparing references with
     * et_bankCardNum and et_phone.
     */
    class InputTextWatcher implements TextWatcher {
        private EditText editText;

        public InputTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            String result;
            // Each edit revalidates only its own field and keeps the other field's last result.
            // For example, a valid card with a half-typed phone gives true and false, so the
            // button stays disabled.
            if (editText == et_bankCardNum) {
                result = CommonUtils.verifyInputByType(3, text);
                bankCardNumEnable = result.length() > 0 ? false : true;
            }
            if (editText == et_phone) {
                result = CommonUtils.verifyInputByType(4, text);
                phoneEnable = result.length() > 0 ? false : true;
            }

            btn_nextStep.setEnabled(phoneEnable && bankCardNumEnable ? true : false);
        }
    }

    @Override
    public void dataCallBack(Object object, int requestId, int stateCode) {
        try {
            String result = (String) object;
            // Bank numbers and names go into two parallel lists; index i in one matches index i in
            // the other. An empty or malformed reply makes get(0) or the JSON calls throw. The
            // catch then shows a toast, leaves the lists as they are and keeps the previous bank
            // number.
            if (requestId == R.id.require_accoRegisterBanks) {// 获取银行列表
                // New lists are built for each reply; the picker opens only once banCackNameList
                // is non-null.
                bankCardNoList = new ArrayList<>();
                banCackNameList = new ArrayList<>();
                JSONArray jsonArray = new JSONArray();
                try {
                    jsonArray = new JSONObject(result).getJSONArray("banks");

                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            String name = obj.getString("bank_name");
                            String no = obj.getString("bank_no");

                            bankCardNoList.add(no);
                            banCackNameList.add(name);
                        }
                    }
                    selectedBankCardNo = bankCardNoList.get(0);
                    selectedBankCardName = banCackNameList.get(0);
                    // Only the displayed name is shortened; the name list keeps the full form.
                    if (selectedBankCardName.equals("中国工商银行")) {
                        selectedBankCardName = "工商银行";
                    }
                    tv_bancard.setText(selectedBankCardName);
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtils.showToast(this, "获取银行列表失败，请稍后重试");
                }
                // 银行卡效验
            } else if (requestId == R.id.require_bankVerify) {
                // The progress bar is hidden first so it goes away whatever the outcome.
                progressBar.setVisibility(View.GONE);
                hMap = DataParser.parseBankVerify(object, stateCode, this);

                // State code 0 means the card was verified, and the token is read from the data
                // entry. A missing state code makes the unboxing throw, which the outer catch
                // swallows.
                int stateCodes = (int) hMap.get(ResponseKeys.stateCode);
                String stateDes = (String) hMap.get(ResponseKeys.stateDes);
                if (0 == stateCodes) {
                    String token = (String) hMap.get(ResponseKeys.data);
                    // The token is also stored in params next to the submitted fields.
                    this.params.put("token", token);
                    Intent i = new Intent(EnableFastPayBankCardActivity.this, RegisterCodeActivity.class);
                    i.putExtra("mobile_no", this.params.get("mobile_no"));
                    i.putExtra(ResponseKeys.isFromRegester, false);
                    i.putExtra("bank_no", selectedBankCardNo);
                    i.putExtra("acc_no", strbandCardNum);
                    i.putExtra("token", token);
                    i.putExtra("identity_type", this.params.get("identity_type"));
                    i.putExtra("identity_num", this.params.get("identity_num"));
                    i.putExtra("user_name", this.params.get("user_name"));
                    i.putExtra("Intent_noBankCardToFastPay", Intent_noBankCardToFastPay);
                    i.putExtra("Intent_haveBankCardToFastPay", Intent_haveBankCardToFastPay);
                    i.putExtra("Intent_baifaFundBuyToFastPay", Intent_baifaFundBuyToFastPay);
                    // Started with request code 2; onActivityResult reacts to the result code, not
                    // to this request code.
                    startActivityForResult(i, 2);
                } else {
                    CommonUtils.showToast(EnableFastPayBankCardActivity.this, stateDes);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 is passed up with setResult(2) before finishing, so each screen in the
        // chain that handles it the same way closes in turn.
        if (resultCode == 2) {
            setResult(2);
            finish();
        }
    }


    /**
     * Inflates the picker, animates its button bar and wraps it in a full-width popup. The
     * transparent background with outside touch and focus lets a tap outside dismiss it. The popup
     * is stored in pop_bankList as well as returned, and callers use the field.
     */
    public PopupWindow getBankPopWindow(List<String> bankNameList) {
        View view = null;
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.pop_withdrawbanklist, null);
        view.setBackgroundDrawable(getResources().getDrawable(R.drawable.tm1));
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.popup_up);
        RelativeLayout lat = (RelativeLayout) view.findViewById(R.id.latbutton);
        lat.setAnimation(animation);

        pop_bankList = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);//设置背景透明色
        pop_bankList.setBackgroundDrawable(cd);
        pop_bankList.setOutsideTouchable(true);
        pop_bankList.setFocusable(true);
        pop_bankList.update();

        // The cancel and confirm handlers receive this activity rather than the popup.
        view.findViewById(R.id.cancleBtn).setOnClickListener(new EnableFastPayDismissListener(this));//取消关闭
        view.findViewById(R.id.vSure).setOnClickListener(new EnableFastPayBankSelectListener(this));

        if (bankNameList != null) {
            PopListView bankListView = (PopListView) view.findViewById(R.id.bankList);
            bankCardAdapter = new WithdrawBankNameAdapter(bankNameList, EnableFastPayBankCardActivity.this);
            bankListView.setAdapter(bankCardAdapter);

            // Starts at the first bank; the scroll listener gets both the activity and the list
            // view.
            bankListView.setSelection(0);
            bankListView.setOnScrollListener(new EnableFastPayScrollListener(this, bankListView));
        }
        return pop_bankList;
    }

    int firstVisibleItem = 0;
    int selectBankItem = 1;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setContentView(R.layout.view_null);

        this.btn_login = null;
        this.btn_back = null;
        this.btn_nextStep = null;
        this.lay_bankcard = null;
        this.bankCardNoList = null;
        this.banCackNameList = null;
        this.tv_bancard = null;
        this.vProtocal = null;
        this.et_phone = null;
        this.et_bankCardNum = null;
        this.progressBar = null;
        params = null;
        hMap = null;
        bankLogo = null;
        lLCheck = null;
        bCheck = null;
        if (pop_bankList != null) {
            pop_bankList.dismiss();
        }
        pop_bankList = null;
        bankCardAdapter = null;
        layProtocal = null;
    }
}
