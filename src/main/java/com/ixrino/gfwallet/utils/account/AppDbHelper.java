/*
 * Binds the app's SQLite database file and schema version to the model classes whose tables
 * ModelDbHelper creates. The constructor passes these fixed values to the superclass with a null
 * cursor factory, so Android's default cursors are used.
 */
package com.ixrino.gfwallet.utils.account;

import android.content.Context;

import com.ixrino.gfwallet.model.AccountUserInfo;
import com.ixrino.gfwallet.model.BankCard;
import com.ixrino.gfwallet.model.CreditCard;
import com.ixrino.gfwallet.model.CreditCardBin;
import com.ixrino.gfwallet.model.CreditCardTransaction;
import com.ixrino.gfwallet.model.FinancialBill;
import com.ixrino.gfwallet.model.FinancialPlan;
import com.ixrino.gfwallet.model.FundNetValue;
import com.ixrino.gfwallet.model.FundNetValue2;
import com.ixrino.gfwallet.model.Message2;
import com.ixrino.gfwallet.model.MonthCreditCardTransaction;
import com.ixrino.gfwallet.model.MonthTransaction;
import com.ixrino.gfwallet.model.PersonalWallet;
import com.ixrino.gfwallet.model.ProfitDetail;
import com.ixrino.gfwallet.model.TransactionRecord;
import com.ixrino.gfwallet.model.WalletMonthProfit;
import com.ixrino.gfwallet.model.WalletOverview;
import com.ixrino.gfwallet.model.WalletTransform;
import com.ixrino.gfwallet.model.WltInterface;
import com.ixrino.gfwallet.utils.database.ModelDbHelper;

public class AppDbHelper extends ModelDbHelper{
	private static final String DBNAME = "gfwallet.db";
	/**
	 * Raising this above the installed version makes SQLiteOpenHelper call onUpgrade, and
	 * ModelDbHelper's upgrade step acts only when the new version is 2.
	 */
	private static final int DBVERSION = 2;
	
	/**
	 * Each class here gets a table when the database is first created; the version-2 upgrade only
	 * adds columns, so a class added here later gets no table on existing installs.
	 */
	private static final Class<?>[] clazz = {WalletMonthProfit.class, AccountUserInfo.class, BankCard.class, PersonalWallet.class,
		ProfitDetail.class, TransactionRecord.class, WalletOverview.class, MonthTransaction.class, FinancialPlan.class,
		Message2.class, WalletTransform.class, WltInterface.class, FundNetValue.class, FundNetValue2.class, CreditCard.class,
		MonthCreditCardTransaction.class, CreditCardTransaction.class, CreditCardBin.class, FinancialBill.class};
	
	public AppDbHelper(Context context) {
		super(context, DBNAME, null, DBVERSION, clazz);
	}
}
