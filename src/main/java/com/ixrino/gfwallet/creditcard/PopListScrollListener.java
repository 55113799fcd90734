/*
 * Tracks the list's first visible row in the activity's shared firstVisibleItem on every scroll.
 * When scrolling stops, it snaps the list to that row, or to the next row when selectNextOne is
 * set and selectTopOne is not. DateSelectClickListener reads the same field as the chosen date.
 */
package com.ixrino.gfwallet.creditcard;

import android.widget.AbsListView;

import com.ixrino.gfwallet.views.PopListView;

class PopListScrollListener implements AbsListView.OnScrollListener {
    final CreditCardPaymentSuccessActivity activity;
    private final PopListView listView;

    PopListScrollListener(CreditCardPaymentSuccessActivity paySuccessActivity, PopListView listView) {
      activity = paySuccessActivity;
      this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
      switch (scrollState) {
      case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
        if (listView.selectTopOne) {
          listView.setSelection(activity.firstVisibleItem);
        } else if (listView.selectNextOne) {
          listView.setSelection(activity.firstVisibleItem + 1);
        } else {
          listView.setSelection(activity.firstVisibleItem);
        }
        break;
      }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

      // Stored on the activity rather than here so other listeners read the same value.
      activity.firstVisibleItem = firstVisibleItem;
    }
  }
