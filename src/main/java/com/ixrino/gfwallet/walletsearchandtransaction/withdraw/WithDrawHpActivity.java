/*
 * Withdrawal screen that moves money from one wallet channel, chosen by the bankId extra, to a
 * target bank card, as a normal or a fast withdrawal. showCards loads the channel and its target
 * cards through BankCardDao and picks a default target. showType redraws the available amount, the
 * target and the type from bankCard, target and fast. The next-step button checks the amount and
 * the target and then asks for the trade password. PasswordListener sends the redeem request,
 * whose reply dataCallBack handles. After the add-card screen returns, channels are requested
 * again, and a successful channel reply reruns showCards.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.withdraw;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrino.gfwallet.MainActivity;
import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.SysApplication;
import com.ixrino.gfwallet.adapter.WithdrawListAdapter;
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.dao.bankcard.BankCardDao;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.model.BankCard;
import com.ixrino.gfwallet.model.TargetBankCardInfo;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.DictCache;
import com.ixrino.gfwallet.utils.netutils.DataCallback;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;
import com.ixrino.gfwallet.walletsearchandtransaction.addabankcard.AddBankCardActivity;
import com.ixrino.gfwallet.walletsearchandtransaction.deposit.DepositSuccessActivity;

import java.util.HashMap;
import java.util.List;

/**
 * 取出：从钱包取现到银行卡（普通或快速）。
 * The endpoint path is named nowhere in the code: 1.4/nwallet_redeem.do is taken after
 * nwallet_recharge and the tip key nwallet_redeem that parseWalletRedeem uses.
 */
