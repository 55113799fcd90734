/*
 * Tracks the popup list's top row in LoginForSetUpActivity.firstVisibleItem while it scrolls. Once
 * scrolling goes idle, it snaps the selection to a whole row according to the PopListView flags.
 */
package com.ixrino.gfwallet.account.login;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.ixrino.gfwallet.views.PopListView;

/**
 * <p> 滚动效果的监听</p>
 */
class SetUpPopListScrollListener implements OnScrollListener {
	
	final LoginForSetUpActivity activity;
	private final PopListView listView;
	
	
	SetUpPopListScrollListener(LoginForSetUpActivity activity,PopListView listView) {
		this.activity = activity;
		this.listView = listView;
	}
	
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			
			// With selectNextOne the next row is selected, for example 3 becomes 4. Otherwise the
			// recorded top row is kept.
			if(listView.selectTopOne)
			{
				listView.setSelection(activity.firstVisibleItem);
			} else if(listView.selectNextOne){
				listView.setSelection(activity.firstVisibleItem+1);
			}else{
				listView.setSelection(activity.firstVisibleItem);	
			}

			break;

		default:
			break;
		}
		
	}

	@Override
	public void onScroll(AbsListView arg0, int firstVisibleItem,
			int arg2, int arg3) {
		// Written on every scroll event, so the idle snap and SetUpIdentifyTypeSelectListener both
		// see the current top row.
		activity.firstVisibleItem = firstVisibleItem;
	}

}
