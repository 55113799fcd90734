/*
 * Shows a four-page introduction in a ViewPager and copies the bundled database on first run.
 * onCreate removes the title, sets the layout, registers with SysApplication, reads the screen
 * size and the launching flag, then calls initDB, initView and initViewPager in that order. That
 * order matters because the pager setup uses the pager and dot views that initView finds. Each
 * page background is decoded into one of four bitmap fields, which recyclePic frees on destroy.
 * The activity finishes itself whenever it is paused.
 */
package com.ixrino.gfwallet;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrino.gfwallet.adapter.ViewPagerAdapter;
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.dao.bankcard.WltCreditCardBinDaoImpl;
import com.ixrino.gfwallet.utils.DictCache;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity {

	private static final String TAG = "WelcomeActivity";

	private ViewPager viewPager;
	private List<View> viewList;
	private LayoutInflater inflater;
	private ImageView ivPointOne, ivPointTwo, ivPointThree, ivPointFour;
	private Button btn_enter;
	private Button btn_enter_new;
	ImageView ivOne, ivTwo, ivThree, ivFour, banyuan;

	private int screenWidth, screenHeight;

	private TextView bigTextOne, bigTextTwo, bigTextThree, smallTextOne,
			smallTextTwo, smallTextThree;
	private TextView banyuanTop;

	/**
	 * Set from the launching intent's extra of the same name; false when the extra is absent.
	 */
	boolean Intent_fromWalletToWelcome = false;

	/**
	 * Each bitmap is kept so recyclePicWithImage can free it; setBackgroudWithDrawable fills them
	 * by resource id.
	 */
	Bitmap mBgBitmap1 = null;
	Bitmap mBgBitmap2 = null;
	Bitmap mBgBitmap3 = null;
	Bitmap mBgBitmap4 = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.welcome);

		SysApplication.getInstance().addActivity(this);

		screenWidth = CommonUtils.getSreenWidth(WelcomeActivity.this);
		screenHeight = CommonUtils.getSreenHeight(WelcomeActivity.this);

		Intent_fromWalletToWelcome = getIntent().getBooleanExtra(
				"Intent_fromWalletToWelcome", false);

		initDB();

		initView();

		// Must follow initView, since it sets the adapter on viewPager and the backgrounds of the
		// dot views found there.
		initViewPager();
	}

	/**
	 * 
	 * initView:引导页初始化view
	 * 
	 * @return void
	 */
	public void initView() {
		viewPager = (ViewPager) this.findViewById(R.id.vPager);

		ivPointOne = (ImageView) this.findViewById(R.id.ivPointOne);
		ivPointTwo = (ImageView) this.findViewById(R.id.ivPointTwo);
		ivPointThree = (ImageView) this.findViewById(R.id.ivPointThree);
		ivPointFour = (ImageView) this.findViewById(R.id.ivPointFour);

	}

	/**
	 * adapteImageView:调整图片作为背景的大小
	 * 
	 * @return void
	 */
	public void adapteImageView() {
		// Each height keeps the image's ratio to a 640-wide source. Example: screenWidth 1080
		// gives 1080 * 431 / 640 = 727 after integer truncation. Multiplying first keeps precision
		// that dividing first would lose.
		int h = screenWidth * 431 / 640;
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
				screenWidth, h);
		params1.addRule(RelativeLayout.CENTER_IN_PARENT);
		ivOne.setLayoutParams(params1);

		h = screenWidth * 430 / 640;
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
				screenWidth, h);
		params2.addRule(RelativeLayout.CENTER_IN_PARENT);
		ivTwo.setLayoutParams(params2);

		h = screenWidth * 408 / 640;
		RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
				screenWidth, h);
		params3.addRule(RelativeLayout.CENTER_IN_PARENT);
		ivThree.setLayoutParams(params3);

		h = screenWidth * 409 / 640;
		RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(
				screenWidth, h);
		params4.addRule(RelativeLayout.CENTER_IN_PARENT);
		ivFour.setLayoutParams(params4);

	}

	/**
	 * 
	 * initViewPager:引导页各页面初始化
	 * 
	 * @return void
	 */
	public void initViewPager() {
		viewList = new ArrayList<View>();

		inflater = LayoutInflater.from(this);
		// With a null parent, the layout_ attributes on each page's root element are not applied.
		View view1 = inflater.inflate(R.layout.welcomep_one, null);
		View view2 = inflater.inflate(R.layout.welcomep_two, null);
		View view3 = inflater.inflate(R.layout.welcomep_three, null);
		View view4 = inflater.inflate(R.layout.welcome_four, null);

		ivOne = (ImageView) view1.findViewById(R.id.ivOne);
		bigTextOne = (TextView) view1.findViewById(R.id.bigTextOne);
		smallTextOne = (TextView) view1.findViewById(R.id.smallTextOne);
		setBackgroudWithDrawable(ivOne, R.drawable.yindao1_new);

		ivTwo = (ImageView) view2.findViewById(R.id.ivTwo);
		bigTextTwo = (TextView) view2.findViewById(R.id.bigTextTwo);
		smallTextTwo = (TextView) view2.findViewById(R.id.smallTextTwo);
		setBackgroudWithDrawable(ivTwo, R.drawable.yindao2_new);

		ivThree = (ImageView) view3.findViewById(R.id.ivThree);
		bigTextThree = (TextView) view3.findViewById(R.id.bigTextThree);
		smallTextThree = (TextView) view3.findViewById(R.id.smallTextThree);
		setBackgroudWithDrawable(ivThree, R.drawable.yindao3_new);

		ivFour = (ImageView) view4.findViewById(R.id.ivFour);
		// banyuan and banyuanTop are looked up in the activity's layout, not in the fourth page.
		banyuan = (ImageView) this.findViewById(R.id.banyuan);
		banyuanTop = (TextView) this.findViewById(R.id.banyuanTop);
		setBackgroudWithDrawable(ivFour, R.drawable.yindao4_new);

		btn_enter = (Button) view4.findViewById(R.id.btn_enter);
		btn_enter_new = (Button) view4.findViewById(R.id.btn_enter_new);

		new LinearLayout.LayoutParams(
				screenHeight * 35 / 100, screenHeight * 35 / 100);

		btn_enter_new.setOnClickListener(new WelcomeButtonClickListener(this));

		viewList.add(view1);
		viewList.add(view2);
		viewList.add(view3);
		viewList.add(view4);

		viewPager.setAdapter(new ViewPagerAdapter(viewList));
		viewPager.setCurrentItem(0);

		// The first dot gets the welcome_pointtouming drawable and the other three get
		// welcome_pointwhite, matching current item 0.
		initPagerPoint(R.drawable.welcome_pointtouming,
				R.drawable.welcome_pointwhite, R.drawable.welcome_pointwhite,
				R.drawable.welcome_pointwhite);

		// Registered after the adapter and the starting item are set.
		viewPager
				.setOnPageChangeListener(new WelcomePageChangeListener(this));
	}

	/**
	 * 
	 * setBackgroudWithDrawable:通过图片资源设置view的背景
	 * 
	 * @param v
	 * @param id
	 * @return void
	 */
	public void setBackgroudWithDrawable(ImageView v, int id) {
		// Each known resource id stores its bitmap in the matching field. Any other id leaves both
		// the view and the fields unchanged.
		switch (id) {
		case R.drawable.yindao1_new:
			mBgBitmap1 = readBitMap(id);
			v.setBackgroundDrawable(new BitmapDrawable(mBgBitmap1));
			break;
		case R.drawable.yindao2_new:
			mBgBitmap2 = readBitMap(id);
			v.setBackgroundDrawable(new BitmapDrawable(mBgBitmap2));
			break;
		case R.drawable.yindao3_new:
			mBgBitmap3 = readBitMap(id);
			v.setBackgroundDrawable(new BitmapDrawable(mBgBitmap3));
			break;
		case R.drawable.yindao4_new:
			mBgBitmap4 = readBitMap(id);
			v.setBackgroundDrawable(new BitmapDrawable(mBgBitmap4));
			break;
		}
	}

	/**
	 * 
	 * readBitMap:通过InputStream读图片
	 * 
	 * @param resId
	 * @return Bitmap
	 */
	public Bitmap readBitMap(int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// ARGB_8888 uses 4 bytes per pixel. The purgeable and shareable options only take effect
		// on older platform versions that honor them.
		opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		InputStream is = getApplicationContext().getResources()
				.openRawResource(resId);
		try {
			return BitmapFactory.decodeStream(is, null, opt);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * recyclePic:回收图片
	 * 
	 * @return void
	 */
	public void recyclePic() {

		// recyclePicWithImage frees all four bitmaps whatever view it is given, so the first call
		// does the work and the next three find the fields null.
		recyclePicWithImage(ivOne);
		recyclePicWithImage(ivTwo);
		recyclePicWithImage(ivThree);
		recyclePicWithImage(ivFour);
		System.gc();

	}

	/**
	 * recyclePicWithImage:回收图片
	 * 
	 * @param im
	 * @return void
	 */
	public void recyclePicWithImage(ImageView im) {
		// The null and isRecycled checks stop a bitmap from being recycled twice, and nulling the
		// field lets repeat calls skip it.
		if ((mBgBitmap1 != null) && !mBgBitmap1.isRecycled()) {
			mBgBitmap1.recycle();
			mBgBitmap1 = null;
		}
		if ((mBgBitmap2 != null) && !mBgBitmap2.isRecycled()) {
			mBgBitmap2.recycle();
			mBgBitmap2 = null;
		}
		if ((mBgBitmap3 != null) && !mBgBitmap3.isRecycled()) {
			mBgBitmap3.recycle();
			mBgBitmap3 = null;
		}
		if ((mBgBitmap4 != null) && !mBgBitmap4.isRecycled()) {
			mBgBitmap4.recycle();
			mBgBitmap4 = null;
		}

	}

	/**
	 * 
	 * initPagerPoint:引导页viewPage下面的标识点
	 * 
	 * @param re1
	 * @param re2
	 * @param re3
	 * @param re4
	 * @return void
	 */
	public void initPagerPoint(int re1, int re2, int re3, int re4) {
		ivPointOne.setBackgroundResource(re1);
		ivPointTwo.setBackgroundResource(re2);
		ivPointThree.setBackgroundResource(re3);
		ivPointFour.setBackgroundResource(re4);
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Leaving the foreground ends the activity, so it is not kept in the back stack.
		finish();
	}

	/**
	 * 
	 * initDB:初始化数据库
	 * 
	 * @return void
	 */
	public void initDB() {

		// The directory is created with mkdir, which makes only the last path element.
		String DB_PATH = "/data/data/" + this.getPackageName() + "/databases";
		String DB_NAME = "gfwallet.db";
		InputStream is = this.getResources().openRawResource(R.raw.gfwallet); 
		File f = new File(DB_PATH);
		// 假设不存在，则创建。
		if (!f.exists()) {
			f.mkdir();
		}
		f = new File(DB_PATH + "/" + DB_NAME);
		// 假设数据库文件并不存在，则将放在res/raw目录下的数据库文件，拷贝的data/data/package/databases/目录下。。数据库名的格式为db_name+".db".
		if (!f.exists()) {
			try {
				// 创建文件
				f.createNewFile();
				OutputStream os = new FileOutputStream(DB_PATH + "/" + DB_NAME);
				byte[] buffer = new byte[1024];
				int length = 0;
				if (os != null) {
					// Reads 1024-byte chunks until read returns -1 at the end of the stream.
					while ((length = is.read(buffer)) > 0) {
						// write the bytes in file
						os.write(buffer, 0, length);
					}
					getCreditCardBinfromDb();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	public void getCreditCardBinfromDb() {
		WltCreditCardBinDaoImpl creditCardBinDaoImpl = new WltCreditCardBinDaoImpl(this);
		List cardBins = creditCardBinDaoImpl.getWltCreditCardBinLists();
		com.google.gson.Gson j = new com.google.gson.Gson();
		String jsonCardBins = j.toJson(cardBins);
		// The JSON list is wrapped with status_code 0. The replace calls then run over the whole
		// string, values included, so every "cardBin" becomes "card_bin" and every "cardNo"
		// becomes "card_no".
		String resultData="{\"cardList\":" + jsonCardBins + ",\"status_code\":0,\"description\":\"成功有更新\"}";
		//进行转换
		DictCache.saveBaseIssueBankData(resultData.replace("cardBin", "card_bin").replace("cardNo", "card_no"), getApplicationContext());
	}

	@Override
	protected void onDestroy() {
		// Bitmaps are recycled first, then the layout is swapped for view_null and the references
		// are dropped. super.onDestroy runs last.
		recyclePic();

		this.setContentView(R.layout.view_null);

		viewPager = null;
		viewList = null;
		inflater = null;
		ivPointOne = null;
		ivPointTwo = null;
		ivPointThree = null;
		ivPointFour = null;
		ivOne = null;
		ivTwo = null;
		ivThree = null;
		ivFour = null;
		banyuan = null;
		btn_enter = null;
		bigTextOne = null;
		bigTextTwo = null;
		bigTextThree = null;
		smallTextOne = null;
		smallTextTwo = null;
		smallTextThree = null;
		banyuanTop = null;
		mBgBitmap1 = null;
		mBgBitmap2 = null;
		mBgBitmap3 = null;
		mBgBitmap4 = null;

		super.onDestroy();
	}

}
