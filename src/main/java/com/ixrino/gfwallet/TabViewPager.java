/*
 * ViewPager whose swiping can be switched off. While isCanScroll is false, which is the default,
 * touch handling and interception both return false, so swipes never page. setIsCanScroll(true)
 * restores normal ViewPager touch behaviour.
 */
package com.ixrino.gfwallet;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class TabViewPager extends ViewPager
{

	private boolean isCanScroll = false;//viewpager是否可以滚动
	
	
	public TabViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public TabViewPager(Context context)
	{
		super(context);
	}
	
	
	public void setIsCanScroll(boolean isCanScroll)
	{
		this.isCanScroll=isCanScroll;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		if(isCanScroll)
		{
			return super.onTouchEvent(ev);
		}else{
			return false;
		}
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		if(isCanScroll)
		{
			return super.onInterceptTouchEvent(ev);
		}else{
			return false;
		}
	}

}
