package com.ixrino.gfwallet.utils.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * ListView that measures to the full height of all its rows, so it can sit inside a scrolling
 * parent and show every item.
 */
public class NoScrollListview extends ListView {
	
	

	public NoScrollListview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置不滚动 重写了onMeasure方法 
	 * 设置listView不能滚动
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// AT_MOST with this huge size lets the list take as much height as its rows need.
		int heightSpec;

		// The two leftmost bits in the height measure spec have
		// a special meaning, hence we can't use them to describe height.
		heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		/**
		 * 重用了父类的onMeasure方法 调用一下父类对listView的传参
		 */
		super.onMeasure(widthMeasureSpec, heightSpec);
	}

	/**
	 * 回收触摸事件
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		/**禁止listView布局里面动作事件分发(retrun true)，保留自己处理滚动事件(return 父类的)*/
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// Move events are consumed here and never reach ListView, so the list itself never
			// scrolls.
			return true;
		} else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// Returning false on down means the rest of that gesture is not delivered to this
			// view.
			return false;
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			return false;
		} else {
			return super.dispatchTouchEvent(ev);
		}
	}
}
