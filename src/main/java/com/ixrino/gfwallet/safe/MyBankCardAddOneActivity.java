/*
 * First step of adding a bank card. It offers a card-number field set up through
 * CommonUtils.numAddSpace and a next button handled by MyBankCardAddOneClickListener, which is
 * given this activity. Unlike the other screens here, it extends plain Activity rather than
 * BaseActivity.
 */
package com.ixrino.gfwallet.safe;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.SysApplication;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;

public class MyBankCardAddOneActivity extends Activity{

	private Button button;
	private EditText bankCardNo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去除标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mybankcard_add_card);
		SysApplication.getInstance().addActivity(this);
		
		initial();
	}
	
	/**
	 * The views are looked up in the layout set in onCreate, so initial must run after
	 * setContentView.
	 */
	public void initial(){
		button = (Button) findViewById(R.id.btn_add_bankcard);
		bankCardNo = (EditText) findViewById(R.id.bank_code);
		//给银行卡号设置每4位加一个空格
		CommonUtils.numAddSpace(bankCardNo,false);
		//下一步按钮
		button.setOnClickListener(new MyBankCardAddOneClickListener(this));
	}
}
