/*
 * Click handler that calls refresh on the XListView it holds, ignoring which view was clicked.
 */
package com.ixrino.gfwallet.utils.widget.xlistview;

import android.view.View;

/**刷新视图的点击事件*/
class ListClickListener implements View.OnClickListener {
    final XListView listView;

    ListClickListener(XListView xListView) {
        listView = xListView;
    }

    @Override
    public void onClick(View v) {
        //调用刷新方法
        listView.refresh();
    }
}
