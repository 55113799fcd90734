/*
 * Shows a month-grouped bill in an expandable list: each group is one month's summary and each
 * child is one transaction of that month. The two lists are paired by index, so
 * tradeListList.get(i) holds the records for monthTransationList.get(i). Group rows show a month
 * label and formatted income and expense totals, adjusted by the IN/OUT filter from
 * setSBusinessType. Child rows pick an icon, label and colour from the business code, a signed
 * amount, a bank name with the account's last four characters, a state label and colour, and a
 * date. State labels come from DictCache, with built-in fallback maps used when the cache yields
 * null.
 */
package com.ixrino.gfwallet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.model.MonthTransaction;
import com.ixrino.gfwallet.model.TransactionRecord;
import com.ixrino.gfwallet.utils.DictCache;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class BillListAdapter extends BaseExpandableListAdapter {

    private LayoutInflater   inflater;                                                                  // 视图容器
    /**
     * Business-type filter; only "IN" and "OUT" change the group rows, and the empty default
     * leaves both formatted totals as they are.
     */
    private String           sType = "";

    // 月份交易总和
    private List<MonthTransaction> monthTransationList;
    // 交易数据 List<List<TransactionRecord>>
    private List<List<TransactionRecord>> tradeListList;
    /**
     * State code of the record currently being bound in getChildView; getBillAmountTv reads this
     * field, so it only holds the right value while that record is being bound.
     */
    private String tradeState;
    private Context          mContext;

    private HashMap<String, String> hashmpBussCodeToBussDesc;

    /**
     * Business code to icon resource; A01/A02, A06/A07 and A03/036 share icons, and getChildView
     * uses bill_other for any code not in this map.
     */
    private HashMap<String, Integer> hashmpBussCodeToImages = new HashMap<String, Integer>() {
        {
            put("A00", R.drawable.zdcunru);
            put("A01", R.drawable.zdquchu);
            put("A02", R.drawable.zdquchu);
            put("A03", R.drawable.zdlicai);
            put("A06", R.drawable.zdhuankuang);
            put("A07", R.drawable.zdhuankuang);
            put("A08", R.drawable.zdzhuanzhang);
            put("A10", R.drawable.cancel_test);
            put("A11", R.drawable.zdqita);
            put("036", R.drawable.zdlicai);
        }
    };

    /**
     * 
     * <li>功能描述：BillListAdapter 的构造函数，初始化相应数据
     * 
     * @param context
     * @param monthTransationList
     * @param tradeListList void
     */

    public BillListAdapter(Context context, List<MonthTransaction> monthTransationList,
                           List<List<TransactionRecord>> tradeListList) {

        mContext = context;

        inflater = LayoutInflater.from(mContext);
        this.monthTransationList = monthTransationList;
        this.tradeListList = tradeListList;
        // Loaded once per adapter; when the cache yields null, a built-in map of the same ten
        // codes is used, so the field is non-null after construction.
        hashmpBussCodeToBussDesc = DictCache.getCodeNwalletQuery(mContext);
        if (hashmpBussCodeToBussDesc == null)
            hashmpBussCodeToBussDesc = new HashMap<String, String>() {
                {
                    put("A00", "存入");
                    put("A01", "取现");
                    put("A02", "快速取现");
                    put("A03", "基金");
                    put("036", "基金");
                    put("A06", "还信用卡");
                    put("A07", "还贷");
                    put("A08", "转账");
                    put("A10", "撤单");
                    put("A11", "充值失败记账");
                }
            };
    }
    /**
     * 
     * <li>功能描述：设置业务类型筛选（IN：收入，OUT：支出）
     * 
     * @param s void
     */
    public void setSBusinessType(String s){

        // Only read when a group view is bound, so rows already on screen change only after the
        // list is redrawn.
        sType = s;
    }

    @Override
    public long getGroupId(int groupPosition) {

        // Ids are the positions themselves, so a month's id changes when months before it are
        // inserted or removed.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        return childPosition;
    }

    @Override
    public int getGroupCount() {

        // A null month list gives zero groups; tradeListList needs a non-null list at every index
        // below this count because getChildrenCount reads it without a check.
        return monthTransationList != null ? monthTransationList.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        return tradeListList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {

        return monthTransationList.get(groupPosition);
    }

    /**
     * 
     * <li>功能描述：初始化月份的条目（月份条目）
     * 
     * @param groupPosition
     * @param isExpanded
     * @param convertView
     * @param parent
     * @return
     */

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        MonthItemHolder holder = null;

        // A new row is inflated and its three text views cached in a holder stored as the tag; a
        // recycled row reuses that holder.
        if (convertView == null) {

            holder = new MonthItemHolder();

            convertView = inflater.inflate(R.layout.billhp_item, null);

            holder.monthTextView = (TextView) convertView
                    .findViewById(R.id.billlist_month_tv);                                                    // 月份

            holder.incomeTextView = (TextView) convertView
                    .findViewById(R.id.billlist_income_tv);                                                   // 收入

            holder.expenseTextView = (TextView) convertView
                    .findViewById(R.id.billlist_expense_tv);                                                  // 支出

            convertView.setTag(holder);
        } else {

            holder = (MonthItemHolder) convertView.getTag();
        }
        MonthTransaction list = monthTransationList.get(groupPosition);
        String monthText = getMonthText(list.getMonth());                                           // 获取月
        holder.monthTextView.setText(monthText);

        // Placeholders shown when formatting throws; both calls share one try, so if income fails,
        // expense also stays "--".
        String income = "--";
        String expense = "--";
        try {
            income = CommonUtils
                    .addCommaToMoney(CommonUtils.parsedoc2Last(list.getMonthincom()));
            expense = CommonUtils.addCommaToMoney(CommonUtils
                    .parsedoc2Last(list.getMonthexpense()));
        } catch (Exception e) {
            // 格式化失败时保留 "--"
        }

        holder.incomeTextView.setText(income);
        holder.expenseTextView.setText(expense);

        // 筛选收入 则支出为0.00 ；筛选支出则 收入是0.00
        if (sType != null && sType.equals("IN")) {
            holder.expenseTextView.setText("0.00");
        }
        if (sType != null && sType.equals("OUT")) {
            holder.incomeTextView.setText("0.00");
        }

        return convertView;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        return tradeListList.get(groupPosition).get(childPosition);
    }
    /**
     * 
     * <li>功能描述：填充月份分类下的每条记录（业务条目）
     * 
     * @param groupPosition
     * @param childPosition
     * @param isLastChild
     * @param convertView
     * @param parent
     * @return
     */

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {

        final TradeItemHolder holder;       
        if (convertView == null) {

            holder = new TradeItemHolder();

            convertView = inflater.inflate(R.layout.billhp_list_child_item, null);
            holder.type_iv = (ImageView) convertView.findViewById(R.id.type_iv);        // 业务图片的背景
            holder.type_tv = (TextView) convertView.findViewById(R.id.type_tv);         // 业务描述          
            holder.bill_amount_tv = (TextView) convertView.findViewById(R.id.bill_amount_tv);    // 金额
            holder.bank_last_code_tv = (TextView) convertView.findViewById(R.id.bank_last_code_tv);// 银行卡尾号
            holder.bank_name_tv = (TextView) convertView.findViewById(R.id.bank_name_tv);   // 银行卡名称
            holder.date_tv = (TextView) convertView.findViewById(R.id.date_tv);                     // 交易日期
            holder.trade_state_tv = (TextView) convertView.findViewById(R.id.trade_state_tv);    // 结果  
            holder.noRecordLayout = (LinearLayout) convertView.findViewById(R.id.no_record_tv);     // 没有记录
            holder.record_LY = (RelativeLayout) convertView.findViewById(R.id.record_LY);

            convertView.setTag(holder);
        } else {
            holder = (TradeItemHolder) convertView.getTag();
        }
        // A group whose list is null, empty or starts with null shows the no-record layout instead
        // of the record; for example, a month stored as a one-element list holding null gives one
        // child row reading no records.
        if (tradeListList.get(groupPosition) == null
                || tradeListList.get(groupPosition).size() == 0
                || (tradeListList.get(groupPosition).get(0) == null || tradeListList
                .get(groupPosition).size() == 0)) {                                                         // 没有交易记录
            holder.noRecordLayout.setVisibility(View.VISIBLE);
            holder.record_LY.setVisibility(View.GONE);
        } else {
            holder.noRecordLayout.setVisibility(View.GONE);
            holder.record_LY.setVisibility(View.VISIBLE);
            // A null record at this position skips all of the binding below.
            TransactionRecord transactionRecord = tradeListList.get(groupPosition).get(childPosition);
            if (transactionRecord != null) {
                String busincode = transactionRecord.getBusincode();
                // Set before getBillAmountTv runs, because its share branches read this field.
                tradeState = transactionRecord.getTradestate();                                                                    // 交易状态

                if (hashmpBussCodeToImages.containsKey(busincode)) {
                    holder.type_iv.setBackgroundResource(hashmpBussCodeToImages.get(busincode));
                } else {
                    holder.type_iv.setBackgroundResource(R.drawable.bill_other);
                }
                // setTypeTv sets the text colour as a side effect and returns the label from its
                // own list of codes.
                holder.type_tv.setText(setTypeTv(busincode, holder.type_tv));           // 设置业务描述

                String billAmountTv = getBillAmountTv(busincode, transactionRecord);

                holder.bill_amount_tv.setText(billAmountTv);                                                                    // 设置交易金额
                String bankCode = "";
                String bankName = "";
                // judgeTradeAccoByType always puts both keys, though their values may be null.
                HashMap<String, String> bankMap = judgeTradeAccoByType(busincode,
                        transactionRecord);
                if (bankMap.size() != 0) {
                    bankCode = bankMap.get("bankCode");
                    bankName = bankMap.get("bankName");
                }

                // 银行账号显示为四位
                String lastBankCode = null;
                // Keeps only the last four characters, so an account of 12345678 shows 5678; four
                // or fewer characters, or null, are shown unchanged.
                if (null != bankCode && bankCode.length() > 4) {
                    lastBankCode = bankCode.substring(bankCode.length() - 4, bankCode.length());
                } else {
                    lastBankCode = bankCode;
                }
                holder.bank_name_tv.setText(bankName + " 尾号");
                holder.bank_last_code_tv.setText(lastBankCode);                                                                     // 银行账户
                // Looked up on every child bind; a null result falls back to labels for codes 0 to
                // 4, and an unknown code gives null text.
                HashMap<String, String> tradeStateMap = DictCache
                        .getCodeNwalletQueryState(mContext);
                if (tradeStateMap == null)
                    tradeStateMap = new HashMap<String, String>() {
                        {
                            put("0", "处理中");
                            put("1", "已失败");
                            put("2", "已成功");
                            put("3", "部分成功");
                            put("4", "已撤单");
                        }
                    };
                holder.trade_state_tv.setText(tradeStateMap.get(tradeState));                                                                           // 交易状态
                setTextViewColor(holder.trade_state_tv, tradeState);                                                                    // 设置交易状态颜色
                try {
                    // The request time is parsed with its time part and reformatted as date only;
                    // on ParseException the date is cleared so a recycled row keeps no earlier
                    // date.
                    Date tradeDate = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
                            .parse(transactionRecord.getRequesttime());
                    String bussData = new SimpleDateFormat("yyyy-MM-dd").format(tradeDate);     // 交易时间
                    holder.date_tv.setText(bussData);
                } catch (ParseException e) {
                    e.printStackTrace();
                    holder.date_tv.setText("");
                }
            }
        }

    return convertView;
}

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        return true;
    }

    @Override
    public boolean hasStableIds() {

        return true;
    }

    /***
     * 
     * @ClassName: MonthItemHolder
     * @Description: 月份条目的缓存类
     * 
     */
    public final class MonthItemHolder {

        private TextView monthTextView;
        private TextView incomeTextView;
        private TextView expenseTextView;
    }

    /***
     * 
     * @ClassName: TradeItemHolder
     * @Description: 月份下交易条目的缓存类
     * 
     */
    public final class TradeItemHolder {

        @SuppressWarnings("unused")
        private ImageView titlelistCheckedImageView;
        private Button    clickBtnButton;
        private ImageView type_iv;
        private TextView  type_tv;
         private TextView bill_amount_tv;
        private TextView  bank_last_code_tv;
        private TextView  bank_name_tv;
        private TextView  date_tv;
        private TextView  trade_state_tv;
        private LinearLayout noRecordLayout;
        private RelativeLayout record_LY;                                                                          // 记录布局
    }

    /**
     * 
     * <li>功能描述：根据时间设置月份
     * 
     * @param time：月份
     * @return String 返回格式化的月份
     */
    public String getMonthText(String time) {

        String month = null;
        // Returns "本月" when time equals the current year and month as yyyyMM. Otherwise a
        // six-character value becomes its last two characters as a number plus 月, so one ending in
        // 07 gives 7月. Other lengths, or null, return null, and non-digit month characters throw
        // NumberFormatException.
        String strTime = new SimpleDateFormat("yyyyMM").format(new Date());                                 // 当前年月
        if (strTime.equals(time)) {                                                                        // 判断是否是当前月
            month = "本月";
        } else if (time != null && time.length() == 6) {
            int monthNumber =
                Integer.parseInt(time.substring(4, time.length()));
            month = monthNumber + "月";
        }
        return month;                                                                           // 返回格式化月份
    }
    /**
     * 
     * <li>功能描述：根据交易类型获取相应交易的银行卡号和银行名字
     * 
     * @param busiCode:交易类型 trade:交易记录
     * 
     * @return HashMap bankCode：银行账号 bankName：银行名字
     */
    public HashMap<String, String> judgeTradeAccoByType(String busiCode, TransactionRecord trade) {

        // A00 and every unlisted code (such as A03, 036, A10, A11) use the source account, A01/A02
        // the target account, and A06, A07 and A08 the to-account; busiCode must be non-null.
        HashMap<String, String> hmap = new HashMap<String, String>();
        if (busiCode.equals("A00")) { // 存入
            hmap.put("bankCode", trade.getSrcbankacco());
            hmap.put("bankName", trade.getSrcbankname());
        } else if (busiCode.equals("A01") || busiCode.equals("A02")) { // 取现  //快速取现
            hmap.put("bankCode", trade.getTargetbankacco());
            hmap.put("bankName", trade.getTargetbankname());
        } else if (busiCode.equals("A06") || busiCode.equals("A07") || busiCode.equals("A08")) {// 还信用卡 还贷 转账
            hmap.put("bankCode", trade.getTobankacco());
            hmap.put("bankName", trade.getTobankname());
        } else { // A03 基金 其他
            hmap.put("bankCode", trade.getSrcbankacco());
            hmap.put("bankName", trade.getSrcbankname());
        }
        return hmap;
    }

    /**
     * 设置文本颜色
     * 
     * <li>功能描述：根据交易状态设置文本颜色
     * 
     * @param tv 要设置的view
     * @param statecode 交易状态
     * void
     */
    public void setTextViewColor(TextView tv, String statecode) {

        // 根据交易状态码设置该文本的颜色
        if (statecode.equals("0")) { // 处理中
            // Codes 0 to 2 use colour resources and 3 and 4 fixed red and gray; any other code
            // leaves the current colour, and statecode must be non-null.
            tv.setTextColor(mContext.getResources().getColor(R.color.chulizhong));
        } else if (statecode.equals("1")) { // 已失败
            tv.setTextColor(mContext.getResources().getColor(R.color.jiaoyishibai));
        } else if (statecode.equals("2")) { // 已成功
            tv.setTextColor(mContext.getResources().getColor(R.color.jiaoyichenggong));
        } else if (statecode.equals("3")) { // 交易部分成功
            tv.setTextColor(Color.RED);
        } else if (statecode.equals("4")) { // 已撤单
            tv.setTextColor(Color.GRAY);
        }
    }
    /**
     * 
     * <li>功能描述：根据业务代码的不同，设置文本的颜色并返回文本信息
     * 
     * @param busiCode
     * @param tv
     */
    public String setTypeTv(String busiCode, TextView tv) {

        // A01 and A02 both read 取出, A03 and 036 both read 理财, and A07 uses the same colour as A08;
        // A11 and any unknown code fall to 其它.
        String txt = "";
        if (busiCode.equals("A00")) {// 存入
            tv.setTextColor(mContext.getResources().getColor(R.color.cunru));
            txt = "存入";
        } else if (busiCode.equals("A01") || busiCode.equals("A02")) {
            // 取出
            tv.setTextColor(mContext.getResources().getColor(R.color.quchu));
            txt = "取出";
        } else if (busiCode.equals("A03")) { // 理财
            tv.setTextColor(mContext.getResources().getColor(R.color.licai));
            txt = "理财";
        } else if (busiCode.equals("A06")) {// 还款
            tv.setTextColor(mContext.getResources().getColor(R.color.huankuang));
            txt = "还款";
        } else if (busiCode.equals("A07")) {// 还贷
            tv.setTextColor(mContext.getResources().getColor(R.color.transfer));
            txt = "还贷";
        } else if (busiCode.equals("A08")) {// 转账
            tv.setTextColor(mContext.getResources().getColor(R.color.transfer));
            txt = "转账";
        } else if (busiCode.equals("A10")) {// 撤单
            tv.setTextColor(mContext.getResources().getColor(R.color.chedan));
            txt = "撤单";
        } else if (busiCode.equals("036")) {// 理财
            tv.setTextColor(mContext.getResources().getColor(R.color.licai));
            txt = "理财";
        } else {// 其它
            tv.setTextColor(mContext.getResources().getColor(R.color.qita));
            txt = "其它";
        }
        return txt;
    }
    /**
     * 
     * <li>功能描述：根据不同的交易类型添加“＋”或者“－”设置交易金额
     * 
     * @param trade：交易记录
     * 
     * @return String 交易类型和金额
     */
    public String getBillAmountTv(String busincode, TransactionRecord trade) {

        // 获取业务代码对应的交易金额
        String tmpMoney = judgeTradeMoneyByType(busincode, trade);
        // This comma-formatted value is used only by the A00, A01, A02, A03 and 036 branches. For
        // example, A01 in state 2 takes the success share from judgeTradeMoneyByType and shows it
        // with a minus prefix.
        String stridle = CommonUtils.addCommaToMoney(CommonUtils.parsedoc2Last(tmpMoney));
        String bill_amount = "";
        if (busincode.equals("A00")) { // 存入
            bill_amount = "+" + stridle;
        } else if (busincode.equals("A01") || busincode.equals("A02")) { // 取出。快速取现
            bill_amount = "-" + stridle;
        } else if (busincode.equals("A03")) { // 理财
            bill_amount = "-" + stridle;
        } else if (busincode.equals("036")) {
            bill_amount = "+" + stridle;
        } else if (trade.getBusincode().equals("098")) {
            if (tradeState.equals("2")) {
                bill_amount = "+" + CommonUtils.parsedoc2Last(trade.getSuccessshare());
            } else {
                bill_amount = "+" + CommonUtils.parsedoc2Last(trade.getRequestshare());
            }
        } else {// 其他交易类型，显示份额
            if (tradeState.equals("2")) {
                bill_amount = "-" + CommonUtils.parsedoc2Last(trade.getSuccessshare());
            } else {
                bill_amount = "-" + CommonUtils.parsedoc2Last(trade.getRequestshare());
            }
        }
        return bill_amount;
    }
    /**
     * 
     * <li>功能描述：根据业务代码确定业务金额
     * 
     * @param trade：交易对象
     * 
     * @return String 对应交易的金额
     */
    public String judgeTradeMoneyByType(String busincode, TransactionRecord trade) {

        // State is read from the record into a local that shadows the field, so this method does
        // not depend on call order.
        String tradeState = "";
        if (trade != null) {
            tradeState = trade.getTradestate();
        }
        String money = "";
        // State 2 picks the settled value and any other state the requested one; A03 and 036 fall
        // back to the requested share, not money. Codes not listed, such as A08 or 098, return "".
        if (busincode.equals("A00")) { // 存入 显示成功金额
            money = tradeState.equals("2") ? trade.getSuccessmoney() : trade.getRequestmoney();
        } else if (busincode.equals("A01") || busincode.equals("A02") || busincode.equals("A06") || busincode.equals("A07")) {// 取出 快速取现 还款 还贷 显示成功份额
            money = tradeState.equals("2") ? trade.getSuccessshare() : trade.getRequestshare();
        } else if (busincode.equals("A03")) {// 理财 显示成功金额
            money = tradeState.equals("2") ? trade.getSuccessmoney() : trade.getRequestshare();
        } else if (busincode.equals("036")) {// 显示成功金额
            money = tradeState.equals("2") ? trade.getSuccessmoney() : trade.getRequestshare();
        } else if (busincode.equals("A10") || busincode.equals("A11")) {// 撤单 和充值失败记账 显示份额
            // A10 and A11 take the requested share whatever the state; concatenating "" makes the
            // result a String.
            money = trade.getRequestshare()+"";
        }
        return money;
    }
}
