/*
 * Drives a pull-to-refresh list of financial plans topped by fund and asset entries, merging
 * several server replies into one shared list of maps that the adapter reads. The static
 * instance() factory must run first, since onCreateView and initData read the Activity and Context
 * it stores. initData wires the list view and seeds the list with a cached fund item, and
 * onCreateView wraps the shared state in a FinancialPlanData handed to FinancialPlanAdapter2. Each
 * network reply comes back through dataCallBack, which routes on the request ID, parses the
 * payload, replaces the matching entries in listMap by their "objType" tag, re-sorts by the "sort"
 * key and notifies the adapter. Some replies chain further requests: the purchasable-fund reply
 * triggers an asset query for that fund, and the activity reply recomputes the countdown and, when
 * an account exists, queries the fund assets.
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
import com.ixrino.gfwallet.adapter.FinancialPlanAdapter2;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.model.AccountUserInfo;
import com.ixrino.gfwallet.model.FinancialPlan;
import com.ixrino.gfwallet.base.AppConfig;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.ixrino.gfwallet.utils.json.JsonUtils;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

/**
 * 理财规划
 */
public class FinancialPlanFragment2 extends Fragment implements DataCallback, XListView.XListViewListener {
	/**
	 * Static, so the paging position is shared by every instance and survives view recreation;
	 * reLoadData advances it by each page's size and onRefresh resets it to 0.
	 */
	private static int offSet = 0;// 获取数据的初始位置
	private View view; // 根视图
	Context context;
	private FinancialPlanAdapter2 oFinancialPlanHpListAdapter; // 唯一适配器
	private XListView financialListView; // 单一列表

	private List<FinancialPlan> FPList = new ArrayList<FinancialPlan>();// 理财规划订阅述列表
	private HashMap<String, String> params = new HashMap<String, String>();// 网络请求公共参数
	private HashMap<String, Object> hMap = new HashMap<String, Object>(); // 解析数据返回的集合
	private String updateTime = "0";// 最新的一条数据记录的创建时间
	private int limit = 10; // 获取数据的数量
	private String screenWidth;// 屏幕宽度
	/**
	 * Only true after a user pull: initData sets it false, so failed loads started from onResume
	 * show no toast, while refresh and load-more set it true.
	 */
	private boolean netLoadState = false;// 网络请求状态，点击刷新和加载更多时，true提示用户
	/**
	 * Static slots filled by instance(); initData copies pContext into context, so instance() must
	 * run before the view is created.
	 */
	public static Activity pActivity;// 将FragmentActivity传递过来，以便点击刷新用
	public static Context pContext;
	private LruCache<String, Bitmap> mCache;// 缓存图片用
	private int maxSize = 4 * 1024 * 1024;// 存放缓存图片的最大内存4M
	private DisplayImageOptions options;// DisplayImageOption是用于设置图片显示的类，还可以用来配置容易发生内存溢出的东西
	/**
	 * Static, so the image loader is set up once: initData runs initOptions and initImageLoader
	 * only while this is still null.
	 */
	private static ImageLoader mImageLoader;// Imageloader的格式
	private AccountUserInfo oAccount;
	private JSONObject activityInfoJS;
	private Handler handlerTimeGO = new Handler();
	private boolean longinState = false; // 用户有没有登录标记
	private String time;
	private String timeUnit;
	private FinancialPlanData oDataResourceClass;
	private JSONObject applypurchaseObject;
	private JSONObject switchJSONObject;
	private String titleString = "";

	private JSONObject nwalletAssetsQueryJS;// 百发基金资产查询结果

	/**
	 * Static and shared by all instances: each entry is a map carrying an "objType" tag (BF, SO,
	 * AS or FP) and a "sort" key, and each update removes the old entries of its type before
	 * adding new ones.
	 */
	static List<Map<String, Object>> listMap = new ArrayList<Map<String, Object>>();// 订阅理财Object型数据列表

