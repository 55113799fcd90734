package com.ixrino.gfwallet.dao;

import com.ixrino.gfwallet.model.CreditCardTransaction;
import com.ixrino.gfwallet.utils.db.dao.BaseDaoInterface;

/**
 * <获取信用卡交易列表>
 */
public interface TransactionListDao extends BaseDaoInterface<CreditCardTransaction>{
    /**获取信用卡交易列表*/
    public CreditCardTransaction getTransactionsList(CreditCardTransaction transactionListmodel);
}
