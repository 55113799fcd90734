/*
 * Keeps DepositActivity.firstVisibleItem equal to the top visible row of the deposit bank popup;
 * BankItemClickListener adds one to it. Once scrolling goes idle, it snaps the list to a whole
 * row.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.deposit;

import android.widget.AbsListView;

import com.ixrino.gfwallet.views.PopListView;

class SelectionScrollListener implements android.widget.AbsListView.OnScrollListener {
    SelectionScrollListener(DepositActivity depositactivity, PopListView poplistview)
    {
        activity = depositactivity;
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
            // If selectTopOne is set, the top row stays selected; if only selectNextOne is set,
            // top row 3 moves the selection to row 4.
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

    final DepositActivity activity;
    private final PopListView listView;
}
