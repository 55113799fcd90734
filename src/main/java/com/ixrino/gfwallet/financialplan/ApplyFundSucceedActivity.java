/*
 * Shows the confirmation screen after a fund application succeeds. The launching intent supplies
 * the request, profit-start and redeemable dates as strings. Each non-blank date is reformatted
 * for display and written into its text view, and the static WalletHpFragment.freshData flag is
 * set to true. The back button and the acknowledge button both close the screen through one shared
 * listener class.
 */
package com.ixrino.gfwallet.financialplan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.ixrino.gfwallet.walletsearchandtransaction.homepage.WalletHpFragment;

import java.text.SimpleDateFormat;

public class ApplyFundSucceedActivity extends BaseActivity
{
	private Button			btn_back_as;
	private Button			iknowbutton;
	private TextView		applyfundsucceeddatetext;
	private TextView		beginprofittext2;
	private TextView		couldredeemtext2;

	private String	available_date;
	private String	profit_date;
	private String	request_time;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_fund_succeed);
		// initView must run before initData, because initData writes into the text views that
		// initView looks up.
		initView();
		initData();
	}

	private void initView()
	{
		btn_back_as = (Button) findViewById(R.id.btn_back_as);
		iknowbutton = (Button) findViewById(R.id.iknowbutton);
		iknowbutton.setOnClickListener(new FinishClickListener());
		btn_back_as.setOnClickListener(new FinishClickListener());
		applyfundsucceeddatetext = (TextView) findViewById(R.id.applyfundsucceeddatetext);
		beginprofittext2 = (TextView) findViewById(R.id.beginprofittext2);
		couldredeemtext2 = (TextView) findViewById(R.id.couldredeemtext2);
	}

	private void initData()
	{
		Intent intent = getIntent();
		profit_date = intent.getStringExtra("profit_date");
		available_date = intent.getStringExtra("available_date");
		request_time = intent.getStringExtra("request_time");
		btn_back_as = (Button) findViewById(R.id.btn_back_as);

		SimpleDateFormat applyFundSucceedActivityStf = new SimpleDateFormat(
				"yyyy年MM月dd日 HH:mm:ss");

		@SuppressWarnings("unused")
		SimpleDateFormat applyFundSucceedActivityComfArgsStf = new SimpleDateFormat(
				"yyyy年MM月dd日");

		// Null or blank values skip formatting and are shown unchanged; other values are parsed by
		// CommonUtils.stringToDate and rendered with the date-and-time pattern above.
		if (request_time != null && !request_time.trim().equals(""))
		{
			request_time = applyFundSucceedActivityStf.format(CommonUtils
					.stringToDate(request_time));
		}

		if (profit_date != null && !profit_date.trim().equals(""))
		{
			// Hyphens are stripped first, so a yyyy-MM-dd value reaches addLneTodateChinese in the
			// eight-digit yyyyMMdd form.
			profit_date = profit_date.replace("-", "");
			profit_date = CommonUtils.addLneTodateChinese(profit_date);
		}

		if (available_date != null && !available_date.trim().equals(""))
		{
			available_date = available_date.replace("-", "");
			available_date = CommonUtils.addLneTodateChinese(available_date);
		}

		applyfundsucceeddatetext.setText(request_time);
		beginprofittext2.setText(profit_date);
		couldredeemtext2.setText(available_date);
		// The flag is raised each time this screen opens, after all three labels are filled.
		WalletHpFragment.freshData = true;

	}

	/**
	 * 点击监听
	 */
	private class FinishClickListener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			// Both known ids call finish, so the switch only serves to ignore clicks from any
			// other view id.
			switch (v.getId())
			{
			case R.id.btn_back_as:
				ApplyFundSucceedActivity.this.finish();
				break;
			case R.id.iknowbutton:
				ApplyFundSucceedActivity.this.finish();
				break;

			default:
				break;
			}
		}

	}
}
