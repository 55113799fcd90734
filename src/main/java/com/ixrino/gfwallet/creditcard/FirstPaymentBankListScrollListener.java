/*
 * Snaps the first-payment bank popup list to whole rows. onScroll stores the first visible
 * position on the activity, where SelectBankClickListener reads it as the chosen bank. When
 * scrolling stops, the selection is set to that row or to the next one.
 */
package com.ixrino.gfwallet.creditcard;

import android.widget.AbsListView;

import com.ixrino.gfwallet.views.PopListView;

class FirstPaymentBankListScrollListener implements AbsListView.OnScrollListener {

	private final PopListView listView;
	final CreditCardFirstPaymentActivity firstPaymentActivity;
	
	FirstPaymentBankListScrollListener(CreditCardFirstPaymentActivity activity, PopListView listView){
		this.firstPaymentActivity = activity;
		this.listView = listView;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
        case SCROLL_STATE_IDLE: 
        	// The next row is chosen only when selectNextOne is set and selectTopOne is not.
        	if(listView.selectTopOne){
        		listView.setSelection(firstPaymentActivity.firstVisibleItem);
        	}else if(listView.selectNextOne){
        		listView.setSelection(firstPaymentActivity.firstVisibleItem+1);
        	}else{
        		listView.setSelection(firstPaymentActivity.firstVisibleItem);
        	}
            break;    
        }
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		firstPaymentActivity.firstVisibleItem = firstVisibleItem;
	}

}
