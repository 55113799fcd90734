/*
 * Receives callbacks when a list row moves to the recycler's scrap heap and ignores them. The
 * activity reference is only stored at construction.
 */
package com.ixrino.gfwallet.financialplan;

import android.view.View;
import android.widget.AbsListView;

/**
 * @Description: 列表项移入回收堆时的监听，不做处理
 *
 */
class FinancialPlanScrapListener implements AbsListView.RecyclerListener {
	
	final FinancialPlanActivity activity;
	
	FinancialPlanScrapListener(FinancialPlanActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onMovedToScrapHeap(View view) {
	}
}
