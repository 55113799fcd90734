/*
 * Fills a bank-card picker list from BankCard records. The caller's list is padded with a blank
 * BankCard at each end, so position 0 and the last position draw as empty rows. The first
 * walletBankNum real cards may show as wallet rows: when BankCardDao reports a positive amount,
 * the row shows a wallet label, the last four digits and the formatted balance. Every other real
 * card shows its bank name, tail number and channel icon. Because rows are recycled, getView sets
 * visibility, text and text size in each branch it takes.
 */
package com.ixrino.gfwallet.adapter;

import android.content.Context;
import android.util.TypedValue;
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

import java.util.ArrayList;
import java.util.List;

public class WalletBankListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private String TAG = "BankListAdapter";
	private List<BankCard> list;
	private List<BankCard> newList;
	private Context context;
	private int firstVisibleItem = 1;
	private String strBankNo4 = "";
	/**
	 * Compared with the list position in getView; since position 0 is padding, a value of 2 admits
	 * positions 1 and 2, the first two cards of the caller's list.
	 */
	private int walletBankNum = 0; // 支持钱包的银行卡的数量

	public WalletBankListAdapter(List<BankCard> list, Context context,
			int walletBankNum) {
		this.list = list;
		this.context = context;
		this.walletBankNum = walletBankNum;
		inflater = LayoutInflater.from(context);
		initList();
	}

	/**
	 * Builds the padded copy that getCount, getItem and getView read; with three cards the copy
	 * has five entries, at positions 0 to 4.
	 */
	public void initList() {
		newList = new ArrayList<BankCard>();
		newList.add(new BankCard());
		newList.addAll(list);
		newList.add(new BankCard());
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

	public void upDapt(int firstVisibleItem) {
		this.firstVisibleItem = firstVisibleItem;
		this.notifyDataSetChanged();
		// 刷新adapter
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.baifa_pop_bank_list_item,
					null);
			holder.bank1 = (TextView) convertView.findViewById(R.id.bank1);
			holder.bank2 = (TextView) convertView.findViewById(R.id.bank2);
			holder.bank3 = (TextView) convertView.findViewById(R.id.bank3);
			holder.bank4 = (TextView) convertView.findViewById(R.id.bank4);
			holder.ivLogo = (ImageView) convertView.findViewById(R.id.bankLogo);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		BankCard bankRecord = newList.get(position);
		String strBankName = bankRecord.getBankname();
		String strAmount = bankRecord.getAmount();
		int supportredeemf = bankRecord.getSupportredeemf();
		String strBankNo = bankRecord.getCardno();

		// 卡号后四位
		String strBankNoTmp = "";
		// Only numbers longer than four characters are cut: "6222021234" yields "1234", while a
		// null or four-character number leaves the tail empty.
		if (strBankNo != null && strBankNo.length() > 4) {
			strBankNoTmp = strBankNo.substring(strBankNo.length() - 4,
					strBankNo.length());
		}

		holder.bank1.setVisibility(View.VISIBLE);
		holder.bank2.setVisibility(View.VISIBLE);
		// Padding rows hide the logo and all four text views, whatever the blank BankCard holds.
		if (position == getCount() - 1 || position==0) {
			holder.ivLogo.setVisibility(View.GONE);
			holder.bank1.setVisibility(View.GONE);
			holder.bank2.setVisibility(View.GONE);
			holder.bank3.setVisibility(View.GONE);
			holder.bank4.setVisibility(View.GONE);
	
		} else if (strBankName != null) {
			holder.ivLogo.setVisibility(View.VISIBLE);
			holder.bank1.setVisibility(View.VISIBLE);
			holder.bank2.setVisibility(View.VISIBLE);
			holder.bank3.setVisibility(View.VISIBLE);
			holder.bank4.setVisibility(View.VISIBLE);
			// 设置logo
			
			double amount=BankCardDao.getAmountBySupportredeemfA01(strAmount, supportredeemf, context);
			
	 
			// The balance comes from BankCardDao using the amount string and supportredeemf; a
			// zero or negative result, or a position past walletBankNum, falls through to the
			// plain bank row.
			if (amount>0&&position<=walletBankNum) {
				holder.ivLogo.setImageResource(R.drawable.tabbar_01_on);
				holder.bank1.setText("钱袋子[" + strBankName);
				holder.bank2.setText(" " + strBankNoTmp);
				holder.bank3.setText("] ");
				String moneyStr = CommonUtils.addCommaToMoney(CommonUtils.parsedoc2Last(amount+""));
				holder.bank4.setText(moneyStr + "元");
				// A formatted balance of ten or more characters switches to the smaller text
				// sizes; the else branch restores the larger sizes on a recycled view.
				if(moneyStr!=null&&moneyStr.length()>=10){
					holder.bank1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
					holder.bank2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
					holder.bank3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
					holder.bank4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
				}
				else{
					holder.bank1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
					holder.bank2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
					holder.bank3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
					holder.bank4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
				}
				holder.bank3.setVisibility(View.VISIBLE);
				holder.bank4.setVisibility(View.VISIBLE);
			} else {
			
				if(strBankName != null){
					BankCardDao.getFundChannelIcon(holder.ivLogo,strBankName);
					holder.bank1.setText(strBankName);
					holder.bank2.setText(" 尾号" + strBankNoTmp);
					// Sizes are set again here because a recycled view may still carry the
					// wallet-row sizes.
					holder.bank1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
					holder.bank2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
				}
				// Hides the balance views that a recycled wallet row may have left visible.
				holder.bank3.setVisibility(View.GONE);
				holder.bank4.setVisibility(View.GONE);
			}

		}

		return convertView;
	}

	public final class ViewHolder {

		private TextView bank1;
		private TextView bank2;
		private TextView bank3;
		private TextView bank4;
		private ImageView ivLogo;
	}
}
