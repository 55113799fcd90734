/*
 * Keeps logged-in user accounts in the tb_accoUserInfo table through BaseDao, storing the
 * sensitive fields AES-encrypted and handing decrypted copies to callers. encryAccount and
 * decryAccount convert between the two forms, and every read decrypts the first matching row. The
 * static helpers link the table to preferences: the plain identity number saved by
 * PreferenceCacheUtil is encrypted again to find the row, so getAccount can only succeed after
 * saveAccount has stored that number. Gesture-password helpers read preferences first and fall
 * back to the stored row.
 */
package com.ixrino.gfwallet.dao.bankcard;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixrino.gfwallet.model.AccountUserInfo;
import com.ixrino.gfwallet.utils.AesCrypto;
import com.ixrino.gfwallet.utils.account.AccountManager;
import com.ixrino.gfwallet.utils.account.AppDbHelper;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.ixrino.gfwallet.utils.db.dao.base.BaseDao;

import java.util.List;

/**
 *登录用户信息表
 */
public class SqliteAccountDao extends BaseDao<AccountUserInfo> {
    /**
     * Column and table names used to build the selection strings below; the two flag columns hold
     * 1 when set.
     */
    private String idColumn;
    private String tableName;
    private String isCurrentAccount;
    private String isLastLogin;

    public SqliteAccountDao(Context context) {
        super(new AppDbHelper(context));
        idColumn="identitynum";
        tableName="tb_accoUserInfo";
        isCurrentAccount = "isCurrentAccount" ;
        isLastLogin="isLastLogin";
    }

