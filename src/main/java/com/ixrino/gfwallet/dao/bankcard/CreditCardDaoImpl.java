/*
 * Reads credit card rows through the BaseDao query helper. It matches either the identitynum
 * column to get all of a holder's cards, or the bank_acc_no column to get a single card. Each
 * lookup binds its value as a query argument and turns an empty result into null, so callers test
 * for null rather than for an empty list.
 */
package com.ixrino.gfwallet.dao.bankcard;

import android.content.Context;

import com.ixrino.gfwallet.dao.CreditCardDao;
import com.ixrino.gfwallet.model.CreditCard;
import com.ixrino.gfwallet.utils.db.dao.base.BaseDao;
import com.ixrino.gfwallet.utils.account.AppDbHelper;

import java.util.List;

public class CreditCardDaoImpl extends BaseDao<CreditCard> implements CreditCardDao{
	private String tableName = "tb_creditcard",identitynums = "identitynum",bank_acc_no="bank_acc_no";
	private String TAG = "CreditCardDaoImpl";
	public  CreditCardDaoImpl(Context context){
		super(new AppDbHelper(context));
		
	}

	@Override
	public List<CreditCard> getCreditCardList(String identitynum) {
		List<CreditCard> creditcarList = find(null, identitynums+" = ?", new String[]{identitynum}, null, null, null, null);
		return (creditcarList != null && creditcarList.size()>0)?creditcarList:null;
	}

	@Override
	public CreditCard getCreditCard(String bankaccNo) {
		List<CreditCard> creditcarList = find(null, bank_acc_no+" = ?", new String[]{bankaccNo}, null, null, null, null);
		// When several rows share one account number, only the first returned row is used; no
		// ordering is given, so which row that is stays unspecified.
		return (creditcarList != null && creditcarList.size()>0)?creditcarList.get(0):null;
	}

	@Override
	public CreditCard getCreditCard(CreditCard creditCard) {
		List<CreditCard> creditcarList = find(null, bank_acc_no+" = ?", new String[]{creditCard.getBank_acc_no()}, null, null, null, null);
		return (creditcarList != null && creditcarList.size()>0)?creditcarList.get(0):null;
	}



}
