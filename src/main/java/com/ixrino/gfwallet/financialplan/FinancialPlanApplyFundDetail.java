/*
 * Shows one fund holding passed in through Intent extras and lets the user buy more of it or
 * redeem it. onCreate runs initView and then getIntentData, which fills the text views and enables
 * or disables the two action buttons. Tapping redeem posts an acco_hold request. dataCallBack then
 * builds the static list of matching holdings, padded with an empty entry at each end. With one
 * match it opens FinancialPlanRedeemActivity directly; with several it shows a bank-card popup.
 * The static isfinish flag lets other screens close this one on its next onResume.
 */
package com.ixrino.gfwallet.financialplan;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.account.login.LoginForSetUpActivity;
import com.ixrino.gfwallet.account.login.LoginRemenberAccountForSetupActivity;
import com.ixrino.gfwallet.adapter.RedeemBankListAdapter;
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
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
 * Receives every HTTP response through dataCallBack, where the request id passed to HttpRequester
 * tells the replies apart.
 */
public class FinancialPlanApplyFundDetail extends BaseActivity implements DataCallback{

	/**
	 * Static, so it can be set without a reference to this activity; onResume clears it before
	 * finishing, so a later instance is not closed straight away.
	 */
	public static boolean isfinish = false;
	private ImageView applyfund;  //申购
	private ImageView redeem;//赎回
	private RelativeLayout fundsummary;
	private RelativeLayout arrowlayout;
	private ProgressBar progressBar;//进度条
	private String gfWalletNo;

	/**
	 * Values from the launching Intent. All except padExpend are forwarded unchanged by
	 * startRedeemActivity.
	 */
	private boolean padExpend;
	private String banner_pic = "";
	private String detail_link = "";
	private String fund_code = "";
	private String fund_name = "";
	private String is_work = "";
	private String risk_level = "";
	private String share_type = "";
	/**
	 * Gates the apply button, the fund summary tap and the arrow layout; it comes from the Intent
	 * extra and defaults to false.
	 */
	private boolean canapply;

	/**
	 * Snapshot of the holding read from Intent extras as strings. getIntentData overwrites
	 * asset_fund_capital, asset_fund_share and asset_netvalue_date with their display forms.
	 */
	String asset_fund_code = "";
	String asset_flag_fund_state = "";
	String asset_fund_share = "";
	String asset_fund_capital = "";
	String asset_netvalue = "";
	String asset_trade_balance = "";
	String asset_day_growth = "";
	String asset_netvalue_date = "";
	String asset_available_share = "";
	String asset_year_profit = "";
	String asset_year_profit_rate = "";
	String asset_last_day_profit = "";
	
	private TextView back_text;
	private Button btn_back_fd;

	private HashMap<String, String> params = new HashMap<String, String>();
	/**
	 * Replaced by the DataParser.parseAccountHold result on each acco_hold response.
	 */
	private HashMap<String, Object> hMap = new HashMap<String, Object>();
	
	/**
	 * Static and shared by all instances. initView replaces it with a new list, and dataCallBack
	 * clears and refills it on each response.
	 */
	private static List<RedeemFundInfo> list;
	private RedeemBankListAdapter bankListChildAdapter;
	/**
	 * The popup currently shown, if any. dataCallBack dismisses it before getBankPopWindow builds
	 * a new one.
	 */
	PopupWindow pop_bankList;
	
	int firstVisibleItem = 0;
	int selectBankItem = 1;

