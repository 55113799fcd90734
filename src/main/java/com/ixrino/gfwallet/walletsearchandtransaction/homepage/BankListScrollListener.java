/*
 * Scroll listener for WalletHpFragment's bank card PopListView. onScroll stores the first visible
 * row in the fragment's firstVisibleItem. When scrolling stops, the list snaps to a whole row
 * chosen from the list view's selectTopOne and selectNextOne flags.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.homepage;

import android.widget.AbsListView;

import com.ixrino.gfwallet.views.PopListView;

class BankListScrollListener implements AbsListView.OnScrollListener {
    final WalletHpFragment fragment;
    private final PopListView listView;

    BankListScrollListener(WalletHpFragment walletHpFragment, PopListView listView) {
        this.fragment = walletHpFragment;
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 滚动停止时，判断选中哪一个Item
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                if (listView.selectTopOne) {
                    listView.setSelection(fragment.firstVisibleItem);
                } else if (listView.selectNextOne) {
                    // With selectNextOne the list advances one row; for example, a top row of 2
                    // snaps to 3. Otherwise it settles on the current top row.
                    listView.setSelection(fragment.firstVisibleItem + 1);
                } else {
                    listView.setSelection(fragment.firstVisibleItem);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // BankCardSelectClickListener reads this value to pick the card, so it reflects the most
        // recent onScroll call.
        fragment.firstVisibleItem = firstVisibleItem;
    }
}
