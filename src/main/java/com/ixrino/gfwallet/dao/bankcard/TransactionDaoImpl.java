/*
 * Queries trade records by delegation number, by identity number and month, by business code, or
 * by target fund code and trade state. Filtering by month matches the start of requesttime with
 * LIKE, and results are paged newest first through limit and offset arguments.
 */
package com.ixrino.gfwallet.dao.bankcard;

import android.content.Context;

import com.ixrino.gfwallet.dao.TransactionDao;
import com.ixrino.gfwallet.model.TransactionRecord;
import com.ixrino.gfwallet.utils.db.dao.base.BaseDao;
import com.ixrino.gfwallet.utils.account.AppDbHelper;

import java.util.ArrayList;
import java.util.List;

public class TransactionDaoImpl extends BaseDao<TransactionRecord> implements  TransactionDao{
	private String tableName = "tb_tradeInfo",delegateno = "delegateno",identitynum = "identitynum",requesttime = "requesttime",busincode="busincode",tradestate="tradestate",targetfundcode="targetfundcode";
	private String TAG = "TransactionDaoImpl";
	public  TransactionDaoImpl(Context context){
		super(new AppDbHelper(context));
	}

	@Override
	public TransactionRecord getTransactionsList(TransactionRecord transaction) {
		String[] columns = new String[]{delegateno};
		List<TransactionRecord> cardTraList = find(null, delegateno+" = ?", new String[]{transaction.getDelegateno()}, null, null, null, null);
		// Returns the first row whose delegateno matches the given record's value, or null when
		// none does.
		return (cardTraList.size()>0)?cardTraList.get(0):null;
	}

	@Override
	public List<TransactionRecord> getTransactionsByMonth(String month,String identitynum,String limit,String limitStart) {
		String sql = "select * from "+tableName +" where "+ this.identitynum + " = ? and "+this.requesttime+" like ? " +
				" order by "+requesttime+" desc limit ? offset ? ";
		// Appending "%" turns month into a prefix pattern, so any requesttime that begins with the
		// month text matches.
		String ss[] = new String[]{identitynum,month+"%",limit,limitStart};
		String a="";
		for(int i=0;i<ss.length;i++){
			a+=ss[i];
		}
		System.out.println("555===" +sql+"==" +a);
		List<TransactionRecord> monthRecordList = rawQuery(sql, ss);
		return (monthRecordList != null)?monthRecordList:null;
	}

	@Override
	public List<TransactionRecord> getTransactionsByType(String month, String inStr, List<String> stateStr, String identitynum,String limit,String limitStart) {
		List<TransactionRecord> tradeList = new ArrayList<TransactionRecord>();
		// A null inStr or an empty stateStr returns null without running a query.
		if(inStr!=null && stateStr.size()>0){
			// The bind array holds identitynum, the month pattern, each stateStr value, then limit
			// and offset. With two states it has six slots, and the states go in slots 2 and 3.
			String ss[] = new String[4+stateStr.size()];
			ss[0]=identitynum;
			ss[1]=month+"%";
			for(int i=2;i<ss.length-2;i++){
				ss[i] = stateStr.get(i-2);
			}
			ss[ss.length-2] = limit;
			ss[ss.length-1] = limitStart;
			// inStr is placed into the SQL text as it is, so its placeholders must match the
			// stateStr values in number for the bind array to line up.
			String sql = "select * from "+tableName +" where "+ this.identitynum + " = ? and "+this.requesttime+" like ? " +
					"and "+busincode+" in " +inStr+" order by "+requesttime+" desc limit ? offset ? ";

			System.out.println("555===" +sql+"==" +ss.toString());
			tradeList = rawQuery (sql, ss);
			return tradeList;
		}
		return null;
	}

	@Override
	public List<TransactionRecord> getTransactionsByBiafa(String identitynum, String targetFundcode) {
		List<TransactionRecord> tradeList = null;

		// Only trades in state "0" or "2" for the given holder and fund are returned, newest
		// requesttime first, and an empty result becomes null.
		List<TransactionRecord> biafaList = find(null, this.identitynum+" = ? and "+this.targetfundcode+" = ? and ("+tradestate+" =? or "+tradestate+" =?)", new String[]{identitynum,targetFundcode,"0","2"}, null, null, requesttime+" desc", null);
		if(biafaList.size()>0){
			tradeList = biafaList;
		}
		return tradeList;
	}

}
