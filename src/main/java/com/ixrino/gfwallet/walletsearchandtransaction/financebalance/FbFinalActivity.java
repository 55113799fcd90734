/*
 * Shows an active balance-investing plan and lets the user pause or resume it. initData reads the
 * plan fields from the launching Intent, formats the amount, card and next debit date, and
 * switches to the paused layout when the state extra is P. Pause and resume both go through
 * requestStop, which posts currentType as the type. dataCallBack reads currentType again to choose
 * the button-area animation, so currentType has to be set before each request. Popup and animation
 * listener classes receive this activity and call back into its public methods, and analytics page
 * timing runs from onResume to onStop.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.financebalance;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.netutils.DataCallback;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * 正常页面
 * type==P 为暂停
 * type==A 为恢复
 */
public class FbFinalActivity extends BaseActivity implements DataCallback{
	private TextView etMoney;//余额字段
	private TextView tvDate;//日期字段
	private TextView cardNumber;//银行卡后四位
	private Button btn_back;//页面头部返回
	Button btn_update;//修改按钮
	RelativeLayout lay_update;
	private RelativeLayout lay_stop;
	LinearLayout lay_buttom;
	Button btn_huifu;//恢复按钮
	private String protocol;//协议号
	String trade_acco;//交易账号
	String strMoney;//余额
	private ProgressBar progressBar;//progressBar
	String currentType;//页面的type
	private String koukuanDate;//下次扣款日期
	String dateDf;
	String dayType;//日期标记，按日，按周，按月
	String day;//具体日期
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.fbfinal);
    	initView();
    	setListeners();
    	initData();
    }
    /***
     * 暂停，恢复执行完毕后的回调函数
     * @param response
     * @param requestId
     * @param type
     */
    @Override
	public void dataCallBack(Object response, int requestId, int type) {
		try {
			// Hiding the progress bar comes first, so it goes away even if parsing the response
			// then throws.
			progressBar.setVisibility(View.GONE);
			// Only the reply to the pause/resume request is handled; replies with other request
			// ids are ignored.
			if (requestId==R.id.balance_pause_stop) {
				HashMap<String,Object> state = DataParser.parseBalanceProtocol2(response, type, this);
				int code = (Integer) state.get(ResponseKeys.stateCode);
				// Code 0 means success, and currentType tells whether the request just sent was a
				// pause (P) or a resume (A).
				if (code ==0&&currentType.equals("P")) {//成功
					animationForStop();
				}else if (code ==0&&currentType.equals("A")) {
					animationForHuifu();
				}else if(code == -9){
					Handler handler = new Handler();
					Runnable runnable = new FbFinalSessionRunnable(this);
					handler.postDelayed(runnable, 100);
				}
				else{
					// Any other code shows the description text returned in the parsed state map.
					CommonUtils.showToast(this, (String) state.get(ResponseKeys.stateDes));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    /**
     * 向后台发送暂停或恢复请求
     * @param type	        P=暂停 A=恢复
     */
     public void requestStop(String type){
			// The progress bar stays visible until dataCallBack hides it.
			progressBar.setVisibility(View.VISIBLE);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("protocol", protocol);
			params.put("type", type);//P=暂停 A=恢复
			params.put("trade_acco", trade_acco);//交易账号
			params.put("session_id",SqliteAccountDao.getAccount(this).getSessionid());//登陆凭证
			// The request id R.id.balance_pause_stop is what lets dataCallBack recognise the
			// reply.
			HttpRequester.requestPostByHttp("1.5/balance_pause_stop.do", params , this, R.id.balance_pause_stop,getApplicationContext());
		}
     /**
      * 个人余额理财，修改页面
      * 点更多按钮后出现popupwindows
      * @param view popupwindows的位置
      */
    public void showPopByView(View view) {
    		LayoutInflater mLayoutInflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    		View pop = mLayoutInflater.inflate(R.layout.pop_foryelc, null);
    		pop.setBackgroundDrawable(getResources().getDrawable(R.drawable.tm1));
    		Animation bottomAnim = AnimationUtils.loadAnimation(this, R.anim.popup_up);
    		RelativeLayout lay_buttom = (RelativeLayout) pop.findViewById(R.id.latbutton);
    		lay_buttom.setAnimation(bottomAnim);
    		// The popup fills the screen; a transparent background together with outside-touchable
    		// and focusable lets a tap outside it, or the back key, dismiss it.
    		PopupWindow popupWindow = new PopupWindow(pop, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    		
    		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    		popupWindow.setOutsideTouchable(true);

    		popupWindow.setFocusable(true);
    		popupWindow.update();
    		
    		View btn_stop = pop.findViewById(R.id.btn_stop);//暂停余额理财
    		// Each action listener receives both this activity and the popup window.
    		btn_stop.setOnClickListener(new FbFinalPauseListener(this, popupWindow));
    		View btn_update_more = pop.findViewById(R.id.btn_update);//修改
    		btn_update_more.setOnClickListener(new FbFinalModifyListener(this, popupWindow));
    		View btn_cancle_more = pop.findViewById(R.id.btn_cancle);//关闭
    		btn_cancle_more.setOnClickListener(new CancelBalanceModifyListener(this, popupWindow));
    		View cancleBtn = pop.findViewById(R.id.cancleBtn);//取消
    		cancleBtn.setOnClickListener(new PopupDismissClickListener(this, popupWindow));
    		popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    	}
    /**
     * 暂停执行成功后，按钮区域的动画
     */
    public void animationForStop(){
			// The edit controls are disabled before the slide. The button area then moves down by
			// lay_stop's current height over 300 ms, and StopButtonAnimationListener handles the
			// animation events. getHeight is 0 before layout, in which case the slide covers no
			// distance.
			btn_update.setEnabled(false);
			lay_update.setEnabled(false);
			Animation animation =new TranslateAnimation(0, 0, 0,lay_stop.getHeight());
			animation.setDuration(300);
			lay_buttom.startAnimation(animation);
    				animation.setAnimationListener(new StopButtonAnimationListener(this));
			}
    /**
     * 暂停后，“暂停状态”区域的变化
     */
    public void setStopViewWithAnimation(){
		// The resume button replaces the edit button, and LayoutBelowStopRunnable is posted 100 ms
		// later. initData also calls this at startup for a plan that is already paused.
		btn_huifu.setVisibility(View.VISIBLE);
		btn_update.setVisibility(View.GONE);	
    	Handler handler = new Handler();
    	Runnable runnable = new LayoutBelowStopRunnable(this);
		handler.postDelayed(runnable, 100);
    }
    /**
     * 恢复后，按钮区域的动画
     */
    public void animationForHuifu(){//执行恢复后的动画
    	// Mirrors animationForStop by sliding up by the negative of lay_stop's height; only the
    	// resume button is disabled here.
    	btn_huifu.setEnabled(false);
		Animation animation =new TranslateAnimation(0, 0, 0,-lay_stop.getHeight());
		animation.setDuration(300);
		lay_buttom.startAnimation(animation);
		animation.setAnimationListener(new ResumeButtonAnimationListener(this));
    }
    /**
     * 初始化控件
     */
    public void initView(){
    	lay_update = (RelativeLayout) findViewById(R.id.lay_update);//修改
    	lay_stop = (RelativeLayout)findViewById(R.id.lay_stop);//暂停状态
    	lay_buttom = (LinearLayout) findViewById(R.id.lay_buttom);//按钮所在布局
    	etMoney = (TextView)findViewById(R.id.tvMoney);//保留金额
    	tvDate = (TextView)findViewById(R.id.tvDate);//日期
    	cardNumber = (TextView)findViewById(R.id.cardNumber);//银行卡
    	btn_back = (Button)findViewById(R.id.btn_back);//页面头返回字段
    	btn_update = (Button)findViewById(R.id.btn_update);//修改
    	btn_huifu = (Button)findViewById(R.id.btn_huifu);//恢复
    	progressBar = (ProgressBar) findViewById(R.id.progressBar);//进度条
    }
    /**
     * 控件点击监听
     */
    public void setListeners(){
    	lay_update.setOnClickListener(new ActionClickListener());
    	btn_back.setOnClickListener(new ActionClickListener());
    	btn_update.setOnClickListener(new ActionClickListener());
    	btn_huifu.setOnClickListener(new ActionClickListener());
    }
    /**
     * 监听类
     *  
     */
    public class ActionClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// Each view gets its own instance of this listener, which dispatches by view id; both
			// the edit row and the edit button open the popup.
			if (v.getId()==R.id.lay_update||v.getId()==R.id.btn_update) {
				MobclickAgent.onEvent(FbFinalActivity.this,"BalanceModify_More");
				showPopByView(v);
			}
			if (v.getId()==R.id.btn_back) {
				finish();	
			}
			if (v.getId()==R.id.btn_huifu) {
				MobclickAgent.onEvent(FbFinalActivity.this, "BalanceModify_Resume");
				Date date = new Date();//取时间
				// dateNow uses the same yyyy年MM月dd日 pattern that initData builds into dateDf, so
				// the two strings match exactly on the next debit day, and resume is refused then.
				String dateNow = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(date);
				if(dateNow.equals(dateDf)){
					CommonUtils.showToast(FbFinalActivity.this, "扣款日不可以恢复");
				}else{
					// currentType is set to A before the request so that a successful reply runs
					// the resume animation.
					currentType ="A";
					requestStop(currentType);	
				}
			}
		}
    	
    }
    /**
     * 页面的数据赋值
     *  dayType-day-koukuanDate，(类似：按月5日（2014年02月05日）)，拼接成字符串显示在页面
     *  strMoney 金额，显示在页面
     *  trade_acco 交易账号
     *  protocol  暂停、恢复请求使用
     */
    public void initData(){
    	//获取时候，注意 大小写
    	dayType = this.getIntent().getStringExtra("fix_cycle");//按日，按周，按月计划
    	day=this.getIntent().getStringExtra("fix_date");//具体日期，类似 5日，周三
    	koukuanDate= this.getIntent().getStringExtra("next_trade_date");
    	strMoney = this.getIntent().getStringExtra("keep_amount");
    	protocol = this.getIntent().getStringExtra("protocol");
    	trade_acco = this.getIntent().getStringExtra("trade_acco");
    	//赋值
    	String formattedMoney = CommonUtils.parsedoc2Last(strMoney);
    	etMoney.setText(CommonUtils.addCommaToMoney(formattedMoney));
    	cardNumber.setText("("+this.getIntent().getStringExtra("target_tradeacco")+")");
    	//日期拼接
    	dateDf = koukuanDate.substring(0, koukuanDate.length()-4)+"年"+koukuanDate.substring(koukuanDate.length()-4, koukuanDate.length()-2)+"月"+koukuanDate.substring(koukuanDate.length()-2, koukuanDate.length())+"日";
    	tvDate.setText(dayType+day+"（"+dateDf+"）");
    	//显示状态
    	String state = this.getIntent().getStringExtra("state");
    	// Only state P switches to the paused layout; a missing state or any other state keeps the
    	// default layout.
    	if (state!=null&&state.equals("P")) {
			setStopViewWithAnimation();
		}
    }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // Unlike FbBeginActivity, this screen checks the result code, not the request code, for
        // 13.
        if (resultCode==13) {
			finish();
		}
	}
    /**
	 * 统计停留时间
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("BalanceModifyVC");
	}
	/**
	 * 统计停留时间
	 */
	@Override
	protected void onStop() {
		super.onStop();
		MobclickAgent.onPageEnd("BalanceModifyVC");
	}
	
    @Override
	protected void onDestroy() {
		super.onDestroy();
		// After destruction the layout is swapped for an empty one and every view field is
		// cleared.
		setContentView(R.layout.view_null);
		lay_update=null;
		lay_stop=null;
		etMoney=null;
		tvDate=null;
		cardNumber=null;
		btn_back=null;
		btn_update=null;
		btn_huifu=null;
		lay_buttom=null;
		progressBar=null;
	}
}
