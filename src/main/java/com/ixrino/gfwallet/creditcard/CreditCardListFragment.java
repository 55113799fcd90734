/*
 * Shows the user's credit cards for repayment, or a login prompt when no current account is
 * stored. onCreateView inflates the layout and runs initData. initData first shows cards cached
 * for the account's identity number, then requests the live list. dataCallBack handles that reply
 * and the bank and statement-date reply: it updates the list, shows a failure toast, or posts the
 * session-expired popup. The static pActivity and pContext set by instance() are shared by every
 * instance and by the helper listeners, so instance() must run before the view is created.
 * Pull-to-refresh and every later onResume request the list again.
 */
package com.ixrino.gfwallet.creditcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.account.login.LoginForSetUpActivity;
import com.ixrino.gfwallet.account.login.LoginRemenberAccountForSetupActivity;
import com.ixrino.gfwallet.model.AccountUserInfo;
import com.ixrino.gfwallet.utils.DictCache;
import com.ixrino.gfwallet.utils.widget.xlistview.XListView;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.utils.netutils.DataCallback;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.adapter.CreditCardListAdapter;
import com.ixrino.gfwallet.model.CreditCard;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 信用卡还款首页
 * 
 */
public class CreditCardListFragment extends Fragment implements
        DataCallback, XListView.IXListViewListener {

	/**
	 * Set by instance() and read by initData, startLogin, the popup and the logout listener; being
	 * static, the latest instance() call applies to all fragments.
	 */
	public static Activity pActivity;

	public static Context pContext;

	private Context context;

	View view;

	private LinearLayout first_add_creditcard_lay;

	/**
	 * Result map from the last parsed card-list reply, holding the state code, the state
	 * description and the cards under "data".
	 */
	private HashMap<String, Object> hMap = new HashMap<String, Object>();

	private Bundle bundle;

	private TextView amount_confirm_num, bank_name_last_code, come_date_text,
			connect_mobile;

	private AccountUserInfo oAccount;

	private XListView credit_card_list_xlv;

	private CreditCardListAdapter oCreditPaymentCardListAdapter;

	/**
	 * Backing list given to the adapter; reLoadData refills this same object rather than assigning
	 * a new one.
	 */
	private List<CreditCard> creditCardList = new ArrayList<CreditCard>();

	private boolean netLoadState = false; // 网络请求完毕标示符;

	private String updateTime = "0";

	/**
	 * True until the first onResume, which skips reloading because onCreateView has just loaded.
	 */
	private boolean firstLoad = true;

	private ImageView add_credit_card_iv;

	private Button btn_add_card;

	/**
	 * Filled from DictCache once the bank request replies; while it is null or empty, initData
	 * requests it again.
	 */
	private List<JSONObject> IssueBankAndComeDateList;// 出账日发卡行列表信息json对象

	/**
	 * Session-expired popup; LogoutClickListener acts only while it is showing.
	 */
	PopupWindow popupWindow;// session失效弹框

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// initView must run first because initData uses the views it finds.
		initView(inflater);

		initData();

		return view;
	}

	/**
	 * 创建实例
	 */
	public static CreditCardListFragment instance(Activity activity,
			Context context) {
		// The fragment gets no arguments; the activity and context go into static fields shared
		// with every other instance.
		CreditCardListFragment newFragment = new CreditCardListFragment();
		pActivity = activity;
		pContext = context;
		return newFragment;
	}

	/**
	 * 初始化控件
	 */
	private void initView(LayoutInflater inflater) {
		view = inflater.inflate(R.layout.credit_card_payment_list, null);

		credit_card_list_xlv = (XListView) view
				.findViewById(R.id.credit_card_list_xlv);
		first_add_creditcard_lay = (LinearLayout) view
				.findViewById(R.id.first_add_creditcard_lay);

		add_credit_card_iv = (ImageView) view
				.findViewById(R.id.add_credit_card_iv);
		
		btn_add_card = (Button) view.findViewById(R.id.btn_add_card);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		context = pContext;
		System.out.println("ImageLoader:=instance02");
		// With no current account, only the login prompt is shown and tapping it starts login;
		// nothing is requested.
		if (!SqliteAccountDao.ifExistCurrentAccount(pContext)) {
			first_add_creditcard_lay.setVisibility(View.VISIBLE);
			btn_add_card.setVisibility(View.GONE);
			// 点击登录
			first_add_creditcard_lay.setOnClickListener(new LoginClickListener(
					this));
		} else {
			btn_add_card.setVisibility(View.VISIBLE);
			// Every request below reads the session id from this account, so it must be set before
			// them.
			oAccount = SqliteAccountDao.getAccount(context);
			if (IssueBankAndComeDateList == null
					|| IssueBankAndComeDateList.size() <= 0) {// 如果之前数据为空，需要重新请求
				loadIssueBankAndComeDate();
			}
			// 初始化listView数据
			credit_card_list_xlv.setVisibility(View.VISIBLE);
			first_add_creditcard_lay.setVisibility(View.GONE);
			// Only pull-to-refresh is enabled, and it reaches onRefresh through this listener.
			credit_card_list_xlv.setPullLoadEnable(false);
			credit_card_list_xlv.setPullRefreshEnable(true);
			credit_card_list_xlv.setXListViewListener(this);

			// 监听添加信用卡按钮
			add_credit_card_iv.setOnClickListener(new AddCardClickListener());
			btn_add_card.setOnClickListener(new AddCardClickListener());
			// Cached cards appear at once; a null cache result becomes an empty list so the
			// adapter never gets null.
			creditCardList = PreferenceCacheUtil.getCreditCardList(
					oAccount.getIdentitynum(), context);
			if (creditCardList == null)
				creditCardList = new ArrayList<CreditCard>();

			oCreditPaymentCardListAdapter = new CreditCardListAdapter(
					creditCardList, context);

			credit_card_list_xlv.setAdapter(oCreditPaymentCardListAdapter);

			// The network reply later replaces the cached cards in dataCallBack.
			loadCreditCardPayment();

			credit_card_list_xlv.setVisibility(View.VISIBLE);
			first_add_creditcard_lay.setVisibility(View.GONE);
		}
	}

	/**
	 * 查询已添加的信用卡列表 1.5/repay_card_list.do
	 */
	public void loadCreditCardPayment() {
		HashMap<String, String> param = new HashMap<String, String>();
		// Needs oAccount to be set; the reply arrives in dataCallBack under
		// require_repay_card_list.
		param.put("session_id", oAccount.getSessionid());
		param.put("bank_acc_no", "");// 信用卡卡号
		param.put("use", "1");

		HttpRequester.requestPostByHttp("1.5/repay_card_list.do", param, this,
				R.id.require_repay_card_list, context);
	}

	/**
	 * 批量查询发卡行及出账日信息 1.5/repay_bank.do
	 */
	public void loadIssueBankAndComeDate() {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("session_id", oAccount.getSessionid());
		param.put("is_credit_card", "1");// 是否为信用卡
		param.put("bank_no", "");// 银行简码
		// The reply is saved through DictCache in dataCallBack under require_repay_bank.
		HttpRequester.requestPostByHttp("1.5/repay_bank.do", param, this,
				R.id.require_repay_bank, context);
	}

	/**
	 * 跳转登录
	 */
	public void startLogin() {
		Intent intent = null;
		// A remembered account that is not logged in opens the remembered-account login screen,
		// otherwise the normal one opens; both get fromSetupToLogin plus their own flag.
		if (PreferenceCacheUtil.ifExistRemenberButNotLoginAccount(pContext)) {
			intent = new Intent(pContext,
					LoginRemenberAccountForSetupActivity.class);
			intent.putExtra("Intent_fromSetupToLogin", true);
		} else {
			intent = new Intent(pContext, LoginForSetUpActivity.class);
			intent.putExtra("Intent_fromSetupToLogin2", true);
		}
		intent.putExtra("fromSetupToLogin", true);
		// After login returns, onResume runs initData because oAccount is still null.
		startActivityForResult(intent, 3);
	}

	/**
	 * 网络接口回调 返回值在str中
	 */
	@Override
	public void dataCallBack(Object str, int taskId, int state) {
		if (taskId == R.id.require_repay_card_list) {// 查询已添加的信用卡列表
			try {
				// The parsed state code decides the branch: 0 is success, -9 an expired session,
				// anything else a failure whose stateDes is shown.
				hMap = DataParser.parseCreditCarList(str,
						oAccount.getIdentitynum(), state, context);

				// If the map lacks a state code, unboxing throws; the catch logs it and the
				// finally still stops the refresh.
				if (((Integer) hMap.get(ResponseKeys.stateCode)) == 0) {// 成功
					List<CreditCard> mCreditCardList = (List<CreditCard>) hMap
							.get("data");
					// A successful but empty list hides the list and shows the add-card prompt;
					// reLoadData is skipped, so old rows stay in the adapter while hidden.
					if (mCreditCardList != null && mCreditCardList.size() > 0) {
						reLoadData(mCreditCardList);
						credit_card_list_xlv.setVisibility(View.VISIBLE);
						first_add_creditcard_lay.setVisibility(View.GONE);
						btn_add_card.setVisibility(View.VISIBLE);
					} else {
						credit_card_list_xlv.setVisibility(View.GONE);
						first_add_creditcard_lay.setVisibility(View.VISIBLE);
						btn_add_card.setVisibility(View.GONE);
					}

				} else if (((Integer) hMap.get(ResponseKeys.stateCode)) == -9) {// session失效，退出登录
					// Posted 100 ms later through a Handler on the current thread's looper;
					// SessionPopupRunnable anchors the popup on the header view.
					new Handler().postDelayed(new SessionPopupRunnable(this), 100);

				} else {
					MobclickAgent.onEvent(context, "PCC_Refresh");
					CommonUtils.showToast(context,
							(String) hMap.get(ResponseKeys.stateDes));// 弹出失败信息小提示框
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					// Runs after every outcome so the pull-to-refresh header stops spinning; its
					// own exceptions are only logged.
					finishRefresh();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (taskId == R.id.require_repay_bank) {// 查询银行列表信息
			try {
				// The raw reply is saved, then read back as JSON objects; on failure the previous
				// list is kept.
				DictCache.saveBaseIssueBankAndComeDateData(
						(String) str, context);// 保存数据到本地
				IssueBankAndComeDateList = DictCache
						.getBaseIssueBankAndComeDate(context);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 刷新数据
	 * 
	 * @param newData
	 */
	public void reLoadData(List<CreditCard> newData) {
		// Null or empty data leaves the current rows untouched.
		if (newData != null && newData.size() > 0) {
			creditCardList.clear();
			creditCardList.addAll(newData);
			oCreditPaymentCardListAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * 停止下拉刷新并显示刷新时间
	 */
	private void finishRefresh() {
		credit_card_list_xlv.stopRefresh();

		Date date = new Date();
		// 24-hour pattern, shown under the pull-to-refresh header as the last refresh time.
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy/MM/dd HH:mm:ss");
		credit_card_list_xlv.setRefreshTime(formatter.format(date));
	}

	@Override
	public void onRefresh() {
		loadCreditCardPayment();
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onResume() {
		MobclickAgent.onPageStart("CreditCardListVC");
		try {
			// Later resumes reload the list, or run the whole initData if the account appeared
			// only after login; nothing loads while logged out.
			if (!firstLoad) {
				if (SqliteAccountDao.ifExistCurrentAccount(pContext)) {
					if (oAccount == null) {
						initData();
					} else {
						loadCreditCardPayment();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		firstLoad = false;
		super.onResume();
	}
	
	@Override
	public void onPause() {
		MobclickAgent.onPageEnd("CreditCardListVC");
		super.onPause();
	}

	
	/**
	 * 弹出提示框
	 * 
	 * @param parent
	 */
	public void showSessionIdPopupWindow(View parent) {

		// Inflates through pActivity, so instance() must have set it; the popup covers the whole
		// window.
		LayoutInflater inflater = (LayoutInflater) pActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.pop_dialog_sessionid, null);
		popupWindow = new PopupWindow(view,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		// Color.TRANSPARENT gives a fully transparent background. Setting a
		// background lets outside touches and back dismiss the popup.
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		popupWindow.setBackgroundDrawable(dw);
		popupWindow.update();
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);

		// 设置好参数之后再show,显示POP
		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);

		TextView knowView = (TextView) view.findViewById(R.id.knowView);
		// The popup's only exit is the logout listener, which dismisses it and logs the user out.
		knowView.setOnClickListener(new LogoutClickListener(this));

	}

	/**
	 * Clears every field including the shared statics; afterwards initData, refreshes and network
	 * callbacks would dereference null, so it must come after the fragment stops receiving them.
	 */
	public void recyclerData() {
		context = null;
		view = null;
		first_add_creditcard_lay = null;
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
		add_credit_card_iv = null;
		btn_add_card = null;
		IssueBankAndComeDateList = null;
		popupWindow = null;
		pActivity = null;
		pContext = null;
	}
	
	/**
	 * Both add buttons open the first-payment screen and differ only in the analytics event
	 * logged; other view ids are ignored.
	 */
	class AddCardClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			Intent intent;
			switch (v.getId()) {
			case R.id.add_credit_card_iv:// 点击“小头”添加信用卡
				MobclickAgent.onEvent(context,"CreditList_FirstAdd");
				intent = new Intent(pActivity, CreditCardFirstPaymentActivity.class);
				startActivity(intent);
				break;
				
			case R.id.btn_add_card:// 点击“添加信用卡”
				MobclickAgent.onEvent(context,"CreditList_Add");
				intent = new Intent(pActivity, CreditCardFirstPaymentActivity.class);
				startActivity(intent);
				break;
				
			default:
				break;
			}
			
		}
	}
}
