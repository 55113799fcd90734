/*
 * Confirms a first credit-card repayment. initdata reads the amount, card and date extras from the
 * launching intent along with the stored account, fills in the summary and wires both buttons to
 * one listener. The next button opens a password dialog, whose 确定 button goes to
 * PasswordConfirmDialogListener. loadAddCredit posts a card-binding request; its successful reply
 * stores the returned agreement number and chains into loadCreditCardPayment, which posts the
 * repayment with the typed password. A successful repayment reply starts
 * CreditCardPaymentSuccessActivity, broadcasts "first_credit_pay" and finishes the activity.
 */
package com.ixrino.gfwallet.creditcard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.model.AccountUserInfo;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.netutils.DataCallback;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class CreditCardFirstPaymentConfirmActivity extends BaseActivity implements DataCallback {

	private Context context;
	private Bundle bundle;
	private String amount;// 还款金额
	private String bankname;// 所绑定的银行卡名称
	private String bankno;// 所绑定的银行卡代码
	private String bankaccno;// 所绑定的银行卡号码
	private String accunt_no_id;// 协议号
	private String available_date;// 有效期

	private TextView amount_confirm_num;// 还款金额
	private TextView bank_name_last_code;// 银行名称和银行卡后四位
	private String comeDate;
	private TextView come_date_text;// 到账日
	private TextView connect_mobile;// 联系电话
	private String date_begin;
	private AccountUserInfo oAccount;// 用户信息实体属性
	private Button btn_nextStep2, btn_back;
	private Dialog dialog;
	private String nid;
	EditText password_edit;// 交易密码
	private TextView amount_confirm_text, bank_name_tv, come_date_tv, connect_mobile_tv;// 各项标题
	private String trade_pass;// 交易密码
	private HashMap<String, Object> hMap = new HashMap<String, Object>();
	/**
	 * This map is reused for each repayment request and cleared at the start of
	 * loadCreditCardPayment, so values from an earlier attempt are not sent again.
	 */
	private HashMap<String, String> params = new HashMap<String, String>();// 还款请求参数

	/**
	 * The field is static, so every instance of this activity shares one reference; the latest
	 * initdata sets it, and onDestroy on any instance nulls it.
	 */
	private static ProgressBar myprogressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_card_first_payment_confirm);

		initdata();

	}

	private void initdata() {
		context = this;
		oAccount = SqliteAccountDao.getAccount(context);

		amount_confirm_num = (TextView) findViewById(R.id.amount_confirm_num);// 本次还款金额
		bank_name_last_code = (TextView) findViewById(R.id.bank_name_last_code);// 尾号
		come_date_text = (TextView) findViewById(R.id.come_date_text);// 到账日期
		connect_mobile = (TextView) findViewById(R.id.connect_mobile);// 联系手机

		amount_confirm_text = (TextView) findViewById(R.id.amount_confirm_text);// 本次还款金额
		bank_name_tv = (TextView) findViewById(R.id.bank_name_tv);// 银行卡
		come_date_tv = (TextView) findViewById(R.id.come_date_tv);// 到账日期
		connect_mobile_tv = (TextView) findViewById(R.id.connect_mobile_tv);// 联系手机
		amount_confirm_text.getPaint().setFakeBoldText(true);
		bank_name_tv.getPaint().setFakeBoldText(true);
		come_date_tv.getPaint().setFakeBoldText(true);
		connect_mobile_tv.getPaint().setFakeBoldText(true);

		btn_nextStep2 = (Button) findViewById(R.id.btn_nextStep2);// 下一步
		btn_back = (Button) findViewById(R.id.btn_back);// 返回

		myprogressBar = (ProgressBar)findViewById(R.id.myprogressBar);

		bundle = getIntent().getExtras();
		amount = bundle.getString("amount");// 还款金额
		bankname = bundle.getString("bankname");// 所绑定的银行卡名称
		bankno = bundle.getString("bankno");// 所绑定的银行卡编码
		bankaccno = bundle.getString("bankaccno");// 所绑定的银行卡号码
		// Plus signs are stripped here so the last-four display below uses only the remaining
		// characters. Spaces are removed only in the two request builders.
		bankaccno = bankaccno.replace("+", "");
		comeDate = bundle.getString("comeDate");// 到账日期
		accunt_no_id = bundle.getString("accunt_no_id");// 协议号
		// The expiry date is read only for this bank, which matches the card_expire parameter that
		// both requests add only for this bank.
		if (bankname.equals("招商银行")) {
			available_date = bundle.getString("available_date");
		}
		date_begin = bundle.getString("add_date");

		amount_confirm_num.setText(CommonUtils.addCommaToMoney(CommonUtils.parsedoc2Last(amount)));// 金额格式化并添加千分号
		// The check counts characters of the formatted text, commas included. A 12-character value
		// such as 1,234,567.00 drops to size 28, while 12,345.00 (9 characters) stays at 40.
		if(amount_confirm_num.length()>11){
			amount_confirm_num.setTextSize(28);
		}else{
			amount_confirm_num.setTextSize(40);
		}
		String bankCode = "";
		// The number needs more than four characters. For 12345678 the substring from index 4
		// gives 5678; with four or fewer, bankCode stays empty and only the bank name is shown.
		if (null != bankaccno && bankaccno.length() > 4) {
			bankCode = bankaccno.substring(bankaccno.length() - 4, bankaccno.length());// 银行卡后四位
		}
		bank_name_last_code.setText(bankname + bankCode);

		come_date_text.setText(comeDate);
		String formatMobile = CommonUtils.formatPhoneCode(oAccount.getMoileno());
		connect_mobile.setText(formatMobile);

		btn_nextStep2.setOnClickListener(new ConfirmButtonListener());
		btn_back.setOnClickListener(new ConfirmButtonListener());
	}

	/**
	 * 弹出框
	 */
	public void iniDialog() {
		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setGravity(Gravity.CENTER_HORIZONTAL);
		TextView firstLine = new TextView(this);
		firstLine.setText("请输入交易密码");
		firstLine.setTextSize(15);
		firstLine.setGravity(Gravity.CENTER_HORIZONTAL);

		TextView thirdLine = new TextView(this);
		// The amount is taken back from the displayed text with its commas stripped, so 1,234.50
		// becomes 1234.50, and is then formatted again for the message.
		thirdLine.setText("您还款金额为" + CommonUtils.addCommaToMoney(CommonUtils.parsedoc2Last(amount_confirm_num.getText().toString().replace(",", ""))) + "元");
		thirdLine.setTextSize(13);
		thirdLine.setGravity(Gravity.CENTER_HORIZONTAL);

		TextView thirdLine3 = new TextView(this);
		thirdLine3.setText("");
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.margin15));
		thirdLine3.setLayoutParams(params);

		password_edit = new EditText(this);
		password_edit.setTextSize(13);// 设置字体大小
		// The password variation masks typed characters. password_edit is created anew each time
		// the dialog opens, and loadCreditCardPayment reads this field, so iniDialog must have run
		// before that method.
		password_edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		password_edit.setFocusable(true);// 这句和下一句的作用是让界面一打开，输入框就获得焦点
		password_edit.setFocusableInTouchMode(true);
		password_edit.requestFocus();
		ll.addView(firstLine);
		ll.addView(thirdLine);
		ll.addView(thirdLine3);
		ll.addView(password_edit);
		ll.requestFocus();
		AlertDialog alertDialog = createDialog();
		alertDialog.setView(ll);
		alertDialog.show();
	}

	public AlertDialog createDialog() {
		// The 确定 button goes to PasswordConfirmDialogListener and 取消 goes to
		// CancelDialogClickListener; both listeners receive this activity.
		AlertDialog createDialog = new AlertDialog.Builder(CreditCardFirstPaymentConfirmActivity.this).setNegativeButton("确定", new PasswordConfirmDialogListener(CreditCardFirstPaymentConfirmActivity.this))
				.setPositiveButton("取消", new CancelDialogClickListener(CreditCardFirstPaymentConfirmActivity.this)).create();
		createDialog.setOnShowListener(new ShowSoftInputDialogListener(CreditCardFirstPaymentConfirmActivity.this));
		return createDialog;
	}

	/**
	 * 申请绑定信用卡接口
	 */
	public void loadAddCredit() {
		// Shows progress and disables the next button until dataCallBack handles a reply, so
		// repeated taps cannot send the request twice.
		myprogressBar.setVisibility(View.VISIBLE);
		btn_nextStep2.setEnabled(false);
		
		HashMap<String, String> map = new HashMap<String, String>();
		map.clear();
		map.put("session_id", oAccount.getSessionid());
		// Plus signs and spaces are removed before sending. The field keeps the stripped value,
		// which the success screen later receives.
		bankaccno = bankaccno.replace("+", "");
		bankaccno = bankaccno.replace(" ", "");
		map.put("bank_acc_no", bankaccno);
		map.put("bank_no", bankno);
		map.put("bank_name", bankname);
		map.put("accunt_name", oAccount.getName());
		map.put("is_credit", "1");// =1
		if (bankname.equals("招商银行")) {
			map.put("card_expire", available_date);
		}
		// The reply arrives in dataCallBack under R.id.require_add_credit, which calls
		// loadCreditCardPayment on success.
		HttpRequester.requestPostByHttp("1.5/add_credit.do", map, CreditCardFirstPaymentConfirmActivity.this, R.id.require_add_credit, context);
	}

	/**
	 * 首次还款申请接口
	 */
	public void loadCreditCardPayment() {
		params.clear();
		params.put("session_id", oAccount.getSessionid());
		bankaccno = bankaccno.replace("+", "");
		bankaccno = bankaccno.replace(" ", "");
		params.put("bank_acc_no", bankaccno);
		params.put("bank_no", bankno);
		params.put("bank_name", bankname);
		params.put("accunt_name", oAccount.getName());
		params.put("amount", amount);
		params.put("use", "1");
		trade_pass = password_edit.getText().toString();
		params.put("trade_pass", trade_pass);
		if (bankname.equals("招商银行")) {
			params.put("card_expire", available_date);
		}
		// The reply is handled in dataCallBack under R.id.require_repay, which clears any progress
		// state that loadAddCredit set.
		HttpRequester.requestPostByHttp("1.5/repay.do", params, this, R.id.require_repay, context);
	}

	/**
	 * 接口返回处理
	 */
	@Override
	public void dataCallBack(Object response, int rsqId, int requestType) {
		// onDestroy nulls these fields, so if a reply is handled after that, the null checks in
		// the outer catch let it run without throwing again.
		try {
			if (rsqId == R.id.require_repay) {
				try {
					// The UI is restored before parsing, so the button comes back whatever the
					// parsed result is.
					btn_nextStep2.setEnabled(true);
					myprogressBar.setVisibility(View.GONE);
					btn_nextStep2.setEnabled(true);
					hMap = DataParser.parseCreditCardRepay(response, requestType, context);
					if ((Integer) hMap.get(ResponseKeys.stateCode) == 0) {
						String data = (String) hMap.get("data");
						// Success needs both state code 0 and a non-empty data string. The bundle
						// passes the card details on, with payTimesState "1" and the date from
						// getCurrentDate as add_date.
						if (data != null && data.length() > 0) {

							Intent intent = new Intent(this, CreditCardPaymentSuccessActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("comeDate", comeDate);// 到账日期
							bundle.putString("bankname", bankname);// 所绑定的银行卡名称
							bundle.putString("bankaccno", bankaccno);// 所绑定的银行卡号码
							bundle.putString("bankno", bankno);// 所绑定的银行卡代码
							bundle.putString("amount", amount);
							bundle.putString("payTimesState", "1");
							bundle.putString("accunt_no_id", accunt_no_id);// 协议号
							bundle.putString("add_date", getCurrentDate());// 申请时间
							intent.putExtras(bundle);
							startActivity(intent);
							Intent fCPIntent = new Intent();
							fCPIntent.setAction("first_credit_pay");
							sendBroadcast(fCPIntent);
							finish();

						} else {
							createDialog();
						}
					} else {
						myprogressBar.setVisibility(View.GONE);
						btn_nextStep2.setEnabled(true);
						CommonUtils.showToast(context, (String) hMap.get(ResponseKeys.stateDes));
					}
				} catch (Exception e) {
					myprogressBar.setVisibility(View.GONE);
					btn_nextStep2.setEnabled(true);
					e.printStackTrace();
				}

			} else if (rsqId == R.id.require_add_credit) {
				hMap = DataParser.parseAddCredit(response, requestType, context);
				// State 0 with non-empty data stores the returned value as accunt_no_id and chains
				// straight into the repayment request. State -9 calls showSessionIdPopupWindow
				// anchored to lay_head. Any other code restores the UI and shows stateDes.
				if ((Integer) hMap.get(ResponseKeys.stateCode) == 0) {
					String data = hMap.get("data").toString();
					if (data != null && data.length() > 0) {
						accunt_no_id = data;
						loadCreditCardPayment();
					}
				} else if ((Integer) hMap.get(ResponseKeys.stateCode) == -9) {
					showSessionIdPopupWindow(findViewById(R.id.lay_head), 2);
				} else {
					myprogressBar.setVisibility(View.GONE);
					btn_nextStep2.setEnabled(true);
					Toast.makeText(this, (String) hMap.get(ResponseKeys.stateDes), 500).show();
				}
			}
		} catch (Exception e) {
			if (myprogressBar != null) myprogressBar.setVisibility(View.GONE);
			if (btn_nextStep2 != null) btn_nextStep2.setEnabled(true);
			e.printStackTrace();
		}
	}

	/**
	 * 获取本机时间
	 * 
	 * @return
	 */
	public String getCurrentDate() {
		// The yyyyMMdd pattern gives an eight-digit local date with no separators, which the
		// success screen receives as add_date.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String currentDate = sdf.format(new Date());
		return currentDate;
	}

	@Override
	protected void onResume() {
		// Start and end use the same page name so the analytics library can pair them into one
		// page view.
		MobclickAgent.onPageStart("RepayConfirmVC");
		super.onResume();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPageEnd("RepayConfirmVC");
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Swaps in an empty layout, then drops the references to views, data and the account.
		// Because myprogressBar is static, nulling it affects every instance.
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
		btn_nextStep2 = null;
		btn_back = null;
		dialog = null;
		password_edit = null;
		amount_confirm_text = null;
		bank_name_tv = null;
		come_date_tv = null;
		connect_mobile_tv = null;
		myprogressBar = null;
	}

	class ConfirmButtonListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// cancel_btn and ok_btn dismiss dialog only when it is non-null. ok_btn then posts the
			// repayment directly, without the add_credit step.
			if (v.getId() == R.id.btn_back) {
				finish();
			} else if (v.getId() == R.id.btn_nextStep2) {
				MobclickAgent.onEvent(context, "RepayConfrim_Next");
				iniDialog();
			} else if (v.getId() == R.id.cancel_btn) {
				if (dialog != null) {
					dialog.dismiss();
				}
			} else if (v.getId() == R.id.ok_btn) {
				if (dialog != null) {
					dialog.dismiss();
				}
				loadCreditCardPayment();
			}

		}
	}
}
