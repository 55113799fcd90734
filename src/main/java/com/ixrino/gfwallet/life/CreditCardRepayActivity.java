/*
 * Shows the signed-in user's repayable credit cards in a pull-to-refresh list, first from a
 * per-identity preference cache and then from the server. onCreate builds the views, initData
 * either shows the logged-out entry or starts the bank-list and card-list requests, and
 * checkLoginState sends a logged-out user to a login screen. Every server reply returns through
 * dataCallBack, which branches on the request id and sets openRepayState, the shared hMap and
 * which layout is visible. The add buttons read openRepayState to warn, offer activation through a
 * confirm popup, or open the card-binding screen, and the popup listeners in this package reach
 * back into the window fields.
 */
package com.ixrino.gfwallet.life;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.SysApplication;
import com.ixrino.gfwallet.adapter.CreditCardListAdapter;
import com.ixrino.gfwallet.account.login.LoginForSetUpActivity;
import com.ixrino.gfwallet.account.login.LoginRemenberAccountForSetupActivity;
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.creditcard.CreditCardFirstPaymentActivity;
import com.ixrino.gfwallet.model.AccountUserInfo;
import com.ixrino.gfwallet.model.CreditCard;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.utils.DictCache;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.ixrino.gfwallet.utils.netutils.DataCallback;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;
import com.ixrino.gfwallet.utils.widget.xlistview.XListView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 信用卡
 */
public class CreditCardRepayActivity extends BaseActivity implements DataCallback, XListView.IXListViewListener{

	private Button btnBack = null;       //定义返回按钮
	private XListView credit_card_list_xlv = null;
	private LinearLayout first_add_creditcard_lay = null;
	private ImageView add_credit_card_iv = null;
	private Button   btn_add_card = null;
	
	private Context context = null;
	
	private TextView amount_confirm_num = null;   //定义银行卡号
	private TextView bank_name_last_code = null;   //定义银行卡名称加后四位
	private TextView come_date_text = null;		//定义扣款日
	private TextView connect_mobile = null;	//绑卡预留手机号
	
	/**
	 * Holds the most recent parsed reply; the card-list and open-repay branches of dataCallBack
	 * each overwrite it.
	 */
	private HashMap<String, Object> hMap = new HashMap<String, Object>();  //服务器返回数据
	private Bundle bundle = null;//包裹
	private AccountUserInfo oAccount = null;//账户

	private CreditCardListAdapter oCreditPaymentCardListAdapter = null;
	/**
	 * The same list instance is handed to the adapter, so reLoadData refills it in place instead
	 * of replacing it.
	 */
	private List<CreditCard> creditCardList = new ArrayList<CreditCard>();
	private boolean netLoadState  = false;
	private String updateTime = "0";
	/**
	 * True only until the first onResume, which skips the reload because onCreate has already
	 * requested the card list.
	 */
	private boolean firstLoad = true;
	private int openRepayState = -1;//为0表示未开通 为1表示开通了 为-1表示开通状态未确认
	
    /**
     * Null until the repay_bank reply is cached; initData requests it only while it is null or
     * empty.
     */
    private List<JSONObject> IssueBankAndComeDateList;
	
	//界面开通状态
	private LinearLayout lay_ccrepay;
	private RelativeLayout layLoadingOpen;
	private ImageView ivLoadCircle;
	private LinearLayout lay_openrepay_error;
	private TextView ivLoadMsg;
	//等级弹窗
	private View popView;
	/**
	 * Package-visible so the popup listeners in this package can dismiss them; each show method
	 * replaces the previous instance.
	 */
	PopupWindow popupWindow;
	PopupWindow confirmWindow;
	PopupWindow knowWindow;
	
	public Handler handler = new Handler();
	
