/*
 * Handles a tap on a bill type in the drop-down list by moving the selection marker, updating the
 * title, recording the chosen type's business code, reloading the bills and closing the popup.
 */
package com.ixrino.gfwallet.Bill;

import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

class BillItemClickListener implements AdapterView.OnItemClickListener {
	final BillHpFragment fragment;

	BillItemClickListener(BillHpFragment billHpFragment) {
		this.fragment = billHpFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 选择不同的账单类型
		MobclickAgent.onEvent(fragment.getActivity(), "TVC_Select_Fund");
		// visiableArr must change before notifyDataSetChanged, so the redraw shows the marker only
		// at the tapped position.
		fragment.visiableArr[fragment.oldSeleced] = View.INVISIBLE;
		fragment.visiableArr[position] = View.VISIBLE;
		fragment.oldSeleced = position;
		fragment.oBillHpTitleListAdapter.notifyDataSetChanged();
		fragment.titleBtn.setTextViewText(fragment.typeNameArr[position]);
		fragment.typeArrIndex = position;
		fragment.businessType = fragment
				.conposeBusinessCode(fragment.typeArr[position]);// 点击具体项目后的code记录下来
		fragment.loadDataByBusinessType(fragment.typeArr[position]);
		fragment.setLoadingLayout();
		// 隐藏下拉列表
		fragment.pubWindowClose();
	}
}
