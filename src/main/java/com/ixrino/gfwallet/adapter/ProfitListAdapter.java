/*
 * Draws FundNetValue2 records as a bar list: each profitlist_item row shows the value date, a
 * number, and a bar whose width is that number's share of the largest one in the list. profitType
 * picks the field: sevenRate uses the weekly profit rate, anything else uses the daily profit. The
 * constructor computes maxValue once through getMaxValue, so getView scales against the list as it
 * was at construction.
 */
package com.ixrino.gfwallet.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.model.FundNetValue2;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;

import java.text.DecimalFormat;
import java.util.List;

public class ProfitListAdapter extends BaseAdapter{

	private static final String TAG = "ProfitListAdatper";
	private List<FundNetValue2> list;
	private Context context;
	private Activity activity;
	private LayoutInflater inflater;
	private double maxValue;
	private String profitType;
	
	public ProfitListAdapter(List<FundNetValue2> list, Context context,String profitType, Activity activity){
		this.list = list;
		this.context = context;
		this.activity = activity;
		this.profitType = profitType;
		// 创建布局生成器
		inflater = LayoutInflater.from(context);
		// Must follow the assignment of list, since getMaxValue walks it.
		maxValue = getMaxValue(profitType);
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
		View view = inflater.inflate(R.layout.profitlist_item, null);
		FundNetValue2 profit = list.get(position);
		TextView textViewTime = (TextView) view.findViewById(R.id.profit_time);
		TextView textViewPersent = (TextView) view.findViewById(R.id.profit_persent);
		RelativeLayout layOne = (RelativeLayout) view.findViewById(R.id.layOne);
		RelativeLayout layTwo = (RelativeLayout) view.findViewById(R.id.layTwo);
		// Takes the first ten characters of the date string, which must be at least that long or
		// substring throws.
		textViewTime.setText(profit.getNetValueDate().substring(0, 10));
		//判断是七日年化或者是万份收益
		double i = 0;
		if(profitType.equals("sevenRate")){
			
			i = Double.parseDouble(profit.getWeeklyProfitRate());
			// The rate is printed by Double's own string form, e.g. 4.123 gives 4.123%.
			textViewPersent.setText(i + "%");
			
		}else{
			// Daily profit is always shown with four decimals, e.g. 1.2 gives 1.2000.
			DecimalFormat df4 = new DecimalFormat("0.0000");
			i = Double.parseDouble(profit.getDailyProfit());
			textViewPersent.setText(df4.format(i) + "");
		}
		//判断是那种类型，取对相应类型最大的值和i做比值设置宽度
		float per = maxValue > 0 ? (float) (i / maxValue) : 0f;
		// The margin dimension is turned from pixels into a rounded dp count, then passed through
		// CommonUtils.dip2px; the bar may use at most half the screen width less that margin. E.g.
		// with a screen width of 1080, a margin of 40 and a value half the maximum, (1080-40)/2 =
		// 520 and the bar is 260 wide. When maxValue is 0 or below, per is 0 and the bar has zero
		// width.
		int margin = Math.round(context.getResources().getDimension(R.dimen.margin20) / context.getResources().getDisplayMetrics().density);
		margin = CommonUtils.dip2px(context, margin);
		int width = ((CommonUtils.getSreenWidth(activity)-margin)/2) ;
		width = (int)(per * width);
		layOne.setLayoutParams(new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.FILL_PARENT));
		//第一条用蓝色显示
		if(position == 0){
			view.findViewById(R.id.layThree).setBackgroundColor(context.getResources().getColor(R.color.colorBlue));
			view.findViewById(R.id.layOne).setBackgroundColor(context.getResources().getColor(R.color.colorBlue));
			view.findViewById(R.id.laywhole).setBackgroundColor(context.getResources().getColor(R.color.colorBlue));
		}else{
			view.findViewById(R.id.layThree).setBackgroundColor(context.getResources().getColor(R.color.color_textgray));
			view.findViewById(R.id.layOne).setBackgroundColor(context.getResources().getColor(R.color.color_textgray));
			view.findViewById(R.id.laywhole).setBackgroundColor(context.getResources().getColor(R.color.color_textgray));

		}
		return view;
	}

	private static final String sevenRate="sevenRate";	//七日年化

	/**
	 * 获取到对应类型下边的最大值
	 */
	public double getMaxValue(String profitType){
		// Starting at 0 means a list whose values are all 0 or negative yields 0; any value that
		// fails to parse throws NumberFormatException.
		double max = 0.0000;
		for(int i=0;i<list.size();i++){
			double value = 0;
			if(profitType.equals(sevenRate)){
				value =  Double.parseDouble(list.get(i).getWeeklyProfitRate());
			}else{
				value =  Double.parseDouble(list.get(i).getDailyProfit());
			}
			if(value > max){
				max = value;
			}
		}
		return max;
	}
}
