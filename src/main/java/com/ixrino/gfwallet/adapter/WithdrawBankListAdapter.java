/*
 * Lists bank cards with their amounts for a withdrawal picker. The caller's list is padded with a
 * blank BankCard at each end, and these draw as empty rows. For each card, getView reads the
 * amount string and supportredeemf and asks BankCardDao.getAmountBySupportredeemfA02 for the
 * amount. It shows that amount with a 元 suffix beside the bank name and channel icon. initList
 * builds the padded copy once, from the constructor.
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

import java.util.ArrayList;
import java.util.List;

public class WithdrawBankListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private String TAG = "BankListAdapter";
	private List<BankCard> list;
	private List<BankCard> newList;
	private Context context;
	private int firstVisibleItem = 1;

	public WithdrawBankListAdapter(List<BankCard> list, Context context) {
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(context);
		initList();
	}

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
		this.notifyDataSetChanged(); // 刷新adapter
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.pop_withdrawbanklist_item,
					null);
			holder.tvAmount = (TextView) convertView
					.findViewById(R.id.bankAmount);
			holder.tvBankName = (TextView) convertView.findViewById(R.id.bankName);
			holder.ivLogo = (ImageView) convertView.findViewById(R.id.bankLogo);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		BankCard bankRecord = newList.get(position);
		String strBankName = bankRecord.getBankname();
		// Holds the card's amount string, not its number; it feeds the amount lookup below.
		String strBankNo = bankRecord.getAmount();
		int supportredeemf = bankRecord.getSupportredeemf();

		holder.tvBankName.setText(strBankName);
		
		// Computed for every row, padding included; padding rows then overwrite the amount text
		// with an empty string below.
		double amount=BankCardDao.getAmountBySupportredeemfA02(strBankNo, supportredeemf, context);
		
		holder.tvAmount.setText(CommonUtils.addCommaToMoney(CommonUtils.parsedoc2Last(amount+""))+ "元");
		// Padding rows hide the logo and clear the amount; the bank name set above still shows
		// whatever the blank BankCard returns.
		if (position == getCount() - 1 || position == 0) {
			holder.ivLogo.setVisibility(View.GONE);
			holder.tvAmount.setText("");
		} else if (strBankName != null) {
			holder.ivLogo.setVisibility(View.VISIBLE);
			BankCardDao.getFundChannelIcon(holder.ivLogo,strBankName);// 设置logo

		}
		return convertView;
	}

	public final class ViewHolder {
		private TextView tvAmount;
		private TextView tvBankName;
		private ImageView ivLogo;
	}
}
