/*
 * Shows a fund promotion detail page made of a WebView with the fund description, a purchase area
 * that depends on the phase, a share board and a purchase popup. Setup reads the cached activity
 * info, or requests it so that dataCallBack can fill the same fields later. It then configures
 * sharing, loads the page and lays out the UI from the global AppConfig.phaseNum. The purchase
 * popup is built lazily, and AmountTextWatcher checks the typed amount into moneyEnable,
 * moneyState and toastTextString. judgeFastPay then sends the popup's values to the confirm screen
 * or to fast-pay setup, depending on the stored bank cards.
 */
package com.ixrino.gfwallet.financialplan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrino.gfwallet.MainActivity;
import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.SysApplication;
import com.ixrino.gfwallet.account.login.LoginActivity;
import com.ixrino.gfwallet.account.login.LoginRemenberAccountForSetupActivity;
import com.ixrino.gfwallet.adapter.ChargeMethodAdapter;
import com.ixrino.gfwallet.base.AppConfig;
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.financialplan.baifa.BaifaBuyConfirmActivity;
import com.ixrino.gfwallet.model.AccountUserInfo;
import com.ixrino.gfwallet.model.BankCard;
import com.ixrino.gfwallet.dao.bankcard.BankCardDao;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.DictCache;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.ixrino.gfwallet.utils.netutils.DataCallback;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.ixrino.gfwallet.utils.otherutils.MoneyFormatUtils;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;
import com.ixrino.gfwallet.views.PopListView;
import com.ixrino.gfwallet.walletsearchandtransaction.deposit.DepositEnableFastPayActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMWXHandler;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements DataCallback so every HttpRequester call made here returns to dataCallBack, which
 * tells the replies apart by the request id passed with each call.
 */
