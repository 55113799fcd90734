/*
 * List with a pull-to-refresh header and a tap-or-pull load-more footer. All of its state and
 * touch logic lives in a shared XListPull, and its methods only forward to it. Touches go to
 * XListPull first, with mHeaderViewHeight as the refresh threshold.
 */
package com.ixrino.gfwallet.utils.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * 可下拉刷新、上拉加载更多的ListView
 */
public class XListView extends ListView {

	/** 刷新和加载更多的回调 */
	public interface IXListViewListener {
		/**
		 * Called once for each refresh, started by a release past the header threshold or by
		 * refresh(). Another refresh can start only after stopRefresh.
		 */
		void onRefresh();

		/**
		 * Called once for each load, started by a footer tap or by an upward pull past the footer
		 * threshold on release. Another load can start only after stopLoadMore.
		 */
		void onLoadMore();
	}

	/** 同IXListViewListener，另一个名字 */
	public interface XListViewListener extends IXListViewListener {
	}

	/** 头部内容的高度，布局后由ListLayoutListener读出；头部拉开超过它时松开即刷新 */
	int mHeaderViewHeight;
	View mHeaderViewContent;
	private final XListPull mPull;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPull = new XListPull(this, new ListClickListener(this));
		mHeaderViewContent = mPull.headerContent;
		getViewTreeObserver().addOnGlobalLayoutListener(new ListLayoutListener(this));
	}

	public void setPullRefreshEnable(boolean enable) {
		mPull.setPullRefreshEnable(enable);
	}

	public void setPullLoadEnable(boolean enable) {
		mPull.setPullLoadEnable(enable);
	}

	public void setXListViewListener(IXListViewListener l) {
		mPull.listener = l;
	}

	public void stopRefresh() {
		mPull.stopRefresh();
	}

	public void stopLoadMore() {
		mPull.stopLoadMore();
	}

	public void setRefreshTime(String time) {
		mPull.setRefreshTime(time);
	}

	/** 显示正在刷新并调用onRefresh */
	void refresh() {
		mPull.refresh(mHeaderViewHeight);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return mPull.onTouch(ev, mHeaderViewHeight) || super.onTouchEvent(ev);
	}
}