public class WithDrawHpActivity extends BaseActivity implements DataCallback {
	EditText etMoney;
	TextView tvWallet, tvBankNum, tvTradeType, tvTradeTips;
	Button btnNextStep;
	ProgressBar progressBar;
	/**
	 * Picks the channel. If no stored card matches it, the screen stays empty and the type switch
	 * and the next-step button return early.
	 */
	String bankId;
	BankCard bankCard;// 取出所用的钱包通道
	List<TargetBankCardInfo> targetList;
	TargetBankCardInfo target;// 到账银行卡
	boolean fast = false;// 快速取现
	/**
	 * Holds the checked amount from the next-step click until the password is confirmed. It is
	 * reused in the request and passed to the success screen.
	 */
	String strMoney;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.withdraw);
		SysApplication.getInstance().addActivity(this);
		bankId = getIntent().getStringExtra("fromWithDrawHpToAddBankCard");
		etMoney = (EditText) findViewById(R.id.text_money);
		tvWallet = (TextView) findViewById(R.id.tv_wallet);
		tvBankNum = (TextView) findViewById(R.id.text_bankNum);
		tvTradeType = (TextView) findViewById(R.id.text_tradeType);
		tvTradeTips = (TextView) findViewById(R.id.text_tradeTips);
		btnNextStep = (Button) findViewById(R.id.btn_nextStep);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		View.OnClickListener listener = new ButtonClickListener();
		findViewById(R.id.btn_back).setOnClickListener(listener);
		tvBankNum.setOnClickListener(listener);
		findViewById(R.id.lay_withdrawType).setOnClickListener(listener);
		btnNextStep.setOnClickListener(listener);
		showCards();
	}

	/** 取出通道、可取金额和到账银行卡 */
	void showCards() {
		// Also reruns after a successful channel reply, so every field below is reloaded from
		// storage each time.
		bankCard = BankCardDao.getBankCardByBankId(bankId, this);
		if (bankCard == null) {
			return;
		}
		targetList = BankCardDao.getTargetBankList(this, bankId);
		target = null;
		// Rows 0 and size-1 are blank, and size-2 is the add-card row, so only rows 1 to size-3
		// hold cards. The first supported one becomes the default. With 5 rows, rows 1 and 2 are
		// checked. If neither is supported, target stays null and the screen asks the user to pick
		// a card.
		for (int i = 1; i < targetList.size() - 2 && target == null; i++) {
			if (targetList.get(i).isSupport()) {
				target = targetList.get(i);
			}
		}
		// fast starts false, so it stays false on the first load. After a reload it falls back to
		// normal when the channel no longer qualifies for fast withdrawal.
		fast = fast && BankCardDao.ifHasAmountBySupportredeemfA02(bankCard.getAmount(), this);
		showType();
	}

	/**
	 * The limit depends on the type: the A02 amount for fast and the A01 amount for normal. Needs
	 * bankCard to be set.
	 */
	double available() {
		return fast ? BankCardDao.getAmountBySupportredeemfA02(bankCard.getAmount(), bankCard.getSupportredeemf(), this)
				: BankCardDao.getAmountBySupportredeemfA01(bankCard.getAmount(), bankCard.getSupportredeemf(), this);
	}

	void showType() {
		tvWallet.setText("可取出" + CommonUtils.addCommaToMoney(CommonUtils.parsedoc2Last(String.valueOf(available()))) + "元");
		tvBankNum.setText(target == null ? "请选择到账银行卡"
				: BankCardDao.cutZhongguo(target.getTarget_channel()) + " 尾号 " + CommonUtils.spitStr(target.getTarget_bankCardNo(), 4));
		tvTradeType.setText(fast ? "快速取现" : "普通取现");
		tvTradeTips.setText(fast ? "实时到账" : "下一个工作日到账");
	}

	/**
	 * One listener serves the back button, the target row, the type row and the next-step button,
	 * told apart by view id.
	 */
	class ButtonClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.btn_back) {
				CommonUtils.hideSystemKeyBoard(WithDrawHpActivity.this);
				finish();
			} else if (v.getId() == R.id.lay_withdrawType) {
				if (bankCard == null) {
					return;
				}
				// Switching from fast to normal is always allowed. Switching to fast needs the
				// channel's amount to qualify.
				if (!fast && !BankCardDao.ifHasAmountBySupportredeemfA02(bankCard.getAmount(), WithDrawHpActivity.this)) {
					CommonUtils.showToast(WithDrawHpActivity.this, "该银行卡暂不支持快速取现");
					return;
				}
				fast = !fast;
				showType();
			} else if (v.getId() == R.id.text_bankNum) {
				// The dialog shows every row of targetList, including the blank rows and the
				// add-card row, which TargetClickListener tells apart.
				new AlertDialog.Builder(WithDrawHpActivity.this)
						.setAdapter(new WithdrawListAdapter(targetList, WithDrawHpActivity.this), new TargetClickListener()).show();
			} else if (v.getId() == R.id.btn_nextStep) {
				if (bankCard == null) {
					return;
				}
				strMoney = etMoney.getText().toString().trim();
				// The checks run in order: empty, then non-numeric or under 0.01, then over the
				// limit, then no target. Because || short-circuits, parseDouble only sees numeric
				// text, so "abc" and "0.001" both get the under-0.01 message.
				if (strMoney.length() <= 0) {
					CommonUtils.showToast(WithDrawHpActivity.this, "请输入取出金额");
				} else if (!CommonUtils.isNumeric(strMoney) || Double.parseDouble(strMoney) < 0.01) {
					CommonUtils.showToast(WithDrawHpActivity.this, "取出金额不能小于0.01元");
				} else if (Double.parseDouble(strMoney) > available()) {
					CommonUtils.showToast(WithDrawHpActivity.this, "取出金额不能大于可取出金额");
				} else if (target == null) {
					CommonUtils.showToast(WithDrawHpActivity.this, "请选择到账银行卡");
				} else {
					final EditText etPassword = new EditText(WithDrawHpActivity.this);
					etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					new AlertDialog.Builder(WithDrawHpActivity.this).setTitle("请输入交易密码")
							.setMessage("您从钱袋子取出" + CommonUtils.addCommaToMoney(CommonUtils.parsedoc2Last(strMoney)) + "元")
							.setView(etPassword).setNegativeButton("取消", null)
							.setPositiveButton("确定", new PasswordListener(etPassword)).show();
				}
			}
		}
	}

	/** 到账银行卡列表：倒数第二行为添加银行卡，首尾为空行 */
	class TargetClickListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// With 5 rows, row 3 opens add-card, rows 1 and 2 select cards, and taps on rows 0 and
			// 4 do nothing.
			if (which == targetList.size() - 2) {
				Intent intent = new Intent(WithDrawHpActivity.this, AddBankCardActivity.class);
				intent.putExtra("fromWithDrawHpToAddBankCard", true);
				// The result comes back to onActivityResult, which requests the channels again.
				startActivityForResult(intent, ResponseKeys.FROMWITHDRAWTOADDBANKCARD);
			} else if (which > 0 && which < targetList.size() - 2) {
				if (targetList.get(which).isSupport()) {
					target = targetList.get(which);
					showType();
				} else {
					CommonUtils.showToast(WithDrawHpActivity.this, "该银行卡暂不支持取出");
				}
			}
		}
	}

	/**
	 * Checks the typed trade password and sends the withdrawal request when the dialog is
	 * confirmed.
	 */
	class PasswordListener implements DialogInterface.OnClickListener {
		final EditText etPassword;

		PasswordListener(EditText etPassword) {
			this.etPassword = etPassword;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			String pwd = etPassword.getText().toString().trim();
			// The password must be 6 to 8 characters and pass the isChineseCharacter check.
			// Otherwise only a toast shows, because the dialog closes on the button press and
			// nothing is sent.
			if (pwd.length() < 6 || pwd.length() > 8 || CommonUtils.isChineseCharacter(pwd)) {
				CommonUtils.showToast(WithDrawHpActivity.this, "交易密码错误，请重新输入");
				return;
			}
			// The spinner shows and the button stays disabled until the reply, so a second request
			// cannot be sent meanwhile.
			progressBar.setVisibility(View.VISIBLE);
			btnNextStep.setEnabled(false);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("session_id", SqliteAccountDao.getAccount(getApplicationContext()).getSessionid());
			params.put("money", strMoney);
			params.put("trade_acco", bankCard.getTradeacco());
			params.put("trade_pwd", pwd);
			// The business code follows fast as it is when the password is confirmed.
			params.put("busin_code", fast ? DictCache.getCodeForFastWithDraw(WithDrawHpActivity.this)
					: DictCache.getCodeForCommonWithdraw(WithDrawHpActivity.this));
			params.put("target_trade_acco", target.getTarget_trade_acco());
			HttpRequester.requestPostByHttp("1.4/nwallet_redeem.do", params, WithDrawHpActivity.this,
					R.id.require_walletRedeem, getApplicationContext());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 添加银行卡返回后重新获取钱包通道
		if (requestCode == ResponseKeys.FROMWITHDRAWTOADDBANKCARD) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("session_id", SqliteAccountDao.getAccount(getApplicationContext()).getSessionid());
			params.put("busin_code", DictCache.getCodeForWalletChannel(this));
			HttpRequester.requestPostByHttp("1.4/nwallet_channel.do", params, this, R.id.require_walletChannel,
					getApplicationContext());
		}
	}

	@Override
	public void dataCallBack(Object result, int requestcode, int what) {
		super.dataCallBack(result, requestcode, what);
		HashMap<String, Object> hMap;
		if (requestcode == R.id.require_walletChannel) {
			hMap = DataParser.parseWalletChannel(result, what, getApplicationContext(),
					SqliteAccountDao.getAccount(getApplicationContext()).getIdentitynum());
			// Only state code 1 rereads the cards. Any other code leaves the screen as it was.
			if (Integer.valueOf(1).equals(hMap.get(ResponseKeys.stateCode))) {
				showCards();
			}
			return;
		}
		if (requestcode != R.id.require_walletRedeem) {
			return;
		}
		// The spinner and the button are reset before branching, so every outcome can be retried
		// except success, which finishes the screen.
		progressBar.setVisibility(View.GONE);
		btnNextStep.setEnabled(true);
		hMap = DataParser.parseWalletRedeem(result, what, this);
		Object code = hMap.get(ResponseKeys.stateCode);
		// The success screen gets the cash time from the reply's data, the amount and the
		// withdrawal flag. MainActivity is marked to refresh its data before this screen finishes.
		if (Integer.valueOf(1).equals(code)) {// 取出成功
			Intent intent = new Intent(this, DepositSuccessActivity.class);
			intent.putExtra(ResponseKeys.isFromWithDraw, true);
			intent.putExtra(ResponseKeys.cash_time, (String) hMap.get(ResponseKeys.data));
			intent.putExtra("money", strMoney);
			startActivityForResult(intent, 2);
			MainActivity.ifRefreshData = true;
			finish();
		} else if (Integer.valueOf(-9).equals(code)) {
			// Code -9 shows the session popup anchored at the header.
			showSessionIdPopupWindow(findViewById(R.id.lay_head), 2);
		} else if (hMap.get(ResponseKeys.stateDes) != null) {
			CommonUtils.showToast(this, (String) hMap.get(ResponseKeys.stateDes));
		}
	}
}
