/*
 * Fills a detail screen for deposit (A00) and withdrawal (A01, A02) entries from the fragment's
 * arguments bundle. initData asks judgeTrateType for a map of label and value strings chosen by
 * business code, resolves state and type names through DictCache with local fallback maps, and
 * colors the state text by its code. Fund short names are shown through the cached base fund
 * dictionary; when that cache is empty, onCreateView requests it, and dataCallBack stores the
 * response and updates the fund name view. initiView must run before initData, because initData
 * writes into the views it finds.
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
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 充值转入转出类型的明细界面
 */
public class BillInOutFragment extends Fragment implements DataCallback {

	private String busCode;
	private View view;
	private Button button;
	private TextView trade_type, trade_amount_text, trade_amount, bank_text,
			bank_name_code, datetime_text, datetime, state_text,
			in_out_time_text, in_out_time, found_short_name, trade_code;
	/**
	 * Label and value strings produced by judgeTrateType; dataCallBack reads its
	 * "found_short_name" entry, so initData must have run first.
	 */
	private HashMap<String, String> hashMapPara;
	/**
	 * Business code to description map; judgeTrateType reads it, so it has to be set before that
	 * call.
	 */
	private HashMap<String, String> hashmpBussCodeToBussDesc;
	/**
	 * Sent with the base_fund_info request; nothing in this class puts entries into it.
	 */
	private HashMap<String,String> params = new HashMap<String, String>();
	private Bundle bundle;
	/**
	 * Fund code to short name dictionary from DictCache; null or empty triggers a network load.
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
		// The dictionary is checked before initData, so an empty cache is requested once while
		// initData still renders the unmapped foundShortName value until the response arrives.
		if(baseFundInfoHM == null || baseFundInfoHM.size()<=0){
			LoadDataByNet();
		}
		initData();
		return view;
	}

	public void initiView(LayoutInflater inflater, ViewGroup container) {
		view = inflater.inflate(
				R.layout.billhp_detail_in_out, null);
		trade_type = (TextView) view.findViewById(R.id.trade_type);
		trade_amount_text = (TextView) view.findViewById(R.id.trade_amount_text);
		trade_amount = (TextView) view.findViewById(R.id.trade_amount);
		bank_text = (TextView) view.findViewById(R.id.bank_text);
		bank_name_code = (TextView) view.findViewById(R.id.bank_name_code);
		datetime_text = (TextView) view.findViewById(R.id.datetime_text);
		datetime = (TextView) view.findViewById(R.id.datetime);
		state_text = (TextView) view.findViewById(R.id.state_text);
		in_out_time_text = (TextView) view.findViewById(R.id.in_out_time_text);
		in_out_time = (TextView) view.findViewById(R.id.in_out_time);
		found_short_name = (TextView) view.findViewById(R.id.found_short_name);
		trade_code = (TextView) view.findViewById(R.id.trade_code);
	}

	public void initData() {
		hashmpBussCodeToBussDesc = DictCache.getCodeNwalletQuery(getActivity().getApplication());
		if (hashmpBussCodeToBussDesc == null) {
			// Falls back to a local map when the cache holds no business type data.
			hashmpBussCodeToBussDesc = new BillBusinessTypeMap(this);
		}

		bundle = getArguments();

		// The arguments must carry "businCode" and "tradeState"; a null value throws in
		// judgeTrateType or setTextViewColor.
		busCode = bundle.getString("businCode");
		hashMapPara = judgeTrateType(busCode);
		
		// The type label comes from setTypeTv, not from the "trade_type" entry that judgeTrateType
		// also stores.
		trade_type.setText(setTypeTv(busCode));
		trade_amount_text.setText(hashMapPara.get("trade_amount_text"));
		trade_amount.setText(hashMapPara.get("trade_amount"));
		bank_text.setText(hashMapPara.get("bank_text"));
		bank_name_code.setText(hashMapPara.get("bank_name_code"));
		datetime_text.setText(hashMapPara.get("datetime_text"));
		datetime.setText(hashMapPara.get("datetime"));
		state_text.setText(hashMapPara.get("state_text"));
		setTextViewColor(state_text,bundle.getString("tradeState"));
		in_out_time_text.setText(hashMapPara.get("in_out_time_text"));
		in_out_time.setText(hashMapPara.get("in_out_time"));
		// When the foundShortName value is a key in the cached dictionary, its mapped name is
		// shown; otherwise the bundle value is shown as it is.
		if(baseFundInfoHM != null && baseFundInfoHM.containsKey(hashMapPara.get("found_short_name"))){
			found_short_name.setText(baseFundInfoHM.get(hashMapPara.get("found_short_name")));
		}else{
			found_short_name.setText(hashMapPara.get("found_short_name"));	
		}
		trade_code.setText(hashMapPara.get("trade_code"));
	}

	// 判断交易类型并获取显示参数
	public HashMap<String, String> judgeTrateType(String busCode) {
		// Keys shared by every code are filled first; the label keys and in_out_time are set only
		// for A00, A01 and A02, so for any other code those lookups return null.
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("trade_type", hashmpBussCodeToBussDesc.get(busCode));
		param.put("trade_amount", bundle.getString("tradeAmount"));// 转入金额和转出金额
		param.put("bank_name_code", bundle.getString("bankNameCode"));// 转入银行和转出银行
		HashMap<String ,String> hashmpstateCodeToState =  DictCache.getCodeNwalletQueryState(getActivity().getApplication());
		if(hashmpstateCodeToState == null){
			hashmpstateCodeToState = new BillTradeStateMap(this);
		}
		// A tradeState with no entry in the state map stores null here.
		param.put("state_text", hashmpstateCodeToState.get(bundle.getString("tradeState")));
		param.put("found_short_name", bundle.getString("foundShortName"));
		param.put("trade_code", bundle.getString("tradeCode"));
		param.put("datetime", bundle.getString("dateTime"));// 存入时间和取出时间
		// For A00 the interest start time comes from "proFitdate"; for A01 or A02 the arrival time
		// comes from "cash_time".
		if (busCode.equals("A00")) {// 转入
			param.put("trade_amount_text", "存入金额");
			param.put("bank_text", "付款银行");
			param.put("datetime_text", "存入时间");
			param.put("in_out_time_text", "计息时间");
			param.put("in_out_time", bundle.getString("proFitdate"));
		} else if (busCode.equals("A01") || busCode.equals("A02")) {// 转出
			param.put("trade_amount_text", "取出金额");
			param.put("bank_text", "取出银行");
			param.put("datetime_text", "取出时间");
			param.put("in_out_time_text", "到账时间");
			param.put("in_out_time", bundle.getString("cash_time"));
		}
		return param;
	}
	//设置状态文字颜色
	public void setTextViewColor(TextView textView,String tradestate){
		// Codes 0, 1 and 2 use color resources, 3 uses red and 4 gray; any other code keeps the
		// current color, and a null code throws.
		if(tradestate.equals("0")){
			textView.setTextColor(getResources().getColor(R.color.chulizhong));
		}else if(tradestate.equals("1")){
			textView.setTextColor(getResources().getColor(R.color.jiaoyishibai));
		}else if(tradestate.equals("2")){
			textView.setTextColor(getResources().getColor(R.color.jiaoyichenggong));
		}else if(tradestate.equals("3")){
			textView.setTextColor(Color.RED);
		}else if(tradestate.equals("4")){
			textView.setTextColor(Color.GRAY);
		}
	}
	
	public void LoadDataByNet() {
	
		// Request id R.id.base_fund_info routes the response back to this fragment's dataCallBack.
		HttpRequester.requestPostByHttp("1.0/base_fund_info.do", params,
				this,R.id.base_fund_info,getActivity().getApplication());
	}
	
	@Override
	public void dataCallBack(Object result, int id, int flag) {
		switch (id) {
		case R.id.base_fund_info:
			// The result is dropped if the fragment is no longer attached, since saving it needs
			// the application from getActivity.
			if (getActivity() == null) {
				break;
			}
			// Stores the raw response string, then reads the parsed dictionary back, so the cache
			// and this field stay in step.
			DictCache.saveBaseFundInfoData((String)result, getActivity().getApplication());
			baseFundInfoHM = DictCache.getBaseFundInfoDataHM(getActivity().getApplication());
			// Only the fund name view is refreshed; every other field was already set by initData.
			if(baseFundInfoHM != null && baseFundInfoHM.containsKey(hashMapPara.get("found_short_name"))){
				found_short_name.setText(baseFundInfoHM.get(hashMapPara.get("found_short_name")));	
			}
			break;
		}

	}

	// 判断类型,设置类型
	public String setTypeTv(String busCode) {
		// For example, "A00" gives 存入, "A02" gives 取出, "A03" gives 理财, and anything else, such as
		// "A06", gives 其它.
		String trade_tv = "";
		if (busCode.equals("A00")) {
			trade_tv = "存入";
		} else if (busCode.equals("A01") || busCode.equals("A02")) {
			trade_tv = "取出";
		} else if (busCode.equals("A03")) {
			trade_tv = "理财";
		} else {
			trade_tv = "其它";
		}
		return trade_tv;
	}


	// 获取带符号的金额
	public String getBillAmountTv(String busCode, String billAmount) {
		// Prefixes a sign by business code: ("A00", "50.00") gives "+50.00", ("A01" or "A03",
		// "50.00") gives "-50.00", and other codes return the amount unchanged.
		String amountString = "";
		if (busCode.equals("A00")) {
			amountString = "+" + billAmount;
		} else if (busCode.equals("A01") || busCode.equals("A02")) {
			amountString = "-" + billAmount;
		} else if (busCode.equals("A03")) {
			amountString = "-" + billAmount;
		} else {
			amountString = billAmount;
		}
		return amountString;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause under the same page name.
		MobclickAgent.onPageStart("OtherTransDetailsVC");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("OtherTransDetailsVC");
	}

}
