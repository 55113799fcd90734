/*
 * Click handler that calls refresh on the XExpandlistview it was built with, whatever view was
 * clicked.
 */
package com.ixrino.gfwallet.utils.widget.xlistview;

import android.view.View;

/**固定的刷新视图点击事件*/
class ExpandListClickListener implements View.OnClickListener {
    final XExpandlistview expandList;

    ExpandListClickListener(XExpandlistview xExpandlistview) {
        expandList = xExpandlistview;
    }

    @Override
    public void onClick(View v) {
        expandList.refresh();//刷新列表
    }
}
