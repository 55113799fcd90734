/*
 * Applies the same snapping to the bank list popup on the card manage screen. onScroll stores the
 * first visible position, which SetAlertDateClickListener uses as the chosen item. When scrolling
 * stops, the list selects that row or the next one.
 */
package com.ixrino.gfwallet.creditcard;

import android.widget.AbsListView;

import com.ixrino.gfwallet.views.PopListView;

class ManageBankListScrollListener implements AbsListView.OnScrollListener {

	private final PopListView listView;
	final CreditCardManageActivity manageActivity;
	
	ManageBankListScrollListener(CreditCardManageActivity activity, PopListView listView){
		this.manageActivity = activity;
		this.listView = listView;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
        case SCROLL_STATE_IDLE: 
        	// Only selectNextOne without selectTopOne moves the selection one row past the
        	// recorded position.
        	if(listView.selectTopOne){
        		listView.setSelection(manageActivity.firstVisibleItem);
        	}else if(listView.selectNextOne){
        		listView.setSelection(manageActivity.firstVisibleItem+1);
        	}else{
        		listView.setSelection(manageActivity.firstVisibleItem);
        	}
            break;    
        }
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		manageActivity.firstVisibleItem = firstVisibleItem;
	}

}