	/**
	 * 创建实例，并保存传入的 Activity 和 Context
	 * 
	 * @param act
	 * @param context
	 * @return
	 */
	public static FinancialPlanFragment2 instance(Activity act, Context context) {
		// The arguments carry a boolean "s"; the Activity and Context go into static fields that
		// initData and the request helpers read later.
		FinancialPlanFragment2 fragment = new FinancialPlanFragment2();
		Bundle args = new Bundle();
		args.putBoolean("s", true);
		fragment.setArguments(args);
		pActivity = act;
		pContext = context;
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		System.out.println("ImageLoader:=instance01");
		view = inflater.inflate(R.layout.financial_planning, null);
		// initData must come first: it sets context and financialListView, which the account
		// check, the data holder and setAdapter below use.
		initData();
		// Starts from the cached asset query result; the nwallet_assets_query reply overwrites it.
		nwalletAssetsQueryJS = PreferenceCacheUtil.getNwallet_assets_query(getActivity().getApplicationContext());
		applypurchaseObject = new JSONObject();
		// With a stored account, the fund asset query is sent and the login flag is set for the
		// adapter; otherwise the adapter is told no user is logged in.
		if (SqliteAccountDao.ifExistCurrentAccount(pContext)) {
			oAccount = SqliteAccountDao.getAccount(context);
			getNwalletAssetsQuery_Baifa();
			longinState = true;
		} else {
			longinState = false;
		}

		// The holder keeps references to FPList and listMap, so later in-place changes reach the
		// adapter; time and timeUnit are still null here unless setTimeGo ran in initData. The
		// same empty JSONObject is passed for both the purchase object and the purchasable-fund
		// object until their replies arrive.
		oDataResourceClass = new FinancialPlanData(context, FPList, listMap, AppConfig.baifaState, AppConfig.phaseNum, longinState, nwalletAssetsQueryJS, time, timeUnit, ResponseKeys.BAIFA_270021, titleString, applypurchaseObject, false, "",
				applypurchaseObject);

		oFinancialPlanHpListAdapter = new FinancialPlanAdapter2(oDataResourceClass, mImageLoader, options);
		financialListView.setAdapter(oFinancialPlanHpListAdapter);
		return view;
	}

	/**
	 * Prepares the list view and shared state before the adapter exists. When the fund flag is on,
	 * it seeds the BF entry from the cache, reads the cached activity details, requests fresh ones
	 * and computes the countdown for the current phase.
	 */
	public void initData() {
		context = pContext;
		netLoadState = false;
		screenWidth = CommonUtils.getSreenWidth(pActivity) + "";

		financialListView = (XListView) view.findViewById(R.id.financial_plan_list_xlv);
		financialListView.setPullLoadEnable(true);
		financialListView.setPullRefreshEnable(true);
		financialListView.setXListViewListener(this);
		financialListView.setOnItemClickListener(new FinancialPlanMapItemClickListener(this));

		if (AppConfig.baifaState) {
			Map<String, Object> oBaifaMap = obj2Map(PreferenceCacheUtil.getFPListBaifaOneItem(context), "BF", "a0");
			// The cached item is inserted at the head with sort "a0" so it stays first after
			// sorting. A recreated view replaces the one an earlier view inserted.
			removeAllMapByType("BF");
			listMap.add(0, oBaifaMap);

			activityInfoJS = PreferenceCacheUtil.getactivityInfo(pContext);
			try {
				// Narrows to the first fund_list entry; if that fails, activityInfoJS stays the
				// whole cached object and titleString keeps its earlier value.
				activityInfoJS = activityInfoJS.getJSONArray("fund_list").getJSONObject(0);
				titleString = activityInfoJS.getString("activity_name");
			} catch (Exception e) {
				e.printStackTrace();
			}
			getBaifActivityInfo();
			// Phases 1 and 2 count down to subscription start and phase 3 to its end; any other
			// phase computes no countdown.
			if ((AppConfig.phaseNum == 2) || (AppConfig.phaseNum == 1)) {
				setTimeGo("countdown_subscription_begin");
			} else if (AppConfig.phaseNum == 3) {
				setTimeGo("countdown_subscription_end");
			}
		}

		// Only the newest cached plan's creation time is taken from the cache; the list itself is
		// filled from the network.
		List<FinancialPlan> list = PreferenceCacheUtil.getFPListByCreateTimeDESC(context, limit, 0);
		if (null != list && list.size() > 0) {
			updateTime = list.get(0).getCreateTime();
		}
		if (null == mImageLoader) {
			initOptions();
			initImageLoader(context);
		}

	}

