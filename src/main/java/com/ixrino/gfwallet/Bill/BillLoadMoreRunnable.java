/*
 * Loads the next page of bills for the last month in the fragment's list, using that month's date
 * range and the current business type.
 */
package com.ixrino.gfwallet.Bill;

import java.util.List;
import java.util.Map;

class BillLoadMoreRunnable implements Runnable {
	final BillHpFragment fragment;

	BillLoadMoreRunnable(BillHpFragment billHpFragment) {
		this.fragment = billHpFragment;
	}

	@Override
	public void run() {
		fragment.loadMoreState = true;// 状态
		fragment.firstLoadState = false;
		// 加载更多：根据最后一个月已加载的条数计算页码
		String monthString = fragment.monthTransationList.get(
				fragment.monthTransationList.size() - 1).getMonth();
		int tmpSize = ((List<?>) fragment.tradeListList.get(
				fragment.monthTransationList.size() - 1)).size();
		// The page number comes from the rows already loaded: with a pageSize of 10, 20 rows give
		// page 3 and 25 rows give page 4.
		String linkStr = (tmpSize % fragment.pageSize == 0) ? (tmpSize / fragment.pageSize + 1)
				+ ""
				: (tmpSize / fragment.pageSize + 2) + "";
		Map<String, String> bill_date = BillHpFragment.getDateRange(monthString,
				0);
		fragment.LoadDataByNet(bill_date.get("firstDay"),
				bill_date.get("lastDay"), fragment.businessType, linkStr);
	}
}
