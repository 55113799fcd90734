/*
 * Declares DAO access to CreditCardBin records, adding a single method that returns them as a
 * list.
 */
package com.ixrino.gfwallet.dao;

import com.ixrino.gfwallet.model.CreditCardBin;
import com.ixrino.gfwallet.utils.db.dao.BaseDaoInterface;

import java.util.List;

/**
 * <信用卡bin>
 */
public interface CreditCardBinDao extends BaseDaoInterface<CreditCardBin>{
    public List<CreditCardBin> getWltCreditCardBinLists();
}
