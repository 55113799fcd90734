/*
 * Looks up a single credit card transaction by its delegateno value through the BaseDao query
 * helper, returning the first match or null.
 */
package com.ixrino.gfwallet.dao.bankcard;

import android.content.Context;

import com.ixrino.gfwallet.dao.TransactionListDao;
import com.ixrino.gfwallet.model.CreditCardTransaction;
import com.ixrino.gfwallet.utils.db.dao.base.BaseDao;
import com.ixrino.gfwallet.utils.account.AppDbHelper;

import java.util.List;

public class CreditCardTransactionDaoImpl extends BaseDao<CreditCardTransaction> implements TransactionListDao{
	private String tableName = "tb_CreditCardTransction",identitynums = "identitynum",delegateno="delegateno";
	private String TAG = "CreditCardTransctionDaoImpl";
	public  CreditCardTransactionDaoImpl(Context context){
		super(new AppDbHelper(context));
	}

	@Override
	public CreditCardTransaction getTransactionsList(
			CreditCardTransaction cardTransaction) {
		// Only the delegateno column is requested, so the row is matched on the delegation number
		// and the returned object is built from that one column.
		List<CreditCardTransaction> cardTraList = find(new String[]{delegateno}, delegateno+" = ?", new String[]{cardTransaction.getDelegateno()}, null, null, null, null);
		return (cardTraList.size()>0)?cardTraList.get(0):null;
	}


}
