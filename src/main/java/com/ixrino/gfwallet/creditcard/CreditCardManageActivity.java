/*
 * Shows one saved credit card's details and lets the user switch a monthly repayment reminder on
 * or off, pick its day of the month, or delete the card. Card data arrives in the launching
 * Intent's extras and fills the header and switch in initdata. Each user action builds the shared
 * params map and posts it through HttpRequester with a request id. dataCallBack then branches on
 * that id to parse the reply, show a toast and update state. Whether an alert id (nid) is known
 * decides if a reminder change goes to the update endpoint or the add endpoint, and a successful
 * add stores the returned id for later changes.
 */
package com.ixrino.gfwallet.creditcard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.adapter.WithdrawBankListAdapter2;
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.model.AccountUserInfo;
import com.ixrino.gfwallet.dao.bankcard.BankCardDao;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.ixrino.gfwallet.utils.netutils.DataCallback;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;
import com.ixrino.gfwallet.utils.widget.switchButton.OnSwitchChangedListener;
import com.ixrino.gfwallet.utils.widget.switchButton.mySwitchButton;
import com.ixrino.gfwallet.views.PopListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CreditCardManageActivity extends BaseActivity implements DataCallback, OnSwitchChangedListener {

	private Context context;
	/**
	 * Request body shared by every network call; each load method clears it first, so keys from an
	 * earlier request never leak into the next one.
	 */
	private HashMap<String, String> params = new HashMap<String, String>();
	/**
	 * Holds the most recently parsed server reply; dataCallBack reads the state code, the state
	 * description and "data" from it.
	 */
	private HashMap<String, Object> hMap = new HashMap<String, Object>();
	private Button btn_back, btn_dele_credit_card;
	private AccountUserInfo oAccount;
	private Dialog dialog;
	private LinearLayout lay_control, lay_set_alert_date;
	private TextView alert_date;
	/**
	 * Reminder state sent to the server: "A" when the switch is on, "P" otherwise.
	 */
	private String alertState = "P";
	private String comeDate;
	private String bankAccNo;
	private String payTimesState;
	private String accunt_no_id;
	private Bundle bundle;
	private String amount;
	/**
	 * Server id of this card's existing repayment alert. When it is null or empty, toggling the
	 * switch creates a new alert; once an add succeeds it is replaced by the id the server
	 * returns.
	 */
	private String nid;
	private String notify_cycle;
	private String note_state;
	private String bankname;
	private String bankno;
	private String note_date;
	PopupWindow pop_bankList;
	/**
	 * Selectable reminder days "1" to "28", so list position p maps to day p + 1.
	 */
	List<String> repayDateList;
	private WithdrawBankListAdapter2 oRepayAlertAdapter;
	private ImageView zc_logo;
	private TextView text_bankCard;
	private TextView last_code;
	private TextView alert_phone;

	/**
	 * Local cache key for the card, used only when removing it after a successful delete; it is -1
	 * when the extra is missing.
	 */
	private int creditcardId;
	int firstVisibleItem = 0;
	int selectBankItem = 0;// 选择的银行
	/**
	 * Day of the month sent as notify_time; it starts at "10" and goes back to "10" whenever the
	 * reminder is switched off.
	 */
	private String alertDate = "10";
	/**
	 * Message toasted when a reminder request succeeds; OnChanged swaps it between the "set" and
	 * "closed" texts before the request is sent.
	 */
	private String alertString = "设置提醒日期成功";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_card_manage);

		initdata();

	}

	/**
	 * Reads the card's extras, binds the views and sets the switch and reminder panel to match the
	 * stored note_state.
	 */
	private void initdata() {

		// Builds the day list 1 to 28, for example position 0 is "1" and position 27 is "28".
		repayDateList = new ArrayList<String>();
		for (int i = 1; i <= 28; i++) {
			repayDateList.add(i + "");
		}

		context = getApplicationContext();
		oAccount = SqliteAccountDao.getAccount(context);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_dele_credit_card = (Button) findViewById(R.id.btn_dele_credit_card);
		lay_control = (LinearLayout) findViewById(R.id.lay_control);
		lay_set_alert_date = (LinearLayout) findViewById(R.id.lay_set_alert_date);
		alert_date = (TextView) findViewById(R.id.alert_date);
		alert_phone = (TextView) findViewById(R.id.alert_phone);
		alert_phone.setText(CommonUtils.formatPhoneCode(oAccount.getMoileno()));
		mySwitchButton mySwitchButton1 = (mySwitchButton) findViewById(R.id.mySwitchButton1);
		zc_logo = (ImageView) findViewById(R.id.zc_logo);
		text_bankCard = (TextView) findViewById(R.id.text_bankCard);
		last_code = (TextView) findViewById(R.id.last_code);

		// One CreditCardClickListener instance per view; it branches on the clicked view's id.
		mySwitchButton1.SetOnChangedListener(this);
		btn_back.setOnClickListener(new CreditCardClickListener());
		lay_set_alert_date.setOnClickListener(new CreditCardClickListener());
		btn_dele_credit_card.setOnClickListener(new CreditCardClickListener());
		bundle = getIntent().getExtras(); // 获得Bundle
		bankname = bundle.getString("bankname");
		bankno = bundle.getString("bankno");
		comeDate = bundle.getString("comeDate");
		bankAccNo = bundle.getString("bankaccno");
		amount = bundle.getString("amount");
		payTimesState = bundle.getString("payTimesState");
		accunt_no_id = bundle.getString("accunt_no_id");
		nid = bundle.getString("nid");
		notify_cycle = bundle.getString("notify_cycle");
		note_date = bundle.getString("note_date");
		note_state = bundle.getString("note_state");
		creditcardId = bundle.getInt("creditcardId", -1);

		setBankNameIcoComeDate(bankname, bankno, comeDate);
		// Keeps only the last four characters for display, and only when the number is longer than
		// four: "6222021234" shows "1234", while a four-character number shows an empty tail.
		bankAccNo = bankAccNo.trim();
		String ls_bankAccNo = "";
		if (null != bankAccNo && bankAccNo.length()>4){
			ls_bankAccNo = bankAccNo.substring(bankAccNo.length() - 4, bankAccNo.length());
		}
		last_code.setText(" 尾号" + ls_bankAccNo + " ");
		alert_date.setText("每月" + note_date + "日");
		// A note_state of "A" means the reminder is active, which turns the switch on and shows
		// the reminder controls; any other value hides them.
		if (!note_state.equals("A")) {
			mySwitchButton1.setSwitchState(false);
			lay_control.setVisibility(View.GONE);
		} else if (note_state.equals("A")) {
			mySwitchButton1.setSwitchState(true);
			lay_control.setVisibility(View.VISIBLE);
		}
	}

	/*************************************************************************
	 * 功能：状态的改变
	 * @param isChecked 开关状态
	 ************************************************************************/
	@Override
	public void OnChanged(boolean isChecked) {
		// Switching off resets the day to "10" on screen and in alertDate, so the request below
		// sends 10 together with state "P".
		if (isChecked) {
			alertState = "A";
			alertString = "设置提醒日期成功";
		} else {
			alertState = "P";
			alertDate = "10";
			alert_date.setText("每月" + alertDate + "日");
			alertString = "还款提醒已关闭";
		}
		// A known nid means an alert already exists and is updated with the new state; otherwise a
		// new alert is added, and its reply supplies the nid.
		if (nid != null && !nid.equals("")) {
			loadCreditCardAddPaymentAlert(alertState);
		} else {
			loadCreditCardAddPaymentAlert();
		}
		setLayControlOffON(alertState);
	}

	/**
	 * Logs an analytics event for pausing or activating and shows the reminder controls only for
	 * state "A".
	 */
	public void setLayControlOffON(String s) {
		if (!s.equals("A")) {
			MobclickAgent.onEvent(context, "CreditManage_PauseRemind");
			lay_control.setVisibility(View.GONE);
		} else if (s.equals("A")) {
			MobclickAgent.onEvent(context, "CreditManage_ActiveRemind");
			lay_control.setVisibility(View.VISIBLE);
		}
	}

	/*************************************************************************
	 * 功能：设置提醒日期
	 * @param dateList 可选的提醒日
	 * @return 提醒日选择弹出框
	 ************************************************************************/
	public PopupWindow getBankPopWindow(List<String> dateList) {
		// 获取自定义布局文件pop_withdrawbanklist.xml的视图
		LayoutInflater oInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Rebuilds the picker on every call: any earlier popup is dismissed and replaced, so
		// pop_bankList always refers to the one just shown.
		View popupWindow_view = oInflater.inflate(R.layout.pop_withdrawbanklist, null);
		popupWindow_view.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.tm1));
		Animation oAnim = AnimationUtils.loadAnimation(this, R.anim.popup_up);
		RelativeLayout oLayAnim = (RelativeLayout) popupWindow_view.findViewById(R.id.latbutton);
		TextView tv_title = (TextView) popupWindow_view.findViewById(R.id.popTitle);
		tv_title.setText("选择还款提醒日");
		oLayAnim.setAnimation(oAnim);
		if (pop_bankList != null)
			pop_bankList.dismiss();
		pop_bankList = new PopupWindow(popupWindow_view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
		pop_bankList.setBackgroundDrawable(cd);
		// Outside-touchable plus focusable, with a transparent background drawable, lets the popup
		// close when the user taps outside it.
		pop_bankList.setOutsideTouchable(true);
		pop_bankList.setFocusable(true);
		pop_bankList.update();

		// The cancel and confirm buttons and the list listeners each receive this activity, which
		// lets them call back into it, for example setAlertDate.
		popupWindow_view.findViewById(R.id.cancleBtn).setOnClickListener(new CloseBankListClickListener(this));
		popupWindow_view.findViewById(R.id.vSure).setOnClickListener(new SetAlertDateClickListener(this));

		// With a null list, the popup still opens but its list has no adapter.
		if (dateList != null) {
			PopListView bankList = (PopListView) popupWindow_view.findViewById(R.id.bankList);
			oRepayAlertAdapter = new WithdrawBankListAdapter2(dateList, this);
			bankList.setAdapter(oRepayAlertAdapter);
			bankList.setOnItemClickListener(new ManageRepayDateItemClickListener(this));
			bankList.setOnScrollListener(new ManageBankListScrollListener(this, bankList));
		}
		return pop_bankList;
	}

	/**
	 * Turns a picked list position into a day, for example position 9 gives "10". It updates the
	 * label, closes the picker and sends an update with state "A", so choosing a day also
	 * activates the reminder.
	 */
	public void setAlertDate(int position) {
		alertDate = repayDateList.get(position);
		alert_date.setText("每月" + repayDateList.get(position) + "日");
		if (pop_bankList != null) {
			pop_bankList.dismiss();
		}
		loadCreditCardAddPaymentAlert("A");
	}

	/*************************************************************************
	 * 功能：修改信用卡还款提醒
	 * @param alertState 提醒状态
	 ************************************************************************/
	public void loadCreditCardAddPaymentAlert(String alertState) {
		// Update request for an existing alert, keyed by nid; the reply reaches dataCallBack under
		// require_upd_repay_alert.
		MobclickAgent.onEvent(context, "CreditManage_ModifyRemind");
		params.clear();
		params.put("session_id", oAccount.getSessionid());
		params.put("nid", nid);
		params.put("notify_cycle", "1");
		params.put("notify_time", alertDate);
		params.put("state", alertState);
		params.put("use", "1");
		HttpRequester.requestPostByHttp("1.5/upd_repay_alert.do", params, this,
				R.id.require_upd_repay_alert, context);
	}

	/*************************************************************************
	 * 功能：删除信用卡
	 ************************************************************************/
	public void loadDeleteCredit() {
		// Deletes the card on the server by accunt_no_id; local removal waits until dataCallBack
		// sees success.
		MobclickAgent.onEvent(context, "CreditManage_DeleteCredit");
		params.clear();
		params.put("session_id", oAccount.getSessionid());
		params.put("accunt_no_id", accunt_no_id);
		HttpRequester.requestPostByHttp("1.5/delete_credit.do", params, this,
				R.id.require_delete_credit, context);
	}

	/*************************************************************************
	 * 功能：添加信用卡还款提醒
	 ************************************************************************/
	public void loadCreditCardAddPaymentAlert() {
		// Add request for a new alert, keyed by the card's accunt_no_id and repayment amount
		// instead of nid; it always sends alertDate, whatever the switch state.
		MobclickAgent.onEvent(context, "CreditManage_ModifyRemind");
		params.clear();
		params.put("session_id", oAccount.getSessionid());
		params.put("notify_cycle", "1");
		params.put("notify_time", alertDate);
		params.put("accunt_no_id", accunt_no_id);
		params.put("use", "1");
		params.put("amount", amount);
		HttpRequester.requestPostByHttp("1.5/add_repay_alert.do", params, this,
				R.id.require_add_repay_alert, context);
	}


	/* (non-Javadoc)
	 * @see DataCallback#dataCallBack(java.lang.Object, int, int)
	 */
	@Override
	public void dataCallBack(Object result, int method, int reqcode) {
		// Routes each reply by the request id passed to requestPostByHttp. A state code of 0 with
		// non-empty "data" counts as success; any other code toasts the server's state
		// description.
		String desc = "";
		/*************************** 应用错误预处理开始 ***************************/
		if (method == R.id.require_upd_repay_alert) {// 设置提醒日期
			try {
				try {
					hMap = DataParser.parseUpdateRepayAlert(result, reqcode, context);
					if ((Integer) hMap.get(ResponseKeys.stateCode) == 0) {
						String data = (String) hMap.get("data");
						if (data != null && data.length() > 0) {
							Toast.makeText(context, alertString, 500).show();
						} else {
							Toast.makeText(context, "设置提醒日期失败", 500).show();
						}
					} else {
						desc = (String) hMap.get(ResponseKeys.stateDes);
						CommonUtils.showToast(context, desc);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (method == R.id.require_add_repay_alert) {// 还款提醒添加
			try {
				hMap = DataParser.parseAddRepayAlert(result, reqcode, context);
				if ((Integer) hMap.get(ResponseKeys.stateCode) == 0) {
					String data = (String) hMap.get("data");
					// Stores the returned data as nid even when it is empty, so OnChanged takes
					// the add path again until an add returns an id.
					nid = data;
					if (data != null && data.length() > 0) {
						Toast.makeText(context, alertString, 500).show();
						alert_date.setText("每月" + alertDate + "日");
					} else {
						Toast.makeText(context, "设置提醒日期失败", 500).show();
					}
				} else {
					desc = (String) hMap.get(ResponseKeys.stateDes);
					CommonUtils.showToast(context, desc);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (method == R.id.require_delete_credit) {// 删除信用卡
			try {
				hMap = DataParser.parseDeleteCredit(result, reqcode, context);
				if ((Integer) hMap.get(ResponseKeys.stateCode) == 0) {
					String data = (String) hMap.get("data");
					if (data != null && data.length() > 0) {
						// On success the card is removed from the local cache and the screen
						// closes, after the server's message is shown.
						deleteloactionCreditCard(bankAccNo);
						CommonUtils.showToast(context, (String) hMap.get(ResponseKeys.stateDes));
						finish();
					} else {
						CommonUtils.showToast(context, (String) hMap.get(ResponseKeys.stateDes));
					}
				} else {
					desc = (String) hMap.get(ResponseKeys.stateDes);
					CommonUtils.showToast(context, desc);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}/*************************** 应用错误预处理结束 ***************************/
	}

	/**
	 * Removes the cached entry by creditcardId; the account-number argument plays no part in the
	 * lookup.
	 */
	public void deleteloactionCreditCard(String bankAccno) {
		PreferenceCacheUtil.deleteCreditCardList(creditcardId, context);
	}

	/*************************************************************************
	 * 功能：银行卡logo，银行名字，还款日期
	 * @param bankName 银行名字
	 ************************************************************************/
	public void setBankNameIcoComeDate(String bankName, String bankNo, String comeDate) {
		// Shortens this one bank name before it is shown and used as the key for the icon lookup.
		if (bankName.equals("中国工商银行")) {
			bankName = "工商银行";
		}
		text_bankCard.setText(bankName);
		// The bank number travels as the name label's tag rather than as visible text.
		text_bankCard.setTag(bankNo);
		zc_logo.setVisibility(View.VISIBLE);
		BankCardDao.getFundChannelIcon(zc_logo, bankName);
	}

	/********************************************************************
	 * 功能：删除信用卡弹出框
	 *******************************************************************/
	public void createDialog() {
		// Builds the delete confirmation in code. The negative button carries the confirm label
		// and the delete listener, and the positive button carries the cancel label.
		LinearLayout linearLayout = new LinearLayout(this);
		TextView entView = new TextView(this);
		entView.setText("确定要删除该银行卡？");
		entView.setTextSize(20);
		entView.setPadding(0, 0, 0, 10);
		linearLayout.addView(entView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		linearLayout.setGravity(Gravity.CENTER);
		new AlertDialog.Builder(this).setView(linearLayout).setNegativeButton("确定", new DeleteCreditDialogListener(this))
				.setPositiveButton("取消", new CancelDeleteDialogClickListener(this)).show();

	}

	@Override
	protected void onResume() {
		// Page start and end calls pair with onPause so analytics can time how long this screen
		// stays visible.
		MobclickAgent.onPageStart("CreditCardMngVC");
		super.onResume();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPageEnd("CreditCardMngVC");
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Swaps in an empty layout and clears every reference held by the activity; the picker is
		// dismissed first so its window does not outlive the activity.
		super.onDestroy();
		setContentView(R.layout.view_null);

		context = null;
		params = null;
		hMap = null;
		bundle = null;

		btn_back = null;
		btn_dele_credit_card = null;
		oAccount = null;
		dialog = null;

		lay_control = null;
		lay_set_alert_date = null;
		alert_date = null;
		comeDate = null;
		bankAccNo = null;
		amount = null;
		payTimesState = null;
		accunt_no_id = null;
		nid = null;
		notify_cycle = null;
		note_state = null;
		bankname = null;
		bankno = null;
		note_date = null;
		if (pop_bankList != null) {
			pop_bankList.dismiss();
		}
		pop_bankList = null;
		repayDateList = null;
		oRepayAlertAdapter = null;

		zc_logo = null;
		text_bankCard = null;
		last_code = null;
		alert_phone = null;
	}

	/**
	 * Handles clicks for the back button, the reminder-day row and the delete button. Back closes
	 * the screen, the row opens the day picker at the bottom of the screen, and delete asks for
	 * confirmation first.
	 */
	class CreditCardClickListener implements View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			if (arg0.getId() == R.id.btn_back) {// 返回
				CreditCardManageActivity.this.finish();
			} else if (arg0.getId() == R.id.lay_set_alert_date) {// 设置提醒日期
				if (repayDateList != null) {
					getBankPopWindow(repayDateList);
					pop_bankList.showAtLocation(arg0, Gravity.BOTTOM, 0, 0);
				}
			} else if (arg0.getId() == R.id.btn_dele_credit_card) {// 删除信用卡
				createDialog();
			} else if (arg0.getId() == R.id.cancel_btn) {// 取消
				if (dialog != null) {
					dialog.dismiss();
				}
			} else if (arg0.getId() == R.id.ok_btn) {// 删除
				if (dialog != null) {
					dialog.dismiss();
				}
			}

		}
	}

}
