/*
 * Shows the confirmation screen after a fund purchase order. initdata reads the "fundamount" and
 * "preConfirmDate" extras from the launching intent, formats them, fills the text views and stamps
 * the current time as the order time. Both buttons close the screen, and the home button also sets
 * the static MainActivity.ifFromBaifaBack flag. onResume and onPause bracket the page for Umeng
 * analytics under "BaifaBuySuccessVC".
 */
package com.ixrino.gfwallet.financialplan.baifa;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixrino.gfwallet.MainActivity;
import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.utils.netutils.DataCallback;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BaifaBuySuccessActivity extends BaseActivity implements DataCallback{
	//页面控件
	private Button btn_gohome;
	private TextView fundamount;
	private TextView success_time;
	private TextView confirm_time;
	private Button   btn_back;
	private Context  context;
	
	//标识
	private boolean  clickStte = true;
	
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// The layout must be set before initdata, which looks up every view by id and would get
		// null from findViewById otherwise.
		setContentView(R.layout.baifa_buy_success);
		//初始化数据
		this.initdata();
	}
	
	//初始化数据
	private void initdata() {
		context =getApplicationContext();
		
		btn_gohome = (Button) findViewById(R.id.btn_gohome);
		fundamount = (TextView) findViewById(R.id.fundamount);
		success_time = (TextView) findViewById(R.id.success_time);
		confirm_time  = (TextView) findViewById(R.id.confirm_time);
		btn_back = (Button) findViewById(R.id.btn_back);
		
		btn_gohome.setOnClickListener(new ButtonClickListener());
		btn_back.setOnClickListener(new ButtonClickListener());
		Bundle aBundle = getIntent().getExtras();
		String amount = aBundle.getString("fundamount");
		
		if(amount!=null &&amount.length() >0){
			// parsedoc2Last and then addCommaToMoney reshape the amount for display. A null or
			// empty extra skips this and is concatenated into the message as it is.
			amount = CommonUtils.addCommaToMoney(CommonUtils.parsedoc2Last(amount));
		}
		
		String preConfirmDate = aBundle.getString("preConfirmDate");
		
		// preConfirmDate is expected as epoch milliseconds and becomes yyyy-MM-dd in the device
		// time zone. If it is null or not a number, parseLong throws, the exception is only
		// logged, and the raw extra is displayed instead.
		try{
			//确认日期
			SimpleDateFormat  sdf = new SimpleDateFormat("yyyy-MM-dd");
			String resultStr= sdf.format(new Date(Long.parseLong(preConfirmDate)));
			preConfirmDate = resultStr;
		}catch(Exception e){
			e.printStackTrace();
		}
		
		//设置购买金额
		fundamount.setText("购买"+amount+"元  下单成功！");
		//交易日期
		SimpleDateFormat  sdf = new SimpleDateFormat("HH:mm");
		String resultStr= sdf.format(new Date());
		success_time.setText("今天"+resultStr);
		//预计确认日期
		confirm_time.setText(preConfirmDate);
		
		
		
	}
	
    //用于获得当前的年月(string)
    public String  getCurrentDate(){
    	String dateString;
		
		//以"yyyyMM"格式化当前时间
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMM");
		String currentTime = formatter.format(new java.util.Date());
		dateString = currentTime; 
		
	    return dateString;
		
	}
      
	
		  
		/** 返回当前日期中的日，最大为28
		 * 
		 */
	public  static String getCurrentAlertDate(){
		// Takes the day of month from the device clock and caps it at 28. On the 5th, "05" parses
		// to 5 and returns "5"; on the 30th it returns "28".
		int day = Integer.parseInt(new SimpleDateFormat("dd").format(new Date()));
		if(day<= 28) return day+"";
		return "28";
	}
    
    	
	@Override
	protected void onResume() {
		MobclickAgent.onPageStart("BaifaBuySuccessVC"); 
		super.onResume();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPageEnd("BaifaBuySuccessVC");
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		setContentView(R.layout.view_null);
		context = null;
		//页面组件控件
		btn_gohome =null;
		btn_back =null;
		fundamount=null;
		
		success_time =null;
		confirm_time=null;
	
	}
	public class ButtonClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			if(v.getId() == R.id.btn_gohome){
				MobclickAgent.onEvent(BaifaBuySuccessActivity.this, "Baifa_Back_Home");
				//回到首页
				btn_gohome.setEnabled(false);
				BaifaBuySuccessActivity.this.finish();
				MainActivity.ifFromBaifaBack = true;
				
			}else if(v.getId() == R.id.btn_back){
				BaifaBuySuccessActivity.this.finish();
			}
		}
		
		
	}

	
	
	
}
