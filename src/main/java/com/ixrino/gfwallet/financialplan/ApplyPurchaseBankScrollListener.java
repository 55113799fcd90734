/*
 * Keeps the purchase screen's bank-card popup snapped to whole rows. onScroll stores the first
 * visible position in the activity's firstVisibleItem, and the bank item click listener later uses
 * that value. When scrolling stops, the list is set to that row or the next one, according to
 * PopListView's flags.
 */
package com.ixrino.gfwallet.financialplan;

import android.widget.AbsListView;

import com.ixrino.gfwallet.views.PopListView;

class ApplyPurchaseBankScrollListener implements AbsListView.OnScrollListener {
    final FinancialPlanApplyPurchaseActivity activity;
    private final PopListView listView;

    ApplyPurchaseBankScrollListener(FinancialPlanApplyPurchaseActivity activity, PopListView listView) {
        this.activity = activity;
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int paramInt) {
        switch (paramInt) {
            // State 0 is AbsListView.SCROLL_STATE_IDLE. selectTopOne is checked before
            // selectNextOne, and with neither set the top visible row is kept.
            case 0:
                if (listView.selectTopOne) {
                    listView.setSelection(activity.firstVisibleItem);
                    break;
                } else if (listView.selectNextOne) {
                    listView.setSelection(activity.firstVisibleItem + 1);
                    break;
                } else {
                    listView.setSelection(activity.firstVisibleItem);
                }
                break;
            case 1:
                break;
            case 2:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int paramInt1, int paramInt2,
                          int paramInt3) {
        activity.firstVisibleItem = paramInt1;
    }
}
