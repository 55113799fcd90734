/*
 * Expandable list that hands its pull-to-refresh header, load-more footer and drag handling to a
 * shared XListPull, and whose public methods only forward to it. Every touch reaches XListPull
 * first, and normal list handling runs only when XListPull does not consume the event.
 * mHeaderViewHeight is passed along as the height a pull must exceed before release refreshes.
 * While it is 0, any pull that opens the header at all counts as past it.
 */
package com.ixrino.gfwallet.utils.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * 可下拉刷新、上拉加载更多的ExpandableListView
 */
public class XExpandlistview extends ExpandableListView {

	/** 刷新和加载更多的回调 */
	public interface IXListViewListener extends XListView.IXListViewListener {
	}

	/** 同IXListViewListener，另一个名字 */
	public interface XListViewListener extends IXListViewListener {
	}

	/** 头部内容的高度，布局后由ExpandListLayoutListener读出 */
	int mHeaderViewHeight;
	View mHeaderViewContent;
	private final XListPull mPull;

	public XExpandlistview(Context context, AttributeSet attrs) {
		super(context, attrs);
		// XListPull adds the header and footer views to this list inside its constructor.
		mPull = new XListPull(this, new ExpandListClickListener(this));
		mHeaderViewContent = mPull.headerContent;
		getViewTreeObserver().addOnGlobalLayoutListener(new ExpandListLayoutListener(this));
	}

	public void setPullRefreshEnable(boolean enable) {
		mPull.setPullRefreshEnable(enable);
	}

	public void setPullLoadEnable(boolean enable) {
		mPull.setPullLoadEnable(enable);
	}

	public void setXListViewListener(XListView.IXListViewListener l) {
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

	/** 收起正在刷新的头部 */
	public void mySetHeardViewLoadingOff() {
		mPull.headerOff();
	}

	void refresh() {
		// Does nothing while pull refresh is off or a refresh is already running.
		mPull.refresh(mHeaderViewHeight);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// true is returned only for a move that stretches the header, so the list does not scroll
		// during that drag.
		return mPull.onTouch(ev, mHeaderViewHeight) || super.onTouchEvent(ev);
	}
}
