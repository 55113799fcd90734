/*
 * Stores one wallet summary row per holder, with every field encrypted through AesCrypto and the
 * row keyed on the encrypted identity number. savePersonalWallet encrypts the incoming values,
 * then inserts a new row or updates the existing one. getPersonalWallet finds the row for the
 * identity number cached in preferences and decrypts it. Both lookups encrypt the plain identity
 * number and compare it with the stored column, so they depend on AesCrypto giving the same
 * ciphertext for the same input and context.
 */
package com.ixrino.gfwallet.dao.bankcard;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixrino.gfwallet.model.PersonalWallet;
import com.ixrino.gfwallet.utils.AesCrypto;
import com.ixrino.gfwallet.utils.db.dao.base.BaseDao;
import com.ixrino.gfwallet.utils.account.AppDbHelper;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;

import java.util.List;

public class PersonalWalletDaoImpl extends BaseDao<PersonalWallet> {
	private String tableName = "tb_userWalletInfo",idColumn = "identitynum";
	private String TAG = "PersonalWalletDaoImpl";
	public  PersonalWalletDaoImpl(Context context){
		super(new AppDbHelper(context));
	}
	
	/**
	 * id must already be encrypted, because the identitynum column holds ciphertext.
	 */
	public PersonalWallet get(String id){
		List<PersonalWallet> cardList = find(null, idColumn+" = ?", new String[]{id}, null, null, null, null);
		return (cardList!= null && cardList.size()>0)?cardList.get(0):null;
	}
	public void delete(String id) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String whereClause = idColumn+" = ?";
		String[] whereArgs = {id};
		// Removes every row whose identitynum equals id, then closes the writable database that
		// this call opened.
		db.delete(tableName, whereClause, whereArgs);
		db.close();
	}
	
	public static void savePersonalWallet(PersonalWallet persionalWallet,Context context){
		String identifyNum = persionalWallet.getIdentitynum();
		PersonalWalletDaoImpl pwallentImpl = new PersonalWalletDaoImpl(context);
		PersonalWallet oldPersionalWallet = pwallentImpl.get(AesCrypto.encrypt(identifyNum, context));
		PersonalWallet newPersonalWallet = new PersonalWallet(AesCrypto.encrypt(persionalWallet.getIdentitynum(), context), AesCrypto.encrypt(persionalWallet.getCapitals(), context), AesCrypto.encrypt(persionalWallet.getThisyearprofit(), context),
				AesCrypto.encrypt(persionalWallet.getYesterdayprofit(), context), AesCrypto.encrypt(persionalWallet.getRatesevenday(), context), AesCrypto.encrypt(persionalWallet.getRatethousands(), context), AesCrypto.encrypt(persionalWallet.getHoldprofit(), context));
		if(oldPersionalWallet == null){
			pwallentImpl.insert(newPersonalWallet);
		}else{
			// Copying the existing row's WalletInfoID into the new object lets update target that
			// row instead of adding a second row for the same holder.
			newPersonalWallet.setWalletInfoID(oldPersionalWallet.getWalletInfoID());
			pwallentImpl.update(newPersonalWallet);
		}
	}
	
	public static PersonalWallet getPersonalWallet(Context context){
		String identifyNum = PreferenceCacheUtil.getIdentityNum(context);
		/*查询语句*/
		PersonalWalletDaoImpl pwallentImpl = new PersonalWalletDaoImpl(context);
		PersonalWallet oldPersionalWallet = pwallentImpl.get(AesCrypto.encrypt(identifyNum, context));
		if(oldPersionalWallet != null){
			return new PersonalWallet(oldPersionalWallet.getWalletInfoID(), AesCrypto.decrypt(oldPersionalWallet.getIdentitynum(), context), AesCrypto.decrypt(oldPersionalWallet.getCapitals(), context), AesCrypto.decrypt(oldPersionalWallet.getThisyearprofit(), context),
					AesCrypto.decrypt(oldPersionalWallet.getYesterdayprofit(), context), AesCrypto.decrypt(oldPersionalWallet.getRatesevenday(), context), AesCrypto.decrypt(oldPersionalWallet.getRatethousands(), context), AesCrypto.decrypt(oldPersionalWallet.getHoldprofit(), context));
		}else{
			// A missing row yields an empty PersonalWallet rather than null, so this method does
			// not return null.
			return new PersonalWallet();
		}
	}
}
