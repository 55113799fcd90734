/*
 * Fund redemption screen. The fund and account values arrive as intent extras, and the user types
 * a share amount and a trade password. Confirming posts a trade_redeem request whose response
 * comes back through dataCallBack, which either opens the success screen with the returned times
 * or shows a toast with the state code. A bottom popup lets the user choose how a huge redemption
 * is handled, and that choice is sent as exceed_flag. initView must run before initData, because
 * initData writes the hint into the share field that initView looks up.
 */
package com.ixrino.gfwallet.financialplan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.SysApplication;
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.netutils.DataCallback;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;
import com.ixrino.gfwallet.views.PopListView;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: 定投计划赎回类
 *
 */
public class FinancialPlanRedeemActivity extends BaseActivity implements DataCallback {

	private EditText et_redeemshare;//赎回份额
	private EditText et_pwd;//交易密码
	TextView tv_hugeredeem;//巨额处理
	private TextView tv_whathugeredeem;
	private RelativeLayout lay_hugeredeem;//巨额处理选择款
	private Button btn_expendIdentify3,btn_sureredeem,btn_back;//btn_expendIdentify3选择按钮
	
	//传递过来的值
	private String fund_code;			//基金代码
	private String fund_type;           //基金类型
	private String bankno;    			//银行代码
	private String share_type;			//份额类型
	private String trade_acco;  		//交易账号
	private String net_value;			//基金最新净值
	private String fund_work_date;		//净值截止日
	private String flag_redeem_wallet;  //赎回入钱包
	private String bankIdCode;			//自定义字段 银行ID code
	private String fund_share;			//自定义字段 份额全部标志
	private String dividend_method;		//自定义字段 默认分红方式

	/**
	 * Maximum redeemable share from the intent, with thousands commas removed in initData.
	 */
	private String balance;			//最多可赎回份额
	
	private String bank_card;			//自定义字段 银行卡号
	private String capital_mode;		//资金渠道
	private String tuoshou_flag;		//自定义字段 是否托收
	private String channel;
	private String next_trade_date;
	private String gfWalletNo;
	
	private ProgressBar progressBar;
	
	int selectBankItem=1;	//银行列表选中的Item
	int firstVisibleItem=0;
	
	private List<FinancialPlanApplyFundDetail.TargetBankInfo> target_banks;//转入基金的银行卡信息
	
	private String[] hugeHandleType = {"继续赎回","放弃超额部分"};
	
	/**
	 * Huge redemption handling sent as exceed_flag. The default 1 matches the "1" code paired with
	 * 继续赎回 in the popup's arrays.
	 */
	String selectHugeHandleType = "1";		//选择的巨额赎回处理方式
	int currentHugeHandleType = 1;
	
	PopupWindow pop_hugehandlelist;
	
	private HashMap<String, String> params = new HashMap<String, String>();//网络请求需要的传参map
	private HashMap<String, Object> hMap = new HashMap<String, Object>();//网络请求返回的解析结果