public class FinancialPlanBaifaDetailActivity extends BaseActivity implements
		DataCallback {
	private String appID = AppConfig.WXAPPID;
	private String GFAppPackgeName = "com.hctforgf.gff";
	private String GFAppName = "com.hctforgf.gff.app.GFFApp";
	private String GFAPPIndexURL = "http://www.fundcompany.example/html/app/";
	/**
	 * Link appended to the default share text and the two weibo share texts, and set as the
	 * content URL of both weixin handlers.
	 */
	private String appLoadURL = "http://www.fundcompany.example/html/app/bf100/";
	/**
	 * Share slogan: the weixin button posts it alone, while the other share buttons wrap it with
	 * name and, for the two weibo buttons, append appLoadURL.
	 */
	private String ShareContent = "国内首只互联网大数据基金";

	private TextView titleName, cancel_tv, phase_record_purchuse_txt,
			phase_one_time, phase_one_time_txt, baifa_longin_tv;
	private Button shareButton, btnBack, btnPurchase,
			phase_three_record_purchuse_btn, purchuse_pop_btn;

	private ImageView share_weixin, share_pengyouquan, share_sina,
			share_teng_weibo;

	private WebView mWebView;

	/* 分享标题&内容 */
	private UMSocialService mController;

	Context mContext;
	private String capitalString, fundnameString, fundamountString;
	private boolean shareClick = false;
	
	private boolean startShareState = false;
	

	/* 获取账户信息 */
	private AccountUserInfo oAccount;

	/**
	 * Purchase popup, created on the first tap of the purchase button and reused afterwards, so a
	 * typed amount stays in it between openings until onDestroy.
	 */
	PopupWindow popWindowBaiFa;
	private LinearLayout phase_one_lay;
	private String name;
	RelativeLayout lay_head;
	private Handler popupHandler = new Handler();

	EditText pay_amount;

	private TextView capital;
	private TextView fund_name, pay_method;
	/**
	 * Read from the intent extras, but every layout decision below is keyed on the global
	 * AppConfig.phaseNum instead.
	 */
	int phaseNum = 1;
	/**
	 * Countdown text and unit produced by setTimeGo and shown by setUiByBaifaState for phases 1
	 * and 2; both stay null if setTimeGo fails before assigning them.
	 */
	private String time, timeUnit;
	boolean padExpend;
	private AccountUserInfo account;
	/**
	 * Latest parsed wallet-channel reply stored by dataCallBack; null when the parser returns
	 * null.
	 */
	private HashMap<String, Object> hMap = new HashMap<String, Object>();
	/**
	 * Charge codes derived from strChargeType by getBaifaChargeMethod; the first one preselects
	 * the pay method in the purchase popup.
	 */
	List<String> chargeMethodList;
	/**
	 * Both come from the first fund_list entry at startup and are passed on by judgeFastPay; they
	 * stay empty when the info had to be fetched, because dataCallBack does not set them.
	 */
	private String preConfirmDate = "", newFundCode = "";

	private ChargeMethodAdapter bankListAdapter;

	// 原始数据json
	private JSONObject baifaInfoJsonObject;
	/**
	 * First fund_list entry of the cached info; setTimeGo reads the countdown from it.
	 */
	private JSONObject activityInfoJS;

	private String contentUrl, picUrl;
	private String baifaURlString = "";

	private LinearLayout financial_detail_webv_lay, purchase_lay;

	boolean purchaseState = false;
	int firstVisibleItem = 0;
	/**
	 * Must run after setContentView and before initData, which dereferences these view fields.
	 */
	private void iniView() {
		titleName = (TextView) findViewById(R.id.titleView);
		financial_detail_webv_lay = (LinearLayout) findViewById(R.id.financial_detail_webv_lay);
		btnBack = (Button) findViewById(R.id.btn_back);
		btnPurchase = (Button) findViewById(R.id.btn_purchase);
		phase_three_record_purchuse_btn = (Button) findViewById(R.id.phase_three_record_purchuse_btn);
		lay_head = (RelativeLayout) findViewById(R.id.lay_head);
		phase_one_lay = (LinearLayout) findViewById(R.id.phase_one_lay);

		phase_record_purchuse_txt = (TextView) findViewById(R.id.phase_record_purchuse_txt);
		phase_one_time = (TextView) findViewById(R.id.phase_one_time);
		phase_one_time_txt = (TextView) findViewById(R.id.phase_one_time_txt);
		baifa_longin_tv = (TextView) findViewById(R.id.baifa_longin_tv);
		purchase_lay = (LinearLayout) findViewById(R.id.purchase_lay);
	}

	/**
	 * requestWindowFeature has to come before setContentView, because the platform rejects window
	 * features once content has been added.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.financial_detail_baifa);
		SysApplication.getInstance().addActivity(this);
		iniView();
		initData();
	}

	/**
	 * Runs once from onCreate, and its order matters: name must be final before the share texts
	 * and handlers are built, and the receiver is registered here so that onDestroy can unregister
	 * it.
	 */
	public void initData() {
		mContext = FinancialPlanBaifaDetailActivity.this;
		oAccount = SqliteAccountDao.getAccount(getApplicationContext());
		Bundle bundle = getIntent().getExtras();
		phaseNum = bundle.getInt("phaseNum");
		padExpend = bundle.getBoolean("padExpend");
		name = "百发100";
		contentUrl = bundle.getString("url");
		picUrl = bundle.getString("picUrl");
		// With no cached info, the purchase button stays disabled until the activityInfo reply
		// re-enables it in dataCallBack.
		baifaInfoJsonObject = PreferenceCacheUtil.getactivityInfo(getApplicationContext());
		if (baifaInfoJsonObject != null) {
			try {
				JSONArray fundJsonArray = baifaInfoJsonObject
						.getJSONArray("fund_list");
				if (fundJsonArray != null && fundJsonArray.length() > 0) {
					JSONObject fundJsonObjcet = fundJsonArray.getJSONObject(0);
					// title and name switch from the default to the fund's activity name, and name
					// then feeds every share text set up below.
					title = fundJsonObjcet.getString("activity_name");
					name = title;
					newFundCode = fundJsonObjcet.getString("activity_alias_name");
					// Writes the alias into the static ResponseKeys.BAIFA_270021, which is shared
					// across the process.
					ResponseKeys.BAIFA_270021 = newFundCode;
					// An activity_switch of 1 turns the global AppConfig.baifaState on; any other
					// value, or an empty fund_list, turns it off.
					if (fundJsonObjcet.getInt("activity_switch") == 1) {
						AppConfig.baifaState = true;
					} else {
						AppConfig.baifaState = false;
					}
					preConfirmDate = fundJsonObjcet
							.getString("fund_establish_time");
					baifaURlString = fundJsonObjcet.getString("fund_detail_pic_url");
					strChargeType = fundJsonObjcet.getString("fund_charge_way");
					// The page URL from the intent is replaced by the fund's detail URL.
					contentUrl = baifaURlString;
				} else {
					AppConfig.baifaState = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			chargeMethodList = getBaifaChargeMethod();
		} else {
			getBaifActivityInfo();
			phase_three_record_purchuse_btn.setEnabled(false);
		}

		// The sharing service must exist before setShareContent, which writes into mController.
		mController = UMServiceFactory.getUMSocialService("com.umeng.share",
				RequestType.SOCIAL);
		// 设置要神马东西不要!
		mController.getConfig().removePlatform(SHARE_MEDIA.RENREN,
				SHARE_MEDIA.DOUBAN);
		// 设置要神马东西不要!
		mController.getConfig().removePlatform(SHARE_MEDIA.RENREN,
				SHARE_MEDIA.DOUBAN, SHARE_MEDIA.QZONE);
		// 设置短信分享和邮箱分享
		mController.getConfig().setShareSms(false);
		mController.getConfig().setShareMail(false);
		// Sets the default text and image; each share button overwrites the text before it posts.
		setShareContent();
		// 添加微信平台
		UMWXHandler wxHandler = mController.getConfig().supportWXPlatform(
				FinancialPlanBaifaDetailActivity.this, appID,
				"http://www.umeng.com/social");
		wxHandler.setIcon(R.drawable.gficon152);
		wxHandler.setContentURL(appLoadURL);
		wxHandler.setWXTitle(name);
		// 支持微信朋友圈
		UMWXHandler wxCircleHandler = mController.getConfig()
				.supportWXCirclePlatform(
						FinancialPlanBaifaDetailActivity.this, appID,
						"http://www.umeng.com/social");
		wxCircleHandler.setIcon(R.drawable.gficon152);
		wxCircleHandler.setContentURL(appLoadURL);
		wxCircleHandler.setCircleTitle("【" + name + "】" + ShareContent);

		// The WebView is created in code with the application context and added to its container,
		// so onDestroy has to remove and destroy it explicitly.
		mWebView = new WebView(getApplicationContext());
		financial_detail_webv_lay.addView(mWebView);
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setAllowFileAccess(false);
		webSettings.setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new BaifaWebUrlClient(
				FinancialPlanBaifaDetailActivity.this));
		// title is still empty here when no cached info existed, because dataCallBack never sets
		// it.
		titleName.setText(title);
		mWebView.setWebViewClient(new BaifaWebViewClient(
				FinancialPlanBaifaDetailActivity.this));
		shareButton = (Button) this.findViewById(R.id.btn_share);
		shareButton.setOnClickListener(new ButtonClickListener());
		btnBack.setOnClickListener(new ButtonClickListener());
		btnPurchase.setOnClickListener(new ButtonClickListener());
		phase_three_record_purchuse_btn
				.setOnClickListener(new ButtonClickListener());
		// The check looks for the substring anywhere in the URL, so a scheme is prepended only
		// when the text contains no "http" at all.
		if (!contentUrl.contains("http")) {
			contentUrl = "http://"+contentUrl;
		}
		mWebView.loadUrl(contentUrl);
		// Re-reads the cache and narrows it to the first fund entry; if that fails, activityInfoJS
		// keeps the whole cached object, or null, and setTimeGo catches its failed lookup.
		activityInfoJS = PreferenceCacheUtil.getactivityInfo(getApplicationContext());
		try {
			activityInfoJS = activityInfoJS.getJSONArray("fund_list")
					.getJSONObject(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTimeGo();
		setUiByBaifaState();
		// Registered once here and unregistered in onDestroy; the calls must stay paired, because
		// unregisterReceiver throws for a receiver that is not registered.
		registerBoradcastReceiver();

		// The login prompt applies only in phases 1 and 2.
		if (AppConfig.phaseNum == 1 || AppConfig.phaseNum == 2) {
			baifa_longin_tv.setVisibility(View.VISIBLE);
			// LinkMovementMethod is what delivers taps to ClickableSpan objects inside a TextView.
			baifa_longin_tv.setMovementMethod(LinkMovementMethod.getInstance());
			// The prompt text comes from the layout, and its URLSpans mark the link ranges that
			// are replaced below, so a tap opens login instead of a browser.
			CharSequence text = baifa_longin_tv.getText();
			if (text instanceof Spannable) {
				int end = text.length();
				Spannable sp = (Spannable) baifa_longin_tv.getText();
				URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);

				SpannableStringBuilder style = new SpannableStringBuilder(text);
				// clearSpans drops the copied URLSpans; each saved range then gets the click span,
				// a transparent background and the blue foreground.
				style.clearSpans();

				for (URLSpan url : urls) {
					LoginClickableSpan myURLSpan = new LoginClickableSpan(
							url.getURL());
					style.setSpan(myURLSpan, sp.getSpanStart(url),
							sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					style.setSpan(new BackgroundColorSpan(Color
							.parseColor("#00000000")), sp.getSpanStart(url),
							sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					style.setSpan(new ForegroundColorSpan(getResources()
							.getColor(R.color.colorBlue)), sp.getSpanStart(url),
							sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				baifa_longin_tv.setText(style);
				
				// Hidden when an account is already stored; onActivityResult also hides it when a
				// login returns result code 14.
				if(SqliteAccountDao.ifExistCurrentAccount(getApplicationContext()))
				{
					baifa_longin_tv.setVisibility(View.GONE);
				}
				else
				{
					baifa_longin_tv.setVisibility(View.VISIBLE);
				}
			}
		} else {
			baifa_longin_tv.setVisibility(View.GONE);
		}
		// Phases 1, 2 and 4 get the drawable background and any other phase gets white; the area
		// itself is shown only for phases 1 to 4.
		if (AppConfig.phaseNum == 1 || AppConfig.phaseNum == 2
				|| AppConfig.phaseNum == 4) {
			purchase_lay
					.setBackgroundResource(R.drawable.baifa_detail_top_background);
		} else {
			purchase_lay.setBackgroundColor(getResources().getColor(
					R.color.white));
		}
		if (AppConfig.phaseNum >= 1 && AppConfig.phaseNum <= 4) {
			purchase_lay.setVisibility(View.VISIBLE);
		} else {
			purchase_lay.setVisibility(View.GONE);
		}

	}

	/**
	 * Shows one control per phase: the countdown for 1 or 2, the purchase button for 3 and the
	 * text for 4. Any other value leaves the current visibility as it was, and the countdown reads
	 * time and timeUnit, so setTimeGo must run first.
	 */
	public void setUiByBaifaState() {
		switch (AppConfig.phaseNum) {
		case 1:
		case 2:
			phase_one_lay.setVisibility(View.VISIBLE);
			phase_three_record_purchuse_btn.setVisibility(View.GONE);
			phase_record_purchuse_txt.setVisibility(View.GONE);
			phase_one_time.setText(time);
			phase_one_time_txt.setText(timeUnit);
			break;
		case 3:
			phase_one_lay.setVisibility(View.GONE);
			phase_three_record_purchuse_btn.setVisibility(View.VISIBLE);
			phase_record_purchuse_txt.setVisibility(View.GONE);
			break;
		case 4:
			phase_one_lay.setVisibility(View.GONE);
			phase_three_record_purchuse_btn.setVisibility(View.GONE);
			phase_record_purchuse_txt.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * Default share text is name, a space and appLoadURL, with the app icon as the image.
	 */
	public void setShareContent() {
		String str = name + " " + appLoadURL;
		mController.setShareContent(str);
		// 设置分享图片
		mController.setShareMedia(new UMImage(mContext, R.drawable.gficon152));
	}

	/**
	 * One listener type serves both the page buttons and the share board, dispatching on view id;
	 * each view gets its own instance, but the instances hold no state.
	 */
	public class ButtonClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.btn_back:
				FinancialPlanBaifaDetailActivity.this.finish();
				break;
			case R.id.btn_share:
				MobclickAgent.onEvent(
						FinancialPlanBaifaDetailActivity.this,
						"Baifa_Detail_Share");
				// btnPurchase only supplies the window token, and the board opens at the bottom of
				// the window.
				showPopUpWindow(FinancialPlanBaifaDetailActivity.this,
						btnPurchase);
				break;
			case R.id.phase_three_record_purchuse_btn:

				MobclickAgent.onEvent(FinancialPlanBaifaDetailActivity.this,
						"Baifa_Detail_Buy1");
				// The popup is built only on the first tap, and later taps show the same window
				// below the header.
				if (popWindowBaiFa == null) {
					getPopupWindow();
				}
				popWindowBaiFa.showAsDropDown(lay_head, 0, 0);
				break;
			case R.id.share_weixin:
				// The text set here stays on mController, so each platform case sets its own text
				// before posting.
				mController.setShareContent(ShareContent);
				mController.postShare(mContext, SHARE_MEDIA.WEIXIN,
						new ShareResultListener());
				// childActivity, a BaseActivity field, is marked before leaving for the share
				// screen and reset to empty in onResume.
				FinancialPlanBaifaDetailActivity.this.childActivity = "BackToBaifaDetail";
				break;
			case R.id.share_pengyouquan:
				String str = "[" + name + "]" + ShareContent;
				mController.setShareContent(str);
				mController.postShare(mContext,
						SHARE_MEDIA.WEIXIN_CIRCLE, new ShareResultListener());
				FinancialPlanBaifaDetailActivity.this.childActivity = "BackToBaifaDetail";
				break;
			case R.id.share_sina:
				mController.setShareContent("#" + name + "#" + ShareContent
						+ appLoadURL);
				mController.postShare(mContext, SHARE_MEDIA.SINA,
						new ShareResultListener());
				FinancialPlanBaifaDetailActivity.this.childActivity = "BackToBaifaDetail";
				break;
			case R.id.share_teng_weibo:
				mController.setShareContent("#" + name + ShareContent
						+ appLoadURL);
				mController.postShare(mContext, SHARE_MEDIA.TENCENT,
						new ShareResultListener());
				FinancialPlanBaifaDetailActivity.this.childActivity = "BackToBaifaDetail";
				break;

			case R.id.cancel_tv:
				if (popWindow != null) {
					popWindow.dismiss();
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Posted 800 ms after every onResume.
	 */
	private Runnable popUpRunnable = new BaifaDetailPopRefreshTask(
			FinancialPlanBaifaDetailActivity.this);

	/**
	 * onComplete treats code 200 as success; -101 adds a reason to the failure toast, and any
	 * other code shows the failure text alone.
	 */
	private class ShareResultListener implements SocializeListeners.SnsPostListener {
		@Override
		public void onStart() {
		}

		@Override
		public void onComplete(SHARE_MEDIA platform, int eCode,
				SocializeEntity entity) {
			if (eCode == 200) {
				Toast.makeText(mContext, "分享成功.", Toast.LENGTH_SHORT).show();

			} else {
				String eMsg = "";
				if (eCode == -101) {
					eMsg = "没有授权";
				}
				Toast.makeText(mContext, "分享失败" + eMsg, Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	/**
	 * Emits A, B and C in that fixed order whatever their order or repeats in strChargeType; for
	 * example, "CAA" gives [A, C]. A null strChargeType throws inside the try, so the result is an
	 * empty list.
	 */
	private List<String> getBaifaChargeMethod() {
		List<String> list = new ArrayList<String>();
		try {
			if (strChargeType.contains("A")) {
				list.add("A");
			}
			if (strChargeType.contains("B")) {
				list.add("B");
			}
			if (strChargeType.contains("C")) {
				list.add("C");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * mUrl keeps the link from the layout, while onClick chooses the login screen from saved
	 * preferences alone.
	 */
	private class LoginClickableSpan extends ClickableSpan {
		private String mUrl;

		LoginClickableSpan(String url) {
			this.mUrl = url;
		}

		@Override
		public void onClick(View widget) {
			MobclickAgent.onEvent(FinancialPlanBaifaDetailActivity.this,
					"Baifa_Detail_Login");

			Intent intent;

			// A remembered but logged-out account gets LoginRemenberAccountForSetupActivity, and
			// otherwise LoginActivity opens; both start for a result so that onActivityResult can
			// hide the prompt.
			if (PreferenceCacheUtil
					.ifExistRemenberButNotLoginAccount(getApplicationContext())) {
				intent = new Intent(mContext,
						LoginRemenberAccountForSetupActivity.class);
			} else {
				intent = new Intent(mContext, LoginActivity.class);
			}
			intent.putExtra("fromBaifaActivityDetail", true);
			startActivityForResult(intent, ResponseKeys.FROM_BAIFA_DETAIL);
		}
	}

	/**
	 * Scans launcher activities and returns true as soon as one matches either the package name or
	 * the activity class name; either match is enough, and an empty query gives false.
	 */
	public boolean checkPrograme(String packageName, String className) {
		boolean isAvaible = false;
		PackageInfo packageinfo = new PackageInfo();
		PackageManager pm = getPackageManager();
		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		// 获取所有已经安装程序的包信息
		List<ResolveInfo> listCut = pm.queryIntentActivities(intent, 0);
		for (ResolveInfo resolveInfo : listCut) {
			String strName = resolveInfo.activityInfo.packageName;
			String activity = resolveInfo.activityInfo.name;
			if (strName.equals(packageName) || activity.equals(className)) {
				isAvaible = true;
				break;
			}
		}
		return isAvaible;

	}

	/**
	 * The action intent is limited to this app's own package.
	 */
	public void startComIxrinoService() {
		Intent intent = new Intent();
		intent.setAction("com.ixrino.service").setPackage(getPackageName());
		startService(intent);
	}

	/**
	 * Also sets shareClick before stopping the same action-and-package service.
	 */
	public void stopComIxrinoService() {
		shareClick = true;
		Intent stopService = new Intent();
		stopService.setAction("com.ixrino.service").setPackage(getPackageName());
		stopService(stopService);
	}

	private PopupWindow popWindow;

	/**
	 * Inflates the share board and wires its icons and cancel text to ButtonClickListener. The
	 * first call creates popWindow as focusable, with a background drawable and outside touches
	 * enabled, so a tap outside dismisses it; later calls reuse that window.
	 */
	public void showPopUpWindow(final Context context, View parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.my_umeng_socialize_shareboard, null,
				false);
		share_weixin = (ImageView) view.findViewById(R.id.share_weixin);
		share_pengyouquan = (ImageView) view
				.findViewById(R.id.share_pengyouquan);
		share_sina = (ImageView) view.findViewById(R.id.share_sina);
		share_teng_weibo = (ImageView) view.findViewById(R.id.share_teng_weibo);
		cancel_tv = (TextView) view.findViewById(R.id.cancel_tv);
		share_weixin.setOnClickListener(new ButtonClickListener());
		share_pengyouquan.setOnClickListener(new ButtonClickListener());
		share_sina.setOnClickListener(new ButtonClickListener());
		share_teng_weibo.setOnClickListener(new ButtonClickListener());
		cancel_tv.setOnClickListener(new ButtonClickListener());
		if (popWindow == null) {
			popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popWindow.setFocusable(true);
			popWindow.setBackgroundDrawable(new BitmapDrawable());
			popWindow.setOutsideTouchable(true);
			popWindow.update();
			popWindow.setAnimationStyle(R.style.SharePopupAnimation);
		}
		popWindow.showAtLocation(btnPurchase, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * onPageEnd here pairs with onPageStart in onResume under the same page name.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("BaifaDetailVC");
	}

	/**
	 * The wallet channel is requested only with a stored account, because requestWalletChannel
	 * reads the account's session id.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		popupHandler.postDelayed(popUpRunnable, 800);
		MobclickAgent.onPageStart("BaifaDetailVC");

		if(SqliteAccountDao.ifExistCurrentAccount(getApplicationContext()))
		{
			account = SqliteAccountDao.getAccount(getApplicationContext());
			requestWalletChannel();
		}
		childActivity = "";
		
	}
	/**
	 * Requires account to be non-null; the reply comes back to dataCallBack under
	 * R.id.require_walletChannel and is stored in hMap.
	 */
	public void requestWalletChannel()
	{
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("session_id", account.getSessionid());
		param.put("busin_code", DictCache.getCodeForWalletChannel(getApplicationContext()));
		HttpRequester.requestPostByHttp("1.4/nwallet_channel.do", param, FinancialPlanBaifaDetailActivity.this, R.id.require_walletChannel, getApplicationContext());
	}
	private View popview;

	private LayoutInflater inflaters;

	/**
	 * Builds a full-screen purchase popup whose cancel, buy and charge-method controls go to
	 * helper listeners that receive this activity. The pay method and paymodeString take the first
	 * charge code; with none, paymodeString keeps its earlier value. It must run before
	 * judgeFastPay, which reads fund_name, pay_amount and capital.
	 */
	public PopupWindow getPopupWindow() {
		DisplayMetrics m = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(m);
		float d = this.getResources().getDisplayMetrics().density;
		View popView = getLayoutInflater().inflate(
				R.layout.financial_detail_baifa_pop, null);
		Button cancleBtn = (Button) popView.findViewById(R.id.cancleBtn);

		RelativeLayout layoutChargeMethod = (RelativeLayout) popView
				.findViewById(R.id.pay_method_layout);
		purchuse_pop_btn = (Button) popView.findViewById(R.id.purchuse_pop_btn);
		fund_name = (TextView) popView.findViewById(R.id.fund_name);
		pay_method = (TextView) popView.findViewById(R.id.pay_method);
		pay_amount = (EditText) popView.findViewById(R.id.pay_amount);
		capital = (TextView) popView.findViewById(R.id.capital);
		//设置交易按钮文字
		purchuse_pop_btn.setText("立即认购");
		if (chargeMethodList != null && chargeMethodList.size() > 0) {
			judgeBaifaChargeMethod(chargeMethodList.get(0));
			paymodeString = chargeMethodList.get(0);
		}
		// Shows title and alias separated by a space, and judgeFastPay forwards this exact text as
		// fundname.
		fund_name.setText(title+" "+newFundCode);
		popWindowBaiFa = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// Color.TRANSPARENT makes the background fully transparent. A background drawable is
		// set so that outside touches can dismiss the window.
		ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
		popWindowBaiFa.setBackgroundDrawable(cd);
		popWindowBaiFa.setOutsideTouchable(true);
		popWindowBaiFa.setFocusable(true);
		popWindowBaiFa.update();
		cancleBtn.setOnClickListener(new BaifaPopDismissClickListener(
				FinancialPlanBaifaDetailActivity.this));
		purchuse_pop_btn.setOnClickListener(new BaifaBuyClickListener(
				FinancialPlanBaifaDetailActivity.this));
		layoutChargeMethod
				.setOnClickListener(new BaifaChargeMethodClickListener(
						FinancialPlanBaifaDetailActivity.this));
		pay_amount.addTextChangedListener(new AmountTextWatcher(pay_amount));

		// 初次打开金额为null，不能点击
		purchuse_pop_btn.setEnabled(false);
		return popWindowBaiFa;
	}

	/**
	 * Listens for the baifa_purchase action with mBroadcastReceiver.
	 */
	public void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("baifa_purchase");
		registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	/**
	 * Only afterTextChanged acts. Changing the Editable there fires the watcher again, so each
	 * deletion below removes one character and the next pass checks the text again.
	 */
	class AmountTextWatcher implements TextWatcher {
		private EditText tv;

		public AmountTextWatcher(EditText tv) {
			this.tv = tv;
		}

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {

		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {

		}

		@Override
		public void afterTextChanged(Editable arg0) {
			String str = arg0.toString();
			// The trimming runs only for pay_amount; for any other field moneyEnable keeps its
			// last value.
			if (tv == pay_amount) {
				String money = tv.getText().toString();
				money.replace(" ", "");
				boolean havedot = true;
				int t = money.indexOf(".");
				// The text is rejected when a dot comes first or last, so ".5" (t = 0) and "12."
				// (4 - 3 = 1) both fail. With no dot, t is -1, the difference is length + 1, and
				// "100" passes.
				if (t == 0 || (money.length() - t) == 1) {
					havedot = false;
				}
				String strInt;
				String strDecimal;
				if (t != -1) {
					strInt = money.substring(0, t);
					// An integer part longer than 14 digits loses the digit just before the dot.
					if (strInt.length() > 14) {
						arg0.delete(t - 1, t);
					}
					strDecimal = money.substring(t + 1);
					int b = strDecimal.length();
					// With more than two decimals, the third decimal is removed; for example,
					// "1.234" with t = 1 deletes index 4 and leaves "1.23".
					if (b > 2) {
						arg0.delete(t + 3, t + 4);
					}
				} else {
					strInt = money;
					if (strInt.length() > 14) {
						// Without a dot, a 15th digit is dropped from the end.
						arg0.delete(money.length() - 1, money.length());
					}
				}
				// money was read before these deletions, so this check sees the untrimmed text,
				// and the pass fired by a deletion computes it again.
				if (money.length() > 0 && havedot == true) {
					moneyEnable = true;
				} else {
					moneyEnable = false;
				}
			}// if tv==purchuse

			// Parsing is reached only when the text passed the checks above. An amount out of the
			// 1 to 50,000,000 range still enables the button; the failure is only recorded in
			// moneyState and toastTextString.
			if (moneyEnable) {
				str = arg0.toString();
				Double money = Double.parseDouble(str);
				BigDecimal b = new BigDecimal(money);
				String capitalNum = MoneyFormatUtils.number2CNMontrayUnit(b);
				capital.setText(capitalNum);
				// For example, 0.5 clears moneyState and selects the under-1 message, while
				// 60000000 selects the over-50,000,000 message.
				if (money >= 1 && money <= 50000000) {
					moneyState = true;
				} else {
					moneyState = false;
					if (money < 1) {
						toastTextString = "购买金额不低于1元";
					} else if (money > 50000000) {
						toastTextString = "购买金额不高于50,000,000.00元";
					}
				}

				purchuse_pop_btn.setEnabled(true);
			} else {
				moneyState = false;
				purchuse_pop_btn.setEnabled(false);
			}
			// An emptied field also clears the capital line.
			if (str == null || str.length() == 0) {
				capital.setText("");
			}
		}
	}

	/**
	 * Any code other than A, B or C leaves pay_method's text unchanged.
	 */
	public void judgeBaifaChargeMethod(String chargeMethod) {
		if (chargeMethod.equals("A")) {
			pay_method.setText("前收费");
		} else if (chargeMethod.equals("B")) {
			pay_method.setText("后收费");
		} else if (chargeMethod.equals("C")) {
			pay_method.setText("C类收费");
		}
	}

	/**
	 * Decodes a raw resource at 32-bit colour, and the stream is closed in finally whether or not
	 * decoding throws.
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

	PopupWindow pop_ChargMethodList;
	// 金额输入是否合法
	private boolean moneyEnable;

	/*
	 * 选择收费方式的弹出框
	 */
	public PopupWindow getChargeMethodPopWindow(List<String> list) {

		// popview is inflated and styled only once and then reused. Each call dismisses any
		// earlier window, wraps the same view in a new full-screen PopupWindow and re-attaches
		// listeners bound to the new list.
		if (popview == null) {
			inflaters = LayoutInflater.from(getApplicationContext());
			popview = inflaters.inflate(R.layout.pop_withdrawbanklist, null);
			Animation animation = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.popup_up);
			RelativeLayout layout = (RelativeLayout) popview
					.findViewById(R.id.latbutton);
			TextView title = (TextView) popview.findViewById(R.id.popTitle);
			title.setText("选择收费方式");
			Bitmap backgroundBit = readBitMap(R.drawable.tm1);
			popview.setBackgroundDrawable(new BitmapDrawable(backgroundBit));
		}

		if (pop_ChargMethodList != null) {
			pop_ChargMethodList.dismiss();
		}

		pop_ChargMethodList = new PopupWindow(popview,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
		pop_ChargMethodList.setBackgroundDrawable(cd);
		pop_ChargMethodList.setOutsideTouchable(true);
		pop_ChargMethodList.setFocusable(true);
		pop_ChargMethodList.setBackgroundDrawable(cd);
		pop_ChargMethodList.update();

		popview.findViewById(R.id.vSure).setOnClickListener(
				new BaifaChargeMethodItemClickListener(
						FinancialPlanBaifaDetailActivity.this, list));
		popview.findViewById(R.id.vCancle).setOnClickListener(
				new ChargeMethodDismissListener(
						FinancialPlanBaifaDetailActivity.this));
		popview.findViewById(R.id.cancleBtn).setOnClickListener(
				new BaifaChargeDismissClickListener(
						FinancialPlanBaifaDetailActivity.this));
		// A null or empty list leaves the list view with the adapter from an earlier call, if it
		// had one.
		if (list != null && list.size() > 0) {
			PopListView bankList = (PopListView) popview
					.findViewById(R.id.bankList);
			bankListAdapter = new ChargeMethodAdapter(list, getApplicationContext());
			bankList.setAdapter(bankListAdapter);
			bankList.setOnScrollListener(new BaifaPopListScrollListener(
					FinancialPlanBaifaDetailActivity.this, bankList));
		}
		return pop_ChargMethodList;
	}

	private Handler handlerTimeGO = new android.os.Handler();

	/**
	 * Converts the remaining time before subscription opens into a rounded number and a unit, or
	 * into a zero-padded clock string when less than a day is left.
	 */
	public void setTimeGo() {
		try {
			String money = activityInfoJS
					.getString("countdown_subscription_begin");
			// The value is treated as milliseconds; a missing key or a non-numeric value is caught
			// and leaves time and timeUnit as they were.
			long l = Long.parseLong(money);
			long m = 0;
			//大于一天按天显示
			if (l >= 24 * 60 * 60 * 1000) {
				m = l / (24 * 60 * 60 * 1000);
				if (l % (24 * 60 * 60 * 1000) >= 12*60*60*1000) {
					m = m + 1;
				}
				timeUnit = "天";
				phase_one_time_txt.setVisibility(View.VISIBLE);
			} else if (l < 24 * 60 * 60 * 1000
					&& l >= 60 * 60 * 1000) {//一小时到一天之间按照小时显示
				// Whole hours, rounded half up; for example, 90 minutes gives 1 hour with a
				// remainder of 30 minutes, so 2 hours.
				m = l / (60 * 60 * 1000);

				if (l % (60 * 60 * 1000) >= 30 * 60 * 1000) {
					m = m + 1;
				}
				timeUnit = "小时";
			} else if (l < 60 * 60 * 1000) {//一小时以内按照分钟显示
				// Minutes always round up: 59,999 ms gives 0 + 1 = 1, which also schedules
				// timeGORun one minute later, while 60,000 ms gives 2.
				m = l / (60 * 1000) + 1;
				timeUnit = "分";
				if (m == 1) {
					handlerTimeGO.postDelayed(timeGORun, 1 * 60 * 1000);
				}
			}
			time = Long.toString(m);
			//距离发售剩一天内剩余时间转换成00:00:00(时：分：秒)
			if (l < 24 * 60 * 60 * 1000) {
				long[] time2 = CommonUtils.getDistanceTimes(money);
				String long_String = "";
				for (int i = 1; i < time2.length; i++) {
					if (i == time2.length - 1) {
						if (time2[i] < 10) {
							long_String = long_String + "0" + time2[i];
						} else {
							long_String = long_String + time2[i];
						}
					} else {
						if (time2[i] < 10) {
							long_String = long_String + "0" + time2[i] + ":";
						} else {
							long_String = long_String + time2[i] + ":";
						}
					}
				}

				time = long_String;
				phase_one_time_txt.setVisibility(View.GONE);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Result code 14 sets MainActivity.ifFromBaifaBack and hides the login prompt.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (14 == resultCode) {
			//隐藏登录文字
			MainActivity.ifFromBaifaBack = true;
			baifa_longin_tv.setVisibility(View.GONE);

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The reply is parsed under R.id.activityInfo in dataCallBack.
	 */
	public void getBaifActivityInfo() {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("activity_alias_name", "baifa");
		param.put("game_alias_name", "baifa");
		HttpRequester.requestPostByHttp("clientAPI_WLT!getActivityInfo.action",
				param, this, R.id.activityInfo, getApplicationContext());
	}

	/**
	 * The three request ids are tested by separate ifs; each branch catches its own failures, and
	 * the outer catch covers the wallet-channel branch.
	 */
	@Override
	public void dataCallBack(Object data, int requestId, int errerCode) {
		try {
			if (requestId == R.id.activityInfo) {
				try {
					DataParser.parseactivityInfo(data, errerCode, getApplicationContext());
					JSONObject m = PreferenceCacheUtil.getactivityInfo(getApplicationContext());
					try {
						activityInfoJS = m
								.getJSONArray("fund_list").getJSONObject(0);
						strChargeType = activityInfoJS.getString("fund_charge_way");
					} catch (Exception e) {
						e.printStackTrace();
					}
					// stage falls back to -1 when nothing is cached; a non-numeric stage makes
					// parseInt throw and skips the rest of this branch, so the purchase button
					// stays disabled.
					String str = "-1";
					if (m != null) {
						str = m.getString("stage");
					}
					// 百发百发状态保存
					PreferenceCacheUtil.saveBaifaPhaseState(
							getApplicationContext(), str);
					AppConfig.phaseNum = Integer.parseInt(str);
					phase_three_record_purchuse_btn.setEnabled(true);
					baifaInfoJsonObject = m;
					chargeMethodList = getBaifaChargeMethod();
					//界面更新
					setTimeGo();
					setUiByBaifaState();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (requestId == R.id.getInformation) {
				try {
					// The button is enabled before parsing, so it is usable even if parsing
					// throws.
					phase_three_record_purchuse_btn.setEnabled(true);
					DataParser.parseaBaifaInforMation(data, errerCode, getApplicationContext());
					baifaInfoJsonObject = PreferenceCacheUtil.getactivityInfo(getApplicationContext());
					chargeMethodList = getBaifaChargeMethod();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Needs account, which onResume loads before it sends this request.
			if (requestId == R.id.require_walletChannel && account != null) {
				hMap = DataParser.parseWalletChannel(data, errerCode, getApplicationContext(), account.getIdentitynum());
				if (hMap != null) {
					int stateCode = (Integer) hMap.get(ResponseKeys.stateCode);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requires the purchase popup, since its fields are read. A card whose getSupportwithhold() is
	 * 1 opens BaifaBuyConfirmActivity with the popup values. A list without such a card, even an
	 * empty one, opens DepositEnableFastPayActivity flagged as having cards. A null list opens it
	 * for result code 2, flagged as having none.
	 */
	public boolean judgeFastPay() {
		boolean b = false;
		List<BankCard> list = BankCardDao.getBankCardList(getApplicationContext());
		if (list != null) {

			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getSupportwithhold() == 1) {
					b = true;
					break;
				}
			}
			if (b == true) {// 有快捷银行卡，绑定。
				Intent intent = new Intent(mContext,
						BaifaBuyConfirmActivity.class);

				fundnameString = null;
				capitalString = null;
				fundamountString = null;

				if (fund_name.getText() != null) {
					fundnameString = fund_name.getText().toString();
				} else {
					fundnameString = "";
				}
				if (pay_amount.getText() != null) {
					fundamountString = pay_amount.getText().toString();
				} else {
					fundamountString = "";
				}
				if (capital.getText() != null) {
					capitalString = capital.getText().toString();
				} else {
					capitalString = "";
				}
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

			} else {
				// 去提示开户界面
				Intent intent = new Intent(getApplicationContext(),
						DepositEnableFastPayActivity.class);
				intent.putExtra("baifa_activity", true);
				intent.putExtra("Intent_haveBankCardToFastPay", true);
				intent.putExtra("Intent_baifaFundBuyToFastPay", true);
				startActivity(intent);
			}
		} else {// 没有银行卡，去提示开通
			Intent intent = new Intent(getApplicationContext(),
					DepositEnableFastPayActivity.class);
			intent.putExtra("baifa_activity", true);
			intent.putExtra("Intent_noBankCardToFastPay", true);
			intent.putExtra("Intent_baifaFundBuyToFastPay", true);
			startActivityForResult(intent, 2);
		}

		return b;
	}

	/**
	 * Sends no parameters; the reply is parsed under R.id.getInformation in dataCallBack, which
	 * refreshes the charge codes.
	 */
	public void getBaifaActivityChargeMothed() {
		HashMap<String, String> param = new HashMap<String, String>();
		HttpRequester.requestPostByHttp("clientAPI!getInformation.action",
				param, this, R.id.getInformation, getApplicationContext());
	}

	/**
	 * Undoes initData: it unregisters the receiver, removes and destroys the WebView, swaps in an
	 * empty layout, dismisses all three popups and drops view and data references.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mBroadcastReceiver);
		if (mWebView != null) {
			financial_detail_webv_lay.removeView(mWebView);
			mWebView.destroy();
			mWebView = null;
		}
		setContentView(R.layout.view_null);
		shareButton = null;
		if (popWindow != null) {
			popWindow.dismiss();
		}
		popWindow = null;

		mController = null;
		titleName = null;
		cancel_tv = null;
		phase_record_purchuse_txt = null;
		btnBack = null;
		btnPurchase = null;
		phase_three_record_purchuse_btn = null;
		purchuse_pop_btn = null;
		share_weixin = null;
		share_pengyouquan = null;
		share_sina = null;
		share_teng_weibo = null;
		mContext = null;
		oAccount = null;
		if (popWindowBaiFa != null) {
			popWindowBaiFa.dismiss();
		}
		popWindowBaiFa = null;
		lay_head = null;
		phase_one_lay = null;
		popupHandler = null;
		pay_amount = null;
		capital = null;
		fund_name = null;
		pay_method = null;
		chargeMethodList = null;
		inflaters = null;
		popview = null;
		if (pop_ChargMethodList != null) {
			pop_ChargMethodList.dismiss();
		}
		pop_ChargMethodList = null;
		bankListAdapter = null;
		activityInfoJS = null;
		handlerTimeGO = null;
		phase_one_time = null;
		phase_one_time_txt = null;
		baifa_longin_tv = null;

		baifaInfoJsonObject = null;

		purchase_lay = null;
		account = null;
		financial_detail_webv_lay = null;
		hMap = null;
	}

	/**
	 * Field initializers run in declaration order at construction, before onCreate, so both
	 * objects exist by the time initData schedules or registers them.
	 */
	private Runnable timeGORun = new BaifaPhaseRefreshRunnable(this);
	private BroadcastReceiver mBroadcastReceiver = new BaifaPurchaseReceiver(
			this);

	/**
	 * Written by AmountTextWatcher: moneyState is true only for a parsed amount from 1 to
	 * 50,000,000, and toastTextString keeps the message for the last amount out of that range.
	 */
	String toastTextString = "";
	boolean moneyState = false;
	private String strChargeType;
	private String title = "";
	/**
	 * Sent as paymode by judgeFastPay; it stays A until getPopupWindow takes the first charge
	 * code.
	 */
	String paymodeString = "A";
}
