/*
 * Shows the result after a credit card repayment, with the expected arrival date, and then sends
 * the user on to that card's transaction history. Card details, amount and payTimesState come from
 * the launching intent's extras. When payTimesState is "1", a reminder row is shown, and the next
 * button posts add_repay_alert with alertDate. On success, dataCallBack opens the history screen.
 * For any other payTimesState, the button opens the history screen at once. alertDate starts as
 * today's day of the month capped at 28, matching the 1–28 choices listed in the popup built by
 * getBankPopWindow.
 */
package com.ixrino.gfwallet.creditcard;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.adapter.WithdrawBankListAdapter2;
import com.ixrino.gfwallet.dao.bankcard.CreditCardDaoImpl;
import com.ixrino.gfwallet.model.AccountUserInfo;
import com.ixrino.gfwallet.model.CreditCard;
import com.ixrino.gfwallet.utils.netutils.DataCallback;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.views.PopListView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 新增还款：信用卡还款成功界面
 */
public class CreditCardPaymentSuccessActivity extends BaseActivity implements
		DataCallback {

	private String bankname;
	private String bankno;
	private Bundle bundle;
	private Context context;
	private String comeDate;
	TextView payment_inform_date;
	private AccountUserInfo oAccount;
	private Dialog dialog;
	private String bankAccNo;
	private String amount;
	private String payTimesState;
	private String accunt_no_id;
	private String add_date;
	private WithdrawBankListAdapter2 oRepayAlertAdapter;
	private RelativeLayout lay_repay_alert;

	private TextView success_come_date_text;
	private Button btn_nextStep2;
	private Button btn_back;
	private EditText password_edit;
	PopupWindow pop_bankList;
	List<String> repayDateList;
	private HashMap<String, String> params = new HashMap<String, String>();
	private HashMap<String, Object> hMap = new HashMap<String, Object>();
	int firstVisibleItem = 0;
	int selectBankItem = 0;
	/**
	 * Evaluated when the instance is constructed, before onCreate; the cap keeps it inside the
	 * 1–28 range offered in repayDateList.
	 */
	String alertDate = getCurrentAlertDate();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_card_payment_sucess);
		initdata();
	}

	/**
	 * 初始化变量
	 */
	private void initdata() {

		repayDateList = new ArrayList<String>();
		// Stops at 28 so the chosen reminder day exists in every month.
		for (int i = 1; i <= 28; i++) {
			repayDateList.add(i + "");
		}
		context = getApplicationContext();
		oAccount = SqliteAccountDao.getAccount(context);
		success_come_date_text = (TextView) findViewById(R.id.success_come_date_text);
		payment_inform_date = (TextView) findViewById(R.id.payment_inform_date);
		btn_nextStep2 = (Button) findViewById(R.id.btn_nextStep2);
		lay_repay_alert = (RelativeLayout) findViewById(R.id.lay_repay_alert);

		// The launching intent must carry these extras; payTimesState and bankname are
		// dereferenced later, so both must be present.
		bundle = this.getIntent().getExtras();
		comeDate = bundle.getString("comeDate");
		bankname = bundle.getString("bankname");
		bankno = bundle.getString("bankno");
		bankAccNo = bundle.getString("bankaccno");
		amount = bundle.getString("amount");
		payTimesState = bundle.getString("payTimesState");
		accunt_no_id = bundle.getString("accunt_no_id");
		add_date = bundle.getString("add_date");

		success_come_date_text.setText(comeDate);
		// For example, on the 30th of a month alertDate is "28", so the label reads 每月28日.
		payment_inform_date.setText("每月" + alertDate + "日");

		lay_repay_alert.setOnClickListener(new RepayClickListener());
		btn_nextStep2.setOnClickListener(new RepayClickListener());
		// Only the exact string "1" shows the reminder row; the same test decides what
		// btn_nextStep2 does.
		if (payTimesState.equals("1")) {
			lay_repay_alert.setVisibility(View.VISIBLE);
		} else if (!payTimesState.equals("1")) {
			lay_repay_alert.setVisibility(View.GONE);
		}

	}

	/**
	 * 选择还款提醒日的popupwindow
	 */
	public PopupWindow getBankPopWindow(List<String> list) {

		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		final View layout = inflater.inflate(R.layout.pop_withdrawbanklist,
				null);
		layout.setBackgroundDrawable(getResources()
				.getDrawable(R.drawable.tm1));
		Animation am = AnimationUtils.loadAnimation(this, R.anim.popup_up);
		RelativeLayout oPopLayout = (RelativeLayout) layout
				.findViewById(R.id.latbutton);
		TextView oPopTitle = (TextView) layout.findViewById(R.id.popTitle);
		oPopTitle.setText("选择还款提醒日");
		oPopLayout.setAnimation(am);
		// Each call creates a new PopupWindow and stores it in pop_bankList, which the click
		// handler shows and onDestroy dismisses.
		pop_bankList = new PopupWindow(layout, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		// A non-null background drawable is what lets touches outside the popup and the back key
		// dismiss it.
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		pop_bankList.setBackgroundDrawable(dw);
		pop_bankList.setOutsideTouchable(true);
		pop_bankList.setFocusable(true);
		pop_bankList.update();

		layout.findViewById(R.id.cancleBtn).setOnClickListener(
				new PopDismissListener(this));
		layout.findViewById(R.id.vSure).setOnClickListener(
				new DateSelectClickListener(this));

		// With a null list the popup still shows its title and buttons, but the list has no
		// adapter.
		if (list != null) {
			PopListView oPopListView = (PopListView) layout
					.findViewById(R.id.bankList);
			oRepayAlertAdapter = new WithdrawBankListAdapter2(list, this);

			oPopListView.setAdapter(oRepayAlertAdapter);
			oPopListView.setOnItemClickListener(new RepayDateItemClickListener(
					this));
			// 添加滑动事件监听
			oPopListView.setOnScrollListener(new PopListScrollListener(this,
					oPopListView));
		}

		return pop_bankList;
	}

	/**
	 * 新增信用卡提醒
	 */
	public void loadCreditCardAddPaymentAlert() {
		params.clear();
		// Needs a stored account with a session; a null oAccount throws here, on the click path.
		params.put("session_id", oAccount.getSessionid());
		params.put("notify_cycle", "1");
		// Sends whatever alertDate holds at click time, in the same 1–28 string form.
		params.put("notify_time", alertDate);
		params.put("accunt_no_id", accunt_no_id);
		params.put("use", "1");
		params.put("amount", amount);
		HttpRequester.requestPostByHttp("1.5/add_repay_alert.do", params, this,
				R.id.require_add_repay_alert, context);
	}

	@Override
	public void dataCallBack(Object stateCode, int requestCode, int optCode) {
		// The outer try catches anything outside the inner block; the inner catch also shows a
		// failure toast when parsing throws.
		try {
			switch (requestCode) {
			// 新增还款提醒
			case R.id.require_add_repay_alert:
				try {
					hMap = DataParser.parseAddRepayAlert(stateCode, optCode,
							context);
					// 如果返回码等于0
					if (((Integer) hMap.get(ResponseKeys.stateCode))
							.intValue() == 0) {
						String isAddSSuccess = (String) hMap.get("data");
						// Success needs a non-empty data string as well as state code 0; otherwise
						// the user stays on this screen to try again.
						if (isAddSSuccess != null && isAddSSuccess.length() > 0) {
							Toast.makeText(context, "设置提醒日期成功", 500).show();
							// 添加成功
							// 跳转到交易记录查询界面
							StartCreditCardRecordsActivity();

						} else {
							Toast.makeText(context, "设置提醒日期失败", 500).show();
						}
					} else {

						CommonUtils.showToast(context,
								(String) hMap.get(ResponseKeys.stateDes));
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(context, "设置提醒日期失败", 500).show();
				}

				break;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 启动跳转到还款历史
	 */
	public void StartCreditCardRecordsActivity() {
		Intent intent = new Intent(this, CreditCardTranscationActivity.class);// 跳转界面
		Bundle bundle = new Bundle();
		bundle.putString("bankname", bankname);
		bundle.putString("bankno", bankno);
		bundle.putString("bankaccno", bankAccNo);
		bundle.putString("accunt_no_id", accunt_no_id);
		bundle.putBoolean("freshData", true);
		CreditCardDaoImpl creditDao = new CreditCardDaoImpl(context);
		CreditCard creditCard = creditDao.getCreditCard(bankAccNo);
		// The fallback is the six-digit year-month string followed by "01", which is the first day
		// of the current month in yyyyMMdd form.
		String add_date = getCurrentDate() + "01";
		if (creditCard != null)
			add_date = creditCard.getAdd_date();
		bundle.putString("add_date", add_date);
		// 招行信用卡
		if (bankname.equals("招商银行")) {
			bundle.putString("if_expire", "0");
		}
		intent.putExtras(bundle);
		startActivity(intent);

		// Finishes this screen so that pressing back from the history does not return to the
		// success page.
		finish();
	}

	/**
	 * 获取当前月份
	 */
	public String getCurrentDate() {
		SimpleDateFormat simple = new SimpleDateFormat("yyyyMM");
		Date date = new Date();
		return simple.format(date);
	}

	/**
	 * 获取当前日期，最大为28日
	 */
	public static String getCurrentAlertDate() {
		// The two-digit day is parsed to an int, for example "07" becomes 7, and then capped
		// below.
		int alertDate = Integer.parseInt(new SimpleDateFormat("dd")
				.format(new Date()));
		// 提醒日最大为28日
		if (alertDate > 28) {
			alertDate = 28;
		}
		return alertDate + "";
	}

	@Override
	protected void onResume() {
		// Paired with onPageEnd in onPause, so the analytics page time covers only the period this
		// screen is in the foreground.
		MobclickAgent.onPageStart("RepaySuccessVC"); // 统计页面
		super.onResume();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPageEnd("RepaySuccessVC");
		super.onPause();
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
		success_come_date_text = null;
		payment_inform_date = null;
		oAccount = null;
		btn_nextStep2 = null;
		btn_back = null;
		dialog = null;
		password_edit = null;
		// The popup is dismissed before the reference is dropped, so no window stays attached to
		// the destroyed activity.
		if (pop_bankList != null) {
			pop_bankList.dismiss();
		}
		pop_bankList = null;
		repayDateList = null;
		oRepayAlertAdapter = null;
		lay_repay_alert = null;
	}

	/**
	 * 按钮点击事件
	 */
	public class RepayClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.btn_back) {
				finish();
			} else if (v.getId() == R.id.lay_repay_alert) {
				MobclickAgent.onEvent(context, "RepaySuccess_Remind");
				// 还款提醒
				if (repayDateList != null) {
					// Builds a fresh popup on every tap, then anchors it to the bottom of the
					// screen.
					getBankPopWindow(repayDateList);
					// 显示窗口
					pop_bankList.showAtLocation(v, Gravity.BOTTOM, 0, 0);
				}
			} else if (v.getId() == R.id.btn_nextStep2) {// 我知道了
				MobclickAgent.onEvent(context, "RepaySuccess_Iknown");
				// Mirrors the visibility rule in initdata: the reminder is added only when the row
				// was shown, and otherwise the flow goes straight to history.
				if (payTimesState.equals("1")) {
					// 调用新增提醒
					loadCreditCardAddPaymentAlert();
				} else if (!payTimesState.equals("1")) {
					// 跳转到交易记录查询界面
					StartCreditCardRecordsActivity();
				}
			}
		}

	}
}
