/*
 * Hosts the app's four-page home screen: a ViewPager of wallet, financial-plan, life and security
 * fragments switched by a bottom tab bar, together with a guide-image overlay, red-dot badges,
 * push-message routing, update dialogs and a double-press Back exit. onCreate wires the views
 * (initView), then the pages (initViewPager), then sizes the guide image and routes any cached
 * push message. Each onResume consumes public static flags that this class only reads and clears,
 * rebuilding the pages and choosing a tab, and may start a gesture or login screen. Static fields
 * such as pager, currIndex and the two spot TextViews are shared outside the instance, so initView
 * and initViewPager must have run before the static setters are called.
 */
package com.ixrino.gfwallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrino.gfwallet.account.login.GestureToLogActivity;
import com.ixrino.gfwallet.account.login.LoginActivity;
import com.ixrino.gfwallet.account.login.LoginRemenberAccountActivity;
import com.ixrino.gfwallet.adapter.MainPagerAdapter;
import com.ixrino.gfwallet.base.AppConfig;
import com.ixrino.gfwallet.creditcard.CreditCardListFragment;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.financialplan.FinancialPlanBaifaDetailActivity;
import com.ixrino.gfwallet.financialplan.FinancialPlanFragment;
import com.ixrino.gfwallet.financialplan.FinancialPlanFragment2;
import com.ixrino.gfwallet.financialplan.baifa.BaifaMessageDetailActivity;
import com.ixrino.gfwallet.life.LifeFragment;
import com.ixrino.gfwallet.safe.MessageCenterActivity;
import com.ixrino.gfwallet.safe.SecuritySetupFragment;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.ixrino.gfwallet.utils.otherutils.ScreenCaptureUtils;
import com.ixrino.gfwallet.walletsearchandtransaction.homepage.WalletHpFragment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONObject;

public class MainActivity extends FragmentActivity {
	
	// 定义各个选项卡
	private LinearLayout lay_wallet, lay_apply, lay_bill;
	private RelativeLayout lay_safe;
     
	private ImageView tab_wallet,tab_apply,tab_bill,tab_safe;
	
	private TextView text_wallet, text_apply, text_bill,text_safe;
	
	// 定义tabLayout布局
	private LinearLayout tabLayout;
	
	// 定义各个滑动tab的图标 当前点
	public static int currIndex = 0;
	
	// 定义ViewPager进行适配器适配各个子页面
    static ViewPager pager;
    
    /**
     * Replaced on every full rebuild in initViewPager; the existing instance is reused only by
     * that method's notifyDataSetChanged branch.
     */
    private MainPagerAdapter adapter;
    
    // 全局变量记录点击返回按钮次数
    static int backTimes = 1;
    
    // 标记是否从选择账户或登录界面返回
    public static boolean ifFromBillBack = false;
    /**
     * Like ifFromBillBack, these return flags are read and cleared in onResume; only the first
     * true one in its if-else chain is handled per resume, so the rest wait for a later resume.
     */
    public static boolean ifFromSetupBack = false;
    public static boolean isSessionIsBack = false;
    public static boolean ifFromBaifaBack = false;
    public static boolean isNoBack = false;
    /**
     * Refreshed in each onResume and read again in onPause, so the background service is started
     * only when an account existed at the last resume.
     */
    private boolean hasCurrentAccount = false;
    
    public boolean ifHasVersion = false;
    
    public boolean Intent_refreshHandler = false;
    // 定义启动界面跳转主界面携带的信息
    public static boolean Intent_fromSplashToMain = false;
    
    // 标记是否需要重新加载数据
    public static boolean ifRefreshData = false;
    
    // 标记是否有退出登录操作
    public static boolean haveOutLand = false;
    /**
     * haveOutLandFromHomePage triggers a page rebuild in onResume, while haveOutLand is checked by
     * TabClickListener on clicks of tabs 0 and 2.
     */
    public static boolean haveOutLandFromHomePage = false;
    
    // 推送跳转标记
    public static boolean push_goToFinalCial = false;
    /**
     * At most one push flag is acted on per onResume, in the order financial plan, setup, message;
     * each rebuilds the pages and then selects page 1 or 3.
     */
    public static boolean push_goToSetup = false;
    public static boolean push_goToMessage = false;
    
    // 会话过期标记
    public static boolean baifaSessionOut = false;
    /**
     * Both session flags are handled in onResume's else chain, which is skipped on the first
     * resume after the splash screen.
     */
    public static boolean licaiSessionOut = false;
    
    //标记首次登录、首次存款、首次取款引导
    private boolean isFirstLoginJump=false;
    /**
     * isFirstLoginJump keeps its last value between calls to setYindaoPageHeight; it is re-read
     * from preferences only while a current account exists.
     */
    private boolean isFirstDeposit=false;
    private boolean isFirstWithDraw=false;
    
