/*
 * Shows a fund's detail page in a WebView and lets the user open a purchase popup to pick a charge
 * method and enter an amount. onCreate binds the views, then initData reads the fund from the
 * launching Intent (name, code, detail link, share type), builds the charge method list from the
 * share type letters and loads the page; a receiver for the "applyfundsucceed" action is
 * registered last. Each onResume posts a delayed runnable and, when a current account exists,
 * requests the wallet channel, whose reply comes back through dataCallBack. The popup's views are
 * kept in fields that AmountTextWatcher and judgeFastPay read, so the popup must be built before
 * either runs. onDestroy destroys the WebView and clears the field references.
 */
package com.ixrino.gfwallet.financialplan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrino.gfwallet.MainActivity;
import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.SysApplication;
import com.ixrino.gfwallet.adapter.ChargeMethodAdapter;
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.model.AccountUserInfo;
import com.ixrino.gfwallet.model.BankCard;
import com.ixrino.gfwallet.dao.bankcard.BankCardDao;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.DictCache;
import com.ixrino.gfwallet.utils.netutils.DataCallback;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.otherutils.MoneyFormatUtils;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;
import com.ixrino.gfwallet.views.PopListView;
import com.ixrino.gfwallet.walletsearchandtransaction.deposit.DepositEnableFastPayActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *    Activity    --     理财基金购买界面
 * 
 */
public class FinancialPlanApplyFundActivity extends BaseActivity implements DataCallback {

	private TextView titleName, cancel_tv, fund_name, pay_method, capital;
	private Button btnBack, phase_three_record_purchuse_btn, purchuse_pop_btn;
	Context mContext;
	/**
	 * Account read once in initData; the separate account field below is reloaded on each onResume
	 * and is the one used for requests.
	 */
	private AccountUserInfo oAccount;
	private PopupWindow popWindow;
	/**
	 * Purchase popup, built lazily on the first tap of the purchase button and reused on later
	 * taps.
	 */
	PopupWindow popWindowBaiFa;
	private WebView mWebView;
	RelativeLayout lay_head;
	EditText pay_amount;                                 //付款金额
	boolean purchaseState=false;
	/**
	 * Runs popUpRunnable 800 ms after each onResume.
	 */
	private Handler popupHandler = new Handler();
	private String name;          // 基金名字
	private String contentUrl;    // 百发的页面URL
	private String picUrl ;       // 百发的页面图片URL
	private String timeUnit;
	private String strChargeType; // 收费方式
	/**
	 * Defaults to "A". getPopupWindow replaces it with the first entry of chargeMethodList, and
	 * judgeFastPay sends it as "paymode".
	 */
	String paymodeString = "A";													// 支付方式
	private View popview;
	private LinearLayout financial_detail_webv_lay;
	private LayoutInflater inflaters;
	PopupWindow pop_ChargMethodList;
	int firstVisibleItem = 0;
	private Handler handlerTimeGO = new Handler();
	private LinearLayout purchase_lay;
	/**
	 * Codes "A", "B" and "C" taken from strChargeType by getBaifaChargeMethod; rebuilt in initData
	 * and on the getInformation reply.
	 */
	List<String> chargeMethodList;
	private AccountUserInfo account;
	private String fundnameString;												// 基金名字
	private String fundamountString;											// 金额
	private String capitalString;												// 大写的金额

	/**
	 * Set by AmountTextWatcher; true only when the amount text is non-empty and neither starts nor
	 * ends with a dot.
	 */
	private boolean moneyEnable;
	private String newFundCode = ""; // 基金代码
	private String preConfirmDate = ""; // 默认预计确认日
	/**
	 * Replaced by the parsed wallet channel reply in dataCallBack.
	 */
	private HashMap<String, Object> hMap = new HashMap<String, Object>(); // 保存局部的hashmap
	private ChargeMethodAdapter bankListAdapter;							// 选择收费方式的适配器
	private String title = "";
	private String intent_banner_pic;
	private String intent_detail_link;
	private String intent_fund_code;
	private String intent_fund_name;
	private String intent_is_work;
	private String intent_risk_level;
	private String intent_share_type;
	boolean intent_padExpend;
	/**
	 * True only while the parsed amount lies between 1 and 50,000,000 inclusive; toastTextString
	 * holds the message for the last out-of-range value.
	 */
	boolean moneyState=false;
	String toastTextString="";

