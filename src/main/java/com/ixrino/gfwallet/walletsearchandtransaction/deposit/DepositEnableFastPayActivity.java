/*
 * Prompts the user to enable fast pay before a deposit or fund purchase. onCreate sizes a top
 * banner and a bottom panel from the screen, gives the top a decoded background bitmap and wires
 * the button to EnableFastPayClickListener. onResume chooses title and prompt text from intent
 * extras, and onDestroy recycles the bitmap and drops view references.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.deposit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.SysApplication;
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;

public class DepositEnableFastPayActivity extends BaseActivity {

	private String TAG = "DepositEnableFastPayActivity";
	private Button btn_login;
	private RelativeLayout lay_bottom;// 下
	private RelativeLayout lay_top;// 上
	private Bitmap backgroundBitmap;
	private TextView titleView;
	private TextView viewone;

	/**
	 * Each flag is set in onCreate from the intent boolean of the same name, and is false when
	 * that extra is absent.
	 */
	boolean Intent_noBankCardToFastPay = false;
	boolean Intent_haveBankCardToFastPay = false;
	boolean Intent_baifaFundBuyToFastPay = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.depositenablefastpay);
		SysApplication.getInstance().addActivity(this);
		initView();
		
		Intent_noBankCardToFastPay = getIntent().getBooleanExtra("Intent_noBankCardToFastPay", false);
		Intent_haveBankCardToFastPay = getIntent().getBooleanExtra("Intent_haveBankCardToFastPay", false);
		Intent_baifaFundBuyToFastPay = getIntent().getBooleanExtra("Intent_baifaFundBuyToFastPay", false);
	}

	/**
	 * 界面初始化
	 */
	public void initView() {
		lay_top = (RelativeLayout) findViewById(R.id.lay_top);
		lay_bottom = (RelativeLayout) findViewById(R.id.lay_bottom);
		btn_login = (Button) findViewById(R.id.btn_login);
		titleView = (TextView) findViewById(R.id.titleView);
		viewone = (TextView) findViewById(R.id.viewone);

		int widthScreen = CommonUtils.getSreenWidth(DepositEnableFastPayActivity.this);// 屏幕宽度
		int heightScreen = CommonUtils.getSreenHeight(DepositEnableFastPayActivity.this);// 获得屏幕高度

		// The top height keeps a 640:1136 ratio to the screen width, so a 720 px wide screen gives
		// 720 * 1136 / 640 = 1278 px; multiplying first avoids losing precision.
		int topHeigh = widthScreen * 1136 / 640;
		// The bottom panel is a third of the screen height, so 1920 / 3 = 640 px, and the rule
		// below pins it to the parent's bottom.
		int bottomHeigh = heightScreen / 3;

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthScreen, topHeigh);
		lay_top.setLayoutParams(layoutParams);

		RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(widthScreen, bottomHeigh);
		layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lay_bottom.setLayoutParams(layoutParams1);

		// Kept in a field so onDestroy can recycle it.
		backgroundBitmap = readBitMap(R.drawable.bg_kt);
		BitmapDrawable bitmapDrawable = new BitmapDrawable(backgroundBitmap);
		lay_top.setBackgroundDrawable(bitmapDrawable);

		btn_login.setOnClickListener(new EnableFastPayClickListener(this));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result for request code 2 closes this screen, whatever the result code or data.
		if (requestCode == 2) {
			finish();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("DepositEnableFastPayVC");
		// The fund_activity check below runs last, so "apply_fund" overrides both texts set here.
		if(getIntent().getBooleanExtra("baifa_activity", false)){
			this.titleView.setText("开通快捷支付");
			this.viewone.setText("您需要开通快捷支付，确认账户\n信息后方可购买基金");
		}else{
			this.titleView.setText("存入");
			this.viewone.setText("你需要开通快捷支付，确认账\n户信息后方可存入钱袋子");
		}
		// String.valueOf turns a missing extra into "null", so equals never runs on a null
		// receiver.
		if (new StringBuilder(String.valueOf(getIntent().getStringExtra("fund_activity"))).toString().equals("apply_fund")) {
            this.titleView.setText("申购");
            this.viewone.setText("你需要开通快捷支付，确认账\n户信息后方可申购钱袋子");
        }
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("DepositEnableFastPayVC");
	}

	/**
	 * 以最省内存的方式读取本地资源的图片
	 * 
	 * @param resId
	 */
	public Bitmap readBitMap(int resId) {
		// Purgeable and input-shareable let the system drop the decoded pixels under memory
		// pressure and decode them again from the input.
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		InputStream is = getApplicationContext().getResources().openRawResource(resId);
		// The finally block closes the stream whether decoding returns or throws.
		try {
			return BitmapFactory.decodeStream(is, null, opt);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				// Nothing more to do once the image has been read.
			}
		}
	}
	
	@Override
    protected void onDestroy() {
	    super.onDestroy();
	    if(backgroundBitmap != null && !backgroundBitmap.isRecycled()){
	    	backgroundBitmap.recycle();
	    }
	    // Swapping in an empty layout detaches the old views, so the banner no longer draws the
	    // bitmap recycled just above.
	    this.setContentView(R.layout.view_null);
	    this.lay_bottom = null;
	    this.lay_top = null;
	    this.btn_login = null;
	    this.titleView = null;
	    this.viewone = null;
	    this.backgroundBitmap = null;
    }

}
