/*
 * Shows the details of a credit-card repayment, loan repayment or transfer record, taking every
 * value from the fragment arguments without any network request. initData first picks the titles
 * and labels from the business code. It then turns the numeric trade state into text with a cached
 * state dictionary, or with the built-in TradeStateMap when the cache has none. setTextViewColor
 * colors that state text to match. initiView must run before initData because initData writes into
 * the views it finds.
 */
package com.ixrino.gfwallet.Bill;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.utils.DictCache;
import com.ixrino.gfwallet.utils.netutils.DataCallback;

import java.util.HashMap;

public class RepaymentDetailFragment extends Fragment implements DataCallback {
    private View view;
    private TextView trade_type, trade_amount_text, trade_amount, card_ower_text, card_ower, state_text, bank_name_tv,
            trade_code_value, bank_name_value, pay_time, pay_time_text;//定义界面控件
    private String busCode;//交易码
    private HashMap<String, String> params = new HashMap<String, String>();
    private Bundle bundle;//bundle,用于接受传值
    private Button button;//按钮
    private HashMap<String, String> hashmpBussCodeToBussDesc;//存储业务码业务描述的对应关系
    private HashMap<String, String> baseFundInfoHM;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        initiView(inflater, container);
        initData();
        return view;
    }

    public void initiView(LayoutInflater inflater, ViewGroup container) {//获取各控件
        view = inflater.inflate(R.layout.billhp_detail_repayment, null);
        trade_type = (TextView) view.findViewById(R.id.trade_type);
        trade_amount_text = (TextView) view.findViewById(R.id.trade_amount_text);
        trade_amount = (TextView) view.findViewById(R.id.trade_amount);
        card_ower_text = (TextView) view.findViewById(R.id.card_ower_text);
        card_ower = (TextView) view.findViewById(R.id.card_ower);
        state_text = (TextView) view.findViewById(R.id.state_text);
        bank_name_tv = (TextView) view.findViewById(R.id.bank_name_tv);
        trade_code_value = (TextView) view.findViewById(R.id.trade_code_value);
        bank_name_value = (TextView) view.findViewById(R.id.bank_name_value);
        pay_time = (TextView) view.findViewById(R.id.pay_time);

    }

    public void initData() {//设置各控件显示数据
        hashmpBussCodeToBussDesc = DictCache.getCodeNwalletQuery(getActivity().getApplication());
        // When the cache returns null, the code uses the built-in code-to-description table so
        // that the field is never null.
        if (hashmpBussCodeToBussDesc == null) {//若缓存中没有业务码对应业务描述
            hashmpBussCodeToBussDesc = new BusinessCodeMap();
        }
        bundle = getArguments();


        // busCode must be present, because the equals calls below throw on null.
        busCode = bundle.getString("businCode");
        HashMap<String, String> tradeStateMap = DictCache.getCodeNwalletQueryState(getActivity().getApplication());
        // Without a cached state dictionary, the built-in map covers only states "0" to "4".
        if (tradeStateMap == null) {
            tradeStateMap = new TradeStateMap();
        }

        // Only A06, A07 and A08 change the type, amount label and bank label. Any other code keeps
        // the layout's default text for these three views.
        if (busCode.equals("A06")) {
            trade_type.setText("信用卡还款");
            trade_amount_text.setText("还款金额");
            bank_name_tv.setText("信用卡");

        } else if (busCode.equals("A07")) {
            trade_type.setText("还贷");
            trade_amount_text.setText("还款金额");
            bank_name_tv.setText("银行卡");
        } else if (busCode.equals("A08")) {
            trade_type.setText("转账");
            trade_amount_text.setText("转账金额");
            bank_name_tv.setText("转入银行");
        }
        trade_amount.setText(bundle.getString("tradeAmount"));
        pay_time.setText(bundle.getString("dateTime"));
        // The map returns null for a state it does not contain.
        state_text.setText(tradeStateMap.get(bundle.getString("tradeState")));
        setTextViewColor(state_text, bundle.getString("tradeState"));
        // TradeItemClickListener has already built this value as the bank name followed by the
        // last four digits of the account.
        bank_name_value.setText(bundle.getString("bankNameCode"));
        trade_code_value.setText(bundle.getString("delegateno"));
        card_ower.setText(bundle.getString("cardOwner"));

    }


    /**
     * Colors the state by the same codes as TradeStateMap. States 0, 1 and 2 use color resources,
     * 3 is red and 4 is gray. Any other value leaves the color unchanged, and a null state throws.
     */
    public void setTextViewColor(TextView target, String state) {
        if (state.equals("0")) {
            target.setTextColor(getResources().getColor(R.color.chulizhong));
        } else if (state.equals("1")) {
            target.setTextColor(getResources().getColor(R.color.jiaoyishibai));
        } else if (state.equals("2")) {
            target.setTextColor(getResources().getColor(R.color.jiaoyichenggong));

        } else if (state.equals("3")) {
            target.setTextColor(Color.RED);

        } else if (state.equals("4")) {
            target.setTextColor(Color.GRAY);

        }
    }

    @Override
    public void dataCallBack(Object resultData, int requestCode, int responseType) {

    }

    /**
     * Double-brace initialization: the anonymous instance initializer fills the entries when the
     * object is constructed. Because it is an inner class, each instance also keeps a reference to
     * the enclosing fragment.
     */
    private class BusinessCodeMap extends HashMap<String, String> {{
        put("A00", "存入");
        put("A01", "取现");
        put("A02", "快速取现");
        put("A03", "买基金");
        put("A06", "还信用卡");
        put("A07", "还贷");
        put("A08", "转账");
        put("A10", "撤单");
        put("A11", "充值失败记账");
    }}

    /**
     * Used only as a fallback label map when no cached trade-state dictionary exists; its keys are
     * the same state codes that setTextViewColor tests.
     */
    private class TradeStateMap extends HashMap<String, String> {{
        put("0", "处理中");
        put("1", "已失败");
        put("2", "已成功");
        put("3", "部分成功");
        put("4", "已撤单");
    }}
}
