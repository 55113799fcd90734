/*
 * Adds a pull-to-refresh header and a load-more footer to the list it is given, and turns that
 * list's touch events into header height changes, footer hints and onRefresh or onLoadMore calls
 * on listener. The owning list passes every touch here first, together with the header content
 * height that a pull must exceed for a release to refresh. The refreshing and loading flags stay
 * set from the start of a refresh or load until stopRefresh, headerOff or stopLoadMore clears
 * them, and they block a second start in the meantime. The header's visible height is the height
 * in its container's layout params.
 */
package com.ixrino.gfwallet.utils.widget.xlistview;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrino.gfwallet.R;

/**
 * XListView和XExpandlistview共用的下拉刷新头部、上拉加载底部和手势处理
 */
class XListPull {
	/**
	 * Finger travel is divided by this. A 90 px drag opens the header by 90/1.8 = 50 px. The int
	 * cast truncates each step, so moves under 1.8 px add nothing.
	 */
	private static final float OFFSET_RADIO = 1.8f;// 手指移动距离与头部拉开高度之比
	/**
	 * Measured in the same scaled units as footerPull, so the finger must travel upward a little
	 * more than 50 × 1.8 = 90 px.
	 */
	private static final int PULL_LOAD_MORE_DELTA = 50;// 上拉超过该距离松开时加载更多

	private final ListView list;
	XListView.IXListViewListener listener;
	/** 高度可变的头部容器，其中是固定高度的头部内容 */
	private final View headerContainer;
	final View headerContent;
	private final View headerArrow, headerProgress, footerContent, footerProgress;
	private final TextView headerHint, headerTime, footerHint;
	/**
	 * pulled records that the current gesture moved the header, so that its release is rewritten
	 * as a cancel.
	 */
	private boolean pullRefresh = true, pullLoad = false, refreshing = false, loading = false, pulled = false;
	/**
	 * -1 means no gesture is being tracked. A move that arrives without a down event seeds lastY,
	 * so its first delta is 0.
	 */
	private float lastY = -1;
	private int footerPull = 0;

