/*
 * Resets BillHpFragment's load flags, marks its list to be cleared and loads the bills for the
 * current month.
 */
package com.ixrino.gfwallet.Bill;

class BillInitialLoadRunnable implements Runnable {
	final BillHpFragment fragment;

	BillInitialLoadRunnable(BillHpFragment billHpFragment) {
		this.fragment = billHpFragment;
	}

	@Override
	public void run() {
		// 默认只查询当月的数据
		fragment.firstLoadState = false;// 状态
		fragment.clearListDateState = true;
		fragment.loadMonthData(fragment.GetCurrentDate(), true);
	}
}
