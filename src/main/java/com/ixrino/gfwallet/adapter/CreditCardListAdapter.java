/*
 * Shows each credit card as a collapsible row with its bank name, icon, the last four digits of
 * the account and the monthly reminder day. getView binds a CardViewHolder and attaches a new
 * CardClickListener carrying the row's position to the arrow button, the layout around it and the
 * three action views. The listener either toggles the row's hidden action panel or starts the
 * payment, manage or record activity with a Bundle built from the card at that position. Every
 * bind resets the row to collapsed.
 */
package com.ixrino.gfwallet.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.creditcard.CreditCardManageActivity;
import com.ixrino.gfwallet.creditcard.CreditCardPaymentActivity;
import com.ixrino.gfwallet.creditcard.CreditCardTranscationActivity;
import com.ixrino.gfwallet.model.CreditCard;
import com.ixrino.gfwallet.dao.bankcard.BankCardDao;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class CreditCardListAdapter extends BaseAdapter {

	/**
	 * May be null; getCount then reports 0 and getView skips all binding.
	 */
	private List<CreditCard> creditCardsList;
	private List<CardViewHolder> holderList;
	private LayoutInflater inflater;
	private Context mContext = null;

	public CreditCardListAdapter(List<CreditCard> creditCardsList, Context context) {
		this.mContext = context;
		this.inflater = LayoutInflater.from(mContext);
		this.creditCardsList = creditCardsList;
	}

	@Override
	public int getCount() {
		return creditCardsList != null ? creditCardsList.size() : 0;
	}

	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the CreditCard; CardClickListener looks the card up in
		// creditCardsList by that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CardViewHolder viewHolder = null;

		if (convertView == null) {

			viewHolder = new CardViewHolder();
			convertView = inflater.inflate(R.layout.credit_card_payment_list_item,
					null);
			viewHolder.zc_logo = (ImageView) convertView
					.findViewById(R.id.zc_logo);
			viewHolder.yuyue_logo = (ImageView) convertView
					.findViewById(R.id.yuyue_logo);
			viewHolder.little_triangle_image = (ImageButton) convertView
					.findViewById(R.id.little_triangle_image);
			viewHolder.lay_little_triangle_image = (RelativeLayout) convertView
					.findViewById(R.id.lay_little_triangle_image);
			viewHolder.text_bankCard = (TextView) convertView
					.findViewById(R.id.text_bankCard);
			viewHolder.text_bankCard_last_code = (TextView) convertView
					.findViewById(R.id.text_bankCard_last_code);
			viewHolder.repay_alert_date = (TextView) convertView
					.findViewById(R.id.repay_alert_date);
			viewHolder.now_pament_text = (TextView) convertView
					.findViewById(R.id.now_pament_text);

			viewHolder.lay_repay_alert_date = (RelativeLayout) convertView
					.findViewById(R.id.lay_repay_alert_date);
			viewHolder.lay_repay_records = (RelativeLayout) convertView
					.findViewById(R.id.lay_repay_records);
			viewHolder.lay_card_manage_text = (RelativeLayout) convertView
					.findViewById(R.id.lay_card_manage_text);

			viewHolder.Lay_hidden = (LinearLayout) convertView
					.findViewById(R.id.Lay_hidden);
			// The holder is also set as the arrow button's tag, so CardClickListener can get it
			// back from the clicked view.
			convertView.setTag(viewHolder);
			viewHolder.little_triangle_image.setTag(viewHolder);
		} else {
			viewHolder = (CardViewHolder) convertView.getTag();
		}
		
		// Listeners are replaced on every bind because a recycled view may have shown another
		// position; each one captures the current position.
		if (creditCardsList != null) {
			viewHolder.little_triangle_image.setOnClickListener(new CardClickListener(
					position));

			// The surrounding layout needs the holder tag too, since a click on it reaches onClick
			// with that layout as the view.
			viewHolder.lay_little_triangle_image.setTag(viewHolder);
			viewHolder.lay_little_triangle_image.setOnClickListener(new CardClickListener(
					position));

			viewHolder.now_pament_text.setOnClickListener(new CardClickListener(
					position));
			viewHolder.lay_card_manage_text.setOnClickListener(new CardClickListener(
					position));
			viewHolder.lay_repay_records.setOnClickListener(new CardClickListener(
					position));

			String bankname = creditCardsList.get(position).getBank_name();// 银行名
			String bankno = creditCardsList.get(position).getBank_acc_no(); // 银行账号
			String note_date = creditCardsList.get(position).getNote_date();
			String ruuse_state = creditCardsList.get(position).getRuuse_state();
			// Only the state value "A" shows the yuyue logo; any other value or null hides it,
			// which also clears a logo set for the row's previous position.
			if (ruuse_state != null && ruuse_state.equals("A")) {
				viewHolder.yuyue_logo.setVisibility(View.VISIBLE);
			} else {
				viewHolder.yuyue_logo.setVisibility(View.GONE);
			}
			viewHolder.text_bankCard.setText(bankname);
			// 绑定银行图片
			BankCardDao.getFundChannelIcon(viewHolder.zc_logo, bankname);
			String strLarst = "";

			// Takes the last four characters only when the account number is longer than four, so
			// 12345678 shows 尾号5678, while a null or four-character number leaves just 尾号.
			if (bankno != null && bankno.length() > 4) {
				strLarst = bankno.substring(
						bankno.length() - 4, bankno.length());
			}

			viewHolder.text_bankCard_last_code.setText("尾号"+strLarst ); // 绑定银行尾号

			String reminder = creditCardsList.get(position).getNote_state(); // 判断是否提醒
			String reminddate = creditCardsList.get(position).getNote_date(); // 提醒日期
			// The reminder day is shown only when note_state is "A" and a date is present, so a
			// date of 15 reads 每月15日; otherwise the row reads 未开通.
			if (reminder != null && reminddate != null
					&& reminder.equals("A")) {
				viewHolder.repay_alert_date.setText("每月" + reminddate + "日");
			} else {
				viewHolder.repay_alert_date.setText("未开通");
			}

			// Collapses the panel and points the arrow down on each bind, so an expanded row shows
			// collapsed again after it is scrolled away and back.
			viewHolder.Lay_hidden.setVisibility(View.GONE);
			viewHolder.little_triangle_image.setBackgroundResource(R.drawable.rectangle_down);

			viewHolder.lay_repay_alert_date.setVisibility(View.VISIBLE); // 显示"还款提醒"字样
		}

		return convertView;
	}

	/**
	 * Handles clicks from all five wired views and tells them apart by view id; position picks the
	 * card whose data goes into the launched activity.
	 */
	private class CardClickListener implements OnClickListener {

		int position = 0;

		public CardClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {

			// The holder comes from the tag of the clicked view set in getView. Only GONE and
			// VISIBLE are handled, so a click on an INVISIBLE panel does nothing. Expanding hides
			// the reminder row and flips the arrow up; collapsing reverses both.
			if (v.getId() == R.id.lay_little_triangle_image || v.getId() == R.id.little_triangle_image) {
				CardViewHolder holder = (CardViewHolder) v.getTag();
				int visibility = holder.Lay_hidden.getVisibility();
				switch (visibility) {
				case View.GONE:
					holder.Lay_hidden.setVisibility(View.VISIBLE);
					holder.little_triangle_image
							.setBackgroundResource(R.drawable.rectangle_up);
					holder.lay_repay_alert_date.setVisibility(View.GONE); // 隐藏"还款提醒"字样
					break;
				case View.VISIBLE:
					holder.Lay_hidden.setVisibility(View.GONE);
					holder.little_triangle_image
							.setBackgroundResource(R.drawable.rectangle_down);
					holder.lay_repay_alert_date.setVisibility(View.VISIBLE); // 显示"还款提醒"字样
					break;
				}
			} else if(v.getId() == R.id.now_pament_text) {
				// Records an analytics event, then opens the payment screen with the card's name,
				// bank number, account number, ids, add date and expiry flag.
				MobclickAgent.onEvent(mContext, "CreditList_Repay");
				Intent intent = new Intent(mContext,
						CreditCardPaymentActivity.class);
				Bundle bundle = new Bundle();
				if (creditCardsList != null) {
					bundle.putString("bankname", creditCardsList.get(position)
							.getBank_name());// 银行名
					bundle.putString("bankno", creditCardsList.get(position)
							.getBank_no());// 银行编号
					bundle.putString("bankaccno", creditCardsList.get(position)
							.getBank_acc_no());// 银行账号
					bundle.putString("accunt_no_id", creditCardsList.get(
							position).getAccunt_no_id());
					bundle.putString("nid", creditCardsList.get(position)
							.getNid());

					bundle.putString("add_date", creditCardsList.get(position)
							.getAdd_date()); // 信用卡添加日期
					bundle.putString("if_expire", creditCardsList.get(position)
							.getIf_expire()); // 信用卡是否到期

				}

				intent.putExtras(bundle);
				// FLAG_ACTIVITY_NEW_TASK lets startActivity run from mContext even when it is not
				// an Activity context.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
			} else if(v.getId() == R.id.lay_card_manage_text) {
				MobclickAgent.onEvent(mContext, "CreditList_Manage");
				Intent intent1 = new Intent(mContext,
						CreditCardManageActivity.class);

				Bundle bundle = new Bundle();
				// The manage screen gets the int card id and the reminder cycle, date and state
				// instead of the add date and expiry flag.
				if (creditCardsList != null) {

					bundle.putInt("creditcardId",
							creditCardsList.get(position).getCreditcardId());// 信用卡ID

					bundle.putString("bankname", creditCardsList.get(position)
							.getBank_name());// 银行名
					bundle.putString("bankno", creditCardsList.get(position)
							.getBank_no());// 银行编号
					bundle.putString("bankaccno", creditCardsList.get(position)
							.getBank_acc_no());// 银行账号
					bundle.putString("accunt_no_id", creditCardsList.get(
							position).getAccunt_no_id());
					bundle.putString("nid", creditCardsList.get(position)
							.getNid());

					bundle.putString("notify_cycle", creditCardsList.get(
							position).getNote_cycle()); // 提醒周期
					bundle.putString("note_date", creditCardsList.get(
							position).getNote_date()); // 提醒日期
					bundle.putString("note_state", creditCardsList.get(
							position).getNote_state()); // 提醒状态
				}

				intent1.putExtras(bundle);
				intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent1);
			} else if (v.getId() == R.id.lay_repay_records) {
				// The record screen receives the same keys as the payment screen.
				MobclickAgent.onEvent(mContext, "CreditList_Record");
				Intent intent2 = new Intent(mContext,
						CreditCardTranscationActivity.class);
				Bundle bundle = new Bundle();
				if (creditCardsList != null) {
					bundle.putString("bankname", creditCardsList.get(position)
							.getBank_name());// 银行名
					bundle.putString("bankno", creditCardsList.get(position)
							.getBank_no());// 银行编号
					bundle.putString("bankaccno", creditCardsList.get(position)
							.getBank_acc_no());// 银行账号
					bundle.putString("accunt_no_id", creditCardsList.get(
							position).getAccunt_no_id());
					bundle.putString("nid", creditCardsList.get(position)
							.getNid());

					bundle.putString("add_date", creditCardsList.get(position)
							.getAdd_date()); // 信用卡添加日期
					bundle.putString("if_expire", creditCardsList.get(position)
							.getIf_expire()); // 信用卡是否到期

				}

				intent2.putExtras(bundle);
				intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				mContext.startActivity(intent2);
			}
		}
	}

	/**
	 * Caches a row's views so a recycled convertView skips the findViewById calls; it is stored as
	 * the row view's tag and, for click handling, as the tag of the arrow button and its layout.
	 */
	public final class CardViewHolder {
		// 银行logo
		private ImageView zc_logo;
		// 预约logo
		private ImageView yuyue_logo;
		// 小三角指向的图片
		private ImageButton little_triangle_image;
		private RelativeLayout lay_little_triangle_image;
		private RelativeLayout lay_repay_alert_date;
		private RelativeLayout lay_repay_records;
		private RelativeLayout lay_card_manage_text;
		// 信用卡名称
		private TextView text_bankCard;
		// 信用卡尾号
		private TextView text_bankCard_last_code;
		// 还款提醒日期
		private TextView repay_alert_date;
		// 立即缴费
		private TextView now_pament_text;
		// 隐藏的view
		private LinearLayout Lay_hidden;
	}

}
