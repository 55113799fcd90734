/*
 * Stores the top visible row of the fast-pay bank popup list in the activity, where the bank
 * select listener reads it. When scrolling stops, it snaps the list to a whole row.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.deposit;

import android.widget.AbsListView;

import com.ixrino.gfwallet.views.PopListView;

class EnableFastPayScrollListener implements android.widget.AbsListView.OnScrollListener {
    EnableFastPayScrollListener(EnableFastPayBankCardActivity enablefastpaybankcardactivity, PopListView poplistview)
    {
        activity = enablefastpaybankcardactivity;
        listView = poplistview;
    }

    public void onScroll(AbsListView abslistview, int i, int j, int k)
    {
        activity.firstVisibleItem = i;
    }

    public void onScrollStateChanged(AbsListView abslistview, int i)
    {
        // once scrolling stops, snap the list to a whole item
        switch(i)
        {
        case 0:
            // The row chosen depends on PopListView flags. With selectNextOne set and top row 5,
            // the list moves to row 6; otherwise it stays on row 5.
            if(listView.selectTopOne)
                listView.setSelection(activity.firstVisibleItem);
            else
            if(listView.selectNextOne)
                listView.setSelection(1 + activity.firstVisibleItem);
            else
                listView.setSelection(activity.firstVisibleItem);
            break;
        default:
            break;
        }
    }

    final EnableFastPayBankCardActivity activity;
    private final PopListView listView;
}
