/*
 * Shows the details of one fund trade from the fragment arguments, then asks the server for the
 * fund's name and fills it in when the reply arrives. onCreateView runs three steps in a fixed
 * order. initiView inflates the layout and finds the text views. initData fills those views and
 * stores the arguments in the bundle field. The request then reads that bundle for the fund code.
 * The reply comes back through dataCallBack, which sets only the fund-name view. getDictDes turns
 * the business code into a readable label using the cached base dictionary.
 */
package com.ixrino.gfwallet.Bill;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.utils.DictCache;
import com.ixrino.gfwallet.utils.netutils.DataCallback;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class FundDetailFragment extends Fragment implements DataCallback {
    private Bundle bundle;
    private View view;
    private TextView buss_code, found_name, found_code, trade_account, trade_date, order_date, order_time, confirm_amount,
            pay_channel, apply_code;//定义界面控件


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        initiView(inflater, container);
        initData();
        HashMap<String, String> hashMap = new HashMap<String, String>();
        // This reads the bundle field, which is only set inside initData, so the call must come
        // after initData. The "foundName" argument holds the fund code, which
        // TradeItemClickListener fills from getTargetfundcode.
        hashMap.put("fund_code", bundle.getString("foundName"));
        // The reply is delivered to this fragment's dataCallBack, which does not check the request
        // code.
        HttpRequester.requestPostByHttp("1.0/fund_info_detail.do", hashMap, this, R.id.fund_info_detail, getActivity().getApplicationContext());
        return view;
    }

    public void initiView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.billhp_detail_other2, null);
        buss_code = (TextView) view.findViewById(R.id.buss_code);
        found_name = (TextView) view.findViewById(R.id.found_name);
        found_code = (TextView) view.findViewById(R.id.found_code);
        trade_account = (TextView) view.findViewById(R.id.trade_account);
        trade_date = (TextView) view.findViewById(R.id.trade_date);
        order_date = (TextView) view.findViewById(R.id.order_date);
        order_time = (TextView) view.findViewById(R.id.order_time);
        confirm_amount = (TextView) view.findViewById(R.id.confirm_amount);
        pay_channel = (TextView) view.findViewById(R.id.pay_channel);
        apply_code = (TextView) view.findViewById(R.id.apply_code);
    }

    public void initData() {
        bundle = getArguments();
        buss_code.setText(getDictDes(bundle.getString("businCode")));
        found_code.setText(bundle.getString("foundName"));
        trade_account.setText(bundle.getString("srctradeacco"));
        trade_date.setText(bundle.getString("tradeDate"));
        // The code takes "dateTime" as a date of exactly 10 characters, one separator, then the
        // time. For example, "YYYY-MM-DD hh:mm:ss" splits into "YYYY-MM-DD" and "hh:mm:ss". A
        // value shorter than 11 characters makes substring throw.
        order_date.setText(bundle.getString("dateTime").substring(0, 10));
        order_time.setText(bundle.getString("dateTime").substring(11, bundle.getString("dateTime").length()));
        confirm_amount.setText(bundle.getString("tradeAmount"));
        pay_channel.setText(bundle.getString("bankName"));
        apply_code.setText(bundle.getString("delegateno"));
    }

    /**
     * The lookup searches dict_wallet.dict_busin in the cached dictionary JSON for an entry whose
     * busin_code equals busCode, and returns that entry's busin_name. If there is no match, or the
     * cache is missing or cannot be parsed, it returns busCode unchanged, except that "098" maps
     * to a fixed label.
     */
    public String getDictDes(String busCode) {
        String desc = busCode;
        String baseDictString = DictCache.getBaseDictData(getActivity().getApplicationContext());
        // A null or empty cache skips the JSON lookup and goes straight to the fallback below.
        if (baseDictString != null && baseDictString.length() > 0) {
            try {
                JSONObject baseDict = new JSONObject(baseDictString);
                JSONObject dictWallet = baseDict.getJSONObject("dict_wallet");
                JSONArray busin = dictWallet.getJSONArray("dict_busin");
                for (int i = 0; i < busin.length(); i++) {
                    JSONObject jAuthType = busin.getJSONObject(i);
                    if (jAuthType.getString("busin_code").equals(busCode)) {
                        desc = jAuthType.getString("busin_name");
                        // The first matching entry wins, so any later duplicates of the same code
                        // are ignored.
                        return desc;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This line is reached only when no dictionary entry matched, so a "098" entry in the
        // dictionary takes precedence over this label.
        if (busCode != null && busCode.equals("098")) {
            desc = "快速过户";
        }
        return desc;
    }

    @Override
    public void dataCallBack(Object resultData, int requestCode, int responseType) {
        // The reply is treated as a JSON object string with a "fund_name" field. A parse error or
        // a missing field is printed and leaves the name view as it was.
        String baseDictString = (String) resultData;
        try {
            JSONObject baseDict = new JSONObject(baseDictString);
            String foundName = baseDict.getString("fund_name");
            found_name.setText(foundName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
