/*
 * Restores the downward arrow on the fragment's title button whenever the bill type popup is
 * dismissed.
 */
package com.ixrino.gfwallet.Bill;

import android.widget.PopupWindow;

import com.ixrino.gfwallet.R;

class BillPopupDismissListener implements PopupWindow.OnDismissListener {
	final BillHpFragment fragment;

	BillPopupDismissListener(BillHpFragment billHpFragment) {
		this.fragment = billHpFragment;
	}

	@Override
	public void onDismiss() {
		fragment.titleBtn.setImageResource(R.drawable.title_rectangle_down);
	}
}