	private TransferFundInfo transferFunds;	


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_financial_plan_redeem);
		SysApplication.getInstance().addActivity(this);
		initView();
		initData();
	}
	/**
	 * @Description: 初始化控件
	 */
	public void initView(){
		et_redeemshare = (EditText) findViewById(R.id.et_redeemshare);
		tv_hugeredeem = (TextView) findViewById(R.id.tv_hugeredeem);
		tv_whathugeredeem = (TextView) findViewById(R.id.tv_whathugeredeem);
		lay_hugeredeem = (RelativeLayout) findViewById(R.id.lay_hugeredeem);
		btn_expendIdentify3 = (Button) findViewById(R.id.btn_expendIdentify3);
		btn_sureredeem = (Button) findViewById(R.id.btn_sureredeem);
		btn_back = (Button) findViewById(R.id.btn_back);
		et_pwd = (EditText) findViewById(R.id.et_pwd);
		progressBar = (ProgressBar)findViewById(R.id.progress);
		
		//巨额赎回提示
		tv_whathugeredeem.setText(Html.fromHtml("<u style='color:blue'>" + "什么是巨额赎回？" + "</u>"));
		
		btn_back.setOnClickListener(new RedeemClickListener());
		lay_hugeredeem.setOnClickListener(new RedeemClickListener());
		tv_whathugeredeem.setOnClickListener(new RedeemClickListener());
		btn_sureredeem.setOnClickListener(new RedeemClickListener());
		// Starts disabled and is enabled only by setSureRedeemEnableState once both fields are
		// non-blank.
		btn_sureredeem.setEnabled(false);
		
		// Both watchers receive this activity so they can call back into it when the share or
		// password text changes.
		et_redeemshare.addTextChangedListener(new FinancialPlanRedeemTextWatcher(this));	//设置输入框控制
		et_pwd.addTextChangedListener(new FinancialPlanRedeemAmountWatcher(this));	//设置输入框控制
	}
	
	/**
	 * @Description: 赎回金额、交易密码输入框后金额框变化后，确认赎回按钮状态的控制
	 */
	public void setSureRedeemEnableState(){
		// Enables confirm only when both the share and password are non-blank after trimming. For
		// example, share "100" with password "  " stays disabled.
		String redeemshare = et_redeemshare.getText().toString();
		String tradepwd = et_pwd.getText().toString();
		if (redeemshare != null && !redeemshare.trim().equals("") &&
				tradepwd != null && !tradepwd.trim().equals("")) {
			btn_sureredeem.setEnabled(true);
		}else{
			btn_sureredeem.setEnabled(false);
		}
	}
	
	/**
	 * @Description: 初始化基金、银行数据等
	 */
	@SuppressWarnings("static-access")
	public void initData(){
		
		Intent intent=getIntent();
		
		fund_code = intent.getStringExtra("fund_code");   //基金代码
		fund_type = intent.getStringExtra("fund_type");   //基金类型	
		bankno = intent.getStringExtra("bankno");         //银行代码
		share_type = intent.getStringExtra("share_type"); //份额类型
		trade_acco = intent.getStringExtra("trade_acco");           //交易账号
		net_value = intent.getStringExtra("net_value");             //基金最新净值
		fund_work_date = intent.getStringExtra("fund_work_date");	//净值截止日
		flag_redeem_wallet=intent.getStringExtra("flag_redeem_wallet");  //赎回入钱包标识
		bankIdCode = intent.getStringExtra("bankIdCode");			//自定义字段 银行ID code
		fund_share = intent.getStringExtra("fund_share");			//自定义字段 份额全部标志 
		dividend_method = intent.getStringExtra("dividend_method");	//自定义字段 默认分红方式
		balance = intent.getStringExtra("balance");	
		
		bank_card = intent.getStringExtra("bank_card");				//自定义字段 银行卡号
		capital_mode = intent.getStringExtra("capital_mode");		//资金渠道
		tuoshou_flag = intent.getStringExtra("tuoshou_flag");		//自定义字段 是否托收
		channel = intent.getStringExtra("channel");
		next_trade_date = intent.getStringExtra("next_trade_date");//下一交易日
		
		// Strips thousands separators before formatting, e.g. "1,234.56" becomes "1234.56", so
		// CommonUtils gets a plain number. A null balance is passed on unchanged.
		if(balance != null){
			balance = balance.replace(",", "");
		}
		
		//输入框提示最多可赎回份额
		String moneyStr = CommonUtils.addCommaToMoney(CommonUtils.parsedoc2Last(balance));
		et_redeemshare.setHint("最多可赎回"+moneyStr+"份");	
		
	}
	
	@Override
	protected void onResume() {
		//延迟800ms执行
		Handler h = new Handler();
		// The session check runs 800 ms after every resume, including returns from the huge
		// redemption help screen.
		Runnable r = new RedeemSessionCheckRunnable(this);
		h.postDelayed(r, 800);
		
		super.onResume();
	}

	
	/**
	 * @Description: 请求交易赎回服务	
	 */
	public void requestTradeRedeem(){
		/**
		 * 交易提交时提交的session_id
		 */
		HashMap<String, String> map = new HashMap<String, String>();
		// The session id and wallet fund code are read from the stored account, not from the
		// intent.
		map.put("session_id", SqliteAccountDao.getAccount(getApplicationContext()).getSessionid());
		map.put("fund_code", fund_code);
		// The target card, account, channel and bank id code repeat the source values, so the
		// redeemed money goes back to the same card and account. money_source is fixed at "2".
		map.put("money_source", "2");
		map.put("redeem_share", et_redeemshare.getText().toString());
		map.put("src_trade_acco", trade_acco);
		map.put("src_capital_mode", capital_mode);
		map.put("src_bank_card", bank_card);
		map.put("exceed_flag", currentHugeHandleType+"");	//巨额赎回处理方式
		map.put("trade_pwd", et_pwd.getText().toString());
		map.put("target_bank_card", bank_card);
		map.put("target_trade_acco", trade_acco);
		map.put("target_capital_mode", capital_mode);	//转入的资金渠道
		map.put("share_type", share_type);				// 份额类型
		map.put("bank_id_code", bankIdCode);			// 银行Idcode 				
		map.put("wallet_fund_code", SqliteAccountDao.getAccount(getApplicationContext()).getWalletFundCode());	//钱包基金代码
		map.put("tuoshou_flag", tuoshou_flag);			// 是否托收
		map.put("target_bank_id_code", bankIdCode);	//转入的银行IDCode
		
		progressBar.setVisibility(View.VISIBLE);
		// The request id R.id.trade_redeem comes back as dataType, which is how dataCallBack
		// recognises this response.
		HttpRequester.requestPostByHttp("1.1/trade_redeem.do", map, FinancialPlanRedeemActivity.this, R.id.trade_redeem, getApplicationContext());
	}

	/**
	 * 网络请求回调
	 */
	@Override
	public void dataCallBack(Object obj, int dataType, int status) {
		try {
			// The spinner is hidden and the confirm state is recomputed first, re-enabling the
			// button that the click handler disabled, provided both fields still hold text.
			progressBar.setVisibility(View.GONE);
			setSureRedeemEnableState();
			String s = (String)obj;

			if(dataType == R.id.trade_redeem){
				/* 验证Session是否过期 */
				if(!SqliteAccountDao.ifExistCurrentAccount(this)){
					showSessionIdPopupWindow(findViewById(R.id.lay_head),2);
					return;
				}
				hMap = DataParser.parseTradeRedeem(obj,status,this);
				
				/* 解析返回的数据 */
				if(hMap != null && hMap.size()>0){
					try{
						String stateCode = (String)hMap.get(ResponseKeys.stateCode);

						// An isLoginOut of "y" in any case (e.g. "Y") forces the session popup
						// even when a state code is present.
						String isLoginOut = (String) hMap.get("isLoginOut");
						if(isLoginOut != null && isLoginOut.toLowerCase().equals("y")){
							this.showSessionIdPopupWindow(findViewById(R.id.lay_head),2);
							return;
						}
						
						String result = (String) hMap.get("result");
						String request_time = (String)hMap.get("request_time");
						String trade_date = (String)hMap.get("trade_date");
						String cash_time = (String)hMap.get("cash_time");
						
						// State code "0" is success. The three time strings go into a Bundle under
						// the key "bundle", which FinancialPlanRedeemSucceedActivity reads. This
						// screen then finishes so Back does not return to it.
						if (stateCode != null && stateCode.equals("0")) {							
							//赎回成功时，跳转成功页面
							Intent redeemsucceed = new Intent(FinancialPlanRedeemActivity.this, FinancialPlanRedeemSucceedActivity.class);
							Bundle redeembundle = new Bundle();
							redeembundle.putString("request_time", request_time);
							redeembundle.putString("trade_date", trade_date);
							redeembundle.putString("cash_time", cash_time);
							redeemsucceed.putExtra("bundle", redeembundle);
							startActivity(redeemsucceed);
							this.finish();
						}else{
							// Code "2" and every other non-zero or null code get different toast
							// wording.
							if ("2".equals(stateCode)) {
								CommonUtils.showToast(this, "赎回失败："+stateCode);
							}else{
								CommonUtils.showToast(this, "赎回失败,错误码："+stateCode);
							}
						}
					}catch(Exception e){
						e.printStackTrace();
						// Reached when a cast above fails, for example when the parser stored the
						// state code as an Integer instead of a String. The code is then read as
						// an Integer with its description, and -2 gets its own message.
						int state = (Integer)hMap.get(ResponseKeys.stateCode);
						String msg = (String)hMap.get(ResponseKeys.stateDes);
						switch(state){
							case -2:
								CommonUtils.showToast(this, "错误码："+state+","+msg);
								break;
							default:CommonUtils.showToast(this, "赎回失败,错误码："+state+","+msg);
						}
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * @Description: 从资源读取图片
	 */
	public Bitmap readBitMap(int resId){ 
        // Decodes in ARGB_8888 with purgeable, input-shareable pixels. A failure to close the
        // stream is only logged, and the decoded bitmap is still returned.
        BitmapFactory.Options opt = new BitmapFactory.Options(); 
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888; 
        opt.inPurgeable = true; 
        opt.inInputShareable = true; 
        //获取资源图片InputStream  
        InputStream is = getApplicationContext().getResources().openRawResource(resId); 
        Bitmap bm = BitmapFactory.decodeStream(is,null,opt);  
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bm;      
    }
 
	/**
	 * @Description: 显示底部弹出框
	 */
	@SuppressWarnings("deprecation")
	public void showWithDrawTypePopWindow(View v){
		LayoutInflater layoutInflater 
        = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);  
		View popupView  = layoutInflater.inflate(R.layout.pop_withdrawbanklist, null);  
		
		popupView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tm1));
		
		//加载popwindow的弹出动画
		Animation mHiddenAction = AnimationUtils.loadAnimation(this,R.anim.popup_up);
		RelativeLayout lat = (RelativeLayout)popupView.findViewById(R.id.latbutton);
		lat.setAnimation(mHiddenAction);
		
		((TextView)popupView.findViewById(R.id.popTitle)).setText("选择巨额赎回处理");
		// Full-screen popup with a transparent background drawable and focus, so it receives key
		// input such as Back while showing.
		pop_hugehandlelist = new PopupWindow(popupView,ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		pop_hugehandlelist.setBackgroundDrawable(dw);
		pop_hugehandlelist.setFocusable(true);
		
		//巨额赎回处理方式
		final String[] HugeRedeemType = new String[]{"","1","0",""};
		final String[] HugeRedeemHandMethod = new String[]{"","继续赎回","放弃超额部分",""};
		
		popupView.findViewById(R.id.cancleBtn).setOnClickListener(new RedeemHandleListDismissClickListener(this));
		pop_hugehandlelist.setOnDismissListener(new RedeemHandleListDismissListener(this));
		// Confirm is handled by RedeemHugeHandleTypeClickListener, which receives both arrays to
		// map the chosen row to its label and code.
		popupView.findViewById(R.id.vSure).setOnClickListener(new RedeemHugeHandleTypeClickListener(this,HugeRedeemType,HugeRedeemHandMethod));
		popupView.findViewById(R.id.vCancle).setOnClickListener(new RedeemHandleListCloseClickListener(this));
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(),R.layout.pop_identify_item,HugeRedeemHandMethod);
		PopListView list = (PopListView) popupView.findViewById(R.id.bankList);
		list.setAdapter(adapter);
		pop_hugehandlelist.update();
		
		//列表滚动监听
		list.setOnScrollListener(new RedeemPopListScrollListener(this,list));
		
	}
	
	/**
	 * @Description: 转入基金信息
	 *
	 */
	public class TransferFundInfo{
		/**
		 * Holds details of a transfer target fund as plain public fields, with no behavior of its
		 * own.
		 */
		public String fund_code;	//基金代码
		public String trade_acco;  	//交易账号
		public String bankno;    	//银行代码
		public String share_type;	//份额类型
		
		public String capital_mode;
		public String bank_card;
		
		public String transfer_share_type;		//原基金份额类型
		
		public String tuoshou_flag;	//托收标志
		public String balance;		//hint提示性的数值
		public String bankIdCode;
		public String fund_share;	//份额全部标志
		public String channel;
		
		public String transfer_fund_code;	//基金代码
		public String transfer_fundcodes;
		
	}

	/**
	 * @Description: 确认赎回点击事件
	 *
	 */
	public class RedeemClickListener implements OnClickListener{
		@Override
		public void onClick(View v) {
			// Each of the four clickable views gets its own instance, and this switch routes by
			// view id.
			switch (v.getId()) {
			case R.id.tv_whathugeredeem:	//什么是巨额赎回
				Intent intent = new Intent(FinancialPlanRedeemActivity.this,FinancialPlanRedeemHugeDetailActivity.class);
				FinancialPlanRedeemActivity.this.startActivity(intent);
				break;
			case R.id.lay_hugeredeem:	//巨额赎回处理方式选择	
				
				CommonUtils.clooseSoftKeyBord(FinancialPlanRedeemActivity.this, et_pwd);//取消键盘
				
				// The field is cleared before the check, so each tap goes to the else branch: it
				// rebuilds the popup with showWithDrawTypePopWindow and then shows it at the
				// bottom.
				FinancialPlanRedeemActivity.this.pop_hugehandlelist = null;
				if(pop_hugehandlelist != null && !pop_hugehandlelist.isShowing()){
					pop_hugehandlelist.showAtLocation(v, Gravity.BOTTOM, 0, 0);
				}else{
					showWithDrawTypePopWindow(v);
					if(pop_hugehandlelist != null){
						pop_hugehandlelist.showAtLocation(v, Gravity.BOTTOM, 0, 0);
					}
				}
				break;
				
			case R.id.btn_sureredeem:	//确认赎回
				// Disabled before the request so repeated taps cannot send duplicate redemptions.
				// dataCallBack re-enables it through setSureRedeemEnableState.
				btn_sureredeem.setEnabled(false);
				requestTradeRedeem();
				break;
			case R.id.btn_back:	//返回
				FinancialPlanRedeemActivity.this.finish();
				break;
			default:
				break;
			}
		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy, so nothing may touch these views once the activity is
		// destroyed.
		recycleData();
	}

	/**
	 * @Description: 回收各个控件中所占用的内存
	 */
	public void recycleData() {
		et_redeemshare = null;
		tv_hugeredeem = null;
		tv_whathugeredeem = null;
		lay_hugeredeem = null;
		btn_expendIdentify3 = null;
		btn_sureredeem = null;
		btn_back = null;
		
		et_pwd = null;
	}
}
