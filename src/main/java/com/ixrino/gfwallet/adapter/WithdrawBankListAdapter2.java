/*
 * Shows a list of strings as rows of pop_withdrawbanklist_item, padded with one blank row at each
 * end; each inner string is shown with 日 appended, and the amount and logo views are hidden on
 * every row. initList builds the padded copy that the count, item and view methods all read.
 */
package com.ixrino.gfwallet.adapter;

import android.annotation.SuppressLint;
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

public class WithdrawBankListAdapter2 extends BaseAdapter {

	private List<String> list;
	private List<String> newList;
	private Context context;
	private LayoutInflater inflater;
	
	public WithdrawBankListAdapter2(List<String> list, Context context) {
		this.list = list;
		this.context = context;
		// 创建布局生成器
		inflater = LayoutInflater.from(context);
		// initList reads list, so it must run after that field is set; the padded copy is built
		// once, so later changes to list are not shown unless initList runs again.
		initList();
	}

	// 首尾各加一个空白条目
	public void initList(){
		// E.g. the list 5, 15 becomes blank, 5, 15, blank, four rows in all; an empty list still
		// gives two blank rows.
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

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = inflater.inflate(R.layout.pop_withdrawbanklist_item, null);
		
		TextView amountTV = (TextView) view.findViewById(R.id.bankAmount);
		TextView bankNameTV = (TextView) view.findViewById(R.id.bankName);
		ImageView logoImageView = (ImageView) view.findViewById(R.id.bankLogo);
		amountTV.setVisibility(View.GONE);
		logoImageView.setVisibility(View.GONE);
		
		String needShow = newList.get(position);
		if(position == getCount()-1){
			logoImageView.setVisibility(View.GONE);
			bankNameTV.setText("");
		}else if(position==0){
			logoImageView.setVisibility(View.GONE);
			bankNameTV.setText("");
			
		}else{
			if(needShow != null){
				bankNameTV.setText("" + needShow + "日");
			}
			
		}
		return view;
	}

	
	
}
