package com.ixrino.gfwallet.financialplan;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.SysApplication;
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.utils.netutils.DataCallback;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.ixrino.gfwallet.walletsearchandtransaction.homepage.WalletHpFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @Description: 定投赎回成功界面类
 *
 */
public class FinancialPlanRedeemSucceedActivity extends BaseActivity implements DataCallback {
	
	public class SucceedClickListener implements OnClickListener{

		@Override
		public void onClick(View v) {
			// Matches by view identity, not by id, so only the two buttons wired in initView
			// trigger the finish.
			if(v == btnBackRs || v == iknowbutton){
				FinancialPlanRedeemSucceedActivity.this.finish();
				FinancialPlanApplyFundDetail.isfinish = true;
			}
		}
	}


	private Button btnBackRs;

	private TextView redeemsucceedtext1,redeemsucceeddatetext,toaccounttext1,toaccounttext2;
	private RelativeLayout flowlay,layHead,laybelowhead,flowRedeemsucceed,flowGap1,
							flowToaccount;
	private ImageView redeemsucceedimg,gap1img,toaccountimg;

	private Button iknowbutton;

	private TextView titleView;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_financial_plan_redeem_succeed);
		SysApplication.getInstance().addActivity(this);
		initView();
		initData();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * @Description: 初始化控件
	 */
	@SuppressWarnings("static-access")
	public void initView(){
		btnBackRs = (Button) findViewById(R.id.btn_back_rs);
		redeemsucceedtext1 = (TextView) findViewById(R.id.redeemsucceedtext1);
		redeemsucceeddatetext = (TextView) findViewById(R.id.redeemsucceeddatetext);
		toaccounttext1 = (TextView) findViewById(R.id.toaccounttext1);
		toaccounttext2 = (TextView) findViewById(R.id.toaccounttext2);

		iknowbutton = (Button) findViewById(R.id.iknowbutton);
		
		btnBackRs.setOnClickListener(new SucceedClickListener());
		iknowbutton.setOnClickListener(new SucceedClickListener());

	}
	
	/**
	 * @Description: 初始化参数，文本信息等
	 */
	public void initData(){
		Intent i=getIntent();

		// The Bundle must be present: every getString below is called on it without a null check.
		Bundle b=i.getBundleExtra("bundle");
		String fundCodeJson = b.getString("fundCodeJson");
		String request_time = b.getString("request_time");
		String trade_date = b.getString("trade_date");
		String cash_time = b.getString("cash_time");
		
		String requestTime = "";			//赎回申请时间
		String cashTime = "";				//赎回到账时间（预计）
		
		
		// Full date-time pattern for the request time. The date-only pattern below is not used in
		// this method.
		SimpleDateFormat bodyFormat2 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
		SimpleDateFormat bodyFormat3 = new SimpleDateFormat("yyyy年MM月dd日");
		
		// A blank or null request_time leaves the text empty instead of parsing it.
		if(request_time != null && !request_time.trim().equals("")){
			Date oldTime = CommonUtils.stringToDate(request_time);
			requestTime = bodyFormat2.format(oldTime);
		}
		
		if(cash_time != null && !cash_time.trim().equals("")){
			// Dashes are removed before CommonUtils.addLneTodateChinese, so the helper always
			// receives the date without separators.
			cash_time = cash_time.replace("-", "");
			cashTime = CommonUtils.addLneTodateChinese(cash_time);
		}
		
		//显示页面数据
		redeemsucceeddatetext.setText(requestTime);
		toaccounttext2.setText(cashTime);
		
		//申购、赎回后刷新界面信息
		WalletHpFragment.freshData = true;

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		switch (keyCode) {
		// Back is consumed here and returns true so the superclass does not also handle it. Other
		// keys get the superclass's result.
		case KeyEvent.KEYCODE_BACK:
			this.finish();
			FinancialPlanApplyFundDetail.isfinish= true;
			flag = true;
			break;
		default:
			flag = super.onKeyDown(keyCode, event);
			break;
		}
		return flag;
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
