/*
 * Collects a deposit amount and a withholding-capable bank card, checks the amount, and asks for
 * the transaction password in a dialog. It also shows projected profit dates and routes to finance
 * screens based on a status query. onCreate builds the views, and initView fires the workday
 * request. It then fills the card list from the local DAO and posts the wallet-channel request.
 * Every network reply comes back through dataCallBack, keyed by request id, which updates shared
 * fields such as hMap, fbStatues, dataMap and the profit dates, then refreshes views or navigates.
 * Card choice happens in a bottom popup that getBankPopWindow rebuilds from bList on each tap.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.deposit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrino.gfwallet.MainActivity;
import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.SysApplication;
import com.ixrino.gfwallet.adapter.WithdrawBankAdapter;
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.model.BankCard;
import com.ixrino.gfwallet.dao.bankcard.BankCardDao;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.DictCache;
import com.ixrino.gfwallet.utils.netutils.DataCallback;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;
import com.ixrino.gfwallet.views.PopListView;
import com.ixrino.gfwallet.walletsearchandtransaction.financebalance.FbBeginActivity;
import com.ixrino.gfwallet.walletsearchandtransaction.financebalance.FbFinalActivity;
import com.ixrino.gfwallet.walletsearchandtransaction.financebalance.FbNoSignActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * 存入金额输入界面
 */
public class DepositActivity extends BaseActivity implements DataCallback {
	/**
	 * Static, so the click throttle is shared by every instance of this activity and every
	 * ButtonClickListener, not by each button.
	 */
	private static long lastOnClick = 0;
	/**
	 * Milliseconds. A click is dropped if it comes less than 2000 ms after the last accepted one:
	 * accepted at t=1000, ignored at t=2500 (1500 < 2000), accepted again at t=3000.
	 */
	private static final long INTERVAL = 2000;//时间间隔
	private Button btn_back, btnLicai;
	Button btn_nextStep;
	private EditText etMoney;
	private TextView vYuan;
	ProgressBar progressBar;

	TextView tvBankCardName, tvBankCardNum;
	private RelativeLayout lay_bank;
	ImageView bankLogo;
	BankCard bankCard;

	/**
	 * Card shown in the bank row. getBankList sets it from the last-selected flag or the first
	 * entry after the leading placeholder, and a successful recharge replaces it with bankCard.
	 */
	private BankCard selectBankCard;

	// 存储银行卡信息
	private List<BankCard> bList = new ArrayList<BankCard>();// 存储银行卡信息给二级页面ListView显示用
	/**
	 * Raw card list from BankCardDao before the withholding filter; bList keeps only supported
	 * cards plus placeholder entries.
	 */
	private List<BankCard> bListOne = new ArrayList<BankCard>();
	/**
	 * Parameters for the wallet-channel request, filled in onCreate with the session id and
	 * channel code.
	 */
	HashMap<String, String> params = new HashMap<String, String>();
	private HashMap<String, Object> hMap = new HashMap<String, Object>();
	PopupWindow pop_bankList;
	private WithdrawBankAdapter depositBankCardAdapter;
	/**
	 * Makes bankCardName, bankCardNo and bankCardAcc hold the card chosen on the first getBankList
	 * call only; later reloads leave those three fields unchanged.
	 */
	private boolean firstBankCardNum = true;
	String bankCardName;
	String bankCardNo;
	String bankCardAcc;
	EditText etPassword;
	String strMoney;
	int firstVisibleItem = 0;
	
	int selectBankItem = 1;

	private RelativeLayout lay_profitflow;
	private TextView tv_produceprofit;
	private TextView tv_seeprofit;
	/**
	 * Number of workdays requested. dataCallBack reads the produce-profit date at index
	 * workday_count-2 (0) and the see-profit date at index workday_count-1 (1).
	 */
	private int workday_count = 2;
	private String produceprofitDate;
	private String seeprofitDate;

