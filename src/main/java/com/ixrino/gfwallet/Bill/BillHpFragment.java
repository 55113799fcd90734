/*
 * Shows a wallet's transaction history as an expandable list grouped by month, working back from
 * the current month. On first display it fills the list from a local cache or a zero placeholder,
 * then requests the current month from the network. dataCallBack merges each reply through
 * reLoadData. While the latest reply had no records and fewer than maxTotalMonths months are held,
 * it calls loadMonthData for the month before, which issues the next request. monthTransationList
 * and tradeListList are indexed together by group and handed to BillListAdapter. The flags
 * firstLoadState, clearListDateState, dlogState and refreshHandlerState decide whether a reply
 * replaces or extends the lists and which of four panels is visible.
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
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrino.gfwallet.MainActivity;
import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.SysApplication;
import com.ixrino.gfwallet.adapter.BillListAdapter;
import com.ixrino.gfwallet.adapter.TitleTypeAdapter;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.model.AccountUserInfo;
import com.ixrino.gfwallet.model.MonthTransaction;
import com.ixrino.gfwallet.model.TransactionRecord;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.DictCache;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.ixrino.gfwallet.utils.netutils.DataCallback;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;
import com.ixrino.gfwallet.utils.widget.MyTitleButton;
import com.ixrino.gfwallet.utils.widget.xlistview.XExpandlistview;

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
 * Receives network replies through dataCallBack and pull-to-refresh and load-more events from
 * XExpandlistview; the list, paging and selection fields below are reset by initData.
 */
