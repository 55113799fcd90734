package com.ixrino.gfwallet.dao;

import com.ixrino.gfwallet.model.MonthCreditCardTransaction;
import com.ixrino.gfwallet.utils.db.dao.BaseDaoInterface;

/**
 * Description:月交易记录dao
 */
public interface MonthTransactionDao extends BaseDaoInterface<MonthCreditCardTransaction> {

    /**获取 某张卡单月记录*/
    public MonthCreditCardTransaction getMonthTransactionByDate(String assetNumber, String date);
}
