/*
 * One-shot layout listener that copies the header content height into XExpandlistview after
 * layout.
 */
package com.ixrino.gfwallet.utils.widget.xlistview;

import android.view.ViewTreeObserver;

class ExpandListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final XExpandlistview expandList;

    ExpandListLayoutListener(XExpandlistview xExpandlistview) {
        expandList = xExpandlistview;
    }

    @Override
    public void onGlobalLayout() {
        expandList.mHeaderViewHeight = expandList.mHeaderViewContent.getHeight();
        // Unregistering here stops later layout passes from re-reading the height.
        expandList.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
