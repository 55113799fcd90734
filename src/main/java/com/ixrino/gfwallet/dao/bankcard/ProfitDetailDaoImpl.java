/*
 * Keeps a holder's profit history with each field encrypted by AesCrypto. saveProfitDetailList
 * replaces the whole set for one identity number. getProfitDetalList reads the set for the
 * identity number cached in preferences and decrypts each entry. encryProfitDetail and
 * decryProfitDetail copy a record field by field and leave DetailProfitID unencrypted.
 */
package com.ixrino.gfwallet.dao.bankcard;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixrino.gfwallet.model.ProfitDetail;
import com.ixrino.gfwallet.utils.AesCrypto;
import com.ixrino.gfwallet.utils.db.dao.base.BaseDao;
import com.ixrino.gfwallet.utils.account.AppDbHelper;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;

import java.util.ArrayList;
import java.util.List;

public class ProfitDetailDaoImpl extends BaseDao<ProfitDetail>{
	private static final String TAG = "ProfitDetailDaoImpl";
	private String identifyNum = "identitynum";
	private String tableName = "tb_walletProfit";
	public ProfitDetailDaoImpl(Context context) {
		super(new AppDbHelper(context));
		
	}
	public void saveProfitDetailList(List<ProfitDetail> profitList,Context context){
		// Only the first entry's identity number decides which rows are deleted, so the list is
		// expected to hold entries for one holder. An empty list throws IndexOutOfBoundsException
		// here.
		deteleAllDataByIndentifyNum(AesCrypto.encrypt(profitList.get(0).getIdentitynum(), context));
		ProfitDetailDaoImpl probitImpl = new ProfitDetailDaoImpl(context);
		for (int i = 0; i < profitList.size(); i++) {
			probitImpl.insert(encryProfitDetail(profitList.get(i),context));
		}
		
	}
	public List<ProfitDetail> getProfitDetalList(Context context){
		String identity = PreferenceCacheUtil.getIdentityNum(context);
		// The cached identity number is encrypted before matching, because the column stores
		// ciphertext.
		List<ProfitDetail> profitList = find(null, identifyNum+" = ?", new String[]{AesCrypto.encrypt(identity, context)}, null, null, null, null);
		List<ProfitDetail> pList = new ArrayList<ProfitDetail>();
		for (int i = 0; i < profitList.size(); i++) {
			pList.add(decryProfitDetail(profitList.get(i), context));
		}
		return pList;
		
	}
	/**
	 * 根据投资人身份证删除所有表数据
	 * @param identifynum
	 */
	public  void deteleAllDataByIndentifyNum(String identifynum) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String whereClause = identifyNum+" = ?";
		String[] whereArgs = {identifynum};
		// saveProfitDetailList runs this delete before its inserts, so a save replaces the
		// holder's entries instead of adding to them.
		db.delete(tableName, whereClause, whereArgs);
		db.close();
	}
	
	public ProfitDetail encryProfitDetail(ProfitDetail profitDetail,Context context){
		ProfitDetail pDetail = new ProfitDetail(profitDetail.getDetailProfitID(), AesCrypto.encrypt(profitDetail.getDate(), context), 
			AesCrypto.encrypt(profitDetail.getProfit(), context), AesCrypto.encrypt(profitDetail.getIdentitynum(), context),
			AesCrypto.encrypt(profitDetail.getPeriodprofit(), context));
		return pDetail;
	}
	public ProfitDetail decryProfitDetail(ProfitDetail profitDetail,Context context){
		ProfitDetail pDetail = new ProfitDetail(profitDetail.getDetailProfitID(), AesCrypto.decrypt(profitDetail.getDate(), context), 
				AesCrypto.decrypt(profitDetail.getProfit(), context), AesCrypto.decrypt(profitDetail.getIdentitynum(), context),
				AesCrypto.decrypt(profitDetail.getPeriodprofit(), context));
			return pDetail;
	}

}
