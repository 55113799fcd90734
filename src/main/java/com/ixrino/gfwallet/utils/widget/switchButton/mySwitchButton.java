/*
 * Custom-drawn on/off switch. A click flips isOpen, repaints and calls the listener, while
 * setSwitchState repaints without calling it. onDraw reads only isOpen and the view size, so both
 * paths look the same.
 */
package com.ixrino.gfwallet.utils.widget.switchButton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮：点击切换并通知OnSwitchChangedListener；setSwitchState只改显示，不通知
 */
public class mySwitchButton extends View {
	private boolean isOpen = false;
	private OnSwitchChangedListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public mySwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Without this, View's touch handling never reaches performClick.
		setClickable(true);
	}

	public void SetOnChangedListener(OnSwitchChangedListener l) {
		listener = l;
	}

	public void setSwitchState(boolean open) {
		isOpen = open;
		invalidate();
	}

	@Override
	public boolean performClick() {
		isOpen = !isOpen;
		invalidate();
		if (listener != null) {
			listener.OnChanged(isOpen);
		}
		// super still runs any OnClickListener and the accessibility click event.
		return super.performClick();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float d = getResources().getDisplayMetrics().density;
		// Defaults to 56x28dp; resolveSize lets an exact or at-most spec from the parent override
		// it.
		setMeasuredDimension(resolveSize((int) (56 * d), widthMeasureSpec), resolveSize((int) (28 * d), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The radius is half the height, so the track is a pill and the knob fits at either end.
		float w = getWidth(), h = getHeight(), r = h / 2;
		paint.setColor(isOpen ? Color.rgb(0x4C, 0xD9, 0x64) : Color.LTGRAY);
		canvas.drawRoundRect(new RectF(0, 0, w, h), r, r, paint);
		paint.setColor(Color.WHITE);
		// The knob sits at the right end when open and the left end when closed, 2px inside the
		// track.
		canvas.drawCircle(isOpen ? w - r : r, r, r - 2, paint);
	}
}
