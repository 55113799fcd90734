/*
 * Queries per-month trade summaries keyed by identity number and month. It returns the latest two
 * months for one holder, or the rows for a given month, either as a single record or as the full
 * list.
 */
package com.ixrino.gfwallet.dao.bankcard;

import android.content.Context;

import com.ixrino.gfwallet.dao.MonthlyRecordDao;
import com.ixrino.gfwallet.model.MonthTransaction;
import com.ixrino.gfwallet.utils.db.dao.base.BaseDao;
import com.ixrino.gfwallet.utils.account.AppDbHelper;

import java.util.List;

public class MonthTransactionDaoImpl extends BaseDao<MonthTransaction> implements MonthlyRecordDao{
	private String tableName = "tb_monthtradeInfo",identitynums = "identitynum",month="month";
	private String TAG = "MonthTransactionDaoImpl";
	public  MonthTransactionDaoImpl(Context context){
		super(new AppDbHelper(context));
	}
	@Override
	public List<MonthTransaction> getListsByIndentitynumOrderbyMonth(String identitynum) {
		// The limit "2" with month sorted descending returns at most the two highest month values,
		// and an empty result becomes null.
		List<MonthTransaction> monthTraList = find(null, identitynums+" = ?", new String[]{identitynum}, null, null, month+" desc", "2");
		return (monthTraList!= null && monthTraList.size()>0)?monthTraList:null;
	}
	@Override
	public MonthTransaction getMonthTransactionByDate(String month,
			String identitynum) {
		List<MonthTransaction> cardTraList = find(null,identitynums+" = ? and "+ this.month+" = ? ", new String[]{identitynum,month}, null, null, null, null);
		return (cardTraList != null && cardTraList.size()>0)?cardTraList.get(0):null;
	}
	@Override
	public List<MonthTransaction> getMonthTransactionByMonth(String month,
			String identitynum) {
		// Unlike getMonthTransactionByDate, this returns every matching row and does not turn an
		// empty result into null.
		List<MonthTransaction> cardTraList = find(null,identitynums+" = ? and "+ MonthTransactionDaoImpl.this.month+" = ? ", new String[]{identitynum,month}, null, null, null, null);
		return cardTraList;
	}

}
