/*
 * Caches a list of fund net value rows in one table, replaces the whole list on each save, and
 * works out display averages from it.
 */
package com.ixrino.gfwallet.dao.bankcard;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixrino.gfwallet.model.FundNetValue2;
import com.ixrino.gfwallet.utils.db.dao.base.BaseDao;
import com.ixrino.gfwallet.utils.account.AppDbHelper;

import java.text.DecimalFormat;
import java.util.List;

public class WalletProfitDaoImpl extends BaseDao<FundNetValue2> {
	private String tableName = "tb_fundmorenetvalue";
	private String TAG = "WalletProfitDaoImpl";
	public  WalletProfitDaoImpl(Context context){
		super(new AppDbHelper(context));
	}
	
	public void saveProfitList(List<FundNetValue2> list,Context context){
		// All rows are cleared before the inserts, so the table holds only the latest list.
		deleteAllData();
		WalletProfitDaoImpl walletProfitImpl = new WalletProfitDaoImpl(context);
		for (int i = 0; i < list.size(); i++) {
			walletProfitImpl.insert(list.get(i));
		}
	}
	
	public void deleteAllData() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.delete(tableName, null, null);
		db.close();
	}
	
	public List<FundNetValue2> getWalletprofitList(){
		return  find(null, null, null, null, null, null, null);
		 
	}
	
	/**
	 * With str "sevenRate", the weekly rates are averaged over the row count; for example, 2.1,
	 * 2.2 and 2.3 give "2.200%". Any other str sums the daily profits and divides by 30, so a
	 * total of 0.9 gives "0.0300". Each value goes through Double.parseDouble, which throws on
	 * text that is not a number.
	 */
	public String getVerageValue(String str){
		List<FundNetValue2> list = getWalletprofitList();
		double sum = 0.00;
		for (int i = 0; i < list.size(); i++) {
			if(str.equals("sevenRate")){
				sum += Double.parseDouble(list.get(i).getWeeklyProfitRate());
			}else{
				sum += Double.parseDouble(list.get(i).getDailyProfit());
			}
		}
		String sDate = "";
		if(str.equals("sevenRate")){
			DecimalFormat df = new DecimalFormat("0.000");// 保留三位小数
			sDate = df.format(list.isEmpty() ? 0 : sum/list.size()) + "%";
		}else{
			DecimalFormat df = new DecimalFormat("0.0000");// 保留四位小数
			sDate = df.format(sum/30)+"";
		}
		return sDate;
	}


}