    //标记存款和取款引导已显示
    public boolean ifHasClickDeposit;
    /**
     * Per-instance guards so the deposit and withdraw guides appear at most once per activity
     * instance, in addition to the preference being rewritten to "2".
     */
    public boolean ifHasClickWithDraw;
    
    //使用bitmap显示引导图片
    Bitmap yindaoBitmap = null;
    
    private PopupWindow popWindowBaiFa;
    private PopupWindow popupWindow;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        UmengUpdateAgent.setUpdateCheckConfig(false);
        
        // isLive gates showUpdateDialog: the dialog appears only when the launching intent allowed
        // it, and only once, since showUpdateDialog clears the flag.
        isLive = getIntent().getBooleanExtra("canShowUpdateDialog", false);
        if (updateResponse != null) {
        	// A response saved earlier in the static updateResponse is offered as soon as this
        	// activity is created.
        	showUpdateDialog(updateResponse, this);
        }
        
        //禁止截屏
        ScreenCaptureUtils.forbidCaptureScreen(this);
        
        // 添加umeng反馈 
        agent = new FeedbackAgent(this);

        System.gc(); // 释放所有已经废弃的内存
        
        // 去除title标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Must follow requestWindowFeature, because requesting a window feature after content has
        // been set throws.
        setContentView(R.layout.activity_main);
        // 添加activity到集合
        SysApplication.getInstance().addActivity(this);

        // 获取从启动界面跳转过来携带的数据
        Intent_fromSplashToMain = getIntent().getBooleanExtra("Intent_fromSplashToMain", false);
        
		//开启推送
		mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart(); 
        mPushAgent.enable();
        String device_token = UmengRegistrar.getRegistrationId(this);
        System.out.println("本设备的device_token：" + device_token);
        
        //用于在线参数配置
        MobclickAgent.updateOnlineConfig(this);
        
        // 关闭Activity页面的自动统计
        MobclickAgent.openActivityDurationTrack(false);
        
        // 调用初始化组件函数
        initView();

        // 加载fragment
        initViewPager();
        
        // The flag is cleared right after it is read, so a true value from the intent only passes
        // through this field.
        Intent_refreshHandler = getIntent().getBooleanExtra("refreshHandler", false);
        
        if (Intent_refreshHandler) {
        	Intent_refreshHandler = false;
        }
        
