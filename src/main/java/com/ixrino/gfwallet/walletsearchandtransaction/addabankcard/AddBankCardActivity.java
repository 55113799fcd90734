/*
 * Collects a bank card number and a mobile number for the signed-in account, lets the user pick
 * the issuing bank from a list the server supplies, and submits a bank verification request. On
 * creation it requests the bank list, and dataCallBack fills two parallel lists of codes and
 * names. The bottom popup and ConfirmBankSelectListener read those lists by the same index. Next
 * stays disabled until both inputs pass validation, and when tapped it also requires the agreement
 * checkbox. A verify reply with state 0 or 4 opens AddBankCardCodeActivity with the token, and
 * this screen finishes when that screen returns result 2 or 7.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.addabankcard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
import com.ixrino.gfwallet.walletsearchandtransaction.deposit.ProtocalActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddBankCardActivity extends BaseActivity implements DataCallback {
    private static final String TAG = "AddBankCardActivity";

    /**
     * Shows the chosen bank's name; ConfirmBankSelectListener writes to it directly.
     */
    TextView tvbancard;
    /**
     * Code and name of the chosen bank, replaced together. Both default to the first entry of the
     * loaded list, and the code is what gets sent as bank_no.
     */
    String selectedBankCardNo = "", selectedBankCardName = "";

    /**
     * Parallel lists filled from the same JSON array, so index i in one matches index i in the
     * other. They are null until the bank list arrives, which keeps the picker from opening.
     */
    List<String> bankCardNoList;
    List<String> banCackNameList;

    private EditText etIdentifyNum, etPhone;//银行卡号，手机号码
    private TextView vProtocal;// 银行卡服务协议
    private Button btn_nextStep;// 下一步按钮
    private ProgressBar progressBar;
    private TextView titleView;

    /**
     * One validity flag per input field, kept by BankCardInputWatcher; Next is enabled only when
     * both are true.
     */
    private boolean bankNumEnable = false, phoneEnable = false;


    private HashMap<String, String> params = new HashMap<String, String>();// 请求参数
    private HashMap<String, Object> hMap = new HashMap<>();// 响应解析结果
    /**
     * Set from the launching intent. It switches the title, the verify_type sent to the server (7
     * instead of 3) and the request code used to open the code screen.
     */
    private boolean isFromWithDraw = false;


    private LinearLayout lLCheck;
    private ImageButton bCheck;
    /**
     * Mirrors the tag of bCheck: "1" means the agreement is accepted and "0" means it is not. It
     * is read in init and reloaded after each toggle.
     */
    private String fCheckStr;

    /**
     * Static, so the two-second window is shared by every button on this screen and by any other
     * instance of this activity.
     */
    private static long lastOnClick = 0;
    private static final long INTERVAL = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.enablefastpaybc);
        SysApplication.getInstance().addActivity(this);
        CommonUtils.showSystemKeyBoard(this);
        // Sent before init. The reply arrives in dataCallBack under this request id, and until
        // then banCackNameList stays null and the bank picker ignores taps.
        HttpRequester.requestPostByHttp("1.2/acco_register_banks.do", new HashMap<String, String>(), this, R.id.require_accoRegisterBanks, getApplicationContext());

        // Must be read before init, which uses it to choose the title.
        isFromWithDraw = this.getIntent().getBooleanExtra("fromWithDrawHpToAddBankCard", false);

        init();
    }

    public void init() {
        lLCheck = (LinearLayout) findViewById(R.id.lLCheck);
        bCheck = (ImageButton) findViewById(R.id.bCheck);
        lLCheck.setOnClickListener(new ButtonClickListener());
        bCheck.setOnClickListener(new ButtonClickListener());


        etIdentifyNum = (EditText) findViewById(R.id.text_bankCardNum);
        etPhone = (EditText) findViewById(R.id.text_phone);
        tvbancard = (TextView) findViewById(R.id.text_bancard);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        btn_nextStep = (Button) findViewById(R.id.btn_nextStep);
        zc_logo = (ImageView) findViewById(R.id.zc_logo);
        layProtocal = (LinearLayout) findViewById(R.id.layProtocal);

        findViewById(R.id.btn_back).setOnClickListener(new ButtonClickListener());
        findViewById(R.id.lay_bankcard).setOnClickListener(new ButtonClickListener());
        btn_nextStep.setOnClickListener(new ButtonClickListener());
        // Starts disabled; only BankCardInputWatcher turns it on.
        btn_nextStep.setEnabled(false);

        if (isFromWithDraw) {
            titleView = (TextView) findViewById(R.id.titleView);
            titleView.setText("添加银行卡");
        }

        CommonUtils.numAddSpace(etIdentifyNum, false);
        CommonUtils.numAddSpace(etPhone, true);
        etIdentifyNum.addTextChangedListener(new BankCardInputWatcher(etIdentifyNum));
        etPhone.addTextChangedListener(new BankCardInputWatcher(etPhone));

        vProtocal = (TextView) findViewById(R.id.vProtocal);
        vProtocal.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        vProtocal.setOnClickListener(new ButtonClickListener());
        layProtocal.setOnClickListener(new ButtonClickListener());

        findViewById(R.id.btn_expend).setOnClickListener(new ButtonClickListener());

        // The starting state comes from the tag the layout puts on the checkbox.
        fCheckStr = (String) bCheck.getTag();
    }


    public class ButtonClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // The timestamp is recorded before any id is checked, so any tap, including Back or
            // the checkbox, blocks every other tap for the next 2000 ms.
            if (System.currentTimeMillis() - lastOnClick < INTERVAL) {// 防止2秒内重复点击
                return;
            } else {
                lastOnClick = System.currentTimeMillis();
            }

            if (v.getId() == R.id.btn_back) {
                AddBankCardActivity.this.finish();
            }

            // 银行卡选择
            if ((v.getId() == R.id.lay_bankcard || v.getId() == R.id.btn_expend)
                    && banCackNameList != null) {
                // The picker opens only after the bank list has loaded, and a new popup is built
                // on every open.
                CommonUtils.hideSystemKeyBoard(AddBankCardActivity.this);
                getBankPopWindow(banCackNameList);
                pop_bankList.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }

            // 下一步
            if (v.getId() == R.id.btn_nextStep) {
                if (pop_bankList != null && pop_bankList.isShowing()) {
                    pop_bankList.dismiss();
                }
                // Kept in fields because dataCallBack later passes them on to the code screen.
                strbandCardNum = etIdentifyNum.getText().toString().trim();
                strPhone = etPhone.getText().toString().trim();
                // Validation runs on trimmed text that may still contain the grouping spaces. A
                // non-empty return is an error message shown as a toast, and an empty one means
                // valid. Type 3 checks the card and type 4 checks the phone, the same types
                // BankCardInputWatcher uses.
                String tmpStr = CommonUtils.verifyInputByType(3, strbandCardNum);
                if (tmpStr.length() > 0) {
                    Toast.makeText(getApplicationContext(), tmpStr, Toast.LENGTH_SHORT).show();
                    return;
                }
                tmpStr = CommonUtils.verifyInputByType(4, strPhone);
                if (tmpStr.length() > 0) {
                    Toast.makeText(getApplicationContext(), tmpStr, Toast.LENGTH_SHORT).show();
                    return;
                }

                // The agreement check comes after input validation, so an invalid field is
                // reported first.
                if (fCheckStr.equals("0")) {
                    new AlertDialog.Builder(AddBankCardActivity.this).setMessage("请阅读服务协议并同意").setPositiveButton("好的，我知道了", null).create().show();
                    return;
                }
                // Hidden again in dataCallBack when the verify reply arrives.
                progressBar.setVisibility(View.VISIBLE);

                // 去掉卡号和电话号码中的空格
                strbandCardNum = strbandCardNum.replace(" ", "");
                // Spaces are removed only here, so the request and the next screen receive digits
                // only; for example "1234 5678" becomes "12345678".
                strPhone = strPhone.replace(" ", "");

                // Identity type, identity number and account holder name come from the locally
                // stored account, not from the form.
                AccountUserInfo accountUserInfo = SqliteAccountDao.getAccount(getApplicationContext());
                // 校验
                params = new HashMap<String, String>();
                params.put("identity_type", accountUserInfo.getIdCradType());// 证件类型
                params.put("identity_num", accountUserInfo.getIdCardNum());// 身份证号
                params.put("user_name", accountUserInfo.getName());// 户主
                params.put("mobile_no", strPhone);
                params.put("bank_no", selectedBankCardNo);
                params.put("acc_no", strbandCardNum);// 银行卡号
                if (isFromWithDraw) {
                    params.put("verify_type", "7");
                } else {
                    params.put("verify_type", "3");
                }
                HttpRequester.requestPostByHttp("1.2/bank_verify.do", params, AddBankCardActivity.this, R.id.require_bankVerify, getApplicationContext());
            }
            // 同意协议勾选
            if (v.getId() == R.id.lLCheck || v.getId() == R.id.bCheck) {
                // Flips between checked ("1", drawable zc_06) and unchecked ("0", drawable zc_12).
                // The tag is the source of truth, and fCheckStr is reloaded from it.
                if (fCheckStr.equals("1")) {
                    bCheck.setBackgroundResource(R.drawable.zc_12);
                    bCheck.setTag("0");

                } else {
                    bCheck.setBackgroundResource(R.drawable.zc_06);
                    bCheck.setTag("1");
                }
                fCheckStr = (String) bCheck.getTag();
            }

            // 跳转到服务协议
            if (v.getId() == R.id.vProtocal || v.getId() == R.id.layProtocal) {
                MobclickAgent.onEvent(AddBankCardActivity.this, "AddCardCardNum_Protocol");
                Intent intent = new Intent(AddBankCardActivity.this, ProtocalActivity.class);
                startActivity(intent);
            }
        }

    }

    private String strbandCardNum;
    private String strPhone;

    @Override
    public void dataCallBack(Object result, int requestId, int status) {
        String resultString = (String) result;

        if (requestId == R.id.require_accoRegisterBanks) {
            // The lists are replaced rather than appended to, so a repeated reply never duplicates
            // banks.
            bankCardNoList = new ArrayList<>();
            banCackNameList = new ArrayList<>();
            JSONArray array = new JSONArray();
            try {
                // A missing "banks" key or a malformed entry throws and lands in the catch below,
                // which shows the failure toast.
                array = new JSONObject(resultString).getJSONArray("banks");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        String bank_name = obj.getString("bank_name");
                        String bank_no = obj.getString("bank_no");
                        bankCardNoList.add(bank_no);
                        banCackNameList.add(bank_name);
                    }
                }
                // An empty "banks" array makes get(0) throw, which is caught and reported with the
                // same toast. The lists then stay empty but non-null, so the picker can still open
                // with no rows.
                selectedBankCardNo = bankCardNoList.get(0);
                selectedBankCardName = banCackNameList.get(0);

                // Only this one full name is shortened. The short text is stored in
                // selectedBankCardName as well as shown, while the bank code stays unchanged.
                if (selectedBankCardName.equals("中国工商银行")) {
                    selectedBankCardName = "工商银行";
                }
                tvbancard.setText(selectedBankCardName);
            } catch (Exception e) {
                e.printStackTrace();
                CommonUtils.showToast(this, "获取银行列表失败，请稍后重试");
            }
        }
        if (requestId == R.id.require_bankVerify) {
            progressBar.setVisibility(View.GONE);

            // DataParser turns the reply into a map keyed by ResponseKeys. The state code must be
            // present, because unboxing a missing value throws.
            hMap = DataParser.parseBankVerify(result, status, this);
            int stateCode = (int) hMap.get(ResponseKeys.stateCode);
            String msg = (String) hMap.get(ResponseKeys.stateDes);
            // States 0 and 4 both continue to the code screen; any other state only shows the
            // server's message.
            if (stateCode == 0 || stateCode == 4) {
                String token = (String) hMap.get(ResponseKeys.data);
                params = new HashMap<String, String>();
                params.put("mobile_no", strPhone);
                params.put("token", token);
                params.put("businiess_type", "2");

                // The code screen receives the phone, bank code and card number without spaces,
                // plus the token from this reply, because it sends them again to bind the card.
                Intent i = new Intent(this, AddBankCardCodeActivity.class);
                i.putExtra("mobile_no", strPhone);
                i.putExtra(ResponseKeys.isFromRegester, false);
                i.putExtra("bank_no", selectedBankCardNo);
                i.putExtra("bank_card", strbandCardNum);
                i.putExtra("token", token);
                if (isFromWithDraw) {
                    i.putExtra(ResponseKeys.isFromWithDraw, true);
                    // Request code 7 is used in the withdraw flow and 2 otherwise.
                    // onActivityResult looks only at the result code.
                    startActivityForResult(i, 7);
                } else {
                    startActivityForResult(i, 2);
                }

            } else {
                CommonUtils.showToast(this, msg);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The code screen sets result 7 after binding a card in the withdraw flow. A result of 2
        // or 7 closes this screen as well.
        if (resultCode == 2 || resultCode == 7) {
            AddBankCardActivity.this.finish();
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap on blank space outside any child view hides the soft keyboard.
        CommonUtils.hideSystemKeyBoard(this);
        return super.onTouchEvent(event);
    }

    /**
     * Builds a new bottom popup each time and stores it in pop_bankList, replacing the previous
     * one, so the Next handler and the popup listeners act on the latest instance. It returns that
     * same object.
     */
    public PopupWindow getBankPopWindow(List<String> bankNameList) {
        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupFundPreference = layoutInflater.inflate(R.layout.pop_withdrawbanklist, null);
        popupFundPreference.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.tm1));
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.popup_up);
        RelativeLayout latbutton = (RelativeLayout) popupFundPreference.findViewById(R.id.latbutton);
        latbutton.setAnimation(animation);

        pop_bankList = new PopupWindow(popupFundPreference, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background combined with outside-touchable and focusable lets a tap outside
        // the popup, or the Back key, dismiss it.
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        pop_bankList.setBackgroundDrawable(dw);
        pop_bankList.setOutsideTouchable(true);
        pop_bankList.setFocusable(true);

        pop_bankList.update();
        // cancleBtn and vCancle only close the popup, while vSure commits the bank at the current
        // list position.
        popupFundPreference.findViewById(R.id.cancleBtn).setOnClickListener(new DismissPopupListener(this));
        popupFundPreference.findViewById(R.id.vSure).setOnClickListener(new ConfirmBankSelectListener(this));
        popupFundPreference.findViewById(R.id.vCancle).setOnClickListener(new PopDismissListener(this));

        if (bankNameList != null) {
            PopListView listView = (PopListView) popupFundPreference.findViewById(R.id.bankList);

            bankCardAdapter = new WithdrawBankNameAdapter(bankNameList, this);
            listView.setAdapter(bankCardAdapter);

            listView.setOnScrollListener(new BankListScrollListener(this, listView));
        }

        return pop_bankList;
    }

    private WithdrawBankNameAdapter bankCardAdapter;
    PopupWindow pop_bankList;
    /**
     * firstVisibleItem is the index ConfirmBankSelectListener commits and starts at 0;
     * selectBankItem holds the last committed index.
     */
    int firstVisibleItem = 0, selectBankItem = 1;

    ImageView zc_logo;

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AddNCardCardNumVC");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AddNCardCardNumVC");
    }

    /**
     * After every edit it recomputes the flag of the field it is attached to, choosing the flag by
     * comparing the field against the two inputs, then re-enables Next only when both flags hold.
     */
    class BankCardInputWatcher implements TextWatcher {

        private EditText editText;

        public BankCardInputWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void afterTextChanged(Editable caninput) {
            String string = caninput.toString();
            if (editText == etIdentifyNum) {
                bankNumEnable = CommonUtils.verifyInputByType(3, string).length() > 0 ? false : true;
            }
            if (editText == etPhone) {
                phoneEnable = CommonUtils.verifyInputByType(4, string).length() > 0 ? false : true;
            }
            // For example, with a valid card and a phone still too short, phoneEnable is false and
            // the button stays disabled.
            btn_nextStep.setEnabled(!bankNumEnable || !phoneEnable ? false : true);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

    }

    private LinearLayout layProtocal;
}
