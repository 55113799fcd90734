/*
 * Settings screen for a balance plan. The user picks a cycle and a day from popup lists, enters a
 * kept amount and a trade password, and requestFinal posts balance_protocol. dataCallBack then
 * posts balance_query on success and, for status 11, opens FbFinalActivity with the returned
 * details. The chosen cycle and day live in the public static fields dayType and day, which index
 * typeList and either weekList or dayList. When the finalJumToSet extra is true the fields are
 * prefilled from intent extras; otherwise they default to monthly on day 1 and the next date is
 * computed.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.financebalance;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.adapter.StringListAdapter;
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.netutils.DataCallback;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;
import com.ixrino.gfwallet.views.PopListView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 基金理财设置
 *
 */

@SuppressWarnings("unchecked")
public class FbSetActivity extends BaseActivity implements DataCallback {
    private Button btn_back, btn_nextStep, btn_month, btn_day;
    private RelativeLayout lay_month, lay_day;
    TextView tvMonth, tvDay;
    private TextView tvYuan, tvDate;
    private TextView        cardNumber;
    private EditText etMoney;
    EditText etPassowrd;
    ProgressBar progressBar;
    /**
     * dayType 1 is weekly, 2 every two weeks and 3 monthly. For weekly cycles day is the weekList
     * index, 1 for Monday through 5 for Friday; for monthly it is the day of month from 1 to 28,
     * which equals its dayList index. Being static, both fields keep their values across
     * instances.
     */
    public static int dayType, day;
    /**
     * Text read from etMoney at next step; after it passes validation it is posted as keep_amount.
     */
    private String strMoney;
    /**
     * Receives the same formatted date string that getDate puts in tvDate.
     */
    private String koukuanDate;
    /**
     * True when the final screen opened this screen to edit a plan. It decides the prefill, the
     * back result, the request type and whether protocol is sent.
     */
    private boolean finalJumToSet;
    private boolean moneyEnable = false;

    /* (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fbset);
        // Views must be bound first, because the listeners and the prefill in setOtherEvents both
        // use the fields that initView assigns.
        initView();
        setLiseners();
        setOtherEvents();

    }

    /*
     * 功能：初始化控件
     */
    public void initView() {

        btn_back = (Button) findViewById(R.id.btn_back);
        btn_nextStep = (Button) findViewById(R.id.btn_nextStep);
        btn_month = (Button) findViewById(R.id.btn_month);
        btn_day = (Button) findViewById(R.id.btn_day);
        lay_month = (RelativeLayout) findViewById(R.id.lay_month);
        lay_day = (RelativeLayout) findViewById(R.id.lay_day);
        tvMonth = (TextView) findViewById(R.id.tvMonth);
        tvDay = (TextView) findViewById(R.id.tvDay);
        tvYuan = (TextView) findViewById(R.id.tvYuan);
        tvDate = (TextView) findViewById(R.id.tvDate);
        cardNumber = (TextView) findViewById(R.id.cardNumber);
        etMoney = (EditText) findViewById(R.id.etMoney);
        // etPassowrd is not bound here; showPasswordDialog creates it in code.
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
    }

    /*
     * 功能：为控件添加监听事件
     */
    public void setLiseners() {
        // Every FbSetClickListener instance is stateless and dispatches on the clicked view's id,
        // so one class serves all six views.
        btn_back.setOnClickListener(new FbSetClickListener());
        lay_month.setOnClickListener(new FbSetClickListener());
        lay_day.setOnClickListener(new FbSetClickListener());
        btn_nextStep.setOnClickListener(new FbSetClickListener());
        btn_month.setOnClickListener(new FbSetClickListener());
        btn_day.setOnClickListener(new FbSetClickListener());
        // The watcher toggles next step and the yuan label and trims over-long amounts as the user
        // types.
        etMoney.addTextChangedListener(new FbSetMoneyWatcher(etMoney));
    }

