/*
 * Shows the detail of one bill entry by reading the launching intent's extras and handing that
 * same bundle to one of four fragments, picked by the "businCode" value. For A03, A07 and 036
 * entries whose "rollbackstate" is "1", a cancel-order button appears, and tapping it opens a
 * confirmation dialog. loadNwalletRollback posts the rollback request, and dataCallBack receives
 * and reports its result. A background service matched by action "com.ixrino.service" is stopped
 * when the screen is created and started again on pause. On resume a logged-in account may be sent
 * to a login screen with request code 3, and result code 3 makes this activity finish with the
 * same code.
 */
package com.ixrino.gfwallet.Bill;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.SysApplication;
import com.ixrino.gfwallet.account.login.GestureToLogActivity;
import com.ixrino.gfwallet.account.login.LoginActivity;
import com.ixrino.gfwallet.account.login.LoginRemenberAccountActivity;
import com.ixrino.gfwallet.model.AccountUserInfo;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.ixrino.gfwallet.utils.netutils.DataCallback;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 账单详情页
 */
public class BillHpDetailActivity extends FragmentActivity implements
		DataCallback {
	public static final String TAG = "BillHpDetailActivity";
	private Button button;
	private Bundle bundle;
	private TextView cancel_order;
	private String busCode;
	private AccountUserInfo oAccount;
	/**
	 * Request parameters for the rollback call; the map is a field, so each call overwrites
	 * session_id and delegateno in place.
	 */
	private HashMap<String, String> params = new HashMap<String, String>();
	/**
	 * Parsed rollback response, read through ResponseKeys.stateCode and ResponseKeys.stateDes.
	 */
	private HashMap<String, Object> hMap = new HashMap<String, Object>();
	ProgressBar progressBar;

	/**
	 * Refreshed on every onResume from the account database and decides whether the login
	 * redirection runs at all.
	 */
	private boolean hasCurrentAccount = false;// 是否存在当前账户

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.billhp_detail);
		SysApplication.getInstance().addActivity(BillHpDetailActivity.this);
		// 进入后台监听需要隐藏
		Intent it = new Intent();
		// setPackage makes the intent explicit; Android 5.0 and later reject implicit intents
		// passed to stopService and startService.
		it.setAction("com.ixrino.service").setPackage(getPackageName());
		stopService(it);

		initView();
	}

	public void initView() {
		button = (Button) findViewById(R.id.btn_back);
		cancel_order = (TextView) findViewById(R.id.cancel_order);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		progressBar.setVisibility(View.GONE);

		cancel_order.setVisibility(View.GONE);

		button.setOnClickListener(new BackAndCancelClickListener());
		cancel_order.setOnClickListener(new BackAndCancelClickListener());

		// The extras must be present and carry "businCode", otherwise the lookups below throw; the
		// same bundle becomes each fragment's arguments, so the fragments read the same keys.
		bundle = this.getIntent().getExtras();
		busCode = bundle.getString("businCode");

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Codes not named in any branch, for example A05, fall through to FundDetailFragment.
		if (busCode.equals("A00") || busCode.equals("A01")
				|| busCode.equals("A02")) {
			// 转入转出
			BillInOutFragment fragment = new BillInOutFragment();
			fragment.setArguments(bundle);
			transaction.add(R.id.bill_detail_fragment_container, fragment);
		} else if (busCode.equals("A03") || busCode.equals("A07")
				|| busCode.equals("036")) {
			// 可撤单时显示撤单按钮
			if (bundle.getString("rollbackstate").equals("1")) {
				cancel_order.setVisibility(View.VISIBLE);
			} else {
				cancel_order.setVisibility(View.GONE);
			}

			BillDetailLicaiFragment fragment = new BillDetailLicaiFragment();
			fragment.setArguments(bundle);
			transaction.add(R.id.bill_detail_fragment_container, fragment);
		} else if (busCode.equals("A06") || busCode.equals("A08")) {
			RepaymentDetailFragment fragment = new RepaymentDetailFragment();
			fragment.setArguments(bundle);
			transaction.add(R.id.bill_detail_fragment_container, fragment);
		} else {
			FundDetailFragment fragment = new FundDetailFragment();
			fragment.setArguments(bundle);
			transaction.add(R.id.bill_detail_fragment_container, fragment);
		}
		transaction.commit();
	}

	public class BackAndCancelClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The back button and the cancel-order text share this listener, so the view id
			// decides the action.
			if (v.getId() == R.id.btn_back) {
				finish();
			} else if (v.getId() == R.id.cancel_order) {
				// 点击撤单
				createDialog();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 进入后台监听需要开启
		Intent it = new Intent();
		// Started again here so it runs whenever this screen leaves the foreground, mirroring the
		// stop in onCreate.
		it.setAction("com.ixrino.service").setPackage(getPackageName());
		startService(it);
		// Paired with onPageStart in onResume under the same page name.
		MobclickAgent.onPageEnd("TransactionDetailsVC");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 查看数据库是否有处于登录状态的账户
		hasCurrentAccount = SqliteAccountDao
				.ifExistCurrentAccount(BillHpDetailActivity.this);
		// Redirection happens only when an account is marked current and pattern unlocking is
		// enabled; otherwise the screen stays as it is.
		if (hasCurrentAccount) {
			// 开启图案解锁的情况下才进行不输入解锁直接回首页
			if (PreferenceCacheUtil
					.ifShowPatternView(getApplicationContext())) {
				// 有图案解锁，直接进入GestureToLogActivity
				if (hasCurrentAccount
						&& SqliteAccountDao
								.getAccountGuesture(getApplicationContext()) != null
						&& SqliteAccountDao
								.getAccountGuesture(getApplicationContext())
								.length() > 0
						&& PreferenceCacheUtil
								.ifExistRemenberButNotLoginAccount(BillHpDetailActivity.this)) {
					// 进入手势登录界面
					Intent intent = new Intent(BillHpDetailActivity.this,
							GestureToLogActivity.class);
					intent.putExtra("isFromBackground", true);
					// All three login screens share request code 3; onActivityResult checks only
					// the result code.
					startActivityForResult(intent, 3);
				} else {
					// 看是否要跳转账号登录界面
					if (hasCurrentAccount
							&& PreferenceCacheUtil
									.ifExistRemenberButNotLoginAccount(BillHpDetailActivity.this)) {
						// 进入记住账户登录界面
						Intent intent = new Intent(BillHpDetailActivity.this,
								LoginRemenberAccountActivity.class);
						intent.putExtra("isFromBackground", true);
						startActivityForResult(intent, 3);
					} else if (hasCurrentAccount
							&& !PreferenceCacheUtil
									.ifExistRemenberButNotLoginAccount(BillHpDetailActivity.this)) {
						// 进入登录界面
						Intent intent = new Intent(BillHpDetailActivity.this,
								LoginActivity.class);
						intent.putExtra("isFromBackground", true);
						startActivityForResult(intent, 3);
					}
				}
			}

		}
		// UMeng统计代码
		MobclickAgent.onPageStart("TransactionDetailsVC");
	}

	/**
	 * 从登录界面或者手势登录界面取回数据，设置状态
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code of 3 ends this screen and passes 3 on to whatever started it; other
		// results leave it open.
		if (resultCode == 3) {
			// 直接退向首页并释放当前资源
			setResult(3);
			finish();
		}
	}

	public void createDialog() {
		// The dialog layout is built in code: one centered message with size 20 text and 10 pixels
		// of bottom padding.
		LinearLayout dialogLayout = new LinearLayout(this);
		TextView tvDialog = new TextView(this);
		tvDialog.setText("您确定要撤单吗？");
		tvDialog.setTextSize(20);
		tvDialog.setPadding(0, 0, 0, 10);
		dialogLayout.addView(tvDialog, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		dialogLayout.setGravity(Gravity.CENTER);

		// The "确定" label sits on the negative button and is wired to
		// BillDetailRollbackDialogListener, while "取消" on the positive button gets
		// BillDetailEmptyDialogListener.
		new AlertDialog.Builder(this).setView(dialogLayout)
				.setNegativeButton("确定", new BillDetailRollbackDialogListener(this))
				.setPositiveButton("取消", new BillDetailEmptyDialogListener(this)).show();
	}

	// nwallet_rollback
	public void loadNwalletRollback() {
		// The progress bar stays visible until dataCallBack hides it.
		progressBar.setVisibility(View.VISIBLE);
		// Requires a stored current account; a null result here throws on getSessionid.
		oAccount = SqliteAccountDao.getAccount(this.getApplicationContext());// 查询当前登录用户的基本信息
		params.put("session_id", oAccount.getSessionid());
		// delegateno comes from the same extras bundle that the detail fragments read.
		params.put("delegateno", bundle.getString("delegateno"));
		// R.id.nwallet_rollback is the request id and this activity is the callback, so the
		// response arrives in dataCallBack.
		HttpRequester.requestPostByHttp("1.4/nwallet_rollback.do", params,
				BillHpDetailActivity.this, R.id.nwallet_rollback,
				this.getApplicationContext());
	}

	// 撤单回调
	@Override
	public void dataCallBack(Object flag, int requestId, int tag) {
		// Parse or cast failures are printed and reported to the user; the progress bar is hidden
		// first either way.
		try {
			progressBar.setVisibility(View.GONE);
			hMap = DataParser.parseNwalletRollback(flag, tag, this);
			// Only stateCode 1 counts as success; a missing stateCode unboxes null and lands in
			// the catch block.
			if ((Integer) hMap.get(ResponseKeys.stateCode) == 1) {
				Toast.makeText(this, (String) hMap.get(ResponseKeys.stateDes),
						800).show();
				// 延迟后执行撤单成功的后续处理
				Handler handler = new Handler();
				// The Handler binds to the calling thread's looper, and BillDetailFinishRunnable
				// runs 1000 ms later, after the toast has appeared.
				handler.postDelayed(new BillDetailFinishRunnable(this), 1000);

			} else {
				progressBar.setVisibility(View.GONE);
				CommonUtils.showToast(this,
						(String) hMap.get(ResponseKeys.stateDes));
			}
		} catch (Exception e) {
			e.printStackTrace();
			CommonUtils.showToast(this, "撤单结果获取失败，请稍后查看");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Swaps in an empty layout and drops the field references once the activity is destroyed.
		setContentView(R.layout.view_null);
		button = null;
		bundle = null;
		cancel_order = null;
		busCode = null;
		oAccount = null;
		params = null;
		hMap = null;
		progressBar = null;
	}
}
