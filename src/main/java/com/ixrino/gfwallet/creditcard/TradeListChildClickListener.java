/*
 * Opens the bill detail screen for a tapped transaction row. It looks up the CreditCardTransaction
 * in tradeListList by group and child and formats its amount and account through the activity's
 * helpers. It then packs the fields into a Bundle and starts BillHpDetailActivity with request
 * code 3.
 */
package com.ixrino.gfwallet.creditcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.ixrino.gfwallet.Bill.BillHpDetailActivity;
import com.ixrino.gfwallet.model.CreditCardTransaction;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class TradeListChildClickListener implements ExpandableListView.OnChildClickListener {

	final CreditCardTranscationActivity transcationActivity;
	
	TradeListChildClickListener(CreditCardTranscationActivity activity){
		this.transcationActivity = activity;
	}
	
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		MobclickAgent.onEvent(transcationActivity.context, "RepayRecord_Details");
		// A null child means there is no transaction at this row, and the tap is then recorded
		// only by the first analytics event.
		if (transcationActivity.tradeListList.get(groupPosition).get(childPosition) != null) {
			transcationActivity.listViewClickState = true;
			MobclickAgent.onEvent(transcationActivity.context, "TVC_Details");
			CreditCardTransaction bankTran = transcationActivity.tradeListList.get(groupPosition).get(childPosition);
			Intent intent=new Intent(transcationActivity.context,BillHpDetailActivity.class);
			Bundle bundle = new Bundle();
			String busincode = bankTran.getBusincode();
			bundle.putString("businCode", busincode);// 参数
			bundle.putString("stateCode", bankTran.getTradestate());// 参数
			String str_tradeAmount = transcationActivity.dispLayMoneyByBusinessCode(busincode, bankTran);
			str_tradeAmount = CommonUtils.parsedoc2Last(str_tradeAmount);
			bundle.putString("tradeAmount",CommonUtils.addCommaToMoney(str_tradeAmount));// 参数金额
			HashMap<String, String> accountMap = transcationActivity.judgeTradeAccoByType(busincode, bankTran);
			String lastID = accountMap.get("bankCode");
			// Only the last four characters of a longer bank code are shown, so "6222021234567890"
			// becomes "7890"; codes of four or fewer characters are kept whole.
			if(lastID != null && lastID.length() > 4) {
				lastID = lastID.substring(lastID.length()-4, lastID.length());
			}
			// The label joins the bank name and the code tail, giving "name (尾号7890)".
			bundle.putString("bankNameCode", accountMap.get("bankName") + 
					" (尾号"+ lastID +")");
			bundle.putString("bankName", accountMap.get("bankName"));
			bundle.putString("tradeCode", bankTran.getDelegateno());
			bundle.putString("tradeState", bankTran.getTradestate());
			bundle.putString("tradeCode", bankTran.getDelegateno());//流水号
			bundle.putString("dateTime", bankTran.getRequesttime());//交易日期
			// tradeDate and time both carry the same formatted trade date.
			bundle.putString("tradeDate", transcationActivity.formatDate(bankTran.getTradedate()));//确认日期
			bundle.putString("time", transcationActivity.formatDate(bankTran.getTradedate()));
			bundle.putString("srctradeacco", bankTran.getSrctradeacco());
			bundle.putString("delegateno", bankTran.getDelegateno());
			bundle.putString("cardOwner", transcationActivity.oAccount.getName());
			intent.putExtras(bundle);
			transcationActivity.startActivityForResult(intent, 3);
		}
		// Returning false leaves the click unconsumed, so the ExpandableListView still runs its
		// own child-click handling.
		return false;
	}

}
