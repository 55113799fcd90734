/*
 * Keeps the bank-card popup list snapped to whole rows. onScroll records the first visible
 * position in the detail screen's firstVisibleItem, and the bank item click listener later reads
 * that value. When scrolling stops, the list is set to that row or the next one, depending on
 * PopListView's flags.
 */
package com.ixrino.gfwallet.financialplan;

import android.widget.AbsListView;

import com.ixrino.gfwallet.views.PopListView;

class ApplyFundDetailBankScrollListener implements AbsListView.OnScrollListener{
    final FinancialPlanApplyFundDetail detail;
    private final PopListView listView;

    ApplyFundDetailBankScrollListener(FinancialPlanApplyFundDetail detail, PopListView listView) {
        this.detail = detail;
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int paramInt) {
        switch (paramInt) {
            // State 0 is AbsListView.SCROLL_STATE_IDLE. selectTopOne wins over selectNextOne, and
            // with neither flag set the top visible row is kept.
            case 0:
                if (listView.selectTopOne) {
                    listView.setSelection(detail.firstVisibleItem);
                    break;
                } else if (listView.selectNextOne) {
                    listView.setSelection(detail.firstVisibleItem + 1);
                    break;
                } else {
                    listView.setSelection(detail.firstVisibleItem);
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
        detail.firstVisibleItem = paramInt1;
    }
}