	/**
	 * initView must run before initData, which touches the list and buttons. checkLoginState runs
	 * last and may finish the activity after the logged-out entry has already been set up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉 title
		
		setContentView(R.layout.credit_card_repay);		//设置页面布局
		
		SysApplication.getInstance().addActivity(this);    //添加当前Activity到Application中
		
		context = this;
		//页面初始化
		initView();
		//初始化界面数据
		initData(); 
		//未登录的话前往登录页面
		checkLoginState();
	}

	/**
	 * Picks the remembered-account login when one is stored and the plain login otherwise, then
	 * finishes this screen instead of waiting for a result.
	 */
	public void checkLoginState(){
		if (!SqliteAccountDao.ifExistCurrentAccount(this)) {//判断是否存在当前登录账户
			//前往登录
			Intent intent;
			if(PreferenceCacheUtil.ifExistRemenberButNotLoginAccount(CreditCardRepayActivity.this)) {
				intent = new Intent(this,LoginRemenberAccountForSetupActivity.class);
				
			}else{
				intent = new Intent(this,LoginForSetUpActivity.class);
			}
			intent.putExtra("Intent_fromBillToLogin", true);
			startActivity(intent);
			finish();
			
		}
	}
	
	/**
	 * 初始化界面
	 */
	public void initView(){
		layLoadingOpen = (RelativeLayout) findViewById(R.id.layLoadingOpen);
		ivLoadCircle = (ImageView) findViewById(R.id.ivLoadCircle);
		
		lay_openrepay_error = (LinearLayout) findViewById(R.id.lay_openrepay_error);
		ivLoadMsg = (TextView) findViewById(R.id.ivLoadMsg);
		
		
		lay_ccrepay = (LinearLayout) findViewById(R.id.lay_ccrepay);
		btnBack = (Button)findViewById(R.id.btn_back);//定义返回button
		credit_card_list_xlv = (XListView) findViewById(R.id.credit_card_list_xlv);
		first_add_creditcard_lay = (LinearLayout) findViewById(R.id.first_add_creditcard_lay);
		add_credit_card_iv = (ImageView) findViewById(R.id.add_credit_card_iv);
		btn_add_card = (Button) findViewById(R.id.btn_add_card);
		
		btnBack.setOnClickListener(new ActionClickListener());
		
		// Starts on the list layout; the loading and error layouts appear only once the open-repay
		// flow begins.
		lay_ccrepay.setVisibility(View.VISIBLE);
		layLoadingOpen.setVisibility(View.GONE);
		lay_openrepay_error.setVisibility(View.GONE);
	}
	