    /**获取一个用户的所有信息*/
    public AccountUserInfo get(String key,Context context) {
        // The key must already be encrypted, because identitynum is stored encrypted, so a match
        // depends on encrypt giving the same text the row was saved with.
        List<AccountUserInfo> accounts = find(null, idColumn + " = ?", new String[]{key}, null, null, null, null);
        if ((accounts != null && accounts.size() > 0))
            return decryAccount(accounts.get(0), context);
        else
            return null;
    }
    /**删除一个用户*/
    public void delete(String key){
        // The key is the stored, encrypted identity number; the database is closed right after the
        // delete.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete(tableName, idColumn + " = ?", new String[]{key});
        db.close();
    }
    /**获取当前用户*/
    public AccountUserInfo getCurrentAccount(Context context){
        List<AccountUserInfo> accounts = find(null, isCurrentAccount+ " = ?", new String[]{Integer.toString(1)}, null, null, null, null);
        for (int i=0;i<accounts.size();i++){
        }
        // Only a single current row counts: with zero rows or with two or more flagged rows the
        // result is null.
        if ((accounts != null && accounts.size() > 0)&& accounts.size() <= 1)
            return decryAccount(accounts.get(0), context);
        else
            return null;
    }
    /**获取当前用户并且记住账号但是不是登录账号*/
    public AccountUserInfo getRemenberAccountButNoCurrent(Context context){
        // Takes the first row flagged as last login and returns it only when its remember-account
        // flag is 1; it does not check the current-account flag.
        List<AccountUserInfo> accounts = find(null, isLastLogin+ " = ?", new String[]{Integer.toString(1)}, null, null, null, null);
        if ((accounts != null && accounts.size() > 0)){
            AccountUserInfo tempact = accounts.get(0);
            if (tempact.getIsRemenberAccount()==1)
                return decryAccount(tempact, context);
        }else
            return null;
        return null;
    }
    /**存在当前用户*/
    public static boolean ifExistCurrentAccount(Context context) {
        SqliteAccountDao dao = new SqliteAccountDao(context);
        AccountUserInfo user = dao.getCurrentAccount(context);
        if (user == null) {
            return false;
        } else {
            //更新share
            saveAccount(user, context, false);
            return true;
        }
    }
    /**获取当前用户*/
    public static AccountUserInfo getAccount(Context context) {
        String identitynum = PreferenceCacheUtil.getIdentityNum(context);
        SqliteAccountDao dao = new SqliteAccountDao(context);
        // Preferences hold the plain identity number, which is encrypted here to match the stored
        // column.
        AccountUserInfo u = dao.get(AesCrypto.encrypt(identitynum,context),context);
        return u;
    }
    /**获取当前用户sqlite*/
    public static AccountUserInfo getAccountFromSqlite(Context context){
        String identitynum = PreferenceCacheUtil.getIdentityNum(context);
        SqliteAccountDao dao = new SqliteAccountDao(context);
        AccountUserInfo u = dao.get(AesCrypto.encrypt(identitynum,context),context);
        return u;
    }
    /**保存一个用户*/
    public static void saveAccount(AccountUserInfo a,Context context,boolean isInsertOrUpdate){
        String identity = a.getIdentitynum();
        PreferenceCacheUtil.saveIdentityNum(identity,context);

        // The encrypted copy is built without a row id, so the update branch below must copy the
        // id from the existing row.
        AccountUserInfo accountencry = encryAccount(a,context);

        if(isInsertOrUpdate){
            SqliteAccountDao sqliteAccountDao = new SqliteAccountDao(context);
            AccountUserInfo tempinfo=sqliteAccountDao.get(AesCrypto.encrypt(identity,context),context);
            // No row for this identity: insert it and mark the next login as the first one.
            if(tempinfo==null) {
                sqliteAccountDao.insert(accountencry);
                PreferenceCacheUtil.saveFirstLogin(true, context);
            }else {
                accountencry.setAccoUserInfoId(tempinfo.getAccoUserInfoId());
                // An incoming null or empty gesture keeps the stored one, which get returned
                // decrypted and so must be encrypted again before saving.
                if (accountencry.getPatternpassword()==null)accountencry.setPatternpassword(AesCrypto.encrypt(tempinfo.getPatternpassword(), context));
                if (accountencry.getPatternpassword().length()==0)accountencry.setPatternpassword(AesCrypto.encrypt(tempinfo.getPatternpassword(), context));
                sqliteAccountDao.update(accountencry);
            }
        }

    }
    /**加密一个用户*/
    public static AccountUserInfo encryAccount(AccountUserInfo a,Context context){
        // Identity type, customer type, mobile binding, the three flags, email, fund code and
        // wrong-gesture count are stored in plain form; every other field is encrypted.
        AccountUserInfo accountencry = new AccountUserInfo(
                AesCrypto.encrypt(a.getIdentitynum(),context),
                a.getIdentitytype(),
                AesCrypto.encrypt(a.getSessionid(),context),
                AesCrypto.encrypt(a.getPatternpassword(),context),
                AesCrypto.encrypt(a.getName(),context),
                a.getCusttype(),
                AesCrypto.encrypt(a.getMoileno(),context),
                a.getMobilebind(),
                a.getIsRemenberAccount(),
                a.getIsCurrentAccount(),
                a.getIsLastLogin(),
                a.getEmail(),
                a.getWalletFundCode(),
                a.getIfWrongGesture(),
                AesCrypto.encrypt(a.getIdCradType(),context),
                AesCrypto.encrypt(a.getIdCardNum(),context),
                AesCrypto.encrypt(a.getSex(),context),
                AesCrypto.encrypt(a.getResult(),context),
                AesCrypto.encrypt(a.getLevel(),context),
                AesCrypto.encrypt(a.getScore(),context)
        );
        return accountencry;
    }
    /**解密一个用户*/
    public static AccountUserInfo decryAccount(AccountUserInfo a,Context context){
        // Unlike encryAccount, this keeps the row id, which lets callers update the same row
        // later.
        AccountUserInfo accountencry = new AccountUserInfo(
                a.getAccoUserInfoId(),
                AesCrypto.decrypt(a.getIdentitynum(),context),
                a.getIdentitytype(),
                AesCrypto.decrypt(a.getSessionid(),context),
                AesCrypto.decrypt(a.getPatternpassword(),context),
                AesCrypto.decrypt(a.getName(),context),
                a.getCusttype(),
                AesCrypto.decrypt(a.getMoileno(),context),
                a.getMobilebind(),
                a.getIsRemenberAccount(),
                a.getIsCurrentAccount(),
                a.getIsLastLogin(),
                a.getEmail(),
                a.getWalletFundCode(),
                a.getIfWrongGesture(),
                AesCrypto.decrypt(a.getIdCradType(),context),
                AesCrypto.decrypt(a.getIdCardNum(),context),
                AesCrypto.decrypt(a.getSex(),context),
                AesCrypto.decrypt(a.getResult(),context),
                AesCrypto.decrypt(a.getLevel(),context),
                AesCrypto.decrypt(a.getScore(),context)
        );
        return accountencry;
    }
    /**获取手势密码*/
    public static String getAccountGuesture(Context context){
        String pas = PreferenceCacheUtil.getGestureFromShareprefrence(context);
        // A null or empty value in preferences falls back to the decrypted gesture of the account
        // found by getAccount.
        if(pas==null||pas.length()==0){
            return getAccount(context).getPatternpassword();
        }
        return pas;
    }
    /**保存手势密码*/
    public static void saveAccountGuesture(String pas,Context context){
        // The plain gesture goes to preferences first, then into the account row through an
        // update.
        PreferenceCacheUtil.saveGesture(pas,context);
        AccountUserInfo temp = getAccount(context);
        temp.setPatternpassword(pas);
        saveAccountsGestrue(temp,context,true);
    }
    /**保存一个用户*/
    public static void saveAccountsGestrue(AccountUserInfo a,Context context,boolean isInsertOrUpdate){
        String identity = a.getIdentitynum();
        PreferenceCacheUtil.saveIdentityNum(identity,context);

        AccountUserInfo accountencry = encryAccount(a,context);

        if(isInsertOrUpdate){
            SqliteAccountDao sqliteAccountDao = new SqliteAccountDao(context);
            AccountUserInfo tempinfo=sqliteAccountDao.get(AesCrypto.encrypt(identity,context),context);
            // Always updates and never inserts, so the account row must already exist for this
            // identity.
            accountencry.setAccoUserInfoId(tempinfo.getAccoUserInfoId());
            sqliteAccountDao.update(accountencry);
        }
        // Reloads the saved row from the table so the AccountManager singleton holds the
        // decrypted, current version.
        AccountManager.getInstance().setAccount(getAccountFromSqlite(context));
    }
    /**校验当前用户手势密码是否正确*/
    public static boolean checkAccountGesture(String temp,Context context){
        String pas = getAccountGuesture(context);
        // An exact string comparison; temp must not be null, or equals throws.
        if(temp.equals(pas))
            return true;
        return false;
    }
    /**
     * Loads the current account, overwrites its remember, current and last-login flags, then
     * inserts or updates it through saveAccount.
     */
    public static void changeAccountState(int isRemeber, int isCurrent, int isLastLogin,Context context){
        AccountUserInfo acinfo = getAccount(context);
        acinfo.setIsRemenberAccount(isRemeber);
        acinfo.setIsCurrentAccount(isCurrent);
        acinfo.setIsLastLogin(isLastLogin);
        saveAccount(acinfo,context,true);
    }
}
