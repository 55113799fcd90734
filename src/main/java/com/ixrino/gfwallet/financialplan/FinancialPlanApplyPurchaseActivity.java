/*
 * Shows a fund purchase confirmation. initdata reads the fund name, amount, capital, fee mode and
 * fund code from the intent extras, builds a card list with wallet cards first, and preselects a
 * card that can cover the amount. The selected list index is stored as the tag of
 * blance_amount_tv. On confirm, an index below walletBankNum sends a wallet purchase and any other
 * index sends a card purchase, both built in the shared params map and posted through
 * HttpRequester. dataCallBack receives the responses by request id; on success it opens
 * ApplyFundSucceedActivity, finishes and broadcasts applyfundsucceed. The confirm button is
 * enabled only while the password field holds text.
 */
package com.ixrino.gfwallet.financialplan;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.account.login.LoginForSetUpActivity;
import com.ixrino.gfwallet.account.login.LoginRemenberAccountForSetupActivity;
import com.ixrino.gfwallet.adapter.WalletBankListAdapter;
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.model.AccountUserInfo;
import com.ixrino.gfwallet.model.BankCard;
import com.ixrino.gfwallet.dao.bankcard.BankCardDao;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.ixrino.gfwallet.utils.netutils.DataCallback;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;
import com.ixrino.gfwallet.views.PopListView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 申购确认
 */
public class FinancialPlanApplyPurchaseActivity extends BaseActivity implements DataCallback {
    private Bundle bundle ;
    private TextView capital ;
    private String capitalString ;
    private TextView fundname ;
    private String fundnameString ;
    private TextView fundamount ;
    private TextView paymode ;
    private TextView bank_name ;
    private String paymodeString ;
    TextView blance_amount_tv;
    String fundamountString ;
    /**
     * Request parameters shared by the purchase and record-query methods; each of them clears the
     * map before filling it, so keys from a previous request never carry over.
     */
    private HashMap<String, String> params = new HashMap<String, String>();
    private AccountUserInfo oAccount;
    private Button btn_back, btn_nextStep2;
    Context context;
    private Dialog dialog;
    private EditText password_edit;
    private ImageView clearButton,bank_logo;
    /**
     * True while the password field is non-empty; PasswordTextWatcher recomputes it and copies it
     * into the confirm button's enabled state.
     */
    private boolean moneyEnable = false;
    /**
     * Holds the parsed result of the latest response, keyed by ResponseKeys; each callback branch
     * replaces it.
     */
    private HashMap<String, Object> hMap = new HashMap<String, Object>(); // 返回错误信息

    private RelativeLayout bank_name_lay;

    /**
     * Static, so one field is shared by every instance of this activity; onDestroy sets it to
     * null.
     */
    private static ProgressBar myprogressBar;

