/*
 * Horizontal, centred layout that shows a white 18sp title followed by an icon, both read from the
 * android:text and android:src attributes in the layout. Later callers replace either through the
 * two setters.
 */
package com.ixrino.gfwallet.utils.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题按钮：标题文字加上下箭头
 */
public class MyTitleButton extends LinearLayout {
	private final TextView textView;
	private final ImageView imageView;

	public MyTitleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		textView = new TextView(context);
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		addView(textView);
		imageView = new ImageView(context);
		// A gap of 6dp between title and icon, converted to pixels.
		imageView.setPadding((int) (6 * getResources().getDisplayMetrics().density), 0, 0, 0);
		addView(imageView);
		// 布局里给的初始标题（android:text）和箭头（android:src）
		if (attrs != null) {
			int textRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0);
			// A non-zero value is a string resource; otherwise the literal text attribute is used,
			// which may be null.
			if (textRes != 0) {
				textView.setText(textRes);
			} else {
				textView.setText(attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text"));
			}
			// A missing src yields 0, which leaves the icon empty.
			imageView.setImageResource(attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0));
		}
	}

	public void setTextViewText(String text) {
		textView.setText(text);
	}

	public void setImageResource(int resId) {
		imageView.setImageResource(resId);
	}
}
