/*
 * Lists redeemable fund holdings from FinancialPlanApplyFundDetail.RedeemFundInfo as rows of the
 * pop_redeemlist_item_redeem layout. The first and last positions are always drawn blank, so the
 * entries at those indices act as padding and their data never appears. Each other row shows the
 * channel name passed through BankCardDao.cutZhongguo, the channel logo and the balance, formatted
 * by CommonUtils, with 份 appended.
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
import com.ixrino.gfwallet.dao.bankcard.BankCardDao;
import com.ixrino.gfwallet.financialplan.FinancialPlanApplyFundDetail;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;

import java.util.List;

public class RedeemBankListAdapter extends BaseAdapter {

	private List<FinancialPlanApplyFundDetail.RedeemFundInfo> list;
	private Context context;
	private LayoutInflater inflater;

	public RedeemBankListAdapter(List<FinancialPlanApplyFundDetail.RedeemFundInfo> list, Context context) {
		this.list = list;
		this.context = context;
		// 创建布局生成器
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

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = inflater.inflate(R.layout.pop_redeemlist_item_redeem, null);
		
		TextView bankNameTV = (TextView) view.findViewById(R.id.tvbankName);
		TextView bankNumTV = (TextView) view.findViewById(R.id.tvbankNum);
		TextView bankBalanceTV = (TextView) view.findViewById(R.id.tvbankBalance);
		ImageView logoImageView = (ImageView) view.findViewById(R.id.bankLogo);
		
		
		// With a single entry, position 0 is also the last one and takes this branch.
		if(position == getCount()-1){
			bankNameTV.setText("");
			bankNumTV.setText("");
			bankBalanceTV.setText("");
		}else if(position==0){
			bankNameTV.setText("");
			bankNumTV.setText("");
			bankBalanceTV.setText("");

		}else{
			bankNameTV.setText(BankCardDao.cutZhongguo(list.get(position).getChannel()));
			
			// Requires the entry to have at least one target bank, since get(0) is called on that
			// list. Both outcomes of the check leave the number blank and show the same balance
			// text.
			if(BankCardDao.ifNoWeihao(list.get(position).getTarget_banks().get(0).getTarget_channel())){
				bankNumTV.setText("");
				bankBalanceTV.setText(CommonUtils.addCommaToMoney(CommonUtils.parsedoc2Last(list.get(position).getBalance())) + "份");
			}else{
				bankNumTV.setText("");
				bankBalanceTV.setText(CommonUtils.addCommaToMoney(CommonUtils.parsedoc2Last(list.get(position).getBalance())) + "份");
			}
			// The logo is made visible only on data rows; on the padding rows it keeps whatever
			// visibility the layout gives it.
			logoImageView.setVisibility(View.VISIBLE);
			BankCardDao.getFundChannelIcon(logoImageView, list.get(position).getChannel());
		}

		
		
		
		return view;
	}

}
