/*
 * Static helpers that keep the app's small persistent state in one private SharedPreferences file
 * and send record lists to the SQLite DAOs. Many string values pass through AesCrypto.encrypt
 * before being put. Their getters decrypt and fall back to the raw stored text when decryption
 * yields null or empty, so values written without encryption still read back. Account-scoped
 * database helpers get the identity number from getIdentityNum, so they act for whatever account
 * saveIdentityNum last stored. The SavedorUpdate and saveUpdate helpers upsert: they look up a
 * matching row, copy its id onto the incoming object and update, or insert when no match exists.
 */
package com.ixrino.gfwallet.utils.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.ixrino.gfwallet.model.AccountUserInfo;
import com.ixrino.gfwallet.model.CreditCard;
import com.ixrino.gfwallet.model.CreditCardTransaction;
import com.ixrino.gfwallet.model.FinancialPlan;
import com.ixrino.gfwallet.model.Message2;
import com.ixrino.gfwallet.model.MonthCreditCardTransaction;
import com.ixrino.gfwallet.model.MonthTransaction;
import com.ixrino.gfwallet.model.TransactionRecord;
import com.ixrino.gfwallet.dao.CreditCardDao;
import com.ixrino.gfwallet.dao.FundProductDao;
import com.ixrino.gfwallet.dao.MessageDao;
import com.ixrino.gfwallet.dao.MonthTransactionDao;
import com.ixrino.gfwallet.dao.MonthlyRecordDao;
import com.ixrino.gfwallet.dao.TransactionDao;
import com.ixrino.gfwallet.dao.TransactionListDao;
import com.ixrino.gfwallet.dao.bankcard.CreditCardDaoImpl;
import com.ixrino.gfwallet.dao.bankcard.CreditCardTransactionDaoImpl;
import com.ixrino.gfwallet.dao.bankcard.FinancialPlaningDaoImpl;
import com.ixrino.gfwallet.dao.bankcard.MessagesDaoImpl;
import com.ixrino.gfwallet.dao.bankcard.MonthCreditCardTransactionDaoImpl;
import com.ixrino.gfwallet.dao.bankcard.MonthTransactionDaoImpl;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.dao.bankcard.TransactionDaoImpl;
import com.ixrino.gfwallet.utils.AesCrypto;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no instance state: every member is static, and each call opens the same preferences file
 * afresh through the Context it is given.
 */
public class PreferenceCacheUtil {
	private static final String TAG = "SharePrefenceCacheUtil";

	/**
	 * Returns true only on the first call ever made against this preferences file. The flag is
	 * absent then, so it is written as true and committed before returning, and every later call
	 * finds it and returns false. Two calls in one startup therefore give true, then false.
	 */
	public static boolean isFirstStartApp(Context context) {
		boolean isFirstStartApp = true;
		SharedPreferences sp = context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE);
		if (sp.getBoolean("isFirstStart", false))
			isFirstStartApp = false;
		else {
			Editor edit = sp.edit();
			edit.putBoolean("isFirstStart", true);
			edit.commit();
		}

