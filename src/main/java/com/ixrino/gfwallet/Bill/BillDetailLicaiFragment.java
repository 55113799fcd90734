/*
 * Fragment that shows one fund bill record from its arguments Bundle, read under keys such as
 * businCode, stateCode, tradeAmount and foundShortName. onCreateView inflates and binds the views.
 * If DictCache holds no base fund info, it starts a POST to 1.0/base_fund_info.do and fills the
 * views through initData without waiting. dataCallBack caches the reply and may then replace the
 * shown fund name.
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
import com.ixrino.gfwallet.base.AppConfig;
import com.ixrino.gfwallet.utils.DictCache;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.ixrino.gfwallet.utils.netutils.DataCallback;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class BillDetailLicaiFragment extends Fragment implements DataCallback{
	private Button button;
	private View view;
	private TextView trade_type, trade_amount_text, trade_amount, in_found, out_datetime, pay_bank, trade_code_licai;
	private TextView state_text;
	private TextView in_found_text;
	private TextView out_datetime_text;
	private TextView pay_bank_text;
    private HashMap<String, String> hashmpBussCodeToBussDesc;
	private Bundle bundle;
	private HashMap<String, String> params = new HashMap<String, String>();
	/**
	 * Name and alias of the first fund in the cached activity info. They stay empty unless
	 * initData parses that info, and an empty fundtitle means the raw short name is shown.
	 */
	private String fundtitle = "";
	private String fundCodeString = "";

	private String busCode; // 业务码
	private String trade_state = ""; // 交易码	0：处理中	1：已失败	2：已成功	3：部分成功	4：已撤单
	private String cash_time = "";// 到帐时间

	/**
	 * Fund short name to display name, taken from DictCache; a null or empty map at creation
	 * starts the network load.
	 */
	private HashMap<String, String> baseFundInfoHM;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		initiView(inflater, container);
		baseFundInfoHM = DictCache.getBaseFundInfoDataHM(getActivity().getApplication());
		// The request is asynchronous, so initData below still sees the empty map and falls back;
		// dataCallBack later sets in_found again.
		if (baseFundInfoHM == null || baseFundInfoHM.size()<=0) {
			LoadDataByNet();
		}
		initData();
		return view;
	}
	
	public void initiView(LayoutInflater inflater, ViewGroup container){
		// Inflated with a null parent, so container goes unused and the root's XML layout params
		// are not applied.
		view = inflater.inflate(R.layout.billhp_detail_licai, null);
		trade_type = (TextView) view.findViewById(R.id.trade_type);
		trade_amount_text = (TextView) view.findViewById(R.id.trade_amount_text);
		trade_amount = (TextView) view.findViewById(R.id.trade_amount);
		in_found = (TextView) view.findViewById(R.id.in_found);
		out_datetime = (TextView) view.findViewById(R.id.out_datetime);
		state_text = (TextView) view.findViewById(R.id.state_text);
		pay_bank = (TextView) view.findViewById(R.id.pay_bank);
		trade_code_licai = (TextView) view.findViewById(R.id.trade_code_licai);
		in_found_text = (TextView) view.findViewById(R.id.in_found_text);
		out_datetime_text = (TextView) view.findViewById(R.id.out_datetime_text);
		pay_bank_text = (TextView) view.findViewById(R.id.pay_bank_text);
	}
	
	public void initData(){
        hashmpBussCodeToBussDesc = DictCache.getCodeNwalletQuery(getActivity().getApplication());
        if(hashmpBussCodeToBussDesc == null){
            hashmpBussCodeToBussDesc = new BillDetailBusinessTypeMap(this);
        }

		// Arguments must be set before display; with a null Bundle the next call throws
		// NullPointerException.
		bundle = this.getArguments();
		busCode = bundle.getString("businCode");
		busCode = busCode != null ? busCode : "";
		trade_state = bundle.getString("stateCode");
		trade_state = trade_state != null ? trade_state : "";
		cash_time = bundle.getString("cash_time");
		cash_time = cash_time != null ? cash_time : "";

		// Null codes became "" above, so these equals calls cannot throw. Any code other than
		// "A03" and "036" gets the "036" captions, except the trade type and time caption, which
		// match "A03".
		if (busCode.equals("A03")) {//转出至钱袋子
			trade_type.setText("理财-转出钱袋子");
			// State "2" (succeeded) selects the amount caption; any other state selects the share
			// caption.
			trade_amount_text.setText(trade_state.equals("2")?"转出金额":"转出份额");
			in_found_text.setText("转入基金");
			out_datetime_text.setText("转出时间");
			pay_bank_text.setText("支付银行");
			pay_bank.setText(bundle.getString("bankName"));
			trade_amount.setText(bundle.getString("tradeAmount"));
		} else if (busCode.equals("036")) {//钱袋子转入
			trade_type.setText("理财-转入钱袋子");
			trade_amount_text.setText(trade_state.equals("2")?"转入金额":"转入份额");
			in_found_text.setText("转出基金");
			out_datetime_text.setText("转入时间");
			pay_bank_text.setText("到账时间");
			pay_bank.setText(cash_time);
			trade_amount.setText(bundle.getString("tradeAmount"));
		} else {
			trade_type.setText("理财-转出钱袋子");
			trade_amount_text.setText(trade_state.equals("2")?"转入金额":"转入份额");
			in_found_text.setText("转出基金");
			out_datetime_text.setText("转出时间");
			pay_bank_text.setText("到账时间");
			pay_bank.setText(cash_time);
			trade_amount.setText(bundle.getString("tradeAmount"));
		}
		boolean baifaState = AppConfig.baifaState;
		// Uses the base fund table's name when it knows foundShortName; otherwise the cached
		// activity info is tried.
		if(baseFundInfoHM != null && baseFundInfoHM.containsKey(bundle.getString("foundShortName"))){
			in_found.setText(baseFundInfoHM.get(bundle.getString("foundShortName")));
		}else {
			// 从缓存的活动信息中取第一个基金的名称和别名
			JSONObject object = PreferenceCacheUtil.getactivityInfo(getActivity().getApplicationContext());
			// This also writes the global AppConfig.baifaState: true only when the first fund's
			// activity_switch is 1, and false for other values or an empty list. On a JSON error
			// the exception is printed and the flag keeps its earlier value.
			if (object != null) {
				try {
					JSONArray jsonArray = object.getJSONArray("fund_list");
					if (jsonArray != null && jsonArray.length() > 0) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						fundtitle = jsonObject.getString("activity_name");
						fundCodeString = jsonObject.getString("activity_alias_name");
						if (jsonObject.getInt("activity_switch") == 1) {
							AppConfig.baifaState = true;
						} else {
							AppConfig.baifaState = false;
						}
					} else {
						AppConfig.baifaState = false;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Example: alias "X" with foundShortName "X" shows the activity name. Any mismatch, or
			// no activity info, shows the short name as is.
			if (!fundtitle.equals("") && fundCodeString.equals(bundle.getString("foundShortName"))) {
				in_found.setText(fundtitle);
			} else {
				in_found.setText(bundle.getString("foundShortName"));
			}
		}

		out_datetime.setText(bundle.getString("dateTime"));

        // 交易状态map表
        HashMap<String, String> hashmpState = DictCache.getCodeNwalletQueryState(getActivity().getApplication());
        if(hashmpState == null){
            hashmpState = new BillDetailTradeStateMap(this);
        }
		// BillHpChildClickListener fills "tradeState" with the same record field as "stateCode". A
		// code missing from the map shows empty text.
		state_text.setText(hashmpState.get(bundle.getString("tradeState")));
		// tradeState must be non-null here, because setTextViewColor calls equals on it.
		setTextViewColor(state_text, bundle.getString("tradeState"));
		trade_code_licai.setText(bundle.getString("tradeCode"));
	}

	/**
	 * Colors only codes "0" to "4"; any other code leaves the view's current color.
	 */
	public void setTextViewColor(TextView tv, String trade_state){
		if (trade_state.equals("0")) { //处理中
			tv.setTextColor(this.getResources().getColor(R.color.chulizhong));
		} else if (trade_state.equals("1")) { //已失败
			tv.setTextColor(this.getResources().getColor(R.color.jiaoyishibai));
		} else if (trade_state.equals("2")) { //已成功
			tv.setTextColor(this.getResources().getColor(R.color.jiaoyichenggong));
		} else if (trade_state.equals("3")) { //部分成功
			tv.setTextColor(Color.RED);
		} else if (trade_state.equals("4")) { //已撤单
			tv.setTextColor(Color.GRAY);
		} 
	}

	public void LoadDataByNet() {
		HttpRequester.requestPostByHttp("1.0/base_fund_info.do", params,this, R.id.base_fund_info,getActivity().getApplication());
	}
	@Override
	public void dataCallBack(Object result, int requestID, int count) {
		// Skipped once the fragment has no activity. The reply is saved to DictCache before being
		// read back, so the map reflects it.
		if (requestID == R.id.base_fund_info && getActivity() != null) {
			DictCache.saveBaseFundInfoData((String) result,getActivity().getApplication());
			baseFundInfoHM = DictCache.getBaseFundInfoDataHM(getActivity().getApplication());
			if(baseFundInfoHM != null && baseFundInfoHM.containsKey(bundle.getString("foundShortName"))){
				in_found.setText(baseFundInfoHM.get(bundle.getString("foundShortName")));
			}
		}
	}
}
