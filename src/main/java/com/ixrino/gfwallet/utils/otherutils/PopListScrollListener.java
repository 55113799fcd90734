/*
 * Keeps CommonUtils.firstVisibleItem current during scrolling for BankItemClickListener to read,
 * and snaps the PopListView to a whole row once scrolling stops.
 */
package com.ixrino.gfwallet.utils.otherutils;

import android.widget.AbsListView;

import com.ixrino.gfwallet.views.PopListView;

class PopListScrollListener implements AbsListView.OnScrollListener {
	private final PopListView listView;
	
	PopListScrollListener(PopListView listView) {
		this.listView = listView;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// When idle, the view's selectNextOne flag selects the following row; otherwise,
			// including when selectTopOne is set, the first visible row is selected. Other scroll
			// states do nothing.
			if (listView.selectTopOne) {
				listView.setSelection(CommonUtils.firstVisibleItem); // 滚动到第一条对齐
			} else if (listView.selectNextOne) {
				listView.setSelection(CommonUtils.firstVisibleItem + 1); // 滚动到下一条对齐
			} else {
				listView.setSelection(CommonUtils.firstVisibleItem); // 滚动到第一条对齐
			}
			break;
		}
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		CommonUtils.firstVisibleItem = firstVisibleItem;
	}
}