        //计算引导页图片高度
        yindaoHeight = (float) ((CommonUtils.getSreenHeight(MainActivity.this) - tabLayout.getHeight()) * 0.59);
        yindaoLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, (int)yindaoHeight);
        yindaoLayoutParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.margin_10), 0, 0);
        ivYindao.setLayoutParams(yindaoLayoutParams);
        
        // Runs YindaoHeightRunnable 200 ms after creation instead of immediately.
        new Handler().postDelayed(new YindaoHeightRunnable(this), 200);
        
        //刷新理财红点显示
        setLicaiSpotState();
        
        //注册Home键广播
        registerReceiver(mHomeKeyEventReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));//注册广播
        //重置Home键标记
        PreferenceCacheUtil.saveHOME_KEY(getApplicationContext(), false);
        
        //处理接收友盟推送到不同界面
        handleUmengMessage();
    }
    
	// 显示首次登录、存款、取款引导图
    public void setYindaoPageHeight() {
    	// Guides appear only while the wallet page is current; at most one is shown per call, with
    	// login taking priority over deposit and deposit over withdraw.
    	if (currIndex == 0) {
    		//先判断当前是否存在已登录账户
    		if(SqliteAccountDao.ifExistCurrentAccount(getApplicationContext()))
    		{
    			isFirstLoginJump=PreferenceCacheUtil.isFirstLogin(getApplicationContext());
    		}
    		
    			// A stored value of "1" marks a guide as pending; once a guide is shown, the value
    			// is rewritten to "2" so it is not shown again.
    			isFirstDeposit=PreferenceCacheUtil.getFirstDeposit(MainActivity.this).equals("1");
    			isFirstWithDraw=PreferenceCacheUtil.getFirstWithdraw(MainActivity.this).equals("1");
    		
    		 // Example: login already guided, deposit "1", withdraw "1": the first call shows
    		 // drawable c, and a later call shows d because ifHasClickDeposit is now true.
    		 if (isFirstLoginJump) {
    			setYinDaoBackground(R.drawable.b);
          		layYindao.setVisibility(View.VISIBLE);
          		
          		// Saved at once so the login guide is not shown again on the next call.
          		PreferenceCacheUtil.saveFirstLogin(false, MainActivity.this);
          	} else if (isFirstDeposit&&!ifHasClickDeposit) {
          		setYinDaoBackground(R.drawable.c);
          		layYindao.setVisibility(View.VISIBLE);
          			
              	ifHasClickDeposit = true;
          		PreferenceCacheUtil.saveFirstDeposit(MainActivity.this, "2");
          	} else if (isFirstWithDraw&&!ifHasClickWithDraw) {
          		setYinDaoBackground(R.drawable.d);
          		layYindao.setVisibility(View.VISIBLE);
          			
              	ifHasClickWithDraw = true;
          		PreferenceCacheUtil.saveFirstWithdraw(MainActivity.this, "2");
          		
          	}
    	}
    }
    
    //读取引导图片资源
    public Bitmap readBitMap(int resId){    
    	// Decodes at full ARGB_8888 quality; inPurgeable and inInputShareable let the platform
    	// reclaim the decoded pixels on the older Android versions that honour these deprecated
    	// options.
    	BitmapFactory.Options opt = new BitmapFactory.Options();    
    	opt.inPreferredConfig = Bitmap.Config.ARGB_8888;    
    	opt.inPurgeable = true;    
    	opt.inInputShareable = true;    
    	//获取资源图片    
    	InputStream is = getApplicationContext().getResources().openRawResource(resId);    
    	try {
    		return BitmapFactory.decodeStream(is,null,opt);
    	} finally {
    		// The stream is closed even if decoding throws; a failure to close is only printed,
    		// and the decoded bitmap is still returned.
    		try {
    			is.close();
    		} catch (IOException e) {
    			e.printStackTrace();
    		}
    	}
    }
    //设置引导页背景
    @SuppressWarnings("deprecation")
	public void setYinDaoBackground(int resId) {
    	//清除原背景
    	ivYindao.setBackgroundDrawable(null);
    	// The view's background is cleared first so it stops drawing the old bitmap before the
    	// field is pointed at the new one.
    	yindaoBitmap = readBitMap(resId);
    	ivYindao.setBackgroundDrawable(new BitmapDrawable(yindaoBitmap));
    }
    
    /**
     * ivYindao and layYindao are looked up in initView; yindaoLayoutParams is built in onCreate
     * from the computed yindaoHeight.
     */
    ImageView ivYindao;
    RelativeLayout.LayoutParams yindaoLayoutParams;
    RelativeLayout layYindao;
    // 根据屏幕高度设置引导页面的高度
    float yindaoHeight;
	
	public static void showUpdateDialog(UpdateResponse response, Context context) {
		// Static so it can be invoked without an activity instance; the dialog itself appears only
		// while isLive is true.
		if (isLive) {
			//弹出更新dialog
			UmengUpdateAgent.showUpdateDialog(context, response);
			
			isLive = false;
		}
			
        //设置下载和对话框监听
        UmengUpdateAgent.setDownloadListener(new UpdateDownloadListener(context));
        // Both listeners are registered on every call, whether or not the dialog was shown.
        UmengUpdateAgent.setDialogListener(new UpdateDialogListener(context));
	}
	
    /*************************************************************************************************/
    /*----------------------------------------------------------------Methods-----------------------------------*/
    /*************************************************************************************************/
    /**
     * 初始化main_activity中所有按钮组件函数
     */
    public void initView() {
    	// 初始化图片
        tab_wallet = (ImageView) findViewById(R.id.iv_wallet);
        tab_apply = (ImageView) findViewById(R.id.iv_apply);
        tab_bill = (ImageView) findViewById(R.id.iv_bill);
        tab_safe = (ImageView) findViewById(R.id.iv_safe);
        
        lay_wallet = (LinearLayout) findViewById(R.id.lay_wallet);
        lay_apply = (LinearLayout) findViewById(R.id.lay_apply);
        lay_bill = (LinearLayout) findViewById(R.id.lay_bill);
        lay_safe = (RelativeLayout) findViewById(R.id.lay_safe);
        
        text_wallet = (TextView) findViewById(R.id.text_wallet);
        text_apply = (TextView) findViewById(R.id.text_apply);
        text_bill = (TextView) findViewById(R.id.text_bill);
        text_safe = (TextView) findViewById(R.id.text_safe);
        
        // The view is a TabViewPager held in the static ViewPager field, so UpDateCurrentPage can
        // switch pages without an instance.
        pager = (TabViewPager)findViewById(R.id.vPager);
        
        // 默认选中钱包选项卡图片
        tab_wallet.setImageResource(R.drawable.tabbar_01_on);
        
        //定义理财标签的红点
        licai_spot = (TextView) findViewById(R.id.licai_spot);
        
        // 为按钮添加颜色变化
        text_wallet.setTextColor(getResources().getColor(R.color.red));
        
        // 添加监听器
        lay_wallet.setOnClickListener(new TabClickListener(0));
        
        // Tab indices 1 to 3 match the page positions that initViewPager adds: financial plan,
        // life and security.
        lay_apply.setOnClickListener(new TabClickListener(1));
        
        lay_bill.setOnClickListener(new TabClickListener(2));
        
        // Each TabClickListener constructor writes its index into currIndex, leaving it at 3 after
        // these four lines, so it must be reset to 0 below before setYindaoPageHeight can show a
        // guide.
        lay_safe.setOnClickListener(new TabClickListener(3));

        // 添加tabLayout布局及相关属性
        tabLayout = (LinearLayout) findViewById(R.id.tabLayout);

        // 初始化当前页 0
        currIndex = 0;
        
        //引导页初始化
        ivYindao = (ImageView) findViewById(R.id.ivYindao);
        // The overlay is hidden or shown only through layYindao; YindaoCloseListener handles taps
        // on it.
        layYindao = (RelativeLayout) findViewById(R.id.layYindao);
        //引导页点击监听
        layYindao.setOnClickListener(new YindaoCloseListener(this));
    }
    
    public void handleUmengMessage () {

    	// The push payload is stored in preferences as a JSON string; an empty or null value means
    	// there is nothing to route.
    	String UmengMessageJson = PreferenceCacheUtil.getUmmengMessage(getApplicationContext());
    	
    	if (null != UmengMessageJson && !(UmengMessageJson.equals(""))) {
    		try {
    			JSONObject jObject =  new JSONObject(UmengMessageJson);
    			
    			//解析推送带下的是 1，2，3对应哪个界面。
				int gt = jObject.getInt("gt");
				System.out.println("打印gt:" + gt);
				// Field gt picks the target: 1 opens a web detail page with the url field, 2 opens
				// the financial-plan detail, 3 opens the message center, and any other value is
				// only logged.
				if (gt == 1) {
					
					//url中无http时自动加上。
					String url = jObject.getString("url");
					String urlWithHttp = url.contains("http")?url:"https://"+url;
					
					Intent intent = new Intent(MainActivity.this, BaifaMessageDetailActivity.class);
	    			Bundle extras = new Bundle();
	    			extras.putString("click_url", urlWithHttp);
	    			intent.putExtras(extras); //传值到下一个界面
	    			startActivity(intent);
				} else if ( gt == 2) {
					
					Intent intent = new Intent(MainActivity.this, FinancialPlanBaifaDetailActivity.class);
	    			Bundle extras = new Bundle();
	    			// No values are put into this Bundle, so the detail screen receives empty
	    			// extras.
	    			intent.putExtras(extras); //传值到下一个界面
	    			startActivity(intent);
				} else if (gt == 3) {
					
					startActivity(new Intent(MainActivity.this, MessageCenterActivity.class));
					
				} else {
					
					System.out.println("推送消息传入参数有误！");
				}
				
				// The cache is cleared only after a successful parse; if getInt or getString
				// throws, this line is skipped and the same message is tried again on the next
				// call.
				PreferenceCacheUtil.saveUmmengMessage(getApplicationContext(), "");
			} catch (Exception e) {
				e.printStackTrace();
			}
    	}
    }
    
    // 按钮是否显示红点提示相关函数
    private static TextView bill_spot, setup_spot;
    
    /**
     * bill_spot is assigned in initViewPager, so this must not run before that method has.
     */
    public static void setLifeSpotState(boolean whether) {
    	if (whether) {
    		bill_spot.setVisibility(View.VISIBLE);
    	} else {
    		bill_spot.setVisibility(View.GONE);
    	}
    }
    
    public static void setSpotState(boolean whether) {
    	if (whether) {
    		setup_spot.setVisibility(View.VISIBLE);
    	} else {
    		setup_spot.setVisibility(View.GONE);
    	}
    }
    
    /**
     * Hidden in onPageSelected once the financial-plan page has been opened with a network
     * connection.
     */
    private TextView licai_spot ;
    //根据保存的状态设置理财标签的红点
    public void setLicaiSpotState() {
    	// Phase 4 always hides the dot; phases other than 1 to 4 leave its visibility unchanged.
    	if (AppConfig.phaseNum != 4) {
    		// In phases 1 and 2, the dot shows only while neither of the State1 and State2
    		// preferences is set and a network is available.
    		if (AppConfig.phaseNum == 1 || AppConfig.phaseNum == 2) {
    		boolean isFirstLicaiEntry = PreferenceCacheUtil.getFirstBaifaLicaiSpot(getApplicationContext(), "ShareRF_firstBaifaLicaiSpotState1");
    		boolean isGoldFirstEntry = PreferenceCacheUtil.getFirstBaifaLicaiSpot(getApplicationContext(), "ShareRF_firstBaifaLicaiSpotState2");
    		if(!isFirstLicaiEntry && !isGoldFirstEntry) {
        		if (CommonUtils.isOpenNetwork(MainActivity.this)) {
        			licai_spot.setVisibility(View.VISIBLE);
        		} else {
        			licai_spot.setVisibility(View.GONE);
        		}
    		} else {
    			licai_spot.setVisibility(View.GONE);
    		}
    	} else if (AppConfig.phaseNum == 3) {
    		
    		// In phase 3 without a network, the current visibility is left as it is.
    		if (CommonUtils.isOpenNetwork(MainActivity.this)) {
    			
    			// The key is the prefix plus the phase, e.g. "ShareRF_firstBaifaLicaiSpotState3";
    			// onPageSelected writes the same key when page 1 is opened.
    			String currLicaiConfigProperty = "ShareRF_firstBaifaLicaiSpotState" + AppConfig.phaseNum;
    			boolean isGoldFirstEntry = PreferenceCacheUtil.getFirstBaifaLicaiSpot(getApplicationContext(), currLicaiConfigProperty);
    			if(!isGoldFirstEntry){
        			licai_spot.setVisibility(View.VISIBLE);
    			} else {
    				licai_spot.setVisibility(View.GONE);
    			}
    		}
        	}
    	} else {
    		licai_spot.setVisibility(View.GONE);
    	}
    }
    
    /**
     * 初始化各页面Fragment
     */
    public void initViewPager() {
    	// Any exception while building the pages is only printed, leaving the pager with whatever
    	// adapter it already had.
    	try {
    	// The existing adapter is only refreshed when all ten flags are true at the same time;
    	// otherwise a full set of fragments is built.
    	if(ifRefreshData&&haveOutLandFromHomePage&&push_goToFinalCial&&push_goToSetup&&push_goToMessage&&ifFromBillBack&&ifFromSetupBack&&isSessionIsBack&&baifaSessionOut&&licaiSessionOut)
		{
			adapter.notifyDataSetChanged();
		}
		else
		{
			// The previous list is kept so recyclerData can release its fragments later.
			fragmentsListCache = fragmentsList;
			fragmentsList = new ArrayList<Fragment>();
			
			walletFg = WalletHpFragment.instance(this, getApplicationContext());
			financialPlanFg = FinancialPlanFragment.instance(this, getApplicationContext());
			FinancialPlanFragment2.instance(this, getApplicationContext());
			
			creditFg = CreditCardListFragment.instance(this, getApplicationContext());
			lifeFg = LifeFragment.instance(this, getApplicationContext());
			safeFg = SecuritySetupFragment.instance(this, getApplicationContext());
			
			// The list order defines the page positions 0 to 3 that the tab indices and
			// setCurrentItem calls rely on.
			fragmentsList.add(walletFg);
			fragmentsList.add(financialPlanFg);
			
			fragmentsList.add(lifeFg);
			
			fragmentsList.add(safeFg);
			
			// A new adapter is created for each rebuild and attached to the shared static pager.
			adapter = new MainPagerAdapter(getSupportFragmentManager(), fragmentsList);
			pager.setAdapter(adapter);
		}
	    	
    	// Every call resets the pager to page 0, which is why callers select another page only
    	// after calling this method.
    	pager.setCurrentItem(0);
    	
    	// With four pages, a limit of 4 keeps every page alive instead of destroying off-screen
    	// ones.
    	pager.setOffscreenPageLimit(4);
    	
        // 设置view pager页面改变监听器
        pager.setOnPageChangeListener(new PageChangeListener());
        
        // 选项卡按钮是否显示红点
        setup_spot = (TextView) findViewById(R.id.setup_spot);
        // The static spot views are resolved here rather than in initView, so setLifeSpotState and
        // setSpotState depend on this method having run.
        bill_spot = (TextView) findViewById(R.id.bill_spot);
            } catch (Exception e){
    		  e.printStackTrace();
    	  }
    }

    /**
     * 添加监听器处理事件函数
     */
    public class TabClickListener implements View.OnClickListener
    {
        // 当前页 0...n
        private int index = 0;
        
	    /**
	     * Constructing the listener, not clicking it, updates currIndex.
	     */
	    public TabClickListener(int i)
	    {
	        index = i;
	        // 设置为当前选择tab
	        currIndex = i;
	    }
	    
	    @Override
	    public void onClick(View v)
	    {
	    	// 跳到点击向对应的页面
	        pager.setCurrentItem(index);
	        
	        // Opening the security tab also syncs replies to user feedback through
	        // checkForUserReply.
	        if (index == 3) {
				checkForUserReply();
			}
	        // After a logout with no current account left, clicking tab 2 or 0 rebuilds the pages
	        // once and clears haveOutLand.
	        if (index == 2 && !SqliteAccountDao.ifExistCurrentAccount(MainActivity.this) && haveOutLand) {
	        	initViewPager();
	        	// Needed because initViewPager has just moved the pager back to page 0.
	        	pager.setCurrentItem(2);
				
	        	haveOutLand = false;
	        }
	        if (index == 0 && !SqliteAccountDao.ifExistCurrentAccount(MainActivity.this) && haveOutLand) {
	        	initViewPager();
				
	        	haveOutLand = false;
	        }
	    }
    }

    /**
     * 定义页面改变事件
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {
    	final MainActivity mainActivity = MainActivity.this;

    	@Override
    	public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
        	
    		// Each case sets the "on" icon and red text for the selected tab and resets the other
    		// three; the wallet icon uses setImageResource while the others use backgrounds.
    		// currIndex is updated only after the switch, so anything posted from case 0 runs
    		// after it is already 0.
    		switch (arg0) {
    		case 0:
    			tab_wallet.setImageResource(R.drawable.tabbar_01_on);
    			tab_apply.setBackgroundResource(R.drawable.tabbar_02);
    			tab_bill.setBackgroundResource(R.drawable.tabbar_star);
    			tab_safe.setBackgroundResource(R.drawable.tabbar_04);
    			
    			text_wallet.setTextColor(getResources().getColor(R.color.red));
    			text_apply.setTextColor(getResources().getColor(R.color.mainButtonColor));
    			text_bill.setTextColor(getResources().getColor(R.color.mainButtonColor));
    			text_safe.setTextColor(getResources().getColor(R.color.mainButtonColor));
    			
    			// Delayed 200 ms so the runnable runs after this page change has completed.
    			new android.os.Handler().postDelayed(new InnerYindaoHeightRunnable(this), 200);
    			 
    			break;
    		case 1:
    			tab_wallet.setImageResource(R.drawable.tabbar_01);
    			tab_apply.setBackgroundResource(R.drawable.tabbar_02_on);
    			tab_bill.setBackgroundResource(R.drawable.tabbar_star);
    			tab_safe.setBackgroundResource(R.drawable.tabbar_04);
    			
    			text_wallet.setTextColor(getResources().getColor(R.color.mainButtonColor));
    			text_apply.setTextColor(getResources().getColor(R.color.red));
    			text_bill.setTextColor(getResources().getColor(R.color.mainButtonColor));
    			text_safe.setTextColor(getResources().getColor(R.color.mainButtonColor));
    			
    			// The financial-plan dot is marked as seen only when a network is available;
    			// offline, the preference and the dot stay as they are.
    			if (CommonUtils.isOpenNetwork(getApplicationContext())) {
    				String currLicaiConfigProperty = "ShareRF_firstBaifaLicaiSpotState" + AppConfig.phaseNum;
    				PreferenceCacheUtil.saveFirstBaifaLicaiSpot(getApplicationContext(), currLicaiConfigProperty, true);
    				licai_spot.setVisibility(View.GONE);
    			}
    			
    			break;
    		case 2:
    			tab_wallet.setImageResource(R.drawable.tabbar_01);
    			tab_apply.setBackgroundResource(R.drawable.tabbar_02);
    			tab_bill.setBackgroundResource(R.drawable.tabbar_star_on);
    			tab_safe.setBackgroundResource(R.drawable.tabbar_04);
    			
    			text_wallet.setTextColor(getResources().getColor(R.color.mainButtonColor));
    			text_apply.setTextColor(getResources().getColor(R.color.mainButtonColor));
    			text_bill.setTextColor(getResources().getColor(R.color.red));
    			text_safe.setTextColor(getResources().getColor(R.color.mainButtonColor));
    			break;
    			
    		case 3:
    			tab_wallet.setImageResource(R.drawable.tabbar_01);
    			tab_apply.setBackgroundResource(R.drawable.tabbar_02);
    			tab_bill.setBackgroundResource(R.drawable.tabbar_star);
    			tab_safe.setBackgroundResource(R.drawable.tabbar_04_on);
    			
    			text_wallet.setTextColor(getResources().getColor(R.color.mainButtonColor));
    			text_apply.setTextColor(getResources().getColor(R.color.mainButtonColor));
    			text_bill.setTextColor(getResources().getColor(R.color.mainButtonColor));
    			text_safe.setTextColor(getResources().getColor(R.color.red));
    			break;
    			
    		default:
    			break;
    		}
    		
    		// 设置当前选择tab
    		currIndex = arg0;
        }
    }
    
    // 同步用户反馈的回复
    private FeedbackAgent agent;

    public void checkForUserReply() {

    	// agent is created in onCreate, so this must not be called before onCreate.
    	agent.getDefaultConversation().sync(new FeedbackSyncListener(this));
    }

    /**
     * 设置onResume()页面重新启动执行的动作
     */
    @Override
    public void onResume() {
    	
    	// Posted before super.onResume, so YindaoHeightDelayRunnable runs 200 ms later, after the rest of
    	// this method.
    	new Handler().postDelayed(new YindaoHeightDelayRunnable(this), 200);
    	
        // Posted first, but the delayed runnable only runs after this whole method has returned.
        super.onResume();
        MobclickAgent.onResume(this);
        
        UmengUpdateAgent.setUpdateCheckConfig(false);
        
        // Cached here so onPause can decide whether to start the service without querying again.
        hasCurrentAccount = SqliteAccountDao.ifExistCurrentAccount(this);
        
        // 需要刷新数据时重新加载fragment
        if (ifRefreshData) {
        	// Rebuilds the pages when another screen has asked for fresh data, then clears the
        	// request.
        	initViewPager();
        	
        	// 设置标记为false
        	ifRefreshData = false;
        }
        
        // 判断主页面是否有过 退出登录 操作!
        if (haveOutLandFromHomePage) {
        	// 设置标记为false
        	haveOutLandFromHomePage = false;
			
        	initViewPager();
        }
        
        // Push targets take priority: only one branch runs, and each selects its page after the
        // rebuild has reset the pager to 0.
        if (push_goToFinalCial) {
        	push_goToFinalCial = false;
        	initViewPager();
        	pager.setCurrentItem(1);
        } else if (push_goToSetup) {
        	push_goToSetup = false;
        	initViewPager();
        	pager.setCurrentItem(3);
        } else if (push_goToMessage) {
        	push_goToMessage = false;
        	initViewPager();
        	pager.setCurrentItem(3);
			startActivity(new Intent(MainActivity.this, MessageCenterActivity.class));
        }
        
    	// 从启动界面跳转过来时只重置标记
        if (Intent_fromSplashToMain) {
        	// The first resume after the splash screen only clears this flag, skipping both the
        	// return-flag handling and the lock-screen check below.
        	Intent_fromSplashToMain = false;
        } else {
        	
			// 未登录状态从选择账户或者登录界面返回
            if (ifFromBillBack) {
            	// The chain handles only the first true flag; the remaining flags stay set until a
            	// later resume.
            	initViewPager();
            	pager.setCurrentItem(2);
            	
            	ifFromBillBack = false;
            } else if (ifFromSetupBack) {
            	initViewPager();
            	pager.setCurrentItem(3);
            	
            	ifFromSetupBack = false;
			}
            else if(isSessionIsBack)
            {
            	// Selecting page 0 before initViewPager has no lasting effect, since the rebuild
            	// resets the pager to 0 anyway.
            	pager.setCurrentItem(0);
            	initViewPager();
            	
            	isSessionIsBack = false;
            }
            else if(ifFromBaifaBack){
            	
            	pager.setCurrentItem(0);
            	initViewPager();
             	ifFromBaifaBack = false;
            } 
            else if(baifaSessionOut) {
            	initViewPager();
            	pager.setCurrentItem(1);
            	
            	baifaSessionOut = false;
            }
            else if(licaiSessionOut) {
            	pager.setCurrentItem(0);
            	initViewPager();
            	
            	licaiSessionOut = false;
            }
              
            //执行从后台唤醒界面到主界面，执行的动作
			// 如果服务已启动，则关闭
			Intent s = new Intent();
			s.setAction("com.ixrino.service").setPackage(getPackageName());
			// Stops the service that onPause starts while an account exists, so it runs only while
			// this screen is in the background.
			stopService(s);
			// 判断当前用户是否存在再做后续处理
     		if (hasCurrentAccount && !(getIntent().getBooleanExtra("FromRemenberToMain", false))) {	
     		   
     			//需要显示手势或登录界面时的处理
     		   if(PreferenceCacheUtil.ifShowPatternView(getApplicationContext()))
     		   {
     			  // Choice of unlock screen: the gesture screen needs a non-empty stored gesture
     			  // and a remembered account; a remembered account without a gesture goes to the
     			  // remembered-account login; otherwise the plain login. Example: empty gesture
     			  // and a remembered account gives LoginRemenberAccountActivity.
     			  if(hasCurrentAccount && SqliteAccountDao.getAccountGuesture(getApplicationContext())!=null && SqliteAccountDao.getAccountGuesture(getApplicationContext()).length()>0 && PreferenceCacheUtil.ifExistRemenberButNotLoginAccount(this))
     	   		      { 
     	   			  //从后台唤醒的标志
     	   			  Intent intent = new Intent(this,GestureToLogActivity.class);
     	   			  intent.putExtra("isFromBackground", true);
     	   		      // Request code 3; onActivityResult checks only the result code and finishes
     	   		      // this activity on 3, 6 or 8.
     	   		      startActivityForResult(intent, 3);
     				}else if(hasCurrentAccount && PreferenceCacheUtil.ifExistRemenberButNotLoginAccount(this)){
     				  //从后台唤醒的标志
         			  Intent intent = new Intent(this,LoginRemenberAccountActivity.class);
         			  intent.putExtra("isFromBackground", true);
         		      startActivityForResult(intent, 3);
     				}
     	   		   else if(hasCurrentAccount && !PreferenceCacheUtil.ifExistRemenberButNotLoginAccount(this)) {
     				  //从后台唤醒的标志
        			  Intent intent = new Intent(this,LoginActivity.class);
        			  intent.putExtra("isFromBackground", true);
        		      startActivityForResult(intent, 3);
     				}
     		   }
    		    System.gc();   //添加垃圾回收信息
     		}
        	
        } // else
    }

    /*************************************************************************************************/
    /*----------------------------------------------------------------Overrided Methods-------------------------------------------------------------*/
    /*************************************************************************************************/
    @Override
    protected void onPause() {
    	super.onPause();
    	
    	// Paired with stopService in onResume: the service is started only if an account existed
    	// at the last resume.
    	if (hasCurrentAccount) {
    		// 用户存在时开启服务 
			Intent intent = new Intent();
        	intent.setAction("com.ixrino.service").setPackage(getPackageName());
            startService(intent);
    	}
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onStop() {
        
        super.onStop();
        
    }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Any result of 3, 6 or 8 closes this activity, whatever the request code.
    	if (resultCode == 3) {
    		finish();
    	}
    	
    	if (resultCode == 6) {
    		finish();
    	}
    	
    	if (resultCode == 8) {
    		finish();
    	}
	}
    
    /**
     * 处理点击返回按钮事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// 回到主页确保currIndex = 0
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	currIndex = 0;
        }
        
        // Back never reaches super.onKeyDown, so the activity's default Back handling is replaced
        // by the double-press logic; if backTimes is neither 0 nor 1, a Back press does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	// Double-press to exit. The first Back press shows a toast, sets backTimes to 0 and
        	// schedules BackTimesResetRunnable after 1 s. A second press while backTimes is 0
        	// schedules ExitRunnable after 500 ms.
        	if (backTimes == 1) {
        		System.out.println("backTimes0=:" + backTimes);
        		CommonUtils.showToast(MainActivity.this, "再按一次退出程序");
        		backTimes = 0;
        		new Handler().postDelayed(new BackTimesResetRunnable(this), 1000);
        	} else if (backTimes == 0) {
        		// Each further press while backTimes is 0 schedules another ExitRunnable.
        		new Handler().postDelayed(new ExitRunnable(this), 500);
        	}
        } else {
        	 return super.onKeyDown(keyCode, event);
        }
        
        // Returned only for Back presses, which are consumed here; other keys return through super
        // above.
        return false;
    }
    
    public static void UpDateCurrentPage(int page) {
    	// Static, so it can be used without an instance; it depends on initView having set pager.
    	pager.setCurrentItem(page);
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Paired with the registerReceiver call in onCreate.
    	unregisterReceiver(mHomeKeyEventReceiver);
    }
    
    public void recyclerData() {
    	// Runs only for a cached list of exactly four fragments, and the casts at positions 0, 1
    	// and 3 require those to be WalletHpFragment, FinancialPlanFragment and
    	// SecuritySetupFragment.
    	if (fragmentsListCache != null && fragmentsListCache.size() == 4) {
    		((WalletHpFragment) fragmentsListCache.get(0)).recyclerData();
    		((FinancialPlanFragment) fragmentsListCache.get(1)).recyclerData();
    		// Position 2 is released only when it holds a CreditCardListFragment; any other
    		// fragment there is skipped.
    		if (fragmentsListCache.get(2) instanceof CreditCardListFragment) {
    			((CreditCardListFragment) fragmentsListCache.get(2)).recyclerData();
    		}
    		((SecuritySetupFragment) fragmentsListCache.get(3)).recyclerData();
    		// Cleared so the same fragments are not released twice; the next rebuild in
    		// initViewPager refills the cache.
    		fragmentsListCache = null;
    	}
    }
    
    //mPushAgent
    private PushAgent mPushAgent;
    
    /**
     * Static so showUpdateDialog can read and clear it without an instance.
     */
    public static boolean isLive = false;
    // 启动时检查到的新版本，由SplashUpdateListener保存
    public static UpdateResponse updateResponse;
    
    public static boolean ifDialogToback = false;
    
    /**
     * Created once when the class loads and shared by every instance.
     */
    public static Handler handler = new VersionCheckHandler();

    /**
     * 页面Fragment集合
     */
    private ArrayList<Fragment> fragmentsList;
    /**
     * Holds the list replaced by the latest rebuild until recyclerData releases it.
     */
    private ArrayList<Fragment> fragmentsListCache;

    private Fragment creditFg;
    private Fragment lifeFg;
    SecuritySetupFragment safeFg;
    private Fragment applyFg;
    private Fragment billFg;
    private Fragment financialPlanFg;
    private Fragment walletFg;
    
    /**
     * 处理home键广播
     */
    private BroadcastReceiver mHomeKeyEventReceiver = new HomeKeyReceiver(this);
}
