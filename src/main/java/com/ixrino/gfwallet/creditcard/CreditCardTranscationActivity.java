/*
 * Shows a card's repayment records grouped by month in an expandable list that supports
 * pull-to-refresh and load-more. initdata reads the card's extras, binds the adapter to the two
 * shared lists monthTransationList and tradeListList, and posts the first page request. Group i of
 * the adapter pairs index i of both lists. dataCallBack parses each reply and merges it through
 * reLoadData and addOrUpdateTradeListList, then puts the newest month first, sorts each month's
 * trades, and picks one of three layouts. onRefresh and onResume reload page 1 with refreshState
 * set so the lists are cleared first, while onLoadMore derives the next page number from how many
 * records are already held.
 */
package com.ixrino.gfwallet.creditcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.adapter.CreditCardTransactionAdapter;
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.model.AccountUserInfo;
import com.ixrino.gfwallet.model.CreditCardTransaction;
import com.ixrino.gfwallet.model.MonthCreditCardTransaction;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.netutils.DataCallback;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;
import com.ixrino.gfwallet.utils.widget.xlistview.XExpandlistview;
import com.ixrino.gfwallet.walletsearchandtransaction.homepage.WalletHpFragment;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 功能: 信用卡交易记录页面
 * 
 */
public class CreditCardTranscationActivity extends BaseActivity implements
		DataCallback, XExpandlistview.XListViewListener {
	Context context;
	AccountUserInfo oAccount;
	private Button btn_back, btn_repay_credit_card;
	private LinearLayout repay_credit_card_lay, noRecords,netload_fail;
	private XExpandlistview xExpandlistview;
	private CreditCardTransactionAdapter oCreditCardTranstionAdapter = null;
	/**
	 * Request parameters reused by every call to LoadDataByNet; each call overwrites all seven
	 * keys.
	 */
	private HashMap<String, String> params = new HashMap<>();
	/**
	 * Parsed result of the latest reply, holding the state code under ResponseKeys.stateCode and
	 * the payload under "data".
	 */
	private HashMap<String, Object> hMap = new HashMap<>();
	private String bankname, bankno, accunt_no_id, nid, if_expire, date_begin,
			date_end, bank_acc; // 保存上一次传过来的参数对象
	/**
	 * Month headers, shared by reference with the adapter, so they are only changed in place and
	 * never replaced while the adapter is in use.
	 */
	public List<MonthCreditCardTransaction> monthTransationList = new ArrayList<MonthCreditCardTransaction>(); // 每月交易List
	/**
	 * Trades per month, parallel to monthTransationList: entry i holds the trades of month i.
	 */
	List<List<CreditCardTransaction>> tradeListList = new ArrayList<List<CreditCardTransaction>>();// 每月交易中的销售内容
	/**
	 * Sent as page_size and also used by onLoadMore to turn the held record count into a page
	 * number.
	 */
	private int pageSize = 20;
	private String bussinessType = "A06";
	/**
	 * When true, the next reLoadData clears both lists before merging, so page 1 replaces the list
	 * instead of being appended.
	 */
	private boolean refreshState = false;// 判断是否是刷新
	private boolean firstLoad = false; // 判断页面是否已经初始化该页面。
	boolean listViewClickState = false; // listView是否触发过点击事件
	private boolean freshData = false;
	private static ProgressBar myprogressBar;
	private Boolean netLoadState = true;// true:有网络连接,false:无网络连接

	private static final String TAG = "CreditCardTranscation";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_card_transtion);
		iniView();
		initdata();
	}

	private void iniView() {
		btn_back = (Button) findViewById(R.id.btn_back);

		xExpandlistview = (XExpandlistview) findViewById(R.id.credit_transction_list_xlv);

		btn_repay_credit_card = (Button) findViewById(R.id.btn_repay_credit_card);
		
		myprogressBar=(ProgressBar)findViewById(R.id.myprogressBar);

		noRecords = (LinearLayout) findViewById(R.id.noRecords);
		netload_fail = (LinearLayout) findViewById(R.id.netload_fail);
		
		}

	private void initdata() {
		context = this;

		oAccount = SqliteAccountDao.getAccount(context);
		btn_back.setOnClickListener(new ButtonClickListener());

		btn_repay_credit_card.setOnClickListener(new ButtonClickListener());
		Bundle intentBundle = getIntent().getExtras();
		bankname = intentBundle.getString("bankname");
		bankno = intentBundle.getString("bankno");
		accunt_no_id = intentBundle.getString("accunt_no_id");
		nid = intentBundle.getString("nid");
		if_expire = intentBundle.getString("if_expire");
		// The start date is moved to the first of its month, e.g. yyyyMM15 becomes yyyyMM01;
		// values shorter than 8 characters are kept as they are.
		date_begin = intentBundle.getString("add_date"); // 格式：yyyyMMdd
		freshData = intentBundle.getBoolean("freshData");
		if (date_begin != null) {
			if (date_begin.length() >= 8) {
				date_begin = date_begin.substring(0, 6) + "01";
			}
		}
		// The end of the range is today in yyyyMMdd form.
		date_end = getCurrentDate();
		bank_acc = intentBundle.getString("bankaccno");

		xExpandlistview.setPullRefreshEnable(true);
		xExpandlistview.setPullLoadEnable(true);
		xExpandlistview.setXListViewListener(this);

		// 隐藏默认的箭头图标
		xExpandlistview.setGroupIndicator(null);
		// 处理listView的点击，焦点问题
		xExpandlistview.requestFocusFromTouch();
		// Shows the list layout until the first reply decides between records, no records and load
		// failure.
		setRecordsLayout();

		oCreditCardTranstionAdapter = new CreditCardTransactionAdapter(context,
				monthTransationList, tradeListList);
		xExpandlistview.setAdapter(oCreditCardTranstionAdapter);

		// 设置子条目点击监听
		xExpandlistview
				.setOnChildClickListener(new TradeListChildClickListener(this));

		myprogressBar.setVisibility(View.VISIBLE);
		// The first request runs with refreshState false, so its reply is merged into the
		// still-empty lists.
		LoadDataByNet(date_begin, date_end, bussinessType, "1");
	}

	// 获取交易记录信息的网络请求
	public void LoadDataByNet(String date_begin, String date_end,
			String bussinessType, String pageNo) {
		// The account is read again on each request so the current session id is sent.
		oAccount = SqliteAccountDao.getAccount(getApplicationContext());
		params.put("session_id", oAccount.getSessionid());
		params.put("bank_acc", bank_acc);
		params.put("busin_code", bussinessType);
		params.put("date_begin", date_begin);
		params.put("date_end", date_end);
		params.put("page_no", pageNo);
		params.put("page_size", pageSize + "");
		// The reply arrives in dataCallBack tagged with R.id.require_repay_record.
		HttpRequester.requestPostByHttp("1.5/repay_record.do", params, this,
				R.id.require_repay_record, context);
	}

	/**
	 * 接收POST方式请求返回数据
	 */
	@Override
	public void dataCallBack(Object data, int id, int stateCode) {
		try {
			List<MonthCreditCardTransaction> list_month_trade = new ArrayList<MonthCreditCardTransaction>();
			switch (id) {
			case (R.id.require_repay_record):
				 // The progress bar is hidden for every reply, whether it succeeds or fails.
				 myprogressBar.setVisibility(ProgressBar.GONE);
				try {
						// 交易历史列表
					hMap = DataParser.parseCreditCardTranstion(data,stateCode,oAccount, context);
					if ((Integer) hMap.get(ResponseKeys.stateCode) == 1) {
						HashMap<String, Object> dataTranType = (HashMap<String, Object>) hMap
								.get("data");
						if (dataTranType != null) {
							list_month_trade.addAll((List<MonthCreditCardTransaction>) dataTranType
									.get("monthtrade"));
						}
						// Both the month list and the flat trade list from the reply go to
						// reLoadData, which files each trade under its month.
						reLoadData(list_month_trade,
								(List<CreditCardTransaction>) dataTranType
										.get("TradeInfoList"));
						// Reversal runs before the per-month sort because it reorders both lists
						// together, which keeps month i paired with trades i.
						reverseList(); // 最新时间显示在最前端
						TradeTimeComparator tc = new TradeTimeComparator();
						boolean isExistTradeRecore = false;
						// Each month is sorted newest first by request time, and any non-empty
						// month counts as having records.
						if (tradeListList != null) {
							for (int i = 0; i < tradeListList.size(); i++) {
								if (tradeListList.get(i) != null) {
									if (tradeListList.get(i).size() > 0) {
										isExistTradeRecore = true;
									}
								}
								Collections.sort(tradeListList.get(i), tc); // 每月数据按交易时间排序
							}
						}
						if (!isExistTradeRecore) {
							setNoRecordsLayout();
						} else {
							setRecordsLayout();
						}
						oCreditCardTranstionAdapter.notifyDataSetChanged();
					} else {
						// A failed reply leaves the lists as they were and resets refreshState so
						// a later load merges normally.
						refreshState = false;
						// CommonUtils中判断网络连接的方法
						netLoadState = CommonUtils.isOpenNetwork(context); // true:有网络连接
						// For -2, netLoadState keeps the live network check. Any other code forces
						// it false, and -9 also shows the failure layout.
						if (!((Integer) hMap.get(ResponseKeys.stateCode) == -2)) {
							netLoadState = false;
							if (((Integer) hMap
									.get(ResponseKeys.stateCode) == -9)) {
								setNetLoadFailLayout();
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// These steps run after success, failure or a caught exception, so the list's
				// refresh and load-more indicators always stop.
				openOrCloseGroup();
				xExpandlistview.stopLoadMore();
				xExpandlistview.stopRefresh();
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 重新加载更多数据
	public void reLoadData(List<MonthCreditCardTransaction> monthTransationList1,
			List<CreditCardTransaction> tradeInfoList) {
		// The lists are cleared here, on the merge of the reply, not when the request is sent, so
		// the old data stays on screen until new data arrives.
		if (refreshState) {
			monthTransationList.clear();
			tradeListList.clear();
		}
		// 只做了一次循环，设置每月的交易记录条数值
		for (MonthCreditCardTransaction iMonthCreditCardTransaction : monthTransationList1) {
			// An existing month is found through indexOf, so matching depends on how
			// MonthCreditCardTransaction defines equality.
			int indexOfmonthTrans = this.monthTransationList
					.indexOf(iMonthCreditCardTransaction);
			if (indexOfmonthTrans != -1) {
				// monthTransationList中由此每月交易数据,判断其内容数据数量条数是否为0.当为0时，不执行update方法。
				if (!iMonthCreditCardTransaction.getTotal_amount().equals("0")
						&& !iMonthCreditCardTransaction.getTotal_amount()
								.equals("")) {
					this.monthTransationList.get(indexOfmonthTrans)
							.setTotal_amount(
									iMonthCreditCardTransaction
											.getTotal_amount());
				}
				// The whole trade list of the reply is passed for every month;
				// addOrUpdateTradeListList keeps only the trades whose time falls in that month.
				addOrUpdateTradeListList(indexOfmonthTrans, tradeInfoList);
			} else {
				// 如果没有基本该月交易数据则添加
				this.monthTransationList.add(iMonthCreditCardTransaction);
				// A newly appended month sits at index size - 1, and its trades list is created at
				// that same index.
				int indexOfmonthTransTemp = this.monthTransationList.size();
				if (indexOfmonthTransTemp > 0) {
					addOrUpdateTradeListList(indexOfmonthTransTemp - 1,
							tradeInfoList);
				}
			}
		}
		refreshState = false;// 刷新完毕
	}

	// 添加或更新 tradeListList数据
	public void addOrUpdateTradeListList(int indexOfmonthTrans1,
			List<CreditCardTransaction> tradeInfoList) {
		// A month in yyyyMM form becomes yyyy-MM, and a trade belongs to the month when its
		// request time contains that text.
		String month = monthTransationList.get(indexOfmonthTrans1).getMonth();
		String sYmd = month.substring(0, 4) + "-" + month.substring(4, 6);
		// The month's slot is added even for a null or empty trade list, but at most one per
		// call, so tradeListList keeps pace with monthTransationList only when each new month is
		// handled in turn.
		if (tradeListList.size() < (indexOfmonthTrans1 + 1)) {
			tradeListList.add(new ArrayList<CreditCardTransaction>());
		}
		if (tradeInfoList != null && tradeInfoList.size() > 0) {
			for (CreditCardTransaction iCreditCardTransaction : tradeInfoList) {
				if (iCreditCardTransaction.getRequesttime().contains(sYmd)) {
					// Trades already present in this month, by indexOf equality, are skipped, so a
					// page fetched again adds no duplicates.
					if (tradeListList.get(indexOfmonthTrans1) == null
							|| tradeListList.get(indexOfmonthTrans1).size() == 0
							|| (tradeListList.get(indexOfmonthTrans1).indexOf(
									iCreditCardTransaction) == -1)) { // 没有该条记录时
						tradeListList.get(indexOfmonthTrans1).add(
								iCreditCardTransaction);
					}
				}
			}
		}
	}

	@Override
	public void onRefresh() {
		MobclickAgent.onEvent(context, "RepayRecord_Refresh");
		// Sets refreshState so the page-1 reply replaces the lists rather than merging into them.
		refreshState = true; // 正在刷新
		LoadDataByNet(date_begin, date_end, bussinessType, "1");
	}

	@Override
	public void onLoadMore() {
		MobclickAgent.onEvent(context, "RepayRecord_Load");
		// The page number comes from the total count of held records. With 40 records, 40 % 20 ==
		// 0 gives page 40/20+1 = 3. With 45 records it gives 45/20+2 = 4. refreshState is not set,
		// so the reply is merged.
		int TradeRecordsNum = 0;
		if (tradeListList != null) {
			for (int i = 0; i < tradeListList.size(); i++) {
				if (tradeListList.get(i) != null) {
					TradeRecordsNum = TradeRecordsNum + tradeListList.get(i).size();
				}
			}

		}
		String pageNo = "0";
		if (TradeRecordsNum % pageSize == 0) {
			pageNo = (TradeRecordsNum / pageSize + 1) + "";
		} else {
			pageNo = (TradeRecordsNum / pageSize + 2) + "";
		}
		LoadDataByNet(date_begin, date_end, bussinessType, pageNo);
	}

	// 展开有交易记录的分组，收起其余分组
	public void openOrCloseGroup() {
		// Group i of the list is expanded when its trade list has a non-null first entry and
		// collapsed otherwise.
		if (tradeListList != null) {
			for (int i = 0; i < tradeListList.size(); i++) {
				List<CreditCardTransaction> creTraList = tradeListList.get(i);
				if (creTraList != null && creTraList.size() > 0
						&& creTraList.get(0) != null) {
					xExpandlistview.expandGroup(i);
				} else {
					xExpandlistview.collapseGroup(i);
				}
			}
		}

	}

	// 列表的月份最新时间显示为最前端
	public void reverseList() {
		// Only the first two months are compared, as integers, to decide the order. If the first
		// is older, both lists are reversed in place, e.g. [m1, m2, m3] becomes [m3, m2, m1].
		// Clearing and refilling keeps the same list objects the adapter holds. Fewer than two
		// months leaves both lists unchanged.
		int monthSize = monthTransationList.size();
		if (monthSize > 1) {
			int flag = Integer.parseInt(monthTransationList.get(0).getMonth());
			int flag2 = Integer.parseInt(monthTransationList.get(1).getMonth());
			if (flag < flag2) {
				List<MonthCreditCardTransaction> alist = new ArrayList<MonthCreditCardTransaction>();
				List<List<CreditCardTransaction>> tradeLists = new ArrayList<List<CreditCardTransaction>>();
				for (int i = monthSize - 1; i >= 0; i--) {
					alist.add(monthTransationList.get(i));
				}
				monthTransationList.clear();
				monthTransationList.addAll(alist);

				for (int i = tradeListList.size() - 1; i >= 0; i--) {
					tradeLists.add(tradeListList.get(i));
				}
				tradeListList.clear();
				tradeListList.addAll(tradeLists);
			}
		}
	}

	// 获取当前时间
	public String getCurrentDate() {
		// Uses the device's default time zone and locale.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMdd");
		String date = sDateFormat.format(new java.util.Date());
		return date;
	}

	@Override
	protected void onResume() {
		MobclickAgent.onPageStart("RepayRecordVC");
		// A reload runs only when both flags are false, as they start out; this includes the first
		// resume right after onCreate's own request. A reported list click skips the reload so
		// returning from a tapped item keeps the data. Both flags are reset afterwards.
		if ((!firstLoad) && (!listViewClickState)) {// 判断listView是否接收过点击事件，是否刷新过数据
			refreshState = true; // 正在刷新
			myprogressBar.setVisibility(ProgressBar.VISIBLE);
			LoadDataByNet(date_begin, date_end, bussinessType, "1");
		}
		listViewClickState = false;
		firstLoad = false;
		super.onResume();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPageEnd("RepayRecordVC");
		super.onPause();
	}

	/**
	 * 点击事件监听
	 */
	public class ButtonClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.btn_back) {
				// Before closing, the static WalletHpFragment.freshData flag is raised when this
				// screen was opened with freshData true.
				if (freshData) {
					WalletHpFragment.freshData = true;
				}
				finish();
			} else if (v.getId() == R.id.btn_repay_credit_card) {
				MobclickAgent.onEvent(context, "RepayRecord_Repay");
				// Forwards the card's extras to the payment screen; add_date carries the start
				// date already moved to the first of the month.
				Intent intent = new Intent(context,
						CreditCardPaymentActivity.class);
				Bundle bundles = new Bundle();
				bundles.putString("bankname", bankname);
				bundles.putString("bankno", bankno);
				bundles.putString("bankaccno", bank_acc);
				bundles.putString("accunt_no_id", accunt_no_id);
				bundles.putString("add_date", date_begin);
				bundles.putString("if_expire", if_expire);
				intent.putExtras(bundles);
				startActivity(intent);
			}

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press, with repeat count 0, is consumed here. It closes the screen
		// the same way the back button does, and held repeats and other keys go to the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			if (freshData) {
				WalletHpFragment.freshData = true;
			}
			finish();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	/**
	 * 方法说明:根据业务代码获取显示的金额或份额
	 * 
	 * @return judgeTradeMoneyByType 的结果
	 */
	public String dispLayMoneyByBusinessCode(String businesstype,
			CreditCardTransaction iCreditCardTransaction) {
		return judgeTradeMoneyByType(businesstype, iCreditCardTransaction);
	}

	/**
	 * 方法说明:根据businessCode判断获取成本（金额或份额）
	 * 
	 * @param businesstype
	 *            业务代码
	 * @param iCreditCardTransaction
	 *            信用卡还款交易记录
	 * @return 金额或者份额
	 */
	public String judgeTradeMoneyByType(String businesstype,
			CreditCardTransaction iCreditCardTransaction) {
		// businesstype must be non-null. Trade state "2" selects the success value and any other
		// state selects the request value: money for A00 and A03, and shares for A01, A02, A06 and
		// A07. A10 and A11 always use the request share, and unlisted codes use the success money.
		String result = "";
		String tradeState = "";
		if (iCreditCardTransaction != null) {
			tradeState = iCreditCardTransaction.getTradestate();
		}
		if (businesstype.equals("A00")) {
			if (tradeState.equals("2")) {
				result = iCreditCardTransaction.getSuccess_money();
			} else {
				result = iCreditCardTransaction.getRequest_money();
			}
		} else if (businesstype.equals("A01") || businesstype.equals("A02")
				|| businesstype.equals("A06") || businesstype.equals("A07")) {
			if (tradeState.equals("2")) {
				result = iCreditCardTransaction.getSuccess_share();
			} else {
				result = iCreditCardTransaction.getRequest_share();
			}
		} else if (businesstype.equals("A03")) {
			if (tradeState.equals("2")) {
				result = iCreditCardTransaction.getSuccess_money();
			} else {
				result = iCreditCardTransaction.getRequest_money();
			}
		} else if (businesstype.equals("A10") || businesstype.equals("A11")) {
			result = iCreditCardTransaction.getRequest_share() + "";
		} else {
			result = iCreditCardTransaction.getSuccess_money();
		}
		return result;
	}

	/**
	 * 方法说明:根据businesscode判断返回的银行账号和银行名称
	 * 
	 * @param businesstype
	 *            业务代码
	 * @param iCreditCardTransaction
	 *            信用卡交易记录
	 * @return map键值对
	 */

	public HashMap<String, String> judgeTradeAccoByType(String businesstype,
			CreditCardTransaction iCreditCardTransaction) {
		// A01, A02, A06, A07 and A08 report the target account; A00 and every unlisted code report
		// the source account. The result always has the keys bankCode and bankName.
		HashMap<String, String> map = new HashMap<String, String>();
		if (businesstype.equals("A00")) {
			map.put("bankCode", iCreditCardTransaction.getSrcbankacco());
			map.put("bankName", iCreditCardTransaction.getSrcbankname());
		} else if (businesstype.equals("A01") || businesstype.equals("A02")) {
			map.put("bankCode", iCreditCardTransaction.getTargetbankacco());
			map.put("bankName", iCreditCardTransaction.getTargetbankname());
		} else if (businesstype.equals("A06") || businesstype.equals("A07")
				|| businesstype.equals("A08")) {
			map.put("bankCode", iCreditCardTransaction.getTargetbankacco());
			map.put("bankName", iCreditCardTransaction.getTargetbankname());
		} else {
			map.put("bankCode", iCreditCardTransaction.getSrcbankacco());
			map.put("bankName", iCreditCardTransaction.getSrcbankname());
		}
		return map;
	}

	/**
	 * 方法说明:根据传入的String参数 "yyyyMMdd" 格式的日期转换为 "yyyy-MM-dd" 格式的日期
	 * 
	 * @return "yyyy-MM-dd" 格式的日期，解析失败时返回空串
	 */
	public String formatDate(String date) {

		SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMdd");

		Date date1;
		String date2 = "";
		try {
			date1 = format1.parse(date);
			SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
			date2 = format2.format(date1);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		return date2;
	}

	/** 修改用户的isCurrentAccount设置为0、isLastLogin设置为1 */
	public void setLogOutState() {
		// Reads the stored account again instead of using oAccount, and does nothing when no
		// account is stored.
		AccountUserInfo oAccount1 = SqliteAccountDao.getAccount(context);
		if (oAccount1 != null) {
			oAccount1.setIsCurrentAccount(0);
			oAccount1.setIsLastLogin(1);
			SqliteAccountDao.saveAccount(oAccount1, context, true);
		}
	}

	/**
	 * Each of these helpers makes at most one of the three areas visible: no-records, list or
	 * load-failure. setLoadingLayout hides all three.
	 */
	public void setNoRecordsLayout() {
		noRecords.setVisibility(View.VISIBLE);
		xExpandlistview.setVisibility(View.GONE);
		netload_fail.setVisibility(View.GONE);
	}
	
	public void setRecordsLayout() {
		noRecords.setVisibility(View.GONE);
		xExpandlistview.setVisibility(View.VISIBLE);
		netload_fail.setVisibility(View.GONE);
	}
	
	public void setLoadingLayout(){
		noRecords.setVisibility(View.GONE);
		xExpandlistview.setVisibility(View.GONE);
		netload_fail.setVisibility(View.GONE);
	}
	
	public void setNetLoadFailLayout(){
		noRecords.setVisibility(View.GONE);
		xExpandlistview.setVisibility(View.GONE);
		netload_fail.setVisibility(View.VISIBLE);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After super.onDestroy(), swaps in an empty layout and drops the references to views,
		// adapter and data.
		setContentView(R.layout.view_null);
		context = null;
		oAccount = null;
		btn_back = null;
		btn_repay_credit_card = null;
		repay_credit_card_lay = null;
		noRecords = null;
		netload_fail=null;
		xExpandlistview = null;
		oCreditCardTranstionAdapter = null;
		params = null;
		hMap = null;
		myprogressBar=null;
		monthTransationList = null;
		tradeListList = null;
	}
}
