/*
 * Shows a list of charge-method codes in a ListView. The caller's list is wrapped with one empty
 * entry before it and one after it, so the real items sit between two blank rows. initList builds
 * that padded copy once, from the constructor. getCount, getItem and getView all read the copy,
 * not the caller's list, so later changes to the caller's list are not seen until initList runs
 * again. Each row's text comes from judgeBaifaChargeMethod, which maps a code to a label.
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

import java.util.ArrayList;
import java.util.List;

public class ChargeMethodAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private String TAG = "BaifaChargeMethodAdapter";
	private List<String> list;
	private List<String> newList;
	private Context context;
	private int firstVisibleItem = 1;

	public ChargeMethodAdapter(List<String> list, Context context) {
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(context);
		initList();
	}

	public void initList() {
		newList = new ArrayList<String>();
		newList.add(new String());
		newList.addAll(list);
		newList.add(new String());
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

	/**
	 * Stores the given index and calls notifyDataSetChanged, so the ListView asks getView again
	 * for its visible rows.
	 */
	public void upDapt(int firstVisibleItem) {
		this.firstVisibleItem = firstVisibleItem;
		this.notifyDataSetChanged(); // 刷新adapter
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflates and looks up the child views only when the ListView has no recycled row to hand
		// back; a recycled row carries its ViewHolder in its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.baifa_charge_method_list_item, null);
			holder.bank1 = (TextView) convertView.findViewById(R.id.bank1);
			holder.ivLogo = (ImageView) convertView.findViewById(R.id.bankLogo);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Positions 0 and getCount()-1 hold the empty padding strings, which
		// judgeBaifaChargeMethod turns into an empty label.
		String chargeMethod = newList.get(position);

		holder.bank1.setText(judgeBaifaChargeMethod(chargeMethod));
		holder.bank1.setVisibility(View.VISIBLE);
		

		return convertView;
	}
	
	/**
	 * Maps "A", "B" and "C" to their labels and any other string, including the padding entries,
	 * to an empty string; a null argument throws a NullPointerException at equals.
	 */
	public String judgeBaifaChargeMethod(String chargeMethod){
		String chargeMethodStr = "";
		if(chargeMethod.equals("A")){
			chargeMethodStr = "前收费";
		}
		else if(chargeMethod.equals("B")){
			chargeMethodStr = "后收费";
		}
		else if(chargeMethod.equals("C")){
			chargeMethodStr = "C类收费";
		}
		return chargeMethodStr;
	}

	public final class ViewHolder {

		private TextView bank1;
		private TextView bank2;
		private TextView bank3;
		private TextView bank4;
		private ImageView ivLogo;
	}
}
