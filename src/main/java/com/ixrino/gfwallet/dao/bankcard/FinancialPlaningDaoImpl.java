/*
 * Queries financial plan rows: either the newest plan with a given image URL, or a page of all
 * plans ordered from the newest createTime to the oldest.
 */
package com.ixrino.gfwallet.dao.bankcard;

import android.content.Context;

import com.ixrino.gfwallet.dao.FundProductDao;
import com.ixrino.gfwallet.model.FinancialPlan;
import com.ixrino.gfwallet.utils.db.dao.base.BaseDao;
import com.ixrino.gfwallet.utils.account.AppDbHelper;

import java.util.List;

public class FinancialPlaningDaoImpl extends BaseDao<FinancialPlan> implements FundProductDao{
	private String tableName = "tb_financialPlaning",createTime="createTime",imgUrl="imgUrl";
	private String TAG = "FinancialPlaningDaoImpl";
	public  FinancialPlaningDaoImpl(Context context){
		super(new AppDbHelper(context));
	}

	@Override
	public FinancialPlan getTransactionsList(FinancialPlan financialPlan) {
		// Sorting by createTime descending makes get(0) the most recently created plan when
		// several plans share the same imgUrl.
		List<FinancialPlan> financialPlaningList = find(null, imgUrl+" = ?", new String[]{financialPlan.getImgUrl()}, null, null, createTime+" desc", null);
		return (financialPlaningList.size()>0)?financialPlaningList.get(0):null;
	}
	@Override
	public List<FinancialPlan> getFPListByCreateTimeDESC(String limit,
			String limitStart) {
		// limit and offset are bound as arguments; for example, limit "10" with limitStart "20"
		// yields the 21st to 30th newest plans.
		String sql = "select * from "+tableName +" order by "+createTime+" desc limit ? offset ? ";
		String ss[] = new String[]{limit,limitStart};
		List<FinancialPlan> fpList = rawQuery(sql, ss);
		return fpList;
	}

}
