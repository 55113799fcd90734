/*
 * Static help screen explaining huge redemptions and the two ways to handle them. initView fills
 * three text views with HTML-coloured text, and both buttons simply finish the screen. The network
 * callback is empty because this screen sends no requests.
 */
package com.ixrino.gfwallet.financialplan;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.SysApplication;
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.utils.netutils.DataCallback;

/**
 * @Description: 基金赎回巨额赎回说明
 *	
 */
public class FinancialPlanRedeemHugeDetailActivity extends BaseActivity implements DataCallback {

	private TextView tv_hugeredeemdefine;		//巨额赎回定义
	private TextView tv_hugeredeemhandlemethod_title;//巨额赎回处理方式
	private TextView tv_hugeredeemhandlemethod_1;	//继续赎回
	private TextView tv_hugeredeemhandlemethod_2;	//放弃超额部分
	private Button btn_back,btn_know;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The layout must be set before initView looks up its views.
		setContentView(R.layout.activity_financial_plan_hugeredeemdetail);
		SysApplication.getInstance().addActivity(this);
		initView();
	}
	/**
	 * @Description: 初始化控件
	 */
	public void initView() {
		tv_hugeredeemdefine = (TextView) findViewById(R.id.tv_hugeredeemdefine);
		tv_hugeredeemhandlemethod_title = (TextView) findViewById(R.id.tv_hugeredeemhandlemethod_title); 
		tv_hugeredeemhandlemethod_1 = (TextView) findViewById(R.id.tv_hugeredeemhandlemethod_1);
		tv_hugeredeemhandlemethod_2 = (TextView) findViewById(R.id.tv_hugeredeemhandlemethod_2);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_know = (Button) findViewById(R.id.btn_know);
		
		// Html.fromHtml applies the font colours inline, so each label and its explanation are set
		// in a single setText call.
		tv_hugeredeemdefine.setText(Html.fromHtml("<font color='#5eb1f3'>巨额赎回定义：</font><font color='#7d7d7d'>在单个交易日，基金净赎回份额申请超过基金总份额的10%时，称为巨额赎回。</font>"));
		tv_hugeredeemhandlemethod_1.setText(Html.fromHtml("<font color='black'>1、继续赎回：</font><font color='#7d7d7d'>提交的赎回份额，除兑付当日可赎回份额外，剩余申请份额在下一交易日继续兑付，但不享有优先权利，直到份额全部兑付完为止。</font>"));
		tv_hugeredeemhandlemethod_2.setText(Html.fromHtml("<font color='black'>2、放弃超额部分：</font><font color='#7d7d7d'>提交的赎回除兑付当日可赎回份额外，剩余份额申请自动取消，本次不再兑付。</font>"));
		btn_back.setOnClickListener(new HugeDetailClickListener());
		btn_know.setOnClickListener(new HugeDetailClickListener());
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Required by DataCallback. This screen issues no requests, so nothing arrives here.
	 */
	@Override
	public void dataCallBack(Object obj, int dataType, int status) {

	}

	/**
	 * @Description: 点击事件监听器
	 *
	 */
	public class HugeDetailClickListener implements OnClickListener{

		@Override
		public void onClick(View v) {
			// The back and "got it" buttons behave the same: both only finish this screen.
			switch (v.getId()) {
			case R.id.btn_back:
				FinancialPlanRedeemHugeDetailActivity.this.finish();
				break;
			case R.id.btn_know:		
				FinancialPlanRedeemHugeDetailActivity.this.finish();
				break;
			default:
				break;
			}
			
		}
		
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the view references after the superclass teardown.
		recycleData();
		
	}
	
	/**
	 * @Description: 回收各个控件中所占用的内存
	 */
	public void recycleData() {
		tv_hugeredeemdefine = null;
		tv_hugeredeemhandlemethod_title = null; 
		tv_hugeredeemhandlemethod_1 = null;
		tv_hugeredeemhandlemethod_2 = null;
		btn_back = null;
		btn_know = null;
	}
}
