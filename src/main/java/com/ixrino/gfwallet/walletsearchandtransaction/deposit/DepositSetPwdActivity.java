/*
 * Takes the trade password for a wallet deposit and submits it. The amount and trade account come
 * from the intent, and a watcher enables the next button for 6 to 8 characters. A click posts the
 * amount, account, password and session id to nwallet_recharge.do, with this activity receiving
 * the reply in dataCallBack. Success opens DepositSuccessActivity for a result, -9 shows a
 * password pop-up, and any other code shows the server's message.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.deposit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.SysApplication;
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.model.BankCard;
import com.ixrino.gfwallet.dao.bankcard.BankCardDao;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.netutils.DataCallback;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 存入，设置交易密码界面
 */
public class DepositSetPwdActivity extends BaseActivity implements DataCallback {

	private Button btn_nextStep;
	private Button btn_back;
	private TextView tvMoney;
	private EditText etPwd;
	private ProgressBar progressBar;
	/**
	 * Replaced with a fresh map on each submit, so no keys carry over between attempts.
	 */
	private HashMap<String, String> params = new HashMap<String, String>();
	private HashMap<String, Object> hMap = new HashMap<String, Object>();
	private String strMoney;
	private String strPwd;
	private String bankCardAcc;
	private BankCard selectBankCard;
	private BankCard bankCard;
	private static final long INTERVAL = 2000;
	/**
	 * Static, so the two-second debounce is shared by both buttons and every instance: a back tap
	 * right after a submit tap is ignored.
	 */
	private static long lastOnClick = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.depositpwd);
		SysApplication.getInstance().addActivity(this);
		initView();
	}

	/**
	 * 界面初始
	 */
	public void initView() {
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_nextStep = (Button) findViewById(R.id.btn_nextStep);
		tvMoney = (TextView) findViewById(R.id.text_money);
		etPwd = (EditText) findViewById(R.id.text_tradePwd);
		etPwd.addTextChangedListener(new PasswordWatcher());
		btn_nextStep.setEnabled(false);
		strMoney = getIntent().getStringExtra("money");
		bankCardAcc = getIntent().getStringExtra("trade_acco");
		
		tvMoney.setText(CommonUtils.addCommaToMoney(strMoney));

		progressBar = (ProgressBar) this.findViewById(R.id.progressBar);

		// Both buttons share one listener class, which branches on the view id.
		btn_back.setOnClickListener(new NextStepClickListener());
		btn_nextStep.setOnClickListener(new NextStepClickListener());
		CommonUtils.showSystemKeyBoard(this);
	}

	/**
	 * 响应点击事件
	 */
	class NextStepClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Taps at 1000 ms and 2500 ms are 1500 ms apart, under 2000, so the second is dropped
			// without updating lastOnClick; a tap at 3000 ms passes.
			if ((System.currentTimeMillis() - lastOnClick) >= INTERVAL) {
				lastOnClick = System.currentTimeMillis();
				if (v.getId() == R.id.btn_back) {
					finish();
				} else if (v.getId() == R.id.btn_nextStep) {
					CommonUtils.hideSystemKeyBoard(DepositSetPwdActivity.this);
					MobclickAgent.onEvent(DepositSetPwdActivity.this,"DTPVC_Next");
					strPwd = etPwd.getText().toString().trim();
					// Trimming comes after the watcher's untrimmed 6 to 8 check, so six spaces
					// enable the button but still end here as empty.
					if (strPwd.length() <= 0) {
						Toast.makeText(getApplicationContext(), "请输入交易密码", Toast.LENGTH_SHORT).show();
					} else {
						progressBar.setVisibility(View.VISIBLE);
						params = new HashMap<String, String>();
						params.put("money", strMoney);
						params.put("trade_acco", bankCardAcc);
						params.put("trade_pwd", strPwd);
						params.put("session_id", SqliteAccountDao.getAccount(getApplicationContext()).getSessionid());
						HttpRequester.requestPostByHttp("1.4/nwallet_recharge.do", params,
								DepositSetPwdActivity.this, R.id.require_walletRecharge, getApplicationContext());
						// Stays disabled while the request is out; dataCallBack enables it again
						// when the recharge reply arrives.
						btn_nextStep.setEnabled(false);
					}
				}
			}
		}
	}

	@Override
	public void dataCallBack(Object httpResponse, int httpCallId, int stateCode) {
		// Any exception while parsing or reading the map, such as a null stateCode failing to
		// unbox to int, is caught and printed.
		try {
			// Hidden for every callback id, before the id is checked.
			progressBar.setVisibility(View.GONE);
			if (httpCallId == R.id.require_walletRecharge) {
				// 更新钱袋子存入接口返回结果
				btn_nextStep.setEnabled(true);
				hMap = DataParser.parseWalletRecharge(httpResponse, stateCode,
						this);
				int code = (Integer) hMap.get(ResponseKeys.stateCode);
				if (code == 1) {// 存入成功
					if(bankCard != null){
						selectBankCard = bankCard;
						BankCardDao bankDao = new BankCardDao(DepositSetPwdActivity.this);
						selectBankCard.setIsLastSelect(1);// 选中
						bankDao.saveBankCardForIsSelect(selectBankCard, DepositSetPwdActivity.this);// 保存银行卡
					}
					Intent intent = new Intent(DepositSetPwdActivity.this, DepositSuccessActivity.class);
					intent.putExtra(ResponseKeys.cash_time,(String) hMap.get(ResponseKeys.data));
					// Request code 2; onActivityResult below acts on the result code only.
					startActivityForResult(intent, 2);
				} else if (code == -9) {
					// Runs SetPwdPopupRunnable 200 ms later on a Handler bound to the calling
					// thread's looper.
					new Handler().postDelayed(new SetPwdPopupRunnable(this), 200);
				} else {
					CommonUtils.showToast(getApplicationContext(), (String) hMap.get(ResponseKeys.stateDes));
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 带“确定”和“忘记密码”按钮的提示框
	 */
	public Dialog getDialog(String msg) {
		// OK is wired as the negative button and forgot-password as the positive one, and each
		// listener receives this activity.
		return new AlertDialog.Builder(DepositSetPwdActivity.this).setTitle(null).setMessage(msg)
				.setNegativeButton("确定", new WrongPwdYesListener(this))
				.setPositiveButton("忘记密码", new WrongPwdForgetListener(this)).create();
	}

	/**
	 * 按返回码设置结果并关闭页面
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result codes 2 and 3 are passed unchanged to the caller before closing; any other result
		// leaves this screen open.
		if (resultCode == 2) {
			setResult(2);
			finish();
		}
		if (resultCode == 3) {
			setResult(3);
			finish();
		}
	}

	class PasswordWatcher implements TextWatcher {

		@Override
		public void afterTextChanged(Editable arg0) {
			// Untrimmed length decides: 5 characters disable the button, 6 to 8 enable it, and 9
			// disables it again.
			boolean isSetCode = arg0.toString().length() >= 6 && arg0.toString().length() <= 8;
			btn_nextStep.setEnabled(isSetCode);
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

		}

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

		}

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("DepositTransitionPswVC");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("DepositTransitionPswVC");
	}
	
	@Override
    protected void onDestroy() {
	    super.onDestroy();
	    // The empty layout releases the old view tree before the references to it are cleared.
	    this.setContentView(R.layout.view_null);
	    this.btn_nextStep = null;
	    this.btn_back = null;
	    this.tvMoney = null;
	    this.etPwd = null;
	    this.params = null;
	    this.hMap = null;
	    this.progressBar = null;
	    this.selectBankCard = null;
	    this.bankCard = null;
    }

}
