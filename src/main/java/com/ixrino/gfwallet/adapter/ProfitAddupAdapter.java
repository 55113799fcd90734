/*
 * Shows ProfitDetail records as rows of date and profit, each from the profitlist_addup_item
 * layout, with the date and amount text formed by CommonUtils helpers. Row 0 is drawn with a blue
 * background and blue text, and every other row has a gray background with black text.
 */
package com.ixrino.gfwallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.model.ProfitDetail;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;

import java.util.List;

public class ProfitAddupAdapter extends BaseAdapter{

	private List<ProfitDetail> list;
	private Context context;
	private LayoutInflater inflater;
	
	public ProfitAddupAdapter(List<ProfitDetail> list, Context context){
		this.list = list;
		this.context = context;
		// 创建布局生成器
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		// The list must not be null, since size() is called on it directly.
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
		// Each call inflates a fresh row without reusing convertView, and the colors below are set
		// in full on every row, so each branch must set background and both text colors.
		View view = inflater.inflate(R.layout.profitlist_addup_item, null);
		ProfitDetail profit = list.get(position);
		TextView tvDate = (TextView)view.findViewById(R.id.tvDate);
		TextView tvProfit = (TextView)view.findViewById(R.id.tvProfit);
		//将日期中加-
		tvDate.setText(CommonUtils.addLneTodate(profit.getDate()));
		tvProfit.setText(CommonUtils.parsedoc2Last(profit.getProfit()));
		//第一条用蓝色显示
		if(position == 0){
			view.findViewById(R.id.layOut).setBackgroundColor(context.getResources().getColor(R.color.colorBlue));
			tvDate.setTextColor(context.getResources().getColor(R.color.colorBlue));
			tvProfit.setTextColor(context.getResources().getColor(R.color.colorBlue));
		}else{
			view.findViewById(R.id.layOut).setBackgroundColor(context.getResources().getColor(R.color.color_textgray));
			tvDate.setTextColor(context.getResources().getColor(R.color.black));
			tvProfit.setTextColor(context.getResources().getColor(R.color.black));
		}
		return view;
	}

}