    /*
     * 基金理财-其他操作
     */
    public void setOtherEvents() {
        // A missing extra reads as false, which means a new setup.
        finalJumToSet = getIntent().getBooleanExtra(ResponseKeys.finalJumToSet, false);
        if(finalJumToSet)
        {

            tvDate.setText(getIntent().getStringExtra(
                    ResponseKeys.stringDateForFb));
            // The kept amount is passed through CommonUtils.parsedoc2Last before it is shown.
            etMoney.setText(CommonUtils.parsedoc2Last(getIntent().getStringExtra("keep_amount")));
            setDateAndType(getIntent().getStringExtra("fix_cycle"), getIntent().getStringExtra("fix_date"));
            // Places the cursor after the prefilled amount so that typing appends to it.
            etMoney.setSelection(etMoney.getText().toString().length());
        }
        else{
            // New setups default to monthly on day 1, and getDate derives the first date from
            // these values.
            dayType = 3;
            day = 1;
            getDate();
        }

        // The value is concatenated into the text, so a missing extra shows as (null).
        cardNumber.setText("(" + getIntent().getStringExtra("target_tradeacco") + ")");
    }

    /**
     * 功能：通过字符串解析设置周期和日期
     * 参数：周期字符串、日期字符串
     */
    public void setDateAndType(String typeStr, String dayStr) {
        // Strings other than these three leave dayType and day at their previous static values.
        // Weekday strings go through getDayByDayStr, so 周一 gives 2; day keeps the picker's index 1.
        if (typeStr.equals("每周")) {
            dayType = 1;
            day = getDayByDayStr(dayStr) - 1;
            // A weekday string not in getDayByDayStr returns 0, which makes day -1, and
            // weekList.get then throws.
            tvDay.setText(weekList.get(day));
        } else if (typeStr.equals("每2周")) {
            dayType = 2;
            day = getDayByDayStr(dayStr) - 1;
            tvDay.setText(weekList.get(day));
        } else if (typeStr.equals("每月")) {
            dayType = 3;
            // For 每月, a fix_date of 15日 gives day 15, which selects dayList entry 15.
            day = getDayByDayStrOfMonth(dayStr);
            tvDay.setText(dayList.get(day));
        }
        // A typeStr matching none of the three branches leaves dayType at its last static value,
        // and that value picks the label here.
        tvMonth.setText(typeList.get(dayType));
    }

    /**
     * 功能：每月时的日期字符串转换为int类型
     * 参数：日期字符串
     */
    public int getDayByDayStrOfMonth(String str) {
        // Drops the last character and parses the rest, so 15日 gives 15. An empty string throws
        // StringIndexOutOfBoundsException, and a non-numeric prefix throws NumberFormatException.
        int day = Integer.parseInt(str.substring(0, str.length()-1));

        return day;
    }

    public int getDayByDayStr(String day) {

        // Maps 周一 to 周五 to 2 through 6, the Calendar.DAY_OF_WEEK numbering in which Sunday is 1
        // and Monday is 2; any other string gives 0.
        if (day.equals("周一"))
            return 2;
        else if (day.equals("周二"))
            return 3;
        else if (day.equals("周三"))
            return 4;
        else if (day.equals("周四"))
            return 5;
        else if (day.equals("周五"))
            return 6;
        return 0;
    }

    /**
     * 功能：点击设定后的默认日期变化
     */
    public void getDate() {
        Calendar todayCal = Calendar.getInstance();// 获得一个日历的实例
        int dayOneIsToday = getweekToday();
        int dayOfday;
        // dayOneIsToday - 1 is today's index with Monday as 1 and Sunday as 0. A later weekday
        // this week gives the gap; otherwise the date moves to next week. For example, on a
        // Wednesday (4) with day 1 the result is 7-4+1+1 = 5 days ahead, which is Monday, while
        // day 5 gives 5-3 = 2 days ahead, which is Friday. Picking today's weekday gives 7.
        if(FbSetActivity.day>dayOneIsToday-1){
            dayOfday = FbSetActivity.day - (dayOneIsToday-1);
        }else{
            dayOfday = 7 - dayOneIsToday + FbSetActivity.day +1;
        }
        if (dayType == 1) {//每周
            todayCal.add(Calendar.DAY_OF_MONTH, dayOfday);
        } else if (dayType == 2) {//每两周

            // Every two weeks uses the same offset as weekly, which is the next matching weekday.
            todayCal.add(Calendar.DAY_OF_MONTH, dayOfday);
        } else if (dayType == 3){//每月
            Calendar c = Calendar.getInstance();
            int today = c.get(Calendar.DAY_OF_MONTH);
            // Monthly: a day later in the current month adds the gap. Otherwise, including today's
            // own day, the month is advanced and the day set, so on the 20th with day 1 the result
            // is the 1st of next month. Days of at most 28 are valid in every month.
            if(FbSetActivity.day>today){
                todayCal.add(Calendar.DAY_OF_MONTH, FbSetActivity.day  - today);
            }else{
                todayCal.add(Calendar.MONTH,1);
                todayCal.set(Calendar.DAY_OF_MONTH,FbSetActivity.day);
            }
        }
        Date date = todayCal.getTime();

        // The pattern writes year, month and day with the Chinese unit characters and uses the
        // default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        String stringdate = simpleDateFormat.format(date);
        koukuanDate = stringdate;
        tvDate.setText(stringdate);

        getDayOfMonth();

    }