	TextView fundname;//基金名字
	TextView networth_value;//净值
	TextView updown_value;//涨跌
	TextView time;//日期
	TextView marketvalue;//市值
	TextView holdpercent;//份额
	TextView availablehold;//可用份额
	TextView profit;//收益
	TextView profitpercent;//收益比例

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView must run before getIntentData, because getIntentData writes into the views that
		// initView looks up; swapping them would throw a NullPointerException.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_financial_plan_apply_fund_detail);
		initView();
		getIntentData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// finish() does not return early here, so the session check below is still scheduled after
		// finishing.
		if(isfinish){
			isfinish = false;
			finish();
		}
		// Runs ApplyFundDetailSessionCheckTask 800 ms later on the main thread, once per resume.
		new Handler().postDelayed(new ApplyFundDetailSessionCheckTask(this), 800);
	}

	private void initView() {
		// A fresh list per instance; the static field then points at it.
		list = new ArrayList<FinancialPlanApplyFundDetail.RedeemFundInfo>();
		back_text = (TextView) findViewById(R.id.back_text);
		btn_back_fd = (Button) findViewById(R.id.btn_back_fd);
		applyfund = (ImageView) findViewById(R.id.applyfund);
		redeem = (ImageView) findViewById(R.id.redeem);
		fundsummary = (RelativeLayout) findViewById(R.id.fundsummary);
		arrowlayout =(RelativeLayout) findViewById(R.id.arrowlayout);
		progressBar = (ProgressBar) findViewById(R.id.progress);

		// Each view gets its own ButtonClickListener, which dispatches on the view id.
		fundsummary.setOnClickListener(new ButtonClickListener());
		back_text.setOnClickListener(new ButtonClickListener());
		btn_back_fd.setOnClickListener(new ButtonClickListener());
		redeem.setOnClickListener(new ButtonClickListener());
		applyfund.setOnClickListener(new ButtonClickListener());

		fundname = (TextView) findViewById(R.id.apply_fund_name);
		networth_value = (TextView) findViewById(R.id.networth_value);
		updown_value = (TextView) findViewById(R.id.updown_value);
		time = (TextView) findViewById(R.id.time);
		marketvalue = (TextView) findViewById(R.id.marketvalue);
		holdpercent = (TextView) findViewById(R.id.holdpercent);
		availablehold = (TextView) findViewById(R.id.availablehold);
		profit = (TextView) findViewById(R.id.profit);
		profitpercent = (TextView) findViewById(R.id.profitpercent);
	}

	private void getIntentData() {
		Intent intent = getIntent();
		// padExpend defaults to true and canapply to false when the extras are absent; missing
		// string extras come back as null.
		padExpend = intent.getBooleanExtra("padExpend", true);
		banner_pic = intent.getStringExtra("banner_pic");
		detail_link = intent.getStringExtra("detail_link");
		fund_code = intent.getStringExtra("fund_code");
		fund_name = intent.getStringExtra("fund_name");
		is_work = intent.getStringExtra("is_work");
		risk_level = intent.getStringExtra("risk_level");
		share_type = intent.getStringExtra("share_type");
		canapply = intent.getBooleanExtra("canapply", false);

		asset_fund_code = intent.getStringExtra("asset_fund_code");
		asset_flag_fund_state = intent.getStringExtra("asset_flag_fund_state");
		asset_fund_share = intent.getStringExtra("asset_fund_share");
		asset_fund_capital = intent.getStringExtra("asset_fund_capital");
		asset_netvalue = intent.getStringExtra("asset_netvalue");
		asset_trade_balance = intent.getStringExtra("asset_trade_balance");
		asset_day_growth = intent.getStringExtra("asset_day_growth");
		asset_netvalue_date = intent.getStringExtra("asset_netvalue_date");
		asset_available_share = intent.getStringExtra("asset_available_share");
		asset_year_profit = intent.getStringExtra("asset_year_profit");
		asset_year_profit_rate = intent.getStringExtra("asset_year_profit_rate");
		asset_last_day_profit = intent.getStringExtra("asset_last_day_profit");

		fundname.setText(fund_name);

		// Each value below shows "--" when null or empty. Otherwise it is shown as given or after
		// CommonUtils formatting.
		if(asset_netvalue != null&&!asset_netvalue.equals("")){
			networth_value.setText(asset_netvalue+"");
		}else 
			networth_value.setText("--");
		if(asset_day_growth != null&&!asset_day_growth.equals("")){
			// A leading '-' marks a fall and turns the text green_deep, otherwise organge. For
			// example, "-0.52%" is green and "1.20%" is orange.
			if(asset_day_growth.indexOf("-") == 0)
				updown_value.setTextColor(getResources().getColor(R.color.green_deep));
			else 
				updown_value.setTextColor(getResources().getColor(R.color.organge) );
			updown_value.setText(asset_day_growth+"");
		}else
			updown_value.setText("--");
		if(asset_available_share != null&&!asset_available_share.equals("")){
			// The raw share string passes through CommonUtils.parsedoc2Last and then
			// addCommaToMoney before display.
			String temp = CommonUtils.addCommaToMoney(CommonUtils.parsedoc2Last(asset_available_share+""));
			availablehold.setText(temp+"");
		}else 
			availablehold.setText("--");
		if(asset_year_profit != null&&!asset_year_profit.equals("")){
			String temp = CommonUtils.addCommaToMoney(CommonUtils.parsedoc2Last(asset_year_profit+""));
			// For profit the sign is tested on the formatted text, not on the raw extra.
			if(temp.indexOf("-") == 0){
				profit.setTextColor(getResources().getColor(R.color.green_deep));
			}else   
				profit.setTextColor(getResources().getColor(R.color.organge));
			profit.setText(temp+"");
		}else 
			profit.setText("--");
		if(asset_year_profit_rate != null&&!asset_year_profit_rate.equals("")){
			if(asset_year_profit_rate.indexOf("-") == 0)
				profitpercent.setTextColor(getResources().getColor(R.color.green_deep));
			else  
				profitpercent.setTextColor(getResources().getColor(R.color.organge));
			profitpercent.setText(asset_year_profit_rate+"");
		}else 
			profitpercent.setText("--");
		// Removes every '-' from the date string, so a hyphenated date becomes digits only before
		// addLneTodateChinese formats it. Unlike the other fields, this one has no null check.
		asset_netvalue_date = asset_netvalue_date.replace("-", "");
		// Prefixes the net value date label to the formatted date.
		time.setText("净值日期:"+CommonUtils.addLneTodateChinese(asset_netvalue_date));
		if(asset_fund_capital != null&&!asset_fund_capital.equals("")){
			// Overwrites the field with its display form, so later reads see the formatted text.
			asset_fund_capital = CommonUtils.addCommaToMoney(CommonUtils.parsedoc2Last(asset_fund_capital));
			marketvalue.setText(asset_fund_capital);
		} else 
			marketvalue.setText("--");
		if(asset_fund_share != null&&!asset_fund_share.equals("")){
			asset_fund_share = CommonUtils.addCommaToMoney(CommonUtils.parsedoc2Last(asset_fund_share));
			holdpercent.setText(asset_fund_share);
		} else
			holdpercent.setText("--");

		// Parses the raw, unformatted available share. If it is absent or empty it counts as 0.
		double temp = asset_available_share != null&&!asset_available_share.equals("")?Double.parseDouble(asset_available_share):0;
		// With nothing available to redeem, the redeem button is greyed and disabled. For example,
		// "0.00" disables it, while "150.5" leaves it as laid out. This method never re-enables
		// it; dataCallBack does.
		if(temp<=0){
			redeem.setBackgroundResource(R.drawable.cannotredeem);
			redeem.setEnabled(false);
		}
		//是否可以申购
		if(!canapply){
			// canapply false greys the apply button and hides the arrow; true sets the enabled
			// image and shows the arrow.
			applyfund.setEnabled(false);
			applyfund.setBackgroundResource(R.drawable.cannotapply);
			arrowlayout.setVisibility(View.GONE);
		}else{
			applyfund.setEnabled(true);
			applyfund.setBackgroundResource(R.drawable.availableapply);
			arrowlayout.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * 赎回查询
	 */
	public void requestAccountHoldDate(){
		// Sends the stored account's session_id to 1.0/acco_hold.do. The reply reaches
		// dataCallBack with requestId R.id.acco_hold, which is the only id dataCallBack handles.
		HashMap<String, String> parms = new HashMap<String, String>();
		parms.put("session_id", SqliteAccountDao.getAccount(getApplicationContext()).getSessionid());
		HttpRequester.requestPostByHttp("1.0/acco_hold.do", parms, this, R.id.acco_hold, getApplicationContext()) ;
	}
	/**
	 * 启动定投界面
	 */
	public void startRedeemActivity(){
		// Opens FinancialPlanApplyFundActivity, not the redeem screen. It always sends padExpend
		// as true, whatever value came in.
		Intent intent = new Intent(this,FinancialPlanApplyFundActivity.class);
		intent.putExtra("padExpend", true);
		intent.putExtra("banner_pic", banner_pic);
		intent.putExtra("detail_link", detail_link);
		intent.putExtra("fund_code", fund_code);
		intent.putExtra("fund_name", fund_name);
		intent.putExtra("is_work", is_work);
		intent.putExtra("risk_level", risk_level);
		intent.putExtra("share_type", share_type);
		
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
	/**
	 * 数据回调处理
	 */
	@Override
	public void dataCallBack(Object data, int requestId, int extra) {
		try {
			// Hides the progress bar for any response. Exceptions anywhere below are caught by the
			// outer catch and only logged.
			progressBar.setVisibility(View.GONE);
			String str = (String) data;
			if (R.id.acco_hold == requestId) {
				// Re-enables redeem for every acco_hold reply, undoing the disable done on tap,
				// even when the reply later proves unusable.
				redeem.setBackgroundResource(R.drawable.availableredeem);
				redeem.setEnabled(true);
				//判断当前账户是否存在
				if(!SqliteAccountDao.ifExistCurrentAccount(this)){
					// With no current account stored, the session popup opens in mode 2 and
					// nothing is parsed.
					showSessionIdPopupWindow(findViewById(R.id.lay_head), 2);
				}else{
					//解析收到的数据
					hMap = DataParser.parseAccountHold(data, extra, this);
					//判断数据是否为空
					if(hMap!=null&&hMap.size()>0){
						//判断返回码为 0
						if (hMap.get(ResponseKeys.stateCode).equals("0")) {

							String isLoginOut = (String)hMap.get("isLoginOut");
							// The logout flag matches "y" in either case; for example, "Y" also
							// opens the session popup.
							if(isLoginOut!=null&&!isLoginOut.trim().equals("")
									&&isLoginOut.toLowerCase().equals("y")){
								showSessionIdPopupWindow(findViewById(R.id.lay_head), 2);
							}else{
								// If the map has no redeem_fundsArray, the NullPointerException on
								// length() is caught by the outer catch.
								JSONArray redeem_fundsArray =(JSONArray)hMap.get("redeem_fundsArray");
								int arrayLenth = redeem_fundsArray.length();
								if(arrayLenth>0){
									// The list is rebuilt from scratch. An empty RedeemFundInfo
									// goes at index 0 so that real entries start at index 1.
									list.clear();
									RedeemFundInfo fundInfo2 = new RedeemFundInfo();
									list.add(0, fundInfo2);
									for(int i = 0;i<arrayLenth;i++){
										RedeemFundInfo fundInfo = new RedeemFundInfo();
										JSONObject redeem_funds = new JSONObject();
										redeem_funds = redeem_fundsArray.getJSONObject(i);

										// getString throws when an entry has no fund_code key,
										// which aborts the whole callback. This local variable
										// shadows the field, so the comparison uses this.fund_code
										// to keep only holdings of the fund on screen.
										String fund_code = redeem_funds.getString("fund_code");
										if(fund_code!=null&&fund_code.equals(this.fund_code)){

											// Every optional key defaults to "" when absent, so
											// the RedeemFundInfo fields are never null for real
											// entries.
											String fundcode = redeem_funds.has("fund_code")?redeem_funds.getString("fund_code"):"";
											String fund_type= redeem_funds.has("fund_type")?redeem_funds.getString("fund_type"):"";
											String bankno= redeem_funds.has("bankno")?redeem_funds.getString("bankno"):"";
											String share_type= redeem_funds.has("share_type")?redeem_funds.getString("share_type"):"";
											String trade_acco= redeem_funds.has("trade_acco")?redeem_funds.getString("trade_acco"):"";
											String net_value= redeem_funds.has("net_value")?redeem_funds.getString("net_value"):"";
											String fund_work_date= redeem_funds.has("fund_work_date")?redeem_funds.getString("fund_work_date"):"";
											String flag_redeem_wallet= redeem_funds.has("flag_redeem_wallet")?redeem_funds.getString("flag_redeem_wallet"):"";
											String bankIdCode= redeem_funds.has("bankIdCode")?redeem_funds.getString("bankIdCode"):"";
											String fund_share= redeem_funds.has("fund_share")?redeem_funds.getString("fund_share"):"";
											String dividend_method= redeem_funds.has("dividend_method")?redeem_funds.getString("dividend_method"):"";
											String balance= redeem_funds.has("balance")?redeem_funds.getString("balance"):"";
											String bank_card= redeem_funds.has("bank_card")?redeem_funds.getString("bank_card"):"";
											String capital_mode= redeem_funds.has("capital_mode")?redeem_funds.getString("capital_mode"):"";
											String tuoshou_flag= redeem_funds.has("tuoshou_flag")?redeem_funds.getString("tuoshou_flag"):"";
											String channel = redeem_funds.has("channel")?redeem_funds.getString("channel"):"";
											String next_trade_date = redeem_funds.has("next_trade_date")?redeem_funds.getString("next_trade_date"):"";

											fundInfo.setBalance(balance);
											fundInfo.setBank_card(bank_card);
											fundInfo.setBankIdCode(bankIdCode);
											fundInfo.setBankno(bankno);
											fundInfo.setCapital_mode(capital_mode);
											fundInfo.setChannel(channel);
											fundInfo.setDividend_method(dividend_method);
											fundInfo.setFlag_redeem_wallet(flag_redeem_wallet);
											fundInfo.setFund_code(fundcode);
											fundInfo.setFund_share(fund_share);
											fundInfo.setFund_type(fund_type);
											fundInfo.setFund_work_date(fund_work_date);
											fundInfo.setNet_value(net_value);
											fundInfo.setNext_trade_date(next_trade_date);
											fundInfo.setShare_type(share_type);
											fundInfo.setTrade_acco(trade_acco);
											fundInfo.setTuoshou_flag(tuoshou_flag);

											List<TargetBankInfo> listTargetBankInfo = new ArrayList<TargetBankInfo>();
											JSONArray target_banks ;
											// target_banks is optional; a missing key yields an
											// empty list rather than null.
											if(redeem_funds.has("target_banks"))
												target_banks = redeem_funds.getJSONArray("target_banks");
											else
												target_banks = new JSONArray();

											JSONObject target_bank = new JSONObject();
											int arrayLenth2 = target_banks.length();
											listTargetBankInfo.clear();
											for(int j = 0;j<arrayLenth2;j++){
												TargetBankInfo targetBankInfo = new TargetBankInfo();
												target_bank = target_banks.getJSONObject(j);
												String target_bankCardNo = target_bank.has("target_bankCardNo")?target_bank.getString("target_bankCardNo"):"";
												String target_bankIdCode = target_bank.has("target_bankIdCode")?target_bank.getString("target_bankIdCode"):"";
												String target_channel = target_bank.has("target_channel")?target_bank.getString("target_channel"):"";
												String target_code = target_bank.has("target_code")?target_bank.getString("target_code"):"";
												String target_trade_acco = target_bank.has("target_trade_acco")?target_bank.getString("target_trade_acco"):"";

												targetBankInfo.setTarget_bankCardNo(target_bankCardNo);
												targetBankInfo.setTarget_bankIdCode(target_bankIdCode);
												targetBankInfo.setTarget_channel(target_channel);
												targetBankInfo.setTarget_code(target_code);
												targetBankInfo.setTarget_trade_acco(target_trade_acco);

												listTargetBankInfo.add(targetBankInfo);
											}
											fundInfo.setTarget_banks(listTargetBankInfo);

											// Only matching entries are added, so the list size is
											// the match count plus the two placeholders.
											list.add(fundInfo);
										}
									}
									// An empty entry also closes the list. For example, 1 match
									// gives size 3 and a direct launch, and 2 matches give size 4
									// and the popup. 0 matches gives size 2, which triggers
									// neither branch and shows no message.
									RedeemFundInfo fundInfo3 = new RedeemFundInfo();
									list.add(fundInfo3);
									if (list != null && list.size() == 3) {
										//list到这里是一个空数据的fundinfo+存在赎回基金的实际fundinfo+一个空数据的fundinfo
										try {
											//找到与当前基金代码匹配的那一条
											int matchedIndex = 0;
											// Here fund_code is the field again, since the loop's
											// local went out of scope. The loop finds the array
											// position of the single match, because the list index
											// no longer lines up with the array. matchedIndex
											// stays 0 only if nothing matches, which size 3 rules
											// out.
											for (int k = 0; k < arrayLenth; k++) {
												if (fund_code != null && fund_code.equals(redeem_fundsArray.getJSONObject(k).getString("fund_code"))) {
													matchedIndex = k;
													break;
												}
											}
											JSONObject redeem_funds = new JSONObject();
											redeem_funds = redeem_fundsArray.getJSONObject(matchedIndex);
											String fundcode = redeem_funds.has("fund_code")?redeem_funds.getString("fund_code"):"";
											String fund_type= redeem_funds.has("fund_type")?redeem_funds.getString("fund_type"):"";
											String bankno= redeem_funds.has("bankno")?redeem_funds.getString("bankno"):"";
											String share_type= redeem_funds.has("share_type")?redeem_funds.getString("share_type"):"";
											String trade_acco= redeem_funds.has("trade_acco")?redeem_funds.getString("trade_acco"):"";
											String net_value= redeem_funds.has("net_value")?redeem_funds.getString("net_value"):"";
											String fund_work_date= redeem_funds.has("fund_work_date")?redeem_funds.getString("fund_work_date"):"";
											String flag_redeem_wallet= redeem_funds.has("flag_redeem_wallet")?redeem_funds.getString("flag_redeem_wallet"):"";
											String bankIdCode= redeem_funds.has("bankIdCode")?redeem_funds.getString("bankIdCode"):"";
											String fund_share= redeem_funds.has("fund_share")?redeem_funds.getString("fund_share"):"";
											String dividend_method= redeem_funds.has("dividend_method")?redeem_funds.getString("dividend_method"):"";
											String balance= redeem_funds.has("balance")?redeem_funds.getString("balance"):"";
											String bank_card= redeem_funds.has("bank_card")?redeem_funds.getString("bank_card"):"";
											String capital_mode= redeem_funds.has("capital_mode")?redeem_funds.getString("capital_mode"):"";
											String tuoshou_flag= redeem_funds.has("tuoshou_flag")?redeem_funds.getString("tuoshou_flag"):"";
											String channel = redeem_funds.has("channel")?redeem_funds.getString("channel"):"";
											String next_trade_date = redeem_funds.has("next_trade_date")?redeem_funds.getString("next_trade_date"):"";

											// Passes the matched holding to the redeem screen as
											// string extras; target_banks are not passed in this
											// branch.
											Intent intent = new Intent(this, FinancialPlanRedeemActivity.class);
											intent.putExtra("balance", balance);
											intent.putExtra("bank_card", bank_card);

											intent.putExtra("fund_code", fundcode);
											intent.putExtra("fund_type", fund_type);
											intent.putExtra("bankno", bankno);
											intent.putExtra("share_type", share_type);
											intent.putExtra("trade_acco", trade_acco);
											intent.putExtra("net_value", net_value);
											intent.putExtra("fund_work_date", fund_work_date);
											intent.putExtra("flag_redeem_wallet", flag_redeem_wallet);
											intent.putExtra("bankIdCode", bankIdCode);
											intent.putExtra("fund_share", fund_share);
											intent.putExtra("dividend_method", dividend_method);
											intent.putExtra("bank_card", bank_card);
											intent.putExtra("capital_mode", capital_mode);
											intent.putExtra("tuoshou_flag", tuoshou_flag);
											intent.putExtra("channel", channel);
											intent.putExtra("next_trade_date", next_trade_date);

											startActivity(intent);
										} catch (Exception e) {
											return;
										}
									}else if(list != null && list.size()>3){
										if(pop_bankList!=null){
											// Dismisses the old popup first, because
											// getBankPopWindow reassigns pop_bankList and the old
											// window would otherwise stay on screen with no
											// reference.
											pop_bankList.dismiss();
										}
										getBankPopWindow(list);
										if(pop_bankList!=null){
											redeem = (ImageView)findViewById(R.id.redeem);
											// The popup is anchored to the redeem view at the
											// bottom of the window. Its full-screen size covers
											// the whole screen.
											pop_bankList.showAtLocation(redeem, Gravity.BOTTOM, 0, 0);
										}
									}
								} 
								else {//没有可赎回的基金
									// An empty redeem_fundsArray means there is nothing to redeem,
									// so the user gets a toast.
									CommonUtils.showToast(this, "无购买份额银行卡或网络出错！");
								}
							}
						} else {
							// Any stateCode other than "0" ends here.
							CommonUtils.showToast(this, "赎回查询失败");
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		progressBar = null;
	}
	//赎回弹出框
	public PopupWindow getBankPopWindow(List<RedeemFundInfo> list) {
		// Builds a full-screen popup from pop_redeembanklist and stores it in pop_bankList.
		// Callers read that field rather than the return value.
		LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View mPop_bankList = mLayoutInflater.inflate(R.layout.pop_redeembanklist, null);
		mPop_bankList.setBackgroundDrawable(getResources().getDrawable(R.drawable.tm1));

		Animation anim_up = AnimationUtils.loadAnimation(this, R.anim.popup_up);
		RelativeLayout lLayout_bg = (RelativeLayout) mPop_bankList.findViewById(R.id.latbutton);
		// The popup_up animation is set on the latbutton layout, which starts the inflated panel
		// moving upward.
		lLayout_bg.setAnimation(anim_up);

		TextView popTitle = (TextView) mPop_bankList.findViewById(R.id.popTitle);
		popTitle.setText("选择银行卡");
		pop_bankList = new PopupWindow(mPop_bankList, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// Color.TRANSPARENT gives a fully transparent background. Having a background
		// drawable set lets the popup respond to outside touches.
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		pop_bankList.setBackgroundDrawable(dw);
		// Being focusable lets the popup take key and touch focus while it is shown.
		pop_bankList.setFocusable(true);

		// The cancel, confirm and second cancel views each get their own listener. Only the
		// confirm listener receives the list, placeholders included.
		mPop_bankList.findViewById(R.id.cancleBtn).setOnClickListener(new ApplyFundDetailBankPopDismissListener(this));
		mPop_bankList.findViewById(R.id.vSure).setOnClickListener(new ApplyFundDetailBankItemClickListener(this, list));
		mPop_bankList.findViewById(R.id.vCancle).setOnClickListener(new ApplyFundDetailBankPopCancelListener(this));
		
		// The adapter is given the whole list, including the empty first and last entries.
		if (list != null) {
			PopListView bankList = (PopListView) mPop_bankList.findViewById(R.id.bankList);
			bankListChildAdapter = new RedeemBankListAdapter(list, this);
			bankList.setAdapter(bankListChildAdapter);
			bankList.setOnScrollListener(new ApplyFundDetailBankScrollListener(this, bankList));
		}
		// ApplyFundDetailPopDismissListener runs whenever the popup closes, including after
		// dismissal from dataCallBack.
		pop_bankList.setOnDismissListener(new ApplyFundDetailPopDismissListener(this));
		return pop_bankList;
	}
	
	public void startLogin()
	  {
	    Intent intent2 = null;
	    // Uses the remembered-account login when PreferenceCacheUtil reports a remembered account
	    // that is not logged in, otherwise the plain login screen. Each path sets its own extra
	    // key.
	    if (PreferenceCacheUtil.ifExistRemenberButNotLoginAccount(this)) {
	      intent2 = new Intent(this, LoginRemenberAccountForSetupActivity.class);
	      intent2.putExtra("Intent_fromSetupToLogin", true);
	    }
	    else {
	      intent2 = new Intent(this, LoginForSetUpActivity.class);
	      intent2.putExtra("Intent_fromSetupToLogin2", true);
	    }
	    intent2.putExtra("fromSetupToLogin", true);
	    // Every path also sets fromSetupToLogin, and the screen is started for a result with
	    // request code 3.
	    startActivityForResult(intent2, 3);
	  }

	private class ButtonClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_back_fd:
				finish();
				break;
			case R.id.back_text:
				finish();
				break;
			case R.id.fundsummary:
				// The summary tap and the apply button act the same way: they open the apply
				// screen only when canapply is true and do nothing otherwise.
				if(canapply)
				startRedeemActivity();
				break;
			case R.id.redeem:
				// Shows progress and disables redeem so repeated taps cannot send duplicate
				// requests until dataCallBack re-enables it.
				progressBar.setVisibility(View.VISIBLE);
				redeem.setBackgroundResource(R.drawable.cannotredeem);
				redeem.setEnabled(false);
				requestAccountHoldDate();
				break;
			case R.id.applyfund:
				if(canapply)
					startRedeemActivity();
				break;
			}
		}
	}

	/**
	 * One holding entry of the acco_hold response, with every value kept as a string. It is a
	 * non-static inner class, so each instance needs an enclosing activity. The placeholder
	 * entries added in dataCallBack leave every field null, including target_banks.
	 */
	public class RedeemFundInfo{
		// 基金代码
		private String fund_code;
		// 基金类型
		private String fund_type;
		// 银行账号
		private String bankno;
		// 份类类型
		private String share_type;
		// 交易账号
		private String trade_acco;
		// 净值
		private String net_value;
		// 工作日日期
		private String fund_work_date;
		// 是否已设置赎回到钱包
		private String flag_redeem_wallet;
		// 开户银行代码
		private String bankIdCode;
		// 持有份额
		private String fund_share;
		// 分红方式
		private String dividend_method;
		// 可用份额
		private String balance;
		// 银行账号
		private String bank_card;
		// 资金账户模式
		private String capital_mode;
		// 定投标识
		private String tuoshou_flag;
		// 目标银行列表
		private List<TargetBankInfo> target_banks;
		// 渠道码
		private String channel;
		// 下一交易日日期
		private String next_trade_date;
		
		public String getFund_code() {
			return fund_code;
		}
		public void setFund_code(String fund_code) {
			this.fund_code = fund_code;
		}
		public String getFund_type() {
			return fund_type;
		}
		public void setFund_type(String fund_type) {
			this.fund_type = fund_type;
		}
		public String getBankno() {
			return bankno;
		}
		public void setBankno(String bankno) {
			this.bankno = bankno;
		}
		public String getShare_type() {
			return share_type;
		}
		public void setShare_type(String share_type) {
			this.share_type = share_type;
		}
		public String getTrade_acco() {
			return trade_acco;
		}
		public void setTrade_acco(String trade_acco) {
			this.trade_acco = trade_acco;
		}
		public String getNet_value() {
			return net_value;
		}
		public void setNet_value(String net_value) {
			this.net_value = net_value;
		}
		public String getFund_work_date() {
			return fund_work_date;
		}
		public void setFund_work_date(String fund_work_date) {
			this.fund_work_date = fund_work_date;
		}
		public String getFlag_redeem_wallet() {
			return flag_redeem_wallet;
		}
		public void setFlag_redeem_wallet(String flag_redeem_wallet) {
			this.flag_redeem_wallet = flag_redeem_wallet;
		}
		public String getBankIdCode() {
			return bankIdCode;
		}
		public void setBankIdCode(String bankIdCode) {
			this.bankIdCode = bankIdCode;
		}
		public String getFund_share() {
			return fund_share;
		}
		public void setFund_share(String fund_share) {
			this.fund_share = fund_share;
		}
		public String getDividend_method() {
			return dividend_method;
		}
		public void setDividend_method(String dividend_method) {
			this.dividend_method = dividend_method;
		}
		public String getBalance() {
			return balance;
		}
		public void setBalance(String balance) {
			this.balance = balance;
		}
		public String getBank_card() {
			return bank_card;
		}
		public void setBank_card(String bank_card) {
			this.bank_card = bank_card;
		}
		public String getCapital_mode() {
			return capital_mode;
		}
		public void setCapital_mode(String capital_mode) {
			this.capital_mode = capital_mode;
		}
		public List<TargetBankInfo> getTarget_banks() {
			return target_banks;
		}
		public void setTarget_banks(List<TargetBankInfo> target_banks) {
			this.target_banks = target_banks;
		}
		public String getTuoshou_flag() {
			return tuoshou_flag;
		}
		public void setTuoshou_flag(String tuoshou_flag) {
			this.tuoshou_flag = tuoshou_flag;
		}
		public String getChannel() {
			return channel;
		}
		public void setChannel(String channel) {
			this.channel = channel;
		}
		public String getNext_trade_date() {
			return next_trade_date;
		}
		public void setNext_trade_date(String next_trade_date) {
			this.next_trade_date = next_trade_date;
		}
	}
	
	/**
	 * One element of a holding's target_banks array. Each key missing from the JSON is stored as
	 * "".
	 */
	public class TargetBankInfo{
		// 支付银行卡
		private String target_bankCardNo;
		// 支付银行缩写
		private String target_bankIdCode;
		// 转入渠道
		private String target_channel;
		// 转入基金代码
		private String target_code;
		// 转入交易账号
		private String target_trade_acco;
		public String getTarget_bankCardNo() {
			return target_bankCardNo;
		}
		public void setTarget_bankCardNo(String target_bankCardNo) {
			this.target_bankCardNo = target_bankCardNo;
		}
		public String getTarget_trade_acco() {
			return target_trade_acco;
		}
		public void setTarget_trade_acco(String target_trade_acco) {
			this.target_trade_acco = target_trade_acco;
		}
		public String getTarget_bankIdCode() {
			return target_bankIdCode;
		}
		public void setTarget_bankIdCode(String target_bankIdCode) {
			this.target_bankIdCode = target_bankIdCode;
		}
		public String getTarget_code() {
			return target_code;
		}
		public void setTarget_code(String target_code) {
			this.target_code = target_code;
		}
		public String getTarget_channel() {
			return target_channel;
		}
		public void setTarget_channel(String target_channel) {
			this.target_channel = target_channel;
		}
	}


}
