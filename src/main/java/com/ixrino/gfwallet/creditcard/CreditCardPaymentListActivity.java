/*
 * Shows the user's credit cards available for repayment in a pull-to-refresh list. initdata binds
 * the list view and adapter to creditCardList, then loadCreditCardPayment posts a repay_card_list
 * request whose answer comes back in dataCallBack. That callback parses the reply with the
 * account's identity number and, on state code 0, replaces the list contents in place. Whatever
 * the outcome, onLoad stops the refresh indicator and stamps the refresh time. Pull-to-refresh
 * sets netLoadState, which turns later failures into a toast.
 */
package com.ixrino.gfwallet.creditcard;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.adapter.CreditCardListAdapter;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.model.AccountUserInfo;
import com.ixrino.gfwallet.model.CreditCard;
import com.ixrino.gfwallet.utils.netutils.DataCallback;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;
import com.ixrino.gfwallet.utils.widget.xlistview.XListView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 信用卡还款管理
 */
public class CreditCardPaymentListActivity extends BaseActivity implements
		DataCallback, XListView.IXListViewListener {

	private TextView amount_confirm_num;
	private TextView bank_name_last_code;
	private TextView come_date_text;
	private TextView connect_mobile;
	private Context context;
	private Bundle bundle;
	/**
	 * Reused for every request; loadCreditCardPayment clears it before filling it again.
	 */
	private HashMap<String, String> params = new HashMap<String, String>();
	private HashMap<String, Object> hMap = new HashMap<String, Object>();
	private AccountUserInfo oAccount;
	private XListView credit_card_list_xlv; // 列表组件
	private CreditCardListAdapter oCreditPaymentCardListAdapter;
	/**
	 * The adapter keeps this same list instance, so reLoadData must change it in place rather than
	 * assign a new list.
	 */
	private List<CreditCard> creditCardList = new ArrayList<CreditCard>();
	/** 刷网络数据 */
	private boolean netLoadState = false;
	/** 更新时间戳 */
	private String updateTime = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_card_payment_list);
		initdata();
		loadCreditCardPayment();
	}

	private void initdata() {
		context = getApplicationContext();
		oAccount = SqliteAccountDao.getAccount(context);
		credit_card_list_xlv = (XListView) findViewById(R.id.credit_card_list_xlv);
		// Only pull-down refresh can trigger a reload; pull-up loading is switched off, so
		// onLoadMore is not driven by the list.
		credit_card_list_xlv.setPullLoadEnable(false);
		credit_card_list_xlv.setPullRefreshEnable(true);
		credit_card_list_xlv.setXListViewListener(this);
		oCreditPaymentCardListAdapter = new CreditCardListAdapter(
				creditCardList, context);
		credit_card_list_xlv.setAdapter(oCreditPaymentCardListAdapter);
	}

	/**
	 * 获取信用卡还款列表
	 */
	public void loadCreditCardPayment() {

		params.clear();
		params.put("bank_acc_no", "");
		params.put("use", "1");
		HttpRequester.requestPostByHttp("1.5/repay_card_list.do", params, this,
				R.id.require_repay_card_list, context);
	}

	@Override
	public void dataCallBack(Object stateCode, int requestCode, int optCode) {
		switch (requestCode) {
		case R.id.require_repay_card_list:
			// 解析获取信用卡还款列表
			try {
				// Needs oAccount to be non-null, because its identity number is read here; any
				// exception goes to the catch, and the finally block still stops the refresh.
				hMap = DataParser.parseCreditCarList(stateCode,
						oAccount.getIdentitynum(), optCode, context);
				// A state code of 0 means success; the cast assumes the parser stored an Integer
				// under this key.
				if (((Integer) hMap.get(ResponseKeys.stateCode)).intValue() == 0) {
					// This local list shadows the field; its contents are copied into the field by
					// reLoadData.
					List<CreditCard> creditCardList = (List<CreditCard>) hMap
							.get("data");
					reLoadData(creditCardList);
				} else {
					// The first automatic load fails silently; the error toast appears only once
					// the user has pulled to refresh.
					if (netLoadState) {
						MobclickAgent.onEvent(context, "PCC_Refresh");
						CommonUtils.showToast(getApplicationContext(),
								(String) hMap.get(ResponseKeys.stateDes));
					}
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			} finally {
				// Runs on success, on server error and on a parsing exception, so the refresh
				// indicator never stays spinning.
				try {
					onLoad();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		default:
			break;
		}
	}

	/** 下拉刷新/加载更多后更新界面 */
	public void reLoadData(List<CreditCard> list) {
		// A null or empty result leaves the previous cards on screen rather than clearing the
		// list.
		if (list != null && list.size() > 0) {
			// 下拉刷新
			creditCardList.clear();
			creditCardList.addAll(list);
			oCreditPaymentCardListAdapter.notifyDataSetChanged();
		}
	}

	/** 停止刷新/加载更多方法 */
	private void onLoad() {
		credit_card_list_xlv.stopRefresh();
		// 刷新/加载更多成功后的时间显示
		Date date = new Date();
		// Four-digit year, two-digit month and day, then 24-hour time with seconds, shown under
		// the pull-down header.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		credit_card_list_xlv.setRefreshTime(sdf.format(date));
	}

	@Override
	public void onRefresh() {
		// Set before the request and never reset, so every later failed response shows the
		// server's message.
		netLoadState = true;
		loadCreditCardPayment();
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 实例化一个空的视图
		setContentView(R.layout.view_null);
		context = null;
		params = null;
		hMap = null;
		bundle = null;
		amount_confirm_num = null;
		bank_name_last_code = null;
		come_date_text = null;
		connect_mobile = null;
		oAccount = null;
		credit_card_list_xlv = null;
		oCreditPaymentCardListAdapter = null;
		creditCardList = null;
	}
}
