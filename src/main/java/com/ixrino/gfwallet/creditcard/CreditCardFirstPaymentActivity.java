/*
 * Form screen for adding a credit card as a repayment target, with the repayment amount entered
 * alongside. On creation it loads the account and wallet from local storage and shows any cached
 * bank tables. It then sends three HttpRequester calls: the card-bin table, the bank list with
 * arrival times, and the available balance. Every answer comes back to dataCallBack and is told
 * apart by its R.id request id. As the card number is typed, a 4–7 digit prefix picks the bank
 * name, icon and arrival time, and the TextWatchers enable the next-step button only while card,
 * amount, bank and balance checks all pass. A broadcast receiver is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.ixrino.gfwallet.creditcard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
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
import com.ixrino.gfwallet.adapter.BankNameAdapter;
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.model.AccountUserInfo;
import com.ixrino.gfwallet.model.PersonalWallet;
import com.ixrino.gfwallet.dao.bankcard.BankCardDao;
import com.ixrino.gfwallet.dao.bankcard.PersonalWalletDaoImpl;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.DictCache;
import com.ixrino.gfwallet.utils.netutils.DataCallback;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;
import com.ixrino.gfwallet.views.PopListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements DataCallback so each request below can pass this as its callback; the shared
 * dataCallBack method separates the replies only by the request id passed with each call.
 */
