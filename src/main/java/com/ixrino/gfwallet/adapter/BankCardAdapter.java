/*
 * Turns a list of BankCard records into list rows, each built from the mybankcard_item layout with
 * the bank logo, bank name, the last four digits of the card number and a marker driven by the
 * withhold flag. BankCardDao supplies the logo lookup and decides, by bank name, whether the
 * tail-number line is hidden.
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
import com.ixrino.gfwallet.model.BankCard;

import java.util.List;

public class BankCardAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<BankCard> list;
	private Context context;
	/**
	 * These four view fields are overwritten on every getView call, so they only ever point at the
	 * row built last.
	 */
	private ImageView logoImageview;
	private TextView bankNameTV;
	private TextView bankCodeTV;
	private TextView supporTredeemfTV;

	public BankCardAdapter(List<BankCard> list, Context context) {
		this.list = list;
		this.context = context;
		// 创建布局生成器
		initial();
	}

	public void initial() {
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {

		// convertView is ignored, so each call inflates a new row, which is why the ViewHolder
		// lint warning is suppressed.
		View view = inflater.inflate(R.layout.mybankcard_item, null);

		logoImageview = (ImageView) view.findViewById(R.id.bankLogo);
		bankNameTV = (TextView) view.findViewById(R.id.bankName);
		bankCodeTV = (TextView) view.findViewById(R.id.bank_code);
		supporTredeemfTV = (TextView) view.findViewById(R.id.kuaijie_zhifu);

		String bankName = list.get(position).getBankname();
		String bankCode = list.get(position).getCardno();
		int supprotKuaijie = list.get(position).getSupportwithhold();

		BankCardDao.getFundChannelIcon(logoImageview, bankName);
		bankNameTV.setText(bankName);

		// 取卡号后四位作为尾号
		String bankWeihao="";
		// A number longer than four characters is cut to its last four, e.g. 6222021234567890
		// gives 7890; a number of four or fewer characters, or null, is used as it stands.
		if(bankCode!=null && bankCode.length()>4){
			bankWeihao = bankCode.substring(bankCode.length()-4, bankCode.length());
		}else{
			bankWeihao=bankCode;
		}
		
		if(BankCardDao.ifNoWeihao(bankName)){
			bankCodeTV.setVisibility(View.GONE);
		}else{
			bankCodeTV.setText("尾号 " + bankWeihao);
		}
		// Only the value 1 shows the marker; INVISIBLE rather than GONE keeps the marker's space
		// in the row layout.
		if(supprotKuaijie == 1){
			supporTredeemfTV.setVisibility(View.VISIBLE);
		}else{
			supporTredeemfTV.setVisibility(View.INVISIBLE);
		}
		return view;
	}

}
