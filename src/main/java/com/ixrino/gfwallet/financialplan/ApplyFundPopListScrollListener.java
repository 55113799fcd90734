/*
 * Snaps the apply-fund popup list to a whole row: onScroll stores the top visible index in the
 * activity's firstVisibleItem, and when scrolling stops the list re-selects that row or the next
 * one.
 */
package com.ixrino.gfwallet.financialplan;

import android.widget.AbsListView;

import com.ixrino.gfwallet.views.PopListView;

class ApplyFundPopListScrollListener
        implements AbsListView.OnScrollListener {
    private final PopListView listView;
    final FinancialPlanApplyFundActivity activity;

    ApplyFundPopListScrollListener(FinancialPlanApplyFundActivity applyFundActivity, PopListView popListView) {
        this.activity = applyFundActivity;
        this.listView = popListView;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // selectTopOne wins if both flags are set; with firstVisibleItem 4 the list
                // settles on row 4, and with only selectNextOne set it settles on row 5.
                if (this.listView.selectTopOne) {
                    this.listView.setSelection(this.activity.firstVisibleItem);
                    return;
                }
                if (this.listView.selectNextOne) {
                    this.listView.setSelection(this.activity.firstVisibleItem + 1);
                    return;
                }
                // With neither flag set, the list stays on the top visible row.
                this.listView.setSelection(this.activity.firstVisibleItem);
            default:
                return;
        }
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.activity.firstVisibleItem = firstVisibleItem;
    }
}