public class CreditCardFirstPaymentActivity extends BaseActivity implements
		DataCallback {
	private Button btn_back;
	Button btn_nextStep2;
	private RelativeLayout lay_bankcard, lay_bankcard_availabledate;
	/**
	 * Hidden at start; setBankNameIcoComeDate shows it only when the chosen bank name matches the
	 * one literal that also requires an expiry date.
	 */
	private LinearLayout credit_card_avalible_lay;// 招行可用本地日期
	private EditText text_card_no, pay_amount;
	private ImageView zc_logo;
	private TextView text_bankCard, text_comeDate, available_money,
			watch_cause_tv;// 收款银行，到账日期, 可用余额
	TextView text_bankCard_availabledate;// 开通快捷-选择日期
	PopupWindow pop_bankList, pop_date;

	int firstVisibleItem = 0, selectBankItem = 0;
	String selectedComeDate;// 招行可用本地日期
	String selectedBankCardName = "", selectedBankNo = "0";
	private BankNameAdapter bankCardAdapter;
	/**
	 * Static so inner classes and parsers can reach the activity; it is set in initdata and set
	 * back to null in onDestroy.
	 */
	private static Context context;
	private AccountUserInfo oAccount;
	/**
	 * Only loadAddCredit uses this field map, clearing it on each call; the other request methods
	 * build their own local maps.
	 */
	private HashMap<String, String> params = new HashMap<String, String>();
	/**
	 * Card-bin prefix mapped to a map that holds at least a "card_no" entry, which judgeIssueBank
	 * uses as the bank_no to search the bank list.
	 */
	private HashMap<String, HashMap<String, String>> baseIssueBankHM;
	/**
	 * Each entry is read through the keys bank_no, bank_name and to_own_time; filled from
	 * DictCache, first from the cache and again after the repay_bank reply.
	 */
	List<JSONObject> IssueBankAndComeDateList;
	/**
	 * Holds whichever response was parsed most recently; the next-step click reads its data entry
	 * as accunt_no_id.
	 */
	private HashMap<String, Object> hMap = new HashMap<String, Object>();// 解析processResult返回的数据
	private PersonalWallet personalWallet;

	/**
	 * Set by InputTextWatcher; the next-step button can be enabled only while both are true and a
	 * bank has been chosen.
	 */
	private boolean cardEnable = false, moneyEnable = false;
	private static ProgressBar myprogressBar;
	/**
	 * Placeholder shown in text_bankCard; comparing the text with it is how the code tells that no
	 * bank has been picked yet.
	 */
	private String banKNameTexViewString = "请选择银行";
	/**
	 * Sent as card_expire for the expiry-requiring bank and passed on to the confirm screen as
	 * available_date.
	 */
	String creditAvailableDateString = "";
	/**
	 * Balance returned by share_query; it is compared numerically with personalWalletMoney to
	 * decide whether the explanation link is shown.
	 */
	private String shareMoney = "0";
	/**
	 * Stays "0" unless the stored wallet has both capitals and yesterdayprofit set.
	 */
	private String personalWalletMoney = "0";// 个人账户可用余额
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before initdata, because initdata looks up every view with
		// findViewById.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_card_first_payment);
		initdata();
		registerBoradcastReceiver();
	}

	private void initdata() {
		// Assigned first because SqliteAccountDao and the request methods called below both use
		// it.
		context = this;
		// Must be loaded before loadBalanceMoney and loadIssueBankConfig, which both read its
		// session id.
		oAccount = SqliteAccountDao.getAccount(context);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_nextStep2 = (Button) findViewById(R.id.btn_nextStep2);

		lay_bankcard = (RelativeLayout) findViewById(R.id.lay_bankcard);
		lay_bankcard_availabledate = (RelativeLayout) findViewById(R.id.lay_bankcard_availabledate);
		credit_card_avalible_lay = (LinearLayout) findViewById(R.id.credit_card_avalible_lay);

		text_card_no = (EditText) findViewById(R.id.text_card_no);
		pay_amount = (EditText) findViewById(R.id.pay_amount);
		zc_logo = (ImageView) findViewById(R.id.zc_logo);
		text_bankCard = (TextView) findViewById(R.id.text_bankCard);
		text_comeDate = (TextView) findViewById(R.id.text_comeDate);
		available_money = (TextView) findViewById(R.id.available_money);
		text_bankCard_availabledate = (TextView) findViewById(R.id.text_bankCard_availabledate);
		watch_cause_tv = (TextView) findViewById(R.id.watch_cause_tv);
		myprogressBar = (ProgressBar) findViewById(R.id.myprogressBar);

		credit_card_avalible_lay.setVisibility(View.GONE);

		// Starts disabled; only InputTextWatcher.afterTextChanged enables it.
		btn_nextStep2.setEnabled(false);
		// 按钮设置监听
		btn_back.setOnClickListener(new ButtonClickListener());
		// One listener class handles every button and row, choosing what to do from the clicked
		// view's id.
		lay_bankcard.setOnClickListener(new ButtonClickListener());
		btn_nextStep2.setOnClickListener(new ButtonClickListener());
		lay_bankcard_availabledate.setOnClickListener(new ButtonClickListener());
		// These only send requests; the results arrive later through dataCallBack, so the views
		// can still show cached or default values for a while.
		loadBalanceMoney();
		loadIssueBankConfig();

		// Card numbers may contain spaces from this formatting, so each later use strips them with
		// replace(" ", "") before a lookup or submission.
		CommonUtils.numAddSpace(text_card_no, false);
		// Registered before InputTextWatcher on the same field, so this watcher sees each change
		// first.
		pay_amount.addTextChangedListener(new CommonUtils().new AmountWatcher(
				pay_amount));

		// Both fields share the InputTextWatcher class; afterTextChanged tells them apart by
		// comparing the stored EditText reference.
		text_card_no.addTextChangedListener(new InputTextWatcher(text_card_no));
		pay_amount.addTextChangedListener(new InputTextWatcher(pay_amount));

		text_bankCard.setText(banKNameTexViewString);
		zc_logo.setVisibility(View.GONE);

		personalWallet = PersonalWalletDaoImpl.getPersonalWallet(getApplicationContext());
		// yesterdayprofit is checked here but not in judgeExtraMoney, so the wallet can count as
		// present there while this value stays "0".
		if(personalWallet!=null&&personalWallet.getCapitals()!=null&&personalWallet.getYesterdayprofit()!=null){
			personalWalletMoney = personalWallet.getCapitals();
		}
		
        
		// 点击事件响应
		watch_cause_tv.setMovementMethod(LinkMovementMethod.getInstance());// 必须设置
		CharSequence text = watch_cause_tv.getText();
        // Only styled text carries URLSpans; plain text is left as it is.
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) watch_cause_tv.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);/*获得文本中的URLSpan*/
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // The original URLSpans are removed from the copy so that their default link handling
            // no longer applies; their positions are still read from sp, which keeps them.
            style.clearSpans();//应该清除掉
            
            // Each link range gets three spans: the click handler, a light background and the blue
            // text color.
            for (URLSpan url : urls) {
                // A click runs ProtocolClickableSpan.onClick, which asks the server for the rule
                // URL instead of opening this link.
                ProtocolClickableSpan myURLSpan = new ProtocolClickableSpan(url.getURL());
                style.setSpan(myURLSpan, sp.getSpanStart(url),//设置超链
                		sp.getSpanEnd(url), 
                		Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new BackgroundColorSpan(Color.parseColor("#f7f7f7")),//设置背景色
                		sp.getSpanStart(url),
                		sp.getSpanEnd(url), 
                		Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                int color = getResources().getColor(R.color.colorBlue);
                ForegroundColorSpan foreColor = new ForegroundColorSpan(color);//设置前景色
                style.setSpan(foreColor,
                		sp.getSpanStart(url),
                		sp.getSpanEnd(url),
                		Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }/*End For*/
            // Set once after the loop, so the view is refreshed with all rewritten spans together.
            watch_cause_tv.setText(style);
        }
	}

	/**
	 * Replaces IssueBankAndComeDateList with a fixed two-entry list that uses the same bank_no,
	 * bank_name and to_own_time keys read by the bank popup and
	 * findIssueBankAndComeDateListItemByCarBin.
	 */
	public void Test_IssueBankAndComeDateList() {
		try {
			IssueBankAndComeDateList = new ArrayList<JSONObject>();

			JSONObject oJSONObject1 = new JSONObject();
			oJSONObject1.put("bank_no", "002");
			oJSONObject1.put("bank_name", "工商银行");
			oJSONObject1.put("to_own_time", "当日到账");
			IssueBankAndComeDateList.add(oJSONObject1);

			JSONObject oJSONObject2 = new JSONObject();
			oJSONObject2.put("bank_no", "003");
			oJSONObject2.put("bank_name", "光大银行");
			oJSONObject2.put("to_own_time", "明日到账");
			IssueBankAndComeDateList.add(oJSONObject2);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取发卡行数据
	 */
	public void loadIssueBankConfig() {
		// Cached tables are read first so prefix lookups and the bank popup work before the
		// network replies arrive; the two requests that follow refresh the cache.
		baseIssueBankHM = DictCache.getBaseIssueBankDataHM(getApplicationContext());// 发卡行对并卡bin对应数据
		IssueBankAndComeDateList = DictCache
				.getBaseIssueBankAndComeDate(getApplicationContext());// 发卡行对并卡一行二行对应数据
		loadIssueBank();
		loadIssueBankAndComeDate();
	}
	
	/**
	 * Asks for the available balance with use set to "1"; the reply is handled in the
	 * require_share_query branch.
	 */
	public void loadBalanceMoney()
	{
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("session_id", oAccount.getSessionid());
		params.put("use", "1");
		HttpRequester.requestPostByHttp("1.5/share_query.do", params, this,
				R.id.require_share_query, context);
	}

	/**
	 * 从网络获取发卡行对应卡Bin
	 */
	public void loadIssueBank() {
		// The card-bin list needs no parameters, so an empty map is sent.
		HttpRequester.requestPostByHttp(
				"clientAPI_WLT!cardBinList.action", new HashMap<String, String>(), this,
				R.id.require_cardBinList, getApplicationContext());
	}

	/**
	 * 银行卡管理-添加银行卡-获取发卡行和对应收款日期
	 */
	public void loadIssueBankAndComeDate() {
		// Declared locally so the field map kept by loadAddCredit is not disturbed.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("session_id", oAccount.getSessionid());
		params.put("is_credit_card",
				"1");
		// Sent empty together with is_credit_card "1".
		params.put("bank_no", "");
		HttpRequester.requestPostByHttp(
				"1.5/repay_bank.do", params, this,
				R.id.require_repay_bank, context);
	}
	

	/**
	 * 银行卡管理-添加信用卡
	 */
	public void loadAddCredit() {
		params.clear();
		params.put("session_id", oAccount.getSessionid());
		// Spaces added by the input formatting are removed before the number is sent.
		params.put("bank_acc_no", text_card_no.getText().toString().replace(" ", ""));// 收款银行账号
		// The tag holds the bank_no set by setBankNameIcoComeDate or seeded in the cardBinList
		// reply.
		params.put("bank_no", text_bankCard.getTag()
				.toString());// 收款银行卡号(并卡号)"002"
		params.put("bank_name", text_bankCard.getText()
				.toString());// 收款银行名称"工商银行"
		params.put("accunt_name", oAccount.getName());// 信用卡姓名
		params.put("is_credit", "1");// 用来标记是不是信用卡
		// 信用卡时必传(招行信用卡)-有效日期-发送请求时使用的日期
		if (text_bankCard.getText().equals("招商银行")) {
			params.put("card_expire", creditAvailableDateString);
		}

		HttpRequester.requestPostByHttp(
				"1.5/add_credit.do", params, this,
				R.id.require_add_credit, context);
	}

	@Override
	public void dataCallBack(Object obj, int id, int code) {
		try {
			if (id == R.id.require_cardBinList) {
				// The raw reply is saved and the map is then rebuilt from the cache, so memory and
				// the stored copy stay the same.
				DictCache.saveBaseIssueBankData((String) obj,
						getApplicationContext());
				baseIssueBankHM = DictCache
						.getBaseIssueBankDataHM(CreditCardFirstPaymentActivity.context);
				if (baseIssueBankHM != null) {
					// Gives text_bankCard a tag from the fixed "622508" entry before any bank is
					// chosen.
					text_bankCard.setTag(baseIssueBankHM.get("622508").get(
							"card_no"));
				}
			} else if (id == R.id.require_repay_bank) {
				DictCache.saveBaseIssueBankAndComeDateData((String) obj,
						getApplicationContext());
				IssueBankAndComeDateList = DictCache
						.getBaseIssueBankAndComeDate(getApplicationContext());
			} else if (id == R.id.require_add_credit) {
				// Turned back on for any add-credit reply, whether it succeeds or not.
				btn_nextStep2.setEnabled(true);
				hMap = DataParser.parseAddCredit(obj, code,
						CreditCardFirstPaymentActivity.context);
				if (((Integer) hMap.get(ResponseKeys.stateCode)).intValue() == 0) {// 添加信用卡成功
					Intent intent = new Intent(CreditCardFirstPaymentActivity.this,
							CreditCardFirstPaymentConfirmActivity.class);
					Bundle bund = new Bundle();
					bund.putString("amount", pay_amount.getText().toString());
					bund.putString("bankname", text_bankCard.getText()
							.toString());
					bund.putString("bankno", text_bankCard.getTag().toString());
					bund.putString("bankaccno", text_card_no.getText()
							.toString());
					bund.putString("comeDate", text_comeDate.getText()
							.toString());
					// The data entry of the add-credit reply is passed on as the account id for
					// the confirm screen.
					bund.putString("accunt_no_id", hMap.get(ResponseKeys.data)
							.toString());
					bund.putString("available_date", creditAvailableDateString);
					intent.putExtras(bund);
					startActivity(intent);
				} else {
					Toast.makeText(CreditCardFirstPaymentActivity.this,
							(String) hMap.get(ResponseKeys.stateDes),
							500).show();
				}
			}
			else if(id == R.id.require_share_query)
			{
				hMap = DataParser.parseShareQuery(obj,code, CreditCardFirstPaymentActivity.context);
				if(((Integer) hMap.get(ResponseKeys.stateCode)).intValue() == 0){
					// For this request the data entry is the available balance as a string.
					String string = hMap.get(ResponseKeys.data).toString();// 可用本地
					if (string != null && string.length() > 0) {
						shareMoney= string;
						// judgeInputAvailable later strips the "元" suffix and spaces from this
						// text and compares the rest with "0" and "0.00".
						available_money.setText(CommonUtils.addCommaToMoney( CommonUtils.parsedoc2Last(shareMoney))+ "元");
						try {
							// The comparison is numeric: "100" and "100.00" parse to the same
							// double, so the link is hidden; if a value fails to parse, the
							// visibility stays unchanged.
							if(Double.parseDouble(shareMoney)==Double.parseDouble(personalWalletMoney)){
								watch_cause_tv.setVisibility(View.GONE);
							}else{
								watch_cause_tv.setVisibility(View.VISIBLE);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}else{
					Toast.makeText(CreditCardFirstPaymentActivity.this, (String) hMap.get(ResponseKeys.stateDes),500).show();
				}
			}else if(id == R.id.require_ruleUrl){
				
				HashMap<String, Object> mHashMap;
				mHashMap = DataParser.parseRuleUrl(obj, code, this);
				// On success the returned URL opens in CreditAvailableMoneyActivity; otherwise the
				// server message is shown.
				if(((Integer) mHashMap.get(ResponseKeys.stateCode)).intValue() == 0){
					Intent intent = new Intent(context,CreditAvailableMoneyActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("url", mHashMap.get("data").toString());
					intent.putExtras(bundle);
					startActivity(intent);
					
				}else{
					CommonUtils.showToast(CreditCardFirstPaymentActivity.this,(String) mHashMap.get(ResponseKeys.stateDes));
				}
				// Hides the bar that LoadProfitDateByNet showed, on both success and error
				// replies.
				myprogressBar.setVisibility(View.GONE);



			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a new bank popup and stores it in pop_bankList without showing it; the caller shows
	 * it.
	 */
	public PopupWindow getBankPopWindow(List<JSONObject> listBankName) {
		// 取得弹窗View,以及建立一个PopWindow实例
		LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View popupView = li.inflate(R.layout.pop_withdrawbanklist, null);
		popupView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tm1));

		Animation anim = AnimationUtils.loadAnimation(this, R.anim.popup_up);
		((RelativeLayout) popupView.findViewById(R.id.latbutton)).setAnimation(anim);

		// A new window is created on every call and replaces the previous reference.
		pop_bankList = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置背景颜色
		ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
		pop_bankList.setBackgroundDrawable(cd);

		/**
		 * 如果不设置PopupWindow的背景，那么touch外面和会没有效果，不会被dismiss,
		 */
		// 点击外部关闭pop_bankList
		pop_bankList.setOutsideTouchable(true);
		// Focusable so the popup receives touches and key events while it is shown.
		pop_bankList.setFocusable(true);

		pop_bankList.update();

		// 取消
		popupView.findViewById(R.id.cancleBtn).setOnClickListener(
				new CancelBankSelectClickListener(
						CreditCardFirstPaymentActivity.this));
		// 确定
		popupView.findViewById(R.id.vSure).setOnClickListener(
				new SelectBankClickListener(CreditCardFirstPaymentActivity.this));

		// 扣款银行下拉框
		if (listBankName != null) {
			// The list and its listeners are set only for a non-null list; otherwise the popup
			// still opens, just with no bank rows.
			PopListView bankList = (PopListView) popupView
					.findViewById(R.id.bankList);
			bankCardAdapter = new BankNameAdapter(listBankName,
					CreditCardFirstPaymentActivity.this);
			bankList.setAdapter(bankCardAdapter);
			bankList.setOnItemClickListener(new SelectBankItemClickListener(
					CreditCardFirstPaymentActivity.this));
			// Gets the list view as well as the activity so the scroll listener can work with
			// both.
			bankList.setOnScrollListener(new FirstPaymentBankListScrollListener(
					CreditCardFirstPaymentActivity.this, bankList));
		}
		return pop_bankList;
	}

	// 设置选择信用卡到期日
	public PopupWindow getBankPopWindowAvaivaluableDate() {
		// 取得弹窗View,以及建立一个PopWindow实例
		LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Builds the expiry-date popup, replacing pop_date; the click handler shows it.
		final View popupView = li.inflate(
				R.layout.credit_card_available_date, null);
		popupView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tm1));
		DatePicker date_picker = (DatePicker) popupView
				.findViewById(R.id.date_picker_1);

		// Relies on the picker's inner view tree: its first child's first child must be a
		// ViewGroup with at least three children, and the one at index 2 is hidden.
		if (date_picker != null) {
			ViewGroup rootView = (ViewGroup) date_picker.getChildAt(0);
			ViewGroup first = (ViewGroup) rootView.getChildAt(0);
			View dp_day = first.getChildAt(2);
			dp_day.setVisibility(View.GONE);
		}

		Animation anim = AnimationUtils.loadAnimation(this, R.anim.popup_up);
		((RelativeLayout) popupView.findViewById(R.id.latbutton))
				.setAnimation(anim);

		// An earlier date popup is dismissed before the reference is replaced.
		if (pop_date != null) {
			pop_date.dismiss();
		}
		pop_date = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置背景颜色
		ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
		pop_date.setBackgroundDrawable(cd);

		/**
		 * 如果不设置PopupWindow的背景，那么touch外面和会没有效果，不会被dismiss,
		 */
		// 点击外部关闭pop_date
		pop_date.setOutsideTouchable(true);
		pop_date.setFocusable(true);

		pop_date.update();

		// 取消
		popupView.findViewById(R.id.cancleBtn).setOnClickListener(
				new DismissDatePopClickListener(CreditCardFirstPaymentActivity.this));
		// 确定
		popupView.findViewById(R.id.vSure).setOnClickListener(
				new DatePickerConfirmListener(CreditCardFirstPaymentActivity.this,
						date_picker));
		return pop_date;
	}

	/**
	 * 当卡Bin对应的银行有变化时判断和修改银行名称和到账日期
	 * 
	 * @param TypeCardbin
	 */
	public void judgeIssueBank(String TypeCardbin) {
		try {
			if (baseIssueBankHM != null && baseIssueBankHM.size() > 0) {
				HashMap<String, String> CardNoHm = baseIssueBankHM.get(TypeCardbin);
				if (CardNoHm != null) {
					JSONObject FristItem = findIssueBankAndComeDateListItemByCarBin(CardNoHm
							.get("card_no"));
					setBankNameIcoComeDate(FristItem.getString("bank_name"),
							FristItem.getString("bank_no"),
							FristItem.getString("to_own_time"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setBankNameIcoComeDate(String banknameParma,
			String banknoParma, String comeDate) {
		String bankName = banknameParma;
		// One longer form of a bank name is changed to its short form before it is shown, compared
		// or used for the icon lookup.
		if (bankName.equals("中国工商银行")) {
			bankName = "工商银行";
		}
		if(bankName.equals("招商银行")){
			credit_card_avalible_lay.setVisibility(View.VISIBLE);//可用余额有效期
		}else{
			credit_card_avalible_lay.setVisibility(View.GONE);
		}
		text_bankCard.setText(bankName);
		// The tag, not the text, carries the bank_no used later by loadAddCredit and the confirm
		// bundle.
		text_bankCard.setTag(banknoParma);
		zc_logo.setVisibility(View.VISIBLE);
		BankCardDao.getFundChannelIcon(zc_logo, bankName);
		text_comeDate.setVisibility(View.VISIBLE);
		text_comeDate.setText(comeDate);
	}

	/**
	 * Linear search for the first item whose bank_no matches; returns an empty JSONObject when the
	 * list is null, no item matches, or an item lacking bank_no makes getString throw.
	 */
	public JSONObject findIssueBankAndComeDateListItemByCarBin(String bank_no) {
		JSONObject FristItem = new JSONObject();
		try {
			if (IssueBankAndComeDateList != null) {
				for (JSONObject itemJsonObject : IssueBankAndComeDateList) {
					if (itemJsonObject.getString("bank_no").equals(bank_no)) {
						FristItem = itemJsonObject;
						break;
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return FristItem;
	}

	/**
	 * 判断个人钱包余额是否存在
	 */
	public boolean judgeExtraMoney() {
		// True only when the wallet's capitals string is non-null and non-empty.
		if (personalWallet != null && personalWallet.getCapitals() != null) {
			if (personalWallet.getCapitals().length() != 0)
				return true;
		}
		return false;
	}

	/**
	 * 判断输入是否完整、银行是否支持且可用余额不为零
	 */
	public boolean judgeInputAvailable() {
		String cardnumString = text_card_no.getText().toString();
		String moneyString = pay_amount.getText().toString();
		// Whether an expiry date was chosen is decided by the row's tag; its text is not checked.
		String validTimeString = text_bankCard_availabledate.getTag()!=null?text_bankCard_availabledate.getTag().toString():"";
		if (cardnumString != null && cardnumString.length() > 0
				&& moneyString != null && moneyString.length() > 0
				&& !text_bankCard.getText().equals(banKNameTexViewString)) {
			
			//如果选择的招行卡必须有收款银行有效期，否则正常逻辑
			if(text_bankCard.getText().equals("招商银行")){
				if(validTimeString.length() <= 0){
					// 招行卡银行有效日期未选中
					return false;
				}
			}
			String availableMoneyString = available_money.getText().toString().replace("元", "").replace(" ", "");
			if(!text_comeDate.getText().toString().equals("不支持") && !availableMoneyString.equals("0.00") && !availableMoneyString.equals("0")){
				return true;
			}
			
		}
		return false;
	}
	private void LoadProfitDateByNet() {
		// Shown here and hidden again in the require_ruleUrl branch of dataCallBack.
		myprogressBar.setVisibility(View.VISIBLE);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("type", "MORE");
		
		HttpRequester.requestPostByHttp("clientAPI_WLT!ruleUrl.action", params, this, R.id.require_ruleUrl, context);

	}
	public class ButtonClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.btn_back) {
				finish();
			} else if (v.getId() == R.id.lay_bankcard) {
				MobclickAgent.onEvent(
						CreditCardFirstPaymentActivity.this,
						"FirstAddCredit_SelectBank");
				// The popup opens only once the bank list has come from the cache or the network;
				// before that, the click does nothing.
				if (IssueBankAndComeDateList != null) {
					CommonUtils.hideSystemKeyBoard(CreditCardFirstPaymentActivity.this);
					getBankPopWindow(IssueBankAndComeDateList);
					pop_bankList.showAtLocation(v, Gravity.BOTTOM, 0, 0);
				}
			} else if (v.getId() == R.id.btn_nextStep2) {
				MobclickAgent.onEvent(
						CreditCardFirstPaymentActivity.this, "FisrtAddCredit_Next");
				// The click checks only the bank choice and judgeExtraMoney; the full input checks
				// are enforced through the button's enabled state.
				if (!text_bankCard.getText().equals(banKNameTexViewString)) {
					if (judgeExtraMoney()) {
						// Disabled around startActivity and enabled again right after, since
						// startActivity returns before the next screen appears.
						btn_nextStep2.setEnabled(false);
						Intent intent = new Intent(
								CreditCardFirstPaymentActivity.this,
								CreditCardFirstPaymentConfirmActivity.class);
						Bundle bund = new Bundle();
						bund.putString("amount", pay_amount.getText().toString());
						bund.putString("bankname", text_bankCard.getText().toString());
						bund.putString("bankno", text_bankCard.getTag().toString());
						bund.putString("bankaccno", text_card_no.getText().toString());
						bund.putString("comeDate", text_comeDate.getText().toString());
						// 收款银行,手续费归属有关数据(用来添加信用卡的时候的返回数据)
						bund.putString("accunt_no_id",
								hMap.get(ResponseKeys.data).toString());
						bund.putString("available_date", creditAvailableDateString);
						intent.putExtras(bund);
						startActivity(intent);
						btn_nextStep2.setEnabled(true);
					}
				}
			} else if (v.getId() == R.id.lay_bankcard_availabledate) {
				CommonUtils.hideSystemKeyBoard(CreditCardFirstPaymentActivity.this);
				getBankPopWindowAvaivaluableDate();
				// The popup is rebuilt by the line above on every click, then anchored at the
				// bottom of the clicked row.
				pop_date.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			}
		}

	}

	/**
	 * 对信用卡可用余额说明链接的点击事件响应
	 */
	private class ProtocolClickableSpan extends ClickableSpan{
		
	    /**
	     * Stored from the original URLSpan; onClick does not read it.
	     */
	    private String mUrl;     //为了获取展示URL 
	    ProtocolClickableSpan(String url) {
	           super();
	           mUrl = url;
	    }
	    @Override
	    public void onClick(View v) {
		    // Logs an analytics event, then starts the rule URL request that opens
		    // CreditAvailableMoneyActivity on success.
		    MobclickAgent.onEvent(CreditCardFirstPaymentActivity.context, "FirstAddCredit_Protocol");
			LoadProfitDateByNet();

	    }/*End onClick()*/
	}

	// 校验输入框是否输入不规范现象
	class InputTextWatcher implements TextWatcher {
		/**
		 * The field this watcher was attached to; afterTextChanged compares it by reference to
		 * pick the card or amount checks.
		 */
		private EditText editText;

		public InputTextWatcher(EditText editText) {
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
		public void afterTextChanged(Editable arg0) {
			String desString = arg0.toString();

			if (editText == text_card_no) {
				// 卡号验证
				String value = editText.getText().toString();
				if (value != null) {
					String replaceSpaceValueString = value.replace(" ", "");
					// Lookups run only for 4–7 digit prefixes, so a full card number does not look
					// up the bank again.
					if (replaceSpaceValueString.length() >= 4
							&& replaceSpaceValueString.length() <= 7) {
						judgeIssueBank(replaceSpaceValueString);
					}
				}
				// A non-empty result from the type 3 check marks the card number as not
				// acceptable.
				desString = CommonUtils.verifyInputByType(3, desString);
				if (desString.length() > 0) {
					cardEnable = false;
				} else {
					cardEnable = true;
				}
			}

			if (editText == pay_amount) {

				String value = editText.getText().toString();

				value.replace(" ", "");
				// 小数点不在第一位
				int point = value.indexOf(".");
				boolean pointFirst = (point == 0);
				boolean pointEnd = (value.length() - point == 1);

				boolean isPointValue = !(pointFirst || pointEnd);

				// 小数点左边只能有14位
				if (point != -1) {
					String desValueLeft = value.substring(0, point);// 小数点左边的数
					// At most 14 digits may come before the point; deleting from arg0 runs
					// afterTextChanged again with the shorter text.
					if (desValueLeft.length() > 14) {
						// 超过了14 位删除最后一位数
						arg0.delete(point - 1, point);
					}

				} else {
					if (value.length() > 14) {
						// Without a point, the whole value is limited to 14 characters by dropping
						// the last one.
						arg0.delete(value.length() - 1, value.length());
					}
				}

				if (value.length() > 0 && isPointValue) {
					moneyEnable = true;
				} else {
					moneyEnable = false;
				}

			}

			// The button follows three checks: the flags from this and earlier edits, a chosen
			// bank, and judgeInputAvailable.
			if (cardEnable && moneyEnable
					&& !text_bankCard.getText().equals(banKNameTexViewString)) {
				// 判断输入的金额是否小于可用本地
				if (judgeInputAvailable()) {
					btn_nextStep2.setEnabled(true);
				} else {
					btn_nextStep2.setEnabled(false);
				}
			} else {
				btn_nextStep2.setEnabled(false);
			}
		}
	};
	
	
	
	@Override
	protected void onResume() {
	    // Page timing for analytics starts here and ends in onPause under the same page name.
	    MobclickAgent.onPageStart("AddCreditCardVC"); //统计页面
	    super.onResume();


	}
 
	@Override
	protected void onPause() {
	    MobclickAgent.onPageEnd("AddCreditCardVC"); 
	    super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Swaps in an empty layout, then clears references, including the static context and
		// progress bar, so the static fields stop referring to this destroyed activity.
		setContentView(R.layout.view_null);
		CreditCardFirstPaymentActivity.context = null;
		btn_back = null;
		btn_nextStep2 = null;
		lay_bankcard = null;
		lay_bankcard_availabledate = null;
		text_card_no = null;
		pay_amount = null;
		zc_logo = null;
		text_bankCard = null;
		text_comeDate = null;
		available_money = null;
		text_bankCard_availabledate = null;
		// Popups still showing are dismissed before their references are cleared.
		if (pop_bankList != null) {
			pop_bankList.dismiss();
		}
		pop_bankList = null;
		if (pop_date != null) {
			pop_date.dismiss();
		}
		pop_date = null;
		selectedComeDate = null;
		bankCardAdapter = null;
		oAccount = null;
		params = null;
		baseIssueBankHM = null;
		IssueBankAndComeDateList = null;
		hMap = null;
		personalWallet = null;
		credit_card_avalible_lay = null;
		watch_cause_tv = null;
		myprogressBar = null;

		// Pairs with registerBoradcastReceiver in onCreate; the same receiver instance must be
		// passed to both calls.
		unregisterReceiver(mBroadcastReceiver);
	}

	/**
	 * The receiver is built once per instance, registered in onCreate and unregistered in
	 * onDestroy.
	 */
	private BroadcastReceiver mBroadcastReceiver = new FirstPaymentFinishReceiver(
			CreditCardFirstPaymentActivity.this);

	public void registerBoradcastReceiver() {
		// The receiver listens only for the "first_credit_pay" action.
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("first_credit_pay");
		registerReceiver(mBroadcastReceiver, myIntentFilter);
	}
}
