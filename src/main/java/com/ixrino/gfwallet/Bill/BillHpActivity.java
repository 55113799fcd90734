/*
 * Shows the wallet's transactions grouped by month, with a popup to filter by business type and a
 * panel for yesterday's profit. Without a current account it sends the user to a login screen;
 * with one, it seeds the month groups from the preference cache and then asks the server for the
 * current month. dataCallBack routes each reply by request id. Wallet replies are merged by
 * reLoadData and normalised by modifyTradeListList, then loadMonthData steps back one month at a
 * time until a month has records or maxTotalMonths groups exist. monthTransationList and
 * tradeListList are parallel lists indexed by group. The flags firstLoadState, clearListDateState,
 * netLoadState and dlogState decide how each reply is merged and which layout shows.
 */
package com.ixrino.gfwallet.Bill;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrino.gfwallet.MainActivity;
import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.SysApplication;
import com.ixrino.gfwallet.account.login.LoginForSetUpActivity;
import com.ixrino.gfwallet.account.login.LoginRemenberAccountForSetupActivity;
import com.ixrino.gfwallet.adapter.BillListAdapter;
import com.ixrino.gfwallet.adapter.ProfitAddupAdapter;
import com.ixrino.gfwallet.adapter.TitleTypeAdapter;
import com.ixrino.gfwallet.base.AppConfig;
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.model.AccountUserInfo;
import com.ixrino.gfwallet.model.MonthTransaction;
import com.ixrino.gfwallet.model.PersonalWallet;
import com.ixrino.gfwallet.model.ProfitDetail;
import com.ixrino.gfwallet.model.TransactionRecord;
import com.ixrino.gfwallet.dao.bankcard.PersonalWalletDaoImpl;
import com.ixrino.gfwallet.dao.bankcard.ProfitDetailDaoImpl;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.dao.bankcard.TransactionDaoImpl;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.DictCache;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.ixrino.gfwallet.utils.netutils.DataCallback;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;
import com.ixrino.gfwallet.utils.widget.MyTitleButton;
import com.ixrino.gfwallet.utils.widget.xlistview.XExpandlistview;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives server replies through dataCallBack and the list's pull-to-refresh and
 * pull-to-load-more through onRefresh and onLoadMore.
 */
