/*
 * Runs the credit card repayment screen. It reads the card's bank name, number and account from
 * the launching intent and looks up the expected arrival time for that bank in a cached
 * dictionary. It then asks the server for the spendable balance and enables Next only while the
 * typed amount passes both AmountTextWatcher and judgeInputAvailable. Next opens a password
 * dialog, and loadCreditCardPayment posts the repayment. Every network reply comes back through
 * dataCallBack, which routes on the request id; a successful repay opens the success screen with
 * the card details and amount.
 */
package com.ixrino.gfwallet.creditcard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.dao.bankcard.BankCardDao;
import com.ixrino.gfwallet.dao.bankcard.PersonalWalletDaoImpl;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.model.AccountUserInfo;
import com.ixrino.gfwallet.model.PersonalWallet;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.DictCache;
import com.ixrino.gfwallet.utils.netutils.DataCallback;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements DataCallback so each request can pass this activity together with an R.id request
 * code, which dataCallBack then switches on.
 */
public class CreditCardPaymentActivity extends BaseActivity implements
		DataCallback {
	private Context context;
	/**
	 * Request parameters for the repay call only; loadCreditCardPayment clears this map before
	 * refilling it, while the balance and rule-link requests build their own local maps.
	 */
	private HashMap<String, String> params = new HashMap<String, String>();
	/**
	 * Holds the most recently parsed reply; each repay or balance reply overwrites it.
	 */
	private HashMap<String, Object> hMap = new HashMap<String, Object>();

	private String bankname;// 银行名
	private String bankno;// 银行编号
	private String bankaccno;// 银行账户号
	/**
	 * add_date and if_expire are read from the incoming extras and only passed on unchanged to the
	 * success screen.
	 */
	private String add_date;
	private String if_expire;

	private ImageView zc_logo;// 渠道图标
	private TextView text_bankCard;// 银行名称

	// 还款金额
	private EditText pay_amount;

	// 账户金额
	private TextView available_money;// 可用余额

	private Button btn_back;// 返回按钮
	Button btn_nextStep2;// 下一步

	/**
	 * Static, so the field belongs to the class rather than to one screen; initdata assigns it and
	 * onDestroy clears it.
	 */
	private static ProgressBar myprogressBar;// 加载提示进度条

	private String accunt_no_id;// 账号ID

	private Dialog dialog;
	EditText password_edit;
	private String amount;// 还款金额
	private String trade_pass;// 交易密码
	private AccountUserInfo oAccount;// 用户基本信息
	private Bundle bundle;
	private List<JSONObject> IssueBankAndComeDateList;
	/**
	 * Set only by AmountTextWatcher; Next is enabled only when this is true and
	 * judgeInputAvailable also passes.
	 */
	private boolean moneyEnable = false; // 金额输入是否正确

	/** 可用额度相关 **/
	private LinearLayout credit_card_avalible_lay;
	TextView text_bankCard_availabledate, text_comeDate;
	PopupWindow pop_date;

	/** 还款说明相关 **/
	private PersonalWallet personalWallet;
	private TextView watch_cause_tv;
	String creditAvailableDateString = "";
	/**
	 * Both values start at "0" so the balance-versus-wallet comparison can still parse if either
	 * value is never loaded.
	 */
	private String shareMoney = "0";
	private String personalWalletMoney = "0";
	/**
	 * Filled by the dictionary lookup in initdata; empty when no entry matches the card's bank
	 * number.
	 */
	private String comeDate;// 到账时间

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_card_payment);
		initdata();

	}

	private void initdata() {
		// The application context is kept for the DAO, HTTP and analytics calls, which outlive any
		// single view.
		context = getApplicationContext();
		// Every server request reads the session id from this account, so it must be non-null.
		oAccount = SqliteAccountDao.getAccount(context);

		// 返回按钮及下一步按钮
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_nextStep2 = (Button) findViewById(R.id.btn_nextStep2);

		zc_logo = (ImageView) findViewById(R.id.zc_logo);// 渠道图标
		text_bankCard = (TextView) findViewById(R.id.text_bankCard);// 银行名称
		text_comeDate = (TextView) findViewById(R.id.text_comeDate);// 到账日期
		// 还款金额输入框
		pay_amount = (EditText) findViewById(R.id.pay_amount);

		text_bankCard_availabledate = (TextView) findViewById(R.id.text_bankCard_availabledate);
		credit_card_avalible_lay = (LinearLayout) findViewById(R.id.credit_card_avalible_lay);// 可用额度布局
		available_money = (TextView) findViewById(R.id.available_money);// 可用余额
		watch_cause_tv = (TextView) findViewById(R.id.watch_cause_tv);
		// 加载提示进度条
		myprogressBar = (ProgressBar) findViewById(R.id.myprogressBar);

		// Next starts disabled; only AmountTextWatcher and the end of the repay reply handling
		// turn it on.
		btn_nextStep2.setEnabled(false);// 禁用下一步按钮
		btn_back.setOnClickListener(new ButtonClickListener());
		btn_nextStep2.setOnClickListener(new ButtonClickListener());

		// 金额输入监听
		pay_amount.addTextChangedListener((new CommonUtils()).new MoneyFormatWatcher(
				pay_amount));// 输入金额，以格式输出
		pay_amount.addTextChangedListener(new AmountTextWatcher(pay_amount));

		credit_card_avalible_lay.setOnClickListener(new ButtonClickListener()); // 可用余额布局点击监听

		IssueBankAndComeDateList = DictCache.getBaseIssueBankAndComeDate(context);// 获取到账时间，预计多久到账
		// The launching intent must carry extras; otherwise the reads below fail on a null bundle.
		bundle = getIntent().getExtras();
		bankname = bundle.getString("bankname");
		bankno = bundle.getString("bankno");
		bankaccno = bundle.getString("bankaccno");
		add_date = bundle.getString("add_date");
		if_expire = bundle.getString("if_expire");

		accunt_no_id = bundle.getString("accunt_no_id");

		// The request is asynchronous; the balance is shown later, in the require_share_query
		// branch of dataCallBack.
		loadBalanceMoney();// 加载可用余额

		// 到账天数
		int comeDateIndex = 0;
		// Linear search: the index stops at the first entry whose bank_no equals bankno, or
		// reaches size() if none does. With three entries and a match at index 1, index 1's
		// to_own_time is shown; with no match the index is 3, equal to size(), so the text is
		// cleared.
		try {
			while (IssueBankAndComeDateList != null
					&& comeDateIndex < IssueBankAndComeDateList.size()) {
				// getString throws JSONException if an entry has no bank_no; the catch then skips
				// the rest, and comeDate keeps its previous value.
				if (IssueBankAndComeDateList.get(comeDateIndex)
						.getString("bank_no").equals(bankno)) {
					break;
				}
				comeDateIndex++;
			}
			if (IssueBankAndComeDateList != null
					&& comeDateIndex != IssueBankAndComeDateList.size()) {
				String comeDateText = IssueBankAndComeDateList
						.get(comeDateIndex).getString("to_own_time");
				text_comeDate.setText(comeDateText);
				this.comeDate = comeDateText;// 设置到账时间
			} else {
				text_comeDate.setText("");
				this.comeDate = "";// 设置到账时间
			}
		} catch (JSONException e2) {
			e2.printStackTrace();
		}

		setBankNameIcoComeDate(bankname, bankno, comeDate);
		personalWallet = PersonalWalletDaoImpl.getPersonalWallet(getApplicationContext());// 获取personalWallet对象
		if (personalWallet != null) {
			// The wallet's capitals are used only when yesterdayprofit is also present; otherwise
			// personalWalletMoney stays "0".
			if (personalWallet.getCapitals() != null
					&& personalWallet.getYesterdayprofit() != null) {
				personalWalletMoney = personalWallet.getCapitals();
			}
		}

		// LinkMovementMethod is what makes taps reach the ClickableSpan objects set below.
		watch_cause_tv.setMovementMethod(LinkMovementMethod.getInstance());
		CharSequence charSequence = watch_cause_tv.getText();
		// The text is rebuilt only when it carries spans. clearSpans drops every copied span,
		// including the original URLSpans, so span positions are read from the original text sp.
		// Each link range then gets a LinkSpan plus background and foreground colors.
		if (charSequence instanceof Spannable) {
			int end = charSequence.length();
			Spannable sp = (Spannable)watch_cause_tv.getText();
			URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
			SpannableStringBuilder style=new SpannableStringBuilder(charSequence);
			style.clearSpans();
			for(URLSpan urlSpan : urls) {
				//注意在这个地方将URLSpan替换成自定义的LinkSpan
				LinkSpan myURLSpan = new LinkSpan(urlSpan.getURL());
				style.setSpan(myURLSpan, sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				
				BackgroundColorSpan bc = new BackgroundColorSpan(Color.parseColor("#f7f7f7"));
				style.setSpan(bc, sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				ForegroundColorSpan lv = new ForegroundColorSpan(getResources().getColor(R.color.colorBlue));
				style.setSpan(lv, sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			watch_cause_tv.setText(style);
		}
	}

	/**
	 * 可用额度日期选择弹窗
	 */
	public PopupWindow getBankPopWindowAvaivaluableDate() {
		// A new popup is inflated on every call and stored in pop_date, which the caller shows
		// right away.
		LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View pop = mLayoutInflater.inflate(
				R.layout.credit_card_available_date, null);
		pop.setBackgroundDrawable(getResources().getDrawable(R.drawable.tm1));
		DatePicker date_picker_1 = (DatePicker) pop
				.findViewById(R.id.date_picker_1);
		if (date_picker_1 != null) {
			// Walks the DatePicker's internal child views: its first child's first child holds the
			// spinners, and the third spinner is hidden. This depends on the platform's picker
			// layout.
			ViewGroup datePicker = (ViewGroup) date_picker_1.getChildAt(0);
			ViewGroup mSpinners = (ViewGroup) datePicker.getChildAt(0);
			mSpinners.getChildAt(2).setVisibility(View.GONE);
		}

		// 底部弹出
		Animation popAnim = AnimationUtils.loadAnimation(this,
				R.anim.popup_up);
		((RelativeLayout) pop.findViewById(R.id.latbutton))
				.setAnimation(popAnim);
		// A transparent background is set so that, together with outside-touchable and focusable,
		// taps outside the popup and the back key dismiss it.
		pop_date = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);

		pop_date.setBackgroundDrawable(dw);
		pop_date.setOutsideTouchable(true);
		pop_date.setFocusable(true);
		pop_date.update();

		pop.findViewById(R.id.cancleBtn)
				.setOnClickListener(new DismissPopupClickListener(
						CreditCardPaymentActivity.this));
		pop.findViewById(R.id.vSure)
				.setOnClickListener(new DatePickerConfirmListener2(
						CreditCardPaymentActivity.this, date_picker_1));
		return pop_date;
	}

	/**
	 * 按钮点击监听
	 */
	public class ButtonClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// One listener class serves the back button, Next, the two dialog buttons and the
			// availability layout, telling them apart by view id.
			if (v.getId() == R.id.btn_back) {
				finish();
			} else if (v.getId() == R.id.btn_nextStep2) {
				MobclickAgent.onEvent(context, "Repay_Next");
				// judgeExtraMoney returns true, so a Next click always closes the keyboard and
				// opens the password dialog.
				if (judgeExtraMoney()) {
					CommonUtils.closeKeyboard(pay_amount);
					iniDialog();
				}
			} else if (v.getId() == R.id.cancel_btn) {
				if (dialog != null) {
					dialog.dismiss();
				}
				CommonUtils.hideSystemKeyBoard(CreditCardPaymentActivity.this);
			} else if (v.getId() == R.id.ok_btn) {
				if (dialog != null) {
					dialog.dismiss();
				}
				CommonUtils.hideSystemKeyBoard(CreditCardPaymentActivity.this);// 隐藏软件盘
			}

			/*** 可用额度布局点击事件 ： 显示可选择的额度日期 ****/
			else if (v.getId() == R.id.credit_card_avalible_lay) {
				CommonUtils.hideSystemKeyBoard(CreditCardPaymentActivity.this);
				// 日期选择PopWindow
				getBankPopWindowAvaivaluableDate();
				pop_date.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			}
		}
	}

	public boolean judgeExtraMoney() {
		return true;
	}

	/**
	 * Builds the dialog body in code as a vertical stack: a prompt, the amount, a spacer and the
	 * password field. password_edit is kept in a field because loadCreditCardPayment reads the
	 * password from it.
	 */
	public void iniDialog() {
		// 获取输入密码框
		LinearLayout pow_ll = new LinearLayout(this);
		pow_ll.setOrientation(LinearLayout.VERTICAL);
		pow_ll.setGravity(Gravity.CENTER_HORIZONTAL);

		TextView type = new TextView(this);
		type.setText("请输入交易密码");// 请输入交易密码

		type.setTextSize(15);
		type.setGravity(Gravity.CENTER_HORIZONTAL);// 居中显示
		TextView amount = new TextView(this);
		// Formats the typed amount with the same parsedoc2Last and addCommaToMoney pair used for
		// the balance display.
		amount.setText("您还款金额为"
				+ (CommonUtils.addCommaToMoney(CommonUtils.parsedoc2Last(this.pay_amount
						.getText().toString())) + "元"));
		amount.setTextSize(13);
		amount.setGravity(Gravity.CENTER_HORIZONTAL);// 居中显示

		TextView top_padding_tv = new TextView(this);
		top_padding_tv.setText("");
		// The blank TextView acts as a spacer whose height comes from the margin15 dimension.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.margin15));
		top_padding_tv.setLayoutParams(layoutParams);

		password_edit = new EditText(this);
		password_edit.setTextSize(13);
		// Text class with the password variation, so the typed characters are masked.
		password_edit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
				| InputType.TYPE_CLASS_TEXT);
		password_edit.setFocusable(true);
		password_edit.setFocusableInTouchMode(true);
		password_edit.requestFocus();// 获得焦点，展示键盘

		pow_ll.addView(type);
		pow_ll.addView(amount);
		pow_ll.addView(top_padding_tv);
		pow_ll.addView(password_edit);

		pow_ll.requestFocus();
		// createDialog supplies the buttons and show listener; the view must be set before show.
		AlertDialog add = createDialog();
		add.setView(pow_ll);
		add.show();
	}

	public AlertDialog createDialog() {

		AlertDialog add = new AlertDialog.Builder(this)
				.setNegativeButton("确定", new PasswordConfirmListener(this))
				.setPositiveButton("取消", new CancelDialogListener(this))
				.create();
		// The show listener is attached before the dialog is returned, so it is in place when show
		// is called.
		add.setOnShowListener(new SoftInputShowListener(this));
		return add;
	}

	/**
	 * 加载可用余额
	 */
	public void loadBalanceMoney() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("session_id", oAccount.getSessionid());
		params.put("use", "1");
		// The reply arrives in dataCallBack under require_share_query.
		HttpRequester.requestPostByHttp("1.5/share_query.do", params, this,
				R.id.require_share_query, context);
	}

	/**
	 * 提交信用卡还款
	 */
	public void loadCreditCardPayment() {
		// The repay branch of dataCallBack hides this progress bar again whether the repay
		// succeeds or fails.
		myprogressBar.setVisibility(View.VISIBLE); // 等待框
		params.clear();
		params.put("session_id", oAccount.getSessionid()); // session_id
		params.put("bank_acc_no", this.bankaccno);// 银行账号
		params.put("bank_no", this.bankno);// 银行编号
		params.put("bank_name", this.bankname);// 银行名称
		params.put("accunt_name", oAccount.getName());// 账户姓名
		// The raw field text, whatever the formatting watcher left in it, is sent and also kept in
		// amount for the success screen.
		amount = pay_amount.getText().toString();// 还款金额
		params.put("amount", amount);
		params.put("use", "1");
		// iniDialog must have run first, because password_edit is created there.
		trade_pass = password_edit.getText().toString();
		params.put("trade_pass", trade_pass);// 交易密码
		params.put("trade_pass", trade_pass);// 交易密码
		// 网络请求
		HttpRequester.requestPostByHttp("1.5/repay.do", params, this,
				R.id.require_repay, context);
	}

	/**
	 * 成功,失败后停留
	 */
	@Override
	public void dataCallBack(Object result, int id, int time) { // 数据返回
		try {
			if (id == R.id.require_repay) { // 还款请求
				try {
					hMap = DataParser.parseCreditCardRepay(result, time, context);
					// stateCode is unboxed as an Integer; a missing key throws, and the inner
					// catch absorbs it.
					if ((Integer) hMap.get(ResponseKeys.stateCode) == 0) {
						// The success screen opens only when data is a non-empty string; a zero
						// code with empty data just falls through to re-enabling Next.
						if (null != hMap.get("data")
								&& ((String) hMap.get("data")).length() > 0) {

							/**** 还款成功后跳转提示页面 *****/
							Intent intent = new Intent(
									CreditCardPaymentActivity.this,
									CreditCardPaymentSuccessActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("bankname", bankname);// 银行名
							bundle.putString("bankno", bankno);// 银行编号
							bundle.putString("bankaccno", bankaccno);// 银行账户号
							bundle.putString("accunt_no_id", accunt_no_id);// 账号
							bundle.putString("amount", amount);// 还款金额
							bundle.putString("payTimesState", "2");
							bundle.putString("add_date", add_date);
							bundle.putString("comeDate", comeDate);
							bundle.putString("if_expire", if_expire);// 是否过期
							intent.putExtras(bundle);
							startActivity(intent);
							// Finishing removes the form from the back stack, so going back from
							// the success screen does not return to it.
							finish();
						}
					} else {
						CommonUtils.showToast(context, (String) hMap.get(ResponseKeys.stateDes));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Placed after the inner try/catch, so Next is re-enabled and the progress bar
				// hidden after success, error or exception alike.
				btn_nextStep2.setEnabled(true);// 激活下一步按钮
				myprogressBar.setVisibility(View.GONE);// 隐藏等待框
			}

			/*** 加载可用余额 ****/
			else if (id == R.id.require_share_query) {
				hMap = DataParser.parseShareQuery(result, time, context);
				if ((Integer) hMap.get(ResponseKeys.stateCode) == 0) {
					String share = hMap.get(ResponseKeys.data).toString();
					if (null != share && share.length() > 0) {
						// Spaces are stripped before the value is displayed or parsed.
						shareMoney = share.replace(" ", "");

						available_money.setText(CommonUtils.addCommaToMoney(CommonUtils
								.parsedoc2Last(shareMoney)) + "元");
						// 可用余额与钱包资产相等时隐藏还款说明
						try {
							// Hides the explanation link when the balance equals the wallet assets
							// numerically. For example, "100.00" and "100" both parse to 100.0, so
							// it is hidden; a balance of "50" against the default "0" shows it. A
							// parse failure leaves the visibility unchanged.
							if (Double.parseDouble(shareMoney) == Double
									.parseDouble(personalWalletMoney)) {
								watch_cause_tv.setVisibility(View.GONE);
							} else {
								watch_cause_tv.setVisibility(View.VISIBLE);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				} else {
					Toast.makeText(CreditCardPaymentActivity.this,
							(String) hMap.get(ResponseKeys.stateDes),
							500).show();
				}
			} else if (id == R.id.require_ruleUrl) {
				// Reply to the request made when the explanation link is tapped; on success the
				// returned URL is opened in CreditAvailableMoneyActivity.
				HashMap<String, Object> hashMap = DataParser.parseRuleUrl(
						result, time, CreditCardPaymentActivity.this);
				if ((Integer) hashMap.get(ResponseKeys.stateCode) == 0) {
					Intent intent = new Intent(context,
							CreditAvailableMoneyActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("url", hashMap.get("data").toString());
					intent.putExtras(bundle);
					startActivity(intent); // 开始调转

				} else {
					CommonUtils.showToast(CreditCardPaymentActivity.this,
							(String) hashMap.get(ResponseKeys.stateDes));
				}
				// Runs for both outcomes, balancing the progress bar shown in LoadProfitDateByNet.
				myprogressBar.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces the text's URLSpans: a tap logs an analytics event and asks the server for the rule
	 * link instead of opening the span's own URL.
	 */
	private class LinkSpan extends ClickableSpan   {
		private String mUrl;

		LinkSpan(String url) {
			mUrl = url;
		}

		@Override
		public void onClick(View widget) {
			MobclickAgent.onEvent(context, "Repay_Protocol");
			LoadProfitDateByNet();

		}
	}
	/**
	 * 加载还款说明链接
	 */
	private void LoadProfitDateByNet() {
		myprogressBar.setVisibility(View.VISIBLE);
		HashMap<String, String> mHashMap = new HashMap<String, String>();
		// The reply is handled in the require_ruleUrl branch of dataCallBack.
		mHashMap.put("type", "MORE");
		HttpRequester.requestPostByHttp("clientAPI_WLT!ruleUrl.action",
				mHashMap, this, R.id.require_ruleUrl, context);
	}

	/**
	 * 银行卡的图标，名称，显示设定,到账的时间
	 */
	public void setBankNameIcoComeDate(String bankname, String bankno,
			String comeDate) {
		// 工商银行简称变更
		if (bankname.equals("中国工商银行")) {
			// The shortened name is used both for the label and for the icon lookup below.
			bankname = "工商银行";
		}
		text_bankCard.setText(bankname);// 银行名
		// Stores the bank number on the view as its tag.
		text_bankCard.setTag(bankno);
		// 渠道图标
		zc_logo.setVisibility(ImageView.VISIBLE);
		BankCardDao.getFundChannelIcon(zc_logo, bankname);
		text_comeDate.setText(comeDate);// 到账时间
	}

	/**
	 * 判断已输入还款金额、支持到账且可用金额不为0
	 * 
	 */
	public boolean judgeInputAvailable() {
		// Returns true only when an amount is typed, the arrival text is not the "not supported"
		// marker, and the displayed balance, with the currency suffix and spaces removed, is not
		// "0.00" or "0". For example, "1,234.00元" becomes "1,234.00" and passes. It reads the
		// on-screen text, so before the balance reply arrives it sees the layout's initial text.
		boolean pay_amount_available = false;
		String pay_amount_text = pay_amount.getText().toString();
		if (pay_amount_text != null && pay_amount_text.length() > 0) {
			String available_money_text = available_money.getText().toString()
					.replace("元", "").replace(" ", "");
			if (text_comeDate.getText().toString().equals("不支持")
					|| available_money_text.equals("0.00")
					|| available_money_text.equals("0")) {
				pay_amount_available = false;
			} else {
				pay_amount_available = true;
			}
		}
		return pay_amount_available;
	}

	public class AmountTextWatcher implements TextWatcher {

		private EditText editText;

		public AmountTextWatcher(EditText editText) {
			this.editText = editText;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			String editable = s.toString();

			// 最大输入
			if (editText == pay_amount) {
				String str = editText.getText().toString();
				str.replace(" ", "");

				boolean decimal_count = false;// 小数点不能在首位或末位

				// Valid only when a dot is neither the first nor the last character. "12." has the
				// dot at 2 with length 3, so 3-2=1 and it fails; ".5" fails because the dot is at
				// 0; "12" gives -1, so length+1 is not 1 and it passes; "1.5" passes.
				int dot_index = str.indexOf(".");
				if (dot_index != 0 && str.length() - dot_index != 1) {
					decimal_count = true;
				} else {
					decimal_count = false;
				}

				// 限制14位整数
				String s1 = " ";
				// Caps the integer part at 14 characters. With a dot, the character just before
				// the dot is removed; without one, the last character is removed. Editing s fires
				// this watcher again, so the checks rerun on the shortened text.
				if (dot_index != -1) {
					s1 = str.substring(0, dot_index);
					if (s1.length() > 14) {
						s.delete(dot_index - 1, dot_index);
					}
				} else {
					if (str.length() > 14) {
						s.delete(str.length() - 1, str.length());
					}
				}

				if (str.length() > 0 && decimal_count) {
					moneyEnable = true;
				} else {
					moneyEnable = false;
				}

			}

			// moneyEnable changes only inside the pay_amount branch, and this watcher is attached
			// only to pay_amount.
			if (moneyEnable == true && judgeInputAvailable()) {
				btn_nextStep2.setEnabled(true);// 激活进入下一步按钮
			} else {
				btn_nextStep2.setEnabled(false);// 禁用进入下一步按钮
			}

		}

	}

	@Override
	protected void onResume() {
		// Page start and end use the same page name so analytics can pair them across onResume and
		// onPause.
		MobclickAgent.onPageStart("RepayVC");
		super.onResume();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPageEnd("RepayVC");
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Clears the views and fields after destruction, and dismisses the popup before clearing
		// pop_date so that no window is left showing.
		super.onDestroy();
		setContentView(R.layout.view_null);
		context = null;
		params = null;
		hMap = null;
		bundle = null;

		btn_back = null;
		btn_nextStep2 = null;

		zc_logo = null;
		text_bankCard = null;
		text_comeDate = null;// 到账日期
		available_money = null;
		pay_amount = null;// 还款金额

		oAccount = null;
		dialog = null;
		password_edit = null;
		IssueBankAndComeDateList = null;

		credit_card_avalible_lay = null;
		text_bankCard_availabledate = null;
		if (pop_date != null) {
			pop_date.dismiss();
		}
		pop_date = null;
		personalWallet = null;
		watch_cause_tv = null;
		myprogressBar = null;
	}

}
