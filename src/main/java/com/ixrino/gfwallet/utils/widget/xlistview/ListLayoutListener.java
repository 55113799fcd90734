/*
 * One-shot global layout listener that stores the measured header content height into XListView,
 * so the height is read only once layout has run.
 */
package com.ixrino.gfwallet.utils.widget.xlistview;

import android.view.ViewTreeObserver;

class ListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final XListView listView;

    ListLayoutListener(XListView xListView) {
        listView = xListView;
    }

    @Override
    public void onGlobalLayout() {
        //得到当头部高度后移除布局监听
        listView.mHeaderViewHeight = listView.mHeaderViewContent.getHeight();
        listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