public class BillHpActivity extends BaseActivity implements
		DataCallback, XExpandlistview.IXListViewListener  {

	private static final String TAG = "BillHpFragment";
	

	Context context;
	private View view;
	MyTitleButton titleBtn;
	private XExpandlistview xExpandlistview;
	private ImageView smallTriangle;
	private RelativeLayout lay_head;
	private LinearLayout noRecordsLayout, loadingLayout, netloadFail;
	LinearLayout bill_lay;
	
	/**
	 * Kept parallel with tradeListList: entry i of each describes the same month group, and
	 * BillListAdapter is built over both lists, so every add, clear or set must touch the two
	 * lists together.
	 */
	public List<MonthTransaction> monthTransationList;// 月份分组
	List<List<TransactionRecord>> tradeListList;// 每个月份分组的交易记录
	
	

	/**
	 * Shared by both LoadDataByNet overloads; the base fund info request sends whatever keys the
	 * last wallet query left here.
	 */
	private HashMap<String, String> params = new HashMap<String, String>();;
	PopupWindow popWindow;// 弹出列表
	TitleTypeAdapter oBillHpTitleListAdapter = null;// 弹出列表的adapter
	private BillListAdapter oBillExpandlistViewAdapter = null;// 显示数据的ExpandlistViewAdapter

	// 标示当前弹出项
	int visiableArr[] = { 0, 4, 4, 4, 4, 4, 4, 4 };
	/**
	 * Index of the entry in visiableArr that currently holds 0 (View.VISIBLE); the other entries
	 * hold 4 (View.INVISIBLE), so exactly one popup row is marked.
	 */
	int oldSeleced = 0;
	private HashMap<String, Object> hMap = new HashMap<String, Object>();
	private String currentDate;// 当前的日期

	/**
	 * typeArr, typeNameArr and visiableArr are indexed alike, eight entries each; index 1 is
	 * PROFIT and index 6 is LICAI, the two indexes onCreate can preselect from the intent.
	 */
	String[] typeArr = { "ALL", "PROFIT", "IN", "OUT", "RETURN", "TRANSFER",
			"LICAI", "OTHER" };// 业务类型
	String[] typeNameArr = { "账单", "收益", "存入", "取出", "还款", "转账", "理财", "其它" };// 显示的标题
	/**
	 * Index into typeArr for the current filter; the adapter's business type and the sort in
	 * reLoadData both read typeArr at this index.
	 */
	int typeArrIndex = 0;// 当前的业务索引
	AccountUserInfo oAccount;
	
	private int maxTotalMonths = 4;// 最多查询4个月数据
	/**
	 * With 1, a month reply with no records makes the finally block in dataCallBack request the
	 * month before it.
	 */
	private int maxBussinessNums = 1;// 每个月最多显示1组数据
	/**
	 * Server busin_code for the selected type, set by conposeBusinessCode; empty for ALL and
	 * PROFIT.
	 */
	String businessType = "";
	/** 加载更多状态 */
	boolean loadMoreState = false;
	private ProgressDialog m_pDialog;
	private int ViewPageCurrentIndex = 0;

	private boolean selectDataState = false;
	int pageSize = 20;// 每页20条记录
	private Handler mHandler;
	/**
	 * Static, so another screen can set it; onResume reads it and clears it after one forced
	 * reload.
	 */
	public static boolean refreshHandlerState = false;
	public Handler RefreshHandler;
	/**
	 * True for the first load and for the onResume reload. While true, reLoadData drops a matched
	 * group's old records before adding new ones, and a -9 reply does not start the logout flow.
	 */
	boolean firstLoadState = true;

	/**
	 * When true, the next reLoadData empties both lists before merging; reLoadData always sets it
	 * back to false.
	 */
	boolean clearListDateState = false;// 用来清除adapter数据
	/**
	 * Set on a -9 reply after the first load. It makes a failed load show the no-records layout
	 * instead of the network-failure layout, and billLogOutDisplayDialog only acts while it is
	 * true.
	 */
	boolean dlogState = false;//控制弹出dialog
	/**
	 * True after a successful parse, or after -2 while the network is open; only then does the
	 * finally block in dataCallBack normalise the lists and continue the month walk back.
	 */
	Boolean netLoadState = true;
	private AlertDialog dialog = null;
	
	private ProgressBar myprogressBar;//本地加载进度条
	
	 /**
	  * Filled once by initParamsProfit and reused for every profit request made from
	  * setProfitRoleSelected.
	  */
	 HashMap<String, String> paramsProfit = new HashMap<String, String>();
	 private List<ProfitDetail> listProfit = new ArrayList<ProfitDetail>();// 数据集合
	 private ListView listView;
     private TextView tvCount;//0.00
     private TextView profit_rule;//查看昨日收益规则
     private ProfitAddupAdapter profitDetailAdapter;
     private HashMap<String, Object> hMapProfit = new HashMap<String, Object>();
     private PersonalWallet personalWallet;    
     private HashMap<String,String> baseFundInfoHM;
     RelativeLayout profit_lay;
	 private String pageNoString = "0";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.billhp);
		SysApplication.getInstance().addActivity(this);
		// Without a current account the bill views are never set up, and monthTransationList stays
		// null.
		boolean ifBill = SqliteAccountDao.ifExistCurrentAccount(getApplicationContext());
		if(!ifBill){
			if(dlogState){
				initLoggedOutView();
			}
			// Starts a login screen and finishes this activity.
			checkLoginState();
		}else {
			// initData must run first: it sets context and creates the two lists that initiView
			// hands to BillListAdapter.
			initData();
			initiView();
			iniYestDatProfit();
			oAccount = SqliteAccountDao
					.getAccount(getApplicationContext());
			// Cached month groups for the current month let the list show data before the network
			// answers; the first cached page uses page number "0" and pageSize records.
			List<MonthTransaction> monthTransactionByMonth = PreferenceCacheUtil.getMonthTransactionByMonth(currentDate,
					oAccount.getIdentitynum(),context);
			if(monthTransactionByMonth!=null && monthTransactionByMonth.size()>0){
				monthTransationList.addAll(monthTransactionByMonth);
				List<TransactionRecord> transactionsByMonth = PreferenceCacheUtil.getTransactionsByMonth(currentDate, typeArr[typeArrIndex], ""+pageSize, "0", context);
				tradeListList.add(transactionsByMonth);
			}else{
				// With no cache, a placeholder group for the current month (income and expense
				// "0") and an empty record list keep the two lists the same length.
				monthTransationList.add(new MonthTransaction(
						oAccount.getSessionid(),
						oAccount.getIdentitynum(),
						oAccount.getIdentitytype(), currentDate, "0","0"));
				tradeListList.add(new ArrayList<TransactionRecord>());
			}
			oBillExpandlistViewAdapter.setSBusinessType(typeArr[typeArrIndex]);
			oBillExpandlistViewAdapter.notifyDataSetChanged();
			// 界面第一次加载
			Map<String, String> firstAndLastDay = getFirstday_Lastday_Month(
					currentDate, 0);
			// The "type" extra picks the starting tab: "profitRole" selects PROFIT (index 1),
			// "baifaActivity" selects LICAI (index 6), and anything else loads page 1 of the
			// current month for all types.
			String strExtra = getIntent().getExtras().getString("type");
			if(strExtra!=null && strExtra.equals("profitRole")){
				setProfitRoleSelected(1);
			}else if(strExtra!=null&&strExtra.equals("baifaActivity")){//百发活动
				setProfitRoleSelected(6);
			}else{
				LoadDataByNet(firstAndLastDay.get("firstDay"),
						firstAndLastDay.get("lastDay"), "", "1");
			}
			
		}
		// On the logged-out path the list is null, so this is skipped.
		if (monthTransationList != null && monthTransationList.size() > 0)
			setRecordsLayout();
		// The base fund dictionary is fetched only when the cache is empty; the reply is stored in
		// dataCallBack under base_fund_info.
		baseFundInfoHM = DictCache.getBaseFundInfoDataHM(getApplicationContext());
		if(baseFundInfoHM == null  || baseFundInfoHM.size() <= 0){
			LoadDataByNet();
		}
	}

	public void checkLoginState() {
		// 判断是否登录状态
		boolean ifExistLoginAccount = SqliteAccountDao
				.ifExistCurrentAccount(this);
		if (!ifExistLoginAccount) {
			Intent intent = null;
			// 判断是否存在自动登录的账户
			boolean ifExistRemenberButNotLoginAccount = PreferenceCacheUtil
					.ifExistRemenberButNotLoginAccount(this);
			// A remembered account that is not logged in gets the remembered-account login screen;
			// otherwise the plain login screen opens. In both cases the extra marks that the user
			// came from the bill screen.
			if (ifExistRemenberButNotLoginAccount) {
				intent = new Intent(this,
						LoginRemenberAccountForSetupActivity.class);
			} else {
				intent = new Intent(this, LoginForSetUpActivity.class);
			}
			intent.putExtra("Intent_fromBillToLogin", true);
			startActivity(intent);
			finish();
		}
	}

	public void initiView() {
		xExpandlistview = (XExpandlistview) this.findViewById(R.id.bill_list_xlv);
		titleBtn = (MyTitleButton) this.findViewById(R.id.bill_title_btn);
		lay_head = (RelativeLayout) this.findViewById(R.id.lay_head);
		noRecordsLayout = (LinearLayout) this.findViewById(R.id.noRecords);
		loadingLayout = (LinearLayout) this.findViewById(R.id.loading_layout);
		bill_lay = (LinearLayout) this.findViewById(R.id.bill_lay);
		profit_lay = (RelativeLayout) this.findViewById(R.id.profit_lay);
		netloadFail = (LinearLayout) this.findViewById(R.id.netload_fail);
		myprogressBar = (ProgressBar) this.findViewById(R.id.myprogressBar);
		// Both pull gestures are enabled here; the finally block in dataCallBack turns
		// pull-to-load off once maxTotalMonths groups exist.
		xExpandlistview.setPullRefreshEnable(true);
		xExpandlistview.setPullLoadEnable(true);
		xExpandlistview.setXListViewListener(this);
		xExpandlistview.setGroupIndicator(null);
		xExpandlistview.requestFocusFromTouch();
		BillHpChildClickListener childClickListener = new BillHpChildClickListener(this);
		xExpandlistview.setOnChildClickListener(childClickListener);
		titleBtn.setOnTouchListener(new TitleTouchListener());
		// Needs context and both lists from initData, or the adapter is built over nulls.
		oBillExpandlistViewAdapter = new BillListAdapter(context,
				monthTransationList, tradeListList);
		xExpandlistview.setAdapter(oBillExpandlistViewAdapter);
		setRecordsLayout();

	}

	/**
	 * Finds only the four views that setNoRecordsLayout touches, so that call is safe without
	 * initiView.
	 */
	public void initLoggedOutView() {
		xExpandlistview = (XExpandlistview) this.findViewById(R.id.bill_list_xlv);
		titleBtn = (MyTitleButton)  this.findViewById(R.id.bill_title_btn);
		lay_head = (RelativeLayout)  this.findViewById(R.id.lay_head);
		noRecordsLayout = (LinearLayout)  this.findViewById(R.id.noRecords);
		loadingLayout = (LinearLayout)  this.findViewById(R.id.loading_layout);
	
		netloadFail = (LinearLayout) this.findViewById(R.id.netload_fail);
		
		setNoRecordsLayout();
	}

	/**
	 * Resets paging, filter and merge flags to the state of a first load of the current month with
	 * type ALL.
	 */
	public void initData() {
		context = this;
		currentDate = GetCurrentDate();
		monthTransationList = new ArrayList<MonthTransaction>();
		tradeListList = new ArrayList<List<TransactionRecord>>();
		mHandler = new Handler();
		maxTotalMonths = 4;// 最多查询4个月数据
		maxBussinessNums = 1;// 每个月最多显示1组数据
		businessType = "";
		/** 加载更多状态 */
		loadMoreState = false;
		ViewPageCurrentIndex=0;
		selectDataState = false;
		pageSize = 20;// 每页20条记录
		pageNoString = "0";
		firstLoadState = true;
		// 重置妖处理的数据
		visiableArr[oldSeleced] = 4;// 先将显示的隐藏，又根据随机的标示进行赋值
		visiableArr[0] = 0;
		oldSeleced = 0;
		if (oBillHpTitleListAdapter != null)// 弹出列表选中标示显示初始化
			oBillHpTitleListAdapter.notifyDataSetChanged();
		typeArrIndex = 0;
		clearListDateState = false;

	}

	public void firstLoadDate() {

	}

	/*
	 * 弹出列表
	 */
	public void showPopUpWindow(Context context, final View parent) {
		// The popup and its adapter are built once and reused. pubWindowClose sets popWindow to
		// null, so the next open rebuilds it over the current visiableArr.
		if (popWindow == null) {
			LayoutInflater layoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = layoutInflater.inflate(R.layout.billhp_title_type_list, null,
					false);
			ListView listView = (ListView) view
					.findViewById(R.id.bill_title_type_list);
			TextView alph = (TextView) view.findViewById(R.id.alpha_bankgrounk);
			// Semi-transparent black backdrop over the rest of the screen; tapping it closes the
			// popup through BillHpPopupCloseListener.
			alph.setBackgroundColor(Color.parseColor("#80000000"));
			alph.setOnClickListener(new BillHpPopupCloseListener(this));
			
			// The adapter reads visiableArr to mark the current type; setProfitRoleSelected
			// changes the array, and the adapter must be notified to redraw.
			oBillHpTitleListAdapter = new TitleTypeAdapter(context, visiableArr);
			listView.setAdapter(oBillHpTitleListAdapter);
			listView.setOnItemClickListener(new BillHpTypeItemClickListener(this));

			if (popWindow == null) {
				popWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT, true);
				popWindow.setFocusable(true);
				// A background drawable together with setOutsideTouchable lets touches outside the
				// popup dismiss it.
				popWindow.setBackgroundDrawable(new BitmapDrawable());
				popWindow.setOutsideTouchable(true);
				popWindow.update();
				popWindow.setOnDismissListener(new BillHpPopupDismissListener(this));
			}
		}
		// The arrow flips to the up icon while the popup is open; pubWindowClose sets it back.
		popWindow.showAsDropDown(parent, 0, 0);
		titleBtn.setImageResource(R.drawable.title_rectangle_up);
	}

	/*
	 * 关闭弹出列表
	 */
	public void pubWindowClose() {
		// The arrow resets only when a popup was actually showing.
		if (popWindow != null && popWindow.isShowing()) {
			popWindow.dismiss();// 关闭
			popWindow = null;
			titleBtn.setImageResource(R.drawable.title_rectangle_down);
		}
	}

	/**
	 * 按业务类型加载数据
	 */
	public void loadDataByBusinessType(String businessTypeStr) {
		// Marks the next reply as a replacement of all groups, then forces a current-month request
		// even when maxTotalMonths groups already exist. The request uses the businessType field,
		// not the argument.
		firstLoadState = false;
		clearListDateState = true;
		selectDataState = false;
		Date date = new Date();
		SimpleDateFormat sFormat =new SimpleDateFormat("yyyyMM");
		String yearAndmouth = sFormat.format(date);
		loadMonthData(yearAndmouth, true);
	}

	/**
	 * 网络访问请求查询账单列表
	 * 
	 * @params date_begin 账单的起始日期
	 * @params date_end 账单的结束日期
	 * @params businessType 业务类型
	 * @params pageNo 请求记录的页码
	 * */
	public void LoadDataByNet(String date_begin, String date_end,
			String businessType, String pageNo) {
		// For the current month the end date becomes today. Example: date_end yyyyMM31 gives the
		// prefix yyyyMM; if today's yyyyMMdd contains it, today is sent, otherwise the month's own
		// last day is sent.
		String requestDateEnd = getTodayDate();
		if(!requestDateEnd.contains(date_end != null && date_end.length()==8?date_end.substring(0, 6):date_end)){
			requestDateEnd = date_end;
		}
		// The account is read again before each request so the session id sent is the stored one.
		oAccount = SqliteAccountDao.getAccount(getApplicationContext());
		params.put("session_id", oAccount.getSessionid());
		params.put("date_begin", date_begin);
		params.put("date_end", requestDateEnd);
		params.put("page_no", pageNo);
		params.put("page_size", "" + pageSize);
		params.put("busin_code", businessType);
		// The reply comes back to dataCallBack with request id wallet_query.
		HttpRequester.requestPostByHttp("1.5/nwallet_query.do", params, this,   
				R.id.wallet_query, context);
	}

	
	@Override
	public void dataCallBack(Object result,int requestId,int parseFlag){
		try {
			String response = (String) result;
			List<TransactionRecord> tradeInfoList = null;
			netLoadState = true;
			List<MonthTransaction> monthList = new ArrayList<MonthTransaction>();
			if(requestId == R.id.wallet_query){
				try {
					PreferenceCacheUtil.getIdentityNum(context);
					hMap = DataParser.parseWalletQuery(
							result, parseFlag,oAccount,getApplicationContext());
					// stateCode 1 is success. With -2, netLoadState keeps the network check
					// result, and on a type switch or refresh the list is cleared. Any other code
					// marks the load as failed and shows "--" for the monthly amounts.
					int stateCode = (Integer) hMap.get(ResponseKeys.stateCode);
					if (stateCode == 1) {
						HashMap data = (HashMap) hMap.get("data");
						if(data!=null){
							// Months in the reply are collected first so reLoadData can match them
							// against the existing groups.
							List<MonthTransaction> list = (List<MonthTransaction>) data.get("monthtrade");
							monthList.addAll(list);
						}
						tradeInfoList = (List<TransactionRecord> )data.get("TradeInfoList");
						// Merges the reply into the groups; clearListDateState and firstLoadState
						// decide whether old data is replaced.
						reLoadData(monthList, tradeInfoList);
						selectDataState = true;
						netLoadState = true;
					} else {
						netLoadState = CommonUtils.isOpenNetwork(context);
						if (stateCode != -2) {
							netLoadState = false;
							// -9 after the first load shows the popup runnable after 200 ms and
							// marks the stored account as logged out; on the first load the code
							// is only treated as a failure.
							if (stateCode == -9) {
								if (!firstLoadState) {
									dlogState = true;
									Handler dialogHandler = new Handler();
									dialogHandler.postDelayed(new BillHpShowPopupRunnable(this), 200);
									setLogOutState();
								}
							}
							// Amounts show "--" instead of stale figures when the query failed.
							for (MonthTransaction monthTransaction : monthTransationList) {
								monthTransaction.setMonthincom("--");
								monthTransaction.setMonthexpense("--");
							}
							oBillExpandlistViewAdapter.setSBusinessType(typeArr[typeArrIndex]);
							modifyTradeListList();
							oBillExpandlistViewAdapter.notifyDataSetChanged();
						} else {
							if (stateCode == -2
									&& clearListDateState) {
								// With an empty month list, reLoadData only clears both lists and
								// adds the placeholder current-month group.
								reLoadData(monthList,null);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// A parse or cast failure counts as a failed load, so the finally block shows
					// the failure layout.
					netLoadState = false;
				}finally {
					// netLoadState is true on success, and on -2 while the network is open. Only
					// then are the lists normalised and an earlier month possibly requested.
					if (netLoadState) {
						try {
							oBillExpandlistViewAdapter
									.setSBusinessType(typeArr[typeArrIndex]);
							modifyTradeListList();
							oBillExpandlistViewAdapter.notifyDataSetChanged();
							// The walk back continues from the oldest group. Example: groups for M
							// and M-1, and the reply for M-1 had no records, so M-2 is requested;
							// loadMonthData refuses once maxTotalMonths groups exist.
							String oneDate = currentDate;// 默认是当选月份
							int monthListListSize = monthTransationList.size();
							if (monthListListSize != 0) {
								oneDate = monthTransationList.get(
										monthTransationList.size() - 1).getMonth();
							}
							if (tradeInfoList == null
									|| (tradeInfoList != null && tradeInfoList
											.size() < maxBussinessNums)) {// 数据接口返回的数据小于每个月最大显示的数目
								oneDate = GetLastOneDate(oneDate);// 获取最后的月份
								loadMonthData(oneDate, false);
							}
							// Pull-to-load is switched off exactly when maxTotalMonths groups are
							// present.
							if ((tradeInfoList != null && tradeInfoList.size() >= maxBussinessNums)
									|| monthTransationList.size() >= maxTotalMonths) {// 决定right显示情况,当有分组数目等于最大折叠式显示4个分组
								if (monthTransationList.size() == maxTotalMonths) {
									xExpandlistview.setPullLoadEnable(false);// 上拉刷新控件
								} else {
									xExpandlistview.setPullLoadEnable(true);// 上拉刷新控件
								}
							}
							// True only when the scan for a group with a real first record stops
							// at exactly maxTotalMonths, as with four groups that are all empty.
							boolean judgeBusinessNumsByMonth = judgeBusinessNumsByMonth();
							// Four empty groups show the empty-state layout; any other outcome of
							// the check shows the list.
							if (monthTransationList.size() == maxTotalMonths
									&& judgeBusinessNumsByMonth) {
								setNoRecordsLayout();
							} else if (!judgeBusinessNumsByMonth) {
								setRecordsLayout();
							}
							if (monthTransationList.size() == maxTotalMonths
									|| !judgeBusinessNumsByMonth) {// 当加载结束
								onLoad();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if (!firstLoadState) {
						// 没有网络超时
						if (!dlogState)
							setNetLoadFailLayout();
						else {
							setNoRecordsLayout();
						}
					}
					// Runs after every wallet reply, success or failure, so placeholder groups
					// stay collapsed and groups with records open.
					openOrCloseGroup();
				}
				myprogressBar.setVisibility(View.GONE);
			}
			if (requestId == R.id.require_nwallet_profit) {
				hMapProfit = DataParser.parseNwalletprofit(result, parseFlag,this);
				int status = (Integer) hMapProfit.get(ResponseKeys.stateCode);
				// On status 1 the list and total are rebuilt from the local profit store and
				// wallet, not read from hMapProfit.
				if (status == 1) {
					initDataProfit();
				} else if (status == DataParser.netWorkErrorState) {
					CommonUtils.showToast(this,
							(String) hMapProfit.get(ResponseKeys.stateDes));
				} else if (status == -9) {
					new Handler().postDelayed(
							new BillHpDelayedPopupRunnable(this), 200);
				}
				myprogressBar.setVisibility(View.GONE);
			} else if(requestId == R.id.require_ruleUrl){
				 
				HashMap dataHM = DataParser.parseRuleUrl(result, parseFlag, this);
				int statecode= (Integer) dataHM.get(ResponseKeys.stateCode);
				// Success for this request is state code 0, not 1; the "data" value is passed as
				// "url" to ProfitRuleActivity.
				if (statecode == 0) {
					Intent intent = new Intent(context,ProfitRuleActivity.class);
					Bundle bundle=new Bundle();
					bundle.putString("url", dataHM.get("data").toString());
					intent.putExtras(bundle);
					startActivity(intent);
				}else{
					CommonUtils.showToast(this,
							(String) dataHM.get(ResponseKeys.stateDes));
				}
				myprogressBar.setVisibility(View.GONE);
			}else if(requestId == R.id.base_fund_info){
				// The raw reply string is stored as is; onCreate only requests it again while this
				// cache is empty.
				DictCache.saveBaseFundInfoData((String) result, getApplicationContext());;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	
	/**
	 * 重新设置数据，为了达到4个分组显示效果
	 * */
	public void reLoadData(List<MonthTransaction> monthList, List<TransactionRecord> tradeInfoList) {
		// On a full replace, a reply without months still leaves one current-month placeholder
		// group, so the adapter never gets an empty list.
		if (clearListDateState) {// adapter数据清除
			this.monthTransationList.clear();
			this.tradeListList.clear();
			if (monthList == null || monthList.size() == 0) {
				this.monthTransationList.add(new MonthTransaction(
						oAccount.getSessionid(), oAccount.getIdentitynum(),
						oAccount.getIdentitytype(), currentDate, "0", "0"));
			}
		}
		boolean tradeListAdded = false;
		for (MonthTransaction monthTransation : monthList) {// 根据heade构造的虚拟月份分组
			// Matching goes through indexOf, so MonthTransaction.equals decides which reply month
			// is the same as an existing group.
			int index = monthTransationList.indexOf(monthTransation);
			if (index != -1) {
				// Income and expense are overwritten only by values that are neither "0" nor
				// empty, so a zero reply keeps the amounts already shown.
				if (!monthTransation.getMonthincom().equals("0")
						&& !monthTransation.getMonthincom().equals("")) {
					monthTransationList.get(index).setMonthincom(
							monthTransation.getMonthincom());// 替换收入
				}

				if (!monthTransation.getMonthexpense().equals("0")
						&& !monthTransation.getMonthexpense().equals("")) {
					monthTransationList.get(index).setMonthexpense(
							monthTransation.getMonthexpense());// 替换支出
				}
				// On a first load the group's old records are dropped before the reply's records
				// are added.
				if (firstLoadState)
					tradeListList.get(index).clear();
				addOrUpdateTradeListList(index, tradeInfoList);
			} else {
				monthTransationList.add(monthTransation);
				// One reply carries a single TradeInfoList, so only the first new month receives
				// it. Example: new months M and M-1 in one reply give M the records and M-1 an
				// empty list.
				List<TransactionRecord> list1 = tradeListAdded ? new ArrayList<TransactionRecord>() : tradeInfoList;
				tradeListList.add(list1);
				tradeListAdded = true;
			}

			// Filtered types are re-sorted with TradeRequestTimeComparator; the sort sits inside
			// the month loop, so every group is sorted again for each month in the reply.
			if (!typeArr[typeArrIndex].equals("ALL")) {
				TradeRequestTimeComparator comparator = new TradeRequestTimeComparator();
				for (int i = 0; tradeListList != null && i < tradeListList.size(); i++) {
					Collections.sort(tradeListList.get(i), comparator);
				}
			}
		}
		// 当前加载更多已经加载完毕
		clearListDateState = false;
	}

	/**
	 * 异步加载完后刷新界面
	 * 
	 */
	private void onLoad() {
		// Stops both pull indicators and stamps the refresh label as yyyy/MM/dd HH:mm:ss.
		xExpandlistview.stopRefresh();
		xExpandlistview.stopLoadMore();
		Date date = new Date();
		SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		xExpandlistview.setRefreshTime(format.format(date));
	}

	@Override
	public void onRefresh() {
		// The reload is deferred 200 ms through mHandler by BillHpFirstLoadRunnable.
		mHandler.postDelayed(new BillHpFirstLoadRunnable(this), 200);
	}

	@Override
	public void onLoadMore() {
		// The literal 4 matches maxTotalMonths; at four groups the gesture only stops its
		// indicator.
		if (monthTransationList != null && monthTransationList.size() < 4) {
			mHandler.postDelayed(new BillHpLoadMoreRunnable(this), 200);
		} else {
			onLoad();
		}
	}

	/**
	 * 加载一个月的数据
	 * */
	public void loadMonthData(String oneMonth, Boolean forceLoad) {
		// Without forceLoad nothing happens at maxTotalMonths groups; with forceLoad the cap is
		// ignored, but an existing month is still not added twice.
		if (monthTransationList != null
				&& (monthTransationList.size() < maxTotalMonths || forceLoad)) {
			MonthTransaction create = new MonthTransaction(
					oAccount.getSessionid(), oAccount.getIdentitynum(),
					oAccount.getIdentitytype(), oneMonth, "0", "0");
			int index = monthTransationList.indexOf(create);
			if (index == -1) {
				monthTransationList.add(create);
				tradeListList.add(new ArrayList<TransactionRecord>());
			}
			oBillExpandlistViewAdapter.setSBusinessType(typeArr[typeArrIndex]);
			// Normalising before the notify gives an empty new group its null placeholder row.
			modifyTradeListList();
			oBillExpandlistViewAdapter.notifyDataSetChanged();
			Map<String, String> firstAndLastDay = getFirstday_Lastday_Month(
					oneMonth, 0);
			// Always requests page "1" with the current businessType.
			LoadDataByNet(firstAndLastDay.get("firstDay"),
					firstAndLastDay.get("lastDay"), businessType, "1");
		}
	}

	public String GetCurrentDate() {
		Date date = new Date();// 取时间
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMM");
		return formatter.format(date);
	}

	/**
	 * Calendar carries the year, so month 01 steps back to month 12 of the year before.
	 */
	public String GetLastOneDate(String oneDate) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");

		Date date = null;
		try {
			date = sdf.parse(oneDate);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			calendar.add(calendar.MONTH, -1);// 月份减1
			date = calendar.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMM");
		return formatter.format(date);
	}

	/**
	 * 返回一个月分组对象
	 * */
	public List<MonthTransaction> GetSomerMonthTransaction(int someMonth) {
		// Placeholder groups with zero amounts, newest month first.
		List<String> someMonths = GetSomerMonth(someMonth);
		List<MonthTransaction> monthTransations = new ArrayList<MonthTransaction>();
		for (String m : someMonths) {
			MonthTransaction mt = new MonthTransaction(oAccount.getSessionid(),
					oAccount.getIdentitynum(), oAccount.getIdentitytype(), m,
					"0", "0");
			monthTransations.add(mt);
		}
		return monthTransations;
	}

	/**
	 * 根据参数返回对应的月份
	 * */
	public List<String> GetSomerMonth(int someMonth) {
		// The current month is always included; for someMonth of 1 or less it is the only entry.
		// Example: 3 gives the current month and the two before it.
		List<String> someMonthList = new ArrayList<String>();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
		Date date = new Date();// 取时间
		someMonthList.add(sdf.format(date));
		Calendar calendar = Calendar.getInstance();
		for (int i = 1; i < someMonth; i++) {
			calendar.setTime(date);
			calendar.add(calendar.MONTH, -1);// 月份减1
			date = calendar.getTime();
			someMonthList.add(sdf.format(date));
		}
		return someMonthList;
	}

	/**
	 * 参数String类型的年月月 返回String类型的yyyyMMdd
	 * */
	static Map<String, String> getFirstday_Lastday_Month(String yearAndmonth,
			int next) {
		// next shifts the month first. The last day comes from adding a month, setting day 1 and
		// subtracting a day, which gives 28, 29, 30 or 31 as the month needs. If the parse fails
		// the map is empty and both get calls return null.
		Date theDate;
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMM");
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd");
		Map<String, String> map = new HashMap<String, String>();
		try {
			theDate = sdf1.parse(yearAndmonth);

			Calendar calendar = Calendar.getInstance();
			calendar.setTime(theDate);
			calendar.add(calendar.MONTH, next);// 偏移next个月
			Date lastDate = calendar.getTime();

			GregorianCalendar gc = (GregorianCalendar) Calendar.getInstance();
			gc.setTime(lastDate);

			gc.set(Calendar.DAY_OF_MONTH, 1);
			String day_first = sdf2.format(gc.getTime());

			// last day
			calendar.add(calendar.MONTH, 1);// 月份加1
			calendar.set(Calendar.DAY_OF_MONTH, 1);// 设置为1号,当前日期既为本月第一天
			calendar.add(Calendar.DAY_OF_MONTH, -1);// 本月的最后一天
			String day_last = sdf2.format(calendar.getTime());

			map.put("firstDay", day_first);
			map.put("lastDay", day_last);

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * Maps a type to its server code and logs an analytics event. Any type without a branch, ALL
	 * and PROFIT included, returns "" and logs the all-types event.
	 */
	public String conposeBusinessCode(String businessType) {
		String businessCode = "";
		if (businessType.equals("IN")) {
			MobclickAgent.onEvent(context, "TVC_Select_Recharge");
			businessCode = "A00";
		} else if (businessType.equals("OUT")) {
			MobclickAgent.onEvent(context, "TVC_Select_Redeem");
			businessCode = "A01_A02";
		} else if (businessType.equals("RETURN")) {
			MobclickAgent.onEvent(context, "TVC_Select_Repay");
			businessCode = "A06_A07";
		} else if (businessType.equals("TRANSFER")) {
			MobclickAgent.onEvent(context, "TVC_Select_Transfer");
			businessCode = "A08";
		} else if (businessType.equals("LICAI")) {
			MobclickAgent.onEvent(context, "TVC_Select_Fund");
			businessCode = "A03_036";
		} else if (businessType.equals("OTHER")) {
			MobclickAgent.onEvent(context, "TVC_Select_Else");
			businessCode = DictCache
					.getOtherBusinessCode(getApplicationContext());
		} else {
			// 暂时不拼
			MobclickAgent.onEvent(context, "TVC_Select_All");
		}
		return businessCode;
	}

	/**
	 * Scans groups until one has a non-null first record; a null first entry is the placeholder
	 * that modifyTradeListList puts in empty groups.
	 */
	public boolean judgeBusinessNumsByMonth() {
		boolean state = false;
		int index = 0;
		for (index = 0; index < monthTransationList.size(); index++) {
			MonthTransaction monthTransaction = monthTransationList.get(index);
			List<TransactionRecord> transactionRecord = tradeListList.get(index);// 获取当前数据的第一行
			if (transactionRecord != null && transactionRecord.size() > 0
					&& transactionRecord.get(0) != null) {
				break;
			}
		}
		if (index == maxTotalMonths)
			state = true;

		return state;
	}
	/**
	 * dialog退出
	 */
	public void billLogOutDisplayDialog(String string) {
		System.out.println("---====dlogState"+dlogState);
		// Does nothing unless a -9 reply set dlogState.
		if (dlogState) {
			// The dialog is built once and shown again on later calls.
			if (dialog == null) {
				dialog = new AlertDialog.Builder(context).setTitle(string)
						.setNegativeButton("去登录", new BillHpLoginDialogListener(this))
						.setPositiveButton("取消", new BillHpDialogClickListener(this))
						.create();
			}
			dialog.show();
			// MainActivity.isSessionIsBack is set before MainActivity is brought to the front with
			// the activities above it cleared.
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			MainActivity.isSessionIsBack = true;
			startActivity(intent);
		}
	}

	public void dialogClose() {
		if (m_pDialog != null) {
			m_pDialog.dismiss();
		}
	}

	/**
	 * The four state layouts are exclusive: each setter shows one of noRecords, list, loading and
	 * netload_fail and hides the other three.
	 */
	public void setNoRecordsLayout() {
		noRecordsLayout.setVisibility(View.VISIBLE);
		xExpandlistview.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.GONE);
		netloadFail.setVisibility(View.GONE);
		System.out.println("setRecordsLayout=:1");
	}

	public void setRecordsLayout() {
		noRecordsLayout.setVisibility(View.GONE);
		xExpandlistview.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);
		netloadFail.setVisibility(View.GONE);
		System.out.println("setRecordsLayout=:2");
	}

	public void setLoadingLayout() {
		noRecordsLayout.setVisibility(View.GONE);
		xExpandlistview.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		netloadFail.setVisibility(View.GONE);
		System.out.println("setRecordsLayout=:3");
	}

	public void setNetLoadFailLayout() {
		noRecordsLayout.setVisibility(View.GONE);
		xExpandlistview.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.GONE);
		netloadFail.setVisibility(View.VISIBLE);
		System.out.println("setRecordsLayout=:4");
	}

	public String dispLayMoneyByBusinessCode(String businessCode,
			TransactionRecord transactionRecord) {
		String tradeMoney = "";
		// The same choice as judgeTradeMoneyByType, under another name.
		tradeMoney = judgeTradeMoneyByType(businessCode, transactionRecord);
		return tradeMoney;
	}

	public String judgeTradeMoneyByType(String businessCode,
			TransactionRecord transactionRecord) {
		String moneyType = "";
		String tradeState = "";
		if (transactionRecord != null) {
			tradeState = transactionRecord.getTradestate();
		}
		// Trade state "2" selects the success value, anything else the requested value. A00 uses
		// money fields, A01/A02/A06/A07 use share fields, and A03, 036 and unknown codes use
		// success money or requested share. A10/A11 always use requested share.
		if (businessCode.equals("A00")) {
			if (tradeState.equals("2"))
				moneyType = transactionRecord.getSuccessmoney();
			else
				moneyType = transactionRecord.getRequestmoney();
		} else if (businessCode.equals("A01")
				|| businessCode.equals("A02")
				|| businessCode.equals("A06")
				|| businessCode.equals("A07")) {
			if (tradeState.equals("2"))
				moneyType = transactionRecord.getSuccessshare();
			else
				moneyType = transactionRecord.getRequestshare();
		} else if (businessCode.equals("A03")) {
			if (tradeState.equals("2"))
				moneyType = transactionRecord.getSuccessmoney();
			else
				moneyType = transactionRecord.getRequestshare();
		} else if (businessCode.equals("036")) {
			if (tradeState.equals("2"))
				moneyType = transactionRecord.getSuccessmoney();
			else
				moneyType = transactionRecord.getRequestshare();
		} else if (businessCode.equals("A10") || businessCode.equals("A11")) {
			moneyType = ""+transactionRecord.getRequestshare();
		} else {
			if (tradeState.equals("2"))
				moneyType = transactionRecord.getSuccessmoney();
			else
				moneyType = transactionRecord.getRequestshare();
		}

		return moneyType;
	}

	public HashMap<String, String> judgeTradeAccoByType(String businessCode,
			TransactionRecord transactionRecord) {
		// bankCode and bankName come from the source account for A00 and unknown codes, the target
		// account for A01/A02, and the "to" account for A06/A07/A08.
		HashMap<String, String> stringHashMap = new HashMap<String, String>();
		
		if (businessCode.equals("A00")) {
			stringHashMap.put("bankCode", transactionRecord.getSrcbankacco());
			stringHashMap.put("bankName", transactionRecord.getSrcbankname());
		} else if (businessCode.equals("A01")
				|| businessCode.equals("A02")) {
			stringHashMap.put("bankCode",
					transactionRecord.getTargetbankacco());
			stringHashMap
					.put("bankName", transactionRecord.getTargetbankname());
		} else if (businessCode.equals("A06")
				|| businessCode.equals("A07")
				|| businessCode.equals("A08")) {
			stringHashMap.put("bankCode", transactionRecord.getTobankacco());
			stringHashMap.put("bankName", transactionRecord.getTobankname());
		} else {
			stringHashMap.put("bankCode", transactionRecord.getSrcbankacco());
			stringHashMap.put("bankName", transactionRecord.getSrcbankname());
		}
		return stringHashMap;
	}

	/**
	 * Converts yyyyMMdd to yyyy-MM-dd, and returns "" when the input does not parse.
	 */
	public String formatDate(String dateString) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		String dateFormatString = "";
		try {
			date = sdf.parse(dateString);
			dateFormatString = format.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dateFormatString;

	}

	public void openOrCloseGroup() {
		// Groups whose first entry is the null placeholder, or that are empty, are collapsed; the
		// rest are expanded.
		for (int i = 0; tradeListList != null && i < tradeListList.size(); i++) {
			List<TransactionRecord> tradeRecordList = tradeListList.get(i);
			if (tradeRecordList == null || tradeRecordList.size() <= 0
					|| tradeRecordList.get(0) == null) {
				xExpandlistview.collapseGroup(i);
			} else {
				xExpandlistview.expandGroup(i);
			}
		}
	}

	public void modifyTradeListList() {
		// Every group must end with at least one entry: an empty list gets a single null
		// placeholder. Once real records arrive, a leading null is removed. Example: [null] plus
		// two records gives [null, a, b], then [a, b].
		int size = monthTransationList != null ? monthTransationList.size() : 0;
		// Adds one list even when there are no month groups, so index 0 exists for the block
		// below.
		if (tradeListList.size() == 0)
			tradeListList.add(new ArrayList<TransactionRecord>());
		for (int i = 0; i < size; i++) {
			if (tradeListList.get(i) == null)
				tradeListList.set(i, new ArrayList<TransactionRecord>());
			if (tradeListList.get(i).size() == 0) {
				tradeListList.get(i).add(null);
			} else if (tradeListList.get(i).size() >= 2
					&& tradeListList.get(i).get(0) == null) {
				tradeListList.get(i).remove(0);
			}
		}
		//百发查询
		 if (AppConfig.testState) {
			 TransactionDaoImpl transactionDaoImpl = new TransactionDaoImpl(getApplicationContext());
			 List<TransactionRecord> baifaList = transactionDaoImpl.getTransactionsByBiafa(oAccount.getIdentitynum(), ResponseKeys.BAIFA_270021);
			tradeListList.get(0).removeAll(baifaList);
			tradeListList.get(0).addAll(baifaList);
		} 
	}

	@Override
	public void onResume() {
		super.onResume();
		// When the static flag is set, returning to this screen reloads the current month and
		// replaces the shown groups once; the flag is cleared so later visits don't reload.
		if (refreshHandlerState) {
			refreshHandlerState = false;
			firstLoadState = true;
			clearListDateState = true;
			// Forced, so the reload happens even when four groups are already present.
			loadMonthData(GetCurrentDate(), true);
		}
	}

	public Handler RefreshHandler() {// 让刷新的Handler能够执行
		// Each call creates a new BillHpRefreshHandler and replaces the field.
		RefreshHandler = new BillHpRefreshHandler(this);
		return RefreshHandler;
	}
	
	class HeaderClickListener implements android.view.View.OnClickListener{
		
		@Override
		public void onClick(View view) {
			// Back finishes the screen. The rule text shows the progress bar and asks for the rule
			// URL, which dataCallBack opens under require_ruleUrl.
			if(view.getId() == R.id.btn_back){
				finish();
			}else if(view.getId() == R.id.profit_rule){
				myprogressBar.setVisibility(View.VISIBLE);
				LoadProfitDateByNet();
			}
			
		}
		
	}
	public void setLogOutState(){
		// The stored account is saved back as not current but last logged in.
		AccountUserInfo accountLastLogin = SqliteAccountDao.getAccount(context);
		if(accountLastLogin!=null){
			accountLastLogin.setIsCurrentAccount(0);
			accountLastLogin.setIsLastLogin(1);
			SqliteAccountDao.saveAccount(accountLastLogin, context, true);
		}
	}
	
	public void addOrUpdateTradeListList(int index,List<TransactionRecord> tradeInfoList){
		// Only appends when the group index exists and the reply has records. The duplicate check
		// looks only at the reply's first record: if it is already in the group, the whole page is
		// skipped.
		if(tradeListList.size()>=index+1&&tradeInfoList!=null&&tradeInfoList.size()>0){
			
			if( tradeListList.get(index).indexOf(tradeInfoList.get(0))==-1 ){
				tradeListList.get(index).addAll(tradeInfoList);
			}
		}
		
		
	}
	
	/**
	 * 收益部分代码
	 */
	/**
	 * 昨日收益查询
	 */
	public void iniYestDatProfit() {
		// Order matters: initDataProfit fills listView and tvCount, which initProfit looks up.
		initParamsProfit();
		initProfit();
		initDataProfit();
	}

	/**
	 * 昨日收益 initProfit
	 */
	public void initProfit() {
		tvCount  = (TextView) findViewById(R.id.tvCount);
		profit_rule = (TextView) findViewById(R.id.profit_rule);
		findViewById(R.id.btn_back).setOnClickListener(new HeaderClickListener());
		// The back button and the rule text share one listener class that switches on the view id.
		profit_rule.setOnClickListener(new HeaderClickListener());
		listView = (ListView) findViewById(R.id.listView);
		
	}

	/**
	 * 网络请求 initParams
	 */
	public void initParamsProfit() {
		Date date = new Date();
		SimpleDateFormat sFormat =new SimpleDateFormat("yyyy-MM-dd");
		String yearAndmouth = sFormat.format(date); 
		// The session comes from the stored account; the window runs from getDateByDay(30) to
		// getDateByDay(0).
		paramsProfit.put("session_id", SqliteAccountDao.getAccount(this).getSessionid());
		paramsProfit.put("date_end", CommonUtils.getDateByDay(0));
		paramsProfit.put("date_begin", CommonUtils.getDateByDay(30));
	}

	public void initDataProfit() {
		// Built from the local profit store and wallet, so a profit reply must update those before
		// this runs; tvCount shows "0.00" when no hold profit is stored.
		listProfit = new ProfitDetailDaoImpl(this).getProfitDetalList(this);
		profitDetailAdapter = new ProfitAddupAdapter(listProfit, this);
		listView.setAdapter(profitDetailAdapter);
		personalWallet = PersonalWalletDaoImpl.getPersonalWallet(this);
		if(personalWallet != null &&  personalWallet.getHoldprofit()!= null)
			tvCount.setText(CommonUtils.parsedoc2Last(personalWallet.getHoldprofit()));
		else
			tvCount.setText("0.00");
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 3 is passed on to this activity's caller, and this screen closes.
		if (resultCode == 3) {
			setResult(3);
			finish();
		}
	}

	
	
	
	private void LoadProfitDateByNet() {
		HashMap<String,String> ParamHashMap =new HashMap<String,String>();	
		// "PRO" selects the rule page for yesterday's profit; the reply is handled under
		// require_ruleUrl.
		ParamHashMap.put("type", "PRO");// 昨日收益类型
		HttpRequester.requestPostByHttp("clientAPI_WLT!ruleUrl.action", ParamHashMap, this,
			R.id.require_ruleUrl, context);
	}
	
	/**
	 * 手动触发刷新
	 * 
	 * @param selected
	 */
	public void setProfitRoleSelected(int selected) {

		// 先将显示的隐藏，又根据随机的标示进行赋值
		visiableArr[oldSeleced] = View.INVISIBLE;
		// The old row is hidden before the new one is shown, so choosing the current type again
		// leaves it marked. Example: old 0, selected 1 gives visiableArr[0] = 4 and visiableArr[1]
		// = 0.
		visiableArr[selected] = View.VISIBLE;
		oldSeleced = selected;

		titleBtn.setTextViewText(typeNameArr[selected]);
		this.typeArrIndex = selected;

		// Must be set before loadDataByBusinessType, because loadMonthData sends this field as
		// busin_code.
		businessType = conposeBusinessCode(typeArr[selected]);

		// PROFIT hides the bill list, shows the profit panel and requests profit data with
		// paramsProfit; the other types show the bill list and reload it.
		if (typeArr[selected].equals("PROFIT")) {
			MobclickAgent.onEvent(context, "TVC_Select_Profit");
			bill_lay.setVisibility(View.GONE);
			profit_lay.setVisibility(View.VISIBLE);
			HttpRequester.requestPostByHttp("1.4/nwallet_profit.do", paramsProfit, this,
					R.id.require_nwallet_profit, getApplicationContext());
		} else {
			bill_lay.setVisibility(View.VISIBLE);
			profit_lay.setVisibility(View.GONE);
			// 重新加载数据
			loadDataByBusinessType(typeArr[selected]);
			// The loading layout stays until the wallet reply picks the next layout in
			// dataCallBack.
			setLoadingLayout();
					
		}
	}
	
	/**
	 * yyyyMMdd for today, compared with the end date in LoadDataByNet.
	 */
	public String	getTodayDate() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String	date = formatter.format(curDate);
		return date;
	}
	public void LoadDataByNet() {
		// The reply is cached by dataCallBack under base_fund_info.
		HttpRequester.requestPostByHttp("1.0/base_fund_info.do", params, this,
				R.id.base_fund_info, getApplicationContext());
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The dialog and the popup are dismissed while their windows still exist, before the
		// references are dropped below.
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
		if (popWindow != null && popWindow.isShowing())
			popWindow.dismiss();
		setContentView(R.layout.view_null);
		context = null;
		view = null;
		titleBtn = null;
		xExpandlistview = null;
		smallTriangle = null;
		monthTransationList = null;
		tradeListList = null;
		params = null;
		popWindow = null;
		oBillHpTitleListAdapter = null;
		oBillExpandlistViewAdapter = null;
		visiableArr = null;
		hMap = null;
		currentDate = null;
		typeArr = null;
		typeNameArr = null;
		oAccount = null;
		lay_head = null;
		noRecordsLayout = null;
		loadingLayout = null;
		netloadFail = null;
		businessType = null;
		m_pDialog = null;
		mHandler = null;
		RefreshHandler = null;
		dialog = null;
		bill_lay = null;
		myprogressBar = null;
		paramsProfit = null;
		listProfit = null;
		listView = null;
		profitDetailAdapter = null;
		tvCount = null;
		profit_rule = null;
		hMapProfit = null;
		personalWallet = null;
		baseFundInfoHM = null;
		profit_lay = null;
	}
	
	private class TitleTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (v.getId()) {
			case R.id.bill_title_btn:
				// Opens the popup on ACTION_DOWN and returns false, so the button still receives
				// the rest of the touch.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					showPopUpWindow(context, lay_head);
				}
				break;
			default:
				break;
			}
			return false;
		}
	}

}
