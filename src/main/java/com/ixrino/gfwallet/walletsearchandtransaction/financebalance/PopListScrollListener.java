/*
 * Scroll listener for FbSetActivity's PopListView picker. onScroll copies the first visible row
 * into the activity's firstVisibleItem. When scrolling stops, the list snaps to a whole row chosen
 * from the list view's selectTopOne and selectNextOne flags.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.financebalance;

import android.widget.AbsListView;

import com.ixrino.gfwallet.views.PopListView;

/**
 * 下拉弹出列表滑动监听事件
 *
 */
class PopListScrollListener implements AbsListView.OnScrollListener {
    final FbSetActivity activity;
    private final PopListView listView;

    PopListScrollListener(FbSetActivity activity, PopListView listView) {
        this.activity = activity;
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 滚动停止时，判断选中哪一个Item
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                if (listView.selectTopOne) {
                    listView.setSelection(activity.firstVisibleItem);
                }else if (listView.selectNextOne) {
                    listView.setSelection(activity.firstVisibleItem + 1);
                } else {
                    listView.setSelection(activity.firstVisibleItem );
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // DayOrMonthSelectListener adds one to this shared value when the choice is confirmed.
        activity.firstVisibleItem = firstVisibleItem;
    }
}
