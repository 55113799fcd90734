/*
 * Tracks the bank list's first visible row in the activity's shared firstVisibleItem while the
 * list scrolls, then snaps the list with setSelection once scrolling stops; the other bank popup
 * listeners read that same field as the chosen card index.
 */
package com.ixrino.gfwallet.financialplan.baifa;

import android.widget.AbsListView;

import com.ixrino.gfwallet.views.PopListView;

/** 底部银行列表滚动监听类 */
class BaifaBuyConfirmBankListScrollListener implements AbsListView.OnScrollListener {
    final BaifaBuyConfirmActivity activity;
    private final PopListView listView;

    BaifaBuyConfirmBankListScrollListener(BaifaBuyConfirmActivity activity, PopListView listView) {
        this.activity = activity;
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {// 当不滚动时
            // Only the idle state snaps. When selectNextOne is set and selectTopOne is not, the
            // row after the first visible one is selected: first visible 3 selects 4, otherwise
            // row 3 is kept.
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: // 判断滚动到顶部
                if (listView.selectTopOne) {
                    listView.setSelection(activity.firstVisibleItem);
                } else if (listView.selectNextOne) {
                    listView.setSelection(activity.firstVisibleItem + 1);
                } else {
                    listView.setSelection(activity.firstVisibleItem);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires repeatedly during a scroll, so by the idle callback this holds the latest first
        // visible index.
        activity.firstVisibleItem = firstVisibleItem;
    }
}
