/*
 * ListView with a fixed load-more text footer padded 12 dp above and below. The padding scales
 * with screen density, for example 36 px at density 3. FootLoadingClickListener handles the tap.
 */
package com.ixrino.gfwallet.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 底部带"加载更多"的ListView，点击底部时调用mOnFootViewClickListener
 */
public class RefreshListView extends ListView {
	OnClickListener mOnFootViewClickListener;

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TextView foot = new TextView(context);
		foot.setText("加载更多");
		foot.setGravity(Gravity.CENTER);
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		foot.setPadding(0, pad, 0, pad);
		foot.setOnClickListener(new FootLoadingClickListener(this, foot));
		addFooterView(foot);
	}
}