	/**
	 * 显示开通界面loading
	 * @param isShow
	 */
	final void showOpenRepayLoading(boolean isShow){
		// The loading layout replaces the main layout while the open request runs, and passing
		// false swaps them back. The error layout is not touched here.
		if(isShow){
			lay_ccrepay.setVisibility(View.GONE);
			layLoadingOpen.setVisibility(View.VISIBLE);
			final Animation loadingAnim = AnimationUtils.loadAnimation(this,
					R.anim.loading_openrepay);
			// Linear interpolation keeps the spinner turning at a constant speed instead of easing
			// in and out.
			loadingAnim.setInterpolator(new LinearInterpolator());
			if (loadingAnim != null) {
				ivLoadCircle.startAnimation(loadingAnim);
			}
		}else{
			lay_ccrepay.setVisibility(View.VISIBLE);
			layLoadingOpen.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 界面数据初始化
	 */
	public void initData() {
		System.out.println("ImageLoader:=instance02");
		// When logged out, only the add entry is shown, and tapping it starts login for a result
		// instead of adding a card.
		if (!SqliteAccountDao.ifExistCurrentAccount(this)) {//判断是否存在当前登录账户
			//显示添加入口，点击后前往登录
			first_add_creditcard_lay.setVisibility(View.VISIBLE);
			btn_add_card.setVisibility(View.GONE);
			first_add_creditcard_lay.setOnClickListener(new LoginClickListener(CreditCardRepayActivity.this));
		}else{
			btn_add_card.setVisibility(View.VISIBLE);
			oAccount = SqliteAccountDao.getAccount(context);
			
			// The field starts null and is set only by the repay_bank reply, so on creation the
			// bank list is always fetched.
			if(IssueBankAndComeDateList == null || IssueBankAndComeDateList.size()<=0){
				loadIssueBankAndComeDate();
			}
			
			credit_card_list_xlv.setVisibility(View.VISIBLE);
			first_add_creditcard_lay.setVisibility(View.GONE);
			credit_card_list_xlv.setPullLoadEnable(false);
			credit_card_list_xlv.setPullRefreshEnable(true);
			credit_card_list_xlv.setXListViewListener(this);
			
			add_credit_card_iv.setOnClickListener(new ActionClickListener());
			btn_add_card.setOnClickListener(new ActionClickListener());
			
			// Cached cards for this identity appear at once, before the server replies; a missing
			// cache becomes an empty list so the adapter is never built over null.
			creditCardList = PreferenceCacheUtil.getCreditCardList(oAccount.getIdentitynum(), context);
			if(creditCardList == null){
				creditCardList = new ArrayList<CreditCard>();
			}
			 oCreditPaymentCardListAdapter = new CreditCardListAdapter(creditCardList, context);
			 credit_card_list_xlv.setAdapter(oCreditPaymentCardListAdapter);
			
			// The server reply later replaces these cached cards through dataCallBack.
			loadCreditCardPayment();
			credit_card_list_xlv.setVisibility(View.VISIBLE);
			first_add_creditcard_lay.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 获取可还款信用卡列表
	 */
	public void loadCreditCardPayment() {
		// Sends an empty account number with use set to 1; the reply returns under
		// R.id.require_repay_card_list.
		HashMap<String, String> mapMore = new HashMap<String, String>();
		mapMore.put("session_id", oAccount.getSessionid());
		mapMore.put("bank_acc_no", "");
		mapMore.put("use", "1");
		
		HttpRequester.requestPostByHttp("1.5/repay_card_list.do", mapMore, this, R.id.require_repay_card_list, context);
	}
	/**
	 * 获取银行列表以及来自银行的时间条目列表 并在获取完成后 加载到本地缓存中
	 */
	public void loadIssueBankAndComeDate(){
		// The reply arrives under R.id.require_repay_bank and is written to DictCache before being
		// read back into IssueBankAndComeDateList.
		HashMap<String, String> mapMore = new HashMap<String, String>();
		mapMore.put("session_id", oAccount.getSessionid());
		mapMore.put("is_credit_card", "1");
		mapMore.put("bank_no", "");
		HttpRequester.requestPostByHttp("1.5/repay_bank.do", mapMore, this, R.id.require_repay_bank, context);
	}
	
	/**
	 * 登录
	 */
	public void startLogin() {
		// Chooses the login screen the same way checkLoginState does, but adds different extras
		// per branch, starts it with request code 3 and does not finish this screen.
		Intent intent;
		if(PreferenceCacheUtil.ifExistRemenberButNotLoginAccount(CreditCardRepayActivity.this)){
			intent = new Intent(CreditCardRepayActivity.this,LoginRemenberAccountForSetupActivity.class);
			intent.putExtra("Intent_fromSetupToLogin", true);
		}else{
			intent = new Intent(CreditCardRepayActivity.this,LoginForSetUpActivity.class);
			intent.putExtra("Intent_fromSetupToLogin2", true);
		}
		intent.putExtra("fromSetupToLogin", true);
		startActivityForResult(intent, 3);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void dataCallBack(Object result, int requestCode, int id){
		// Branches on requestCode, which matches the id passed to requestPostByHttp by the loaders
		// here and by ConfirmOpenRepayListener. Ids with no branch, such as the logout reply, are
		// ignored, and the nested catches keep any parse or cast failure from escaping the
		// callback.
		try {
			if(requestCode == R.id.require_repay_card_list){//请求可还款信用卡列表
				try {
					// If the account was removed while the request was in flight, the session
					// popup is shown instead of parsing. This path returns before the inner
					// finally, so the refresh header is not stopped.
					if (!SqliteAccountDao.ifExistCurrentAccount(this)) {//判断是否存在当前登录账户
						showSessionIdPopupWindow(findViewById(R.id.lay_head), 2);
						return;
					}else{
						try {
							//处理还款信用卡列表
							hMap = DataParser.parseCreditCarList(result, oAccount.getIdentitynum(), id, context);
							
							// String.valueOf turns a missing flag into the text "null", which
							// matches neither code and so falls into the last branch as not
							// opened.
							String flagRepayState = new StringBuilder(String.valueOf((String) hMap.get("flag_repay_state"))).toString();
							
							if (flagRepayState.equals("015"))// 015:此用户已经开通信用卡还款,可以进行查询等操作
							{
								openRepayState = 1;
							} else if (flagRepayState.equals("014"))// 014:此用户未开通信用卡还款
							{
								openRepayState = 0;
								// Only the explicit 014 code prompts for activation. Any other
								// flag marks the state as not opened without a popup, so the add
								// buttons will prompt later.
								showOpenRepayConfirmWindow();
							}else{
								openRepayState = 0;
							}
							
							
						// A missing state code makes this unboxing throw, and the catch below
						// reports that as a load-failure toast.
						if(((Integer)hMap.get(ResponseKeys.stateCode)) == 0){//处理完后 
							//清空上次的数据
								List<CreditCard> temp = (List<CreditCard>) hMap.get("data");
								// An empty result switches to the first-add entry and hides the
								// top add button; a non-empty one replaces the list contents.
								if(temp != null && temp.size()>0){
									
									reLoadData(temp);
									
									//更换UI 显示列表
									credit_card_list_xlv.setVisibility(View.VISIBLE);
									first_add_creditcard_lay.setVisibility(View.GONE);
									btn_add_card.setVisibility(View.VISIBLE);
								}else{
									credit_card_list_xlv.setVisibility(View.GONE);
									first_add_creditcard_lay.setVisibility(View.VISIBLE);
									btn_add_card.setVisibility(View.GONE);
								}
							}else if(((Integer) hMap.get(ResponseKeys.stateCode)) == -9){//登录信息已经过期、或者当前账户已被锁定
								// State -9 means an expired session or a locked account. The popup
								// is posted 100 ms later on a new Handler instead of being shown
								// inside the callback.
								new Handler().postDelayed(new SessionPopupRunnable(CreditCardRepayActivity.this), 100);
							}else{
								// Any other state records a refresh analytics event and shows the
								// server's description.
								MobclickAgent.onEvent(context, "PCC_Refresh");
								CommonUtils.showToast(context, (String)hMap.get(ResponseKeys.stateDes));
							}
						} catch (Exception e) {
							e.printStackTrace();
							CommonUtils.showToast(context, "加载失败，请下拉刷新重试！");
						}finally{
							// Stops the pull-to-refresh header and stamps the refresh time whether
							// parsing succeeded or threw.
							onLoad();
		    			}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else if(requestCode == R.id.require_repay_bank) {
				try {
					// The raw reply is cast to String, so a non-string result throws here and is
					// only logged, leaving the list unset.
					DictCache.saveBaseIssueBankAndComeDateData((String)result,context);
					IssueBankAndComeDateList = DictCache.getBaseIssueBankAndComeDate(context);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else if(requestCode == R.id.require_open_repay){//开通请求结果
				try {
					if (!SqliteAccountDao.ifExistCurrentAccount(this)) {//判断是否存在当前登录账户
						showSessionIdPopupWindow(findViewById(R.id.lay_head), 2);
					}else{
						
						// Unlike the card-list parser, this reply's state code is read as a
						// String, and only "0" counts as success.
						hMap = DataParser.parseOpenCCRepay(result, id, context);
						String stateCode = (String) hMap.get(ResponseKeys.stateCode);
						String stateDes = (String) hMap.get(ResponseKeys.stateDes);
						
						//结束开通界面loading
						showOpenRepayLoading(false);
							if(stateCode != null && stateCode.equals("0")){
							//开通成功
							openRepayState = 1;
							CommonUtils.showToast(context, "开通成功,现在可以添加银行卡！");
							}else{
								//提示开通失败对话框
								showOpenRepayErrorKnowWindow((stateDes == null || stateDes.trim().equals(""))?"开通失败！":stateDes);
								lay_openrepay_error.setVisibility(View.VISIBLE);
								
							}
						
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * 重新加载界面
	 * @param temp
	 */
	public void reLoadData(List<CreditCard> temp) {
		
		// Null or empty input leaves the current list untouched. Otherwise the adapter's own list
		// gets the new contents and the adapter is told to redraw.
		if(temp != null && temp.size()>0){
			creditCardList.clear();
			creditCardList.addAll(temp);
			//更新adapter
			oCreditPaymentCardListAdapter.notifyDataSetChanged();
		}
	}
	
	
	/**
	 * Left empty because load-more is disabled in initData; only pull-to-refresh is used.
	 */
	@Override
	public void onLoadMore() {
		
	}
	private void onLoad() {
		credit_card_list_xlv.stopRefresh();
		Date dt = new Date();  
		SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		credit_card_list_xlv.setRefreshTime(df.format(dt));
	}
	/**
	 * A pull-down re-requests the whole card list, and onLoad in dataCallBack ends the refresh.
	 */
	@Override
	public void onRefresh() {
		//再获取一次
		
		loadCreditCardPayment();
	}

	@Override
	public void onResume() {
		MobclickAgent.onPageStart("CreditCardListVC");
		// Reloads on return from other screens, such as card binding, but only when signed in.
		// firstLoad is cleared after the check, so the launch pass skips the reload.
		try {
			//非首次进入且已登录时刷新数据
			if(!firstLoad && SqliteAccountDao.ifExistCurrentAccount(this)){
				loadCreditCardPayment();
			}
			
		}  catch (Exception e) {
			e.printStackTrace();
		}
		firstLoad = false;
		super.onResume();
	}
	
	@Override
	public void onPause() {
		MobclickAgent.onPageEnd("CreditCardListVC");
		super.onPause();

	}

	/**
	 * 显示sessionId失效弹窗
	 * @param view
	 */
	public void showSessionIdPopupWindow(View view){//显示sessionid过期弹窗
		// 一个自定义的布局，作为显示的内容
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Builds a full-screen popup with a transparent background that is focusable and
        // outside-touchable, so it takes input while shown. Its button logs out through
        // LogoutClickListener, which acts only while this popupWindow is showing.
        View contentView = inflater.inflate(R.layout.pop_dialog_sessionid, null);
        popupWindow = new PopupWindow(contentView,FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);       
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // 设置背景颜色
        popupWindow.setBackgroundDrawable(dw);	
        popupWindow.update();
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);        
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        //确定按钮
        TextView knowView = (TextView)contentView.findViewById(R.id.knowView);
        knowView.setOnClickListener(new LogoutClickListener(CreditCardRepayActivity.this)
    );
        
	}
	/**
	 * 获取提示框view
	 * @return
	 */
	public PopupWindow getConfirmWindow(){
		// Builds a new confirm popup on each call and stores its layout in popView, which the show
		// method reads next. getKnowWindow overwrites the same popView, so the view lookups must
		// follow the builder call directly.
		getApplicationContext();
		LayoutInflater li = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		popView = li.inflate(R.layout.pop_dialog, null);
		confirmWindow = new PopupWindow(popView, LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		// 设置背景颜色
		confirmWindow.setBackgroundDrawable(dw);
		confirmWindow.setOutsideTouchable(true);
		confirmWindow.setFocusable(true);
		return confirmWindow;
	}
	
	/**
	 * Reached from a 014 reply or from an add tap while the service is not opened. Cancel only
	 * closes the popup, and OK starts activation.
	 */
	public void showOpenRepayConfirmWindow(){
		confirmWindow = getConfirmWindow();
		// 为弹窗的取消按钮添加事件
		TextView cancleView = (TextView) popView.findViewById(R.id.cancleView);
		TextView sureView = (TextView) popView.findViewById(R.id.sureView);
		TextView title =  (TextView) popView.findViewById(R.id.title);
		TextView content =  (TextView) popView.findViewById(R.id.content);
		
		title.setText("您尚未开通信用卡还款，");
		content.setText("是否开通？");
		sureView.setText("确定");
		cancleView.setText("取消");
		// 显示在屏幕
		confirmWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		cancleView.setOnClickListener(new ConfirmCancelListener(CreditCardRepayActivity.this));
		sureView.setOnClickListener(new ConfirmOpenRepayListener(CreditCardRepayActivity.this));
	}
	/**
	 * 获取知道view
	 * @return
	 */
	public PopupWindow getKnowWindow(){
		// Built the same way as getConfirmWindow but with the single-button layout, and stored in
		// knowWindow so KnowClickListener can dismiss it.
		getApplicationContext();
		LayoutInflater li = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		popView = li.inflate(R.layout.pop_dialog_know, null);
		knowWindow = new PopupWindow(popView, LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		// 设置背景颜色
		knowWindow.setBackgroundDrawable(dw);
		knowWindow.setOutsideTouchable(true);
		knowWindow.setFocusable(true);
		return knowWindow;
	}
	public void showOpenRepayErrorKnowWindow(String errorMsg){
		knowWindow = getKnowWindow();
		TextView tv_title = (TextView) popView.findViewById(R.id.tv_title);
		TextView tv_msg = (TextView) popView.findViewById(R.id.tv_msg);
		TextView tv_know = (TextView) popView.findViewById(R.id.tv_know);
		RelativeLayout lay_know = (RelativeLayout) popView.findViewById(R.id.lay_know);
		
		// The title row is hidden so the message stands alone.
		tv_title.setVisibility(View.GONE);
		tv_msg.setText(errorMsg);
		tv_know.setText("我知道了");
		
		// 显示在屏幕
		knowWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		// The whole button row takes the tap, not just its label.
		lay_know.setOnClickListener(new KnowClickListener(CreditCardRepayActivity.this));
	}
	
	/**
	 * Drops references to views, account, adapter, lists and the session popup. Any later callback
	 * or click that reads these fields would throw, so this suits only a screen that is done.
	 */
	public void recyclerData() {
		context = null;
		first_add_creditcard_lay = null;
		hMap =null;
		bundle = null;
		amount_confirm_num = null;
		bank_name_last_code = null;
		come_date_text = null;
		connect_mobile = null;
		oAccount =  null;
		credit_card_list_xlv =  null;
		oCreditPaymentCardListAdapter = null;
		creditCardList = null;
		add_credit_card_iv = null;
		btn_add_card = null;
		IssueBankAndComeDateList = null;
		popupWindow = null;
	}
	
	
	// 按钮监听类
	class ActionClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			Intent intent;
			switch (v.getId()) {
			case R.id.btn_back:
				// 结束当前Activity
				finish();
				break;
			case R.id.btn_add_card:
				// openRepayState stays -1 until the first card-list reply is parsed, so early taps
				// only show a retry toast.
				if(openRepayState == -1){
					CommonUtils.showToast(context, "初始化未完成，请重试！");
				}else if(openRepayState == 0){
					showOpenRepayConfirmWindow();
				}else if(openRepayState == 1){
					//统计
					MobclickAgent.onEvent(context, "CreditList_Add");
					// 点击添加银行卡按钮跳转绑定信用卡界面
					intent = new Intent(CreditCardRepayActivity.this,
							CreditCardFirstPaymentActivity.class);
					startActivity(intent);
				}
				break;
			// The image entry follows the same three states as the add button but logs a different
			// analytics event.
			case R.id.add_credit_card_iv:
				if(openRepayState == -1){
					CommonUtils.showToast(context, "初始化未完成，请重试！");
				}else if(openRepayState == 0){
					showOpenRepayConfirmWindow();
				}else if(openRepayState == 1){
					//统计
					MobclickAgent.onEvent(context, "CreditList_FirstAdd");
					// 跳转到添加银行卡页面
					intent = new Intent(CreditCardRepayActivity.this,
							CreditCardFirstPaymentActivity.class);
					startActivity(intent);
				}
				break;
			default:
				break;
			}
		}
	}

}
