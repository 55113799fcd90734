/*
 * Starts a load-more when the footer is tapped. XListPull ignores the tap while load-more is off
 * or already running.
 */
package com.ixrino.gfwallet.utils.widget.xlistview;

import android.view.View;

/**加载更多视图的点击事件*/
class XListPullFooterClickListener implements View.OnClickListener {
	final XListPull pull;

	XListPullFooterClickListener(XListPull pull) {
		this.pull = pull;
	}

	@Override
	public void onClick(View v) {
		pull.startLoadMore();
	}
}
