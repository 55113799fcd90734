/*
 * Keeps LoginActivity.firstVisibleItem in step with the popup list while it scrolls. When
 * scrolling stops, it snaps the list to a whole row, using the selectTopOne and selectNextOne
 * flags read from PopListView.
 */
package com.ixrino.gfwallet.account.login;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.ixrino.gfwallet.views.PopListView;

/**
 *<p> 用于 弹出列表滚动停止时的选中项对齐</p>
 */
class PopListScrollListener implements OnScrollListener {
	
	final LoginActivity activity;
	private final PopListView listView;
	
	
	PopListScrollListener(LoginActivity activity,PopListView listView) {
		this.activity = activity;
		this.listView = listView;
	}
	
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			
			// If neither flag is set, the top row is kept, the same as with selectTopOne.
			// selectNextOne moves the selection one row down, for example from 4 to 5.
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
		// Updated on every scroll, so both the idle snap and the tap listener use the latest top
		// row.
		activity.firstVisibleItem = firstVisibleItem;
	}

}
