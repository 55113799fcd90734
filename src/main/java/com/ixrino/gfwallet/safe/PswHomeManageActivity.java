/*
 * Password-management hub that leads to the trade-password, login-password and gesture-password
 * flows. One listener class, throttled by a static timestamp, handles every button. The trade and
 * login rows open PswTradeManageActivity with flags and request codes 11 and 3. The gesture row
 * first shows a dialog built in code that asks for the login password. The dialog's buttons and
 * show listener are separate classes given this activity; putLoginParams copies the stored
 * identity type and number plus the typed password into params. dataCallBack handles the
 * login-check reply: on state code 1 it opens GestureActivity in change mode, otherwise it shows
 * the returned message. Result codes 3 and 11 from child screens close this page.
 */
package com.ixrino.gfwallet.safe;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.SysApplication;
import com.ixrino.gfwallet.account.register.GestureActivity;
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.model.AccountUserInfo;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.netutils.DataCallback;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;

import java.util.HashMap;

/**
 * 密码管理主页面
 */
public class PswHomeManageActivity extends BaseActivity implements DataCallback{
	private static final String TAG = "PswHomeManageActivity";
	/**
	 * Static, so the click throttle is shared by every instance of this screen and survives
	 * recreation. INTERVAL is 2000 ms.
	 */
	private static long lastOnClick=0;
	private static final long INTERVAL = 2 * 1000;		//连续点击时间间隔
	/**
	 * Filled by putLoginParams; each call overwrites the same three keys, so values never pile up
	 * across attempts.
	 */
	HashMap<String,String> params =new HashMap<String, String>();	//密码实体类以及参数