	/**
	 * 查询百发基金的资产
	 */
	public void getNwalletAssetsQuery_Baifa() {
		// Needs oAccount set beforehand; the reply arrives in dataCallBack under
		// nwallet_assets_query and fills nwalletAssetsQueryJS.
		HashMap<String, String> paramsUser = new HashMap<String, String>();
		paramsUser.put("session_id", oAccount.getSessionid());
		paramsUser.put("fund_code", ResponseKeys.BAIFA_270021);
		HttpRequester.requestPostByHttp("1.0/nwallet_assets_query.do", paramsUser, this, R.id.nwallet_assets_query, context);
	}

	/**
	 * The reply is parsed and cached by DataParser inside dataCallBack, which then rereads it from
	 * PreferenceCacheUtil.
	 */
	public void getBaifActivityInfo() {
		HashMap<String, String> paramsActivity = new HashMap<String, String>();
		paramsActivity.put("activity_alias_name", "baifa");
		paramsActivity.put("game_alias_name", "baifa");
		HttpRequester.requestPostByHttp("clientAPI_WLT!getActivityInfo.action", paramsActivity, this, R.id.activityInfo, context);
	}

	/**
	 * Builds the display options that initImageLoader installs as the default, so it must run
	 * first; one placeholder covers loading, an empty URI and failure, and RGB_565 uses two bytes
	 * per pixel instead of four.
	 */
	private void initOptions() {
		// 图片加载器初始化。图片内容显示参数配置
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.financial_default) // 设置图片在下载期间显示的图片
		.showImageForEmptyUri(R.drawable.financial_default)// 设置图片Uri为空或是错误的时候显示的图片
		.showImageOnFail(R.drawable.financial_default) // 设置图片加载/解码过程中错误时候显示的图片
		// 缓存到内存和磁盘
		.cacheInMemory(true).cacheOnDisc(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT) // 设置图片以如何的编码方式显示
		.bitmapConfig(Bitmap.Config.RGB_565)// 设置图片的解码类型
		.build();
		mImageLoader = ImageLoader.getInstance();
	}

	/**
	 * One low-priority loader thread with LIFO ordering, so the most recently requested image
	 * loads first, such as rows just scrolled into view. Memory entries are weakly held and the
	 * disc cache under the app cache directory has no size limit.
	 */
	public void initImageLoader(Context context) {
		@SuppressWarnings("deprecation")
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();
		File cacheDir = StorageUtils.getCacheDirectory(context);
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).memoryCacheExtraOptions(200, 100) // maxwidth, max height，即保存的每个缓存文件的最大长宽.
		.threadPoolSize(1)// 线程池内加载的数量
		.threadPriority(Thread.NORM_PRIORITY - 1)
		.tasksProcessingOrder(QueueProcessingType.LIFO)
		.denyCacheImageMultipleSizesInMemory()
		.memoryCache(new WeakMemoryCache())
		.discCache(new UnlimitedDiscCache(cacheDir))// 自定义缓存路径
		.memoryCacheSizePercentage(13)
		.defaultDisplayImageOptions(options)
		.denyCacheImageMultipleSizesInMemory()
		.writeDebugLogs()
		.build();
		mImageLoader.init(config);
	}

	/**
	 * 设置滚动时间
	 */
	public void setTimeGo(String tag) {
		// Turns the millisecond countdown under the tag into a rounded count and unit. Days round
		// half up: 129,600,000 ms is 1 day with a 12-hour remainder, giving 2 天. Hours likewise:
		// 5,400,000 ms is 1 hour plus 30 minutes, giving 2 小时. Under an hour one is added to the
		// whole minutes: 150,000 ms gives 2 + 1 = 3 分钟, and exactly 120,000 ms also gives 3.
		try {
			long longSetTime = Long.parseLong(activityInfoJS.getString(tag));
			long longTime = 0;
			if (longSetTime >= 24 * 60 * 60 * 1000) { // 天
				longTime = longSetTime / (24 * 60 * 60 * 1000);
				if (longSetTime % (24 * 60 * 60 * 1000) >= (12 * 60 * 60 * 1000)) {
					longTime += 1;
				}
				timeUnit = "天";
			} else if ((longSetTime < 24 * 60 * 60 * 1000) && (longSetTime >= 60 * 60 * 1000)) { // 时
				longTime = longSetTime / (60 * 60 * 1000);
				if (longSetTime % (60 * 60 * 1000) >= (30 * 60 * 1000)) {
					longTime += 1;
				}
				timeUnit = "小时";
			} else if (longSetTime < (60 * 60 * 1000)) {
				longTime = (longSetTime / (60 * 1000)) + 1;
				timeUnit = "分钟";
				// A count of 1 means less than a minute remains, so timeGORun is posted 60 seconds
				// out; removing it first keeps only one post pending.
				if (longTime == 1) {
					handlerTimeGO.removeCallbacks(timeGORun);
					handlerTimeGO.postDelayed(timeGORun, 60 * 1000);
				}
			}
			// On a missing tag or parse failure the catch leaves time and timeUnit at their
			// previous values.
			time = Long.toString(longTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posted by setTimeGo once the countdown is in its last minute.
	 */
	private Runnable timeGORun = new FinancialPlanRefreshRunnable(this);

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("FundingsVC");
		// Each resume requests the page at the current static offset plus the purchasable fund
		// list; the sort then orders whatever entries listMap already holds.
		LoadDataByNet(offSet);
		Collections.sort(listMap, new SortComparator());

		// Clears the purchase-related state in the holder and in the fields; the
		// purchasefundswitch and getnwallet_assets_query replies set it again.
		oDataResourceClass.setApplybannerpicurl("");
		oDataResourceClass.setApplypurchaseObject(null);
		oDataResourceClass.setApplystate(false);
		oDataResourceClass.setAvailuableapplyfundObject(null);
		oDataResourceClass.setListMap(listMap);
		applypurchaseObject = null;
		switchJSONObject = null;
	}

	@Override
	public void onRefresh() {
		MobclickAgent.onEvent(context, "FVC_Refresh");
		// With the offset back at 0, reLoadData receives the first page again, whose last plan is
		// already listed, so the list is replaced rather than duplicated.
		offSet = 0;
		netLoadState = true;

		LoadDataByNet(0);
		getBaifActivityInfo();
	}

	@Override
	public void onLoadMore() {
		MobclickAgent.onEvent(context, "FVC_Load_More");
		netLoadState = true;
		// Requests the page after the plans already counted in offSet; reLoadData appends it
		// unless its last plan is already listed.
		LoadDataByNet(offSet);
	}

	@Override
	public void onPause() {
		super.onPause();

		MobclickAgent.onPageEnd("FundingsVC");
	}

	/**
	 * @param data 服务器返回的数据
	 * @param dataID 数据请求的接口ID
	 * @param status 数据状态
	 */
	@Override
	public void dataCallBack(Object data, int dataID, int status) {
		// The branches cast stateCode differently: the fundList and nwallet_assets_query parsers
		// give an Integer, the purchase parsers a String, so a parser change must keep these casts
		// in step. Most branches end in onRefreshFinished, so the pull and load-more indicators
		// stop even when parsing throws.
		try {

			if (dataID == R.id.require_fundList) {
				try {
					hMap = DataParser.parseFundList(data, status, context);
					if (((Integer) hMap.get(ResponseKeys.stateCode)) == 0) { // 请求成功
						reLoadData((List<FinancialPlan>) hMap.get("data"));
					} else if (netLoadState) { // 加载更多、网络请求失败
						MobclickAgent.onEvent(context, "FVC_Load_End");
						CommonUtils.showToast(pActivity.getApplicationContext(), (String) hMap.get(ResponseKeys.stateDes));
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					onRefreshFinished();
				}
			} else if (dataID == R.id.purchasefundswitch) {
				try {
					hMap = DataParser.parsePurchaseFundswitch(data, status, context);
					String stateCode = (String) hMap.get(ResponseKeys.stateCode);
					String stateDes = (String) hMap.get(ResponseKeys.stateDes);
					// The trim lets a padded " 0" still count as success.
					if (null != stateCode && stateCode.trim().equals("0")) {// 获取可申购的基金成功
																		   // 更新业务数据
						switchJSONObject = new JSONObject();
						switchJSONObject = (JSONObject) hMap.get(ResponseKeys.data);

						oDataResourceClass.setAvailuableapplyfundObject(switchJSONObject);// 保存数据资源区域的可申购基金数据
						// 更新对象列表的，是否有可申购
						removeOneMapByType("SO");
						Map<String, Object> oAvailuableapplyfundObjectMap = jsonObj2Map(switchJSONObject, "SO", "b1");
						listMap.add(0, oAvailuableapplyfundObjectMap);
						Collections.sort(listMap, new SortComparator());
						oDataResourceClass.setListMap(listMap);// 更新对象数据资源区域

						oFinancialPlanHpListAdapter.notifyDataSetChanged();

						// 查询该基金的资产
						HashMap<String, String> paramsUser = new HashMap<String, String>();
						// The asset query for this fund is sent only when an account is stored;
						// without one, no AS entry is added.
						AccountUserInfo oAccountUserInfo = SqliteAccountDao.getAccount(context.getApplicationContext());
						// is_work equal to 1 turns the purchase state on and any other value turns
						// it off; the banner URL is taken in both cases.
						if (((Integer) switchJSONObject.get("is_work")) == 1) {

							oDataResourceClass.setApplystate(true);
							oDataResourceClass.setApplybannerpicurl(switchJSONObject.getString("banner_pic"));

						} else {
							oDataResourceClass.setApplystate(false);
							oDataResourceClass.setApplybannerpicurl(switchJSONObject.getString("banner_pic"));
						}

						if (oAccountUserInfo != null) {
							paramsUser.put("session_id", oAccountUserInfo.getSessionid());
							paramsUser.put("fund_code", switchJSONObject.getString("fund_code"));
							HttpRequester.requestPostByHttp("1.0/nwallet_assets_query.do", paramsUser, this, R.id.getnwallet_assets_query, context);

						}
					} else { // 获取可申购的基金失败
						CommonUtils.showToast(context.getApplicationContext(), stateDes);
					}

				} catch (Exception e) {
					e.printStackTrace();

				} finally {
					onRefreshFinished();
				}

			} else if (dataID == R.id.getnwallet_assets_query) {
				try {
					hMap = DataParser.parsePurchaseFundList(data, status, context);
					String stateCode = (String) hMap.get(ResponseKeys.stateCode);
					String stateDes = (String) hMap.get(ResponseKeys.stateDes);
					if (stateCode.equals("0")) {// 获取基金购买成功 更新业务数据
						applypurchaseObject = (JSONObject) hMap.get(ResponseKeys.data);
						oDataResourceClass.setApplypurchaseObject(applypurchaseObject);

						// Replaces the user's asset entry; sort key "b0" puts it ahead of the SO
						// entry.
						removeOneMapByType("AS"); // 清除map集合中的用户资产数据
						Map<String, Object> oApplyPurchaseObjectMap = jsonObj2Map(applypurchaseObject, "AS", "b0");
						listMap.add(0, oApplyPurchaseObjectMap);
						oDataResourceClass.setListMap(listMap);// 更新对象数据资源区域

						Collections.sort(listMap, new SortComparator());
						oDataResourceClass.setListMap(listMap);// 更新对象数据资源区域

						oFinancialPlanHpListAdapter.notifyDataSetChanged();
					} else {// 获取基金购买失败
						CommonUtils.showToast(context.getApplicationContext(), stateDes);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					onRefreshFinished();
				}
			} else if (dataID == R.id.nwallet_assets_query) { // 百发
				try {
					hMap = DataParser.parseaNwallet_assets_query(data, status, context);
					if (((Integer) hMap.get(ResponseKeys.stateCode)) == 0) { // 请求成功
						// Stores the fund asset result; iniAdapterDateResourceClass then passes it
						// to the holder as foundJsonObject.
						nwalletAssetsQueryJS = (JSONObject) hMap.get("data");
						System.out.println("url:nwallet_assets_query=" + nwalletAssetsQueryJS);

						iniAdapterDateResourceClass();
						oFinancialPlanHpListAdapter.notifyDataSetChanged();

					} else if (netLoadState) {
						MobclickAgent.onEvent(context, "FVC_Load_End");
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					onRefreshFinished();
				}

			} else if (dataID == R.id.activityInfo) { // 百发活动数据
				try {
					// DataParser caches the reply, and the fresh values are read back from
					// PreferenceCacheUtil rather than from data.
					DataParser.parseactivityInfo(data, status, getActivity().getApplicationContext());
					activityInfoJS = PreferenceCacheUtil.getactivityInfo(pContext);
					try {
						activityInfoJS = activityInfoJS.getJSONArray("fund_list").getJSONObject(0);
						titleString = activityInfoJS.getString("activity_name");
					} catch (Exception e) {
						e.printStackTrace();
					}
					String str;
					if (null != activityInfoJS) {
						str = activityInfoJS.getString("stage");
					} else {
						str = "-1";
					}
					PreferenceCacheUtil.saveBaifaPhaseState(getActivity().getApplicationContext(), str);
					// A non-numeric stage makes parseInt throw, and the catch below then skips the
					// countdown, the asset query and the adapter update.
					AppConfig.phaseNum = Integer.parseInt(str);
					if ((AppConfig.phaseNum == 2) || (AppConfig.phaseNum == 1)) {
						setTimeGo("countdown_subscription_begin");
					} else if (AppConfig.phaseNum == 3) {
						setTimeGo("countdown_subscription_end");
					}
					if (SqliteAccountDao.ifExistCurrentAccount(pContext)) {
						oAccount = SqliteAccountDao.getAccount(context);
						getNwalletAssetsQuery_Baifa();
					}
					iniAdapterDateResourceClass();
					oFinancialPlanHpListAdapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Checked on its own after the else-if chain above; this reply only goes to the
			// parser.
			if (dataID == R.id.getInformation) { // 百发信息介绍
				try {
					DataParser.parseaBaifaInforMation(data, status, getActivity().getApplicationContext());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	private Lock lock = new ReentrantLock();

	/**
	 * 更新数据方法
	 */
	public void reLoadData(List<FinancialPlan> list) {
		// Merges a page of plans. If the page's last plan ID already appears in FPList, the page
		// replaces the list; otherwise it is appended. With 10 plans shown, a load-more returning
		// unseen IDs gives 20 plans, while a refresh returning the same 10 gives 10. A null or
		// empty page changes nothing, not even offSet.
		lock.lock();
		if (null != list && list.size() > 0) {
			updateTime = list.get(0).getCreateTime();
			int len = list.size();
			boolean isfinded = false;
			if (null != FPList && FPList.size() > 0) {
				for (int i = 0; i < FPList.size(); i++) {
					if (FPList.get(i).getFinancialPlanID() == list.get(len - 1).getFinancialPlanID()) {
						isfinded = true;
						break;
					}
				}
			}
			if (isfinded) {
				FPList.clear();
				FPList.addAll(list);
			} else {
				FPList.addAll(list);
			}
			// 将FPList集合转换成List<Map<String,Object>>. It replaces the plan entries already in
			// listMap, so each plan is listed once.
			removeAllMapByType("FP");
			// FPList2ListMap numbers sort keys from f00000 on every call, so the keys follow
			// FPList order.
			listMap.addAll(FPList2ListMap(FPList));
			// The offset grows by the page size even when the list was replaced: a refresh from 0
			// returning 10 plans leaves offSet at 10.
			offSet = offSet + list.size();
			iniAdapterDateResourceClass();
			oFinancialPlanHpListAdapter.notifyDataSetChanged();
		}
		lock.unlock();
	}

	/**
	 * Stops both indicators because one callback serves refresh and load-more, then stamps the
	 * current time as the last refresh.
	 */
	private void onRefreshFinished() {
		oFinancialPlanHpListAdapter.notifyDataSetChanged();
		financialListView.stopRefresh();
		financialListView.stopLoadMore();
		Date da = new Date();
		SimpleDateFormat ft = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		/**
		 * 更新刷新时间
		 */
		financialListView.setRefreshTime(ft.format(da));
	}

	/**
	 * Sorts listMap, then pushes all fragment state into the holder; callers notify the adapter
	 * afterwards.
	 */
	public void iniAdapterDateResourceClass() {
		Collections.sort(listMap, new SortComparator());

		oDataResourceClass.setFoundJsonObject(nwalletAssetsQueryJS);
		oDataResourceClass.setBaifaState(AppConfig.baifaState);
		oDataResourceClass.setPhaseNum(AppConfig.phaseNum);
		oDataResourceClass.setFPList(FPList);
		oDataResourceClass.setListMap(listMap);
		oDataResourceClass.setLonginState(longinState);
		oDataResourceClass.setTime(time);
		oDataResourceClass.setTimeUnit(timeUnit);
		oDataResourceClass.setBaifaFundCode(ResponseKeys.BAIFA_270021);
		oDataResourceClass.setTitleString(titleString);
		oDataResourceClass.setApplypurchaseObject(applypurchaseObject);
		oDataResourceClass.setAvailuableapplyfundObject(switchJSONObject);
	}

	/**
	 * 拼接数据 ，网络请求
	 */
	public void LoadDataByNet(int offSet) {
		// Reuses the shared params map; start comes from the argument, not the static field, so
		// onRefresh can pass 0. Replies return through dataCallBack under require_fundList and
		// purchasefundswitch.
		params.put("limit", limit + "");
		params.put("start", offSet + "");
		params.put("width", screenWidth);
		HttpRequester.requestPostByHttp("clientAPI_WLT!fundList.action", params, this, R.id.require_fundList, context);

		// 可申购基金
		HttpRequester.requestGetByHttp("clientAPI_WLT!getPurchaseFundList.action", new HashMap<String, String>(), this, R.id.purchasefundswitch, context);

	}

	/**
	 * 删除集合中的一组数据
	 */
	public void removeOneMapByType(String value) {
		// Removes only the first entry whose objType matches, and nothing when none does; the
		// index left after the scan marks the match.
		if (null != listMap) {
			int len = listMap.size();
			int i = 0;

			for (i = 0; i < len; i++) {
				Map<String, Object> oMap = listMap.get(i);
				String str = (String) oMap.get("objType");
				if ((null != str) && (str.equals(value))) {
					break;
				}
			}
			if (i < len) {
				listMap.remove(i);
			}
		}
	}

	/**
	 * 删除集合中全部数据
	 */
	public void removeAllMapByType(String value) {
		// Removes every matching entry through the iterator, which avoids the index shifts that
		// removing by position inside a loop would cause.
		if (null != listMap) {
			int len = listMap.size();

			Iterator<Map<String, Object>> oIterator = listMap.iterator();
			while (oIterator.hasNext()) {
				Map<String, Object> oMap = oIterator.next();
				String str = (String) oMap.get("objType");
				if ((null != str) && (str.equals(value))) {
					oIterator.remove();
				}
			}
		}
	}

	/**
	 * 自定义排序方式，按照集合map的某个内容排序，
	 */
	public class SortComparator implements Comparator<Map<String, Object>> {

		/**
		 * @category 排序路线：比较器
		 * 
		 * @param lhs
		 * @param rhs
		 * @return
		 */
		public int compare(Map<String, Object> lhs, Map<String, Object> rhs) {
			// 按 sort 字段升序排列
			String str1 = (String) lhs.get("sort");
			// Orders by the "sort" strings lexicographically, and counts the pair as equal when
			// either map lacks one; keys "a0" < "b0" < "b1" < "f00000" fix the header order.
			if (null != str1) {
				str1 = (String) lhs.get("sort");
			}
			String str2 = null;
			if (null != ((String) rhs.get("sort"))) {
				str2 = (String) rhs.get("sort");
			}
			int re = 0;
			if ((null != str1) && (null != str2)) {
				re = str1.compareTo(str2);
			}
			return re;
		}

		public SortComparator() {
			super();
		}

	}

	/**
	 * @category 辅助函数，将json转换成latmap
	 * 
	 * @param oJsonObject
	 * @param messageKey
	 * @return
	 */
	public Map<String, Object> jsonObj2Map(JSONObject oJsonObject, String messageKey, String sort) {
		// Returns null for a null object; otherwise the JSON text is reparsed into a map and
		// tagged with the type and sort key.
		Map<String, Object> oMap = null;
		if (null != oJsonObject) {
			String messageVal = oJsonObject.toString();
			oMap = JsonUtils.getMaps(messageVal);
			oMap.put("objType", messageKey);
			oMap.put("sort", sort);
		}
		return oMap;
	}

	/**
	 * 辅助函数，将object转换成latmap
	 * 
	 * @param oObject
	 * @param messageKey
	 * @return
	 */
	public Map<String, Object> obj2Map(Object oObject, String messageKey, String sort) {
		// Same tagging as jsonObj2Map, but the object is first serialized with
		// JsonUtils.object2Json.
		Map<String, Object> oMap = null;
		if (null != oObject) {
			String messageVal = JsonUtils.object2Json(oObject);
			oMap = JsonUtils.getMaps(messageVal);
			oMap.put("objType", messageKey);
			oMap.put("sort", sort);
		}
		return oMap;
	}

	/**
	 * <b>Description:</b><br>
	 * 列表封装的数据转换成 List<Map<String,Object>>,适配器读取的数据格式。
	 * 
	 * @param list
	 * @return
	 */
	public List<Map<String, Object>> FPList2ListMap(List<FinancialPlan> list) {
		// Returns null for a null or empty list, so callers must check the list first, as
		// reLoadData does.
		if ((null != list) && (list.size() > 0)) {
			String messageVal = JsonUtils.object2Json(list);
			List<Map<String, Object>> messageListMap = JsonUtils.getListKeyMaps(messageVal);
			for (int i = 0; i < messageListMap.size(); i++) {
				messageListMap.get(i).put("objType", "FP");
				// Keys follow the list order: "f00000", "f00001" and so on, padded so that "f00010"
				// sorts after "f00002", with the "f" placing plans after the "a" and "b" entries.
				messageListMap.get(i).put("sort", String.format("f%05d", i));
			}
			return messageListMap;
		} else {
			return null;
		}
	}

	/**
	 * <b>Description:</b><br>
	 * 清空数据资源
	 */
	public void recyclerData() {
		// Drops references, including the static Activity, Context and ImageLoader shared with
		// other instances, so the next initData runs initOptions and initImageLoader again. The
		// methods above use these fields without null checks, so this may only run once no further
		// callbacks will arrive.
		view = null;
		context = null;
		oFinancialPlanHpListAdapter = null;
		financialListView = null;
		FPList = null;
		params = null;
		hMap = null;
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

	@Override
	public void onDestroyView() {
		super.onDestroyView();

	}

	/**
	 * 
	 * @function Fragment执行 onDestroy() 的回调
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * @type 使用类
	 * @category 自定义类，理财页数据源
	 */
	public class FinancialPlanData implements Serializable {
		/**
		 * Holds references handed over by the fragment, so the lists set here are the fragment's
		 * own FPList and static listMap.
		 */
		private String applybannerpicurl;
		private Context context;
		private JSONObject applypurchaseObject;
		private List<FinancialPlan> FPList;
		private List<Map<String, Object>> aListMap;
		private boolean baifaState;
		/**
		 * Copied from AppConfig.phaseNum; phases 1 and 2 count down to subscription start, 3 to
		 * its end.
		 */
		private int phaseNum;
		private boolean longinState;
		/**
		 * The fund asset result, taken from the cache at first and from the nwallet_assets_query
		 * reply later.
		 */
		private JSONObject foundJsonObject;
		private String time;
		private String timeUnit;
		private String baifaFundCode;
		private String titleString;
		/**
		 * True only after a purchasable fund reply with is_work equal to 1; each resume sets it
		 * back to false.
		 */
		private boolean applystate;
		/**
		 * The purchasable fund reply; set to null on each resume until the next reply arrives.
		 */
		private JSONObject availuableapplyfundObject;

		/**
		 * bannerPicUrl is accepted here, but applybannerpicurl stays null until
		 * setApplybannerpicurl is called.
		 */
		public FinancialPlanData(Context context, List<FinancialPlan> list, List<Map<String, Object>> aListMap,
				boolean baifaState, int phaseNum, boolean longinState, JSONObject foundJsonObject, String time,
				String timeUnit, String baifaFundCode, String titleString, JSONObject applypurchaseObject,
				boolean applystate, String bannerPicUrl, JSONObject availuableapplyfundObject) {
			this.context = context;
			this.applypurchaseObject = applypurchaseObject;
			FPList = list;
			this.aListMap = aListMap;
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

		public JSONObject getAvailuableapplyfundObject() {
			return availuableapplyfundObject;
		}

		public void setAvailuableapplyfundObject(JSONObject availuableapplyfundObject) {
			this.availuableapplyfundObject = availuableapplyfundObject;
		}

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

		public Context getContext() {
			return context;
		}

		public void setContext(Context context) {
			this.context = context;
		}

		public List<FinancialPlan> getFPList() {
			return FPList;
		}

		public void setFPList(List<FinancialPlan> list) {
			FPList = list;
		}

		public List<Map<String, Object>> getListMap() {
			return aListMap;
		}

		public void setListMap(List<Map<String, Object>> aListMap) {
			this.aListMap = aListMap;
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

		public boolean isLonginState() {
			return longinState;
		}

		public void setLonginState(boolean longinState) {
			this.longinState = longinState;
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
	}

}
