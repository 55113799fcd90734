/*
 * Keeps a single wallet overview row. savePublicWallet deletes the current first row, if there is
 * one, and then inserts the new overview. The readers return the first row found, either with no
 * filter or matched on its time column.
 */
package com.ixrino.gfwallet.dao.bankcard;

import android.content.Context;

import com.ixrino.gfwallet.model.WalletOverview;
import com.ixrino.gfwallet.utils.db.dao.base.BaseDao;
import com.ixrino.gfwallet.utils.account.AppDbHelper;

import java.util.List;

public class PublicWalletDaoImpl extends BaseDao<WalletOverview> {
	private String tableName = "tb_walletOverview";
	private String TAG = "BankCardDaoImpl";
	public  PublicWalletDaoImpl(Context context){
		super(new AppDbHelper(context));
	}
	public WalletOverview getPublicWalletByTime(String time){
		List<WalletOverview> publiList = find(null, "time = ?", new String[]{time}, null, null, null, null);
		return (publiList != null && publiList.size()>0)?publiList.get(0):null;
	}
	public WalletOverview getPublicWallet(){
		// With no selection, this returns the first row of the whole table, which is the only row
		// when all writes go through savePublicWallet.
		List<WalletOverview> publiList = find(null, null, null, null, null, null, null);
		return (publiList != null && publiList.size()>0)?publiList.get(0):null;
	}
	public static void savePublicWallet(WalletOverview wallet,Context context){
		PublicWalletDaoImpl publicWalletImpl = new PublicWalletDaoImpl(context);
		WalletOverview oldWallet = publicWalletImpl.getPublicWallet();
		if(oldWallet != null){
			publicWalletImpl.delete(oldWallet.getWalletoverview_id());
		}
		publicWalletImpl.insert(wallet);
	}
	public static WalletOverview getPublicWallet(Context context){
		PublicWalletDaoImpl publicWalletImpl = new PublicWalletDaoImpl(context);
		return publicWalletImpl.getPublicWallet();
	}
}
