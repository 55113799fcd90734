/*
 * Plain ImageView subclass used for the start-page image; it has only the layout-inflation
 * constructor.
 */
package com.ixrino.gfwallet.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 启动页的图片视图
 */
public class MyImageView extends ImageView {

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