	/**
	 * Registered in onCreate for the "applyfundsucceed" action.
	 */
	private BroadcastReceiver mBroadcastReceiver = new ApplyFundSucceedReceiver(this);
	private Runnable popUpRunnable = new ApplyFundPopWindowRunnable(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, which is why it comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_financial_plan_apply_fund);
		SysApplication.getInstance().addActivity(this);
		// iniView must run before initData, because initData adds the WebView to
		// financial_detail_webv_lay and sets the title text and button listeners on views looked
		// up here.
		iniView();
		initData();
		registerBroadcastReceiver();
	}

	/**
	 * Uses a plain action string, so any broadcast with that action reaches mBroadcastReceiver
	 * while it is registered.
	 */
	private void registerBroadcastReceiver(){
		IntentFilter filter = new IntentFilter();
		filter.addAction("applyfundsucceed");
		registerReceiver(mBroadcastReceiver, filter);
	}

	public void iniView() {
		titleName = (TextView) findViewById(R.id.titleView_af);
		financial_detail_webv_lay = (LinearLayout) findViewById(R.id.financial_detail_webv_lay_af);
		btnBack = (Button) findViewById(R.id.btn_back_af);
		phase_three_record_purchuse_btn = (Button) findViewById(R.id.phase_three_record_purchuse_btn_af);
		lay_head = (RelativeLayout) findViewById(R.id.lay_head_af);
		purchase_lay = (LinearLayout) findViewById(R.id.purchase_lay_af);
	}

	/**
	 * Copies the fund's extras into fields. padExpend defaults to true when absent, while
	 * detail_link is dereferenced below and must be present.
	 */
	public void initData() {
		mContext = this;
		oAccount = SqliteAccountDao.getAccount(getApplicationContext());
		Intent intent = getIntent();
		intent_padExpend=intent.getBooleanExtra("padExpend", true);
		intent_banner_pic = intent.getStringExtra("banner_pic");
		intent_detail_link = intent.getStringExtra("detail_link");
		intent_fund_code = intent.getStringExtra("fund_code");
		intent_fund_name = intent.getStringExtra("fund_name");
		intent_is_work = intent.getStringExtra("is_work");
		intent_risk_level = intent.getStringExtra("risk_level");
		intent_share_type = intent.getStringExtra("share_type");
		strChargeType = intent_share_type;
		name = intent_fund_name;
		contentUrl = intent_detail_link;
		picUrl = intent_banner_pic;
		title = intent_fund_name;
		name = title;
		newFundCode = intent_fund_code;
		strChargeType = intent_share_type;
		contentUrl = intent_detail_link;
		// strChargeType is assigned above, so the list reflects this Intent's share type.
		chargeMethodList = getBaifaChargeMethod();
		// The WebView is created on the application context and added by code rather than declared
		// in the layout; onDestroy removes and destroys it.
		mWebView = new WebView(getApplicationContext());
		financial_detail_webv_lay.addView(mWebView);
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setAllowFileAccess(false);
		webSettings.setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new ApplyFundUrlClient(this));
		titleName.setText(title);
		mWebView.setWebViewClient(new ApplyFundPageFinishedClient(this));
		btnBack.setOnClickListener(new ButtonClickListener());
		phase_three_record_purchuse_btn.setOnClickListener(new ButtonClickListener());
		if (contentUrl.contains("http")) {
		} else {
			contentUrl = "http://" + contentUrl;
		}
		mWebView.loadUrl(contentUrl);
		phase_three_record_purchuse_btn.setVisibility(View.VISIBLE);
		purchase_lay.setBackgroundColor(getResources().getColor(R.color.white));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("BaifaDetailVC");
		// Posted again on every resume, so returning to the screen repeats the delayed popup
		// runnable.
		popupHandler.postDelayed(popUpRunnable, 800);

		// The wallet channel request needs a session id, so it is only sent when a current account
		// exists.
		if (SqliteAccountDao.ifExistCurrentAccount(getApplicationContext())) {
			account = SqliteAccountDao.getAccount(getApplicationContext());
			requestWalletChannel();
		}

		childActivity = "";
	}

	/**
	 * Posts the session id and the wallet channel business code. The reply arrives in dataCallBack
	 * tagged with R.id.require_walletChannel. Requires account to be non-null, which onResume
	 * ensures before calling.
	 */
	public void requestWalletChannel(){
		HashMap<String, String> hParam = new HashMap<String, String>();
		hParam.put("session_id", account.getSessionid());
		hParam.put("busin_code",DictCache.getCodeForWalletChannel(getApplicationContext()));
		HttpRequester.requestPostByHttp("1.4/nwallet_channel.do", hParam, this, R.id.require_walletChannel, getApplicationContext());
	}

	/**
	 * Inflates the purchase popup and stores its views in fields used by AmountTextWatcher and
	 * judgeFastPay. The window fills the screen and is focusable so the amount field can take
	 * keyboard input. The buy button starts disabled until the watcher sees a usable amount.
	 */
	public PopupWindow getPopupWindow() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		float x = getResources().getDisplayMetrics().density;
		View popView = getLayoutInflater().inflate(R.layout.financial_detail_baifa_pop, null);
		Button cancelBtn = (Button) popView.findViewById(R.id.cancleBtn);
		RelativeLayout cmMethod = (RelativeLayout) popView.findViewById(R.id.pay_method_layout);
		purchuse_pop_btn = (Button) popView.findViewById(R.id.purchuse_pop_btn);
		fund_name = (TextView) popView.findViewById(R.id.fund_name);
		pay_method = (TextView) popView.findViewById(R.id.pay_method);
		pay_amount = (EditText) popView.findViewById(R.id.pay_amount);
		capital = (TextView) popView.findViewById(R.id.capital);
		// With an empty list, the pay_method label keeps its layout text and paymodeString keeps
		// its current value.
		if (chargeMethodList != null && chargeMethodList.size() > 0) {
			judgeBaifaChargeMethod(chargeMethodList.get(0));
			paymodeString = chargeMethodList.get(0);
		}
		// Fund name and code shown together; judgeFastPay later reads this text back as
		// "fundname".
		fund_name.setText(title + " " + newFundCode);
		popWindowBaiFa = new PopupWindow(popView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// Color.TRANSPARENT gives a fully transparent background. On older Android releases a
		// PopupWindow needs a background drawable before outside touches dismiss it.
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		popWindowBaiFa.setBackgroundDrawable(dw);
		popWindowBaiFa.setOutsideTouchable(true);
		popWindowBaiFa.setFocusable(true);
		popWindowBaiFa.update();
		cancelBtn.setOnClickListener(new BaifaPopDismissListener(this));
		purchuse_pop_btn.setOnClickListener(new BaifaBuyClickListener2(this));
		cmMethod.setOnClickListener(new BaifaPayMethodClickListener(this));
		pay_amount.addTextChangedListener(new AmountTextWatcher(pay_amount));
		purchuse_pop_btn.setEnabled(false);
		return popWindowBaiFa;
	}

	/**
	 * Checks each letter with contains, so position does not matter and the result is always
	 * ordered A, B, C. For example "CA" gives [A, C]. A null strChargeType throws inside the try,
	 * and the empty list is returned.
	 */
	private List<String> getBaifaChargeMethod() {
		List<String> itemList = new ArrayList<String>();
		try {
			if (strChargeType.contains("A")) {
				itemList.add("A");
			}
			if (strChargeType.contains("B")) {
				itemList.add("B");
			}
			if (strChargeType.contains("C")) {
				itemList.add("C");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return itemList;
	}

	/**
	 * The content view is inflated once and reused. Each call dismisses any previous window, wraps
	 * the same view in a new PopupWindow, and rebinds the buttons to the given list. A null or
	 * empty list leaves the list view's adapter as it was.
	 */
	public PopupWindow getChargeMethodPopWindow(List<String> itemList) {
		if (popview == null) {
			inflaters = LayoutInflater.from(getApplicationContext());
			popview = inflaters.inflate(R.layout.pop_withdrawbanklist, null);
			Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.popup_up);
			RelativeLayout latButton = (RelativeLayout) popview.findViewById(R.id.latbutton);
			((TextView) popview.findViewById(R.id.popTitle)).setText("选择收费方式");
			Bitmap orgBitmap = readBitMap(R.drawable.tm1);
			popview.setBackgroundDrawable(new BitmapDrawable(orgBitmap));
		}
		if (pop_ChargMethodList != null) {
			pop_ChargMethodList.dismiss();
		}
		// A new window is made on every call, while popview is shared across them.
		pop_ChargMethodList = new PopupWindow(popview, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		pop_ChargMethodList.setBackgroundDrawable(dw);
		pop_ChargMethodList.setOutsideTouchable(true);
		pop_ChargMethodList.setFocusable(true);
		pop_ChargMethodList.setBackgroundDrawable(dw);
		pop_ChargMethodList.update();
		popview.findViewById(R.id.vSure).setOnClickListener(new ChargeMethodItemClickListener(this, itemList));
		popview.findViewById(R.id.vCancle).setOnClickListener(new ChargeMethodPopDismissListener(this));
		popview.findViewById(R.id.cancleBtn).setOnClickListener(new ApplyFundDismissClickListener(this));
		if (itemList != null && itemList.size() > 0) {
			PopListView bankList = (PopListView) popview.findViewById(R.id.bankList);
			bankListAdapter = new ChargeMethodAdapter(itemList, getApplicationContext());
			bankList.setAdapter(bankListAdapter);
			bankList.setOnScrollListener(new ApplyFundPopListScrollListener(this, bankList));
		}
		return pop_ChargMethodList;
	}

	/**
	 * Decodes a resource as ARGB_8888 with the purgeable and input-shareable options set. The
	 * stream is closed in the finally block even if decoding throws; a failure to close is only
	 * printed.
	 */
	public Bitmap readBitMap(int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		// 获取资源图片
		InputStream is = getApplication().getResources().openRawResource(resId);
		try {
			return BitmapFactory.decodeStream(is, null, opt);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Maps a charge code to its label. Any code other than "A", "B" or "C" leaves the label
	 * unchanged. It writes to pay_method, so it only works after getPopupWindow has bound that
	 * view.
	 */
	public void judgeBaifaChargeMethod(String string) {
		if (string.equals("A")) {
			pay_method.setText("前收费");
		} else if (string.equals("B")) {
			pay_method.setText("后收费");
		} else if (string.equals("C")) {
			pay_method.setText("C类收费");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any launched activity that returns result code 14 sets the shared
		// MainActivity.ifFromBaifaBack flag, whatever the request code.
		if (14 == resultCode) {
			MainActivity.ifFromBaifaBack = true;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}


	/**
	 * The two reply kinds are handled in separate try blocks, so an exception while handling one
	 * is printed and does not stop the check for the other.
	 */
	@Override
	public void dataCallBack(Object result, int requestCode, int stateCode) {
		try {
			if (requestCode == R.id.getInformation) {
				// Re-enables the main purchase button, then rebuilds chargeMethodList from
				// strChargeType after the parser has handled the reply.
				phase_three_record_purchuse_btn.setEnabled(true);
				DataParser.parseaBaifaInforMation(result, stateCode, getApplicationContext());
				chargeMethodList = getBaifaChargeMethod();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if (requestCode == R.id.require_walletChannel && account != null) {
				hMap = DataParser.parseWalletChannel(result, stateCode, getApplicationContext(),account.getIdentitynum());
				// The reply's state code is unboxed from hMap. A missing key throws while unboxing
				// and is printed by the catch below.
				if (hMap != null && (Integer)(hMap.get(ResponseKeys.stateCode)) != 1) {
					return;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	// 有支持代扣的银行卡则进入购买页面，否则跳转开通快捷支付
	public boolean judgeFastPay() {
		// Returns true only when a card with supportwithhold equal to 1 is found; in that case it
		// opens the purchase screen with a Bundle of the popup's current texts. A non-null list
		// with no such card, including an empty one, opens fast-pay setup with
		// Intent_haveBankCardToFastPay. A null list opens it for a result with
		// Intent_noBankCardToFastPay and request code 2.
		List<BankCard> bankCardList = BankCardDao.getBankCardList(getApplicationContext());
		if (bankCardList != null) {
			for (int i = 0; i < bankCardList.size(); i++) {
				if (bankCardList.get(i).getSupportwithhold() == 1) {
					Intent intent = new Intent(mContext, FinancialPlanApplyPurchaseActivity.class);
					// Reads fund_name, pay_amount and capital, so the purchase popup must already
					// have been built.
					fundnameString = fund_name.getText() != null ? fund_name.getText().toString() : "";
					fundamountString = pay_amount.getText() != null ? pay_amount.getText().toString() : "";
					capitalString = capital.getText() != null ? capital.getText().toString() : "";
					Bundle bundle = new Bundle();
					bundle.putString("fundname", fundnameString);
					bundle.putString("fundamount", fundamountString);
					bundle.putString("capital", capitalString);
					bundle.putString("paymode", paymodeString);
					bundle.putString("title", title);
					bundle.putString("newFundCode", newFundCode);
					bundle.putString("preConfirmDate", preConfirmDate);
					bundle.putBoolean("baifa_licai", true);
					intent.putExtras(bundle);
					startActivity(intent);
					return true;
				}
			}
			Intent intent = new Intent(getApplicationContext(), DepositEnableFastPayActivity.class);
			intent.putExtra("baifa_activity", false);
			intent.putExtra("fund_activity", "apply_fund");
			intent.putExtra("Intent_haveBankCardToFastPay", true);
			intent.putExtra("Intent_baifaFundBuyToFastPay", true);
			startActivity(intent);
			return false;
		}
		Intent intent = new Intent(getApplicationContext(), DepositEnableFastPayActivity.class);
		intent.putExtra("baifa_activity", false);
		intent.putExtra("fund_activity", "apply_fund");
		intent.putExtra("Intent_noBankCardToFastPay", true);
		intent.putExtra("Intent_baifaFundBuyToFastPay", true);
		startActivityForResult(intent, 2);
		return false;
	}

	public void stopComIxrinoService() {
		Intent intent = new Intent();
		// setPackage limits the action to components in this app's own package.
		intent.setAction("com.ixrino.service").setPackage(getPackageName());
		stopService(intent);
	}

	public void startComIxrinoService() {
		Intent intent = new Intent();
		intent.setAction("com.ixrino.service").setPackage(getPackageName());
		startService(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Replaces the layout with an empty one before the WebView is detached and destroyed.
		setContentView(R.layout.view_null);
		if (mWebView != null) {
			// The WebView is removed from its parent before destroy so the layout no longer holds
			// it.
			financial_detail_webv_lay.removeView(mWebView);
			mWebView.destroy();
			mWebView = null;
		}
		popWindow = null;
		titleName = null;
		cancel_tv = null;
		btnBack = null;
		phase_three_record_purchuse_btn = null;
		purchuse_pop_btn = null;
		mContext = null;
		oAccount = null;
		popWindowBaiFa = null;
		lay_head = null;
		popupHandler = null;
		pay_amount = null;
		capital = null;
		fund_name = null;
		pay_method = null;
		chargeMethodList = null;
		popview = null;
		inflaters = null;
		pop_ChargMethodList = null;
		bankListAdapter = null;
		handlerTimeGO = null;
		purchase_lay = null;
		account = null;
		financial_detail_webv_lay = null;
		hMap = null;
	}

	/**
	 * Shared by the back button and the main purchase button. The popup is shown just below
	 * lay_head and is not shown at all if lay_head is null.
	 */
	public class ButtonClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.btn_back_af:
					FinancialPlanApplyFundActivity.this.finish();
					break;
				case R.id.phase_three_record_purchuse_btn_af:
					if (popWindowBaiFa == null) {
						getPopupWindow();
					}
					if (lay_head != null) {
						popWindowBaiFa.showAsDropDown(lay_head, 0, 0);
					}
					break;
				case R.id.cancel_tv:
					if (popWindow != null) {
						popWindow.dismiss();
					}
					break;
			}
		}
	}

	/**
	 * Limits the amount to 14 integer digits and 2 decimals. It sets moneyEnable from the text,
	 * converts the amount to the text shown in capital, and enables the popup's buy button when
	 * the amount is usable.
	 */
	class AmountTextWatcher implements TextWatcher {
		private EditText editText;

		public AmountTextWatcher(EditText editText) {
			this.editText = editText;
		}

		@Override
		public void afterTextChanged(Editable s) {
			String content = s.toString();
			if (editText == pay_amount) {
				String text = editText.getText().toString();
				text.replace(" ", "");
				// With maxLength 16, both the integer part and a dot-free amount are capped at 14
				// characters.
				int maxLength = 16;
				boolean isz = false;
				int index = text.indexOf(".");
				// The check uses index -1 when there is no dot, so "123" gives true. A leading dot
				// (".5"), a trailing dot ("12.") or empty text gives false.
				if (index != 0 && text.length() - index != 1) {
					isz = true;
				}
				if (index != -1) {
					String str = text.substring(0, index);
					// With an over-long integer part, the digit just before the dot is removed.
					if (str.length() > maxLength - 2) {
						s.delete(index - 1, index);
					}
					// Removes the third decimal. For example "1.234" becomes "1.23". Each delete
					// on s calls this method again with the shorter text.
					if (text.length() - index - 1 > 2) {
						s.delete(index + 3, index + 4);
					}
				} else {
					if (text.length() > maxLength - 2) {
						s.delete(text.length() - 1, text.length());
					}
				}
				if (text.length() > 0 && isz == true) {
					moneyEnable = true;
				} else {
					moneyEnable = false;
				}
			}
			if (moneyEnable) {
				content = s.toString();
				Double money = 0.00;
				money = Double.parseDouble(content);
				// The capital text is derived from a BigDecimal of the parsed double, not from the
				// raw input string.
				String capitalStr = MoneyFormatUtils.number2CNMontrayUnit(new BigDecimal(money));
				capital.setText(capitalStr);
				// The allowed range is 1 to 50,000,000 inclusive. moneyState holds the result and
				// toastTextString the message; for example, 0.5 gives the "不低于1元" text. The buy
				// button is enabled for any parsed amount, in range or not.
				if (money>=1&&money<=50000000) {
					moneyState = true;
				}else{
					moneyState = false;
					if (money<1) {
						toastTextString="购买金额不低于1元";
					}else if (money>50000000) {
						toastTextString="购买金额不高于50,000,000.00元";
					}
				}
				purchuse_pop_btn.setEnabled(true);
			} else {
				moneyState = false;
				purchuse_pop_btn.setEnabled(false);
			}
			// Empty input clears the capital text, which otherwise keeps showing the last
			// converted amount.
			if (content == null || 0 == content.length()) {
				capital.setText("");
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	}


}
