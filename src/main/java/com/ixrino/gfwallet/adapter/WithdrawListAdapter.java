/*
 * Draws target bank cards for a withdrawal choice from TargetBankCardInfo entries, inflating a
 * fresh row for every position. This adapter adds no padding, so the caller's list must already
 * hold the entries at the three special positions. Position 0 and the last position draw blank,
 * and the second-to-last position is labelled for adding a card. Real entries show the shortened
 * channel name, an optional tail number and the channel icon, with grey text when the card is not
 * supported.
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
import com.ixrino.gfwallet.model.TargetBankCardInfo;
import com.ixrino.gfwallet.dao.bankcard.BankCardDao;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;

import java.util.List;

public class WithdrawListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<TargetBankCardInfo> list;
	private Context context;

	public WithdrawListAdapter(List<TargetBankCardInfo> list, Context context) {
		this.list = list;
		this.context = context;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 每次都重新创建条目视图
		convertView = inflater.inflate(
				R.layout.pop_withdrawlist_item_withdraw, null);

		TextView txt_linestr = (TextView) convertView
				.findViewById(R.id.tvbankName);
		TextView txt_shouxufeistr = (TextView) convertView
				.findViewById(R.id.tvbankNum);
		ImageView logo = (ImageView) convertView.findViewById(R.id.bankLogo);

		// Checked before the blank-row test: with three entries, position 1 becomes the add-card
		// row while positions 0 and 2 stay blank.
		if(position==getCount()-2){
			txt_linestr.setText("添加银行卡");
			txt_shouxufeistr.setVisibility(View.GONE);

		}else if (position == 0 || position == getCount() - 1) {
			txt_linestr.setText("");
			txt_shouxufeistr.setText("");
		} else {

			txt_linestr.setText(BankCardDao.cutZhongguo(list.get(position)
					.getTarget_channel()));
			if(BankCardDao.ifNoWeihao(list.get(position).getTarget_channel())){
				txt_shouxufeistr.setText("");
			}else{
				txt_shouxufeistr.setText("尾号 "
						+ CommonUtils.spitStr(list.get(position).getTarget_bankCardNo(),
								4));
			}
			logo.setVisibility(View.VISIBLE);
			BankCardDao.getFundChannelIcon(logo,list.get(position).getTarget_channel());

			// 不支持时文字置灰
			if(!list.get(position).isSupport()){
				txt_linestr.setTextColor(context.getResources().getColor(
						R.color.color_textgray));
				txt_shouxufeistr.setTextColor(context.getResources().getColor(
						R.color.color_textgray));
			}
		}

		return convertView;
	}

}
