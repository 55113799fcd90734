/*
 * Snaps a pop-up bank list to a whole row: onScroll records the first visible position on the
 * activity, and when scrolling stops that row is selected, or the next one when the list's
 * selectNextOne flag is set.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.addabankcard;

import android.widget.AbsListView;

import com.ixrino.gfwallet.views.PopListView;

class BankListScrollListener implements AbsListView.OnScrollListener {
	private final PopListView listView;
	final AddBankCardActivity activity;
	BankListScrollListener(AddBankCardActivity activity,PopListView listView){
		this.activity = activity;
		this.listView = listView;
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
	        case SCROLL_STATE_IDLE:
	        	// selectTopOne is tested first, so the top row wins when both flags are true; the
	        	// first and last branches select the same row.
	        	if(listView.selectTopOne)
	        		listView.setSelection(activity.firstVisibleItem);
	        	else if(listView.selectNextOne)
	        		listView.setSelection(activity.firstVisibleItem + 1);
	        	else
	        		listView.setSelection(activity.firstVisibleItem);
	        	break;
		}
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		activity.firstVisibleItem = firstVisibleItem;
	}
	
}
