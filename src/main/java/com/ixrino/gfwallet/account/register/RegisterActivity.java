/*
 * First registration step: the screen collects an identity type and number, a name, a bank, a card
 * number and a phone number, plus an agreement checkbox, and submits them for bank-card
 * verification. onCreate requests the list of registrable banks, and dataCallBack fills the bank
 * lists from that reply. Text watchers set one flag per field and enable the Next button only when
 * all four flags hold. Next runs the validation again, posts the verify request and, on a success
 * code, starts RegisterCodeActivity with the entered data. A result code of 2 from that screen is
 * passed back up and closes this one.
 */
package com.ixrino.gfwallet.account.register;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.SysApplication;
import com.ixrino.gfwallet.adapter.WithdrawBankNameAdapter;
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.dao.bankcard.BankCardDao;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.netutils.DataCallback;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.ixrino.gfwallet.utils.otherutils.KeyBoard;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;
import com.ixrino.gfwallet.views.PopListView;
import com.ixrino.gfwallet.walletsearchandtransaction.deposit.ProtocalActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 注册流程-提交信息界面
 *
 */
public class RegisterActivity extends BaseActivity implements DataCallback
{
		private Button btn_back;
		private Button btn_nextStep2;
		private ImageButton btn_check;
		private RelativeLayout lay_identify;
		private RelativeLayout lay_bankcard;
		private LinearLayout lay_check;
		Activity activity;

		/**
		 * Mirrors the check button's tag: "1" toggles to "0" and back. The submit step refuses to
		 * continue while it is "0". It is static, so every instance of this screen shares it, and
		 * initView resets it from the layout's tag.
		 */
		private static String tag_btnCkeck;
	
	    private String name;
		private String identifyNum;
		private String bankcardNum;
		private String phoneNum = "";
		private String token;//银行卡验证成功后返回的令牌

		private WithdrawBankNameAdapter bankCardAdapter;
		private HashMap<String, String> params = new HashMap<String, String>();//请求网络参数
		/**
		 * Click debounce window in milliseconds, used together with lastOnClick by
		 * ButtonClickListener.
		 */
		private static final long INTERVAL = 1000;
		/**
		 * Static, so one timestamp covers every ButtonClickListener instance: a click on any
		 * button blocks clicks on all of them for INTERVAL.
		 */
		private static long lastOnClick = 0;

		/**
		 * Identity type code sent to the server. Code "0" gets full format checking through
		 * verifyInputByType(1, …); any other code only needs a non-empty number.
		 */
		String selectedIdentifyNo = "0";
	    String selectedIdentifyType = "身份证";
	    String selectedBankCardName = "";
		/**
		 * Bank code sent as bank_no. It starts as "0" and is set to the first bank's code once the
		 * bank list arrives.
		 */
		String selectedBankCardNo = "0";
		TextView tvIdentify;
		TextView tvBankCard;
		ImageView bankLogo;
		EditText etIdentifyNum;
		EditText etName;
		EditText etBankCardNum;
		EditText etPhone;
		List<String> bankCardNoList;
		/**
		 * Public and static, shared by the bank popup adapter. It is cleared and refilled on each
		 * bank-list reply, so repeated requests do not stack duplicates.
		 */
		public static List<String> banCackNameList = new ArrayList<String>();
		private ProgressBar progressBar;
		KeyBoard keyBoard;
		InputMethodManager inputManager;

		public final int returnFromNext = 1;