	private HashMap<String, String> dataMap = new HashMap<String, String>();
	/**
	 * Stays -1 until a balance query succeeds and -10 after a failed one. jumpToFb acts only on 0,
	 * 10 and 11.
	 */
	private int fbStatues = -1;// 理财状态
	private boolean ifClickFbButton = false;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.deposit);
		SysApplication.getInstance().addActivity(this);
		// Must run before getBankList, which writes into tvBankCardName, tvBankCardNum and
		// bankLogo.
		initView();// 初始化View
		getBankList();// 获取银行卡列表
		params.put("session_id",
				SqliteAccountDao.getAccount(getApplicationContext())
						.getSessionid());
		params.put("busin_code",
				DictCache.getCodeForWalletChannel(DepositActivity.this));

		// The reply is handled in dataCallBack under R.id.require_walletChannel, where status 1
		// rebuilds the card list.
		HttpRequester.requestPostByHttp("1.4/nwallet_channel.do", params,
				DepositActivity.this, R.id.require_walletChannel,
				getApplicationContext());

	}

	/**
	 * Dispatches by view id. Every instance passes through the shared throttle first, so a fast
	 * tap on a second button is also ignored.
	 */
	class ButtonClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (System.currentTimeMillis() - lastOnClick >= INTERVAL) {
				lastOnClick = System.currentTimeMillis();
			} else {
				return;
			}
			if (v.getId() == R.id.btn_back) {
				CommonUtils.hideSystemKeyBoard(DepositActivity.this);
				finish();
			} else if (v.getId() == R.id.btn_nextStep) {
				CommonUtils.clooseSoftKeyBordForce(DepositActivity.this);
				MobclickAgent.onEvent(DepositActivity.this,
						"DAVC_Next");
				// Checks run in order: empty input, non-numeric input, below 0.01, above
				// 5,000,000. Non-numeric text gets the same message as a too-small amount, and
				// "0.005" parses to 0.005 < 0.01 and is rejected.
				strMoney = etMoney.getText().toString().trim();
				if (strMoney.length() <= 0) {
					Toast.makeText(getApplicationContext(), "请输入存入金额",
							Toast.LENGTH_SHORT).show();
				} else if(!CommonUtils.isNumeric(strMoney)){
					CommonUtils.showToast(DepositActivity.this, "存入金额不能小于0.01元");
				}else if (Double.parseDouble(strMoney) < 0.01) {
					CommonUtils.showToast(DepositActivity.this, "存入金额不能小于0.01元");
				} else if (Double.parseDouble(strMoney) > 5000000.00) {
					CommonUtils.showToast(DepositActivity.this,
							"存入金额不能大于5,000,000.00元");
				} else {
					// Builds the dialog body in code: title, amount message, an empty spacer, then
					// the password field.
					LinearLayout ll = new LinearLayout(DepositActivity.this);
					ll.setOrientation(LinearLayout.VERTICAL);
					ll.setGravity(Gravity.CENTER_HORIZONTAL);
					TextView title = new TextView(DepositActivity.this);
					title.setText("请输入交易密码");
					title.setTextSize(15);
					title.setGravity(Gravity.CENTER_HORIZONTAL);
					TextView msg = new TextView(DepositActivity.this);
					// The amount string passes through parsedoc2Last and then addCommaToMoney
					// before it is shown.
					msg.setText("您在钱袋子存入"
							+ CommonUtils.addCommaToMoney(CommonUtils
									.parsedoc2Last(strMoney)) + "元");
					msg.setTextSize(13);
					msg.setGravity(Gravity.CENTER_HORIZONTAL);
					TextView tvTip = new TextView(DepositActivity.this);
					tvTip.setText("");
					// An empty TextView with a height of margin15 acts only as vertical spacing
					// above the password field.
					tvTip.setLayoutParams(new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT, getResources()
									.getDimensionPixelSize(R.dimen.margin15)));
					etPassword = new EditText(DepositActivity.this);
					etPassword.setTextSize(13);
					// Combining the text class with the password variation masks the typed
					// characters.
					etPassword.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_VARIATION_PASSWORD);
					etPassword.setFocusable(true);
					etPassword.setFocusableInTouchMode(true);
					etPassword.requestFocus();
					ll.addView(title);
					ll.addView(msg);
					ll.addView(tvTip);
					ll.addView(etPassword);
					ll.requestFocus();
					// The "确定" label sits on the negative button, and ConfirmPasswordListener
					// handles it with this activity passed in. ShowKeyboardListener runs when the
					// dialog appears.
					AlertDialog dialog = createDialog();
					dialog.setView(ll);
					dialog.show();
				}
			} else if (v.getId() == R.id.lay_bank
					|| v.getId() == R.id.btn_expendIdentify) {
				MobclickAgent.onEvent(DepositActivity.this,
						"DTPVC_Select_Card");
				// The popup is rebuilt on each tap, so it always reflects the current bList, and
				// pop_bankList is reassigned before the null check.
				getBankPopWindow(bList);
				if (pop_bankList != null) {
					CommonUtils.hideSystemKeyBoard(DepositActivity.this);
					pop_bankList.showAtLocation(v, Gravity.BOTTOM, 0, 0);
				}
			}else if(v.getId() == R.id.btnLicai){
				CommonUtils.hideSystemKeyBoard(DepositActivity.this);
				//查询理财状态
				requestBalanceQuery();
			}
		}
	}

	public void initView() {
		lay_profitflow = (RelativeLayout) findViewById(R.id.lay_profitflow);
		tv_produceprofit = (TextView) findViewById(R.id.tv_produceprofit);
		tv_seeprofit = (TextView) findViewById(R.id.tv_seeprofit);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_nextStep = (Button) findViewById(R.id.btn_nextStep);
		etMoney = (EditText) findViewById(R.id.text_money);
		vYuan = (TextView) findViewById(R.id.vYuan);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		// 绑定银行卡
		tvBankCardName = (TextView) findViewById(R.id.text_bankName);
		tvBankCardNum = (TextView) findViewById(R.id.view_cardNum);
		lay_bank = (RelativeLayout) findViewById(R.id.lay_bank);
		bankLogo = (ImageView) findViewById(R.id.zc_logo);
		// Next stays disabled until AmountTextWatcher sees at least one character.
		btn_nextStep.setEnabled(false);
		btn_back.setOnClickListener(new ButtonClickListener());
		etMoney.addTextChangedListener(new AmountTextWatcher(etMoney));
		btn_nextStep.setOnClickListener(new ButtonClickListener());
		lay_bank.setOnClickListener(new ButtonClickListener());
		findViewById(R.id.btn_expendIdentify).setOnClickListener(
				new ButtonClickListener());
		CommonUtils.showSystemKeyBoard(DepositActivity.this);
		// 去理财
		btnLicai = (Button) findViewById(R.id.btnLicai);
		btnLicai.setOnClickListener(new ButtonClickListener());
		
		etMoney.setOnTouchListener(new ClearFlagTouchListener(DepositActivity.this));
		
		// Fired during view setup, so the profit row stays hidden until the workday reply arrives.
		requestProfitFlowDate();
	}

	/**
	 * 请求工作日列表
	 */
	public void requestProfitFlowDate() {
		// Hidden until showProfitFlowDate runs. If the reply fails or its status is not "0", the
		// row stays hidden.
		lay_profitflow.setVisibility(View.GONE);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("workday_count", String.valueOf(workday_count));

		HttpRequester.requestPostByHttp("base_workday", map,
				DepositActivity.this, R.id.require_workday,
				getApplicationContext());
	}

	/**
	 * 显示产生收益日
	 */
	public void showProfitFlowDate() {
		// Text is replaced only for non-blank dates. The row is made visible either way, so a
		// blank date leaves the layout's own text in place.
		if (produceprofitDate != null && !produceprofitDate.trim().equals("")) {
			produceprofitDate = CommonUtils.addLneTodateNoYChinese(produceprofitDate);
			tv_produceprofit.setText("预计" + produceprofitDate + "\n开始产生收益");
		}
		if (seeprofitDate != null && !seeprofitDate.trim().equals("")) {
			seeprofitDate = CommonUtils.addLneTodateNoYChinese(seeprofitDate);
			tv_seeprofit.setText("预计" + seeprofitDate + "\n可查看收益");
		}

		lay_profitflow.setVisibility(View.VISIBLE);

	}
	
	/**
	 * 跳转到理财页
	 */
	public void jumpToFb(){
		// Branches on the status from the last balance query: 0 opens FbNoSignActivity with no
		// extras; 10 and 11 open FbBeginActivity or FbFinalActivity with card extras; any other
		// value does nothing. Card extras come from bankCardName, captured on the first list load.
		// If that card is not 工商银行, the first bList entry whose bank name contains 工商银行 is used
		// instead. If none matches, the intent is sent without card extras.
		Intent intent = null;
		{
			if (fbStatues == 0) {// 未签约
				intent = new Intent(DepositActivity.this, FbNoSignActivity.class);
				startActivity(intent);
			} else if (fbStatues == 10) {// 未开始购买
				intent = new Intent(DepositActivity.this,
						FbBeginActivity.class);
				// 如果所选卡不是工行则使用工行帐户
				if (!bankCardName.contains("工商银行")) {
					// 查找下是否工行帐户
					for (int i = 0; i < bList.size(); i++) {
						// Placeholder entries are skipped here only if their bank name does not
						// contain 工商银行; the loop stops at the first match.
						BankCard bankCard = bList.get(i);
						if (bankCard.getBankname().contains("工商银行")) {
							String bName = bankCard.getCardno();
							intent.putExtra("trade_acco", bankCard.getTradeacco());// 银行卡标识
							intent.putExtra("bank_card_no", bName);// 银行卡号
							// Sends only the last four characters of the card number, so a number
							// ending in 5678 gives "5678".
							intent.putExtra("target_tradeacco",
									bankCard.getCardno().substring(
											bankCard.getCardno().length() - 4,
											bankCard.getCardno().length()));
							break;
						}
					}
				} else {
					intent.putExtra("trade_acco", bankCardAcc);// 银行卡标识
					intent.putExtra("bank_card_no", bankCardNo);// 银行卡号
					intent.putExtra(
							"target_tradeacco",
							selectBankCard.getCardno().substring(
									selectBankCard.getCardno().length() - 4,
									selectBankCard.getCardno().length()));
				}

				// Request code 13; onActivityResult acts on result codes 2 and 3 whatever the
				// request code.
				startActivityForResult(intent, 13);
			} else if (fbStatues == 11) {
				// 定投
				intent = new Intent(DepositActivity.this,
						FbFinalActivity.class);
				// Plan fields come from dataMap, which the balance_query branch fills only when
				// the status is 11.
				intent.putExtra("fix_cycle", dataMap.get("fix_cycle"));
				intent.putExtra("fix_date", dataMap.get("fix_date"));
				intent.putExtra("next_trade_date",
						dataMap.get("next_trade_date"));
				intent.putExtra("keep_amount", dataMap.get("keep_amount"));
				intent.putExtra("protocol", dataMap.get("protocol"));
				intent.putExtra("state", dataMap.get("state"));
				// 如果所选卡不是工行则使用工行帐户
				if (!bankCardName.contains("工商银行")) {
					// 查找下是否工行帐户
					for (int i = 0; i < bList.size(); i++) {
						BankCard bankCard = bList.get(i);
						if (bankCard.getBankname().contains("工商银行")) {
							String bName = bankCard.getCardno();
							intent.putExtra("trade_acco", bankCard.getTradeacco());// 银行卡标识
							intent.putExtra("bank_card_no", bName);// 银行卡号
							intent.putExtra("target_tradeacco",
									bankCard.getCardno().substring(
											bankCard.getCardno().length() - 4,
											bankCard.getCardno().length()));
							break;
						}
					}
				} else {
					intent.putExtra("trade_acco", bankCardAcc);// 银行卡标识
					intent.putExtra("bank_card_no", bankCardNo);// 银行卡号
					intent.putExtra(
							"target_tradeacco",
							selectBankCard.getCardno().substring(
									selectBankCard.getCardno().length() - 4,
									selectBankCard.getCardno().length()));
				}

				startActivityForResult(intent, 13);
			}
		}
	}

	public AlertDialog createDialog() {
		AlertDialog dlg = new AlertDialog.Builder(this)
				.setNegativeButton("确定", new ConfirmPasswordListener(DepositActivity.this))
				.setPositiveButton("取消", new DialogNoOpListener(DepositActivity.this)).create();
		
		dlg.setOnShowListener(new ShowKeyboardListener(DepositActivity.this));

		return dlg;
	}

	/**
	 * Runs on every edit of the amount field. It toggles the Next button and the yuan label, and
	 * trims extra decimal digits.
	 */
	class AmountTextWatcher implements TextWatcher {
		private EditText edit;
		int lastIndex = 0;
		String lastText = "";

		public AmountTextWatcher(EditText edit) {
			this.edit = edit;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			String editable = s.toString();
			boolean addFlag = false;
			if (editable.length() > 0) {
				addFlag = true;
			}
			btn_nextStep.setEnabled(addFlag);
			if (editable.length() > 0) {
				vYuan.setVisibility(View.VISIBLE);
			} else {
				vYuan.setVisibility(View.GONE);
			}
			// 小数点后最多保留两位
			int i = editable.indexOf(".");
			if (i > 0 && editable.length() - i - 1 > 2) {
				s.delete(i + 3, i + 4);
			}
		}
	}

	/**
	 * Handles every network reply by request id. Any exception, including a JSON error or a failed
	 * cast, is printed and swallowed, so a bad reply leaves the screen as it was.
	 */
	public void dataCallBack(Object result, int requestcode, int what) {
		try {
			super.dataCallBack(result, requestcode, what);

			// 查询工作日接口
			if (requestcode == R.id.require_workday) {
				// Ignores the workday reply when no account is stored locally.
				if (SqliteAccountDao.getAccount(getApplicationContext()) == null) {
					return;
				}
				hMap = DataParser.parseWorkDay(result, what,
						DepositActivity.this);
				String statueCode = (String) hMap.get(ResponseKeys.stateCode);

				String statueString = (String) hMap.get(ResponseKeys.stateDes);

				JSONArray workday_list = new JSONArray(
						(String) hMap.get(ResponseKeys.workday_list));

				if (null != statueCode && statueCode.equals("0")) {

					if (null != workday_list && workday_list.length() >= 1) {
						// With workday_count 2 and a list ["a","b"], "a" becomes the produce date
						// and "b" the see date. A one-entry list sets only the produce date.
						produceprofitDate = CommonUtils
								.addLneTodateNoYChinese((String) workday_list
										.get(workday_count - 2));
						if (workday_list.length() >= workday_count) {
						seeprofitDate = CommonUtils
								.addLneTodateNoYChinese((String) workday_list
										.get(workday_count - 1));
						}

						showProfitFlowDate();
					}

				} else {
					CommonUtils.showToast(DepositActivity.this, statueString);
				}

			}
			
			// ======================钱袋子渠道接口 回调 Start========================
			if (requestcode == R.id.require_walletChannel) {
				hMap = DataParser.parseWalletChannel(
						result,
						what,
						getApplicationContext(),
						SqliteAccountDao.getAccount(getApplicationContext())
								.getIdentitynum());
				int statueCode = ((Integer) hMap.get(ResponseKeys.stateCode))
						.intValue();
				// Status 1 rebuilds bList from the DAO; -9 schedules HidePopupDelayRunnable after
				// 100 ms; anything else shows the server's message.
				if (statueCode == 1) {
					getBankList();// 获取银行卡信息
				} else if (statueCode == -9) {
					Handler handler = new Handler();
					handler.postDelayed(new HidePopupDelayRunnable(DepositActivity.this),
							100);
				} else {
					CommonUtils.showToast(getApplicationContext(),
							(String) hMap.get(ResponseKeys.stateDes));
				}
			} else if (requestcode == R.id.require_walletRecharge) { // 交易接口
				// Clears the busy state before parsing, so Next works again whatever the outcome.
				progressBar.setVisibility(View.GONE);
				btn_nextStep.setEnabled(true);
				hMap = DataParser.parseWalletRecharge(result, what, this);
				int statueCode = ((Integer) hMap.get(ResponseKeys.stateCode))
						.intValue();
				if (statueCode == 1) {// 交易成功
					// Saves the card used with isLastSelect=1, so the next getBankList picks it as
					// the default.
					if (bankCard != null) {
						selectBankCard = bankCard;
						BankCardDao bankCardDao = new BankCardDao(
								DepositActivity.this);
						selectBankCard.setIsLastSelect(1);// 设置为上次选中
						bankCardDao.saveBankCardForIsSelect(selectBankCard,
								DepositActivity.this);
					}
					Intent intent = new Intent(DepositActivity.this,
							DepositSuccessActivity.class);
					intent.putExtra(ResponseKeys.cash_time,
							(String) hMap.get(ResponseKeys.data));
					intent.putExtra("money", strMoney);
					String profit_date = (String) hMap
							.get(ResponseKeys.profit_date);
					String available_date = (String) hMap
							.get(ResponseKeys.available_date);
					String profit_view_date = (String) hMap
							.get("profit_view_date");
					intent.putExtra(ResponseKeys.profit_date, profit_date);
					intent.putExtra(ResponseKeys.available_date,
							available_date);
					intent.putExtra("profit_view_date", profit_view_date);
					startActivityForResult(intent, 2);
					// Flags MainActivity to reload its data, then closes this screen while the
					// success screen opens.
					MainActivity.ifRefreshData = true;
					finish();
				} else if (statueCode == -9) {
					Handler handler = new Handler();
					handler.postDelayed(
							new HidePopupDelayRunnableAlt(
									DepositActivity.this), 200);
				} else {
					CommonUtils.showToast(getApplicationContext(),
							(String) hMap.get(ResponseKeys.stateDes));
				}
			}
			// ======================钱袋子渠道接口 回调END========================
			else if(requestcode == R.id.balance_query){
				progressBar.setVisibility(View.GONE);
				HashMap<String, Object> hMap = DataParser.parseBanlanceQuery(result, what, DepositActivity.this);
				int statueCode = ((Integer) hMap.get(ResponseKeys.stateCode)).intValue();
				if(statueCode == 0){
					// If the status key is missing, unboxing throws, the outer catch swallows it,
					// and no navigation happens.
					fbStatues = (Integer)hMap.get(ResponseKeys.fbStatus);
					if(fbStatues == 11){
						Object obj = hMap.get(ResponseKeys.data);
						// A missing data object keeps the previous dataMap instead of clearing it.
						if(obj != null){
							dataMap = (HashMap<String, String>) obj;
						}
					}
					jumpToFb();// 跳转到理财页
				}else if (statueCode == -9) {
					Handler handler = new Handler();
					handler.postDelayed(
							new HidePopupDelayRunnableSecond(DepositActivity.this), 100);
				}else{
					// Marks the query as failed, so a later jumpToFb call would do nothing.
					fbStatues = -10;
					CommonUtils.showToast(getApplicationContext(), (String)hMap.get(ResponseKeys.stateDes));
				}
			}
			

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Inflates a full-screen popup whose button row animates up. Cancel, confirm and the second
	 * cancel view get their own listeners. When a list is given, the list view gets a
	 * WithdrawBankAdapter over it, and SelectionScrollListener receives both this activity and the
	 * list view.
	 */
	public PopupWindow getBankPopWindow(List<BankCard> list) {

		LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View noScrMenu = mLayoutInflater.inflate(
				R.layout.pop_withdrawbanklist, null);
		noScrMenu.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.tm1));
		Animation animationUp = AnimationUtils.loadAnimation(this,R.anim.popup_up);
		RelativeLayout layBtn = (RelativeLayout) noScrMenu.findViewById(R.id.latbutton);
		layBtn.setAnimation(animationUp);
		pop_bankList = new PopupWindow(noScrMenu, RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// The background drawable is set so outside touches and the back key can dismiss the
		// popup; being transparent, it leaves the inflated layout's background visible.
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		pop_bankList.setBackgroundDrawable(dw);
		pop_bankList.setOutsideTouchable(true);
		pop_bankList.setFocusable(true);
		pop_bankList.update();
		noScrMenu.findViewById(R.id.cancleBtn).setOnClickListener(new DismissBankListClickListener(DepositActivity.this));
		noScrMenu.findViewById(R.id.vSure).setOnClickListener(new BankItemClickListener(DepositActivity.this, list));
		noScrMenu.findViewById(R.id.vCancle).setOnClickListener(new DismissBankListListener(DepositActivity.this));

		// A null list leaves the list view without an adapter, while the buttons still work.
		if (list != null) {
			PopListView listView = (PopListView) noScrMenu.findViewById(R.id.bankList);
			depositBankCardAdapter = new WithdrawBankAdapter(list, this);
			listView.setAdapter(depositBankCardAdapter);
			listView.setOnScrollListener(new SelectionScrollListener(DepositActivity.this, listView));
		}

		return pop_bankList;
	}

	/**
	 * 理财查询
	 */
	public void requestBalanceQuery() {
		// Shown here and hidden again in the balance_query branch of dataCallBack.
		progressBar.setVisibility(View.VISIBLE);
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("session_id", SqliteAccountDao.getAccount(getApplicationContext()).getSessionid());
		HttpRequester.requestPostByHttp("1.5/balance_query.do", map, DepositActivity.this, R.id.balance_query, getApplicationContext());
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Result 2 just closes this screen. Result 3 passes 3 on to the caller before closing. The
		// two checks are independent.
		if (resultCode == 2) {
			finish();
		}
		if (resultCode == 3) {
			setResult(3);
			finish();
		}
	}

	protected void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause under the same page name for Umeng page timing.
		MobclickAgent.onPageStart("DepositAmountVC");
	};

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("DepositAmountVC");
	};

	/**
	 * 获取银行卡列表
	 */
	public void getBankList() {
		// Builds bList as [placeholder, supported cards..., placeholder, placeholder], using one
		// shared placeholder object three times.
		bList.clear();
		BankCard noBankCard = new BankCard("", 0, "", "", "", "", "", "", 0, 0,
				"", "", "", "", "", "", "", "", 0);
		bList.add(noBankCard);// 银行列表中的占位条目
		bListOne = BankCardDao.getBankCardListToPop(getApplicationContext());
		// 只保留支持代扣的银行卡
		for (int i = 0; i < bListOne.size(); i++) {
			// Keeps only cards whose withholding flag is exactly 1.
			if (bListOne.get(i).getSupportwithhold() == 1) {
				bList.add(bListOne.get(i));
			}
		}
		bList.add(noBankCard);
		bList.add(noBankCard);
		if (bList != null && bList.size() > 0) {
			for (int i = 0; i < bList.size(); i++) {
				// If several cards are flagged, the last one in list order wins.
				if (bList.get(i).getIsLastSelect() == 1) {
					selectBankCard = bList.get(i);
				}
			}
			// Being a field, selectBankCard keeps its earlier value on reloads unless a flagged
			// card exists. With no supported cards, bList is three placeholders and index 1 is a
			// placeholder.
			if (selectBankCard == null) {
				selectBankCard = bList.get(1);
			}
			tvBankCardName.setText(selectBankCard.getBankname());
			// BankCardDao.ifNoWeihao decides whether the tail-digit text is shown at all.
			if (BankCardDao.ifNoWeihao(selectBankCard.getBankname())) {
				tvBankCardNum.setText("");
			} else {
				// A null card number or one shorter than four characters throws, and the catch
				// leaves just "尾号 ".
				try {
					tvBankCardNum
							.setText("尾号 "
									+ selectBankCard.getCardno()
											.substring(
													selectBankCard.getCardno()
															.length() - 4,
													selectBankCard.getCardno()
															.length()));
				} catch (Exception e) {
					tvBankCardNum.setText("尾号 ");
				}

			}
			BankCardDao.getFundChannelIcon(bankLogo,
					selectBankCard.getBankname());
		}
		// Only the first call records name, number and trade account; jumpToFb reads these, not
		// the current selectBankCard.
		if (firstBankCardNum) {
			bankCardName = selectBankCard.getBankname();
			bankCardNo = selectBankCard.getCardno();
			bankCardAcc = selectBankCard.getTradeacco();
			firstBankCardNum = false;
		}
	}
	
	// 销毁一些变量。
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Swaps in an empty layout and drops view and list references. The popup is dismissed
		// first so its window does not stay attached.
		setContentView(R.layout.view_null);
		btn_back = null;
		btn_nextStep = null;
		btnLicai = null;
		etMoney = null;
		vYuan = null;
		tvBankCardName = null;
		tvBankCardNum = null;
		lay_bank = null;
		bList = null;
		bListOne = null;
		params = null;
		hMap = null;
		selectBankCard = null;
		bankLogo = null;
		if (pop_bankList != null) {
			pop_bankList.dismiss();
		}
		pop_bankList = null;
		bankCard = null;
		depositBankCardAdapter = null;
		etPassword = null;
		progressBar = null;
		dataMap = null;
	}
}
