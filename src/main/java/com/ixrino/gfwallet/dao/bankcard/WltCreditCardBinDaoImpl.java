/*
 * Reads every row of the credit card BIN table through the BaseDao find with no arguments,
 * returning null instead of an empty list.
 */
package com.ixrino.gfwallet.dao.bankcard;

import android.content.Context;

import com.ixrino.gfwallet.dao.CreditCardBinDao;
import com.ixrino.gfwallet.model.CreditCardBin;
import com.ixrino.gfwallet.utils.db.dao.base.BaseDao;
import com.ixrino.gfwallet.utils.account.AppDbHelper;

import java.util.List;

public class WltCreditCardBinDaoImpl extends BaseDao<CreditCardBin> implements
		CreditCardBinDao {
	private String tableName = "t_wlt_credit_card_bin";

	private String TAG = "WltCreditCardBinDaoImpl";
	public  WltCreditCardBinDaoImpl(Context context){
		super(new AppDbHelper(context));
	}

	@Override
	public List<CreditCardBin> getWltCreditCardBinLists() {
		List<CreditCardBin> list = this.find();
		return (list != null && list.size() > 0) ? list : null;
	}

	

}