	XListPull(ListView list, View.OnClickListener headerClick) {
		this.list = list;
		LayoutInflater inflater = LayoutInflater.from(list.getContext());
		LinearLayout header = new LinearLayout(list.getContext());
		headerContainer = inflater.inflate(R.layout.xlistview_header, header, false);
		// The container starts at height 0, which keeps the header hidden until it is pulled or
		// refresh() opens it.
		header.addView(headerContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		headerContent = headerContainer.findViewById(R.id.xlistview_header_content);
		headerContent.setOnClickListener(headerClick);
		headerArrow = headerContainer.findViewById(R.id.xlistview_header_arrow);
		headerProgress = headerContainer.findViewById(R.id.xlistview_header_progressbar);
		headerHint = (TextView) headerContainer.findViewById(R.id.xlistview_header_hint_textview);
		headerTime = (TextView) headerContainer.findViewById(R.id.xlistview_header_time);
		list.addHeaderView(header);

		View footer = inflater.inflate(R.layout.xlistview_footer, list, false);
		footerContent = footer.findViewById(R.id.xlistview_footer_content);
		footerProgress = footer.findViewById(R.id.xlistview_footer_progressbar);
		footerHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
		footerContent.setOnClickListener(new XListPullFooterClickListener(this));
		list.addFooterView(footer);
		// The footer content stays hidden until setPullLoadEnable(true).
		setPullLoadEnable(false);
	}

	private int visibleHeight() {
		return headerContainer.getLayoutParams().height;
	}

	private void setVisibleHeight(int height) {
		// Negative heights are clamped to 0, so pushing upward past closed never shrinks the
		// header further.
		headerContainer.getLayoutParams().height = Math.max(0, height);
		headerContainer.requestLayout();
	}

	/** 头部状态：0 下拉刷新，1 松开刷新，2 正在刷新 */
	private void setHeaderState(int state) {
		headerArrow.setVisibility(state == 2 ? View.INVISIBLE : View.VISIBLE);
		headerProgress.setVisibility(state == 2 ? View.VISIBLE : View.INVISIBLE);
		headerHint.setText(state == 0 ? R.string.xlistview_header_hint_normal
				: state == 1 ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_loading);
	}

	void setPullRefreshEnable(boolean enable) {
		pullRefresh = enable;
		headerContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	void setPullLoadEnable(boolean enable) {
		pullLoad = enable;
		footerContent.setVisibility(enable ? View.VISIBLE : View.GONE);
		if (enable) {
			// Enabling resets only the footer's look; it does not clear the loading flag.
			setFooterLoading(false);
		}
	}

	private void setFooterLoading(boolean on) {
		footerProgress.setVisibility(on ? View.VISIBLE : View.GONE);
		footerHint.setVisibility(on ? View.INVISIBLE : View.VISIBLE);
		footerHint.setText(R.string.xlistview_footer_hint_normal);
	}

	void setRefreshTime(String time) {
		headerTime.setText(time);
	}

	/** 显示正在刷新的头部并通知刷新 */
	void refresh(int headerHeight) {
		if (!pullRefresh || refreshing) {
			return;
		}
		refreshing = true;
		setHeaderState(2);
		setVisibleHeight(headerHeight);
		if (listener != null) {
			listener.onRefresh();
		}
	}

	void stopRefresh() {
		if (refreshing) {
			headerOff();
		}
	}

	/** 收起头部并恢复为下拉刷新状态 */
	void headerOff() {
		refreshing = false;
		setHeaderState(0);
		setVisibleHeight(0);
	}

	void stopLoadMore() {
		if (loading) {
			loading = false;
			setFooterLoading(false);
		}
	}

	void startLoadMore() {
		if (!pullLoad || loading) {
			return;
		}
		loading = true;
		setFooterLoading(true);
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	/**
	 * 列表触摸事件先经过这里。返回true时事件已被下拉/上拉消耗；拉动过后的抬起改为取消事件交给列表，免得当成点击
	 */
	boolean onTouch(MotionEvent ev, int headerHeight) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			pulled = false;
			footerPull = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (lastY == -1) {
				lastY = ev.getRawY();
			}
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// The header branch runs only when the first row is visible and the header is already
			// open or the finger moves down. An upward drag can shrink an open header but never
			// opens it.
			if (pullRefresh && list.getFirstVisiblePosition() == 0 && (visibleHeight() > 0 || deltaY > 0)) {
				setVisibleHeight(visibleHeight() + (int) (deltaY / OFFSET_RADIO));
				if (!refreshing) {
					// While refreshing, the header keeps its loading state and only its height
					// follows the finger.
					setHeaderState(visibleHeight() > headerHeight ? 1 : 0);
				}
				// Pins the list to its first row so the content does not scroll while the header
				// stretches.
				list.setSelection(0);
				pulled = true;
				return true;
			}
			if (pullLoad && !loading && list.getLastVisiblePosition() == list.getCount() - 1
					&& (footerPull > 0 || deltaY < 0)) {
				// An upward move gives a negative delta, so subtracting it grows footerPull.
				// Example: a delta of -36 adds 20. Moving back down shrinks it, down to no less
				// than 0.
				footerPull = Math.max(0, footerPull - (int) (deltaY / OFFSET_RADIO));
				footerHint.setText(footerPull > PULL_LOAD_MORE_DELTA ? R.string.xlistview_footer_hint_ready
						: R.string.xlistview_footer_hint_normal);
			}
			break;
		// Any action other than down and move lands here, including pointer events from a second
		// finger, but only ACTION_UP can start a refresh or a load.
		default:// 抬起或取消
			lastY = -1;
			if (visibleHeight() > 0) {
				if (pullRefresh && !refreshing && visibleHeight() > headerHeight && ev.getAction() == MotionEvent.ACTION_UP) {
					refreshing = true;
					setHeaderState(2);
					if (listener != null) {
						listener.onRefresh();
					}
				}
				// A refreshing header settles at exactly the content height; any other open header
				// closes.
				if (refreshing) {
					setVisibleHeight(headerHeight);
				} else {
					headerOff();
				}
			}
			if (footerPull > PULL_LOAD_MORE_DELTA && ev.getAction() == MotionEvent.ACTION_UP) {
				startLoadMore();
			} else if (!loading && pullLoad) {
				setFooterLoading(false);
			}
			footerPull = 0;
			if (pulled) {
				pulled = false;
				ev.setAction(MotionEvent.ACTION_CANCEL);
			}
			break;
		}
		// Down and release events also reach the list's own handling.
		return false;
	}
}
