/*
 * Keeps the redeem screen's popup list aligned to a row: onScroll saves the top visible index into
 * the activity's firstVisibleItem, which the handling-type click reads, and an idle scroll
 * re-selects that row or the one after it.
 */
package com.ixrino.gfwallet.financialplan;

import android.widget.AbsListView;

import com.ixrino.gfwallet.views.PopListView;

class RedeemPopListScrollListener
        implements AbsListView.OnScrollListener {

    private final PopListView listView;

    final FinancialPlanRedeemActivity activity;

    RedeemPopListScrollListener(FinancialPlanRedeemActivity redeemActivity, PopListView popListView) {
        this.activity = redeemActivity;
        this.listView = popListView;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // selectTopOne is checked before selectNextOne; with firstVisibleItem 1 and only
                // selectNextOne set, row 2 is selected.
                if (this.listView.selectTopOne) {
                    this.listView.setSelection(this.activity.firstVisibleItem);
                    return;
                }
                if (this.listView.selectNextOne) {
                    this.listView.setSelection(this.activity.firstVisibleItem + 1);
                    return;
                }
                // With neither flag set, the top visible row stays selected.
                this.listView.setSelection(this.activity.firstVisibleItem);
        }
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.activity.firstVisibleItem = firstVisibleItem;
    }
}