		return isFirstStartApp;
	}

	/**
	 * Stores value under a caller-chosen key in encrypted form, so it must be read back with
	 * getCommon and not a plain getString, which would return the encrypted text.
	 */
	public static void saveCommon(Context context, String key, String value) {
		Editor editor = context.getSharedPreferences("sharepreferenceId",
				Context.MODE_PRIVATE).edit();
		editor.putString(key, AesCrypto.encrypt(value,context));
		editor.commit();
	}

	public static String getCommon(Context context, String key) {
		String temp=context.getSharedPreferences("sharepreferenceId",
				Context.MODE_PRIVATE).getString(key, "");
		String result = AesCrypto.decrypt(temp,context);
		// A null or empty decrypt result falls back to the stored text, so an entry written
		// without encryption is returned as it was stored.
		return result!=null&&result.length()>0?result:temp;
	}

	/**
	 * 保存更新时间
	 * 
	 * @param context
	 * @param time
	 */
	public static void saveUpdateTimeForZhongtaiReflectList(Context context,
			long time) {
		// Kept as a raw long without encryption; the matching getter reports 0 until this has been
		// called once.
		Editor editor = context.getSharedPreferences("sharepreferenceId",
				Context.MODE_PRIVATE).edit();
		editor.putLong("ShareRF_updateTime_ReflectList", time);
		editor.commit();
	}

	/**
	 * 得到更新时间
	 * 
	 * @param context
	 * @return
	 */
	public static long getUpdateTimeForZhongtaiReflectList(Context context) {
		return context.getSharedPreferences("sharepreferenceId",
				Context.MODE_PRIVATE).getLong(
				"ShareRF_updateTime_ReflectList", 0);
	}

	/**
	 * 保存更新时间
	 * 
	 * @param context
	 * @param time
	 */
	public static void saveUpdateTimeForZhongtaiNewsList(Context context,
			long time) {
		// Same scheme as the reflect-list time, under its own key, so the two update times are
		// tracked independently.
		Editor editor = context.getSharedPreferences("sharepreferenceId",
				Context.MODE_PRIVATE).edit();
		editor.putLong("ShareRF_updateTime_NewLists", time);
		editor.commit();
	}

	/**
	 * 得到更新时间
	 * 
	 * @param context
	 * @return
	 */
	public static long getUpdateTimeForZhongtaiNewsList(Context context) {
		return context.getSharedPreferences("sharepreferenceId",
				Context.MODE_PRIVATE).getLong(
				"ShareRF_updateTime_NewLists", 0);
	}

	/**
	 * 保存是否展现手势密码
	 * 
	 * @param context
	 * @param isShow
	 */
	public static void doShowPatternView(Context context, boolean isShow) {
		// Only sets the flag; ifShowPatternView is the reader, and it clears the flag again.
		Editor editor = context.getSharedPreferences("sharepreferenceId",
				Context.MODE_PRIVATE).edit();
		editor.putBoolean("ifShowPattern", isShow);
		editor.commit();
	}

	/**
	 * 是否展现手势密码，读取后重置为false
	 * 
	 * @param context
	 * @return
	 */
	public static boolean ifShowPatternView(Context context) {
		boolean result = context.getSharedPreferences("sharepreferenceId",
				Context.MODE_PRIVATE).getBoolean("ifShowPattern",
				false);
		// Reads first, then clears the flag. Each doShowPatternView(context, true) is therefore
		// consumed by exactly one read, and a second call returns false until the flag is set
		// again.
		doShowPatternView(context, false);
		return result;
	}

	/**
	 * 保存密码
	 * 
	 * @param pwd
	 */
	public static void saveEncryptPwd(String pwd, Context context) {
		// Unlike most string setters here, the value is stored as given without AesCrypto, so
		// getEncryptPwd returns exactly what was passed.
		Editor encryptPwdFileEditor = context.getSharedPreferences(
				"sharepreferenceId", Context.MODE_PRIVATE).edit();
		encryptPwdFileEditor.putString("encryptPwd", pwd);
		encryptPwdFileEditor.commit();
	}

	/**
	 * 获取密码
	 * 
	 * @return
	 */
	public static String getEncryptPwd(Context context) {
		return context.getSharedPreferences("sharepreferenceId",
				Context.MODE_PRIVATE).getString("encryptPwd", "");
	}
	/**
	 * 加密保存身份证号码，用于验证当前登录的用户
	 * @param identityNum
	 * @param context
	 */
	public static void saveIdentityNum(String identityNum, Context context) {
		// isExistIdentityNum and clearAccountCache re-encrypt the decrypted number to form the
		// account-table key. Rows are found only if encrypting the same number yields the same
		// text each time.
		Editor identityNumFileEditor = context.getSharedPreferences("sharepreferenceId",Context.MODE_PRIVATE).edit();
		identityNumFileEditor.putString("identitynum", AesCrypto.encrypt(identityNum,context));
		identityNumFileEditor.commit();
	}
	/**
	 * 得到身份证号码
	 * @param context
	 * @return
	 */
	public static String getIdentityNum(Context context) {
		// Several database helpers below call this to decide whose month and transaction records
		// to read or write.
		String temp=context.getSharedPreferences("sharepreferenceId",Context.MODE_PRIVATE).getString("identitynum", "");
		String result = AesCrypto.decrypt(temp,context);
		return result==null||result.equals("")?temp:result;
	}
	
	public static void  saveLastLoginInfo(String lastLoginNum, Context context){
		Editor lastLoginNumEditor =  context.getSharedPreferences("sharepreferenceId",Context.MODE_PRIVATE).edit();
		lastLoginNumEditor.putString("lastLoginInfo", AesCrypto.encrypt(lastLoginNum,context));
		lastLoginNumEditor.commit();
	}
	public static String getLastLoginInfo(Context context){
		// Same decrypt-then-fallback read as getIdentityNum, applied to the last-login entry.
		String temp=context.getSharedPreferences("sharepreferenceId",Context.MODE_PRIVATE).getString("lastLoginInfo", "");
		String result = AesCrypto.decrypt(temp,context);
		return result==null||result.equals("")?temp:result;
	}
	
	/**
	 * Stored encrypted, so it must be read with getFlagRedeemfState, which decrypts it.
	 */
	public static void saveFlagRedeemfState(String flag, Context context) {
		Editor editor = context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).edit();
		editor.putString("flagredeemfstate", AesCrypto.encrypt(flag, context));
		editor.commit();
	}

	/**
	 * @param context
	 * @return
	 */
	public static String getFlagRedeemfState(Context context) {
		String temp = context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).getString("flagredeemfstate", "");
		String result = AesCrypto.decrypt(temp, context);
		return result == null || result.equals("") ? temp : result;
	}
	
	/**
	 * 判断数据库中是否已为当前账户保存了身份证等信息，存在则保存该账户，不存在则清除账户缓存
	 * 
	 * @param context 
	 * @return true：存在；false：不存在
	 */
	public static boolean isExistIdentityNum(Context context) {
		// With no stored identity number this returns false and touches neither the database nor
		// the account holder.
		boolean isExist = false;
		String identityNum = getIdentityNum(context);
		if (identityNum != null && identityNum.length() > 0) {
			SqliteAccountDao AccountInstance = new SqliteAccountDao(context);
			// The lookup key is the encrypted form of the number, matching how saveIdentityNum
			// stores it. A hit is re-saved through saveAccount with false as its third argument
			// before true is returned.
			AccountUserInfo accountUserInfo = AccountInstance.get(AesCrypto.encrypt(identityNum, context), context);
			if (accountUserInfo != null) {
				SqliteAccountDao.saveAccount(accountUserInfo, context, false);
				isExist = true;
			} else {
				// When the stored number has no account row, the stored number and any row under
				// it are cleared, so the next call finds no number and returns false without
				// querying.
				clearAccountCache(identityNum,context);
			}
		}
		return isExist;
	}
	
	/**
	 * 当前无登录账户的前提下，存在记住但未登录的账户
	 * @param context
	 * @return
	 */
	public static boolean ifExistRemenberButNotLoginAccount(Context context){
		// Runs the same DAO query as getRemenberButNotLoginAccount, but only reports whether it
		// returned an account.
		SqliteAccountDao transactionInstance = new SqliteAccountDao(context);
		AccountUserInfo result = transactionInstance.getRemenberAccountButNoCurrent(context);
		return  result != null;
	}
	/**
	 * 当前无登录账户时存在已经记住但未登录的用户
	 * @param context
	 * @return
	 */
	public static AccountUserInfo getRemenberButNotLoginAccount(Context context){
		SqliteAccountDao transactionInstance = new SqliteAccountDao(context);
		AccountUserInfo result = transactionInstance.getRemenberAccountButNoCurrent(context);
		return  result;
	}
	
	/**
	 * 清除身份证号码
	 * 
	 * @param identityNum
	 * @param context
	 */
	public static void clearAccountCache(String identityNum, Context context) {
		// The key is overwritten with empty text, not removed, so later reads of the identity
		// number start from an empty stored value.
		Editor identityNumFileEditor = context.getSharedPreferences("sharepreferenceId",Context.MODE_PRIVATE).edit();
		identityNumFileEditor.putString("identitynum", "");
		identityNumFileEditor.commit();
		// The row is deleted by the encrypted form of the passed number. The AccountManager
		// singleton is then set to null, so it no longer holds an account after the cache is
		// cleared.
		SqliteAccountDao transactionInstance = new SqliteAccountDao(context);
		transactionInstance.delete(AesCrypto.encrypt(identityNum, context));
		AccountManager.getInstance().setAccount(null);
	}
	/**
	 * 保存修改之后月交易记录数据，该操作需要在交易记录有变更之后操作
	 * 
	 * @param monthTransaction
	 *            月交易记录对象
	 */
	public static void saveUpdateMonthTransaction(MonthTransaction monthTransaction, Context context) {
		// Upserts keyed by month and the stored identity number. An existing row lends its
		// monthtradeid to the passed object before the update, so the row is replaced in place
		// instead of a second row being added for the same month. The passed object is changed as
		// a side effect.
		String identitynum = getIdentityNum(context);
		MonthlyRecordDao monthlyRecordDao = new MonthTransactionDaoImpl(context);
		MonthTransaction record = monthlyRecordDao.getMonthTransactionByDate(monthTransaction.getMonth(), identitynum);
		if (record == null) {
			monthlyRecordDao.insert(monthTransaction);
		} else {
			monthTransaction.setMonthtradeid(record.getMonthtradeid());
			monthlyRecordDao.update(monthTransaction);
		}
	}
	/**
	 * 保存修改之后月交易记录数据，该操作需要在交易记录有变更之后操作
	 * 
	 * List<MonthTransaction>
	 */
	public static List<MonthTransaction> saveUpdateMonthTransaction(List<MonthTransaction> list, Context context, AccountUserInfo mUserInfo) {
		// Same per-element upsert, but keyed by mUserInfo's identity number instead of the stored
		// one. An empty list returns an empty list.
		MonthlyRecordDao monthlyRecordDao = new MonthTransactionDaoImpl(context);
		List<MonthTransaction> result = new ArrayList<MonthTransaction>();
		for (MonthTransaction monthTransaction : list) {
			MonthTransaction record = monthlyRecordDao.getMonthTransactionByDate(monthTransaction.getMonth(), mUserInfo.getIdentitynum());
			if (record == null) {
				monthlyRecordDao.insert(monthTransaction);
			} else {
				monthTransaction.setMonthtradeid(record.getMonthtradeid());
				monthlyRecordDao.update(monthTransaction);
			}
			// The returned list holds the same objects that were passed in, with ids filled in
			// wherever a row already existed.
			result.add(monthTransaction);
		}
		return result;
	}
	/**
	 * 保存（只增不改）月交易记录数据，已存在的月份不更新
	 * 
	 * @param list
	 *            月交易记录列表
	 */
	public static List<MonthTransaction> saveNoUpdateMonthTransaction(List<MonthTransaction> list, Context context) {
		// The identity number comes from the account table's current account, not from the stored
		// preference used by saveUpdateMonthTransaction.
		AccountUserInfo mUserInfo = new SqliteAccountDao(context).getCurrentAccount(context);
		MonthlyRecordDao monthlyRecordDao = new MonthTransactionDaoImpl(context);
		List<MonthTransaction> result = new ArrayList<MonthTransaction>();
		for (MonthTransaction monthTransaction : list) {
			MonthTransaction record = monthlyRecordDao.getMonthTransactionByDate(monthTransaction.getMonth(), mUserInfo.getIdentitynum());
			// Months already stored keep their rows untouched. Their objects still go into the
			// result, but without an id copied from the database.
			if (record == null) {
				monthlyRecordDao.insert(monthTransaction);
			}
			result.add(monthTransaction);
		}
		return result;
	}

	
	/**
	 * Passes the DAO's list for the stored identity number through unchanged, including a null
	 * result.
	 */
	public static List<MonthTransaction> getListsByIndentitynumOrderbyMonth(Context context) {
		String identitynum = getIdentityNum(context);
		MonthTransactionDaoImpl monthTransactionDaoImpl = new MonthTransactionDaoImpl(context);
	    List<MonthTransaction> tmp = monthTransactionDaoImpl.getListsByIndentitynumOrderbyMonth(identitynum);
	    if (tmp != null) {
	    	return tmp;
		}else {
			return null;
		}
			
	}

	/**
	 * 根据月份判断交易记录的月份数据是否存在
	 * 
	 * @param month
	 * @return
	 */
	public static MonthTransaction ifExiMonthTransactionByMonth(String month, String identitynum, Context context) {
		Boolean isExist = false;
		// Performs the same month-and-identity lookup the upsert helpers use to choose between
		// insert and update, and returns the record found.
		MonthTransactionDaoImpl monthTransactionDaoImpl = new MonthTransactionDaoImpl(context);
		MonthTransaction monthTransaction = monthTransactionDaoImpl.getMonthTransactionByDate(month, identitynum);
		return monthTransaction;
	}

	/**
	 * 保存交易更新,如果存在更新，不存在增加
	 * 
	 * @param data
	 *            必传字段 ,ArrayList<TransactionRecord>
	 */
	public static void SavedorUpdateTransaction(Object data, Context context) {
		// data is cast without a check. A list holding other element types fails with
		// ClassCastException inside the loop, not at this cast.
		@SuppressWarnings("unchecked")
		List<TransactionRecord> datalist = (List<TransactionRecord>) data;
		TransactionDao transactionDao = new TransactionDaoImpl(context);
		// Null or empty data does nothing.
		if (datalist != null && datalist.size() > 0) {
			for (TransactionRecord nw : datalist) {
				// The DAO decides which stored record matches. A match lends its tradeId, so
				// update rewrites that record instead of adding a copy.
				TransactionRecord record = transactionDao.getTransactionsList(nw);
				if (record != null) {
					nw.setTradeId(record.getTradeId());
					transactionDao.update(nw);
				} else {
					transactionDao.insert(nw);
				}
			}
		}
	}
	
	/**
	 * 根据月份查询交易明细
	 * @param month   必传字段  
	 * @return        ArrayList<TransactionRecord>
	 */
	public static List<TransactionRecord> getTransactionsByMonth(String month,String type,String start,String end,Context context) {
		// month arrives as yyyyMM and is reformatted to yyyy-MM; for example, 201409 becomes
		// 2014-09. SimpleDateFormat is lenient by default, so 201413 rolls over to 2015-01. When
		// parsing fails, the stack trace is printed and the query runs with an empty month.
		String month1 = "";
		SimpleDateFormat oldFormat = new SimpleDateFormat("yyyyMM");//注意时间格式必须无误
		try {
		Date date1 = oldFormat.parse(month);
		SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MM");//注意时间格式必须无误
		month1 = newFormat.format(date1);
		} catch (ParseException e){
		e.printStackTrace();
		}
		TransactionDao transactionDao = new TransactionDaoImpl(context);
		String accountNum=getIdentityNum(context);
		List<TransactionRecord> result = new ArrayList<TransactionRecord>();
		
		//根据交易类型查询
		if(type!=null&&!type.equals("ALL")&&!type.equals("")){
			result = getTransactionByType(month1,type,start,end,context);
		}else{
			result = transactionDao.getTransactionsByMonth(month1,accountNum,start,end);
		}
		return result;
	}

	/**
	 * 根据type得到对应月份的代码字符串
	 * @param month 必传字段
	 * @param type 必传字段
	 * @param start 必传字段
	 * @param end 必传字段
	 * @param context 必传字段
	 * @return
	 */
	public static List<TransactionRecord> getTransactionByType(String month,String type,String start,String end,Context context) {
		// month is passed on without conversion, so direct callers supply the same form
		// getTransactionsByMonth passes, yyyy-MM.
		TransactionDao transactionDao = new TransactionDaoImpl(context);
		String accountNum=getIdentityNum(context);
		String typeCode = null;
		List<String> codeValues =new ArrayList<String>();
		// Each type maps to an SQL IN-list placeholder fragment plus the codes to bind, one per
		// question mark. For example, OUT gives " (?,?)" bound to A01 and A02, and IN gives " (?)"
		// bound to A00.
		if(type.equals("IN")){
			typeCode=" "+"(?)";
			codeValues.add("A00");
		}
		else if(type.equals("OUT")){
			typeCode=" "+"(?,?)";
			codeValues.add("A01");
			codeValues.add("A02");
		}
		else if(type.equals("RETURN")){
			typeCode=" "+"(?,?)";
			codeValues.add("A06");
			codeValues.add("A07");
		}else if(type.equals("TRANSFER")){
			typeCode=" "+"(?)";
			codeValues.add("A08");
		}
		else if(type.equals("OTHER")){
			typeCode=" "+"(?,?)";
			codeValues.add("A11");
			codeValues.add("098");
		}
		else if(type.equals("LICAI")){
			typeCode=" "+"(?,?)";
			codeValues.add("A03");
			codeValues.add("A10");
		}
		
		// An unrecognised type leaves typeCode null and codeValues empty, and both are handed to
		// the DAO as they are.
		return transactionDao.getTransactionsByType(month, typeCode, codeValues, accountNum, start, end);
	}
	
	
	/**
	 * 清除月交易记录
	 * 
	 * @param context
	 */
	public static void clearMonthTransaction(Context context) {
		MonthTransactionDaoImpl monthTransactionDaoImpl = new MonthTransactionDaoImpl(context);
		// The statement has no WHERE clause, so month rows of every account are deleted, not only
		// those of the stored identity number.
		monthTransactionDaoImpl.execSql("delete from tb_monthtradeInfo", null);
	}

	/**
	 * 清除交易记录
	 * 
	 * @param context
	 */
	public static void clearTransaction(Context context) {
		TransactionDaoImpl TransactionDaoImpl = new TransactionDaoImpl(context);
		// Deletes every transaction row regardless of account, the same as clearMonthTransaction
		// does for month rows.
		TransactionDaoImpl.execSql("delete from tb_tradeInfo", null);
	}
	
	/**
	 * 测试 插入一条交易记录（百发宝）
	 * 
	 * @param identityNum
	 */
	public static void testInsertTransaction(Context context,String identityNum) {
		// Builds one record from fixed literals, the given identity number and
		// ResponseKeys.BAIFA_270021, and inserts it directly, without the existing-record lookup
		// the upsert helpers perform.
		TransactionRecord r=new TransactionRecord(identityNum, "", "A03","2", "", "", "", "2014-09-11 15:15:15", "","", "", "", "", "", "", "", "", "", "", "",ResponseKeys.BAIFA_270021,"", "", "","1002", "", "", "","");
		TransactionDaoImpl TransactionDaoImpl = new TransactionDaoImpl(context);
		TransactionDaoImpl.insert(r);
	}
	
	/**
	 * SharedPreference 保存本次登录 是第一次登录
	 * 
	 * @param isFirst
	 */
	public static void saveFirstLogin(boolean isFirst, Context context) {
		Editor IsFirstLoginEditor = context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).edit();
		IsFirstLoginEditor.putBoolean("isFirstLogin", isFirst);
		IsFirstLoginEditor.commit();
	}
	
	/**
	 * 判断是否第一次登录APP
	 * @return
	 */
	public static boolean isFirstLogin(Context context) {
		// Defaults to false when never saved; unlike isFirstStartApp, this getter never writes the
		// flag itself.
		return 	context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).getBoolean("isFirstLogin", false);
	}
	
	/**
	 * 获取未读消息列表
	 * @param context
	 * @return
	 */
	public static List<Message2> getMessagesListIsNotReaded(Context context){
		 // Delegates entirely to the DAO; the unread filter is defined there.
		 MessagesDaoImpl messagesDaoImpl = new MessagesDaoImpl(context);
	     return messagesDaoImpl.getMessagesListIsNotReaded();
	}

	/**
	 * @Description 根据创建时间的 desc（降序）排序，获取消息的数据
	 * @param offset （为起始偏移量）
	 * @param rows   (为分页查询的每页大小)
	 *  @return List<Message2>
	 */
	public static List<Message2> getMessagesListByCreateTimeDESC(Context context,int offset, int rows){
		 MessagesDaoImpl messagesDaoImpl = new MessagesDaoImpl(context);
	     // offset and rows are passed to the DAO as decimal strings. Under the paging described
	     // above, offset 20 with rows 10 asks for the third page of ten.
	     return messagesDaoImpl.getMessagesListByCreateTimeDESC(offset+"", rows+"");
	}
	
	/**
	 * 保存或更新消息数据
	 * @Fields @param data
	 */
	public static void  SavedorUpdateMS(Object data,Context context){
		 @SuppressWarnings("unchecked")
		 List<Message2> datalist=(List<Message2>)data;
		MessageDao messageDao = new MessagesDaoImpl(context);
		if(datalist!=null&&datalist.size()>0){
			for(Message2 msg : datalist){
				Message2 messages = messageDao.getMessagesList(msg);
				if(messages!=null){
					msg.setMessageID(messages.getMessageID());
					// A stored read state of 1 wins over the incoming value, so a refreshed
					// message that was already read stays read. Any other stored state is replaced
					// by the incoming one.
					if(messages.getReadState() == 1){//如果已经读取了，不改变读取状态
						msg.setReadState(1);
					}
					messageDao.update(msg);
				}else{
					messageDao.insert(msg);
				}
			}
		}
		
	}
	
	/**
	 * @Description 保存单条消息
	 */
	public static void  SavedorUpdateMS(Message2 msg,Context context){
		MessageDao messageDao = new MessagesDaoImpl(context);
		Message2 messages = messageDao.getMessagesList(msg);
		if(messages!=null){
			msg.setMessageID(messages.getMessageID());
			// Unlike the list overload, the incoming read state replaces the stored one even when
			// the message was already read.
			messageDao.update(msg);
		}else{
			messageDao.insert(msg);
		}
	}
	
	/**
	 * 保存或更新理财数据
	 * @Fields @param data
	 */
	public static void  SavedorUpdateFP(Object data,Context context){
		@SuppressWarnings("unchecked")
		List<FinancialPlan> datalist=(List<FinancialPlan>)data;
		// Same lookup-then-upsert loop as the other list savers. Null or empty data does nothing,
		// and elements of another type fail with ClassCastException in the loop.
		FundProductDao financialPlaningDao = new FinancialPlaningDaoImpl(context);
		if(datalist!=null&&datalist.size()>0){
			for(FinancialPlan fp : datalist){
				FinancialPlan financialPlan=financialPlaningDao.getTransactionsList(fp);
				if(financialPlan!=null){
					// Copying the stored id is what makes update target the existing plan row.
					fp.setFinancialPlanID(financialPlan.getFinancialPlanID());
					financialPlaningDao.update(fp);
				}else{
					financialPlaningDao.insert(fp);
				}
			}
		}
		
	}
	
	/**
	 * @Description 根据创建时间的 desc（降序）排序，获取理财的数据
	 * @param offset （为起始偏移量）
	 * @param rows   (为分页查询的每页大小)
	 * @return  List<FinancialPlan>
	 */
	public static List<FinancialPlan> getFPListByCreateTimeDESC(Context context,int offset, int rows){
		// Paging arguments are converted to strings exactly as in getMessagesListByCreateTimeDESC.
		FinancialPlaningDaoImpl financialPlaningDaoImpl = new FinancialPlaningDaoImpl(context);
	    return financialPlaningDaoImpl.getFPListByCreateTimeDESC(offset+"", rows+"");
	}
	
	
	/**
	 * @return 空的理财数据项
	 */
	public static FinancialPlan getFPListBaifaOneItem(Context context){
		// Builds a fresh plan from five empty strings; nothing is read from storage.
		return new FinancialPlan("", "", "", "", "");
	}

	/**
	 * @param month
	 * @param identitynum
	 * @param context
	 * @return
	 */
	public static List<MonthTransaction> getMonthTransactionByMonth(String month, String identitynum, Context context) {
		// Returns a list, whereas getMonthTransactionByDate, used by the upsert helpers, yields a
		// single record.
		MonthTransactionDaoImpl monthTransactionDaoImpl = new MonthTransactionDaoImpl(context);
		return monthTransactionDaoImpl.getMonthTransactionByMonth(month, identitynum);
	}
	
	/**
	 * 保存手势密码最后一次建立的时间
	 * @param context
	 */
	public static void saveGestureUpdateTime(Context context){
		Editor gestureLoginTimeFileEditor = context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).edit();
		// Stores the current wall-clock time in milliseconds since the epoch; the getter returns 0
		// before the first save.
		gestureLoginTimeFileEditor.putLong("ShareRF_updateTime_gesture", new Date().getTime());
		gestureLoginTimeFileEditor.commit();
	}
	
	/**
	 * 获取手势密码最后一次建立的时间
	 * @param context
	 * @return
	 */
	public static long getGestureUpdateTime(Context context){
		return  context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).getLong("ShareRF_updateTime_gesture", 0);
	}
	
	public static void saveGestureLogTimes(int times,Context context){
		Editor gestureLoginTimesFileEditor = context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).edit();
		gestureLoginTimesFileEditor.putInt("ShareRF_logTimes_gesture", times);
		gestureLoginTimesFileEditor.commit();
	}
	
	public static int getGestureLogTimes(Context context){
		// The default of -1 separates a count that was never saved from a saved count of 0.
		return context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).getInt("ShareRF_logTimes_gesture", -1);
	}

	public static void setVersionUpdateState(Context context,boolean isUpdate){
		Editor editor=context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).edit();
		// Plain boolean; getVersionUpdateState reads false until this stores true.
		editor.putBoolean("Intent_onClickUpdate", isUpdate);
		editor.commit();
	}
	
	public static boolean getVersionUpdateState(Context context){
		return context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).getBoolean("Intent_onClickUpdate", false);
	}
	
	public static void setVersionBaseTarget(Context context,String target){
		Editor editor=context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).edit();
		// Stored encrypted, so it must be read through getVersionBaseTarget.
		editor.putString("minVersionToUpdate", AesCrypto.encrypt(target,context));
		editor.commit();
	}
	
	public static String getVersionBaseTarget(Context context){
		// When nothing was saved, the default "0" is the text passed to decrypt, and it comes back
		// as it is if decryption yields null or empty.
		String temp=context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).getString("minVersionToUpdate", "0");
		String result = AesCrypto.decrypt(temp,context);
		return result==null||result.equals("")?temp:result;
	}
	
	public static void setUnreadUserReplyState(Context context, boolean isClick) {
		Editor editor = context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).edit();
		// Plain boolean with a default of false in getUnreadUserReplyState.
		editor.putBoolean("Intent_onClickFeekBack", isClick);
		editor.commit();
	}

	public static boolean getUnreadUserReplyState(Context context) {
		return context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).getBoolean("Intent_onClickFeekBack", false);
	}

	public static void setUnreadGameState(Context context, boolean isClick) {
		Editor editor = context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).edit();
		// The key literal ends with a comma. Setter and getter must keep identical text, or they
		// would address different entries.
		editor.putBoolean("Intent_onClickGame,", isClick);
		editor.commit();
	}

	public static boolean getUnreadGameState(Context context) {
		// Defaults to true, unlike the neighbouring flags, which default to false.
		return context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE)
				.getBoolean("Intent_onClickGame,", true);
	}
	
	/**
	 * 首次下载激活
	 * @param context
	 * @param flag
	 */
	public static void cacheFirstSharePreference(Context context ,boolean flag){
		Editor editor=context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).edit();
		// Plain boolean; getFirstSharePreference reads false until this stores true.
		editor.putBoolean("FIRSTTIMEDOWM", flag);
		editor.commit();
	}
	public static boolean getFirstSharePreference(Context context){
		return context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).getBoolean("FIRSTTIMEDOWM", false);
	}
	
	/**
	 * 保存手势密码
	 * @param gesture
	 */
	public static void saveGesture(String gesture, Context context){
		Editor gestureFileEditor = context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).edit();
		// Stored encrypted, so it is read back only through getGestureFromShareprefrence.
		gestureFileEditor.putString("ShareRF_gesture", AesCrypto.encrypt(gesture,context));
		gestureFileEditor.commit();
	}
	
	/**
	 * 获取手势密码
	 * @return
	 */
	public static String getGestureFromShareprefrence(Context context){
		String temp=context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).getString("ShareRF_gesture", "");
		String result = AesCrypto.decrypt(temp,context);
		return result==null||result.equals("")?temp:result;
	}

	public static void saveASignResult(int result, Context context) {
		Editor fotaSign = context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).edit();
		fotaSign.putInt("ASignResult", result);
		fotaSign.commit();
	}

	public static int getASignResult(Context context) {
		// Defaults to 1 when no result has been saved.
		return 	context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).getInt("ASignResult", 1);
	}

	/**
	 * for self post result sign
	 * @param sign
	 * @param context
	 */
	public static void saveSelfaSign(String sign, Context context) {
		Editor fotaSign = context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).edit();
		// Stored as given without encryption, so getSelfaSign returns it unchanged, or empty text
		// when unset.
		fotaSign.putString("selfAsign", sign);
		fotaSign.commit();
	}

	public static String getSelfaSign(Context context) {
		return 	context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).getString("selfAsign", "");
	}

	/**
	 * 是否已按返回键退出过应用
	 * @param back
	 * @param context
	 */
	public static void saveHasBack(boolean back, Context context) {
		Editor hasBack = context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).edit();
		// Plain boolean, defaulting to false in getHasBack.
		hasBack.putBoolean("hasBack", back);
		hasBack.commit();
	}

	public static boolean getHasBack(Context context) {
		return 	context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).getBoolean("hasBack", false);
	}
	
	/**
	 * @Description 保存或更新信用卡信息
	 * @param data
	 */
	public static void  SavedorUpdateCC(Object data,Context context){
		 @SuppressWarnings("unchecked")
		 List<CreditCard> datalist=(List<CreditCard>)data;
		// Same upsert loop as the other list savers, logging to standard output whether each card
		// was updated or inserted.
		CreditCardDao ccDao = new CreditCardDaoImpl(context);
		if(datalist!=null&&datalist.size()>0){
			for(CreditCard cc : datalist){
				CreditCard creditCard = ccDao.getCreditCard(cc);
				if(creditCard!=null){
					// The stored creditcardId is what makes update hit the existing row.
					cc.setCreditcardId(creditCard.getCreditcardId());
					ccDao.update(cc);
					System.out.println("creditcard:=update");
				}else{
					ccDao.insert(cc);
					System.out.println("creditcard:=insert");
				}
			}
		}
	}
	/**
	 * 得到信用卡列表
	 * @param uuid
	 * @param context
	 * @return
	 */
	public static List<CreditCard> getCreditCardList(String uuid,Context context){
		
		// Returns the DAO's list for uuid as it is.
		CreditCardDaoImpl creditCardDaoImpl = new CreditCardDaoImpl(context);
		List<CreditCard> result = creditCardDaoImpl.getCreditCardList(uuid);
		return result;
	}
	/**
	 * 删除信用卡
	 * @param cfcaCustomNo
	 * @param context
	 */
	public static void deleteCreditCardList(int cfcaCustomNo,Context context){
		
		CreditCardDaoImpl creditCardDaoImpl = new CreditCardDaoImpl(context);
		// Deletes by the integer passed in; what that number matches is decided inside
		// CreditCardDaoImpl.delete.
		creditCardDaoImpl.delete(cfcaCustomNo);
	}
	
	/**
	 * @Description 保存或更新交易记录
	 * @param data
	 */
	public static void  SavedorUpdateCreditCardTransaction(Object data,Context context){
		@SuppressWarnings("unchecked")
		List<CreditCardTransaction> datalist=(List<CreditCardTransaction>)data;
		// Lookup-then-upsert on credit-card transactions, copying the stored creditcardTransId on
		// a match.
		TransactionListDao transactionDao = new CreditCardTransactionDaoImpl(context);
		if(datalist!=null&&datalist.size()>0){
			for(CreditCardTransaction gn : datalist){
				CreditCardTransaction record = transactionDao.getTransactionsList(gn);
				if(record!=null){
					gn.setCreditcardTransId(record.getCreditcardTransId());
					transactionDao.update(gn);
				}else{
					transactionDao.insert(gn);
				}
			}
		}
		
	}
	
	/**
	 * 保存修改之后月交易记录数据，该操作需要在交易记录有变更之后操作
	 * 
	 * @param monthTransaction
	 *            月交易记录
	 */
	public static void saveUpdateMonthCreditCardTransaction(MonthCreditCardTransaction monthTransaction, Context context) {
		String identitynum = getIdentityNum(context);
		// Keyed by month and the stored identity number. A match lends its transaction id, so
		// update replaces that month's row.
		MonthTransactionDao monthTransactionDao = new MonthCreditCardTransactionDaoImpl(context);
		MonthCreditCardTransaction mTemp = monthTransactionDao.getMonthTransactionByDate(monthTransaction.getMonth(), identitynum);
		if (mTemp == null) {
			monthTransactionDao.insert(monthTransaction);
		} else {
			monthTransaction.setTransctionId(mTemp.getTransctionId());
			monthTransactionDao.update(monthTransaction);
		}
		
	}
	
	/**
	 * 保存修改之后月交易记录数据，该操作需要在交易记录有变更之后操作
	 * @param list List<MonthCreditCardTransaction>
	 * @param context
	 */
	public static List<MonthCreditCardTransaction> saveUpdateMonthCreditCardTransaction(List<MonthCreditCardTransaction> list, Context context) {
		String identitynum = getIdentityNum(context);
		MonthTransactionDao monthTransactionDao = new MonthCreditCardTransactionDaoImpl(context);
		List<MonthCreditCardTransaction> result = new ArrayList<MonthCreditCardTransaction>();
		for (MonthCreditCardTransaction monthTransaction : list) {
			MonthCreditCardTransaction mTemp = monthTransactionDao.getMonthTransactionByDate(monthTransaction.getMonth(), identitynum);
			if (mTemp == null) {
				monthTransactionDao.insert(monthTransaction);
			} else {
				monthTransaction.setTransctionId(mTemp.getTransctionId());
				monthTransactionDao.update(monthTransaction);
			}
			// Every element is returned, whether it was inserted or updated, in input order.
			result.add(monthTransaction);
			
		}
		return result;
	}

	public static void insertCreditCardTestData(String uid,Context context) {
	}
	
	/**
	 * 保存启动页图片URL以及相关信息
	 * @param imageUrl
	 */
	public static void saveStartPageImageUrl(String imageUrl,Context context){
		Editor startPageEditor =  context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).edit();
		startPageEditor.putString("ShareRF_startPage", AesCrypto.encrypt(imageUrl,context));
		startPageEditor.commit();
	}
	
	/**
	 * 获取启动页图片URL以及相关信息
	 * @return
	 */
	public static String getStartPageImageUrl(Context context){
		// When nothing was saved, the default "no" is the text passed to decrypt, and it is
		// returned as it is if decryption yields null or empty.
		String temp=context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).getString("ShareRF_startPage", "no");
		String result = AesCrypto.decrypt(temp,context);
		return result==null||result.equals("")?temp:result;
	}
	/**
	 * 保存首页是否第一次充值
	 * @param context
	 * @param Result
	 */
	public static void saveFirstDeposit(Context context, String Result) {
		Editor editor =context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).edit();
		// Stored unencrypted as a string; older installs may still hold a boolean under this key,
		// which getFirstDeposit handles.
		editor.putString("ShareRF_firstDeposit", Result);
		editor.commit();
	}
	/**
	 * 得到首页是否第一次充值，默认为"0"；旧版本保存的布尔值转换为"2"或"0"
	 * @param context
	 * @return
	 */
	public static String getFirstDeposit(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE);
		String tmpResult;
		try{
			tmpResult=prefs.getString("ShareRF_firstDeposit", "0");
		}catch(Exception e){
			e.printStackTrace();
			// getString throws ClassCastException when the key holds a boolean. The catch reads it
			// as a boolean instead and maps true to "2" and false to "0", so both stored kinds
			// return a string.
			tmpResult=prefs.getBoolean("ShareRF_firstDeposit", false)?"2":"0";
		}
		return tmpResult;
	}
	/**
	 * 保存首页是否第一次提现
	 * @param context
	 * @param Result
	 */
	public static void saveFirstWithdraw(Context context, String Result) {
		Editor editor =context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).edit();
		editor.putString("ShareRF_firstWithdraw", Result);
		editor.commit();
	}
	/**
	 * 得到首页是否第一次提现，默认为"0"；旧版本保存的布尔值转换为"2"或"0"
	 * @param context
	 * @return
	 */
	public static String getFirstWithdraw(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE);
		String tmpResult ;
		try{
			// Same string-or-boolean handling as getFirstDeposit, for the withdraw entry.
			tmpResult=prefs.getString("ShareRF_firstWithdraw", "0");
		}catch(Exception e){
			e.printStackTrace();
			tmpResult=prefs.getBoolean("ShareRF_firstWithdraw", false)?"2":"0";
		}
		return tmpResult;
	}
	
	
	/**
	 * 保存启动页开启或这关闭
	 * @param onOrClose
	 */
	public static void saveStartPageState(Context context,int onOrClose){
		Editor startPageOnOrCloseEditor =  context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).edit();
		startPageOnOrCloseEditor.putInt("ShareRF_startPageOnOrClose", onOrClose);
		startPageOnOrCloseEditor.commit();
	}
	
	/**
	 * 获取启动页开启或这关闭状态
	 * @return 默认为-1
	 */
	public static int getStartPageState(Context context){
		// Returns -1 until saveStartPageState has stored a value.
		return context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).getInt("ShareRF_startPageOnOrClose", -1);
	}
	
	/**
	 * 保存主页显示的余额
	 * @param context
	 * @param money
	 */
	public static void saveMoneyOnHomePage(Context context, String money) {
		Editor editor = context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).edit();
		// Encrypted on write; the getter defaults to the text "0.00" when nothing was saved.
		editor.putString("ShareRF_moneyOnHomePage", AesCrypto.encrypt(money,context));
		editor.commit();
	}

	/**
	 * 获取首页显示的余额
	 * @param context
	 * @return
	 */
	public static String getMoneyOnHomePage(Context context) {
		String temp=context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).getString("ShareRF_moneyOnHomePage", "0.00");
		String result = AesCrypto.decrypt(temp,context);
		return result==null||result.equals("")?temp:result;
	}

	/**
	 * 保存主页显示的收益
	 * @param context
	 * @param money
	 */
	public static void saveShouyiOnHomePage(Context context, String money) {
		Editor editor = context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).edit();
		// Encrypted like the balance, with the same "0.00" default on read.
		editor.putString("ShareRF_shouyiOnHomePage", AesCrypto.encrypt(money,context));
		editor.commit();
	}

	/**
	 * 获取首页显示的已获收益
	 * @param context
	 * @return
	 */
	public static String getShouyiOnHomePage(Context context) {
		String temp=context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).getString("ShareRF_shouyiOnHomePage", "0.00");
		String result = AesCrypto.decrypt(temp,context);
		return result==null||result.equals("")?temp:result;
	}
	
	/**
	 * 保存主页显示的版本
	 * @param context
	 * @param VersionCode
	 */
	public static void saveVersionCode(Context context, String VersionCode) {
		Editor editor = context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).edit();
		// Stored encrypted, so it must be read through getVersionCode.
		editor.putString("ShareRF_VersionCode", AesCrypto.encrypt(VersionCode,context));
		editor.commit();
	}

	/**
	 * 获取首页显示的版本
	 * @param context
	 * @return
	 */
	public static String getVersionCode(Context context) {
		String temp=context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).getString("ShareRF_VersionCode", "");
		String result = AesCrypto.decrypt(temp,context);
		return result==null||result.equals("")?temp:result;
	}
	
	/**
	 * 保存是否第一次进入百发宝
	 * @param context
	 * @param isFirstBaifaPopWindow
	 */
	public static void saveFirstBaifaPopWindow(Context context, String key, Boolean isFirstBaifaPopWindow) {
		// The key is chosen by the caller. This helper and the two save helpers after it write
		// identically, so only the key a caller passes keeps their flags apart.
		Editor editor = context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).edit();
		editor.putBoolean(key, isFirstBaifaPopWindow);
		editor.commit();
	}

	/**
	 * 获取是否第一次进入百发宝
	 * @return
	 */
	public static Boolean getFirstBaifaPopWindow(Context context, String key) {
		// Defaults to false for any key never saved.
		return context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).getBoolean(key, false);
	}
	
	/**
     * 保存登录是否第一次进入百发宝
     * 
     * @param context
     * @param isFirstBaifaPopWindow
     */
    public static void saveFirstLoginBaifaPopWindow(Context context, String key, Boolean isFirstBaifaPopWindow) {
        // Same behaviour as saveFirstBaifaPopWindow; a different key is what separates the login
        // flag.
        Editor editor = context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, isFirstBaifaPopWindow);
        editor.commit();
    }
    
    /**
     * 获取登录是否第一次进入百发宝
     * 
     * @param context
     *            传入context
     * @param key
     * @return
     */
    public static Boolean getFirstLoginBaifaPopWindow(Context context, String key) {
        return context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).getBoolean(key, false);
    }
    
    /**
     * 保存百发理财提示点的状态
     * 
     * @param context
     * @param isFirstBaifaPopWindow
     */
    public static void saveFirstBaifaLicaiSpot(Context context, String key, Boolean isFirstBaifaPopWindow) {
        // Identical write path again; the key passed decides which spot state is stored.
        Editor editor = context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, isFirstBaifaPopWindow);
        editor.commit();
    }
    
    /**
     * 获取百发理财提示点的状态
     * 
     * @param context
     *            传入context
     * @param key
     * @return
     */
    public static Boolean getFirstBaifaLicaiSpot(Context context, String key) {
        return context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).getBoolean(key, false);
    }
	
	/**
	 * 保存百发阶段
	 * @param context
	 * @param State
	 */
	public static void saveBaifaPhaseState(Context context, String State) {
		Editor editor = context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).edit();
		// Encrypted on write; the getter's default is "-1".
		editor.putString("ShareRF_baifaPhaseState", AesCrypto.encrypt(State,context));
		editor.commit();
	}

	/**
	 * 获取百发阶段
	 * @param context
	 * @return
	 */
	public static String getBaifaPhaseState(Context context) {
		String temp=context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).getString("ShareRF_baifaPhaseState", "-1");
		String result = AesCrypto.decrypt(temp,context);
		return result==null||result.equals("")?temp:result;
	}
	
	/**
	 * 保存已读过的首页滚动消息URL，追加在已有记录之前
	 * @param context
	 * @param url
	 */
	public static void saveHasReadMessageUrl(Context context, String url) {
		Editor editor = context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).edit();
		// Prepends url and a slash to the currently decrypted list and re-encrypts the whole
		// string. For example, with "b/" stored, saving "a" stores "a/b/". Saving the same url
		// twice stores it twice.
		editor.putString("ShareRF_HomeTopMessagesHasReadUrl", AesCrypto.encrypt(url+"/"+getHasReadMessageUrl(context),context));
		editor.commit();
	}

	/**
	 * 获取已读过的首页滚动消息URL
	 * @param context
	 * @return
	 */
	public static String getHasReadMessageUrl(Context context) {
		// Returns the whole slash-separated string; callers split or search it themselves.
		String temp=context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).getString("ShareRF_HomeTopMessagesHasReadUrl", "");
		String result = AesCrypto.decrypt(temp,context);
		return result==null||result.equals("")?temp:result;
	}
	
	/**
	 * 保存首页滚动消息
	 * @param context
	 * @param fileName
	 */
	public static void saveHomePagetTopMessage(Context context, String fileName) {
		Editor editor = context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).edit();
		editor.putString("ShareRF_HomeTopMessages", AesCrypto.encrypt(fileName,context));
		editor.commit();
	}

	/**
	 * 获取首页滚动消息
	 * @param context
	 * @return
	 */
	public static List<JSONObject> getHomePagetTopMessage(Context context) {
		// Expects a JSON object whose content member is an array of objects, each copied into the
		// list. Any parse failure, including a null decrypt result, is caught and printed, and the
		// objects gathered so far are returned, possibly none. There is no fallback to the raw
		// stored text here.
		String temp=context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).getString("ShareRF_HomeTopMessages", "");
		String result = AesCrypto.decrypt(temp,context);
		List<JSONObject> messageList =new ArrayList<JSONObject>();
		JSONArray array;
		try {
			array = new JSONObject(result).getJSONArray("content");
			for(int i =0 ;i<array.length();i++){
				messageList.add(array.getJSONObject(i));
			}
		} catch(Exception e){
			e.printStackTrace();
		}
		return messageList;
	}
	/**
	 * 保存活动配置信息</br>
	 * 保存json串，在需要使用的地方自行解析。
	 * @param context
	 * @param activityInfo
	 */
	public static void saveactivityInfo(Context context,String activityInfo){
		Editor editor = context.getSharedPreferences("sharepreferenceId",Context.MODE_PRIVATE).edit();
		editor.putString("ShareRF_activityInfo", AesCrypto.encrypt(activityInfo,context));
		editor.commit();
	}
	/**获取活动配置信息</p>
	 * 转换成json形式
	 * @param context
	 * @return
	 */
	public static JSONObject getactivityInfo(Context context){
		String temp=context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).getString("ShareRF_activityInfo", "");
		String result = AesCrypto.decrypt(temp,context);
		JSONObject json = null;
		try {
			// Returns null when the decrypted text is null or not a JSON object, so callers must
			// check before use.
			json = new JSONObject(result);
		}catch(Exception e){
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * 保存投注游戏配置信息</br>
	 * 保存json串，在需要使用的地方自行解析
	 * @param context
	 * @param GameInfo
	 */
	public static void saveGame_info(Context context,String GameInfo){
		Editor editor = context.getSharedPreferences("sharepreferenceId",Context.MODE_PRIVATE).edit();
		editor.putString("ShareRF_game_info", AesCrypto.encrypt(GameInfo,context));
		editor.commit();
	}
	
	/**
	 * 获取投注游戏配置信息</br>
	 * 转换成json形式
	 * @param context
	 * @return
	 */
	public static JSONObject getGame_info(Context context){
		// Same decrypt-and-parse as getactivityInfo, returning null on any failure.
		String temp=context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).getString("ShareRF_game_info", "");
		String result=AesCrypto.decrypt(temp,context);
		JSONObject json = null;
		try {
			json = new JSONObject(result);
		}catch(Exception e){
			e.printStackTrace();
		}
		return json;
	}
	/**
	 * 保存升级消息
	 * @param context
	 * @param updateAdPage
	 */
	public static void  saveUpdateAdPage(Context context, String updateAdPage) {
		Editor editor = context.getSharedPreferences("sharepreferenceId",Context.MODE_PRIVATE).edit();
		editor.putString("ShareRF_updateAdPage", AesCrypto.encrypt(updateAdPage,context));
		editor.commit();
	}
	/**
	 * 获取升级消息
	 * @param context
	 * @return
	 */
	public static JSONObject getUpdateAdPage(Context context) {
		// Same pattern: null is returned when nothing parses.
		String temp=context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).getString("ShareRF_updateAdPage", "");
		String result = AesCrypto.decrypt(temp,context);
		JSONObject json = null;
		try {
			json = new JSONObject(result);
		} catch(Exception e){
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * 保存百发充值活动配置内容
	 * @param context
	 * @param mothed
	 */
	public static void saveBaifaActivityChargeMothed(Context context ,String mothed) {
		Editor editor = context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).edit();
		editor.putString("ShareRF_BaifaActivityChargeMothed", AesCrypto.encrypt(mothed,context));
		editor.commit();
	}

	/**
	 * 获取百发充值活动配置内容
	 * @param context
	 * @return
	 */
	public static JSONObject getBaifaActivityChargeMothed(Context context) {
		// Same decrypt-and-parse pattern, with null returned on failure.
		String temp=context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).getString("ShareRF_BaifaActivityChargeMothed", "");
		String result=AesCrypto.decrypt(temp,context);
		JSONObject json = null;
		try {
			json = new JSONObject(result);
		}catch(Exception e){
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * 百发界面弹窗时间
	 * @param context
	 * @param time
	 */
	public static void saveBaifaTime (Context context, String time){
		Editor startPageEditor =  context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).edit();
		startPageEditor.putString("ShareRF_BaifaPopWindowTime", AesCrypto.encrypt(time,context));
		startPageEditor.commit();
	}
	
	public static String getBaifaTime(Context context) {
		// Same decrypt-then-fallback read as the other encrypted string getters.
		String temp=context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).getString("ShareRF_BaifaPopWindowTime", "");
		String result=AesCrypto.decrypt(temp,context);
		return result==null||result.equals("")?temp:result;
	}
	
	/**
	 * 保存资产查询结果
	 * @param context
	 * @param json
	 */
	public static void saveNwallet_assets_query(Context context,String json){
		// The JSON text is stored encrypted and parsed only on read, in getNwallet_assets_query.
		Editor editor = context.getSharedPreferences("sharepreferenceId",Context.MODE_PRIVATE).edit();
		editor.putString("ShareRF_Nwallet_assets_query", AesCrypto.encrypt(json, context));
		editor.commit();
		
	}
	
	/**
	 * 获取资产查询结果
	 * @param context
	 * @return
	 */
	public static JSONObject getNwallet_assets_query(Context context){
		String temp=context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).getString("ShareRF_Nwallet_assets_query", "");
		String result = AesCrypto.decrypt(temp,context);
		JSONObject json = null;
		try {
			json = new JSONObject(result);
		}catch(Exception e){
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * 保存点击home键的状态
	 * @param context
	 * @param isClickHome
	 */
	public static void saveHOME_KEY(Context context,boolean isClickHome){
		Editor editor = context.getSharedPreferences("sharepreferenceId",Context.MODE_PRIVATE).edit();
		// The key literal is spelled the same in setter and getter; changing one alone would split
		// the flag.
		editor.putBoolean("Share_HMOME_KEY", isClickHome);
		editor.commit();
}
	public static boolean getHOME_KEY(Context context){
		return context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).getBoolean("Share_HMOME_KEY", false);
	}
	
	/**
	 * 保存获取到的device_token
	 * @param context
	 * @param device_token
	 */
	public static void saveDeviceTokenTORegister(Context context,String device_token){
		// Stored encrypted; getDeviceTokenTORegister decrypts it.
		Editor editor = context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).edit();
		editor.putString("Share_DEVICE_TOKEN", AesCrypto.encrypt(device_token, context));
		editor.commit();
	}
	
	public static String getDeviceTokenTORegister(Context context){
		// Decrypts with the usual fallback to the stored text.
		String temp = context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).getString("Share_DEVICE_TOKEN","");
		String result = AesCrypto.decrypt(temp,context);
		return result==null||result.equals("")?temp:result;
	}
	/**
	 * 保存umeng标签
	 * @param context
	 * @param Umengtag
	 */
	public static void saveUmengTag(Context context, String Umengtag) {
		// Stored encrypted and read back through getUmengTag.
		Editor editor = context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).edit();
		editor.putString("Share_UMENG_TAG", AesCrypto.encrypt(Umengtag, context));
		editor.commit();
	}
	/**
	 * 获取umeng标签
	 * @param context
	 * @return
	 */
	public static String getUmengTag(Context context){
		String temp = context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).getString("Share_UMENG_TAG", "");
		String result = AesCrypto.decrypt(temp,context);
		return result==null||result.equals("")?temp:result;
	}
	
	/**
	 * 保存推送消息
	 * @param context
	 * @param message
	 */
	public static void saveUmmengMessage(Context context, String message) {
		// Stored encrypted; each save replaces the previous message, so only the latest is kept.
		Editor editor = context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).edit();
		editor.putString("Share_UMENG_MESSAGE", AesCrypto.encrypt(message, context));
		editor.commit();
	}
	
	/**
	 * Same decrypt-then-fallback read as the other encrypted getters.
	 */
	public static String getUmmengMessage(Context context){
		String temp = context.getSharedPreferences("sharepreferenceId", Context.MODE_PRIVATE).getString("Share_UMENG_MESSAGE", "");
		String result = AesCrypto.decrypt(temp,context);
		return result==null||result.equals("")?temp:result;
	}
}
