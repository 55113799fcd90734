/*
 * Backs an expandable list of credit card transactions grouped by month: each group row shows a
 * month label and that month's formatted total, and each child row shows one transaction's signed
 * amount, target bank, last four digits, state and day. monthCCTransationList and tradeCCListList
 * run in parallel, so group index i in the first must match the transaction list at index i in the
 * second. Child binding writes the shared tradeState field before using it for the state label and
 * colour.
 */
package com.ixrino.gfwallet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.model.CreditCardTransaction;
import com.ixrino.gfwallet.model.MonthCreditCardTransaction;
import com.ixrino.gfwallet.utils.DictCache;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CreditCardTransactionAdapter extends BaseExpandableListAdapter {
	private LayoutInflater inflater;
	private Context mContext;
	/**
	 * Holds the state of the child row bound most recently; getChildView sets it before reading
	 * it.
	 */
	private String tradeState;

	private List<MonthCreditCardTransaction> monthCCTransationList;
	private List<List<CreditCardTransaction>> tradeCCListList;

	public CreditCardTransactionAdapter(Context mContext,
			List<MonthCreditCardTransaction> monthCCTransationList,
			List<List<CreditCardTransaction>> tradeCCListList) {

		this.mContext = mContext;
		this.inflater = LayoutInflater.from(mContext);
		this.monthCCTransationList = monthCCTransationList;
		this.tradeCCListList = tradeCCListList;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public int getGroupCount() {
		return monthCCTransationList != null ? monthCCTransationList.size() : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Reads the inner list at the same group index, so tradeCCListList needs an entry for
		// every group.
		return tradeCCListList.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return monthCCTransationList.get(groupPosition);
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder viewHolder = null;

		if (convertView == null) {
			viewHolder = new GroupViewHolder();
			convertView = inflater.inflate(R.layout.credit_card_transtion_items,
					null);

			viewHolder.monthTextView = (TextView) convertView
					.findViewById(R.id.creditlist_month_tv);
			viewHolder.creditlist_pay_tv = (TextView) convertView
					.findViewById(R.id.creditlist_pay_tv);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GroupViewHolder) convertView.getTag();
		}
		MonthCreditCardTransaction monthCCTransation = this.monthCCTransationList
				.get(groupPosition);
		String month = monthCCTransation.getMonth();
		String monText = getMonthText(month);
		viewHolder.monthTextView.setText(monText);
		// Stays "--" if formatting the total throws for any reason; the exception is swallowed.
		String sum = "--";
		try {
			sum = CommonUtils.addCommaToMoney(CommonUtils.parsedoc2Last(monthCCTransation
					.getTotal_amount()));
		} catch (Exception e) {
		}

		viewHolder.creditlist_pay_tv.setText(sum);
		return convertView;

	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return this.tradeCCListList.get(groupPosition).get(childPosition);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder childViewHolder;
		if (convertView == null) {
			childViewHolder = new ChildViewHolder();
			convertView = inflater.inflate(
					R.layout.credit_card_transtion_child_items, null);

			childViewHolder.credit_amount_tv = (TextView) convertView
					.findViewById(R.id.credit_amount_tv);
			childViewHolder.bank_last_code_tv = (TextView) convertView
					.findViewById(R.id.bank_last_code_tv);
			childViewHolder.bank_name_tv = (TextView) convertView
					.findViewById(R.id.bank_name_tv);
			childViewHolder.date_tv = (TextView) convertView
					.findViewById(R.id.date_tv);
			childViewHolder.trade_state_tv = (TextView) convertView
					.findViewById(R.id.trade_state_tv);
			convertView.setTag(childViewHolder);
		} else {
			childViewHolder = (ChildViewHolder) convertView.getTag();
		}

		// The row is filled only when the group's list is non-null and non-empty and starts with a
		// non-null item; otherwise the view is returned without new text.
		if (tradeCCListList.get(groupPosition) != null
				&& tradeCCListList.get(groupPosition).size() != 0
				&& tradeCCListList.get(groupPosition).get(0) != null
				&& tradeCCListList.get(groupPosition).size() != 0) {
			CreditCardTransaction ctCreditCardTransaction0 = tradeCCListList
					.get(groupPosition).get(childPosition);

			if (ctCreditCardTransaction0 != null) {
				String busincode = ctCreditCardTransaction0.getBusincode();
				this.tradeState = ctCreditCardTransaction0.getTradestate();// 交易状态
				String sub_bill = getBillAmountTv(busincode,
						ctCreditCardTransaction0);
				childViewHolder.credit_amount_tv.setText(sub_bill);
				// hm.get is read only when the map is non-empty, so for codes other than A06 both
				// bank fields stay empty strings.
				HashMap<String, String> hm = judgeTradeAccoByType(busincode,
						ctCreditCardTransaction0);
				String strLarst = "";
				String strbankName = "";
				if (hm.size() != 0) {
					strLarst = hm.get("bankCode");
				}
				if (hm.size() != 0) {
					strbankName = hm.get("bankName");
				}

				// Keeps only the last four characters of a longer account, so 12345678 shows 5678.
				if (strLarst != null && strLarst.length() > 4) {
					strLarst = strLarst.substring(
							strLarst.length() - 4, strLarst.length());
				}

				childViewHolder.bank_name_tv.setText(strbankName);
				childViewHolder.bank_last_code_tv.setText(strLarst);

				// Falls back to the built-in TradeStateMap2 labels when the dictionary cache
				// returns null; a state missing from the map gives a null label.
				HashMap<String, String> map = DictCache.getCodeNwalletQueryState(this.mContext);
				if (map == null) {
					map = new TradeStateMap2();
				}
				String Str1 = (String) map.get(tradeState);
				childViewHolder.trade_state_tv.setText(Str1);
				setTextViewColor(childViewHolder.trade_state_tv,
						tradeState);

				String time = ctCreditCardTransaction0.getRequesttime();
				// Parses the full request time and keeps only the yyyy-MM-dd part; on a parse
				// failure date_tv is cleared.
				SimpleDateFormat format = new SimpleDateFormat(
						"yyyy-MM-dd hh:mm:ss");
				SimpleDateFormat format3 = new SimpleDateFormat("yyyy-MM-dd");
				Date date;
				try {
					date = format.parse(time);
					String dateStr = format3.format(date);
					childViewHolder.date_tv.setText(dateStr);
				} catch (ParseException e) {
					e.printStackTrace();
					childViewHolder.date_tv.setText("");
				}
			}

		}

		return convertView;

	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Indicates whether the child and group IDs are stable across changes to
	 * the underlying data.
	 * 
	 * @return whether or not the same ID always refers to the same object
	 * @see android.widget.Adapter#hasStableIds()
	 */
	@Override
	public boolean hasStableIds() {
		return true;
	}

	/**
	 * Cached child row views, stored as the child view's tag so recycled views skip findViewById.
	 */
	public final class ChildViewHolder {
		private TextView credit_amount_tv;
		private TextView bank_last_code_tv;
		private TextView bank_name_tv;
		private TextView date_tv;
		private TextView trade_state_tv;
	}

	/**
	 * Cached group row views, stored as the group view's tag.
	 */
	public final class GroupViewHolder {
		private TextView monthTextView;
		private TextView creditlist_pay_tv;
	}

	/**
	 * Returns 本月 when the value equals the current month formatted as yyyyMM. Otherwise a
	 * six-character value is read as a number from its fifth character on, so a value ending in 03
	 * gives 3月; any other length or null gives null.
	 */
	public String getMonthText(String asdate) {

		Date date = new Date();

		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMM");

		String dateString = formatter.format(date);

		String month = null;
		if (dateString.equals(asdate)) {
			month = "本月";
		} else if (asdate != null && asdate.length() == 6) {
			int intMonth = Integer.parseInt(asdate.substring(4, asdate.length()));
			String strMonth = String.valueOf(intMonth);
			month = strMonth + "月";
		}

		return month;
	}

	/**
	 * For A06 returns the target account under bankCode and the target bank name under bankName;
	 * any other code gets an empty map.
	 */
	public HashMap<String, String> judgeTradeAccoByType(String busincode,
			CreditCardTransaction item) { // 判断交易账户
		HashMap<String, String> hm = new HashMap<String, String>();
		if (busincode.equals("A06")) {
			hm.put("bankCode", item.getTargetbankacco());
			hm.put("bankName", item.getTargetbankname());
		}
		return hm;
	}

	/**
	 * States 0, 1 and 2 use app colour resources, 3 is red and 4 is gray; any other value leaves
	 * the colour unchanged. state must be non-null, since equals is called on it.
	 */
	public void setTextViewColor(TextView tv, String state) {// 交易状态的字体颜色

		String mTradeState = state;
		if (mTradeState.equals("0")) { // 处理中
			tv.setTextColor(mContext.getResources().getColor(R.color.chulizhong));
		} else if (mTradeState.equals("1")) { // 已失败
			tv.setTextColor(mContext.getResources().getColor(R.color.jiaoyishibai));
		} else if (mTradeState.equals("2")) { // 已成功
			tv.setTextColor(mContext.getResources().getColor(R.color.jiaoyichenggong));
		} else if (mTradeState.equals("3")) {// 部分成功：红色
			tv.setTextColor(Color.RED);
		} else if (mTradeState.equals("4")) {// 已撤单:灰色
			tv.setTextColor(Color.GRAY);
		}
	}

	/**
	 * Passes the amount through CommonUtils.parsedoc2Last and addCommaToMoney, then prefixes - for
	 * A06 and + for every other code.
	 */
	public String getBillAmountTv(String busincode, CreditCardTransaction item) { // 带符号的交易金额

		String tradeMoney = judgeTradeMoneyByType(busincode, item);
		tradeMoney = CommonUtils.addCommaToMoney(CommonUtils.parsedoc2Last(tradeMoney));
		if (busincode.equals("A06")) {
			tradeMoney = "-" + tradeMoney;
		} else {
			tradeMoney = "+" + tradeMoney;
		}

		return tradeMoney;
	}

	/**
	 * For A00, A06 and A07 the success share is used when the state is 2 and the request share
	 * otherwise; any other code yields an empty string.
	 */
	public String judgeTradeMoneyByType(String busincode,
			CreditCardTransaction item) { // 按业务代码判断交易金额
		String tradeState = "";
		if (item != null) {
			tradeState = item.getTradestate();
		}// 交易状态
		String tradeMoney = "";
		if (busincode.equals("A00")) {
			if (tradeState.equals("2")) {
				tradeMoney = item.getSuccess_share(); // 已成功
			} else {
				tradeMoney = item.getRequest_share();
			}
		} else if (busincode.equals("A06")) {

			if (tradeState.equals("2")) {
				tradeMoney = item.getSuccess_share();
			} else {
				tradeMoney = item.getRequest_share();
			}
		} else if (busincode.equals("A07")) {

			if (tradeState.equals("2")) {
				tradeMoney = item.getSuccess_share();
			} else {
				tradeMoney = item.getRequest_share();
			}
		}
		return tradeMoney;
	}
}
