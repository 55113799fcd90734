/*
 * Shows a paged, pull-to-refresh list of financial plans. On creation the list is seeded from a
 * preference cache and wrapped in a FinancialPlanFragment.FinancialPlanData holder and an adapter,
 * and then a fund-list POST request is sent. The response arrives through dataCallBack, which
 * parses it and either replaces or appends to FPList, depending on the current offset. offSet,
 * limit and netLoadState are shared by the request builder, the pull listeners and the callback. A
 * static ImageLoader, configured once, supplies the list images.
 */
package com.ixrino.gfwallet.financialplan;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.util.LruCache;
import android.view.View;
import android.widget.Button;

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
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.model.FinancialPlan;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;
import com.ixrino.gfwallet.utils.widget.xlistview.XListView;
import com.umeng.analytics.MobclickAgent;


import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 理财计划
 */
public class FinancialPlanActivity extends BaseActivity implements XListView.XListViewListener
{
	private String screenWidth;

	/**
	 * reLoadData changes this list in place with clear and addAll rather than reassigning it, and
	 * then notifies the adapter.
	 */
	List<FinancialPlan> FPList = new ArrayList<FinancialPlan>();

	// 下载
	private HashMap<String, String>	params	= new HashMap<String, String>();
	private HashMap<String, Object>	hMap	= new HashMap<String, Object>();

	private XListView			   financialListView;
	private FinancialPlanAdapter   oFinancialPlanHpListAdapter;

	private JSONObject						  nwalletAssetsQueryJS;
	private FinancialPlanFragment.FinancialPlanData	oDataResourceClass;
	private String							  time;
	private String							  timeUnit;
	/**
	 * Holds the create time of the first plan in the latest cached or downloaded batch; it stays
	 * "0" when neither has any entries.
	 */
	private String							  updateTime		 = "0";				// 更新时间,load
	/**
	 * Start index of the next page. With limit 10, a first response of 10 items moves offSet from
	 * 0 to 10, so the next load-more sends start=10 and appends; a refresh resets it to 0, so the
	 * next response replaces the list.
	 */
	private int									  offSet			 = 0;
	private int									  limit			  = 10;
	/**
	 * False for the automatic first load and true once the user pulls; only then does a failed
	 * response log an event and show a toast.
	 */
	private boolean							  netLoadState	   = false;

	/**
	 * Because it is static, it outlives this activity, and initdata skips all image setup whenever
	 * it is already set.
	 */
	private static ImageLoader				  mImageLoader;							// 图片缓存

	private DisplayImageOptions		   options;

	private LruCache<String, Bitmap>	  mCache;
	private int									  maxSize		   = 4 * 1024 * 1024;

	private Button								  button;

	private View									  view;

	private boolean							  baifaState		 = false;

	private boolean							  longinState	   = false;

	Context										  context;

	/**
	 * initdata must run first, because the data holder takes FPList and the adapter takes
	 * mImageLoader and options, which are set there.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.financial_planning);
		initdata();
		oDataResourceClass = new FinancialPlanFragment.FinancialPlanData(context, FPList, baifaState, 0, longinState,
				nwalletAssetsQueryJS, time, timeUnit, ResponseKeys.BAIFA_270021, "", null, false, "", null);
		oFinancialPlanHpListAdapter = new FinancialPlanAdapter(oDataResourceClass, mImageLoader,
				options);
		financialListView.setAdapter(oFinancialPlanHpListAdapter);
		// Sent only after the adapter is attached, because the response handler notifies that
		// adapter.
		LoadDataByNet();

	}

	private void initdata()
	{
		context = getApplicationContext();
		netLoadState = false;
		screenWidth = new StringBuilder(String.valueOf(CommonUtils.getSreenWidth(this))).toString();
		financialListView = (XListView) findViewById(R.id.financial_plan_list_xlv);
		Button button = (Button) findViewById(R.id.btn_back);

		financialListView.setPullLoadEnable(true);
		financialListView.setPullRefreshEnable(true);
		financialListView.setXListViewListener(this);
		financialListView.setRecyclerListener(new FinancialPlanScrapListener(this));
        financialListView.setOnItemClickListener(new FinancialPlanActivityItemClickListener(this));
		
		// Loads up to limit cached plans, newest first, starting at index 0. offSet stays 0, so
		// the first network response replaces these cached entries.
		FPList = PreferenceCacheUtil.getFPListByCreateTimeDESC(context, limit, 0);
		if(FPList!=null && FPList.size()>0)
		{
			updateTime = FPList.get(0).getCreateTime();
		}

		button.setOnClickListener(new FinancialPlanBackClickListener(this));

		if (mImageLoader == null)
		{
			// initDisplayOptions must come first: it assigns mImageLoader and builds options,
			// which initImageLoader then sets as the default display options before initialising
			// the loader.
			initDisplayOptions();
			initImageLoader(context);
		}
	}

	/**
	 * 本方法获得网络数据
	 */
	public void LoadDataByNet()
	{
		// Paging values and screen width are sent as strings; the request id lets dataCallBack
		// recognise this response.
		params.put("limit", new StringBuilder(String.valueOf(limit)).toString());
		params.put("start", new StringBuilder(String.valueOf(offSet)).toString());
		params.put("width", screenWidth);
		HttpRequester.requestPostByHttp("clientAPI_WLT!fundList.action", params, this,
				R.id.require_fundList, context);
	}

