/*
 * Snaps the Baifa detail popup list to a whole row: onScroll writes the top visible index into the
 * activity's firstVisibleItem, which the charge-method item click reads later, and an idle scroll
 * re-selects that row or the next one.
 */
package com.ixrino.gfwallet.financialplan;

import android.widget.AbsListView;

import com.ixrino.gfwallet.views.PopListView;

class BaifaPopListScrollListener
        implements AbsListView.OnScrollListener {
    private final PopListView listView;
    final FinancialPlanBaifaDetailActivity activity;

    BaifaPopListScrollListener(FinancialPlanBaifaDetailActivity baifaDetailActivity, PopListView popListView) {
        this.activity = baifaDetailActivity;
        this.listView = popListView;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // selectTopOne takes priority; with firstVisibleItem 2 and only selectNextOne set,
                // the selection moves to row 3.
                if (listView.selectTopOne) {
                    listView.setSelection(this.activity.firstVisibleItem);
                    return;
                }
                if (listView.selectNextOne) {
                    listView.setSelection(this.activity.firstVisibleItem + 1);
                    return;
                }
                // With neither flag set, the list stays on the top visible row.
                listView.setSelection(this.activity.firstVisibleItem);
            default:
                return;
        }
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.firstVisibleItem = firstVisibleItem;
    }

}
