/*
 * Hides the guide layer on click. If its bitmap is still live, it recycles the bitmap, drops the
 * reference, clears the image background with resource 0 and requests garbage collection.
 */
package com.ixrino.gfwallet;

import android.view.View;

/**
 * Function: 点击引导页的关闭键，隐藏引导页
 */
class YindaoCloseListener implements View.OnClickListener {
	final MainActivity activity;

	YindaoCloseListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.layYindao.setVisibility(View.GONE);
		if ((activity.yindaoBitmap != null)
				&& !activity.yindaoBitmap.isRecycled()) {
			// 释放Bitmap所占用的内存
			activity.yindaoBitmap.recycle();
			activity.yindaoBitmap = null;
			activity.ivYindao.setBackgroundResource(0);
			System.gc();
		}
	}

}
