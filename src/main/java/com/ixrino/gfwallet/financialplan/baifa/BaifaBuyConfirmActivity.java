/*
 * Android screen that confirms a purchase of a fund product and sends the order. The order details
 * arrive as intent extras and are displayed, and the payment channels are loaded into bList:
 * wallet-balance accounts first, then withholding-capable bank cards. setDefaultBank picks an
 * initial channel, and the bank popup can change it; the chosen index is kept in the tag of
 * blance_amount_tv. On confirm, an index below walletBankNum sends a wallet-share buy, and any
 * other index sends a recharge buy. Every network reply comes back through dataCallBack, keyed by
 * request id; a successful buy opens the success screen, broadcasts an event and queries this
 * month's transactions.
 */
package com.ixrino.gfwallet.financialplan.baifa;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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

public class BaifaBuyConfirmActivity extends BaseActivity implements DataCallback  {

    /**
     * Shared request map for the buy and transaction-query calls; each builder clears it before
     * filling it, so it holds only one request's fields at a time.
     */
    private HashMap<String, String> params = new HashMap<String, String>();
    /**
     * Holds the most recently parsed response; handlers read ResponseKeys.stateCode, data and
     * stateDes from it.
     */
    private HashMap<String, Object> hMap = new HashMap<String, Object>();
    Context context;
    private Bundle bundle;
    private TextView fundname, fundamount, capital, paymode, bank_name;
    TextView blance_amount_tv;
    private AccountUserInfo oAccount;
    private Button btn_nextStep2, btn_back;
    private Dialog dialog;
    private EditText password_edit;
    private ImageView bank_logo;
    private ImageView clearButton;
    private RelativeLayout bank_name_lay;
    /**
     * Static, so one field serves every instance of this activity; initdata points it at the
     * current layout's bar and onDestroy sets it to null.
     */
    private static ProgressBar myprogressBar;
    /**
     * True while the password field is non-empty; the text watcher turns it into the enabled state
     * of the confirm button.
     */
    private boolean moneyEnable = false;
    /**
     * Read only in getSelectValue, where a value at or above walletBankNum forces the card-style
     * display; this class gives it nothing but its initial 0.
     */
    int firstVisibleItem = 0;
    private String selectValue = "";
    private String fundnameString, capitalString, paymodeString;
    String fundamountString;
    private String title = "", newFundCode = "";
    /**
     * Passed through unchanged to the success screen after a completed buy.
     */
    private String preConfirmDate = "";
    boolean baifa_licai=false;
    private View popview;
    private LayoutInflater inflaters;
    PopupWindow pop_bankList;
    private PopupWindow popupWindow;
    private WalletBankListAdapter bankListAdapter;
    /**
     * Number of leading bList entries that are wallet accounts, counted before the cards are
     * appended; it is the boundary between the two buy routes.
     */
    int walletBankNum;
    /**
     * Wallet accounts in positions 0 to walletBankNum-1, then withholding-capable cards;
     * blance_amount_tv's tag holds an index into this list.
     */
    List<BankCard> bList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initdata, because initdata looks up every view with
        // findViewById.
        setContentView(R.layout.baifa_buy_confirm);
        initdata();
    }

    private void initdata() {
        // Sets up views and order data from the extras, then builds the channel list and selects a
        // default. The extras must be present; fundamountString must parse as a double for
        // setDefaultBank, and paymode must not be null.
        context=this;
        oAccount = SqliteAccountDao.getAccount(context);
        fundname = (TextView) findViewById(R.id.fundname);
        fundamount = (TextView) findViewById(R.id.fundamount);
        capital = (TextView) findViewById(R.id.capital);
        paymode = (TextView) findViewById(R.id.paymode);
        blance_amount_tv = (TextView) findViewById(R.id.blance_amount_tv);
        bank_name = (TextView) findViewById(R.id.bank_name);
        password_edit = (EditText) findViewById(R.id.password);
        bank_logo = (ImageView) findViewById(R.id.bank_logo);
        clearButton=(ImageView) findViewById(R.id.clearButton);
        btn_nextStep2 = (Button) findViewById(R.id.btn_confirm);
        btn_back = (Button) findViewById(R.id.btn_back);
        myprogressBar = (ProgressBar) findViewById(R.id.myprogressBar);
        bank_name_lay = (RelativeLayout) findViewById(R.id.bank_name_lay);
        bundle = getIntent().getExtras();
        fundnameString = bundle.getString("fundname");
        fundamountString = bundle.getString("fundamount");
        capitalString = bundle.getString("capital");
        paymodeString = bundle.getString("paymode");
        title = bundle.getString("title");
        newFundCode = bundle.getString("newFundCode");
        preConfirmDate = bundle.getString("preConfirmDate");
        baifa_licai=bundle.getBoolean("baifa_licai");
        fundname.setText(title + " " + newFundCode);
        fundname.setText(fundnameString);
        // The raw amount string goes through parsedoc2Last and then addCommaToMoney before the
        // yuan suffix is appended for display.
        fundamount.setText(CommonUtils.addCommaToMoney(CommonUtils.parsedoc2Last(fundamountString)) + " 元");
        capital.setText(capitalString);
        // Only the codes A, B and C change the text; any other value leaves the layout's default
        // text in place.
        judgeBaifaChargeMethod(paymodeString);
        btn_nextStep2.setOnClickListener(new ButtonClickListener());
        btn_back.setOnClickListener(new ButtonClickListener());
        bank_name_lay.setOnClickListener(new ButtonClickListener());
        clearButton.setOnClickListener(new ButtonClickListener());
        // The confirm button starts out however the layout sets it, and after that it is enabled
        // only while a password has been typed.
        TextWatcher textWatcher=new PasswordTextWatcher(password_edit);
        password_edit.addTextChangedListener(textWatcher);
        // getBankList must run first: it fills bList and sets walletBankNum, and setDefaultBank
        // reads both.
        getBankList();
        setDefaultBank(fundamountString);
    }


    //购买基金
    public void buyFoundFromWfwallet() {
        // Wallet route: the amount is sent as wallet_share to the wallet buy endpoint, and its
        // reply comes back under R.id.nwallet_buy_fund.
        params.clear();
        params.put("session_id", oAccount.getSessionid());
        // The account is the one shown: entry of bList at the index stored in the tag of
        // blance_amount_tv, which also chose this route.
        params.put("trade_acco", bList.get(Integer.parseInt(blance_amount_tv.getTag().toString())).getTradeacco());
        params.put("wallet_share", fundamountString);
        params.put("buy_fund_code", ResponseKeys.BAIFA_270021);
        params.put("buy_share_type", paymodeString);
        params.put("trade_pwd", password_edit.getText().toString());
        String buyUrl = "1.4/nwallet_buy_fund.do";
        HttpRequester.requestPostByHttp(buyUrl, params, this, R.id.nwallet_buy_fund, context);
    }

    //充值购买
    public void buyFound() {
        // Recharge route: same fields as the wallet buy, except the amount is sent as money to the
        // recharge-buy endpoint, replying under R.id.nwallet_recharge_buy. The trade account comes
        // from the card at the tagged index.
        params.clear();
        params.put("session_id", oAccount.getSessionid());
        params.put("trade_acco", bList.get(Integer.parseInt(blance_amount_tv.getTag().toString())).getTradeacco());
        params.put("money", fundamountString);
        params.put("buy_fund_code", ResponseKeys.BAIFA_270021);
        params.put("buy_share_type", paymodeString);
        params.put("trade_pwd", password_edit.getText().toString());
        String buyUrl = "1.0/nwallet_recharge_buy.do";
        HttpRequester
                .requestPostByHttp(buyUrl, params, this, R.id.nwallet_recharge_buy, context);
    }

    /**
     * 功能 : 处理点击事件
     */
    class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Dispatches on view id across four views: back closes the screen, confirm sends the
            // order, the clear icon empties the password, and the channel row opens the bank
            // popup.
            if (v.getId() == R.id.btn_back) {
                finish();
            } else if (v.getId() == R.id.btn_confirm) {
                MobclickAgent.onEvent(BaifaBuyConfirmActivity.this, "Baifa_Buy_ConFirm_Button");
                // The progress bar is shown and confirm disabled so a second tap cannot send
                // another order; the buy handlers in dataCallBack re-enable it.
                myprogressBar.setVisibility(View.VISIBLE);
                btn_nextStep2.setEnabled(false);
                // The route is chosen from the selected index. With walletBankNum = 2, a tag of 1
                // is the second wallet account and sends a wallet buy; a tag of 2 is the first
                // card and sends a recharge buy.
                if (Integer.parseInt(blance_amount_tv.getTag().toString()) < walletBankNum) {
                    buyFoundFromWfwallet();
                } else {
                    buyFound();
                }
            }
            else if (v.getId() == R.id.clearButton) {
                password_edit.setText("");
                clearButton.setVisibility(View.GONE);
            }
            else if (v.getId() == R.id.bank_name_lay) {
                MobclickAgent.onEvent(BaifaBuyConfirmActivity.this, "Baifa_Buy_ConFirm_Channel");
                // The popup is rebuilt on every open over the current bList, and the keyboard is
                // closed so it does not cover the list.
                getBankPopWindow(bList);
                CommonUtils.closeKeyboard(password_edit);
                if (pop_bankList != null) {
                    // Shown centered on the screen and offset by 50 and -100 pixels;
                    // getBankPopWindow has just assigned pop_bankList, so the null check is only
                    // defensive.
                    pop_bankList.showAtLocation(v, Gravity.CENTER, 50, -100);
                }
            }
        }
    }

    class PasswordTextWatcher implements TextWatcher {
        private EditText editText;

        public PasswordTextWatcher(EditText editText){
            super();
            this.editText=editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            s.toString();
            // Compared by identity, so only the password field's watcher updates moneyEnable; the
            // button state is then reapplied on every edit.
            if (editText == password_edit) {
                if (editText.getText().toString().length() > 0) {
                    moneyEnable = true;
                } else {
                    moneyEnable = false;
                }
            }

            if (moneyEnable) {
                btn_nextStep2.setEnabled(true);
            } else {
                btn_nextStep2.setEnabled(false);
            }
        }
    }

    //根据用户输入购买金额，设定第一个余额足够购买的渠道为默认显示
    public void setDefaultBank(String fundamountString){
        // Picks the first wallet account whose usable amount covers the requested amount. For a
        // request of 500 with wallets holding 300 and 800, index 1 is chosen with moreBalence
        // true.
        int i=0;
        for (; i < walletBankNum; i++)  {
            final BankCard bank = bList.get(i);
            double amount = BankCardDao.getAmountBySupportredeemfA01(bank.getAmount(), bank.getSupportredeemf(), context);
            // Double.parseDouble throws NumberFormatException if the amount extra is not numeric.
            if (Double.parseDouble(fundamountString) <= amount) {
                getSelectValue(i, true);
                break;
            }
        }
        // If no wallet account is large enough, the loop ends with i equal to walletBankNum, which
        // is the index of the first appended card, and that card is selected in card style.
        if (i == walletBankNum)
            getSelectValue(i, false);
    }

    //获取购买界面 银行数据
    public void getBankList() {
        // The list of accounts with money is counted before the cards are appended, so
        // walletBankNum marks exactly where the wallet entries end.
        bList = BankCardDao.getHaveMoneyBankCardList1(getApplicationContext());
        System.out.println("bList:" + bList.size());
        walletBankNum = bList != null ? bList.size() : 0;
        List<BankCard> mList1 = BankCardDao.getBankCardListSupportwithhold(getApplicationContext());
        System.out.println("bList:" + mList1.size());
        // Cards are appended after the wallet accounts rather than replacing them, which keeps
        // wallet indices below walletBankNum.
        bList.addAll(mList1);
    }

    /**
     * 功能 : 获取PopWindow
     */
    public PopupWindow getBankPopWindow(final List<BankCard> bList) {
        // The popup content view is inflated only once and then reused; its background is decoded
        // from a drawable resource with readBitMap.
        if (popview == null) {
            inflaters = LayoutInflater.from(getApplicationContext());
            popview = inflaters.inflate(R.layout.pop_withdrawbanklist, null);
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.popup_up);
            RelativeLayout latButton_rl = (RelativeLayout) popview.findViewById(R.id.latbutton);
            latButton_rl.setAnimation(animation);
            Bitmap bitmap = readBitMap(R.drawable.tm1);
            popview.setBackgroundDrawable(new BitmapDrawable(bitmap));
        }
        // Any earlier popup is dismissed before a new PopupWindow wraps the same content view, so
        // only one is ever attached.
        if (pop_bankList != null) {
            pop_bankList.dismiss();
        }
        pop_bankList = new PopupWindow(popview, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
        // A non-null background is set, together with the outside-touchable and focusable flags;
        // PopupWindow needs the background before outside touches and the back key will dismiss
        // it.
        pop_bankList.setBackgroundDrawable(cd);
        pop_bankList.setOutsideTouchable(true);
        pop_bankList.setFocusable(true);
        pop_bankList.setBackgroundDrawable(cd);
        pop_bankList.update();
        // Each button listener gets this activity, so it can act on the selection and the popup
        // from outside this class.
        popview.findViewById(R.id.vSure).setOnClickListener(new BaifaBuyConfirmBankSelectClickListener(this));
        popview.findViewById(R.id.vCancle).setOnClickListener(new BaifaBuyConfirmDismissClickListener(this));
        popview.findViewById(R.id.cancleBtn).setOnClickListener(new BaifaBuyConfirmCancelClickListener(this));
        if (bList != null) {
            PopListView bankLV = (PopListView) popview.findViewById(R.id.bankList);
            // A fresh adapter is built on each open over the current list, and it also receives
            // walletBankNum.
            bankListAdapter = new WalletBankListAdapter(bList,
                    getApplicationContext(), walletBankNum);
            bankLV.setAdapter(bankListAdapter);
            bankLV.setOnScrollListener(new BaifaBuyConfirmBankListScrollListener(this,bankLV));
        }
        return pop_bankList;
    }

    public Bitmap readBitMap(int resId) {
        // Decodes a raw resource stream as ARGB_8888 and returns null if decoding fails. The
        // finally block closes the stream even when decoding throws, and a failure to close is
        // only logged.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opt.inPurgeable = true;
        opt.inInputShareable = true;

        InputStream is = this.getApplication().getResources()
                .openRawResource(resId);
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

    //PopupWindow选择完银行后调用
    public void getSelectValue(int position, boolean moreBalence) {
        // With no channels it returns before setting the tag, so blance_amount_tv keeps whatever
        // tag it had before.
        if (bList == null || bList.size() == 0) {
            return;
        }
        BankCard bank = bList.get(position);
        String bankName = bank.getBankname();
        String amount = bank.getAmount();
        int supportredeemf = bank.getSupportredeemf();
        String cardno = bank.getCardno();
        String card = "";
        // Only the last four digits are shown, and only for card numbers longer than four
        // characters; otherwise card stays empty.
        if (cardno != null && cardno.length() > 4) {
            card = cardno.substring(cardno.length() - 4, cardno.length());
        }


        // The displayed balance is the usable amount the DAO computes from the raw amount and
        // supportredeemf, not the raw amount string.
        double amount2 = BankCardDao.getAmountBySupportredeemfA01(amount, supportredeemf, context);

        // Wallet style (wallet icon, name with last four digits, balance) needs a positive usable
        // amount, firstVisibleItem below walletBankNum, and moreBalence set; every other case
        // falls through to card style.
        if (amount2 > 0 && firstVisibleItem < walletBankNum && moreBalence) {
            bank_logo.setImageResource(R.drawable.tabbar_01_on);
            String text = "钱袋子[" + bankName + card + "]";
            bank_name.setText(text);
            double amt = amount2;
            String balance = " 余额" + CommonUtils.addCommaToMoney(CommonUtils.parsedoc2Last(amt + "")) + "元";
            blance_amount_tv.setText(balance);
            if (balance != null && text != null) {
                int balanceLength = balance.length();
                int textLength = text.length();

                // If the name and balance together run past 28 characters, both are shrunk to fit
                // the row. For example, 14 + 16 = 30 gives 11sp and 14sp; anything up to 28 gives
                // 13sp and 16sp.
                if (balanceLength + textLength > 28) {
                    blance_amount_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                    bank_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                } else {
                    blance_amount_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    bank_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }
            } else {
                blance_amount_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                bank_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
            blance_amount_tv.setTextColor(getResources().getColor(R.color.color_small_gray2));
        } else {
            // A card with a null bank name leaves the row text unchanged, but the tag below still
            // moves to this position.
            if (bankName != null) {
                BankCardDao.getFundChannelIcon(bank_logo, bankName);
                bank_name.setText(bankName);
                String card1 = " 尾号" + card;
                blance_amount_tv.setText(card1);
                blance_amount_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                blance_amount_tv.setTextColor(getResources().getColor(R.color.black));
            }
        }
        // Stored as an Integer; the readers call toString and parseInt on it to recover the index.
        blance_amount_tv.setTag(Integer.valueOf(position));
    }

    //获取钱袋子余额
    public void loadBalanceMoney() {
        // Posts a share query with use set to 1; the reply is handled in the require_share_query
        // branch of dataCallBack.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("session_id", oAccount.getSessionid());
        String use = "1";
        map.put("use", use);
        HttpRequester.requestPostByHttp("1.5/share_query.do", map, this, R.id.require_share_query, context);
    }




    //判断 百发计划 所属收费方式 （ A:前端收费 B:后端收费  C:C类收费）
    public void judgeBaifaChargeMethod(String ichargemethod) {
        // Throws NullPointerException when the code is null, because equals is called on the
        // argument.
        if (ichargemethod.equals("A")) {
            paymode.setText("前收费");

        } else if (ichargemethod.equals("B")) {
            paymode.setText("后收费");

        } else if (ichargemethod.equals("C")) {
            paymode.setText("C类收费");
        }
    }

    //购买完成后获取历史交易
    public void getTransactionFromNetToLocation() {
        // Builds the current month's range (yyyyMM01 to its last day) with a zero month offset and
        // asks for page 1 with no business-code filter.
        Map<String, String> map = getFirstday_Lastday_Month(GetCurrentDate(), 0);
        String beginDate = map.get("firstDay");
        String endDate = map.get("lastDay");
        String indexNum = "1";
        LoadDataByNet(beginDate, endDate, "", indexNum);
    }

    public void LoadDataByNet(String strBeginDate, String strEndDate, String transactionType, String indexNum) {
        String currentDate = getTodayDate();
        String endDate1 = strEndDate;
        // An eight-digit yyyyMMdd end date is cut to its yyyyMM month, so it can be matched
        // against today's date.
        if (strEndDate != null && strEndDate.length() == 8) {
            endDate1 = strEndDate.substring(0, 6);
        }
        // If today falls in the end date's month, the end becomes today. For example, an end date
        // on the last day of the current month is replaced by today's yyyyMMdd, so the query never
        // runs past today.
        if (currentDate.contains(endDate1)) {//当前时间在传来的结束时间里，则重新赋值结束时间为当前时间
            strEndDate = currentDate;
        }
        // The account is reloaded from the database, so the session id used here is the one
        // currently stored.
        oAccount = SqliteAccountDao.getAccount(getApplicationContext());
        // params is the shared map and is cleared here, so entries from earlier requests are not
        // sent.
        params.clear();
        params.put("session_id", oAccount.getSessionid());
        params.put("date_begin", strBeginDate);
        params.put("date_end", strEndDate);
        params.put("page_no", indexNum);
        params.put("page_size", "1");
        params.put("busin_code", transactionType);

        HttpRequester.requestPostByHttp("1.5/nwallet_query.do", params, BaifaBuyConfirmActivity.this, R.id.wallet_query, context);
    }

    private static Map<String, String> getFirstday_Lastday_Month(String dateStr, int i) {
        // Parses a yyyyMM month and shifts it by i months. firstDay is day 1 of that month;
        // lastDay comes from moving one more month, setting day 1 and stepping back one day, so
        // Calendar handles 28, 29, 30 and 31-day months. On a parse failure the returned map is
        // empty.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd");
        Map<String, String> map = new HashMap<String, String>();
        try {
            Date date = sdf.parse(dateStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.MONTH, i);
            Date date1 = calendar.getTime();//加i个月后的日期

            GregorianCalendar cale = (GregorianCalendar) Calendar.getInstance();
            cale.setTime(date1);
            cale.set(Calendar.DAY_OF_MONTH, 1);
            String firstDay = sdf2.format(cale.getTime());

            calendar.add(Calendar.MONTH, 1);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.add(Calendar.DATE, -1);
            String lastDay = sdf2.format(calendar.getTime());

            map.put("firstDay", firstDay);
            map.put("lastDay", lastDay);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return map;
    }

    public String getCurrentDate() {
        // Returns the full yyyyMMdd date, whereas GetCurrentDate below returns only yyyyMM; the
        // two names differ only in letter case.
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    //获取系统月
    public String GetCurrentDate() {
        Date nowDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
        return sdf.format(nowDate);
    }

    /**
     * 获取系统日
     */
    public String getTodayDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        return format.format(new Date());
    }

    @Override
    public void dataCallBack(Object result, int requestCode, int operatorType) {
        // Routes each reply by the request id given when it was posted. The outer catch logs any
        // exception so that a bad reply does not crash the screen.
        try {
            if (requestCode == R.id.require_share_query) {
                hMap = DataParser.parseShareQuery(result, operatorType, context);
                int stateCode = (Integer) hMap.get(ResponseKeys.stateCode);
                if (stateCode == 0) {
                    String balance = hMap.get(ResponseKeys.data).toString();
                    if (balance != null && balance.length() > 0) {
                        balance = balance.replace(" ", "");
                    }
                } else {
                    // A non-zero state shows the server's stateDes text in a toast.
                    Toast t = Toast.makeText(this, (String) hMap.get(ResponseKeys.stateDes), 500);
                    t.show();
                }
            } else if (requestCode == R.id.nwallet_recharge_buy) {//充值购买
                // When no current account is stored, the session popup is shown in mode 2 and the
                // reply is not parsed.
                if (!SqliteAccountDao.ifExistCurrentAccount(this)) {
                    showSessionIdPopupWindow(findViewById(R.id.lay_head), 2);
                    return;
                }
                try {
                    // Confirm is re-enabled and the progress bar hidden before parsing, and the
                    // catch repeats both steps, so a parse error still leaves the button usable.
                    btn_nextStep2.setEnabled(true);
                    myprogressBar.setVisibility(View.GONE);
                    btn_nextStep2.setEnabled(true);
                    hMap = DataParser.parseaNwalletRechargeBuy(result, operatorType, context);
                    int code = (Integer) hMap.get(ResponseKeys.stateCode);
                    if (code == 0) {
                        // On success, the transaction query is sent first, then the success screen
                        // is opened with the amount and preConfirmDate. This screen then finishes
                        // and broadcasts baifa_purchase so that registered receivers can react.
                        getTransactionFromNetToLocation();
                        Intent i=new Intent(BaifaBuyConfirmActivity.this,BaifaBuySuccessActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putString("fundamount",fundamountString);
                        bundle.putString("preConfirmDate",preConfirmDate);
                        i.putExtras(bundle);
                        startActivity(i);
                        finish();
                        Intent intent = new Intent();
                        intent.setAction("baifa_purchase");
                        sendBroadcast(intent);
                    } else if(code==-9){//会话过期
                        // A code of -9 posts the session popup after 200 ms and immediately marks
                        // the stored account as logged out.
                        Handler handler = new Handler();
                        BaifaBuyConfirmPopupRunnable confirmPopupRunnable = new BaifaBuyConfirmPopupRunnable(BaifaBuyConfirmActivity.this);
                        handler.postDelayed(confirmPopupRunnable, 200);
                        setLogOutState();
                    }else{
                        myprogressBar.setVisibility(View.GONE);
                        btn_nextStep2.setEnabled(true);
                        CommonUtils.showToast(context,(String) hMap.get(ResponseKeys.stateDes));
                    }
                } catch (Exception ex) {
                    myprogressBar.setVisibility(View.GONE);
                    btn_nextStep2.setEnabled(true);
                    ex.printStackTrace();
                }
                btn_nextStep2.setEnabled(true);
            } else if (requestCode == R.id.nwallet_buy_fund) {//钱袋子购买

                // Same handling as the recharge branch, but the reply is parsed with the
                // wallet-buy parser and the -9 case uses ConfirmPopupRunnable.
                if (!SqliteAccountDao.ifExistCurrentAccount(this)) {
                    showSessionIdPopupWindow(findViewById(R.id.lay_head), 2);
                    return;
                }
                try {
                    btn_nextStep2.setEnabled(true);
                    myprogressBar.setVisibility(View.GONE);
                    btn_nextStep2.setEnabled(true);
                    hMap = DataParser.parseaNwalletNwalletBuyFund(result, operatorType, context);
                    int code = (Integer) hMap.get(ResponseKeys.stateCode);
                    if (code == 0) {
                        getTransactionFromNetToLocation();
                        Intent i=new Intent(BaifaBuyConfirmActivity.this,BaifaBuySuccessActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putString("fundamount",fundamountString);
                        bundle.putString("preConfirmDate",preConfirmDate);
                        i.putExtras(bundle);
                        startActivity(i);
                        finish();
                        Intent intent = new Intent();
                        intent.setAction("baifa_purchase");
                        sendBroadcast(intent);
                    } else if(code==-9){//会话过期
                        Handler handler = new Handler();
                        ConfirmPopupRunnable fundPopupRunnable = new ConfirmPopupRunnable(BaifaBuyConfirmActivity.this);
                        handler.postDelayed(fundPopupRunnable, 200);
                        setLogOutState();
                    }else{
                        myprogressBar.setVisibility(View.GONE);
                        btn_nextStep2.setEnabled(true);
                        CommonUtils.showToast(context,(String) hMap.get(ResponseKeys.stateDes));
                    }
                } catch (Exception ex) {
                    myprogressBar.setVisibility(View.GONE);
                    btn_nextStep2.setEnabled(true);
                    ex.printStackTrace();
                }
                btn_nextStep2.setEnabled(true);
            }
            // A separate if rather than else-if, so this id is checked on every callback; the
            // reply is parsed against the account loaded in LoadDataByNet.
            if (requestCode == R.id.wallet_query) {  //获取交易数据
                try {
                    String identityNum = PreferenceCacheUtil.getIdentityNum(context);
                    hMap = DataParser.parseWalletQuery(result, operatorType, oAccount, context);
                    int stateCode = (Integer) hMap.get(ResponseKeys.stateCode);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // Page tracking starts here and is ended in onPause under the same name, so each visible
        // period is counted once.
        MobclickAgent.onPageStart("BaifaBuyConfirmVC"); //统计页面
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("BaifaBuyConfirmVC");
        super.onPause();
    }

    public void setLogOutState() {
        // Keeps the stored account but marks it as not current and as the last login, then saves
        // it back with the true flag.
        AccountUserInfo account = SqliteAccountDao.getAccount(context);
        if (account != null) {
            account.setIsCurrentAccount(0);
            account.setIsLastLogin(1);
            SqliteAccountDao.saveAccount(account, context, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The content is swapped to an empty layout and every reference is set to null, so the
        // views, lists and popups can be released once the activity is gone.
        setContentView(R.layout.view_null);
        context = null;
        params = null;
        hMap = null;
        bundle = null;
        fundname = null;
        fundamount = null;
        capital = null;
        paymode = null;
        bank_name = null;
        blance_amount_tv = null;
        oAccount = null;
        btn_nextStep2 = null;
        btn_back = null;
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
        bList=null;
    }
}
