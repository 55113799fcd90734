/*
 * Tracks the bank list's scroll position in the activity's shared firstVisibleItem field. When
 * scrolling stops, it snaps the list's selection to that top row or to the row below it, depending
 * on the PopListView's selectTopOne and selectNextOne flags.
 */
package com.ixrino.gfwallet.account.register;

import android.widget.AbsListView;

import com.ixrino.gfwallet.views.PopListView;

class BankListScrollListener implements AbsListView.OnScrollListener {
	final RegisterActivity activity;
	private final PopListView listView;
	
	BankListScrollListener(RegisterActivity activity, PopListView listView) {
		this.activity=activity;
        this.listView = listView;
    }

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		// 当不滚动时
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			if (listView.selectTopOne) {
			    listView.setSelection(activity.firstVisibleItem);
			} else if(listView.selectNextOne){
			    // Runs only when selectNextOne is set and selectTopOne is not. For example, a top
			    // row of 3 snaps the selection to row 4.
			    listView.setSelection(activity.firstVisibleItem + 1);
			}else{
			    listView.setSelection(activity.firstVisibleItem);
			}

			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Written on every scroll callback, so when the idle state arrives this field holds the
		// last top row, which BankSelectClickListener later reads.
		activity.firstVisibleItem = firstVisibleItem;
 }
}
