/*
 * Fetches the monthly credit card transaction summary for one identity number and month, returning
 * the first matching row or null.
 */
package com.ixrino.gfwallet.dao.bankcard;

import android.content.Context;

import com.ixrino.gfwallet.dao.MonthTransactionDao;
import com.ixrino.gfwallet.model.MonthCreditCardTransaction;
import com.ixrino.gfwallet.utils.db.dao.base.BaseDao;
import com.ixrino.gfwallet.utils.account.AppDbHelper;

import java.util.List;

public class MonthCreditCardTransactionDaoImpl extends BaseDao<MonthCreditCardTransaction> implements MonthTransactionDao{
	private String tableName = "tb_monthCreditCardTransction",identitynums = "identitynum",month="month";
	private String TAG = "MonthCreditCardTransctionDaoImpl";
	public  MonthCreditCardTransactionDaoImpl(Context context){
		super(new AppDbHelper(context));
	}



	@Override
	public MonthCreditCardTransaction getMonthTransactionByDate(String month,
			String identitynum) {
		// this.month names the column because the parameter month hides the field; the argument
		// array binds identitynum first and month second to match the order of the clause.
		List<MonthCreditCardTransaction> cardTraList = find(null,identitynums+" = ? and "+ this.month+" = ? ", new String[]{identitynum,month}, null, null, null, null);
		return (cardTraList != null && cardTraList.size()>0)?cardTraList.get(0):null;
	}

}
