/*
 * Shows plain text rows by reusing the bank-list item layout with its amount and logo hidden; an
 * item's id is its position.
 */
package com.ixrino.gfwallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrino.gfwallet.R;

import java.util.List;

/**
 * 选择列表：按原样显示字符串，首尾的空白行由调用者放在list里
 */
public class StringListAdapter extends BaseAdapter {
	private List<String> list;
	private LayoutInflater inflater;

	public StringListAdapter(List<String> list, Context context) {
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A view is inflated only once and then recycled, so its two hidden children stay hidden
		// and only the text is reset on reuse.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.pop_withdrawbanklist_item, null);
			convertView.findViewById(R.id.bankAmount).setVisibility(View.GONE);
			convertView.findViewById(R.id.bankLogo).setVisibility(View.GONE);
		}
		((TextView) convertView.findViewById(R.id.bankName)).setText(list.get(position));
		return convertView;
	}
}
