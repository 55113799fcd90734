/*
 * Shows the screen for users without a signed balance-investing plan. onCreate finds the two text
 * views, then initImageView sizes the centre image and passes its width to initTextView.
 * initTextView converts and fills both texts, sizes and centres them, and colours the web-address
 * part of the bottom text. The back button uses FinishActivityClickListener.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.financebalance;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;

public class FbNoSignActivity extends BaseActivity{
	private ImageView ivTop;
	private TextView tvMiddle;
	private TextView tvButtom;
	private Button backButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fbnosign);
		
		tvButtom = (TextView) findViewById(R.id.tvButtom);
		tvMiddle = (TextView) findViewById(R.id.tvMiddle);
		
		initImageView();
		
		backButton = (Button)findViewById(R.id.btn_back);
		backButton.setOnClickListener(new FinishActivityClickListener(this));
	}
	
	public void initImageView(){
		ivTop = (ImageView) findViewById(R.id.image);
		int sW = CommonUtils.getSreenWidth(this);
		int sH = CommonUtils.getSreenHeight(this);
		// On a 480-pixel-wide screen, oW = 205*480/480*75/45 = 341 and oH = 306*341/422 = 247. If
		// that height exceeds the screen, both sides are recomputed from the screen height,
		// keeping the 422:306 ratio.
		int oW = 205 * sW / 480 * 75 / 45;//宽
		int oH = 306 * oW / 422;//高
		if (oH > sH) {//中间部分按比例算出后高度比屏幕还高时，按按屏幕适应原则，取中间部分高度
			oH = 149 * sH / 800;
			oW  = 422 * oH / 306;
		}
		
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(oW,oH);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		ivTop.setLayoutParams(lp);
		
		initTextView(oW);
	}
	
	/**
	 * halfWidth receives the image width oW. Both text views share one params object, 100 pixels
	 * wider than the image, with a left margin that centres it. For example, a screen 480 wide
	 * with oW 341 gives a margin of (480-341-100)/2 = 19.
	 */
	public void initTextView(int halfWidth){
		String s = tvMiddle.getText().toString();
		tvMiddle.setText(CommonUtils.ToSBC(s));
		
		StringBuffer sb = new StringBuffer();
		sb.append(CommonUtils.ToSBC("为保证您的账户安全，首次设置余额理财必须通过网银设置，请用电脑进入官方网"));
		sb.append("http://www.wealthco.example");
		sb.append("，登录钱袋子账户后选择“余额理财”直接办理。");
		tvButtom.setText(sb.toString());
		
		RelativeLayout.LayoutParams textlp = new RelativeLayout.LayoutParams(halfWidth + 100,RelativeLayout.LayoutParams.WRAP_CONTENT);
		int margin = (CommonUtils.getSreenWidth(this) - halfWidth - 100)/2;
		textlp.setMargins(margin, 0, 0, 0);
		tvButtom.setLayoutParams(textlp);
		
		SpannableStringBuilder builder = new SpannableStringBuilder(tvButtom.getText()); 
		
        ForegroundColorSpan reSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorBlue));  
        
        // 网址部分标为蓝色
        builder.setSpan(reSpan, "为保证您的账户安全，首次设置余额理财必须通过网银设置，请用电脑进入官方网".length(), 
        		"为保证您的账户安全，首次设置余额理财必须通过网银设置，请用电脑进入官方网".length() + "http://www.wealthco.example".length(),
        		Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
        
        tvButtom.setText(builder);
        tvMiddle.setLayoutParams(textlp);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After destruction the layout is swapped for an empty one and every view field is
		// cleared.
		setContentView(R.layout.view_null);
		ivTop =null;
		tvButtom =null;
		tvMiddle =null;
		backButton =null;
	}

}
