/*
 * Shows the introduction screen for balance investing before a plan is signed. onCreate inflates
 * the layout and wires the back and next-step buttons to their listener classes. It sets the
 * description text after passing it through CommonUtils.ToSBC, then sizes the centre image. The
 * screen closes itself when a child activity started with request code 13 returns, and it reports
 * page start and end to MobclickAgent from onResume and onPause.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.financebalance;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 未签约页面
 *
 */
public class FbBeginActivity extends BaseActivity{
	private Button btn_back;//返回按键

	private Button btn_nextStep;//下一步按键
	private TextView tvButtom;
	private ImageView image;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fbbegin);
	
		btn_back = (Button)findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new FbBeginBackListener(this));
		
		tvButtom = (TextView) findViewById(R.id.tvButtom);
		String dcStr = "余额理财是钱袋子打造的智能理财工具，只需一次设定，每月会根据您的资金需求情况自动将闲余资金存入钱袋子，实现闲钱自动理财。";
		
		String s = CommonUtils.ToSBC(dcStr);
		tvButtom.setText(s);
		btn_nextStep = (Button) findViewById(R.id.btn_nextStep);
		btn_nextStep.setOnClickListener(new FbBeginStartListener(this));
		initImageView();
	}
	
	/**
	 * Sizes the image from the screen width using integer arithmetic evaluated left to right; for
	 * a 480-pixel-wide screen, oW = 197*480/480*75/45 = 328 and oH = 395*328/422 = 307.
	 */
	public void initImageView(){
		image = (ImageView) findViewById(R.id.image);
		int sW = CommonUtils.getSreenWidth(this);
		int sH = CommonUtils.getSreenHeight(this);
		int oW = 197 * sW / 480 * 75 / 45;//宽
		int oH = 395 * oW / 422;//高
		// If the width-based height would not fit, both sides are recomputed from the screen
		// height, keeping the same 422:395 ratio.
		if (oH > sH) {//中间部分按比例算出后高度比屏幕还高时，按按屏幕适应原则，取中间部分高度
			oH = 185 * sH / 800;
			oW  = 422 * oH / 395;
		}
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(oW,oH);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			image.setLayoutParams(lp);
			
			// tvButtom was already found in onCreate before this method runs; the text is given a
			// width 100 pixels wider than the image.
			RelativeLayout.LayoutParams textlp = new RelativeLayout.LayoutParams(oW + 100,RelativeLayout.LayoutParams.MATCH_PARENT);
			tvButtom.setLayoutParams(textlp);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 13 closes this screen; any other result leaves it open.
		if (requestCode==13) {
			finish();
		}
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("BalancePrefaceVC");
	}	
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("BalancePrefaceVC");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