    public void getDayOfMonth() {
        Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Returns Calendar.DAY_OF_WEEK for the current time, from Sunday as 1 through Saturday as 7.
     */
    public int getweekToday() {
        Calendar calendar = Calendar.getInstance();
        int k = calendar.get(Calendar.DAY_OF_WEEK);
        return k;
    }

    /**
     * Enforces the amount format as the user types: at most 14 characters when there is no decimal
     * point, and at most 2 digits after one.
     */
    class FbSetMoneyWatcher implements TextWatcher {

        String     lastText     = "";
        int lastLength  = 0;
        private EditText edit;

        public FbSetMoneyWatcher(EditText edit){
            this.edit = edit;
        }

        public void afterTextChanged(Editable s) {
            String str = s.toString();
            // An empty field disables next step and hides the yuan label; any text enables and
            // shows them.
            if (str.length() > 0) {
                btn_nextStep.setEnabled(true);
            } else {
                btn_nextStep.setEnabled(false);
            }
            if (str.length() > 0) {
                tvYuan.setVisibility(View.VISIBLE);
            } else {
                tvYuan.setVisibility(View.GONE);
            }
            int i = str.indexOf(".");
            // A point at index 0 is handled like no point. Each delete edits the Editable and
            // re-enters this method, so a long paste loses one character per pass until 14 remain.
            if (i <= 0 && str.length() > 14) {
                s.delete(14, 15);
            }
            // For example, 12.345 has i = 2 and 6-2-1 = 3 fraction digits, so the character at
            // index 5 is deleted, leaving 12.34.
            if (i > 0 && str.length()-i-1 > 2) {
                s.delete(i+3, i+4);
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if(s.equals(".")){
                etMoney.setFilters(new InputFilter[] { new InputFilter.LengthFilter(17) });
            }
        }


        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

    }

    /**
     * The first and last entries are blank; the real entries sit at indices 1 to 3 and match the
     * dayType values.
     */
    private List<String> typeList  = new ArrayList<String>(
            Arrays.asList("", "每     周", "每  2  周", "每     月", ""));

    /**
     * The entry at each index from 1 to 28 shows that day of the month; the first and last entries
     * are blank.
     */
    private List<String> dayList   = new ArrayList<String>(
            Arrays.asList("", "1      日", "2      日", "3      日", "4      日", "5      日",
                    "6      日", "7      日", "8      日", "9      日",
                    "10     日", "11     日", "12     日", "13     日", "14     日", "15     日",
                    "16     日", "17     日", "18     日", "19     日", "20     日", "21     日",
                    "22     日", "23     日", "24     日", "25     日", "26     日", "27     日", "28     日", ""));

    /**
     * Indices 1 to 5 are Monday to Friday, the same values day holds for weekly cycles.
     */
    private List<String> weekList  = new ArrayList<String>(
            Arrays.asList("", "周     一", "周     二", "周     三", "周     四", "周     五", ""));


    /******************popList相关******************/
    int            firstVisibleItem = 0;
    int            selectBankItem   = 1;


    /*
     * 功能：点击事件实现类
     *
     */
    public class FbSetClickListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            // The keyboard is hidden before any branch, for every click this listener handles.
            CommonUtils.hideSystemKeyBoard(FbSetActivity.this);
            if (v.getId() == R.id.btn_back) {
                // A new setup reports result 13 before finishing, while edit mode finishes without
                // setting a result.
                if(!finalJumToSet) {
                    setResult(13);
                }
                finish();
            }
            if (v.getId() == R.id.lay_month || v.getId() == R.id.btn_month) {
                MobclickAgent.onEvent(FbSetActivity.this, "BalanceSetting_SelectCycle");
                showPopByType(1, v);
            }
            if (v.getId() == R.id.lay_day || v.getId() == R.id.btn_day) {
                MobclickAgent.onEvent(FbSetActivity.this, "BalanceSetting_SelectDate");
                // The picker type is dayType + 1: weekly gives 2 and every two weeks gives 3, both
                // mapping to weekList, while monthly gives 4, which maps to dayList.
                int type = dayType + 1;
                showPopByType(type, v);
            }
            if (v.getId() == R.id.btn_nextStep) {
                MobclickAgent.onEvent(FbSetActivity.this, "BalanceSetting_Set");
                strMoney = etMoney.getText().toString();
                if(strMoney.length() <= 0) {
                    CommonUtils.showToast(FbSetActivity.this,
                            "请输入留存金额");
                } else {
                    // With a point, the 14-digit limit applies to the integer part only; without
                    // one, it applies to the whole string. For example, 123456789012345.5 has 15
                    // integer digits and is rejected.
                    int x = strMoney.indexOf(".");
                    if(x > 0) {
                        if(strMoney.substring(0,x).length() > 14){
                            CommonUtils.showToast(FbSetActivity.this,
                                    "留存金额不能大于1,000,000,000,000,000元");
                            return;
                        }
                    }else {
                        if(strMoney.length() > 14) {

                            CommonUtils.showToast(FbSetActivity.this,
                                    "留存金额不能大于1,000,000,000,000,000元");

                            return ;
                        }

                    }
                    // The parse rejects text such as . or 1.2.3 with the same prompt that an empty
                    // field gets.
                    try {
                        Double.parseDouble(strMoney);
                    } catch (NumberFormatException e) {
                        CommonUtils.showToast(FbSetActivity.this,
                                "请输入留存金额");
                        return;
                    }

                    // Amounts below 100 are refused; 100 itself passes and opens the password
                    // dialog.
                    if(Double.parseDouble(strMoney) < 100){
                        CommonUtils.showToast(FbSetActivity.this,
                                "留存金额不能小于100元");
                    }else{
                        showPasswordDialog();
                    }

                }
            }
        }

    }

