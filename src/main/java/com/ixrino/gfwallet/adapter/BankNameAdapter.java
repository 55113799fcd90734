/*
 * Turns a list of JSON bank records into a list of bank names with one blank row before the real
 * names and one after them. The constructor builds the string list once; getView then shows each
 * entry with its icon and keeps the amount field hidden.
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行卡列表中所用的adapter
 *
 */
public class BankNameAdapter extends BaseAdapter{

	private List<JSONObject> lsitJsonObjects;             //存储银行卡信息的链表
	private List<String> newList;                         //字符串链表
	private List<String> listTmp;                         //字符串链表
	private LayoutInflater inflater;                      //表示布局的对象
	private Context context;                              //当前上下文对象
	
	public BankNameAdapter(List<JSONObject> lsitJsonObjects,Context context){
		this.lsitJsonObjects=lsitJsonObjects;
		this.context=context;
		inflater = LayoutInflater.from(context);
		initList();
	}

	/**
	 * Rebuilds newList as a blank entry, then every record's bank_name, then another blank, so two
	 * records give a count of 4. A null source list yields just the two blanks. If a record lacks
	 * bank_name, getString throws and only the leading blank is kept, because listTmp is merged in
	 * only after the loop finishes.
	 */
	public void initList(){
		
		try {
		    newList = new ArrayList<String>();
			listTmp = new ArrayList<String>();
			newList.add("");                               //自定义项1
			for(int i=0;lsitJsonObjects!=null&&i<lsitJsonObjects.size();i++){
				listTmp.add(lsitJsonObjects.get(i).getString("bank_name"));     //存储银行卡名称
			}
			newList.addAll(listTmp);
			newList.add("");                                //自定义项2
		} catch (JSONException e) {
			e.printStackTrace();
		}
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
		ViewHolder viewHolder = null;
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.pop_withdrawbanklist_item, null);
			viewHolder.moneyView = (TextView)convertView.findViewById(R.id.bankAmount);
			viewHolder.tvBankName = (TextView)convertView.findViewById(R.id.bankName);
			viewHolder.ivLogo = (ImageView)convertView.findViewById(R.id.bankLogo);
			// The amount view is hidden once, at inflation; recycled rows reuse the holder and
			// stay hidden.
			viewHolder.moneyView.setVisibility(View.GONE);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		// The blank padding entries also pass the null check, so they go through the same name and
		// icon calls with an empty string.
		String bankname = newList.get(position);
		if(bankname!=null){
			viewHolder.tvBankName.setText(BankCardDao.cutZhongguo(bankname));
			BankCardDao.getFundChannelIcon(viewHolder.ivLogo, bankname);
		}
		return convertView;
	}
	
	public final class ViewHolder{
		private TextView moneyView;
		private TextView tvBankName;
		private ImageView ivLogo;
	}

}
