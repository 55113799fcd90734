/*
 * Shows a pull-to-refresh list of financial plans and keeps the adapter's data object current as
 * network answers arrive. The list first fills from preference caches, then HTTP requests go out:
 * fund list, purchase switch, asset queries, activity info. Each answer comes back through
 * dataCallBack, which dispatches on the request id, parses the result, changes the shared
 * FinancialPlanData through setters and calls notifyDataSetChanged. The static pActivity and
 * pContext must be set through instance() before onCreateView runs, because initViews reads them.
 * The static offSet page cursor and static image loader are shared by every instance.
 */
package com.ixrino.gfwallet.financialplan;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.adapter.FinancialPlanAdapter;
import com.ixrino.gfwallet.base.AppConfig;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.model.AccountUserInfo;
import com.ixrino.gfwallet.model.FinancialPlan;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.ixrino.gfwallet.utils.netutils.DataCallback;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;
import com.ixrino.gfwallet.utils.widget.xlistview.XListView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

/**
 *   理财规划 
 */
public class FinancialPlanFragment extends Fragment implements
DataCallback, XListView.XListViewListener {

	/**
	 * Set only by instance(); initViews reads it for the screen width and dataCallBack uses it for
	 * toasts, so the fragment must be built through instance().
	 */
	public static Activity pActivity;
	public static Context pContext;
	/**
	 * Start index of the next fund-list page. It is static, so all instances share it. Refresh and
	 * resume reset it to 0, and reLoadData advances it by each batch size.
	 */
	private static int offSet = 0;
	Context context;
	private LruCache<String, Bitmap> mCache;
	private DisplayImageOptions options;
	private static ImageLoader mImageLoader;
	private View view;
	private FinancialPlanAdapter oFinancialPlanHpListAdapter;
	private XListView financialListView;
	/**
	 * Backing list for the adapter data. It is reassigned in initViews, so any holder of the old
	 * reference must be given the new one through setFPList.
	 */
	List<FinancialPlan> FPList = new ArrayList<FinancialPlan>();
	private HashMap<String, String> params = new HashMap<String, String>();
	private HashMap<String, Object> hMap = new HashMap<String, Object>();
	/**
	 * Holds the create time of the first item of the newest batch or of the cached list.
	 */
	private String updateTime = "0";
	/**
	 * Page size sent as "limit" with each fund-list request.
	 */
	private int limit = 10;
	/**
	 * Becomes true only after a user pull (refresh or load more). Error toasts and "FVC_Load_End"
	 * events fire only while it is true, so the automatic load on resume stays silent.
	 */
	private boolean netLoadState = false;
	private String screenWidth;
	private int maxSize = 4 * 1024 * 1024;
	private AccountUserInfo oAccount;
	private JSONObject switchJSONObject;
	private JSONObject activityInfoJS;
	private Handler handlerTimeGO = new Handler();// 定时刷新倒计时用的Handler
	private String time;
	private String timeUnit;
	private JSONObject nwalletAssetsQueryJS;
	private JSONObject applypurchaseObject;
	FinancialPlanData oDataResourceClass;
	/**
	 * True when a current account existed at onCreateView; it is copied into the data object each
	 * time iniAdapterDateResourceClass runs.
	 */
	private boolean longinState = false;
	private String titleString = "";
	/**
	 * Held across reLoadData so that only one thread at a time changes FPList and offSet.
	 */
	private Lock lock = new ReentrantLock();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Creates the fragment and stores the activity and context in static fields for later use by
	 * initViews and the callbacks. Any earlier instance's values are overwritten.
	 */
	public static FinancialPlanFragment instance(Activity pActivity,
			Context pContext) {
		FinancialPlanFragment fragment = new FinancialPlanFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("s", true);
		fragment.setArguments(bundle);
		FinancialPlanFragment.pActivity = pActivity;
		FinancialPlanFragment.pContext = pContext;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		System.out.println("ImageLoader:=instance01");
		// initViews must run right after inflating, because it sets context, finds the list view
		// and creates the image loader that the adapter below uses.
		view = inflater.inflate(R.layout.financial_planning, null);
		initViews();
		// Starts from the cached asset-query answer so logged-in data can show before the network
		// replies.
		nwalletAssetsQueryJS = PreferenceCacheUtil.getNwallet_assets_query(getActivity().getApplicationContext());
		applypurchaseObject =new JSONObject();
		// The asset query is only sent when an account is stored; its answer arrives later as
		// R.id.nwallet_assets_query.
		if (SqliteAccountDao.ifExistCurrentAccount(pContext)) {
			oAccount = SqliteAccountDao.getAccount(context);
			getNwalletAssetsQuery_Baifa();
			longinState = true;
		} else {
			longinState = false;
		}
		// Builds the one data object the adapter is given. Later changes go through its setters,
		// not through a new instance.
		oDataResourceClass = new FinancialPlanData(context,FPList,AppConfig.baifaState,AppConfig.phaseNum,longinState,nwalletAssetsQueryJS,time,timeUnit,ResponseKeys.BAIFA_270021,titleString,applypurchaseObject,false,"",applypurchaseObject);
		oFinancialPlanHpListAdapter = new FinancialPlanAdapter(oDataResourceClass, mImageLoader, options);
		financialListView.setAdapter(oFinancialPlanHpListAdapter);
		oFinancialPlanHpListAdapter.notifyDataSetChanged();
		return view;
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		// Copies the static context into the instance field; every later request and cache read in
		// this fragment uses it.
		context = pContext;
		netLoadState = false;
		screenWidth = CommonUtils.getSreenWidth(pActivity) + "";
		financialListView = (XListView) view.findViewById(R.id.financial_plan_list_xlv);
		financialListView.setPullLoadEnable(true);
		financialListView.setPullRefreshEnable(true);
		financialListView.setXListViewListener(this);
		// Item clicks are handled by a separate listener that holds a reference to this fragment.
		financialListView.setOnItemClickListener(new FinancialPlanListItemClickListener(this));
		// In the activity mode the cached single item and cached activity title load first. A
		// countdown is set for phases 1 and 2 (to subscription start) or phase 3 (to subscription
		// end).
		if (AppConfig.baifaState) {
			FinancialPlan temp = PreferenceCacheUtil.getFPListBaifaOneItem(context);
			if(temp!=null){
				FPList.add(temp);
			}
			activityInfoJS = PreferenceCacheUtil.getactivityInfo(pContext);
			try {
				// The first entry of "fund_list" replaces the whole cached object. setTimeGo later
				// reads its countdown keys. If the cache lacks the array, the exception is only
				// printed and the title stays empty.
				activityInfoJS = activityInfoJS.getJSONArray("fund_list").getJSONObject(0);
				titleString = activityInfoJS.getString("activity_name");
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Asks the server for fresh activity info; the phase and countdown are recalculated
			// when R.id.activityInfo comes back.
			getBaifActivityInfo();
			if(AppConfig.phaseNum==2||AppConfig.phaseNum==1){
				setTimeGo("countdown_subscription_begin");
			}else if(AppConfig.phaseNum==3){
				setTimeGo("countdown_subscription_end");
			}
		}
		// Loads the first page (limit 10, start 0) from the local cache, newest first.
		FPList = PreferenceCacheUtil.getFPListByCreateTimeDESC(context, limit,0);
		if (FPList != null && FPList.size() > 0) {
			updateTime = FPList.get(0).getCreateTime();
		}
		// Image options and the static loader are set up once per process; recyclerData clears the
		// loader so the next instance sets it up again.
		if (mImageLoader == null) {
			initImageOptions();
			initImageLoader(context);
		}
	}

	/**
	 * 发送请求
	 */
	public void LoadDataByNet() {
			// The shared params map is overwritten on each call, so the request carries the
			// current page size, offset and screen width.
			params.put("limit", limit + "");
			params.put("start", offSet + "");
			params.put("width", screenWidth);
			// The fund-list answer returns as R.id.require_fundList and is merged by reLoadData.
			HttpRequester.requestPostByHttp("clientAPI_WLT!fundList.action",
					params, this, R.id.require_fundList, context);
			// The purchase-switch request takes no parameters. Its answer may trigger a second
			// asset query for the fund code it returns.
			HttpRequester.requestPostByHttp("clientAPI_WLT!getPurchaseFundList.action", new HashMap<String, String>(), this,
					R.id.purchasefundswitch, context);

	}

	/**
	 * 请求完成回调
	 */
	@Override
	public void dataCallBack(Object resultObj, int requestID, int handlerID) {
		// The outer try keeps any parse or cast failure inside this callback; the failing branch
		// just leaves the data object unchanged.
		try {
			if (requestID == R.id.require_fundList) {
				try {
					hMap = DataParser.parseFundList(resultObj, handlerID,context);
					// For this parser the status comes back as an Integer; the switch and purchase
					// branches read it as a String instead.
					int intStatusCode = (Integer) hMap.get(ResponseKeys.stateCode);
					if (intStatusCode == 0) {
						// ↓↓↓解析对象↓↓↓
						List<FinancialPlan> nFPList = (List<FinancialPlan>) hMap.get("data");
						// ↓↓↓重新加载列表中的数据↓↓↓
						reLoadData(nFPList);
					} else {
						// Server errors are shown only for user-started loads (see netLoadState).
						if (netLoadState) {
							MobclickAgent.onEvent(context, "FVC_Load_End");
							CommonUtils.showToast(pActivity.getApplicationContext(),(String) hMap.get(ResponseKeys.stateDes));
						}
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}finally{
					finishLoading();
				}
			}else if(requestID == R.id.purchasefundswitch){
				String statCode = null;
				String message = null;
				try{
					hMap = DataParser.parsePurchaseFundswitch(resultObj, handlerID,context);
					statCode = (String)hMap.get(ResponseKeys.stateCode);
					message = (String) hMap.get(ResponseKeys.stateDes);
					// Success is the status string "0" after trimming; a null status falls to the
					// else branch and toasts the message.
					if(statCode != null && statCode.trim().equals("0")){
						// success
						switchJSONObject = new JSONObject();
						switchJSONObject = (JSONObject)hMap.get(ResponseKeys.data);
						oDataResourceClass.setAvailuableapplyfundObject(switchJSONObject);
						oFinancialPlanHpListAdapter.notifyDataSetChanged();
						// 查询
						HashMap<String,String>params=new HashMap<String, String>();
						AccountUserInfo oAccount = SqliteAccountDao.getAccount(context.getApplicationContext());
						// "is_work" equal to 1 turns on the apply state and gives the adapter the
						// current FPList. Any other value turns the state off. The banner URL is
						// set in both cases.
						if(((Integer)switchJSONObject.get("is_work"))==1){
							oDataResourceClass.setApplystate(true);
							oDataResourceClass.setApplybannerpicurl(switchJSONObject.getString("banner_pic"));
							oDataResourceClass.setFPList(FPList);
						}else{
							oDataResourceClass.setApplystate(false);
							oDataResourceClass.setApplybannerpicurl(switchJSONObject.getString("banner_pic"));
						}
						// The follow-up query needs both a stored account and a loaded account
						// object, since the session id comes from it.
						if(SqliteAccountDao.ifExistCurrentAccount(context)&&oAccount!=null){							
							params.put("session_id", oAccount.getSessionid());
							params.put("fund_code", switchJSONObject.getString("fund_code"));
							// Uses the fund code from the switch answer and the id
							// R.id.getnwallet_assets_query. That keeps it apart from the
							// fixed-fund query below, which returns as R.id.nwallet_assets_query.
							HttpRequester.requestPostByHttp("1.0/nwallet_assets_query.do", params, this,
									R.id.getnwallet_assets_query, context);
						}
					}else{
						CommonUtils.showToast(context.getApplicationContext(),message);					
					}
				}catch (Exception e) {
					e.printStackTrace();
				}finally{
					finishLoading();
				}
			}else if(requestID == R.id.getnwallet_assets_query){							
				String statCode = null;
				String message = null;
				try{
					// Answer to the asset query for the switch fund code; on "0" its data becomes
					// the purchase object shown by the adapter.
					hMap = DataParser.parsePurchaseFundList(resultObj, handlerID,context);
					statCode = (String)hMap.get(ResponseKeys.stateCode);
					message = (String) hMap.get(ResponseKeys.stateDes);
					if(statCode.equals("0")){
						this.applypurchaseObject = (JSONObject)hMap.get(ResponseKeys.data);						
						oDataResourceClass.setApplypurchaseObject(applypurchaseObject);				
						oDataResourceClass.setFPList(FPList);
						oFinancialPlanHpListAdapter.notifyDataSetChanged();
					}else {
						// Failures toast only when logged in, and never for status "0004".
						if(SqliteAccountDao.ifExistCurrentAccount(context)&&statCode!=null&&!statCode.equals("0004")){
							CommonUtils.showToast(context.getApplicationContext(),message);
						}
					}
				}catch (Exception e) {
					e.printStackTrace();
				}finally{
					finishLoading();
				}
			} 
			else {
				try {
				// Answer to the fixed-fund asset query; it is ignored entirely when no account is
				// stored anymore.
				if (requestID == R.id.nwallet_assets_query) {
					if(SqliteAccountDao.ifExistCurrentAccount(pContext)){
						try {
							hMap = DataParser.parseaNwallet_assets_query(resultObj, handlerID, context);
							int intStatusCode = (Integer) hMap.get(ResponseKeys.stateCode);
							if (intStatusCode == 0) {
								// Replaces the asset data that onCreateView read from the cache;
								// iniAdapterDateResourceClass then pushes it and all other fields
								// into the data object.
								nwalletAssetsQueryJS = (JSONObject) hMap.get("data");
								System.out.println("url:nwallet_assets_query=" + nwalletAssetsQueryJS);
								iniAdapterDateResourceClass();
								oFinancialPlanHpListAdapter.notifyDataSetChanged();
							} else {								
								if (netLoadState) {
									MobclickAgent.onEvent(context, "FVC_Load_End");
								}
							}
						} catch (Exception e1) {
							e1.printStackTrace();
						}finally{					
							finishLoading();
						}
					}
					
				} else if(requestID == R.id.activityInfo) {
					// The parser caches the answer in preferences, and it is read back from there.
					// The cache, not resultObj, is the source for the fields below.
					try {
						DataParser.parseactivityInfo(resultObj, handlerID, getActivity().getApplicationContext());
						activityInfoJS = PreferenceCacheUtil.getactivityInfo(pContext);
						try {
							activityInfoJS = activityInfoJS.getJSONArray("fund_list").getJSONObject(0);		
							titleString = activityInfoJS.getString("activity_name");							
						} catch (Exception e) {
							e.printStackTrace();
						}
						String pasePhase;
						// Without an activity object the phase becomes -1, which matches no
						// countdown branch.
						if(activityInfoJS!=null){
							pasePhase = activityInfoJS.getString("stage");
						}else{
							pasePhase = "-1";
						}
						// The phase is saved to preferences and copied into AppConfig.phaseNum, a
						// shared static. Integer.parseInt throws on a non-numeric stage, which
						// ends this branch before the adapter update.
						PreferenceCacheUtil.saveBaifaPhaseState(this.getActivity().getApplicationContext(),pasePhase);
						AppConfig.phaseNum = Integer.parseInt(pasePhase);
						if(AppConfig.phaseNum==2||AppConfig.phaseNum==1){
							setTimeGo("countdown_subscription_begin");
						}else if(AppConfig.phaseNum==3){
							setTimeGo("countdown_subscription_end");
						}
						// Each fresh activity answer also refreshes the asset query for a
						// logged-in user.
						if(SqliteAccountDao.ifExistCurrentAccount(pContext)){
							getNwalletAssetsQuery_Baifa();
						}						
						iniAdapterDateResourceClass();
						oFinancialPlanHpListAdapter.notifyDataSetChanged();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
			// This answer is only parsed; the data object and list are not touched.
			if (requestID == R.id.getInformation) {
				try {
					DataParser.parseaBaifaInforMation(resultObj, handlerID, getActivity().getApplicationContext());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Merges one page of fund plans into FPList. If the last name of the new batch already appears
	 * in FPList, the batch is taken as a repeat of loaded data and replaces the list. Otherwise it
	 * is appended. Example: FPList holds A–J, a refresh returns A–J, J is found, the list is
	 * replaced and offSet goes 0→10. Load more then returns K–T, T is absent, the list grows to 20
	 * and offSet becomes 20.
	 */
	public void reLoadData(List<FinancialPlan> nFPList) {
		boolean isSameData = false;
		lock.lock();
		// An empty or null batch changes nothing: offSet, updateTime and the list stay as they
		// were.
		if (nFPList != null && nFPList.size() > 0) {
			updateTime = nFPList.get(0).getCreateTime();
			int temp_rList_Size = nFPList.size();
			if (FPList != null && FPList.size() > 0) {
				for (int i = 0; i < FPList.size(); i++) {
					String last_name = FPList.get(i).getName();
					if (last_name.equals(nFPList.get(temp_rList_Size - 1).getName())) {
						isSameData = true;
						break;
					}
				}
			}
			if (isSameData) {
				FPList.clear();
				FPList.addAll(nFPList);
			} else {
				FPList.addAll(nFPList);
			}
			// offSet grows by the batch size even when the list was replaced.
			offSet = offSet + nFPList.size();
			iniAdapterDateResourceClass();
			oFinancialPlanHpListAdapter.notifyDataSetChanged();
		}
		// Unlock is reached only when no exception is thrown between lock and unlock.
		lock.unlock();
	}

	/**
	 * Called from the finally blocks of each network branch. It stops both pull indicators
	 * whichever gesture started the load, then stamps the current time.
	 */
	private void finishLoading() {
		//数据加载完毕
		financialListView.stopRefresh();
		financialListView.stopLoadMore();
		//设置刷新时间
		Date nowTime = new Date();
		// Formats the refresh label with four-digit year and 24-hour time, seconds included.
		SimpleDateFormat oSimpleDateFormatByRef = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		financialListView.setRefreshTime(oSimpleDateFormatByRef.format(nowTime));
	}

	/**
	 * 下拉刷新方法
	 */
	@Override
	public void onRefresh() {
		MobclickAgent.onEvent(context, "FVC_Refresh");
		// Refresh restarts paging from 0, so the fund-list answer replaces rather than appends
		// whenever reLoadData finds a name match.
		offSet = 0;
		netLoadState = true;
		LoadDataByNet();
		// Refresh also reloads activity info, so the phase and countdown update as well.
		getBaifActivityInfo();
	}

	/**
	 * 上拉加载方法
	 */
	@Override
	public void onLoadMore() {
		// Load more keeps the current offSet, so the request asks for the page after the items
		// already counted.
		MobclickAgent.onEvent(context, "FVC_Load_More");
		netLoadState = true;
		LoadDataByNet();
	}

	/**
	 * 恢复时重新请求数据
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("FundingsVC");
		// Each resume reloads from the first page without setting netLoadState, so failures on
		// this load show no toast.
		offSet = 0;
		LoadDataByNet();
		// Clears all apply and purchase data. The banner and purchase entries reappear only after
		// fresh switch and asset answers arrive. onResume runs after onCreateView, so the data
		// object exists here.
		oDataResourceClass.setApplybannerpicurl("");
		oDataResourceClass.setApplypurchaseObject(null);
		oDataResourceClass.setApplystate(false);
		oDataResourceClass.setAvailuableapplyfundObject(null);
		applypurchaseObject =null;
		switchJSONObject = null;
	}

	/**
	 * 退出方法
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("FundingsVC");
	}

	/**
	 * 图片加载
	 * 
	 * @param context
	 */
	public void initImageLoader(Context context) {

		new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();
		File cacheDir = StorageUtils.getCacheDirectory(context);
		// One worker thread with LIFO order loads the most recently requested image first. Memory
		// entries are weakly held. The disk cache has no size limit and lives in the app cache
		// directory.
		ImageLoaderConfiguration imageLoader_config = new ImageLoaderConfiguration.Builder(context)
		.memoryCacheExtraOptions(200,100)
		.threadPoolSize(1)
		.threadPriority(4)
		.tasksProcessingOrder(QueueProcessingType.LIFO)
		.denyCacheImageMultipleSizesInMemory()
		.memoryCache(new WeakMemoryCache())
		.discCache(new UnlimitedDiscCache(cacheDir))//自定义缓存路径
		.memoryCacheSizePercentage(13)		
		.defaultDisplayImageOptions(this.options)
		.denyCacheImageMultipleSizesInMemory()
		.writeDebugLogs() // Remove for releaseApp
		.build();
		
		// mImageLoader and options must already be set by initImageOptions; initViews calls the
		// two in that order.
		mImageLoader.init(imageLoader_config);

	}

	/**
	 * The same default drawable is used while loading, for an empty URI and on failure. RGB_565
	 * and in-sample scaling reduce bitmap memory.
	 */
	private void initImageOptions() {
		int defaultImage = R.drawable.financial_default;
		options = new DisplayImageOptions.Builder().showImageOnLoading(defaultImage).showImageForEmptyUri(defaultImage).showImageOnFail(defaultImage)
		.cacheInMemory(true).cacheOnDisc(true)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		mImageLoader = ImageLoader.getInstance();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
			
	/**
	 * Returns today's month and day as two digits each, joined by a dash, in the default locale
	 * and time zone.
	 */
	public String getCurrenttDateMM_DD(){
		SimpleDateFormat pattern = new SimpleDateFormat("MM-dd");
		return pattern.format(new Date());
		}
	
	/**
	 * Queries assets for the fixed fund code with the stored session; nothing is sent when
	 * oAccount was not loaded in onCreateView.
	 */
	public void getNwalletAssetsQuery_Baifa(){		
		HashMap<String,String>params=new HashMap<String, String>();
		if(oAccount != null){							
			params.put("session_id", oAccount.getSessionid());
			params.put("fund_code", ResponseKeys.BAIFA_270021);
			HttpRequester.requestPostByHttp("1.0/nwallet_assets_query.do", params, this,
					R.id.nwallet_assets_query, context);
		}
	}
	
	/**
	 * Asks for the activity and game registered under the alias "baifa"; the answer is handled
	 * under R.id.activityInfo.
	 */
	public void getBaifActivityInfo(){
		HashMap<String,String>params=new HashMap<String, String>();
		params.put("activity_alias_name", "baifa");
		params.put("game_alias_name", "baifa");
		
		 HttpRequester.requestPostByHttp("clientAPI_WLT!getActivityInfo.action", params, this,
					R.id.activityInfo, context);
	}
	
	/**
	 * Turns a millisecond countdown under the given activityInfoJS key into a value and unit. Days
	 * and hours round to the nearest unit; minutes always round up. Examples: 129600000 ms gives
	 * remainder 43200000, not below half a day, so "2" days. 5400000 ms gives "2" hours. 59000 ms
	 * gives 0+1 = "1" minute.
	 */
	public void setTimeGo(String timpString){	
		try {
			// If the key is missing or not numeric, the exception is printed and time and timeUnit
			// keep their earlier values.
			long sec = Long.parseLong(activityInfoJS.getString(timpString));
			long val = 0;
			if (sec >= 86400000) {
				long minTemp = sec;// 毫秒数
				long count = minTemp / 86400000;
				long yu = minTemp % 86400000;
				long temp = 86400000 / 2;
				if (yu < temp) {
					val = count;
				} else {
					val = count + 1;
				}
				timeUnit="天";
			} else if (sec < 86400000 && sec >= 3600000) {
				long minTemp = sec;// 毫秒数
				long count = minTemp / 3600000;
				long yu = minTemp % 3600000;
				long temp = 3600000 / 2;
				if (yu < temp) {
					val = count;
				} else {
					val = count + 1;
				}
				timeUnit="小时";
			} else if (sec < 3600000) {
				long count = sec / 60000 + 1;// 毫秒数
				val = count;
				timeUnit="分钟";
				// At the one-minute display a single refresh is rescheduled 60 s ahead. The old
				// callback is removed first, so repeated calls leave only one pending.
				if (val == 1) {
					handlerTimeGO.removeCallbacks(timeGORun);
					handlerTimeGO.postDelayed(timeGORun, 60 * 1000);
				}
			}
			time = Long.toString(val);			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	// 倒计时不足一分钟时延时执行的Runnable
	private Runnable timeGORun = new FinancialPlanListBaifaRefresher(this);
	
	/**
	 * Requests general information; the answer is parsed under R.id.getInformation.
	 */
	public void getBaifaActivityChargeMothed(){
		HashMap<String,String>params=new HashMap<String, String>();	
		HttpRequester.requestPostByHttp("clientAPI!getInformation.action", params, this,
				R.id.getInformation, this.getActivity().getApplicationContext());
	}
/**
 * Copies every fragment-side value into the shared data object in one step, so the adapter is
 * fully in sync whenever notifyDataSetChanged follows. It includes the AppConfig statics at their
 * current values.
 */
public void iniAdapterDateResourceClass(){
	oDataResourceClass.setFoundJsonObject(nwalletAssetsQueryJS);
	oDataResourceClass.setBaifaState(AppConfig.baifaState);
	oDataResourceClass.setPhaseNum(AppConfig.phaseNum);
	oDataResourceClass.setFPList(FPList);
	oDataResourceClass.setLonginState(longinState);
	oDataResourceClass.setTime(time);
	oDataResourceClass.setTimeUnit(timeUnit);
	oDataResourceClass.setBaifaFundCode(ResponseKeys.BAIFA_270021);
	oDataResourceClass.setTitleString(titleString);
	oDataResourceClass.setApplypurchaseObject(applypurchaseObject);
	oDataResourceClass.setAvailuableapplyfundObject(switchJSONObject);
		
}

/**
 * Drops every held reference, including the static activity, context and image loader. Callbacks
 * or lifecycle methods that touch these fields cannot run usefully afterwards, so this belongs at
 * the very end of the fragment's use.
 */
public void recyclerData(){
	view = null;
	context= null;
	oFinancialPlanHpListAdapter= null;
	financialListView = null;
	FPList = null;
	params = null;
	hMap  = null;
	pActivity = null;
	pContext = null;
	mCache = null;
	options = null;
	mImageLoader = null;
	oAccount = null;
	activityInfoJS = null;
	handlerTimeGO = null;
	nwalletAssetsQueryJS = null;	
	oDataResourceClass = null;
}


/**
 * Single holder of everything the adapter needs. The fragment keeps one instance and changes it
 * through setters before each notifyDataSetChanged.
 */
public static class FinancialPlanData implements Serializable{
private String applybannerpicurl;
public String getApplybannerpicurl() {
	return applybannerpicurl;
}
public void setApplybannerpicurl(String applybannerpicurl) {
	this.applybannerpicurl = applybannerpicurl;
}
public boolean getApplystate() {
	return applystate;
}
public void setApplystate(boolean applystate) {
	this.applystate = applystate;
}
private JSONObject applypurchaseObject;
public boolean isLonginState() {
	return longinState;
}
public void setLonginState(boolean longinState) {
	this.longinState = longinState;
}
private Context context;
public Context getContext() {
	return context;
}
public void setContext(Context context) {
	this.context = context;
}
public List<FinancialPlan> getFPList() {
	return FPList;
}
public void setFPList(List<FinancialPlan> fPList) {
	FPList = fPList;
}
public boolean isBaifaState() {
	return baifaState;
}
public void setBaifaState(boolean baifaState) {
	this.baifaState = baifaState;
}
public int getPhaseNum() {
	return phaseNum;
}
public void setPhaseNum(int phaseNum) {
	this.phaseNum = phaseNum;
}
public JSONObject getApplypurchaseObject() {
	return applypurchaseObject;
}
public void setApplypurchaseObject(JSONObject applypurchaseObject) {
	this.applypurchaseObject = applypurchaseObject;
}
public JSONObject getFoundJsonObject() {
	return foundJsonObject;
}
public void setFoundJsonObject(JSONObject foundJsonObject) {
	this.foundJsonObject = foundJsonObject;
}
public String getTime() {
	return time;
}
public void setTime(String time) {
	this.time = time;
}
public String getTimeUnit() {
	return timeUnit;
}
public void setTimeUnit(String timeUnit) {
	this.timeUnit = timeUnit;
}
public String getBaifaFundCode() {
	return baifaFundCode;
}
public void setBaifaFundCode(String baifaFundCode) {
	this.baifaFundCode = baifaFundCode;
}
public String getTitleString() {
	return titleString;
}
public void setTitleString(String titleString) {
	this.titleString = titleString;
}
private List<FinancialPlan> FPList;
private boolean baifaState;
private int phaseNum;
private boolean longinState;
private JSONObject foundJsonObject;
private String time;
private String timeUnit;
private String baifaFundCode;
private String titleString;
private boolean applystate;
public JSONObject getAvailuableapplyfundObject() {
	return availuableapplyfundObject;
}
public void setAvailuableapplyfundObject(JSONObject availuableapplyfundObject) {
	this.availuableapplyfundObject = availuableapplyfundObject;
}

private JSONObject availuableapplyfundObject;
/**
 * Takes every field at once. The fragment passes an empty list source, the cached asset data and a
 * false apply state, and fills the rest through setters as answers arrive.
 */
public FinancialPlanData(Context context,List<FinancialPlan> FPList,boolean baifaState,int phaseNum,boolean longinState,JSONObject foundJsonObject,String time,String timeUnit,String baifaFundCode,String titleString,JSONObject applypurchaseObject,boolean applystate,String applybannerpicurl,JSONObject availuableapplyfundObject){
	this.context = context;
	this.applypurchaseObject = applypurchaseObject;
	this.FPList = FPList;
	this.baifaState = baifaState;
	this.phaseNum = phaseNum;
	this.longinState = longinState;
	this.foundJsonObject = foundJsonObject;
	this.time = time;
	this.timeUnit = timeUnit;
	this.baifaFundCode = baifaFundCode;
	this.titleString = titleString;
	this.applystate = applystate;
	this.availuableapplyfundObject = availuableapplyfundObject;
}
}
}
