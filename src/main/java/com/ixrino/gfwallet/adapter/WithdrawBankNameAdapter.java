/*
 * Shows bank names for a withdrawal picker, using the withdrawal bank-list row layout with its
 * amount view hidden. initList pads the caller's names with an empty string at each end, so
 * position 0 and the last position draw as blank rows. Real names are shortened by
 * BankCardDao.cutZhongguo and given their channel icon.
 */
package com.ixrino.gfwallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.dao.bankcard.BankCardDao;

import java.util.ArrayList;
import java.util.List;

public class WithdrawBankNameAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<String> list;
	private List<String> newList;
	private Context context;

	public WithdrawBankNameAdapter(List<String> list, Context context) {
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(context);
		initList();
	}

	public void initList() {
		newList = new ArrayList<String>();
		newList.add("");
		newList.addAll(list);
		newList.add("");
	}

	@Override
	public int getCount() {
		return newList.size();
	}

	@Override
	public Object getItem(int position) {
		return newList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.pop_withdrawbanklist_item,
					null);
		}

		// No ViewHolder is kept, so the child views are looked up on every call, recycled or not.
		TextView tvAmount = (TextView) convertView
				.findViewById(R.id.bankAmount);
		TextView tvBankName = (TextView) convertView.findViewById(R.id.bankName);
		ImageView ivLogo = (ImageView) convertView.findViewById(R.id.bankLogo);
		// The amount view is hidden on every row because this list carries names only.
		tvAmount.setVisibility(View.GONE);

		String strBankName = newList.get(position);

		if (position == getCount() - 1 || position == 0) {
			ivLogo.setVisibility(View.GONE);
			tvBankName.setText("");
		} else if (strBankName != null) {
			ivLogo.setVisibility(View.VISIBLE);
			tvBankName.setText(BankCardDao.cutZhongguo(strBankName));
			BankCardDao.getFundChannelIcon(ivLogo,strBankName);// 设置logo

		}
		return convertView;
	}
}
