/*
 * Declares DAO access to TransactionRecord rows: a list by key and isNew flag, a lookup by an
 * example record, a card's month bounded by start and end times, and a typed list filtered by
 * several status values between two times.
 */
package com.ixrino.gfwallet.dao;

import com.ixrino.gfwallet.model.TransactionRecord;
import com.ixrino.gfwallet.utils.db.dao.BaseDaoInterface;

import java.util.List;

public interface TransactionDao extends BaseDaoInterface<TransactionRecord> {
    /**获取 某张卡 某日交易记录*/
    public List<TransactionRecord> getTransactionsByBiafa(String key, String isNew);
    /**获取 某张卡 单月交易记录 某条*/
    public TransactionRecord getTransactionsList(TransactionRecord transactionModel);
    /**获取 某张卡 单月交易记录*/
    public List<TransactionRecord> getTransactionsByMonth(String assertNumber,String date,String startTime,String endTime);

    /**获取某连续时间的消费总额*/
    public List<TransactionRecord> getTransactionsByType(String assertNumber,String type,List<String> statuss,String startTime,String endTime,String nows);
}
