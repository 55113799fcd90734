/*
 * Declares DAO access to MonthTransaction records: one month or a card's series, looked up by
 * asset number and date, or every month of a user, looked up by identity number.
 */
package com.ixrino.gfwallet.dao;

import com.ixrino.gfwallet.model.MonthTransaction;
import com.ixrino.gfwallet.utils.db.dao.BaseDaoInterface;

import java.util.List;

public interface MonthlyRecordDao extends BaseDaoInterface<MonthTransaction> {
    /**获取 某张卡单月记录*/
    public MonthTransaction getMonthTransactionByDate(String assetNumber, String date);
    /**获取 某张卡全部月记录*/
    public List<MonthTransaction> getMonthTransactionByMonth(String assertNumber, String date);

    /**获取 某个用户全部月记录*/
    public List<MonthTransaction> getListsByIndentitynumOrderbyMonth(String identityNum);
}