	/**
	 * 处理网络返回内容
	 */
	@Override
	public void dataCallBack(Object object, int requestID, int code)
	{
		if (requestID == R.id.require_fundList)
		{
			try
			{
				hMap = DataParser.parseFundList(object, code,context);

				// A stateCode of 0 marks success, and the parsed list under "data" is merged by
				// reLoadData. Any parse or cast exception is printed, and the finally block always
				// stops both pull indicators through onLoad.
				if (((Integer) hMap.get(ResponseKeys.stateCode)).intValue() == 0)
				{
					reLoadData((List<FinancialPlan>) hMap.get("data"));
				}
				else
				{
					if(netLoadState)
					{
						MobclickAgent.onEvent(context, "FVC_Load_End");
					    CommonUtils.showToast(context.getApplicationContext(), (String) hMap.get(ResponseKeys.stateDes));
					}
				}

			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				onLoad();
			}
		}
	}

	/**
	 * 网络加载更新adapter
	 */
	public void reLoadData(List<FinancialPlan> list)
	{
		// A null or empty batch changes nothing, so offSet does not advance and the shown list
		// stays as it was.
		if(list!=null&&list.size()>0)
		{
			updateTime=list.get(0).getCreateTime();
			if (offSet == 0)
			{
				FPList.clear();
				FPList.addAll(list);
			}
			else
			{
				FPList.addAll(list);
			}
			offSet += list.size();
			oFinancialPlanHpListAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 
	 * 加载完毕
	 */
	private void onLoad()
	{
		financialListView.stopRefresh();
		financialListView.stopLoadMore();
		Date date = new Date();
		SimpleDateFormat strf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		financialListView.setRefreshTime(strf.format(date));
	}

	@Override
	public void onRefresh()
	{
		MobclickAgent.onEvent(context, "FVC_Refresh");
		// Resetting offSet makes the next response replace the list instead of appending to it.
		offSet = 0;
		netLoadState = true;
		LoadDataByNet();
	}

	@Override
	public void onLoadMore()
	{
		MobclickAgent.onEvent(context, "FVC_Load_More");
		
		// offSet is kept as it is, so the request continues after the items already loaded.
		netLoadState = true;
		LoadDataByNet();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart("FundingsVC");
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd("FundingsVC");
	}
	
	/**
	 * 初始化imageloader，config
	 */
	public void initImageLoader(Context context)
	{
		new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).build();

		File cacheDir = StorageUtils.getCacheDirectory(context);
		// Uses a single low-priority thread in LIFO order, so the most recently requested images
		// load first. The memory cache holds weak references, and the disc cache in the app cache
		// directory has no size limit.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.memoryCacheExtraOptions(200, 100) // width, height
				.threadPoolSize(1)
				// 线程池内加载的数量
				.threadPriority(4)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.denyCacheImageMultipleSizesInMemory().memoryCache(new WeakMemoryCache())
				.discCache(new UnlimitedDiscCache(cacheDir))
				.memoryCacheSizePercentage(13)
				.defaultDisplayImageOptions(this.options).denyCacheImageMultipleSizesInMemory()
				.writeDebugLogs() // Remove for releaseAPP
				.build();
		// Initialize ImageLoader with configuration.
		mImageLoader.init(config);
	}

	/**
	 * 初始化options
	 */
	private void initDisplayOptions()
	{
		// 图片加载后的显示属性
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.financial_default)
				.showImageForEmptyUri(R.drawable.financial_default)
				.showImageOnFail(R.drawable.financial_default).cacheInMemory(false)
				.cacheOnDisc(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565)
				.build();

		// getInstance returns the library's shared singleton rather than a new loader.
		mImageLoader = ImageLoader.getInstance();
	}
}