    /**
     * Builds the dialog content in code: a prompt, a spacer of height margin15, and a new password
     * EditText stored in etPassowrd, which requestFinal later reads.
     */
    public void showPasswordDialog() {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView tv = new TextView(this);
        tv.setText("请输入交易密码");
        tv.setTextSize(15);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView textev = new TextView(this);

        textev.setText("");
        textev.setLayoutParams(
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        getResources().getDimensionPixelSize(
                                R.dimen.margin15)));

        etPassowrd = new EditText(this);
        etPassowrd.setTextSize(13);
        etPassowrd.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etPassowrd.setFocusable(true);
        etPassowrd.setFocusableInTouchMode(true);
        etPassowrd.requestFocus();
        linearLayout.addView(tv);
        linearLayout.addView(textev);
        linearLayout.addView(etPassowrd);
        linearLayout.requestFocus();
        // createDialog supplies the buttons and listeners, and the content view is attached before
        // show.
        AlertDialog dialog = createDialog();
        dialog.setView(linearLayout);
        dialog.show();
    }



    /**
     * Type 1 maps to the cycle list, 2 and 3 to weekdays, and 4 to month days. Any other value
     * returns null.
     */
    public List<String> getListByType(int type){
        List<String> tList = null;
        switch(type){
            case 1:
                tList = typeList;
                break;
            case 2:
                tList = weekList;
                break;
            case 3:
                tList = weekList;
                break;
            case 4:
                tList = dayList;
                break;
        }
        return tList;
    }


    public void showPopByType(int type, View v){
        final List<String> tList = getListByType(type);
        final View popView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.pop_withdrawbanklist, null);
        Drawable drawable = getResources().getDrawable(R.drawable.tm1);
        popView.setBackgroundDrawable(drawable);
        Animation animation = AnimationUtils.loadAnimation(FbSetActivity.this, R.anim.popup_up);
        RelativeLayout latbutton = (RelativeLayout) popView.findViewById(R.id.latbutton);
        latbutton.setAnimation(animation);
        final PopupWindow popwindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background together with outside-touchable lets a tap outside the popup
        // dismiss it.
        popwindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popwindow.setOutsideTouchable(true);
        popwindow.setFocusable(true);
        popwindow.update();
        TextView popTitle = (TextView) popView.findViewById(R.id.popTitle);
        // Only type 1 is the cycle picker; every day picker shares the other title.
        if(type == 1)
            popTitle.setText("选择定投周期");
        else
            popTitle.setText("选择定投日");

        View cancleBtn = popView.findViewById(R.id.cancleBtn);
        cancleBtn.setOnClickListener(new HideKeyboardPopupClickListener(this, popwindow));

        // 完成按钮
        View vSure = popView.findViewById(R.id.vSure);
        // The done listener receives both the list and the picker type.
        vSure.setOnClickListener(new DayOrMonthSelectListener(this, popwindow, tList, type));
        View vCancle = popView.findViewById(R.id.vCancle);
        vCancle.setOnClickListener(new HideKeyboardClickListener(this, popwindow));
        /*------bankList------*/
        if (tList != null) {
            PopListView bankList = (PopListView) popView.findViewById(R.id.bankList);
            StringListAdapter adapter = new StringListAdapter(tList,
                    this);
            bankList.setAdapter(adapter);
            bankList.setOnScrollListener(new PopListScrollListener(this, bankList));
            popwindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        }
    }

    public AlertDialog createDialog() {
        // The confirm label 确定 sits on the negative button with
        // TransactionPasswordConfirmListener, and the cancel label 取消 sits on the positive button.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setNegativeButton("确定", new TransactionPasswordConfirmListener(this))
                .setPositiveButton("取消", new EmptyDialogClickListener(this));
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new ShowKeyboardOnShowListener(this));
        dialog.setOnDismissListener(new EmptyDialogDismissListener(this));
        return dialog;
    }

    @Override
    public void dataCallBack(Object data, int requestCode, int callbackcode) {
        // Any exception, such as a missing stateCode unboxed as null, is caught and printed,
        // leaving the screen as it is.
        try {
            // Runs for every response before parsing, undoing the disabled button that
            // requestFinal left.
            btn_nextStep.setEnabled(true);
            progressBar.setVisibility(View.GONE);
            HashMap<String, Object> resultMap;
            if (requestCode == R.id.balance_protocol) {
                resultMap = (HashMap<String, Object>) DataParser.parseBalanceProtocol(
                        data, callbackcode, this);
                int stateCode = (Integer) resultMap.get(ResponseKeys.stateCode);
                // State 0 chains to balance_query with the stored session id; -9 shows the session
                // popup after 100 ms; any other state toasts stateDes.
                if (stateCode == 0) {
                    HashMap<String, String> postParams = new HashMap<String, String>();
                    postParams.put("session_id",
                            SqliteAccountDao.getAccount(getApplicationContext()).getSessionid());
                    HttpRequester.requestPostByHttp("1.5/balance_query.do", postParams,
                            this, R.id.balance_query, getApplicationContext());
                } else if (stateCode == -9) {
                    new Handler().postDelayed(new ShowSessionIdPopupRunnable(this), 100);
                } else {
                    CommonUtils.showToast(this,
                            (String) resultMap.get(ResponseKeys.stateDes));
                }
            }
            if (requestCode == R.id.balance_query) {
                resultMap = (HashMap<String, Object>) DataParser.parseBanlanceQuery(data,
                        callbackcode, this);
                int stateCode = (Integer) resultMap.get(ResponseKeys.stateCode);

                if (stateCode == 0) {
                    int fbStatus = (Integer) resultMap.get(ResponseKeys.fbStatus);
                    // Only fbStatus 11 with a non-null data map moves on; any other status leaves
                    // this screen open without a message.
                    if (fbStatus == 11) {
                        HashMap<String, String> detail = (HashMap<String, String>) resultMap
                                .get(ResponseKeys.data);
                        if (detail != null) {
                            Intent finalIntent = new Intent(FbSetActivity.this, FbFinalActivity.class);
                            finalIntent.putExtra("fix_cycle", detail.get("fix_cycle"));
                            finalIntent.putExtra("fix_date", detail.get("fix_date"));
                            finalIntent.putExtra("next_trade_date", detail.get("next_trade_date"));
                            finalIntent.putExtra("keep_amount", detail.get("keep_amount"));
                            finalIntent.putExtra("trade_acco",
                                    getIntent().getStringExtra("trade_acco"));
                            finalIntent.putExtra("bank_card_no",
                                    getIntent().getStringExtra("bank_card_no"));
                            finalIntent.putExtra("target_tradeacco",
                                getIntent().getStringExtra("target_tradeacco"));
                            finalIntent.putExtra("protocol", detail.get("protocol"));//协议编号
                            finalIntent.putExtra("state", detail.get("state"));
                            startActivityForResult(finalIntent, 13);
                            // In edit mode result 13 is set before finishing; a new setup finishes
                            // without one.
                            if (finalJumToSet) {
                                setResult(13);
                            }
                            finish();
                        }
                    }
                } else {
                    CommonUtils.showToast(getApplicationContext(),
                            (String) resultMap.get(ResponseKeys.stateDes));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts balance_protocol with type 1 and the protocol number in edit mode, or type 0 for a new
     * plan, together with the account, card, amount and trade password.
     */
    public void requestFinal() {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("session_id",
                SqliteAccountDao.getAccount(getApplicationContext()).getSessionid());

        postParams.put("type", finalJumToSet ? "1" : "0");
        if (finalJumToSet)
            postParams.put("protocol", getIntent().getStringExtra("protocol"));

        postParams
                .put("trade_acco", getIntent().getStringExtra("trade_acco"));
        postParams.put("bank_card_no",
                getIntent().getStringExtra("bank_card_no"));
        postParams.put("keep_amount", strMoney);
        // Cycles are sent as 11 for weekly, 21 for every two weeks and 12 for monthly. Weekly days
        // are incremented, so Monday (day 1) goes out as 2, while a monthly day 15 goes out as 15.
        int fb_dateType = dayType;
        int fb_date = Integer.valueOf(day);
        if (fb_dateType == 1) {
            postParams.put("fix_cycle", "11");
            fb_date++;
            postParams.put("fix_date", String.valueOf(fb_date));
        } else if (fb_dateType == 2) {
            postParams.put("fix_cycle", "21");
            fb_date++;
            postParams.put("fix_date", String.valueOf(fb_date));
        } else if (fb_dateType == 3) {
            postParams.put("fix_cycle", "12");
            postParams.put("fix_date", String.valueOf(fb_date));
        }
        // etPassowrd exists only after showPasswordDialog has run; before that this line throws.
        postParams.put("trade_pwd",
                etPassowrd.getText().toString());
        HttpRequester.requestPostByHttp("1.5/balance_protocol.do", postParams, this,
                R.id.balance_protocol, getApplicationContext());
        // The button stays disabled until dataCallBack re-enables it on the response.
        btn_nextStep.setEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page timing starts on resume and ends in onStop, not onPause.
        MobclickAgent.onPageStart("BalanceSettingVC");
    }

    @Override
    protected void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("BalanceSettingVC");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the view and list fields are null, so a late response hits a
        // NullPointerException inside dataCallBack's try. The static dayType and day are not reset
        // and carry over to the next instance.
        setContentView(R.layout.view_null);

        btn_back = null;
        btn_nextStep = null;
        btn_month = null;
        btn_day = null;
        lay_month = null;
        lay_day = null;
        tvMonth = null;
        tvDay = null;
        tvYuan = null;
        tvDate = null;
        cardNumber = null;
        etMoney = null;
        etPassowrd = null;
        progressBar = null;
        typeList = null;
        dayList = null;
        weekList = null;
    }
}