public class BillHpFragment extends Fragment implements DataCallback,
		XExpandlistview.XListViewListener {
	private final static String TAG = "BillHpFragment";
	/**
	 * Assigned by RefreshHandler() and registered with SysApplication in onCreateView, so other
	 * components can post to this fragment through it.
	 */
	public Handler RefreshHandler;
	private View view;
	private XExpandlistview xExpandlistview;
	private ProgressDialog m_pDialog;
	Context context;

	private PopupWindow popWindow;

	private Handler mHandler;

	MyTitleButton titleBtn;
	private RelativeLayout lay_head;// 成为baseview的anchor
	private LinearLayout noRecordsLayout;
	private LinearLayout loadingLayout;
	private LinearLayout netloadFail;

	/**
	 * 请求参数
	 */
	private HashMap<String, String> params = new HashMap<String, String>();

	TitleTypeAdapter oBillHpTitleListAdapter = null;

	private BillListAdapter oBillExpandlistViewAdapter = null;
	private AccountUserInfo oAccount;

	private String currentDate;

	public List<MonthTransaction> monthTransationList;
	List<List<TransactionRecord>> tradeListList;
	private ImageView smallTriangle;
	/**
	 * One visibility per entry of typeArr for TitleTypeAdapter: 0 is View.VISIBLE and 4 is
	 * View.INVISIBLE, so only the selected type, index 0 at start, is marked.
	 */
	int[] visiableArr = new int[] { 0, 4, 4, 4, 4, 4, 4, 4 };
	/**
	 * Index in visiableArr currently marked visible; initData hides it before marking index 0
	 * again.
	 */
	int oldSeleced = 0;
	private HashMap<String, Object> hMap = new HashMap<String, Object>();
	/**
	 * Query types, parallel to typeNameArr and picked by typeArrIndex; any value but ALL makes
	 * reLoadData sort every month's records with TradeRequestTimeComparator.
	 */
	String[] typeArr = new String[] { "ALL", "PROFIT", "IN", "OUT", "RETURN",
			"TRANSFER", "LICAI", "OTHER" };

	String[] typeNameArr = new String[] { "账单", "收益", "存入", "取出", "还款", "转账",
			"理财", "其它" };

	int typeArrIndex = 0;

	/**
	 * Most months held at once; the walk back in dataCallBack, loadMonthData without refresh, and
	 * the pull-load switch all stop at this count.
	 */
	private int maxTotalMonths = 4;
	/**
	 * 每月约定展示的业务数
	 */
	private int maxBussinessNums = 1;

	/**
	 * Sent as busin_code by loadMonthData; the first request in onCreateView sends an empty code
	 * instead.
	 */
	String businessType = "";

	boolean loadMoreState = false;
	/**
	 * 当前页下标
	 */
	private int ViewPageCurrentIndex = 0;

	private boolean selectDataState = false;

	/*
	 * 分页查询的参数
	 */
	int pageSize = 20;

	private String pageNoString = "0";

	/**
	 * True during the first load and a resume reload; it suppresses the logout dialog and the
	 * failure panel in dataCallBack and makes reLoadData drop a month's old records before adding
	 * the new ones.
	 */
	boolean firstLoadState = true;

	/**
	 * When set, the next reLoadData empties both lists before merging, so the reply replaces them;
	 * reLoadData clears it again at its end.
	 */
	boolean clearListDateState = false;

	/**
	 * When set, onResume reloads from the current month, and finishRefresh turns off the header
	 * loading view and clears it.
	 */
	boolean refreshHandlerState = false;

	/**
	 * Set once a reply reports state -9; a later onCreateView without an account then binds the
	 * logged-out view, and failed replies show the no-records panel instead of the failure panel.
	 */
	boolean dlogState = false;

	public static BillHpFragment instance() {
		BillHpFragment fragment = new BillHpFragment();
		Bundle b = new Bundle();
		b.putBoolean("s", true);
		fragment.setArguments(b);
		return fragment;
	}

	public void setViewPageCurrentIndex(int index) {
		this.ViewPageCurrentIndex = index;
	}

	/**
	 * Read in dataCallBack's finally block to choose between refreshing the lists and fetching the
	 * next month, or showing a failure panel.
	 */
	Boolean requestOk = true;

	private AlertDialog dialog = null;

	public BillHpFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Without a current account no lists are created here, so monthTransationList can still be
		// null and the records check further down is then skipped.
		if (!(SqliteAccountDao.ifExistCurrentAccount(getActivity()
				.getApplicationContext()))) {// 如果不存在当前用户
			view = inflater.inflate(R.layout.billhp, null);
			// Widgets are only bound when a logout has been seen; otherwise the plain layout is
			// returned with nothing bound.
			if (dlogState) {
				initLoggedOutView(inflater);
			}
		} else {
			// initData must come first, since initiView builds the adapter over the lists and
			// context that initData creates.
			initData();
			initiView(inflater);
			oAccount = SqliteAccountDao.getAccount(getActivity()
					.getApplicationContext());
			List<MonthTransaction> monthTransactionByMonth = PreferenceCacheUtil
					.getMonthTransactionByMonth(currentDate,
							oAccount.getIdentitynum(), context);
			// Cached months are added with one record list read for the current type with page
			// number 0 and pageSize; otherwise a zero placeholder for the current month and an
			// empty record list are added as a matching pair.
			if (monthTransactionByMonth != null
					&& monthTransactionByMonth.size() > 0) {
				monthTransationList.addAll(monthTransactionByMonth);
				tradeListList.add(PreferenceCacheUtil.getTransactionsByMonth(
						currentDate, typeArr[typeArrIndex], pageSize + "", "0",
						context));
			} else {
				monthTransationList.add(new MonthTransaction(oAccount
						.getSessionid(), oAccount.getIdentitynum(), oAccount
						.getIdentitytype(), currentDate, "0", "0"));
				tradeListList.add(new ArrayList<TransactionRecord>());
			}
			oBillExpandlistViewAdapter.setSBusinessType(typeArr[typeArrIndex]);// set当前下拉类型
			oBillExpandlistViewAdapter.notifyDataSetChanged();// 刷新Listview

			// A length of 0 keeps the range inside currentDate; page 1 is requested with an empty
			// business code and the reply lands in dataCallBack.
			Map<String, String> dateRange = getDateRange(currentDate, 0);

			LoadDataByNet(dateRange.get("firstDay"), dateRange.get("lastDay"),
					"", "1");
		}
		if (monthTransationList != null && monthTransationList.size() > 0) {
			setRecordsLayout();
		}
		SysApplication.getInstance().setRefreshHandler(RefreshHandler());
		return view;
	}

	// 得到控件
	public void initiView(LayoutInflater inflater) {
		view = inflater.inflate(R.layout.billhp, null);
		xExpandlistview = (XExpandlistview) view
				.findViewById(R.id.bill_list_xlv);
		titleBtn = (MyTitleButton) view.findViewById(R.id.bill_title_btn);
		lay_head = (RelativeLayout) view.findViewById(R.id.lay_head);
		noRecordsLayout = (LinearLayout) view.findViewById(R.id.noRecords);

		loadingLayout = (LinearLayout) view.findViewById(R.id.loading_layout);
		netloadFail = (LinearLayout) view.findViewById(R.id.netload_fail);

		// Pull-down calls onRefresh and pull-up calls onLoadMore through the listener set next.
		xExpandlistview.setPullRefreshEnable(true);
		xExpandlistview.setPullLoadEnable(true);
		xExpandlistview.setXListViewListener(this);

		xExpandlistview.setGroupIndicator(null);
		xExpandlistview.requestFocusFromTouch();
		xExpandlistview.setOnChildClickListener(new TradeItemClickListener(
				BillHpFragment.this));
		titleBtn.setOnTouchListener(new TitleTouchListener());
		oBillExpandlistViewAdapter = new BillListAdapter(context,
				monthTransationList, tradeListList);
		xExpandlistview.setAdapter(oBillExpandlistViewAdapter);
		setRecordsLayout();
	}

	/**
	 * Binds the same widgets as initiView but attaches no adapter or listeners, and shows only the
	 * no-records panel.
	 */
	public void initLoggedOutView(LayoutInflater inflater) {
		view = inflater.inflate(R.layout.billhp, null);
		xExpandlistview = (XExpandlistview) view
				.findViewById(R.id.bill_list_xlv);
		titleBtn = (MyTitleButton) view.findViewById(R.id.bill_title_btn);
		lay_head = (RelativeLayout) view.findViewById(R.id.lay_head);
		noRecordsLayout = (LinearLayout) view.findViewById(R.id.noRecords);

		loadingLayout = (LinearLayout) view.findViewById(R.id.loading_layout);
		netloadFail = (LinearLayout) view.findViewById(R.id.netload_fail);

		setNoRecordsLayout();
	}

	/**
	 * Returns every list, paging and selection field to its start value; the title list adapter is
	 * refreshed if it exists so the mark moves back to the first type.
	 */
	public void initData() {
		context = getActivity();
		currentDate = GetCurrentDate();
		monthTransationList = new ArrayList<MonthTransaction>();
		tradeListList = new ArrayList<List<TransactionRecord>>();
		mHandler = new Handler();
		maxTotalMonths = 4;
		maxBussinessNums = 1;
		businessType = "";
		loadMoreState = false;
		ViewPageCurrentIndex = 0;
		selectDataState = false;
		pageSize = 20;
		pageNoString = "0";
		firstLoadState = true;
		// The old mark is hidden before index 0 is shown, so when oldSeleced is already 0 the
		// entry still ends visible.
		visiableArr[oldSeleced] = 4;
		visiableArr[0] = 0;
		oldSeleced = 0;
		if (oBillHpTitleListAdapter != null) {
			oBillHpTitleListAdapter.notifyDataSetChanged();
		}
		typeArrIndex = 0;
		clearListDateState = false;
	}

	public void firstLoadDate() {

	}

	/**
	 * Opens the type picker as a full-screen dropdown under the given anchor and turns the title
	 * arrow up; item taps go to BillItemClickListener.
	 */
	public void showPopUpWindow(final Context context, View view) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View pupView = inflater.inflate(R.layout.billhp_title_type_list, null,
				false);
		ListView billTitleList = (ListView) pupView
				.findViewById(R.id.bill_title_type_list);
		TextView alpha = (TextView) pupView.findViewById(R.id.alpha_bankgrounk);
		// Half-transparent black behind the list dims the screen under the picker.
		alpha.setBackgroundColor(Color.parseColor("#80000000"));// 透明背景
		oBillHpTitleListAdapter = new TitleTypeAdapter(context, visiableArr);
		billTitleList.setAdapter(oBillHpTitleListAdapter);
		billTitleList.setOnItemClickListener(new BillItemClickListener(this));
		// The window is built once and reused until pubWindowClose clears it. The adapter is
		// rebuilt on every show.
		if (popWindow == null) {
			popWindow = new PopupWindow(pupView,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, true);

			popWindow.setFocusable(true);
			// With a background drawable set, a touch outside can dismiss the window, which then
			// runs BillPopupDismissListener.
			popWindow.setBackgroundDrawable(new BitmapDrawable());
			popWindow.setOutsideTouchable(true);
			popWindow.update();
			popWindow
					.setOnDismissListener(new BillPopupDismissListener(this));
		}
		popWindow.showAsDropDown(view, 0, 0);
		titleBtn.setImageResource(R.drawable.title_rectangle_up);
	}

	/**
	 * Nulls the window after dismissing so the next show builds it again around its new content
	 * view; nothing happens when the window is not showing.
	 */
	public void pubWindowClose() {
		if (popWindow != null && popWindow.isShowing()) {
			popWindow.dismiss();
			popWindow = null;
			titleBtn.setImageResource(R.drawable.title_rectangle_down);
		}
	}

	/**
	 * Restarts from the current month with the lists marked for replacement, so the reply replaces
	 * them and the walk back then refills the earlier months.
	 */
	public void loadDataByBusinessType(String businCode) {
		firstLoadState = false;
		clearListDateState = true;
		selectDataState = false;
		Date date_date = new Date();
		loadMonthData(new SimpleDateFormat("yyyyMM").format(date_date), true);
	}

	/**
	 * Reads the account again on every call and overwrites the shared params map; the reply comes
	 * back to dataCallBack tagged with R.id.wallet_query, the only request code it acts on.
	 */
	public void LoadDataByNet(String date_begin, String date_end,
			String busin_code, String page_no) {

		oAccount = SqliteAccountDao.getAccount(getActivity()
				.getApplicationContext());
		params.put("session_id", oAccount.getSessionid());
		params.put("date_begin", date_begin);
		params.put("date_end", date_end);
		params.put("page_no", page_no);
		params.put("page_size", pageSize + "");
		params.put("busin_code", busin_code);

		HttpRequester.requestPostByHttp("1.5/nwallet_query.do",
				params, this, R.id.wallet_query, context);
	}

	/**
	 * State 1 merges the reply. State -2 means no data and only replaces the lists when a clear is
	 * pending. Any other state shows -- for every month's totals and, for -9 after the first load,
	 * logs the account out. The finally block then either refreshes, fetches the previous month,
	 * sets pull-load and picks a panel, or on failure shows a failure panel outside the first
	 * load. Groups are expanded or collapsed in every case.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void dataCallBack(Object result, int requestCode, int stateCode) {
		String resultString = (String) result;
		List<TransactionRecord> mTradeInfoList = null;
		// If parsing or a cast throws, the catch only logs it and finally runs with requestOk as
		// it stood, which is true unless the error came after it was set to false.
		requestOk = true;
		List<MonthTransaction> mMonthtransactionList = new ArrayList<MonthTransaction>();
		if (requestCode == R.id.wallet_query) {
			try {
				PreferenceCacheUtil.getIdentityNum(context);
				hMap = DataParser.parseWalletQuery(result, stateCode, oAccount,
						context);
				mTradeInfoList = null;
				if (((Integer) hMap.get(ResponseKeys.stateCode)).intValue() == 1) {
					HashMap<String, Object> dataHashMap = (HashMap<String, Object>) hMap
							.get("data");
					if (dataHashMap != null) {
						mMonthtransactionList.addAll((List<MonthTransaction>) dataHashMap
								.get("monthtrade"));// 赋值一个月的收入和支出

						mTradeInfoList = (List<TransactionRecord>) dataHashMap
								.get("TradeInfoList");
					}

					reLoadData(mMonthtransactionList, mTradeInfoList);
					selectDataState = true;
					requestOk = true;
				} else {
					// For a non-success state the outcome follows connectivity: with a network
					// open, -2 still takes the success path in finally and walks back a month.
					requestOk = CommonUtils.isOpenNetwork(context);
					if (((Integer) hMap.get(ResponseKeys.stateCode)).intValue() == -2) {
						// 无数据
						if (clearListDateState) {
							reLoadData(mMonthtransactionList, mTradeInfoList);
						}
					} else {
						requestOk = false;
						if (((Integer) hMap.get(ResponseKeys.stateCode)).intValue() == -9
								&& !firstLoadState) {
							dlogState = true;
							billLogOutDisplayDialog((String) hMap
									.get(ResponseKeys.stateDes));
							setLogOutState();
						}
						// Every held month shows -- for income and expense until a later reply
						// brings real figures.
						for (MonthTransaction mtran : monthTransationList) {
							mtran.setMonthincom("--");
							mtran.setMonthexpense("--");
						}
						oBillExpandlistViewAdapter
								.setSBusinessType(typeArr[typeArrIndex]);// set当前下拉类型
						modifyTradeListList();
						oBillExpandlistViewAdapter.notifyDataSetChanged();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (requestOk) {
					oBillExpandlistViewAdapter
							.setSBusinessType(typeArr[typeArrIndex]);// set当前下拉类型
					modifyTradeListList();
					oBillExpandlistViewAdapter.notifyDataSetChanged();// 刷新Listview
					String tempMonth;
					// Months are appended going back in time, so the last entry is the oldest and
					// the month before it is the next to fetch.
					if (monthTransationList.size() != 0) {
						tempMonth = monthTransationList.get(
								monthTransationList.size() - 1).getMonth();
					} else {
						tempMonth = currentDate;
					}
					// Example: the current month returns no records, so the month before is
					// requested; the chain goes on until a month returns a record or loadMonthData
					// finds maxTotalMonths months already held.
					if (mTradeInfoList == null
							|| mTradeInfoList.size() < maxBussinessNums) {
						loadMonthData(GetLastOneDate(tempMonth), false);
					}
					// 执行上拉刷新操作（判断是否扔还有刷新进度条）
					if ((mTradeInfoList != null && mTradeInfoList.size() >= maxBussinessNums)
							|| monthTransationList.size() >= maxTotalMonths) {
						if (monthTransationList.size() == maxTotalMonths) {
							xExpandlistview.setPullLoadEnable(false);
						} else {
							xExpandlistview.setPullLoadEnable(true);
						}
					}
					// judgeBusinessNumsByMonth is true only when exactly maxTotalMonths months are
					// held and none has a record, which shows the no-records panel; any record
					// shows the list instead.
					boolean judBoolean = judgeBusinessNumsByMonth();
					if (monthTransationList.size() == maxTotalMonths
							&& judBoolean) {
						setNoRecordsLayout();
					} else if (!judBoolean) {
						setRecordsLayout();
					}
					// The indicators stop once the walk back ends on a record or on the month cap;
					// while months are still being fetched they keep running.
					if (monthTransationList.size() == maxTotalMonths
							|| !judBoolean) {
						finishRefresh();
					}
				} else {
					// 获取最新数据失败
					if (!firstLoadState) {
						if (dlogState) {
							setNoRecordsLayout();
						} else {
							setNetLoadFailLayout();
						}
					}
				}
				openOrCloseGroup();
			}
		}
	}

	/**
	 * Merges a reply into the paired lists. A month matched through MonthTransaction.equals takes
	 * new totals and gets its records through addOrUpdateTradeListList. An unmatched month appends
	 * the whole reply month list together with one record list.
	 */
	public void reLoadData(List<MonthTransaction> mMonthtransactionList,
			List<TransactionRecord> mTradeInfoList) {
		if (clearListDateState) {
			monthTransationList.clear();
			tradeListList.clear();
			// After a clear with an empty reply, a zero placeholder for currentDate is added
			// without a record list; modifyTradeListList adds that list when the record list is
			// empty.
			if (mMonthtransactionList == null
					|| mMonthtransactionList.size() == 0) {
				monthTransationList.add(new MonthTransaction(oAccount
						.getSessionid(), oAccount.getIdentitynum(), oAccount
						.getIdentitytype(), currentDate, "0", "0"));
			}
		}

		for (MonthTransaction mMonthTransaction : mMonthtransactionList) {
			int indexInList = monthTransationList.indexOf(mMonthTransaction);
			if (indexInList != -1) {
				// A total of 0 or empty counts as no figure and never overwrites one already
				// shown, while any real figure replaces the -- marker left by a failed reply.
				if (!mMonthTransaction.getMonthincom().equals("0")
						&& !mMonthTransaction.getMonthincom().equals("")) {
					monthTransationList.get(indexInList).setMonthincom(
							mMonthTransaction.getMonthincom());
				}
				if (!mMonthTransaction.getMonthexpense().equals("0")
						&& !mMonthTransaction.getMonthexpense().equals("")) {
					monthTransationList.get(indexInList).setMonthexpense(
							mMonthTransaction.getMonthexpense());
				}
				// On a first load or resume the month's old records are dropped so the reply
				// replaces them rather than adding to them.
				if (firstLoadState) {
					tradeListList.get(indexInList).clear();
				}
				addOrUpdateTradeListList(indexInList, mTradeInfoList);
			} else {
				// 包含refresh情况
				monthTransationList.addAll(mMonthtransactionList);
				tradeListList.add(mTradeInfoList);
			}

			// Only filtered types are re-sorted, and every month's list is sorted again each time
			// any month is merged.
			if (!typeArr[typeArrIndex].equals("ALL"))// 展开的是条件查询
			{
				TradeRequestTimeComparator mTradeRequestTimeComparator = new TradeRequestTimeComparator();
				for (int i = 0; tradeListList != null
						&& i < tradeListList.size(); i++) {
					Collections.sort(tradeListList.get(i),
							mTradeRequestTimeComparator);
				}
			}

		}
		clearListDateState = false;
	}

	/**
	 * Stops both pull indicators and stamps the header with the current time as yyyy/MM/dd
	 * HH:mm:ss.
	 */
	private void finishRefresh() {
		xExpandlistview.stopRefresh();
		xExpandlistview.stopLoadMore();
		Date date = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy/MM/dd HH:mm:ss");
		xExpandlistview.setRefreshTime(dateFormat.format(date));
		if (refreshHandlerState) {
			xExpandlistview.mySetHeardViewLoadingOff();
			refreshHandlerState = false;
		}
	}

	@Override
	public void onRefresh() {
		// Work is posted with a 200 ms delay on the handler created in initData, so that handler
		// must exist before any refresh.
		mHandler.postDelayed(new BillInitialLoadRunnable(this), 200);
	}

	@Override
	public void onLoadMore() {
		// The fixed 4 equals maxTotalMonths at its start value; at that count only the indicators
		// are stopped.
		if (monthTransationList != null && monthTransationList.size() < 4) {
			mHandler.postDelayed(new BillLoadMoreRunnable(this), 200);
		} else {
			finishRefresh();
		}

	}

	/**
	 * Adds a zero placeholder for the given yyyyMM month and an empty record list if it is not
	 * held yet, refreshes the adapter and requests that month. Without refresh it does nothing
	 * once maxTotalMonths months are held, which ends the walk back; refresh bypasses the cap.
	 */
	public void loadMonthData(String last_January, Boolean refresh) {
		if (monthTransationList != null
				&& (monthTransationList.size() < maxTotalMonths || refresh)) {
			MonthTransaction m = new MonthTransaction(oAccount.getSessionid(),
					oAccount.getIdentitynum(), oAccount.getIdentitytype(),
					last_January, "0", "0");
			if (monthTransationList.indexOf(m) == -1) {
				monthTransationList.add(m);
				tradeListList.add(new ArrayList<TransactionRecord>());
			}
			oBillExpandlistViewAdapter.setSBusinessType(typeArr[typeArrIndex]);
			modifyTradeListList();
			oBillExpandlistViewAdapter.notifyDataSetChanged();
			Map<String, String> dateRange = getDateRange(last_January, 0);
			LoadDataByNet(dateRange.get("firstDay"), dateRange.get("lastDay"),
					businessType, "1");
		}
	}

	public String GetCurrentDate() {
		Date date_date = new Date();
		return new SimpleDateFormat("yyyyMM").format(date_date);
	}

	/**
	 * Steps a yyyyMM string back one month through Calendar, so a January rolls into December of
	 * the year before.
	 */
	public String GetLastOneDate(String dateString) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMM");
		Date date = null;
		try {
			date = dateFormat.parse(dateString);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			calendar.add(Calendar.MONTH, -1);
			date = calendar.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dateFormat.format(date);
	}

	/**
	 * One zero-total MonthTransaction per month from GetSomerMonth, kept in the same newest-first
	 * order.
	 */
	public List<MonthTransaction> GetSomerMonthTransaction(int length) {
		List<String> somerd = GetSomerMonth(length);
		List<MonthTransaction> mList = new ArrayList<MonthTransaction>();
		for (String st : somerd) {
			MonthTransaction mMonthTransaction = new MonthTransaction(
					oAccount.getSessionid(), oAccount.getIdentitynum(),
					oAccount.getIdentitytype(), st, "0", "0");
			mList.add(mMonthTransaction);
		}
		return mList;
	}

	/**
	 * Current month first, then length - 1 earlier months; a length of 1 or less still yields the
	 * current month alone.
	 */
	public List<String> GetSomerMonth(int length) {
		List<String> mList = new ArrayList<String>();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMM");
		Date date = new Date();
		mList.add(dateFormat.format(date));
		Calendar calendar = Calendar.getInstance();
		for (int i = 1; i < length; i++) {
			calendar.setTime(date);
			calendar.add(Calendar.MONTH, -1);
			date = calendar.getTime();
			mList.add(dateFormat.format(date));
		}
		return mList;
	}

	/**
	 * Returns firstDay and lastDay as yyyyMMdd for the month shifted by length. The last day comes
	 * from moving to the first of the next month and stepping back one day, so a leap-year
	 * February ends on 29. A parse failure returns an empty map, so both lookups give null.
	 */
	static Map<String, String> getDateRange(String month, int length) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMM");
		SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyyMMdd");
		Map<String, String> map = new HashMap<String, String>();

		Date date = null;
		String firstDay = null;
		String lastDay = null;
		try {
			date = dateFormat.parse(month);
			Calendar c = Calendar.getInstance();
			c.setTime(date);
			c.add(Calendar.MONTH, length);
			Date a = c.getTime(); // 月初日期
			GregorianCalendar gc = (GregorianCalendar) Calendar.getInstance();
			gc.setTime(a);
			gc.set(Calendar.DAY_OF_MONTH, 1);
			firstDay = dateFormat1.format(gc.getTime());

			c.add(Calendar.MONTH, 1);
			c.set(Calendar.DAY_OF_MONTH, 1);
			c.add(Calendar.DAY_OF_MONTH, -1); // 月末日期
			lastDay = dateFormat1.format(c.getTime());

			map.put("firstDay", firstDay);
			map.put("lastDay", lastDay);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return map;
	}

	/**
	 * 根据业务类型生成业务码
	 */
	public String conposeBusinessCode(String typeString) {
		// ALL, PROFIT and any unknown type give an empty code; OUT and RETURN send two codes
		// joined by an underscore, and OTHER takes its code from DictCache.
		String BusinessCode = "";
		if (typeString.equals("IN"))// 存入
		{
			BusinessCode = "A00";
		} else if (typeString.equals("OUT"))// 取出
		{
			BusinessCode = "A01_A02";
		} else if (typeString.equals("RETURN"))// 还款
		{
			BusinessCode = "A06_A07";
		} else if (typeString.equals("TRANSFER"))// 转账
		{
			BusinessCode = "A08";
		} else if (typeString.equals("LICAI"))// 理财
		{
			BusinessCode = "A03";
		} else if (typeString.equals("OTHER"))// 其他
		{
			BusinessCode = DictCache
					.getOtherBusinessCode(getActivity().getApplicationContext());
		}
		return BusinessCode;
	}

	/**
	 * Stops at the first month whose record list starts with a real record and returns true only
	 * if the loop ran through exactly maxTotalMonths months without one. Example: four months
	 * holding only the null placeholder give i = 4 and true, while five such months give false.
	 * tradeListList needs an entry for every month.
	 */
	public boolean judgeBusinessNumsByMonth() {
		boolean judBoolean = false;
		int i = 0;
		MonthTransaction oMonthTransaction;
		List<TransactionRecord> moneyRecordsList;
		for (i = 0; i < monthTransationList.size(); i++) {
			oMonthTransaction = monthTransationList.get(i);
			moneyRecordsList = tradeListList.get(i);
			if (moneyRecordsList != null && moneyRecordsList.size() > 0
					&& moneyRecordsList.get(0) != null) {
				break;
			}
		}
		if (i == maxTotalMonths) {
			judBoolean = true;
		}
		return judBoolean;
	}

	/**
	 * Builds the dialog once and reuses it, then returns to MainActivity; CLEAR_TOP with
	 * SINGLE_TOP brings an existing instance forward instead of stacking a new one, and the static
	 * ifFromBillBack flag is set before the start.
	 */
	public void billLogOutDisplayDialog(String stateDes) {
		System.out.println("---====dlogState" + dlogState);
		if (dlogState) {// 注销了
			if (null == dialog) {
				dialog = new AlertDialog.Builder(context)
						.setTitle(stateDes)
						.setNegativeButton("去登录",
								new BillSetUpLoginDialogListener(
										BillHpFragment.this))
						.setPositiveButton("取消",
								new BillDialogDismissListener(
										BillHpFragment.this)).create();
			}
			dialog.show();
			Intent intent = new Intent(getActivity(), MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			MainActivity.ifFromBillBack = true;
			startActivity(intent);
		}
	}

	public void dialogClose() {
		if (m_pDialog != null) {
			m_pDialog.dismiss();
		}
	}

	/**
	 * Each of the four panel setters shows exactly one of the no-records, list, loading and
	 * failure views, and needs the views bound by initiView or initLoggedOutView.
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
			TransactionRecord moneyRecord) {
		return judgeTradeMoneyByType(businessCode, moneyRecord);
	}

	/**
	 * Trade state 2 selects the success amount and any other state the requested one. That is
	 * money for A00, A06 and A07, share for A01 and A02, and success money or requested share for
	 * A03. A10 and A11 show the requested share as text whatever the state, and other codes show
	 * the success money.
	 */
	public String judgeTradeMoneyByType(String typeCode,
			TransactionRecord mTradeRecord) {
		String requestshareString = "";
		String tradeSateString = "";
		if (mTradeRecord != null) {
			tradeSateString = mTradeRecord.getTradestate();
		}
		if (typeCode.equals("A00")
				|| typeCode.equals("A06")
				|| typeCode.equals("A07")) {
			requestshareString = tradeSateString.equals("2") ? mTradeRecord
					.getSuccessmoney() : mTradeRecord.getRequestmoney();
		} else if (typeCode.equals("A01")
				|| typeCode.equals("A02")) {
			requestshareString = tradeSateString.equals("2") ? mTradeRecord
					.getSuccessshare() : mTradeRecord.getRequestshare();
		} else if (typeCode.equals("A03")) {
			requestshareString = tradeSateString.equals("2") ? mTradeRecord
					.getSuccessmoney() : mTradeRecord.getRequestshare();

		} else if (typeCode.equals("A10")
				|| typeCode.equals("A11")) {
			requestshareString = mTradeRecord.getRequestshare() + "";
		} else {
			requestshareString = mTradeRecord.getSuccessmoney();
		}
		return requestshareString;
	}

	/**
	 * A00 reports the source bank account and name, A01 and A02 the target, and every other code
	 * the source.
	 */
	public HashMap<String, String> judgeTradeAccoByType(String typeCode,
			TransactionRecord mTradeRecord) {
		HashMap<String, String> oHashMap = new HashMap<String, String>();
		if (typeCode.equals("A00")) {
			oHashMap.put("bankCode", mTradeRecord.getSrcbankacco());
			oHashMap.put("bankName", mTradeRecord.getSrcbankname());
		} else if (typeCode.equals("A01")
				|| typeCode.equals("A02")) {
			oHashMap.put("bankCode", mTradeRecord.getTargetbankacco());
			oHashMap.put("bankName", mTradeRecord.getTargetbankname());
		} else {
			oHashMap.put("bankCode", mTradeRecord.getSrcbankacco());
			oHashMap.put("bankName", mTradeRecord.getSrcbankname());
		}
		return oHashMap;
	}

	/**
	 * Rewrites yyyyMMdd as yyyy-MM-dd; an input that does not parse gives an empty string.
	 */
	public String formatDate(String dateString) {
		SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyyMMdd");
		String newdate = "";
		try {
			Date date = dateFormat1.parse(dateString);
			dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
			newdate = dateFormat1.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return newdate;
	}

	// 按需收缩或者展开列表的group
	public void openOrCloseGroup() {
		// Groups whose first record is real are expanded, and empty or placeholder-only groups are
		// collapsed, so months without trades show only their header.
		for (int i = 0; tradeListList != null && i < tradeListList.size(); i++) {
			List<TransactionRecord> moneyRecordsList = tradeListList.get(i);
			if (moneyRecordsList != null && moneyRecordsList.size() > 0
					&& moneyRecordsList.get(0) != null) {
				xExpandlistview.expandGroup(i);
			} else {
				xExpandlistview.collapseGroup(i);
			}
		}
	}

	/**
	 * Keeps every month's record list non-empty for the adapter: an empty or null list gets a
	 * single null placeholder, and once real records follow it the placeholder is removed.
	 * Example: [null] with two appended records is [null, r1, r2] and becomes [r1, r2].
	 * tradeListList must hold at least as many entries as monthTransationList.
	 */
	public void modifyTradeListList() {
		int count = monthTransationList != null ? monthTransationList.size()
				: 0;
		if (tradeListList.size() == 0) {
			tradeListList.add(new ArrayList<TransactionRecord>());
		}

		for (int i = 0; i < count; i++) {
			if (tradeListList.get(i) == null
					|| tradeListList.get(i).size() == 0) {
				if (tradeListList.get(i) == null) {
					tradeListList.set(i, new ArrayList<TransactionRecord>());
				}
				tradeListList.get(i).add(null);
			} else if (tradeListList.get(i).size() >= 2
					&& tradeListList.get(i).get(0) == null) {
				tradeListList.get(i).remove(0);
			}
		}
	}

	/**
	 * Opens the type picker on press down, anchored under lay_head; returning false lets the
	 * button still receive the rest of the gesture.
	 */
	private class TitleTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (v.getId()) {
			case R.id.bill_title_btn:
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

	/*
	 * 设置注销状态
	 */
	public void setLogOutState() {
		// Saves the account back through SqliteAccountDao as no longer current but as the last one
		// logged in.
		AccountUserInfo mAccount = SqliteAccountDao.getAccount(context);
		if (mAccount != null) {
			mAccount.setIsCurrentAccount(0);// 注销
			mAccount.setIsLastLogin(1);// 设置上次登录用户
			SqliteAccountDao.saveAccount(mAccount, context, true);
		}
	}

	/*
	 * reFreshhandler
	 */
	public Handler RefreshHandler() {
		// A new handler is created on every call and replaces the field; onCreateView registers
		// the result with SysApplication.
		RefreshHandler = new BillRefreshHandler(this);
		return RefreshHandler;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Both flags are set so the reply replaces the lists and a failure leaves the current
		// panel; the list then scrolls back to the first group.
		if (refreshHandlerState) {// 需要刷新时重新加载界面
			firstLoadState = true;
			clearListDateState = true;
			loadMonthData(GetCurrentDate(), true);
			if (xExpandlistview != null) {
				xExpandlistview.setSelectedGroup(0);
			}
		}
	}

	/**
	 * Appends only when pos is in range, the reply has records and its first record is not already
	 * in the month's list, so a repeated page is not added twice; equality comes from
	 * TransactionRecord.equals.
	 */
	public void addOrUpdateTradeListList(int pos,
			List<TransactionRecord> mTradeInfoList) {
		if (tradeListList.size() >= pos + 1 && mTradeInfoList != null
				&& mTradeInfoList.size() > 0
				&& tradeListList.get(pos).indexOf(mTradeInfoList.get(0)) == -1) {
			tradeListList.get(pos).addAll(mTradeInfoList);
		}
	}
}
