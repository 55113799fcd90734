/*
 * Shows bank cards in a list whose first and last positions are blank rows and whose
 * second-to-last position is an add-card row; each position in between shows a card's name, last
 * digits and icon.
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
import com.ixrino.gfwallet.model.BankCard;
import com.ixrino.gfwallet.dao.bankcard.BankCardDao;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;

import java.util.List;

/**
 * 银行卡列表所用的Adapter
 */

public class WithdrawBankAdapter extends BaseAdapter {
	private Context context;                        //上下文对象 
	private LayoutInflater inflater;                //布局对象，用于将XML布局文件转化为View对象
	private List<BankCard> list;                    //银行卡信息链表
	
	public WithdrawBankAdapter(List<BankCard> list,Context context)
	{
			this.list=list;
			this.context=context;
	        inflater= LayoutInflater.from(context);
	}

	//获取数组项中个数
	@Override
	public int getCount() {
		// list must be non-null and already hold the padding entries, since getView indexes every
		// position up to getCount.
		return list.size();
	}
	
	//获取数组项中某个对象
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}
	//获取数组项中对象ID
	@Override
	public long getItemId(int position) {
		return position;
	}
	//获取每项View
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		    //某项View要显示的布局
		    View itemView=inflater.inflate(R.layout.pop_withdrawlist_item_withdraw, null);
		
		    // A new row is inflated on every call and convertView is ignored; card is read even
		    // for padding positions, so every position needs an entry in list.
		    BankCard card=list.get(position);
		
		    TextView tvbankName=(TextView)itemView.findViewById(R.id.tvbankName);
		    TextView tvbankNum=(TextView)itemView.findViewById(R.id.tvbankNum);
		    ImageView bankLogo = (ImageView) itemView.findViewById(R.id.bankLogo);
		    // With a count of 5, position 3 is the add-card row, 0 and 4 are blank, and 1 and 2
		    // show cards. The add-card test runs first, so with a count of 2 position 0 becomes
		    // the add-card row.
		    if(position==getCount()-2)   //添加银行卡项
		    {
		    	tvbankName.setText("添加银行卡");
				tvbankNum.setVisibility(View.GONE); 
		    }
		    else if(position!=0&&position!=getCount()-1)    //具体的显示银行卡的项
		    {
			    tvbankName.setText(BankCardDao.cutZhongguo(card.getBankname()));
			    
			    // Banks for which ifNoWeihao is true show no last digits; others show 尾号 plus the
			    // result of spitStr with 4.
			    if(BankCardDao.ifNoWeihao(card.getBankname())) {
			    	tvbankNum.setText("");
			    } else {
			    	tvbankNum.setText("尾号 "+CommonUtils.spitStr(card.getCardno(), 4));
			    }
			    bankLogo.setVisibility(View.VISIBLE);
			    BankCardDao.getFundChannelIcon(bankLogo, card.getBankname());
		    }
		    else  //第1行和最后一行要显示的空项
		    {
		    	tvbankName.setText("");
				tvbankNum.setText("");
		    }
		    
		    return itemView;
	}
	
}