		/**
		 * Parsed bank-verify reply, read through the ResponseKeys stateCode, stateDes and data
		 * entries.
		 */
		private HashMap<String, Object> hMap = new HashMap<String, Object>();
		@Override
		protected void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
			// requestWindowFeature has to run before setContentView, or Android throws.
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.register);
			SysApplication.getInstance().addActivity(this);
			keyBoard = new KeyBoard();
			inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			// etIdentifyNum is looked up here rather than in initView because initView attaches a
			// text watcher to it and so needs it assigned first.
			etIdentifyNum = (EditText) findViewById(R.id.text_identifyNum);
			etIdentifyNum.setOnTouchListener(new RegisterTouchListener(this));
			// initView runs before the bank request so that progressBar and tvBankCard exist when
			// dataCallBack uses them.
			initView();

			//获取可注册绑定的银行列表
			HttpRequester.requestPostByHttp("1.2/acco_register_banks.do", new HashMap<String, String>(), this, R.id.require_accoRegisterBanks, getApplicationContext());
			return;
		}


		/**
		 * 初始化界面
		 */
		public void initView(){
			// showIdentifyPopWindow gets its inflater through this reference.
			activity = this;
			//界面控件初始化
			btn_back = (Button)					findViewById(R.id.btn_back);
			btn_nextStep2 = (Button)		findViewById(R.id.btn_nextStep2);
			lay_identify = (RelativeLayout) findViewById(R.id.lay_identify);
			lay_bankcard = (RelativeLayout) findViewById(R.id.lay_bankcard);
			tvIdentify = (TextView) findViewById(R.id.text_identify);
			tvBankCard = (TextView) findViewById(R.id.text_bankCard);
			etName = (EditText) findViewById(R.id.text_name);
			etBankCardNum = (EditText) findViewById(R.id.text_bankCardNum);
			etPhone = (EditText) findViewById(R.id.text_phone);
			lay_check = (LinearLayout)	findViewById(R.id.check);
			btn_check = (ImageButton)	findViewById(R.id.checkButton);
			bankLogo = (ImageView) findViewById(R.id.zc_logo);
			
			tag_btnCkeck = (String) btn_check.getTag();

			//进度条控件初始化
			progressBar = (ProgressBar) findViewById(R.id.progressBar);
			
			//点击事件监听
			CommonUtils.numAddSpace(etBankCardNum, false);
			CommonUtils.numAddSpace(etPhone, true);
			// Each view gets its own listener instance, but the debounce timestamp they check is
			// shared.
			btn_back.setOnClickListener(new ButtonClickListener());
			btn_nextStep2.setOnClickListener(new ButtonClickListener());
			lay_identify.setOnClickListener(new ButtonClickListener());
			lay_check.setOnClickListener(new ButtonClickListener());
			lay_bankcard.setOnClickListener(new ButtonClickListener());
			findViewById(R.id.btn_expendIdentify).setOnClickListener(new ButtonClickListener());
			findViewById(R.id.btn_expendCard).setOnClickListener(new ButtonClickListener());
			findViewById(R.id.checkButton).setOnClickListener(new ButtonClickListener());
			findViewById(R.id.layProtocal).setOnClickListener(new ButtonClickListener());
			
			((TextView)findViewById(R.id.tvWalletProtocol)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
			
			//设置点击时隐藏软键盘的监听
			etName.setOnTouchListener(new HideKeyboardTouchListener());
			etBankCardNum.setOnTouchListener(new HideKeyboardTouchListener());
			etPhone.setOnTouchListener(new HideKeyboardTouchListener());
			// Disabled until the text watchers have marked all four fields acceptable.
			btn_nextStep2.setEnabled(false);
			
			//输入框监听
			etIdentifyNum.addTextChangedListener(new FieldTextWatcher(etIdentifyNum));
			// Each watcher keeps the field it watches so that afterTextChanged knows which flag to
			// update.
			etName.addTextChangedListener(new FieldTextWatcher(etName));
			etBankCardNum.addTextChangedListener(new FieldTextWatcher(etBankCardNum));
			etPhone.addTextChangedListener(new FieldTextWatcher(etPhone));
		}



	      /**
	       *  DataCallback接口 回调方法
	       */

		/**
		 *请求服务器后，服务器返回来的数据方法
		 *@objString 返回的Json数据
		 */
	    @Override
	    public void dataCallBack(Object objString,int requestId , int resultCode)
	    {
	        // Hidden for every reply, including the bank list, which never showed it.
	        progressBar.setVisibility(View.GONE);
	        
	    	// 获取可绑定的银行列表
	    	if( requestId == R.id.require_accoRegisterBanks)
	        {
				// A fresh code list is built on each reply, so codes and names stay index-aligned:
				// names.get(i) belongs to codes.get(i).
				bankCardNoList = new ArrayList<String>();
				banCackNameList.clear();
	        	String result = (String) objString;
	            JSONArray jsonArray = new JSONArray(); // 银行JSONArray
	            try
	            {
	            	// A missing "banks" key throws here; the catch below shows a toast and leaves
	            	// both lists empty.
	            	JSONObject trMessageJsonObj = new JSONObject(result);
	                jsonArray = trMessageJsonObj.getJSONArray("banks");
	                if (jsonArray != null)
	                {
	                    int jsonArrayLong = jsonArray.length();
	                    // 循环解析返回的数据,将银行代码和银行名称保存到列表
	                    for (int i = 0; i < jsonArrayLong; i++)
	                    {
	                        JSONObject jsonObj = jsonArray.getJSONObject(i);
	                        String name = jsonObj.getString("bank_name");
	                        String no = jsonObj.getString("bank_no");
	                        
	                        bankCardNoList.add(no);
	                        banCackNameList.add(BankCardDao.cutZhongguo(name));
	                    }
	                }
					// The first bank becomes the default choice. An empty banks array makes get(0)
					// throw, and the catch turns that into the same failure toast.
					selectedBankCardNo = bankCardNoList.get(0);
					tvBankCard.setText(BankCardDao.cutZhongguo(banCackNameList.get(0)));
				}  catch (Exception e)
	            {
	                e.printStackTrace();
	                CommonUtils.showToast(this, "获取银行列表失败，请稍后重试");
	            }
	    	}
	        else if(requestId == R.id.require_bankVerify) //银行卡验证
	        {
				hMap = DataParser.parseBankVerify(objString, resultCode, this);
				// stateCode 0 is the only value that continues to the next screen; any other value
				// shows stateDes as a toast.
				int stateCode = (Integer) hMap.get(ResponseKeys.stateCode);
				String stateDes = (String) hMap.get(ResponseKeys.stateDes);
				
				if(stateCode == 0 )
				{
					token = (String)hMap.get(ResponseKeys.data);

					Intent intent = new Intent( RegisterActivity.this,RegisterCodeActivity.class);
					// 保存银行代码和银行卡号
					BankCardDao.saveBankCardNoAndNum(selectedBankCardNo, bankcardNum, this);
					intent.putExtra("bank_no" ,selectedBankCardNo);
			        intent.putExtra("acc_no",bankcardNum);
			        intent.putExtra("token",token);
			        intent.putExtra(ResponseKeys.isFromRegester,true);
			        intent.putExtra("user_name",name);
			        // This sends the type code (for example "0"), not its display name.
			        intent.putExtra("identity_type",selectedIdentifyNo);
			        intent.putExtra("identity_num",identifyNum);
			        intent.putExtra("mobile_no",phoneNum);
					// Request code 2 is not checked in onActivityResult, which reacts to result
					// code 2 alone.
					startActivityForResult(intent, 2);		        
				}
				else
				{
					CommonUtils.showToast(this, stateDes);
				}
			}
	    }

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data)
		{
			super.onActivityResult(requestCode, resultCode, data);
			// Result code 2 from a child screen is forwarded as this screen's own result before it
			// finishes, so the whole chain of screens closes.
			if(resultCode == 2)
			{
				setResult(2);
				finish();
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event)
		{
			// Touches that no child view consumes hide the keyboard. The return value is true only
			// if the input method actually hid something.
			return hideKeyBoard();
		}
		/**
		 * 隐藏软键盘
		 */
		public boolean hideKeyBoard()
		{
			// The KeyBoard helper is hidden first, then the system input method through the
			// focused view's window token. Without a focused view there is no token, so it returns
			// false.
			keyBoard.hideKeyBoard();
			View focusView = getCurrentFocus();
			if (focusView == null)
			{
				return false;
			}
            return ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow( focusView.getWindowToken(), 0);
		}

		@Override
		protected void onResume()
		{
			// Focus is dropped from the identity field on every resume, before the base class
			// resumes.
			etIdentifyNum.clearFocus();//清空焦点
			super.onResume();
			//友盟分析
	 		MobclickAgent.onPageStart("RegisterNameVC");
	 		childActivity = "BackToMainWithNoLogin";
		}
		/**
		 * 页面暂停时调用
		 */
		@Override
		protected void onPause() {
			super.onPause();
			MobclickAgent.onPageEnd("RegisterNameVC");
		}
		
/**************************************************************************************************/
		int firstVisibleItem = 0;
		int selectBankItem = 0;

		/**
		 * 证件类型选择	弹框
		 */
		public void showIdentifyPopWindow(View v)
	    {
	        LayoutInflater layoutInflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);// 弹框布局
	        View view = layoutInflater.inflate(R.layout.pop_withdrawbanklist, null);
	        view.setBackgroundDrawable(getResources().getDrawable(R.drawable.tm1));
	        Animation animation = AnimationUtils.loadAnimation(this, R.anim.popup_up);
	        RelativeLayout latout = (RelativeLayout) view.findViewById(R.id.latbutton);
	        latout.setAnimation(animation);
	        ((TextView)view.findViewById(R.id.popTitle)).setText("选择证件");
	        
	        // Fills the screen, whereas the bank popup only wraps its content in height.
	        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT); // 构建弹框
	        // A background drawable is set so that setOutsideTouchable can dismiss the popup on an
	        // outside touch.
	        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 设置空的背景
	        popupWindow.setOutsideTouchable(true);// 设置外部触摸后弹框消失
	        popupWindow.setFocusable(true);// 获得焦点
	        popupWindow.update();//更新状态
	        
	        // The two arrays are parallel. Index i of one matches index i of the other, e.g. index
	        // 1 gives code "0" and name "身份证", index 7 gives "A" and "台胞证". Both start and end
	        // with an empty entry.
	        final String[] identifyNoList = { "", "0","1", "2", "3", "4", "6", "A",""};// 证件编号
	        final String[] identifyNameList = { "", "身份证", "中国护照", "军官证", "士兵证", "港澳台居民往来通行证", "外国护照","台胞证", ""}; // 证件描述
	        // 证件名称列表
	        ArrayAdapter<String> fundTypeDataAdapter = new ArrayAdapter<String>(activity.getApplicationContext(), R.layout.pop_identify_item, identifyNameList);
	        final PopListView popListView = (PopListView) view.findViewById(R.id.bankList);
	        popListView.setAdapter(fundTypeDataAdapter);

	        // 取消按钮
	        view.findViewById(R.id.cancleBtn).setOnClickListener(new PopupDismissClickListener(this,popupWindow));
	        
	        // 完成按钮
	        view.findViewById(R.id.vSure).setOnClickListener(new IdentifyTypeClickListener(this, popupWindow, identifyNameList, identifyNoList));
	        view.findViewById(R.id.vCancle).setOnClickListener(new IdentifyPopupDismissListener(this , popupWindow));
	        // The scroll listener gets the list so it can read the list's position.
	        popListView.setOnScrollListener(new IdentifyListScrollListener(this, popListView));
	        
	        // 弹出按钮
	        if (popupWindow != null && !popupWindow.isShowing())
	        {
	            popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
	        }
	    }
		/**
		 * 选择银行卡	弹框
		 */
		public void getBankPopWindow( List<String> bankName,View v)
		{
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);// 弹框布局
			View view = layoutInflater.inflate(R.layout.pop_withdrawbanklist, null);
			view.setBackgroundDrawable(getResources().getDrawable(R.drawable.tm1));
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.popup_up);
			RelativeLayout latout = (RelativeLayout) view.findViewById(R.id.latbutton);
			latout.setAnimation(animation);

			// Only wraps its content in height, unlike the full-screen identity popup.
			final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); // 构建弹框
			popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 设置空的背景
			popupWindow.setOutsideTouchable(true);// 设置外部触摸后弹框消失
			popupWindow.setFocusable(true);// 获得焦点
			popupWindow.update();// 更新内容

			// 银行卡名称列表
			final PopListView popListView = (PopListView) view.findViewById(R.id.bankList);
			// A new adapter is built each time over the shared static name list, so it shows
			// whatever the latest bank reply filled in.
			bankCardAdapter = new WithdrawBankNameAdapter(banCackNameList, this);
			popListView.setAdapter(bankCardAdapter);

			// 取消按钮
			view.findViewById(R.id.cancleBtn).setOnClickListener( new BankListDismissClickListener(this,popupWindow));

			// 完成按钮
			view.findViewById(R.id.vSure).setOnClickListener(new BankSelectClickListener(this, popupWindow));

			// 列表滚动监听
			popListView.setOnScrollListener(new BankListScrollListener(this, popListView));

			// 弹出按钮
			if (popupWindow != null && !popupWindow.isShowing())
			{
				popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			}
		}
		
	      /**
	       *  实现点击事件监听类
	       */
		/**
		 * 1    点击事件监听器
		 */
		public class ButtonClickListener implements View.OnClickListener
		{
			@Override
			public void onClick(View v)
			{
				/*
				 * 防止短时间内重复点击
				 */
				if(System.currentTimeMillis()-lastOnClick<INTERVAL)
				{
					return;
				}

				// This is always true once the early return above is passed, so every accepted
				// click moves the timestamp.
				if(System.currentTimeMillis()-lastOnClick>=INTERVAL)
				{
					lastOnClick = System.currentTimeMillis();
				}
				// 1 返回按钮
				if(v.getId() == R.id.btn_back)
				{
					finish();
				}
				//2协议
				else if(v.getId()==R.id.check || v.getId()==R.id.checkButton)
				{
					// Toggles the tag and icon: "1" becomes "0" with zc_12, anything else becomes
					// "1" with zc_06.
					if(tag_btnCkeck.equals("1"))
					{
						btn_check.setTag("0");
						btn_check.setImageResource(R.drawable.zc_12);
					}
					else
					{
						btn_check.setTag("1");
						 btn_check.setImageResource(R.drawable.zc_06);
					}
					
					// The static copy is re-read from the tag so the submit check sees the new
					// state.
					tag_btnCkeck =  (String) btn_check.getTag();
				}
				else if(v.getId()==R.id.lay_identify || v.getId()==R.id.btn_expendIdentify)// 证件类型
				{
					//友盟统计
					MobclickAgent.onEvent(RegisterActivity.this, "RNVC_Select_IdentityType");

					hideKeyBoard();
					showIdentifyPopWindow(v);
				}
				else if(v.getId()==R.id.lay_bankcard || v.getId()==R.id.btn_expendCard)
				{
					MobclickAgent.onEvent(RegisterActivity.this, "RNVC_Select_Bank");

					hideKeyBoard();
					// With no banks loaded, the tap does nothing except hide the keyboard.
					if(banCackNameList != null && banCackNameList.size() > 0)
					{
						getBankPopWindow(banCackNameList, v);
					}
					
				}
				// 第1步完成按钮
				else if(v.getId() == R.id.btn_nextStep2)//提交信息
				{
					CommonUtils.hideSystemKeyBoard(RegisterActivity.this);
					
					//友盟统计
					MobclickAgent.onEvent(RegisterActivity.this, "RNVC_Next");

					String toastStr = "";
					boolean flag = true;
					identifyNum = etIdentifyNum.getText().toString().trim();
					//1.判断证件号码
					if(selectedIdentifyNo.equals("0"))
					{
						toastStr = CommonUtils.verifyInputByType(1, identifyNum);
						if(toastStr.length() > 0)
						{
							flag = false;
						}
					}
					else
					{
						if(identifyNum.length() <= 0)
						{
							toastStr = "请输入证件号码";
							flag = false;
						}
					}
					//2.判断姓名
					if(flag)
					{
						name = etName.getText().toString().trim();
						toastStr = CommonUtils.verifyInputByType(2, name);
						if(toastStr.length() <= 0)
						{
							//3.判断银行卡
							toastStr = CommonUtils.verifyInputByType(3, etBankCardNum.getText().toString().trim());
							if(toastStr.length() <= 0)
							{
								//4.判断手机号
								toastStr = CommonUtils.verifyInputByType(4, etPhone.getText().toString().trim());
								if(toastStr.length() <= 0)
								{
									// The agreement is checked only after all four fields pass. It
									// shows a dialog instead of a toast and stops.
									if(tag_btnCkeck.equals("0"))
									{
										new AlertDialog.Builder(RegisterActivity.this)
										.setMessage("请阅读钱袋子协议并同意")
										.setPositiveButton("好的，我知道了", null)
										.create()
										.show();
										return;
									}
									
									// Without a bank code list nothing can be sent. The list is
									// requested again and the user must press Next later.
									if(bankCardNoList == null || bankCardNoList.isEmpty())
									{
										CommonUtils.showToast(RegisterActivity.this, "获取银行列表失败，请稍后重试");
										HttpRequester.requestPostByHttp("1.2/acco_register_banks.do", new HashMap<String, String>(), RegisterActivity.this, R.id.require_accoRegisterBanks, getApplicationContext());
										return;
									}
									//提交信息
									progressBar.setVisibility(View.VISIBLE);
									// Spaces are stripped from card and phone, so "6222 0200" is
									// sent as "62220200". The name keeps the value read during
									// validation.
									bankcardNum = etBankCardNum.getText().toString().trim().replace(" ", "");
									identifyNum = etIdentifyNum.getText().toString().trim();
									phoneNum = etPhone.getText().toString().trim().replace(" ", "");
									
									params = new HashMap<String, String>();
									params.put("identity_type", selectedIdentifyNo + "");
									params.put("identity_num", identifyNum);
									params.put("user_name", name);
									params.put("mobile_no", phoneNum);
									params.put("bank_no", selectedBankCardNo);
									params.put("acc_no", bankcardNum);
									params.put("verify_type", "1");
									//调用银行卡验证接口
									HttpRequester.requestPostByHttp("1.2/bank_verify.do", params, RegisterActivity.this, R.id.require_bankVerify, getApplicationContext());
									return;
								}
							}
						}
					}
					// Reached only when a check failed, with toastStr holding that check's
					// message.
					Toast.makeText(getApplicationContext(), toastStr, Toast.LENGTH_SHORT).show();
					return;
				}
				else if(v.getId() == R.id.layProtocal)//钱袋子协议
				{
					//友盟统计
					MobclickAgent.onEvent(RegisterActivity.this, "RNVC_Read_Protocol");
					
					Intent intent = new Intent(RegisterActivity.this, ProtocalActivity.class);
					startActivity(intent);
				}
			}
		}

		/**
		 * 2 触摸监听事件 触摸时隐藏软键盘
		 *
		 */
		class HideKeyboardTouchListener implements View.OnTouchListener
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				keyBoard.hideKeyBoard();
				// Returning false lets the EditText still handle the touch itself (focus, cursor),
				// after the helper keyboard is hidden.
				return false;
			}
		}

		/**
		 * 3 文本框监听事件
		 */
		private boolean identifyEnable = false;
		private boolean nameEnable = false;
		private boolean cardEnable = false;
		private boolean phoneEnable = false;
		class FieldTextWatcher implements TextWatcher
		{
			private EditText editText;
			
			public FieldTextWatcher(EditText et)
			{
				editText = et;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) 
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) 
			{
			}

			@Override
			public void afterTextChanged(Editable s) 
			{
				String afterEdit = s.toString();
				
				if(editText == etIdentifyNum)
				{
					// Type "0" uses the same check as submit; other types only need at least one
					// character.
					if(selectedIdentifyNo.equals("0")) 
					{
						if(CommonUtils.verifyInputByType(1, afterEdit).length() <= 0)
						{
							identifyEnable = true;
						}
						else
						{
							identifyEnable = false;
						}
					}
					else
					{
						if(s.length()>0)
						{
							identifyEnable = true;
						}
						else
						{
							identifyEnable = false;
						}
					}

				}
				if (editText == etName) 
				{
					// Only non-empty here, although Next still applies verifyInputByType(2, …) to
					// the name.
					if(s.length()>0)
					{
						nameEnable = true;
					}
					else
					{
						nameEnable = false;
					}
				}
				if(editText == etBankCardNum)
				{
					if(CommonUtils.verifyInputByType(3, afterEdit).length() <= 0)
					{
						cardEnable = true;
					}
					else
					{
						cardEnable = false;
					}

				}
				if(editText == etPhone)
				{
					if(CommonUtils.verifyInputByType(4, afterEdit).length() <= 0)
					{
						phoneEnable = true;
					}
					else
					{
						phoneEnable = false;
					}
				}
				// All four flags must hold. E.g. with valid identity, name and card but a rejected
				// phone, phoneEnable is false and Next stays disabled.
				if(identifyEnable && nameEnable && cardEnable && phoneEnable)
				{
					btn_nextStep2.setEnabled(true);
				}
				else
				{
					btn_nextStep2.setEnabled(false);
				}
			}
		}
}