	private HashMap<String,Object> hMap =new HashMap<String, Object>();
	EditText etPassword;
	ProgressBar progressBar;
	private AccountUserInfo account;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去除标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setup_pswhomemag);
		SysApplication.getInstance().addActivity(this);
		
		init();
	}
	
	public void init(){
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		//交易密码
		findViewById(R.id.lay_tradePsw).setOnClickListener(new PswHomeClickListener());
		//手势密码
		findViewById(R.id.lay_patternPsw).setOnClickListener(new PswHomeClickListener());
		//登录密码
		findViewById(R.id.lay_loginPsw).setOnClickListener(new PswHomeClickListener());
		//返回
		findViewById(R.id.btn_back).setOnClickListener(new PswHomeClickListener());

		findViewById(R.id.btn_expendOne).setOnClickListener(new PswHomeClickListener());
		findViewById(R.id.btn_expendTwo).setOnClickListener(new PswHomeClickListener());
		findViewById(R.id.btn_expend).setOnClickListener(new PswHomeClickListener());
		
		// Loaded once here. The gesture dialog reads the account name and putLoginParams reads its
		// identity fields, so a null account would throw on those paths.
		account = SqliteAccountDao.getAccount(PswHomeManageActivity.this);
	}

	/**点击监听**/
	class PswHomeClickListener implements OnClickListener{

		public void onClick(View v) {
			// A dropped click still resets the timer. With clicks at 0 s, 1.5 s and 3 s, only the
			// first acts: 1.5 s is dropped and becomes the new mark, and 3 s is then just 1.5 s
			// later, so it is dropped too.
			if(System.currentTimeMillis() - lastOnClick <INTERVAL){//防重复点击
				lastOnClick = System.currentTimeMillis();
				return ;
			}
			lastOnClick = System.currentTimeMillis();
			if(v.getId() == R.id.lay_tradePsw || v.getId() == R.id.btn_expend){
				//账户之家 点击进入交易密码页面
				Intent intent=new Intent(PswHomeManageActivity.this, PswTradeManageActivity.class);
				// Both password rows open the same activity; isChangeLoginPwd and login_trade tell
				// it which password to manage.
				intent.putExtra("isChangeLoginPwd", false);
				intent.putExtra("login_trade", "tradePsw");
				startActivityForResult(intent,11);
			}else if(v.getId() == R.id.lay_loginPsw || v.getId() == R.id.btn_expendTwo){
				//点击进入登录密码页面
				Intent intent=new Intent(PswHomeManageActivity.this, PswTradeManageActivity.class);
				intent.putExtra("isChangeLoginPwd", true);
				intent.putExtra("login_trade", "loginPsw");
				startActivityForResult(intent,3);
			}else if(v.getId() == R.id.lay_patternPsw || v.getId() == R.id.btn_expendOne){
				//验证登录密码后修改手势密码
				
				LinearLayout mLinearLayout = new LinearLayout(PswHomeManageActivity.this);
				mLinearLayout.setOrientation(LinearLayout.VERTICAL);
				mLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

				TextView mTextview1 = new TextView(PswHomeManageActivity.this);
				mTextview1.setText("请输入登录密码验证身份:");
				mTextview1.setGravity(Gravity.CENTER_HORIZONTAL);
				TextView mTextview2 = new TextView(PswHomeManageActivity.this);
				mTextview2.setText(account.getName());
				mTextview2.getPaint().setFakeBoldText(true);
				mTextview2.setGravity(Gravity.CENTER_HORIZONTAL);
				TextView mTextview3 = new TextView(PswHomeManageActivity.this);
				// A blank TextView of margin15 height serves as the gap between the prompt and the
				// input.
				RelativeLayout.LayoutParams lp =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.margin15));
				mTextview3.setText("");
				mTextview3.setLayoutParams(lp);
				etPassword = new EditText(PswHomeManageActivity.this);
				etPassword.setTextSize(13);
				// Combining the text class with the password variation masks the typed characters.
				etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
				etPassword.setFocusable(true);
				etPassword.setFocusableInTouchMode(true);
				etPassword.requestFocus();
				
				mLinearLayout.addView(mTextview2);//用户姓名
				mLinearLayout.addView(mTextview1);//请输入登录密码验证身份
				mLinearLayout.addView(mTextview3);//空格
				mLinearLayout.addView(etPassword);//输入框
				mLinearLayout.requestFocus();//获得焦点
				
				// A new dialog and a new etPassword are built on every click, and putLoginParams
				// reads whichever field was built last.
				AlertDialog mAlertDialog = createDialog();
				mAlertDialog.setView(mLinearLayout);
				mAlertDialog.show();
			}else if(v.getId() == R.id.btn_back){
				//返回
				PswHomeManageActivity.this.finish();
			}
	
			
		}
	}
	
	public AlertDialog createDialog() {
		// The confirm label and login listener sit on the negative button, and the cancel label on
		// the positive button. Moving a label to the other side means moving its listener as well.
		AlertDialog mAlertDialog = new AlertDialog.Builder(PswHomeManageActivity.this)
		.setNegativeButton("确定", new PswHomeManageLoginClickListener(this))
		.setPositiveButton("取消", new PswHomeManageCancelClickListener(this)).create();
		mAlertDialog.setOnShowListener(new PswHomeManageDialogShowListener(this));
		return mAlertDialog;
	}
	
	/**组装请求参数**/
	public void putLoginParams(){
		// Reads the EditText built by the most recent gesture click. Before any such dialog has
		// been built, etPassword is null and this throws.
		String password = etPassword.getText().toString().trim();
		
		params.put("identity_type",account.getIdentitytype());
		params.put("identity_num", account.getIdentitynum());
		params.put("password", password);
	}

	@Override
	public void dataCallBack(Object obj, int requestCode, int curPos) {
		// Other request ids are ignored. The progress bar is hidden before parsing, so it
		// disappears on both success and failure.
		if(requestCode == R.id.require_new_acco_login){
			try {
				progressBar.setVisibility(View.GONE);
				hMap=DataParser.parseLoginOnGesture(obj, curPos, PswHomeManageActivity.this);
				// If stateCode is missing, unboxing throws and the catch shows an error toast, so
				// there is no page change.
				int stateCode=(Integer)hMap.get(ResponseKeys.stateCode);
				String tips=(String)hMap.get(ResponseKeys.stateDes);
				// On state code 1 the gesture screen opens in change mode and this page stays
				// beneath it.
				if(stateCode == 1){
					//跳转到手势密码的设置
					Intent intent1 = new Intent(PswHomeManageActivity.this,GestureActivity.class);
					intent1.putExtra("isChangeGesturePwd", true);
					startActivity(intent1);
				}else{
					CommonUtils.showToast(PswHomeManageActivity.this, tips);
				}
			} catch (Exception e) {
				e.printStackTrace();
				CommonUtils.showToast(PswHomeManageActivity.this, "验证失败，请稍后重试");
			}
		}
	}
	
	@Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This checks resultCode, not requestCode. Result 3 is passed up so the caller can close
		// too, and result 11 only closes this page.
		if(resultCode == 3){
			setResult(3);
			PswHomeManageActivity.this.finish();
		}
		if(resultCode == 11){
			PswHomeManageActivity.this.finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Setting an empty layout before clearing the fields detaches the old views from the
		// window.
		setContentView(R.layout.view_null);
		this.etPassword = null;
		this.progressBar = null;
		this.params = null;
		this.hMap = null;
		this.account = null;
		super.onDestroy();
	}
}
