/*
 * Load-more footer click handler that shows a loading label and then passes the click to
 * RefreshListView's listener.
 */
package com.ixrino.gfwallet.views;

import android.view.View;
import android.widget.TextView;

/**"加载更多"的点击事件*/
class FootLoadingClickListener implements View.OnClickListener {
    final RefreshListView refreshList;
    private final TextView tv;

    FootLoadingClickListener(RefreshListView refreshListView, TextView tv2) {
        refreshList = refreshListView;
        tv = tv2;
    }

    @Override
    public void onClick(View v) {
        tv.setText("正在加载...");
        // Without a listener, the label still changes but nothing loads.
        if (refreshList.mOnFootViewClickListener != null) {
            refreshList.mOnFootViewClickListener.onClick(v);
        }

    }
}