    /**
     * Count of wallet cards at the front of bList: indices below it are wallet cards, the rest are
     * withholding cards appended by getBankList.
     */
    int walletBankNum ; // 钱包子的银行卡个数
    /**
     * getSelectValue uses the wallet display style only while this is below walletBankNum.
     */
    int firstVisibleItem = 0;
    private String selectValue = "";
    private String title = "";
    private String newFundCode = "";
    private String preConfirmDate = "";
    private boolean baifa_licai = false;
    private View popview;
    private LayoutInflater inflaters;
    PopupWindow pop_bankList;
    private PopupWindow popupWindow;
    private WalletBankListAdapter bankListAdapter;
    /**
     * Wallet cards holding money first, then cards that support withholding; the tag of
     * blance_amount_tv stores an index into this list.
     */
    List<BankCard> bList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_financial_plan_apply_purchase);
        initdata();
    }

    private void initdata() {
        // context is assigned first because SqliteAccountDao.getAccount and the later DAO and
        // request calls take it.
        context = this;
        oAccount = SqliteAccountDao.getAccount(context);
        fundname = ((TextView) findViewById(R.id.fundname));
        fundamount = ((TextView) findViewById(R.id.fundamount));
        capital = ((TextView) findViewById(R.id.capital));
        paymode = ((TextView) findViewById(R.id.paymode));
        blance_amount_tv = (TextView)findViewById(R.id.blance_amount_tv);
        bank_name = (TextView)findViewById(R.id.bank_name);
        password_edit = (EditText)findViewById(R.id.password);
        bank_logo = (ImageView)findViewById(R.id.bank_logo);
        clearButton = (ImageView)findViewById(R.id.clearButton);
        btn_nextStep2 = ((Button) findViewById(R.id.btn_confirm));
        btn_back = ((Button) findViewById(R.id.btn_back));
        myprogressBar = ((ProgressBar) findViewById(R.id.myprogressBar));
        bank_name_lay = (RelativeLayout)findViewById(R.id.bank_name_lay);

		// getExtras is dereferenced directly, so the activity must be started with extras;
		// getString yields null for any key that is absent.
		bundle = getIntent().getExtras();
        fundnameString = bundle.getString("fundname");
        fundamountString = bundle.getString("fundamount");
        capitalString = bundle.getString("capital");
        paymodeString = bundle.getString("paymode");
        title = bundle.getString("title");
        newFundCode = bundle.getString("newFundCode");
        preConfirmDate = bundle.getString("preConfirmDate");
        baifa_licai = bundle.getBoolean("baifa_licai");
        fundname.setText(title + " " + newFundCode);
        fundname.setText(fundnameString);
        fundamount.setText(CommonUtils.addCommaToMoney(CommonUtils.parsedoc2Last(fundamountString)) + " 元");
        capital.setText(capitalString);
        // paymodeString must be non-null here, since judgeBaifaChargeMethod calls equals on it.
        judgeBaifaChargeMethod(paymodeString);

        btn_nextStep2.setOnClickListener(new ButtonClickListener());
        btn_back.setOnClickListener(new ButtonClickListener());
        bank_name_lay.setOnClickListener(new ButtonClickListener()) ;
        clearButton.setOnClickListener(new ButtonClickListener());
        password_edit.addTextChangedListener(new PasswordTextWatcher(password_edit));

        // getBankList must run before setDefaultBank, which reads bList and walletBankNum to pick
        // the default card and set the index tag that the confirm button relies on.
        getBankList();
        setDefaultBank(fundamountString);
    }

    /**
     * 申购基金
     */
    public void buyFoundFromWfwallet() {
        // Wallet purchase: the amount is sent as wallet_share, and the response returns to
        // dataCallBack under R.id.nwallet_buy_fund.
        params.clear();
        params.put("session_id", oAccount.getSessionid());
        // The trade account is the one shown: bList at the index stored in the blance_amount_tv
        // tag, which also chose between the wallet and the card purchase.
        params.put("trade_acco", bList.get(Integer.parseInt(blance_amount_tv.getTag().toString())).getTradeacco()); // 交易账号
        params.put("wallet_share", fundamountString); // 钱包份额
        params.put("buy_fund_code", newFundCode); // 购买基金代码
        params.put("buy_share_type", paymodeString); // 收费方式
        params.put("trade_pwd", password_edit.getText().toString()); // 交易密码
        HttpRequester.requestPostByHttp("1.4/nwallet_buy_fund.do", params, this, R.id.nwallet_buy_fund, context);
    }


    /**
     * 申购基金
     */
    public void buyFound() {
        // Card purchase, used when the selected index is not a wallet card. The trade account
        // comes from the tag index as in buyFoundFromWfwallet, the amount is sent as money, and
        // the response arrives under R.id.nwallet_recharge_buy.
        params.clear();
        params.put("session_id", oAccount.getSessionid());
        params.put("trade_acco", bList.get(Integer.parseInt(blance_amount_tv.getTag().toString())).getTradeacco()); // 交易账号
        params.put("money", fundamountString);
        params.put("buy_fund_code", newFundCode); // 购买基金代码
        params.put("buy_share_type", paymodeString); // 收费方式
        params.put("trade_pwd", password_edit.getText().toString()); // 交易密码
        HttpRequester.requestPostByHttp("1.0/nwallet_recharge_buy.do", params, this, R.id.nwallet_recharge_buy, context);
    }

    /**
     * 各种回调
     */
    @SuppressWarnings("unchecked")
    @Override
    public void dataCallBack(Object o, int requestCode, int resultCode) {
        // Dispatches on requestCode; the outer catch only prints any exception that an inner block
        // did not handle.
        try {
            if (requestCode == R.id.require_share_query) { // 查询份额
                hMap = DataParser.parseShareQuery(o, resultCode, context);
                // The share-query parser gives stateCode as an Integer, and 0 means success.
                if ((Integer)hMap.get(ResponseKeys.stateCode) == 0) {
                    String resultString = hMap.get(ResponseKeys.data).toString();
                    if(null != resultString && resultString.length() > 0) {
                        resultString = resultString.replace(" ", "");
                    }
                } else {
                    Toast.makeText(this, (String) hMap.get(ResponseKeys.stateDes), 500).show();
                }
            }
            else if (requestCode == R.id.nwallet_recharge_buy) { // 钱包外申购
                // With no current account in the local store, control passes to
                // showSessionIdPopupWindow with mode 2 and returns. The progress bar stays shown
                // and the confirm button stays disabled, as the click left them.
                if (!SqliteAccountDao.ifExistCurrentAccount(this)) {
                    showSessionIdPopupWindow(findViewById(R.id.lay_head), 2);
                    return;
                }
                else {
                    try {
                        btn_nextStep2.setEnabled(true);
                        myprogressBar.setVisibility(View.GONE);
                        btn_nextStep2.setEnabled(true);
                        // The card-purchase parser returns stateCode as an Integer, unlike the
                        // wallet branch, which reads it as a String.
                        hMap = DataParser.parseaApplyFundResultUsingCard(o, resultCode, context);
                        int stateCode = (Integer)hMap.get(ResponseKeys.stateCode);
                        if(stateCode == 0){// 成功
                            Intent intent = new Intent(this,ApplyFundSucceedActivity.class);
                            JSONObject jobj = (JSONObject) hMap.get(ResponseKeys.data);
                            Object profit_date = null;// 份额确认日期
                            Object available_date = null;// 预计到账日期
                            Object request_time = null;// 申请时间
                            // JSONObject.get throws when a key is absent. The empty catch then
                            // leaves that value and every later one null, and each null becomes an
                            // empty string below.
                            try {
                                profit_date = jobj.get("profit_date");
                                available_date = jobj.get("available_date");
                                request_time = jobj.get("request_time");
                            } catch (Exception e) {
                            }
                            String profit_date_string = profit_date == null ? "":profit_date.toString();
                            String available_date_string = available_date == null ? "":available_date.toString();
                            String request_time_string = request_time == null ? "":request_time.toString();
                            intent.putExtra("profit_date", profit_date_string);
                            intent.putExtra("available_date", available_date_string);
                            intent.putExtra("request_time", request_time_string);
                            // The success screen is started and this activity finished before the
                            // applyfundsucceed broadcast is sent to any registered receiver.
                            startActivity(intent);


                            finish();
                            Intent i = new Intent();
                            i.setAction("applyfundsucceed");
                            sendBroadcast(i);
                        }
                        else {
                            myprogressBar.setVisibility(View.GONE);
                            btn_nextStep2.setEnabled(true);
                            CommonUtils.showToast(context, (String) hMap.get(ResponseKeys.stateDes));
                        }
                    } catch (Exception e) {
                        myprogressBar.setVisibility(View.GONE);
                        CommonUtils.showToast(context, "申购失败");
                        btn_nextStep2.setEnabled(true);
                        e.printStackTrace();
                    }
                    btn_nextStep2.setEnabled(true);
                }

            }
            else if (requestCode == R.id.nwallet_buy_fund) { // 钱包内申购
                if (!SqliteAccountDao.ifExistCurrentAccount(this)) {
                    showSessionIdPopupWindow(findViewById(R.id.lay_head), 2);
                    return;
                }
                else {
                    try {
                        btn_nextStep2.setEnabled(true);
                        myprogressBar.setVisibility(View.GONE);
                        // The wallet parser's stateCode is read as a String and compared with "0";
                        // a null state counts as failure.
                        hMap = DataParser.parseaApplyFundResultUsingMP(o, resultCode, context);
                        String stateCode = (String) hMap.get(ResponseKeys.stateCode);
                        if(stateCode != null && stateCode.equals("0")){// 成功
                            Intent intent = new Intent(this,ApplyFundSucceedActivity.class);
                            JSONObject jobj = (JSONObject) hMap.get(ResponseKeys.data);
                            Object profit_date = null;// 份额确认日期
                            Object available_date = null;// 预计到账日期
                            Object request_time = null;// 申请时间
                            try {
                                profit_date = jobj.get("profit_date");
                                available_date = jobj.get("available_date");
                                // The wallet response carries its request time under time, where
                                // the card response uses request_time.
                                request_time = jobj.get("time");
                            } catch (Exception e) {
                            }
                            String profit_date_string = profit_date == null ? "":profit_date.toString();
                            String available_date_string = available_date == null ? "":available_date.toString();
                            String request_time_string = request_time == null ? "":request_time.toString();
                            intent.putExtra("profit_date", profit_date_string);
                            intent.putExtra("available_date", available_date_string);
                            intent.putExtra("request_time", request_time_string);
                            startActivity(intent);

                            finish();

                            Intent i = new Intent();
                            i.setAction("applyfundsucceed");
                            sendBroadcast(i);

                        }
                        else {
                            myprogressBar.setVisibility(View.GONE);
                            btn_nextStep2.setEnabled(true);
                            CommonUtils.showToast(context, (String) hMap.get(ResponseKeys.stateDes));
                        }
                    } catch (Exception e) {
                        myprogressBar.setVisibility(View.GONE);
                        CommonUtils.showToast(context, "申购失败");
                        btn_nextStep2.setEnabled(true);
                        e.printStackTrace();
                    }
                    btn_nextStep2.setEnabled(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns today as yyyyMMdd in the device's default time zone; getTodayDate builds the same
     * string.
     */
    public String getCurrentDate(){
        java.text.SimpleDateFormat df=new java.text.SimpleDateFormat("yyyyMMdd");
        Date d=new Date();
        return df.format(d);
    }

    @Override
    protected void onResume() {
        // Page tracking started here is ended under the same page name in onPause.
        MobclickAgent.onPageStart("BaifaBuyConfirmVC"); // 统计页面
        // A Handler on the main thread runs ApplyPurchaseSessionCheckTask, built with this
        // activity, 800 ms after every resume.
        final Handler handler = new Handler();
        handler.postDelayed(new ApplyPurchaseSessionCheckTask(this), 800);
        super.onResume();
    }
    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("BaifaBuyConfirmVC");
        super.onPause();
    }

    class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_back) {
                finish();
            }
            else if (v.getId() == R.id.btn_confirm) {
                MobclickAgent.onEvent(FinancialPlanApplyPurchaseActivity.this, "Baifa_Buy_ConFirm_Button");
                myprogressBar.setVisibility(View.VISIBLE);
                btn_nextStep2.setEnabled(false);
                // The tag set by getSelectValue picks the request: an index below walletBankNum is
                // a wallet card and buys from the wallet share, while any other index buys with
                // the card. The button stays disabled until a response or a password edit enables
                // it.
                if(Integer.parseInt(blance_amount_tv.getTag().toString())<walletBankNum){
                    buyFoundFromWfwallet();
                    myprogressBar.setVisibility(View.VISIBLE);
                }
                else{
                    buyFound();
                    myprogressBar.setVisibility(View.VISIBLE);
                }
            }
            else if (v.getId() == R.id.clearButton) {
                // Clearing the text fires PasswordTextWatcher, which disables the confirm button
                // because the field is now empty.
                password_edit.setText("");
                clearButton.setVisibility(View.GONE);
            }
            else if(v.getId() ==R.id.bank_name_lay){
                MobclickAgent.onEvent(FinancialPlanApplyPurchaseActivity.this, "Baifa_Buy_ConFirm_Channel");
                // The popup is rebuilt on each tap and the keyboard closed before the window is
                // shown centred, offset by 50 and -100 pixels.
                getBankPopWindow(bList);
                CommonUtils.closeKeyboard(password_edit);
                if (pop_bankList != null) {
                    pop_bankList.showAtLocation(v, Gravity.CENTER, 50, -100);
                }

            }

        }
    }
    public PopupWindow getBankPopWindow(List<BankCard> data) {
        // popview is inflated, animated and given its background only once and then reused; only
        // the PopupWindow wrapping it is recreated on each call.
        if (popview == null) {


            inflaters = LayoutInflater.from(getApplicationContext());
            popview = inflaters.inflate(R.layout.pop_withdrawbanklist, null);
            Animation am = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.popup_up);
            RelativeLayout latbutton = (RelativeLayout) popview.findViewById(R.id.latbutton);
            latbutton.setAnimation(am);

            Bitmap bitmap = readBitMap(R.drawable.tm1);
            Drawable drawable = new BitmapDrawable(bitmap);

            popview.setBackgroundDrawable(drawable);
        }
        if (pop_bankList != null) {
            pop_bankList.dismiss();
        }
        pop_bankList = new PopupWindow(popview, ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        // A non-null background together with setOutsideTouchable lets a touch outside the window
        // dismiss it; setFocusable lets the window take input focus.
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        pop_bankList.setBackgroundDrawable(dw);

        pop_bankList.setOutsideTouchable(true);
        pop_bankList.setFocusable(true);
        pop_bankList.setBackgroundDrawable(dw);
        pop_bankList.update();
        ApplyPurchaseBankItemClickListener listener = new ApplyPurchaseBankItemClickListener(this);
        popview.findViewById(R.id.vSure).setOnClickListener(listener);
        popview.findViewById(R.id.vCancle).setOnClickListener(new ApplyPurchaseBankPopDismissListener(this));
        popview.findViewById(R.id.cancleBtn).setOnClickListener(new ApplyPurchaseBankPopCancelListener(this));

        // With null data the list keeps any adapter from an earlier call.
        if (data != null) {
            PopListView listview = (PopListView) popview.findViewById(R.id.bankList);
            // The adapter receives walletBankNum with the list, whose wallet cards come before
            // that index.
            bankListAdapter = new WalletBankListAdapter(data,getApplicationContext(), walletBankNum);
            listview.setAdapter(bankListAdapter);
            listview.setOnScrollListener(new ApplyPurchaseBankScrollListener(this, listview));
        }

        return pop_bankList;

    }
    public Bitmap readBitMap(int resId) {
        // Decodes the resource at ARGB_8888 quality, with the purgeable and input-shareable
        // options set.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // 获取资源图片
        InputStream is = getApplication().getResources().openRawResource(resId);
        // The stream is closed in finally whether decoding returns or throws; a failure to close
        // is only printed.
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载银行卡列表
     */
    public void getBankList(){
        // Wallet cards that hold money come first and set walletBankNum; withholding cards are
        // appended after them, so a card's index tells its kind.
        bList = BankCardDao.getHaveMoneyBankCardList1(getApplicationContext());
        System.out.println("bList:" + bList.size());
        walletBankNum = bList != null ? bList.size(): 0;

        List<BankCard>  bankCardListSupportwithhold  = BankCardDao.getBankCardListSupportwithhold(getApplicationContext());
        System.out.println("bList:" + bankCardListSupportwithhold.size());
        bList.addAll(bankCardListSupportwithhold);

    }
    /**
     * 显示银行名称
     * @param index
     */
    public void getSelectValue(int index,boolean flag){
        // A null or empty list leaves the display and tag unchanged; otherwise index must be
        // within the list.
        if (bList == null || bList.size() == 0) return;
        BankCard bank = bList.get(index);
        String bankName = bank.getBankname();
        String amount = bank.getAmount();
        int resID = bank.getSupportredeemf();
        String cardno = bank.getCardno();
        String tail = "";
        // tail holds the last four characters of the card number, e.g. 1234567890 gives 7890; a
        // number of four characters or fewer leaves it empty.
        if (cardno != null && cardno.length() > 4) {
            tail = cardno.substring(cardno.length() - 4, cardno.length());
        }
        // a is the card's redeemable amount, worked out by BankCardDao from the amount string and
        // the card's supportredeemf value.
        double a = BankCardDao.getAmountBySupportredeemfA01(amount, resID, context);

        // The wallet style needs a positive amount, firstVisibleItem below walletBankNum and flag
        // true. setDefaultBank passes false for its fallback card, so that card always gets the
        // plain bank style.
        if (a > 0 && firstVisibleItem < walletBankNum && flag) {
            bank_logo.setImageResource(R.drawable.tabbar_01_on);
            String bankNameText = "钱包子[" + bankName + tail + "]";
            bank_name.setText(bankNameText);
            amount = " 余额" +CommonUtils.addCommaToMoney(CommonUtils.parsedoc2Last(a+"")) + "元";
            blance_amount_tv.setText(amount);
            if(amount!=null&&bankNameText!=null){
                int aL = amount.length();
                int bL = bankNameText.length();
                // Long texts shrink both views: a 12-character name text plus a 17-character
                // balance text totals 29, which is over 28, giving 11sp and 14sp; a total of 28 or
                // less uses 13sp and 16sp.
                if(aL+bL>28){
                    blance_amount_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                    bank_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
                else{
                    blance_amount_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    bank_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }
            }
            else{
                blance_amount_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                bank_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }

            blance_amount_tv.setTextColor(getResources().getColor(R.color.color_small_gray2));
        } else if (bankName != null) {
            BankCardDao.getFundChannelIcon(bank_logo, bankName);
            bank_name.setText(bankName);
            String bankTail = " 尾号" + tail;
            blance_amount_tv.setText(bankTail);
            blance_amount_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            blance_amount_tv.setTextColor(getResources().getColor(R.color.black));
        }
        // The tag is set even when nothing was displayed. ButtonClickListener and both purchase
        // methods read this index.
        blance_amount_tv.setTag(index);
    }

    /**
     * 查询钱包余额
     */
    public void loadBalanceMoney() {
        // Uses a local map rather than params, so pending purchase parameters stay untouched; the
        // response is handled in the require_share_query branch of dataCallBack.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("session_id", oAccount.getSessionid());
        params.put("use", "1");
        HttpRequester.requestPostByHttp("1.5/share_query.do", params, this, R.id.require_share_query, context);
    }
    /**
     * 设置默认银行卡
     */
    public void setDefaultBank(String amount){

        // 默认选择余额足够的第一张钱包子银行卡，都不够时选择第一张其他银行卡
        int i;
        // The first wallet card whose redeemable amount covers the purchase amount is chosen.
        // For example, with amount "1000" and wallet amounts 500 then 2000, index 1 is selected.
        // An equal amount qualifies too.
        for (i = 0; i < walletBankNum; i++) {
            // Each wallet card's amount is converted the same way as in getSelectValue. The
            // purchase amount is reparsed on every pass, and a non-numeric amount throws
            // NumberFormatException.
            BankCard b = bList.get(i);
            double d = BankCardDao.getAmountBySupportredeemfA01(b.getAmount(), b.getSupportredeemf(), context);

            if (Double.parseDouble(amount)<=d) {
                getSelectValue(i, true);
                break;
            }
        }
        // When no wallet card matched, i ends at walletBankNum, the index of the first withholding
        // card, which is shown in the plain style. With no wallet cards the loop never runs and
        // index 0 is chosen.
        if (i == walletBankNum) {
            getSelectValue(walletBankNum, false);
        }
    }
    /**
     * 根据收费方式显示收费类型
     * @param paymodeString
     */
    public void judgeBaifaChargeMethod(String paymodeString){
        // Codes A, B and C map to front-end, back-end and class-C fee labels; any other code
        // leaves paymode's text as the layout set it.
        if (paymodeString.equals("A")) { // 前端收费
            paymode.setText("前收费");
        }
        else if (paymodeString.equals("B")){ // 后端收费
            paymode.setText("后收费");
        }

        else if (paymodeString.equals("C")){
            paymode.setText("C类收费");
        }

    }
    /**
     * 网络请求查询钱包记录
     *
     * @param beginDate_TemString
     *            开始日期
     * @param endDate_TemString
     *            结束日期
     * @param wallet_num
     *            业务代码
     * @param page
     *            页码
     */
    public void LoadDataByNet(String beginDate_TemString, String endDate_TemString, String wallet_num,String page) {
        // An end date in the current month is replaced by today. The first six characters (yyyyMM)
        // of an eight-character end date are searched for in today's yyyyMMdd string, and on a
        // match today's date is sent instead.
        String currentDate0 = getTodayDate();
        String endDate_TemString6 = endDate_TemString != null && endDate_TemString.length()==8?endDate_TemString.substring(0,6):endDate_TemString;
        endDate_TemString = currentDate0.contains(endDate_TemString6)?currentDate0:endDate_TemString;
        // The account is reloaded from the store here rather than taken from the oAccount read in
        // initdata.
        oAccount = SqliteAccountDao.getAccount(getApplicationContext());
        params.clear();
        params.put("session_id", oAccount.getSessionid());
        params.put("date_begin", beginDate_TemString);
        params.put("date_end", endDate_TemString);
        params.put("page_no", page);
        // One record per page is requested. params is cleared first, so keys from an earlier
        // purchase request are not sent.
        params.put("page_size", "1");
        params.put("busin_code", wallet_num);
        HttpRequester.requestPostByHttp("1.5/nwallet_query.do", params, this, R.id.wallet_query, context);
    }
    /**
     * 获取当前年月
     */
    public String GetCurrentDate() {
        // Returns the current year and month as yyyyMM, unlike getTodayDate, which adds the day.
        Date date = new Date();
        SimpleDateFormat ft = new SimpleDateFormat("yyyyMM");
        return ft.format(date);
    }
    public String getTodayDate(){
        java.text.SimpleDateFormat df=new java.text.SimpleDateFormat("yyyyMMdd");
        Date d=new Date();
        return df.format(d);
    }
    /**
     * Parses date as yyyyMM, shifts it by x months, then returns its first and last day as
     * yyyyMMdd under firstDay and lastDay. The last day is found by moving to the first of the
     * following month and stepping back one day, so month length and leap years come out right; a
     * target month of 31 days yields a lastDay ending in 31. An unparsable date returns an empty
     * map.
     */
    private static Map<String, String> getFirstday_Lastday_Month(String date, int x){
        SimpleDateFormat yyyyMM = new SimpleDateFormat("yyyyMM");
        SimpleDateFormat yyyyMMdd = new SimpleDateFormat("yyyyMMdd");
        Map<String, String> map = new HashMap<String, String>();
        try {
            Date date2 = yyyyMM.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date2);
            calendar.add(Calendar.MONTH, (x * 1));
            Date date3 = calendar.getTime();

            GregorianCalendar cale = null;
            cale = (GregorianCalendar) Calendar.getInstance();
            cale.setTime(date3);
            cale.set(Calendar.DAY_OF_MONTH, 1); // 设置为1号,当前日期既为本月第一天
            String firstDay = yyyyMMdd.format(cale.getTime());
            calendar.add(Calendar.MONTH, 1);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.add(Calendar.DATE, -1);
            String lastDay = yyyyMMdd.format(calendar.getTime());
            map.put("firstDay", firstDay);
            map.put("lastDay", lastDay);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return map;
    }
    public void setLogOutState(){
        // Marks the stored account as not current but as the last one logged in, then saves it;
        // with no stored account nothing changes.
        AccountUserInfo oAccount = SqliteAccountDao.getAccount(context);
        if(oAccount!=null){
            oAccount.setIsCurrentAccount(0);
            oAccount.setIsLastLogin(1);
            SqliteAccountDao.saveAccount(oAccount, context, true);
        }
    }
    /**
     * 跳转登录
     */
    public void startLogin(){
        Intent intent = null;
        // A remembered but logged-out account opens the remembered-account login, and otherwise
        // the full login opens. Both get fromSetupToLogin plus their own flag, and request code 3
        // identifies the result.
        if(PreferenceCacheUtil.ifExistRemenberButNotLoginAccount(FinancialPlanApplyPurchaseActivity.this)){
            intent = new Intent(this, LoginRemenberAccountForSetupActivity.class);
            intent.putExtra("Intent_fromSetupToLogin", true);
        }else {
            intent = new Intent(this, LoginForSetUpActivity.class);
            intent.putExtra("Intent_fromSetupToLogin2", true);
        }
        intent.putExtra("fromSetupToLogin", true);
        startActivityForResult(intent, 3);
    }

    /**
     * 实现TextWatcher接口，密码输入监听器
     */
    class PasswordTextWatcher implements TextWatcher {
        private EditText editText;
        public PasswordTextWatcher(EditText editText) {
            super();
            this.editText = editText;
        }
        @Override
        public void afterTextChanged(Editable s) { // 编辑后的状态
            String moneyTemString = s.toString();
            // Only the password field updates moneyEnable; for any other field the previous value
            // is kept and still applied to the button.
            if (editText == password_edit) { // 密码监听
                if (editText.getText().toString().length() > 0) {
                    moneyEnable = true;
                } else {
                    moneyEnable = false;
                }
            }
            if (moneyEnable) {
                btn_nextStep2.setEnabled(true);
            }
            else {
                btn_nextStep2.setEnabled(false);
            }

        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { // 编辑前的状态
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { // 编辑中的状态
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After the superclass teardown, the content view is swapped for an empty layout and the
        // views, popups and data fields are set to null.
        setContentView(R.layout.view_null);
        context = null;
        params = null; // 请求参数
        hMap = null; // 返回错误信息
        bundle = null;
        fundname = null;
        fundamount = null;
        capital = null;
        paymode = null;
        bank_name = null;
        blance_amount_tv = null;
        oAccount = null;
        btn_back = null;
        btn_nextStep2 = null;
        dialog = null;
        password_edit = null;
        bank_logo = null;
        clearButton = null;
        bank_name_lay = null;
        myprogressBar = null;
        popview = null;
        inflaters = null;
        pop_bankList = null;
        popupWindow = null;
        bankListAdapter = null;
        bList = null;
    }
}
