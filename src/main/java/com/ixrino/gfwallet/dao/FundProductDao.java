/*
 * Declares DAO access to FinancialPlan records: a list filtered by asset account and trade type,
 * and a single lookup by an example object.
 */
package com.ixrino.gfwallet.dao;

import com.ixrino.gfwallet.model.FinancialPlan;
import com.ixrino.gfwallet.utils.db.dao.BaseDaoInterface;

import java.util.List;

public interface FundProductDao extends BaseDaoInterface<FinancialPlan> {
    public List<FinancialPlan> getFPListByCreateTimeDESC(String assetAccount, String tradeType);
    public FinancialPlan getTransactionsList(FinancialPlan financialPlanModel);
}
