/*
 * Screen listing either the seven-day annualized yield or the per-ten-thousand-unit earnings,
 * chosen by the profitType extra. onCreate shows a spinner and sends the net-value request.
 * dataCallBack gets the reply, hides the spinner, has DataParser read it, and on state code 0
 * fills the list from rows that WalletProfitDaoImpl returns. The list is empty until that reply
 * arrives.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.transactions;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.SysApplication;
import com.ixrino.gfwallet.adapter.ProfitListAdapter;
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.dao.bankcard.WalletProfitDaoImpl;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.netutils.DataCallback;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;

import java.util.HashMap;

/**
 * 历史七日年化收益率 / 万份收益列表。
 * The endpoint path is named nowhere in the code: 1.4/fund_more_netvalue.do is taken after the
 * request id require_fund_more_netvalue and the other 1.4/ wallet queries.
 */
public class ProfitActivity extends BaseActivity implements DataCallback {
	ListView listView;
	String profitType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.profitlist);
		SysApplication.getInstance().addActivity(this);
		profitType = getIntent().getStringExtra(ResponseKeys.Intent_profitType);
		// A missing extra falls back to the seven-day yield, which also decides the title below.
		if (profitType == null) {
			profitType = ResponseKeys.typeSevenRate;
		}
		((TextView) findViewById(R.id.titleView)).setText(
				profitType.equals(ResponseKeys.typeSevenRate) ? "七日年化收益率(%)" : "万份收益(元)");
		findViewById(R.id.btn_back).setOnClickListener(new ProfitBackClickListener(this));
		listView = (ListView) findViewById(R.id.listView);
		findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
		// The request carries no parameters. Its reply arrives later in dataCallBack under this
		// request id.
		HttpRequester.requestPostByHttp("1.4/fund_more_netvalue.do", new HashMap<String, String>(), this,
				R.id.require_fund_more_netvalue, getApplicationContext());
	}

	@Override
	public void dataCallBack(Object result, int requestcode, int what) {
		super.dataCallBack(result, requestcode, what);
		// The base class sees every reply first. Only the net-value request continues here.
		if (requestcode != R.id.require_fund_more_netvalue) {
			return;
		}
		findViewById(R.id.progressBar).setVisibility(View.GONE);
		HashMap<String, Object> hMap = DataParser.parseFundMoreNetvalue(result, what, this);
		// Integer.valueOf(0).equals is false for a missing or non-zero code, so a failed request
		// leaves the spinner hidden and the list empty.
		if (Integer.valueOf(0).equals(hMap.get(ResponseKeys.stateCode))) {
			listView.setAdapter(new ProfitListAdapter(new WalletProfitDaoImpl(this).getWalletprofitList(), this,
					profitType, this));
		}
	}
}
