/*
 * Turns raw HTTP reply bodies from the wallet server into HashMap results keyed by ResponseKeys
 * (mainly stateCode, stateDes and data), and for many replies also stores the parsed objects
 * through the DAO classes and PreferenceCacheUtil. Each parser that takes a response first passes
 * the body and the transport failure code to errorJudge; a non-null map from it is returned as the
 * result, otherwise the body is parsed with org.json. Server failure codes are turned into user
 * text by TipTransformer.getReflectString, keyed by an endpoint name, and many JSON failures go to
 * handleJsonException, which reads errMsg, errCode or status_code from the reply. The type of
 * stateCode differs between parsers (Integer in some, String such as "0" in others), so a caller
 * must compare it the same way the parser it called stores it. A few parsers also write static
 * flags on AppConfig and ResponseKeys, which other screens read afterwards.
 */
package com.ixrino.gfwallet.utils;

import android.content.Context;

import com.ixrino.gfwallet.base.AppConfig;
import com.ixrino.gfwallet.dao.bankcard.BankCardDao;
import com.ixrino.gfwallet.dao.bankcard.PersonalWalletDaoImpl;
import com.ixrino.gfwallet.dao.bankcard.ProfitDetailDaoImpl;
import com.ixrino.gfwallet.dao.bankcard.PublicWalletDaoImpl;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.dao.bankcard.WalletProfitDaoImpl;
import com.ixrino.gfwallet.dao.bankcard.WltInterfaceDaoImpl;
import com.ixrino.gfwallet.dao.bankcard.WltTransformDaoImpl;
import com.ixrino.gfwallet.model.AccountUserInfo;
import com.ixrino.gfwallet.model.BankCard;
import com.ixrino.gfwallet.model.CreditCard;
import com.ixrino.gfwallet.model.CreditCardTransaction;
import com.ixrino.gfwallet.model.FinancialPlan;
import com.ixrino.gfwallet.model.FundNetValue2;
import com.ixrino.gfwallet.model.Message2;
import com.ixrino.gfwallet.model.MonthCreditCardTransaction;
import com.ixrino.gfwallet.model.MonthTransaction;
import com.ixrino.gfwallet.model.PersonalWallet;
import com.ixrino.gfwallet.model.ProfitDetail;
import com.ixrino.gfwallet.model.TransactionRecord;
import com.ixrino.gfwallet.model.WalletOverview;
import com.ixrino.gfwallet.model.WalletTransform;
import com.ixrino.gfwallet.model.WltInterface;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.ixrino.gfwallet.utils.netutils.FileDownloader;
import com.ixrino.gfwallet.utils.netutils.HttpUtils;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 
 * 数据解析类。解析服务器返回的数据，结果以HashMap返回
 *
 */
public class DataParser {

	private static final String TAG = "DataParse";

	/**
	 * Put by handleJsonException when a reply carries errCode "0001" together with errMsg.
	 */
	private static final int signFail = -10;//签名失败
	/**
	 * Session-lost code: handleJsonException uses it for errCode "0004", and the RETCODE-style
	 * parsers use it when RETCODE is "0004".
	 */
	private static final int noSessioId = -9;// 无sessionId

	/**
	 * errorJudge puts this value when the transport failure code is 506; an incoming code of 505
	 * maps to returnNullState instead, so this constant and the transport code with the same
	 * number do not correspond.
	 */
	public static final int netWorkErrorState = 505;//网络异常状态码
	public static final String netWorkErrorDes = "请检查网络!";//网络异常描述
	
	public static final int outLoginState = -3;//登出状态
	public static final String outLoginDes = "登出状态";//登出描述
	
	/**
	 * Used by errorJudge for transport codes 505 and 507 and for a null, empty or "{}" body, and
	 * by handleJsonException when no JSONObject could be built.
	 */
	public static final int returnNullState = -2;//返回空字符状态码
	public static final String returnNullDes = "网络异常，请检查网络";//网络异常描述
	
	/**
	 * Used where a parser hits a non-JSON exception, for example a failed Double.parseDouble in
	 * the wallet overview parsers.
	 */
	public static final int noReseanFailState = -4;//没有对应状态码
	public static final String noReseanFailDes = "不知原因的失败或没有对相应状态码的处理";
	

	/**
	 * Set when the reply's result field can't be parsed as an int; the parsers that use it put the
	 * raw result text (or its mapped text) into stateDes.
	 */
	public static final int resultIsStringStateCode = -6;//result字段返回非数字字符串
	/**
	 * Login-type replies whose result is 2 report this code.
	 */
	public static final int verifyFail = -5;//验证失败
	public static final int operateSuccessState = 1;
	public static final String operateSuccessDes = "保存成功等";

	/**
	 * stateDes for transport code 507 and for a handleJsonException call whose JSONObject is null.
	 */
	public static final String netWorkError = "网络连接超时";//网络连接超时
    /**
     * Put by handleJsonException when errMsg comes without errCode, or when a status_code key is
     * reached.
     */
    private static final int noUpdate = -7; // 没有更新
    /**
     * Used only by parseWalletRecharge when the non-numeric result equals the wrong-password text.
     */
    private static final int wrongPassword = -8; // 交易密码错误
	/**
	 * 
	 * 解析方法
	 *
	 */

	public static HashMap<String, Object> parseLogin(Object obj,int responseFaildCode,Context con,String remenberFlag,boolean isAutoLogin,String identityNum,String identityNoType){
	    // obj must be a String or null; any other type throws ClassCastException here, before
	    // errorJudge or any try block runs. The same cast opens every parser below.
	    String responseData = (String) obj;
	    HashMap<String, Object> map = new HashMap<String, Object>();
	    String result ="";
	    //错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
	     HashMap<String, Object>errOr= errorJudge(responseData, responseFaildCode);
	    // errorJudge returns null only when the transport code is not a known failure and the body
	    // is non-empty and not "{}"; only then is the body parsed.
	    if (errOr == null) {
	        try {
	            JSONObject o = new JSONObject(responseData);

	            // 对返回结果重新赋值
	            result = o.getString("result");

	            // result is assigned before this parse so that the NumberFormatException handler
	            // below can still read the server's text; for example "系统忙" reaches the handler
	            // and is mapped through TipTransformer.
	            int resultInt = Integer.parseInt(result);

	            // Only results 1 and 2 are handled; a numeric result such as 3 leaves the map
	            // empty, and the caller gets a map with no stateCode.
	            if (resultInt == 1) {// 登录成功

	                // Only a successful login reply is required to carry mobile_no.
	                String mobileno = o.getString("mobile_no");

	                // The previous account is saved as neither current nor last-login, and given
	                // the new mobile number only when it has the same identity number, before the
	                // new record is written. After this, the new record is the only one this
	                // method flags as current.
	                AccountUserInfo oldAccount = SqliteAccountDao.getAccount(con);

	                if (oldAccount != null) {
	                    oldAccount.setIsLastLogin(0);
	                    oldAccount.setIsCurrentAccount(0);
	                    if (identityNum != null && identityNum.equals(oldAccount.getIdentitynum())) {
	                        oldAccount.setMoileno(mobileno);
	                    }
	                    SqliteAccountDao.saveAccount(oldAccount, con, true);
	                }

	                // The stored record for the same identity is looked up by its encrypted
	                // identity number so that its wrong-gesture state carries over into the new
	                // record; every other field of the new record comes from the reply.
	                AccountUserInfo accountTemp = new SqliteAccountDao(con).get(AesCrypto.encrypt(identityNum, con),
	                        con);
	                AccountUserInfo currentAccount = new AccountUserInfo();

	                // 设置账户信息
	                if (accountTemp != null) {
	                    currentAccount.setIfWrongGesture(accountTemp.getIfWrongGesture());
	                }
	                // Each getString below throws JSONException when the key is missing; that
	                // lands in the generic catch, which only prints it, so the caller gets an
	                // empty map while the previous account has already been saved as not current.
	                currentAccount.setCusttype(o.getString("cust_type"));
	                currentAccount.setName(o.getString("name"));
	                currentAccount.setSessionid(o.getString("session_id"));
	                currentAccount.setWalletFundCode(o.getString("wallet_fund_code"));
	                currentAccount.setIsCurrentAccount(1);
	                currentAccount.setIsLastLogin(1);
	                currentAccount.setIdentitynum(identityNum);
	                currentAccount.setIdentitytype(identityNoType);
	                currentAccount.setIdCradType(o.getString("idcard_type"));
	                currentAccount.setIdCardNum(o.getString("idcard_num"));
	                currentAccount.setMoileno(mobileno);
	                currentAccount.setSex(o.getString("sex"));
	                currentAccount.setResult(o.getString("result"));
	                currentAccount.setLevel(o.getString("level"));
	                currentAccount.setScore(o.getString("score"));

	                // Only the exact string "1" marks the account as remembered; "0", "" or any
	                // other value stores 0. A null remenberFlag throws here and ends in the
	                // generic catch.
	                if (remenberFlag.equals("1")) {// 记住账号
	                    currentAccount.setIsRemenberAccount(1);
	                } else {

	                    currentAccount.setIsRemenberAccount(0);
	                }

	                // The record is saved before the result keys are filled, so even if a later
	                // step failed the database would already hold the new current account.
	                SqliteAccountDao.saveAccount(currentAccount, con, true);

	                map.put(ResponseKeys.stateCode, 1);
	                map.put(ResponseKeys.stateDes, "登录成功！");
	                map.put(ResponseKeys.data, currentAccount);
	                
	                // These two optional fields default to "" so the caller can read them without
	                // a null check.
	                String flag_redeemf_state=o.has("flag_redeemf_state")?
	                        o.getString("flag_redeemf_state"):"";
	                String last_login_info=o.has("last_login_info")?
	                        o.getString("last_login_info"):"";
                    map.put("flag_redeemf_state", flag_redeemf_state);
                    map.put("last_login_info", last_login_info);
	                


	            } else if (resultInt==2) {// 登录失败
	                
	                // Failed login: the description is looked up under "new_acco_login" with the
	                // result "2", falling back to the fixed text plus the server's msg.
	                map.put(ResponseKeys.stateCode, verifyFail);
	                
	                String le_result = resultInt+"";
	                
	                String le_reflect = TipTransformer.getReflectString(con, "new_acco_login", le_result,
	                        "登录失败"+o.getString("msg"));
	                map.put(ResponseKeys.stateDes,le_reflect);
	            }

	        } catch (NumberFormatException e) {
	            // A non-numeric result such as a text message is both the lookup key and the
	            // fallback, so unmapped text is shown as the server sent it.
	            map.put(ResponseKeys.stateCode, resultIsStringStateCode);
	            String le_reflect = TipTransformer.getReflectString(con, "new_acco_login", result,
	                    result);
	            map.put(ResponseKeys.stateDes, le_reflect);
	            
	        } catch (Exception e) {
	            // Any other exception only prints; the map holds whatever keys were put before the
	            // failure, often none.
	            e.printStackTrace();
	        }

	    } else {// 错误情况
	        // The errorJudge map already holds stateCode and stateDes, so it is returned as is.
	        map=errOr;
	    }

	    return map;
	}
	
	//先判断错误，再解析
	public static HashMap<String, Object> parsePurchaseFundList(Object obj,int responseFaildCode,Context con){
	    HashMap<String, Object> map=new HashMap<String, Object>();
	    String responseData = (String) obj;
	    //错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
	    HashMap<String, Object>errOr= errorJudge(responseData, responseFaildCode);
	    if (errOr==null) {
	        JSONObject assetsData = null;
	        try {
	            assetsData = new JSONObject(responseData);
	            // getString throws when RETCODE is missing, which goes to the catch and
	            // handleJsonException; the appended "" changes nothing for a present value.
	            String retcode = assetsData.getString("RETCODE")+"";

	            // get throws for a missing RETMSG in the same way; a non-string RETMSG is turned
	            // into text by the concatenation.
	            String retmsg = assetsData.get("RETMSG")+"";

	            // 无错误
	            if (retcode.equals("0000")) {

	                // Only the first element of assets is returned; an empty array gives an empty
	                // JSONObject as data rather than null.
	                JSONArray assetsArray = assetsData.getJSONArray("assets");
	                int assetslength = assetsArray.length();


	                JSONObject bill_list = new JSONObject();
	                if (assetsArray != null && assetslength > 0) {
	                    bill_list = assetsArray.getJSONObject(0);
	                }
	                
                    // stateCode is the String "0" here, not the Integer 0 that some other parsers
                    // use.
                    map.put(ResponseKeys.stateCode, "0");
                    map.put(ResponseKeys.stateDes, "查询数据成功");
                    map.put(ResponseKeys.data,bill_list);
	                
	            } else {

	                //其他错误
	                map.put(ResponseKeys.stateCode, retcode+"");

	                // Failure text is looked up by RETMSG under the assets-query endpoint key,
	                // falling back to a prefix plus RETMSG.
	                String le_string = TipTransformer.getReflectString(con, "1.0/nwallet_assets_query.do",
	                        retmsg+"",
	                        "失败!" + retmsg);
	                map.put(ResponseKeys.stateDes, le_string);

	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	            // The return value is ignored because handleJsonException writes into the map
	            // passed in and returns that same map.
	            handleJsonException(assetsData, map);
	        }
	    }else {
	        map=errOr;
	    }

	    return map;
	}
	
	//资产查询接口
	public static HashMap<String, Object> parseAssetsPurchaseFundList(Object obj,int responseFaildCode,Context con){
	    // Unlike parsePurchaseFundList, every key here is optional, so a reply missing RETCODE
	    // simply takes the failure branch with stateCode "".
	    HashMap<String, Object> map=new HashMap<String, Object>();
	    String responseData = (String) obj;
	    //错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
	    HashMap<String, Object>errOr= errorJudge(responseData, responseFaildCode);
	    if (errOr==null) {
	        JSONObject assetsData = null;
	        try {
	            assetsData = new JSONObject(responseData);
	            String retcode = "";
	            if(assetsData.has("RETCODE"))
	                retcode = assetsData.getString("RETCODE");

	            String retmsg ="";
	            if(assetsData.has("RETMSG"))
	                retmsg = assetsData.getString("RETMSG");

	            // 无错误
	            if (retcode.equals("0000")) {

	                // Missing arrays default to empty JSONArrays, so data, assets and assets_bill
	                // are never null on success.
	                JSONArray assetsArray = new JSONArray();
	                JSONArray assetsBillArray = new JSONArray();
	                if(assetsData.has("assets"))
	                    assetsArray = assetsData.getJSONArray("assets");
	                if(assetsData.has("assets_bill"))
	                    assetsBillArray = assetsData.getJSONArray("assets_bill");
	                
                    map.put(ResponseKeys.stateCode, "0");
                    map.put(ResponseKeys.stateDes, retmsg);
                    // data and "assets" point to the same JSONArray; callers may read either.
                    map.put(ResponseKeys.data,assetsArray);
                    map.put("assets",assetsArray);
                    map.put("assets_bill",assetsBillArray);

	            } else {

	                //其他错误
	                map.put(ResponseKeys.stateCode, retcode+"");

	                String le_string = TipTransformer.getReflectString(con, "1.0/nwallet_assets_query.do",
	                        retmsg+"",
	                        "失败!" + retmsg);
	                map.put(ResponseKeys.stateDes, le_string);

	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	            handleJsonException(assetsData, map);
	        }
	    }else {
	        map=errOr;
	    }

	    return map;
	}
	
	//持仓查询接口
	
	public static HashMap<String, Object> parseAccountHold(Object obj,int responseFaildCode,Context con){

	    // Whatever the outcome, the raw response string is returned as data, and the caller parses
	    // the holdings itself.
	    String responseData = (String) obj;
	    HashMap<String, Object> map = new HashMap<String, Object>();

	    //错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
	    HashMap<String, Object>errOr= errorJudge(responseData, responseFaildCode);
	    if (errOr==null) {
	        JSONObject o = null;

	        try {
	            o = new JSONObject(responseData);
	            String retcode = "";
	            if (o.has("RETCODE")) {
	                retcode = o.getString("RETCODE");
	            }

	            // isLoginOut is always put into the map ("" when absent) so the caller can detect
	            // a logged-out session next to the RETCODE result.
	            String isLoginOut = "";

	            if (o.has("isLoginOut")) {
	                isLoginOut = o.getString("isLoginOut");
	            }
	            map.put("isLoginOut", isLoginOut);
	            // Only a value of "n" in any case enters this block; of what it reads, only
	            // redeem_fundsArray is stored in the map.
	            if(isLoginOut!=null && isLoginOut.toLowerCase().equals("n")) {      
	                String  capitals = "";
	                if (o.has("capitals")) {
	                    capitals = o.getString("capitals");
	                }

	                String wallet_balance = "";
	                if (o.has("wallet_balance")) {
	                    wallet_balance = o.getString("wallet_balance");
	                }
	                
	                String year_rate = "";
	                if (o.has("year_rate")) {
	                    year_rate = o.getString("year_rate");
	                }
	                
	                String year_profit = "";
	                if (o.has("year_profit")) {
	                    year_profit = o.getString("year_profit");
	                }

	                
	                JSONArray profit_list = new JSONArray();
	                // Failures inside this inner try are ignored, so a malformed funds or redeem
	                // list never changes the RETCODE-based result below.
	                try{
	                if (o.has("funds")) {
	                    profit_list = o.getJSONArray("funds");
	                }
	                
	                JSONArray transfer_fundsArray = new JSONArray();
	                if (o.has("transfer_funds")) {
	                    transfer_fundsArray = o.getJSONArray("transfer_funds");
	                }
	                
	                JSONArray redeem_fundsArray = new JSONArray();
	                if (o.has("redeem_funds")) {
	                    redeem_fundsArray = o.getJSONArray("redeem_funds");
	                }
	                map.put("redeem_fundsArray",redeem_fundsArray);
	                }catch (Exception e) {
	            }
	            }
	            // Success and failure are decided by RETCODE alone: "0000" gives String "0",
	            // anything else, including a missing RETCODE, gives String "2".
	            if (retcode.equals("0000")) {
	                
	                map.put(ResponseKeys.stateCode, "0");
	                map.put(ResponseKeys.stateDes, "查询数据成功");
	                map.put(ResponseKeys.data,responseData);
	                
	            }else{
	                map.put(ResponseKeys.stateCode, "2");
	                map.put(ResponseKeys.stateDes, "获取持仓信息失败！");
	                map.put(ResponseKeys.data,responseData);
	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	            handleJsonException(o, map);
	        }
	    }else {
	        map=errOr;
	    }


	    return map;
	}

	//赎回
	public static HashMap<String, Object> parseTradeRedeem(Object obj,int responseFaildCode,Context con){

	    // Every field of the reply is optional and defaults to "", so a reply missing result
	    // reaches the last branch with stateCode "".
	    String responseData = (String) obj;

	    HashMap<String, Object> map = new HashMap<String, Object>();

	    //错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
	    HashMap<String, Object>errOr= errorJudge(responseData, responseFaildCode);
	    if (errOr==null) {
	        JSONObject o = null;

	        try {
	            o = new JSONObject(responseData);
	            String result = "";
	            if (o.has("result")) {
	                result = o.getString("result");
	            }

	            String description = "";
	            if (o.has("description")) {
	                description = o.getString("description");
	            }

	            String isLoginOut = "";
	            if (o.has("isLoginOut")) {
	                isLoginOut = o.getString("isLoginOut");
	            }
	            map.put("isLoginOut", isLoginOut);
	            String requestno = "";
	            if (o.has("requestno")) {
	                requestno = o.getString("requestno");
	            }
	            // result, requestno, request_time, trade_date and cash_time are copied into the
	            // map under their own keys on every path, including failures.
	            map.put("result", result);
	            map.put("requestno", requestno);
	            String request_time = "";
	            if (o.has("request_time")) {
	                request_time = o.getString("request_time");
	            }
	            map.put("request_time", request_time);
	            String trade_date = "";
	            if (o.has("trade_date")) {
	                trade_date = o.getString("trade_date");
	            }
	            map.put("trade_date", trade_date);
	            String cash_time = "";
	            if (o.has("cash_time")) {
	                cash_time = o.getString("cash_time");
	            }
	            map.put("cash_time", cash_time);
	            // result "1" maps to String stateCode "0"; "2" maps to "2" with text looked up by
	            // description; any other value becomes the stateCode itself.
	            if (result.equals("1")) {
	                map.put(ResponseKeys.stateCode, "0");
	                map.put(ResponseKeys.stateDes, "查询数据成功");
	                map.put(ResponseKeys.data,"");
	            }
	            else {
	                if (result.equals("2")) {
	                    map.put(ResponseKeys.stateCode, "2");
	                    map.put(ResponseKeys.stateDes,
	                            TipTransformer.getReflectString(con, "clientAPI_WLT!fundList.action",
	                                    description + "",
	                                    "赎回失败！"));
	                }
	                else {
	                    // result 字段返回其他
	                    map.put(ResponseKeys.stateCode, result + "");
	                    map.put(ResponseKeys.stateDes, "赎回失败!");
	                }
	            }
	        } catch (Exception e) {

	            e.printStackTrace();
	            handleJsonException(o, map);
	        }
	    }else {
	        map=errOr;
	    }

	    return map;

	}

	//调仓基金查询接口
	public static HashMap<String, Object> parsePurchaseFundswitch(Object obj,int responseFaildCode,Context con){
	    String responseData = (String) obj;
	    HashMap<String, Object> map = new HashMap<String, Object>();

	    //错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
	    HashMap<String, Object>errOr= errorJudge(responseData, responseFaildCode);
	    if (errOr==null) {
	        JSONObject o = null;
	        try {
	            o = new JSONObject(responseData);

	            // get throws for a missing status_code, which ends in handleJsonException; a
	            // present value is always turned into a non-null string by the concatenation.
	            String statuscodeString = "" + o.get("status_code");

	            String descriptionString = "" + o.get("description");

	            if (statuscodeString != null && statuscodeString.equals("0000")) {

	                // Only the first fund of fundList is returned as data; an empty list gives an
	                // empty JSONObject.
	                JSONArray assetsArray = o.getJSONArray("fundList");
	                int assetslength = assetsArray.length();


	                JSONObject bill_list = new JSONObject();
	                if (assetsArray != null && assetslength > 0) {
	                    bill_list = assetsArray.getJSONObject(0);
	                }
	                
               map.put(ResponseKeys.stateCode, "0");
               map.put(ResponseKeys.stateDes, "查询数据成功");
               map.put(ResponseKeys.data,bill_list);
	                
	            } else {

	                //其他错误
	                map.put(ResponseKeys.stateCode, statuscodeString + "");

	                // The description text is the lookup key under
	                // "clientAPI_WLT!fundList.action", with "系统错误" as fallback.
	                String le_string = TipTransformer.getReflectString(con, "clientAPI_WLT!fundList.action",
	                        descriptionString + "",
	                        "系统错误");
	                map.put(ResponseKeys.stateDes, le_string);

	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	            handleJsonException(o, map);
	        }
	    }else {
	        map=errOr;
	    }    return map;
	}

	//申请调仓
	public static HashMap<String, Object> parseApplyPurchaseFundSwitch(Object obj,int responseFaildCode,Context con){
	    String responseData = (String) obj;
	    HashMap<String, Object> map = new HashMap<String, Object>();

	    //错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
	    HashMap<String, Object>errOr= errorJudge(responseData, responseFaildCode);
	    if (errOr==null) {
	        JSONObject o = null;
	        try {
	            o = new JSONObject(responseData);
	            // status_code and description are optional here, so a reply without them falls
	            // into the failure branch with stateCode "".
	            String retcode = "";
	            if (o.has("status_code")) {
	                retcode = o.getString("status_code");
	            }

	            String retmsg = "";
	            if (o.has("description")) {
	                retmsg = o.getString("description");
	            }


	            // 无错误
	            if (retcode.equals("0000")) {
	                
	                // Unlike parsePurchaseFundswitch, the whole fundList array is returned,
	                // defaulting to an empty array when the key is missing.
	                JSONArray profit_list = new JSONArray();
	                if (o.has("fundList")) {
	                    profit_list = o.getJSONArray("fundList");
	                }

	                map.put(ResponseKeys.stateCode, "0");
	                map.put(ResponseKeys.stateDes, retmsg);
	                map.put(ResponseKeys.data,profit_list);
	                
	            } else {

	                //其他错误
	                map.put(ResponseKeys.stateCode, retcode);

	                // The description serves as both lookup key and fallback, so an unmapped
	                // message is shown as the server sent it.
	                String le_string = TipTransformer.getReflectString(con, "clientAPI_WLT!fundList.action",
	                        retmsg + "",
	                        retmsg);
	                map.put(ResponseKeys.stateDes, le_string);
	            }

	        } catch (Exception e) {
	            e.printStackTrace();
	            handleJsonException(o, map);
	        }
	    }else {
	        map=errOr;
	    }


	    return map;
	}

	//收益明细查询
	public static HashMap<String, Object> parseNwalletprofit(Object obj,int responseFaildCode,Context con) {
	    HashMap<String, Object> map = new HashMap<String, Object>();
	    String responseData = (String) obj;
	    // Rows are collected first and saved in one call after the whole list has parsed, so a bad
	    // row stops the save of all rows.
	    List<ProfitDetail> profitList = new ArrayList<ProfitDetail>();
	    // This runs before errorJudge and outside any try, so an exception from the account lookup
	    // reaches the caller even when the request itself failed.
	    String identityNumString = SqliteAccountDao.getAccount(con).getIdentitynum();
	    JSONObject o = null;

	    //错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
	    HashMap<String, Object>errOr= errorJudge(responseData, responseFaildCode);
	    if (errOr==null) {

	        try {
	            o = new JSONObject(responseData);
	            // period_profit is copied into every row as text; with period_profit 12.5 and
	            // three entries, each ProfitDetail carries "12.5" as its total.
	            double total_profit = o.getDouble("period_profit");
	            JSONArray profitListArray = o.getJSONArray("profit_list");
	            for (int i = 0; i < profitListArray.length(); i++) {
	                JSONObject profitObject = profitListArray.getJSONObject(i);
	                ProfitDetail profitDetail = new ProfitDetail(profitObject.getString("date"),
	                        profitObject.getString("profit"), identityNumString, total_profit + "");
	                profitList.add(profitDetail);
	            }
	            new ProfitDetailDaoImpl(con).saveProfitDetailList(profitList, con);
	            // Success sets only Integer stateCode 1; no stateDes or data is put, since the
	            // rows are read back from the database.
	            map.put(ResponseKeys.stateCode, 1);
	        } catch (JSONException e) {
	            // A missing key or bad JSON is handed to handleJsonException, which may map errMsg
	            // or status_code from the reply.
	            map = handleJsonException(o, map);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }else {
	        map = errOr;
	    }
	    return map;
	}

	//是否有未阅读消息查询
	public static HashMap<String, Object> parseHasNews(Object obj,int responseFaildCode,Context con) {
	    HashMap<String, Object> map = new HashMap<String, Object>();
	    String responseData = (String) obj;

	    //错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
	    HashMap<String, Object>errOr= errorJudge(responseData, responseFaildCode);
	    if (errOr==null) {
	        try {
	            JSONObject o = new JSONObject(responseData);
	            // The server's status_code is passed through unchanged; the meaning of its values
	            // is left to the caller.
	            int status_code = o.getInt("status_code");
	            map.put(ResponseKeys.stateCode, status_code);
	        } catch (Exception e) {
	            e.printStackTrace();
	            // Any failure, including a missing status_code, reports 0.
	            map.put(ResponseKeys.stateCode, 0);
	        }
	
	    }else {// 错误情况
	        map = errOr;
	    }
	    return map;
	}

	//历史七日年华率和万份收益列表查询接口
	public static HashMap<String, Object> parseFundMoreNetvalue(Object obj,int responseFaildCode,Context con) {
	    HashMap<String, Object> map = new HashMap<String, Object>();
	    String responseData = (String) obj;
	    List<FundNetValue2> fundNetValues = new ArrayList<FundNetValue2>();

	    //错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
	    HashMap<String, Object>errOr= errorJudge(responseData, responseFaildCode);
	    if (errOr==null) { 
	        JSONObject obj1 = null;
	        try {
	            obj1 = new JSONObject(responseData);
	            // Every entry must carry all five fields; one missing field stops the loop and
	            // nothing is saved.
	            JSONArray fundArray = obj1.getJSONArray("fund_net_values");
	            for (int i = 0; i < fundArray.length(); i++) {
	                JSONObject one = fundArray.getJSONObject(i);
	                FundNetValue2 fundNetValue = new FundNetValue2(one.getString("weekly_profit_rate"),
	                        one.getString("daily_profit"), one.getString("net_value_total"), one.getString("net_value"),
	                        one.getString("net_value_date"));
	                fundNetValues.add(fundNetValue);
	            }
	            new WalletProfitDaoImpl(con).saveProfitList(fundNetValues, con);
	            // Here success is Integer 0 and any failure is -4 (noReseanFailState), with no
	            // stateDes on either path.
	            map.put(ResponseKeys.stateCode, 0);
	        } catch (Exception e) {
	            e.printStackTrace();
	            map.put(ResponseKeys.stateCode, noReseanFailState);
	        }

	    }else {// 错误情况
	        map = errOr;
	    }

	    return map;
	}

	//钱包七日年化率和万份收益查询
	public static HashMap<String, Object> parseWalletOverview(Object obj,int responseFaildCode,Context con) {
	    String responseData = (String) obj;
	    HashMap<String, Object> map = new HashMap<String, Object>();

	    JSONObject obj1 = null;

	    //错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
	    HashMap<String, Object>errOr= errorJudge(responseData, responseFaildCode);
	    if (errOr==null) {
	    try {
	        obj1 = new JSONObject(responseData);
	        // The stored public wallet holds fields that come from two replies; this parser
	        // updates the seven-day rate, per-ten-thousand profit and time, and keeps holders_num
	        // and rate_current from the stored record.
	        WalletOverview walletOverview = PublicWalletDaoImpl.getPublicWallet(con);

	        if (walletOverview != null) {

	            // Example: stored holders_num "100" and rate_current "2.1", reply rate_sevenday
	            // "2.5": the new record has 2.5, the reply's rate_thousands and time, and "100"
	            // and "2.1".
	            walletOverview = new WalletOverview(Double.parseDouble(obj1.getString("rate_sevenday")),
	                    Double.parseDouble(obj1.getString("rate_thousands")), obj1.getString("time"),
	                    walletOverview.getHolders_num(), walletOverview.getRate_current());

	        } else {
	            // With nothing stored yet, holders_num and rate_current start as "" until
	            // parsepubWalletOverview fills them.
	            walletOverview = new WalletOverview(Double.parseDouble(obj1.getString("rate_sevenday")),
	                    Double.parseDouble(obj1.getString("rate_thousands")), obj1.getString("time"), "", "");
	        }
	        PublicWalletDaoImpl.savePublicWallet(walletOverview, con);
	        map.put(ResponseKeys.stateCode, 1);
	        map.put(ResponseKeys.data, walletOverview);
	    } catch (JSONException e) {
	        map = handleJsonException(obj1, map);

	    } catch (Exception e) {
	        e.printStackTrace();
	        // A non-numeric rate makes Double.parseDouble throw NumberFormatException, which is
	        // reported as -4 here rather than going through handleJsonException.
	        map.put(ResponseKeys.stateCode, noReseanFailState);
	    }

	    }else {// 错误情况
	        map = errOr;
	    }

	    return map;
	}

	//公共数据查询接口
	public static HashMap<String, Object> parsepubWalletOverview(Object obj,int responseFaildCode,Context con) {
	    String responseData = (String) obj;
	    HashMap<String, Object> map = new HashMap<String, Object>();
	    JSONObject obj1 = null;

	    //错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
	    HashMap<String, Object>errOr= errorJudge(responseData, responseFaildCode);
	    if (errOr==null) {
	    try {
	        // Mirror of parseWalletOverview: this reply supplies holders_num and rate_current,
	        // while the rates and time come from the stored record.
	        obj1 = new JSONObject(responseData);
	        WalletOverview walletOverview = PublicWalletDaoImpl.getPublicWallet(con);

	        if (walletOverview == null) {
	            // With nothing stored, the rates start as 0.0 and time as "" until
	            // parseWalletOverview runs.
	            walletOverview = new WalletOverview(0D, 0D, "", obj1.getString("holders_num"),
	                    obj1.getString("rate_current"));
	        } else {
	            walletOverview = new WalletOverview(walletOverview.getRateSevenday(),
	                    walletOverview.getRateThousands(), walletOverview.getTime(), obj1.getString("holders_num"),
	                    obj1.getString("rate_current"));
	        }

	        PublicWalletDaoImpl.savePublicWallet(walletOverview, con);
	        map.put(ResponseKeys.stateCode, 1);
	        map.put(ResponseKeys.data, walletOverview);
	    } catch (JSONException e) {

	        map = handleJsonException(obj1, map);
	    } catch (Exception e) {
	        e.printStackTrace();
	        map.put(ResponseKeys.stateCode, noReseanFailState);
	    }
	    }else {// 错误情况
	        map = errOr;
	    }

	    return map;
	}

	//公钥申请
	public static int parseASign(Object obj,int responseFaildCode,Context con) {
	    // Returns an int instead of a map: 0 when status_code is 0, 1 for any other status, 2 for
	    // an exception or any errorJudge failure; the same value is saved through
	    // PreferenceCacheUtil.saveASignResult.
	    int aSignCode = 0;
	    HashMap<String, Object> map = new HashMap<String, Object>();
	    String responseData = (String) obj;
	    //错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
	    HashMap<String, Object>errOr= errorJudge(responseData, responseFaildCode);
	    if (errOr==null) {

        try {
            JSONObject o = new JSONObject(responseData);
            int statuscode = o.getInt("status_code");
            // 状态码= 0，请求成功
            if (statuscode == 0) {
                PreferenceCacheUtil.saveASignResult(0, con);
                aSignCode = 0;// 签名成功

            } else {
                PreferenceCacheUtil.saveASignResult(1, con);
                aSignCode = 1;// 签名失败

            }
        } catch (Exception e) {
            PreferenceCacheUtil.saveASignResult(2, con);// 签名异常
            e.printStackTrace();
            aSignCode = 2;
        }

	    } else {// 错误情况

	        // Transport or empty-body failures are stored as 2, the same as a parse exception, so
	        // a later reader of the saved result cannot tell the two apart.
	        PreferenceCacheUtil.saveASignResult(2, con);// 签名异常
	        aSignCode = 2;// 连接服务器失败
	    }

	    return aSignCode;
	}

	//钱包通道查询
	public static HashMap<String, Object> parseWalletChannel(Object obj,int responseFaildCode,Context con,String identityNumString) {
	    // Saves one BankCard per channel_list entry for the given identity and returns stateCode
	    // 1, or -4 when a row fails for a non-JSON reason.
	    HashMap<String, Object> map = new HashMap<String, Object>();
	    String responseData = (String) obj;

	    //错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
	    HashMap<String, Object>errOr= errorJudge(responseData, responseFaildCode);
	    if (errOr==null) {
	        JSONObject o= null;
	        try {
	            o = new JSONObject(responseData);
	            String channelListString = o.getString("channel_list");
	            // Prints the raw channel list to standard output on every call.
	            System.out.println("channel_list:=" + channelListString);
	            // Reading channel_list as a string and parsing it again accepts the list whether
	            // the server sends a JSON array or an array encoded as a string, because
	            // org.json's getString returns a non-string value's text.
	            JSONArray channelListData = new JSONArray(channelListString);
	            for (int i = 0; i < channelListData.length(); i++) {
	                JSONObject one = channelListData.getJSONObject(i);
	                // channel_type, support_withhold and support_redeemf go through
	                // Integer.parseInt; a non-numeric value throws NumberFormatException, which
	                // ends in the generic catch with -4 after earlier rows have already been
	                // saved.
	                BankCard bankCard = new BankCard(identityNumString,
	                        Integer.parseInt(one.getString("channel_type")), one.getString("name"),
	                        one.getString("code"), one.getString("trade_acco"), one.getString("card_no"),
	                        one.getString("recharge_max"), one.getString("recharge_min"),
	                        Integer.parseInt(one.getString("support_withhold")),
	                        Integer.parseInt(one.getString("support_redeemf")), one.getString("amounts"), "",
	                        one.getString("fund_code"), one.getString("bank_id"), one.getString("capital_mode"),
	                        one.getString("tuoshou_flag"), BankCardDao.cutZhongguo(one.getString("bank_name")),
	                        one.getString("target_banks"),0);
	                BankCardDao.saveBankCard(bankCard, con, false);
	            }

	        } catch (JSONException e) {
	            // Returns at once so that the success code set after the loop is never added on a
	            // JSON failure.
	            return handleJsonException(o, map);
	        } catch (Exception e) {
	            e.printStackTrace();
	            map.put(ResponseKeys.stateCode, noReseanFailState);
	            map.put(ResponseKeys.stateDes, noReseanFailDes);
	            return map;
	        }
	        // Success is set only after every row has been saved without error.
	        map.put(ResponseKeys.stateCode, 1);
	        map.put(ResponseKeys.stateDes, "获取渠道数据成功");
	    }else {// 错误情况
	        map = errOr;
	    }

	    return map;
	}

	//钱包充值
	public static HashMap<String, Object> parseWalletRecharge(Object response,int responseFaildCode,Context con) {
	    HashMap<String, Object> map = new HashMap<String, Object>();
	    
	    String responseData = (String) response;
	    //错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
	    HashMap<String, Object>errOr= errorJudge(responseData, responseFaildCode);
	    if (errOr==null) {
	        
	        String result = "";
	        JSONObject obj =null;
	        try {
	            obj = new JSONObject(responseData);
	            result = obj.getString("result");
	            // result is assigned before this parse so that the NumberFormatException handler
	            // can compare the server's text.
	            int resultInt = Integer.parseInt(result);
	            if (resultInt == 1) {// 交易成功
	                map.put(ResponseKeys.stateCode, 1);
	                map.put(ResponseKeys.stateDes, "充值成功");
	                // profit_date is put under both data and the profit_date key; missing optional
	                // dates become "".
	                map.put(ResponseKeys.data, obj.has("profit_date")?obj.getString("profit_date"):"");
	                map.put(ResponseKeys.profit_date, obj.has("profit_date")?obj.getString("profit_date"):"");
                    map.put("profit_view_date", obj.has("profit_view_date")?obj.getString("profit_view_date"):"");
                    map.put(ResponseKeys.available_date, obj.has("available_date")?obj.getString("available_date"):"");

	            } else if (resultInt == 2) {// 交易失败
	                //根据result返回下对应的状态码与原因
	                map.put(ResponseKeys.stateCode, resultInt);
	                // Results 2 and 3 keep the server value as Integer stateCode and look up their
	                // text under "nwallet_recharge"; other numeric results leave the map empty.
	                String le_reflect = TipTransformer.getReflectString(con, "nwallet_recharge", resultInt + "", "充值失败");
	                map.put(ResponseKeys.stateDes, le_reflect);
	            } else if (resultInt == 3) {// 结果未知
	                //充值结果处于未知状态的二级返回码为3
	                //根据result返回下对应的状态码与原因
	                map.put(ResponseKeys.stateCode, resultInt);
	                String le_reflect = TipTransformer.getReflectString(con, "nwallet_recharge", resultInt + "", "充值结果未知");
	                map.put(ResponseKeys.stateDes, le_reflect);
	            }
	        } catch (NumberFormatException e) {
	            e.printStackTrace();
	            
	            // Only this exact text is reported as wrongPassword (-8); any other non-numeric
	            // result becomes -6 with its mapped text.
	            if(result.equals("交易密码错误！")){
	                
	                map.put(ResponseKeys.stateCode, wrongPassword);
	                
                 String reflectString = TipTransformer.getReflectString(con, "nwallet_recharge", result,"密码输入错误！");
                 
                 map.put(ResponseKeys.stateDes, reflectString);
	                
	            }else{
	                
	                map.put(ResponseKeys.stateCode, resultIsStringStateCode);

	                map.put(ResponseKeys.stateDes, TipTransformer.getReflectString(con, "nwallet_recharge", result, result));
	                
	            }
	        } catch (JSONException e) {
	                // On a JSON failure obj may still be null if the body itself wasn't valid
	                // JSON; handleJsonException then reports returnNullState.
	                map = handleJsonException(obj, map);
	        } catch (Exception e) {
	            e.printStackTrace();

	        }

	    }else {// 错误情况
	        map = errOr;
	    }

	    return map;
	}

	//钱包提现
	public static HashMap<String, Object> parseWalletRedeem(Object response,int responseFaildCode,Context con) {
	    HashMap<String, Object> map = new HashMap<String, Object>();
	    String responseData = (String) response;

	    //错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
	    HashMap<String, Object>errOr= errorJudge(responseData, responseFaildCode);
	    if (errOr==null) {

	        JSONObject obj=null;
	        String result = "";
	        try {
	            obj = new JSONObject(responseData);
	            result = obj.getString("result");
	            // Only result 1 is handled; any other numeric result leaves the map empty.
	            int resultInt = Integer.parseInt(result);
	            if (resultInt == 1) {// 交易成功
	                map.put(ResponseKeys.stateCode, 1);
	                map.put(ResponseKeys.stateDes, "取现成功");
	                // getString throws for a missing cash_time after stateCode 1 has already been
	                // put, so the catch runs on a map that already claims success.
	                map.put(ResponseKeys.data, obj.getString("cash_time"));
	            }
	        } catch (NumberFormatException e) {
	            e.printStackTrace();
	            // The non-numeric result is the lookup key under "nwallet_redeem", with "取现失败！" as
	            // fallback.
	            map.put(ResponseKeys.stateDes, TipTransformer.getReflectString(con, "nwallet_redeem", result + "", "取现失败！"));
	            map.put(ResponseKeys.stateCode, resultIsStringStateCode);
	        } catch (JSONException e) {
	                map = handleJsonException(obj, map);
	        } catch (Exception e) {
	            e.printStackTrace();

	        }
	    }else {// 错误情况
	        map = errOr;
	    }

	    return map;
	}

	//登录信息查询
	public static HashMap<String, Object> parseAccountLoginInfo(Object obj,int responseFaildCode,Context con){

	    HashMap<String, Object> map = new HashMap<String, Object>();
	    String responseData = (String) obj;
	    //错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
	    HashMap<String, Object>errOr= errorJudge(responseData, responseFaildCode);
	    if (errOr==null) {
	        JSONObject o = null;

	        try {

	            o = new JSONObject(responseData);
	            // All fields are optional and default to "", so the copied values below are never
	            // null.
	            String retcode = "";
	            if (o.has("RETCODE")) {
	                retcode = o.getString("RETCODE");
	            }

	            String retmsg = "";
	            if (o.has("RETMSG")) {
	                retmsg = o.getString("RETMSG");
	            }
	            String level = "";
	            if (o.has("level")) {
	                level = o.getString("level");
	            }
	            String oldscore = "";
	            if (o.has("score")) {
	                oldscore = o.getString("score");
	            }
	            String wallet_fund_code = "";
	            if (o.has("wallet_fund_code")) {
	                wallet_fund_code = o.getString("wallet_fund_code");
	            }
	            String cust_type = "";
	            if (o.has("cust_type")) {
	                cust_type = o.getString("cust_type");
	            }
	            String last_login_info = "";
	            if (o.has("last_login_info")) {
	                last_login_info = o.getString("last_login_info");
	            }
	            String flag_redeemf_state = "";
	            if (o.has("flag_redeemf_state")) {
	                flag_redeemf_state = o.getString("flag_redeemf_state");
	            }

	            // Only RETCODE "0000" is success; the raw response goes out as data, with selected
	            // fields under their own keys.
	            if (retcode.equals("0000")) {
	                
                    map.put(ResponseKeys.stateCode, "0");
                    map.put(ResponseKeys.stateDes,retmsg);
                    map.put(ResponseKeys.data, responseData);
                    map.put("level", level);
                    map.put("score", oldscore);
                    map.put("wallet_fund_code", wallet_fund_code);
                    map.put("cust_type", cust_type);
                    map.put("last_login_info", last_login_info);
                    map.put("flag_redeemf_state", flag_redeemf_state);
	            } else {
	                // Any other RETCODE, including a missing one (""), becomes the String
	                // stateCode with RETMSG mapped under "1.0/login_info.do".
	                map.put(ResponseKeys.stateCode, retcode + "");
	                String le_string = TipTransformer.getReflectString(con, "1.0/login_info.do",
	                        retmsg + "",
	                        "登录信息获取失败！");
	                map.put(ResponseKeys.stateDes, le_string);
	            }

	        } catch (JSONException e) {
	            map = handleJsonException(o, map);
	        } catch (Exception e) {
	            e.printStackTrace();
	            map.put(ResponseKeys.stateCode, 1);
                map.put(ResponseKeys.stateDes,"获取快赎状态成功");

	        }
	    }else {// 错误情况
	        map = errOr;
	    }


	    return map;
	}

	//工作日查询接口
	public static HashMap<String, Object> parseWorkDay(Object obj,int responseFaildCode,Context con) {

	    HashMap<String, Object> map = new HashMap<String, Object>();
	    String responseData = (String) obj;

	    //错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
	    HashMap<String, Object>errOr= errorJudge(responseData, responseFaildCode);
	    if (errOr==null) {
	        JSONObject o = null;

	        try {

	            o = new JSONObject(responseData);
	            String workday_list = "";
	            if (o.has("workday_list")) {
	                workday_list = o.getString("workday_list");
	            }
	            String workday_now = "";
	            if (o.has("workday_now")) {
	                workday_now = o.getString("workday_now");
	            }

	            // Success depends only on workday_list being present and not blank; workday_now
	            // may still be "".
	            if (workday_list != null && !workday_list.trim().equals("")) {

	                
                   map.put(ResponseKeys.stateCode, "0");
                   map.put(ResponseKeys.stateDes,"获取工作日成功！");
                   map.put(ResponseKeys.data, responseData);
                   map.put(ResponseKeys.workday_now, workday_now);
                   map.put(ResponseKeys.workday_list, workday_list);
	                
	            } else {
	                // Failure uses the String code "-1", and the raw response is still returned as
	                // data.
	                map.put(ResponseKeys.stateCode, "-1");
	                map.put(ResponseKeys.stateDes,"获取工作日失败！");
	                map.put(ResponseKeys.data, responseData);
	            }

	        } catch (JSONException e) {
	            map = handleJsonException(o, map);
	        } catch (Exception e) {
	            e.printStackTrace();
	            map.put(ResponseKeys.stateCode, 1);
                map.put(ResponseKeys.stateDes,"获取工作日成功");

	        }
	    }else {// 错误情况
	        map = errOr;
	    }
	    
	    return map;
	}

	//退出登录
	public static HashMap<String, Object> parseBaseLayout(Object response,int responseFaildCode,Context con) {
	    HashMap<String, Object> map = new HashMap<String, Object>();
	    String responseData = (String) response;

	    //错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
	    HashMap<String, Object>errOr= errorJudge(responseData, responseFaildCode);
	    if (errOr==null) {

        try {
            JSONObject obj = new JSONObject(responseData);
            // getInt accepts a number or a numeric string for result; anything else throws and the
            // generic catch leaves the map empty.
            int resule = obj.getInt("result");

            if (resule == 1) {// 退出成功
                // On logout the stored account stays flagged as last login but not current, unlike
                // parseLogin, which clears both flags on the previous account.
                AccountUserInfo oldAccount = SqliteAccountDao.getAccount(con);
                if (oldAccount != null) {
                    oldAccount.setIsCurrentAccount(0);
                    oldAccount.setIsLastLogin(1);
                    SqliteAccountDao.saveAccount(oldAccount, con, true);
                }

                map.put(ResponseKeys.stateCode, 1);
                map.put(ResponseKeys.stateDes, "退出成功");

            } else if (resule == 2) {// 退出失败
                map.put(ResponseKeys.stateCode, resule);
                // The failure text is looked up under "base_logout" with the fixed key "2".
                String le_reflect = TipTransformer.getReflectString(con, "base_logout", 2 + "", "退出失败");
                map.put(ResponseKeys.stateDes, le_reflect);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

	    }else {// 错误情况
	        map = errOr;
	    }
	    return map;
	}
	
	//错误判断方法
	public static HashMap<String, Object> errorJudge(String obj,int responseFaildCode){
	    // Checks run in a fixed order and the first match wins: signature failure code, 506, 505,
	    // 507, then a null body, an empty body and a body equal to "{}". Example: code 0 with body
	    // "{ }" matches nothing and returns null, because only the exact two-character "{}" is
	    // treated as empty.
	    HashMap<String, Object> map = new HashMap<String, Object>();
        // HttpUtils.aSignFail is passed through as both stateCode and its own description.
        if(responseFaildCode==HttpUtils.aSignFail)
        {
            map.put(ResponseKeys.stateCode, HttpUtils.aSignFail);

            map.put(ResponseKeys.stateDes, HttpUtils.aSignFailDes);
            
        }else {
            if(responseFaildCode==506)
            {
                // Transport code 506 is reported as netWorkErrorState (505) with the check-network
                // message.
                map.put(ResponseKeys.stateCode, netWorkErrorState);

                map.put(ResponseKeys.stateDes,netWorkErrorDes);
                
            }else{
            if (responseFaildCode == 505) {
                map.put(ResponseKeys.stateCode, returnNullState);

                map.put(ResponseKeys.stateDes,returnNullDes);

            } else {
                if (responseFaildCode == 507) {
                    map.put(ResponseKeys.stateCode, returnNullState);

                    map.put(ResponseKeys.stateDes,netWorkError);

                } else {

                    if (obj == null) {
                        map.put(ResponseKeys.stateCode, returnNullState);
                        map.put(ResponseKeys.stateDes,returnNullDes);

                    } else {
                        if (obj.length() == 0) {
                            map.put(ResponseKeys.stateCode, returnNullState);
                            map.put(ResponseKeys.stateDes,returnNullDes);

                        } else {
                            if (obj.equals("{}")) {
                                map.put(ResponseKeys.stateCode, returnNullState);
                                map.put(ResponseKeys.stateDes,returnNullDes);

                            }else{
                                // null is the only signal that parsing may proceed; every other
                                // path returns a map already filled with stateCode and stateDes.
                                map = null;
                            }
                        }
                    }
                }

            }
            }
        }
        
	    return map;
	}

	public static HashMap<String, Object> parseWalletQuery(Object response,int responseFaildCode,AccountUserInfo account,Context con) {
	    HashMap<String, Object> map = new HashMap<String, Object>();
	    // map holds the two parsed lists and becomes the data value of mapBack, which is what the
	    // caller receives.
	    HashMap<String, Object> mapBack = new HashMap<String, Object>();
	    String responseData = (String) response;

	    //错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
	    HashMap<String, Object>errOr= errorJudge(responseData, responseFaildCode);
	    if(errOr==null) {
	        JSONObject obj=null;
	        try {
	            obj = new JSONObject(responseData);
	            // trade_list is read as text and parsed again, which accepts both a JSON array and
	            // an array encoded as a string.
	            String trade_list = obj.getString("trade_list");
	            JSONArray tradeArray= new JSONArray(trade_list);
	            List<TransactionRecord> tradeList=new ArrayList<TransactionRecord>();

	            int length2 = tradeArray.length();


	            if (tradeArray != null && length2 > 0) {


	                for (int i = 0; i < length2; i++) {
	                    JSONObject tradearrayObject = tradeArray.getJSONObject(i);

	                    // Every record is tied to the given account's identity number; two
	                    // positions are filled with "" because the reply has no values for them.
	                    TransactionRecord trade = new TransactionRecord(account.getIdentitynum(), 
	                            tradearrayObject.getString("delegateno"), 
	                            tradearrayObject.getString("busin_code"), 
	                            tradearrayObject.getString("trade_state"), 
	                            tradearrayObject.getString("rollback_state"), 
	                            tradearrayObject.getString("trade_date"), 
	                            "", 
	                            tradearrayObject.getString("request_time"), 
	                            tradearrayObject.getString("src_trade_acco"), 
	                            tradearrayObject.getString("src_bank_no"), 
	                            tradearrayObject.getString("src_bank_acco"), 
	                            tradearrayObject.getString("src_bank_name"), 
	                            tradearrayObject.getString("src_bank_type"), 
	                            tradearrayObject.getString("target_trade_acco"), 
	                            tradearrayObject.getString("target_bank_no"), 
	                            tradearrayObject.getString("target_bank_acco"), 
	                            tradearrayObject.getString("target_bank_name"), 
	                            tradearrayObject.getString("target_bank_type"), 
	                            tradearrayObject.getString("tobank_acco"), 
	                            tradearrayObject.getString("tobank_name"), 
	                            tradearrayObject.getString("target_fund_code"), 
	                            "", 
	                            tradearrayObject.getString("success_money"), 
	                            tradearrayObject.getString("success_share"), 
	                            tradearrayObject.getString("request_money"), 
	                            tradearrayObject.getString("request_share"), 
	                            tradearrayObject.getString("profit_date"), 
	                            tradearrayObject.getString("available_date"), 
	                            tradearrayObject.getString("cash_time")
	                            );
	                    tradeList.add(trade);

	                } 
	            }

	            // Trades are saved before months_list is read, so a reply without months_list
	            // still updates the stored trades and then ends in handleJsonException.
	            PreferenceCacheUtil.SavedorUpdateTransaction(tradeList, con);

	            JSONArray monthListList = obj.getJSONArray("months_list");

	            List<MonthTransaction> monthtrade = new ArrayList<MonthTransaction>();

	            int length = monthListList.length();


	            if (monthListList != null && length > 0) {


	                for (int i = 0; i < length; i++) {
	                    JSONObject monthArrayObject = monthListList.getJSONObject(i);
	                    // Monthly totals carry the account's session id, identity number and
	                    // identity type next to the month, income and pay values.
	                    MonthTransaction monthTransaction = new MonthTransaction(account.getSessionid(),
	                            account.getIdentitynum(), account.getIdentitytype(), monthArrayObject.getString("month"),
	                            monthArrayObject.getString("income"), monthArrayObject.getString("pay"));

	                    monthtrade.add(monthTransaction);

	                } 
	            }
	            PreferenceCacheUtil.saveUpdateMonthTransaction(monthtrade, con, account);
	            map.put("monthtrade", monthtrade);
	            map.put("TradeInfoList", tradeList);

	            mapBack.put(ResponseKeys.stateCode, 1);
	            mapBack.put(ResponseKeys.stateDes, "查询数据成功");
	            // On success data is the inner map with keys "monthtrade" and "TradeInfoList".
	            mapBack.put(ResponseKeys.data, map);

	        } catch (JSONException e) {
	            mapBack = handleJsonException(obj, mapBack);
	        } catch (Exception e) {
	            e.printStackTrace();

	        }
	    }else {// 错误情况
	        mapBack = errOr;
	    }

	    return mapBack;
	}

	/**
	 * Returns null without reading anything, so a caller must check for null.
	 */
	public static HashMap<String, Object> parseAccoRegisterBanks() {
	    return null;
	}

	//银行卡验证
	public static HashMap<String, Object> parseBankVerify(Object obj,int responseFaildCode,Context con) {
	    String responseData = (String) obj;
	    HashMap<String, Object> map = new HashMap<String, Object>();
	    String result = "";
	    //错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
	    HashMap<String, Object>errOr= errorJudge(responseData, responseFaildCode);
	    if (errOr==null) {
	        try {
	            JSONObject o = new JSONObject(responseData);
	            result = o.getString("result");
	            int resultInt = Integer.parseInt(result);
	            // All six descriptions are looked up on every call, and the entry for resultInt is
	            // picked afterwards; a result outside 0 to 5 gets a null stateDes.
	            HashMap<Integer, String> desMap = new HashMap<Integer, String>();
	            desMap.put(0, "验证且发送短信成功");
	            desMap.put(1, TipTransformer.getReflectString(con, "bank_verify", resultInt + "", "验证失败"));
	            desMap.put(2, TipTransformer.getReflectString(con, "bank_verify", resultInt + "", "参数不合法"));
	            desMap.put(3, TipTransformer.getReflectString(con, "bank_verify", resultInt + "",
	                    "验证成功，发送短信失败"));
	            desMap.put(4, TipTransformer.getReflectString(con, "bank_verify", resultInt + "",
	                    "再次获取验证码成功"));
	            desMap.put(5, TipTransformer.getReflectString(con, "bank_verify", resultInt + "",
	                    "再次获取验证码失败"));
	            map.put(ResponseKeys.stateCode, resultInt);
	            map.put(ResponseKeys.stateDes, desMap.get(resultInt));
	            // Result 0 also returns the token as data and keeps the fixed success text.
	            if (resultInt == 0) {
	                map.put(ResponseKeys.data, o.getString("token"));
	                map.put(ResponseKeys.stateDes, "验证且发送短信成功");
	            }
	        } catch (NumberFormatException e) {
	            e.printStackTrace();
	            // A non-numeric result is reported as -6 with the raw text as its description.
	            map.put(ResponseKeys.stateCode, resultIsStringStateCode);
	            map.put(ResponseKeys.stateDes, result);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }else {// 错误情况
	        map = errOr;
	    }
	    return map;
	}

	//验证码校验
	public static HashMap<String, Object> parseBaseAuthcodeVerify(Object obj,int responseFaildCode,Context con) {
	    String responseData = (String) obj;
	    HashMap<String, Object> map = new HashMap<String, Object>();
	    //错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
	    HashMap<String, Object>errOr= errorJudge(responseData, responseFaildCode);
	    if (errOr==null) {
	        try {
	            // Any failure here, including a non-numeric result, lands in the generic catch and
	            // leaves the map empty, since this parser has no NumberFormatException branch.
	            int resultInt = Integer.parseInt(new JSONObject(responseData).getString("result"));
	            HashMap<Integer, String> desMap = new HashMap<Integer, String>();
	            desMap.put(0, "验证成功");
	            desMap.put(1, TipTransformer.getReflectString(con, "base_authcode_verify", resultInt + "",
	                    "请输入正确的验证码"));
	            desMap.put(2, TipTransformer.getReflectString(con, "base_authcode_verify", resultInt + "",
	                    "参数不合法"));
	            map.put(ResponseKeys.stateCode, resultInt);
	            // Results 0 to 2 have descriptions; any other value gives a null stateDes.
	            map.put(ResponseKeys.stateDes, desMap.get(resultInt));
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }else {// 错误情况
	        map = errOr;
	    }
	    return map;
	}

	//获取验证码
	public static HashMap<String, Object> parseBaseAuthcode(Object obj,int responseFaildCode,Context con) {
	    String responseData = (String) obj;
	    HashMap<String, Object> map = new HashMap<String, Object>();
	    //错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
	    HashMap<String, Object>errOr= errorJudge(responseData, responseFaildCode);
	    if (errOr==null) {
	        try {
	            int resultInt = Integer.parseInt(new JSONObject(responseData).getString("result"));
	            // The server's result is shifted by one into stateCode: 0 becomes 1, 1 becomes 2,
	            // 2 becomes 3 and 3 becomes 4; any other value leaves the map empty.
	            if (resultInt == 0) {
	                map.put(ResponseKeys.stateCode, 1);
	                map.put(ResponseKeys.stateDes, "发送成功");
	            } else if (resultInt == 1) {
	                map.put(ResponseKeys.stateCode, 2);
	                map.put(ResponseKeys.stateDes,
	                        TipTransformer.getReflectString(con, "base_authcode", resultInt + "", "发送失败"));
	            } else if (resultInt == 2) {
	                map.put(ResponseKeys.stateCode, 3);
	                map.put(ResponseKeys.stateDes,
	                        TipTransformer.getReflectString(con, "base_authcode", resultInt + "", "参数不合法"));
	            } else if (resultInt == 3) {
	                map.put(ResponseKeys.stateCode, 4);
	                map.put(ResponseKeys.stateDes,
	                        TipTransformer.getReflectString(con, "base_authcode", resultInt + "", "未进行过银行验证"));
	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }else {// 错误情况
	        map = errOr;
	    }
	    return map;
	}

	//开户
	public static HashMap<String, Object> parseAccoRegister(Object obj,int responseFaildCode,Context con) {
	    String responseData = (String) obj;
	    HashMap<String, Object> map = new HashMap<String, Object>();
	    //错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
	    HashMap<String, Object>errOr= errorJudge(responseData, responseFaildCode);
	    if (errOr==null) {
	        try {
	            int resultInt = Integer.parseInt(new JSONObject(responseData).getString("result"));
	            // Codes 0 to 8 have descriptions, each looked up under "acco_register"; a result
	            // outside that range gives a null stateDes.
	            HashMap<Integer, String> desMap = new HashMap<Integer, String>();
	            desMap.put(0, "开户成功");
	            desMap.put(1, TipTransformer.getReflectString(con, "acco_register", resultInt + "",
	                    "系统异常，开户失败"));
	            desMap.put(2, TipTransformer.getReflectString(con, "acco_register", resultInt + "",
	                    "请求参数不合法"));
	            desMap.put(3, TipTransformer.getReflectString(con, "acco_register", resultInt + "",
	                    "用户已开户"));
	            desMap.put(4, TipTransformer.getReflectString(con, "acco_register", resultInt + "",
	                    "网上交易开户失败"));
	            desMap.put(5, TipTransformer.getReflectString(con, "acco_register", resultInt + "",
	                    "一站通开户失败"));
	            desMap.put(6, TipTransformer.getReflectString(con, "acco_register", resultInt + "",
	                    "未进行过银行验证和验证码验证"));
	            desMap.put(7, TipTransformer.getReflectString(con, "acco_register", resultInt + "",
	                    "登录密码设置不合法"));
	            desMap.put(8, TipTransformer.getReflectString(con, "acco_register", resultInt + "",
	                    "交易密码设置不合法"));
	            map.put(ResponseKeys.stateCode, resultInt);
	            map.put(ResponseKeys.stateDes, desMap.get(resultInt));
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }else {// 错误情况
	        map = errOr;
	    }
	    return map;
	}

	//开户用户信息
	public static HashMap<String, Object> parseAccoUserInfo(Object obj,int responseFaildCode,Context con,String sessionId) {
	    String responseData = (String) obj;
	    HashMap<String, Object> map = new HashMap<String, Object>();
	    //错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
	    HashMap<String, Object>errOr= errorJudge(responseData, responseFaildCode);
	    if (errOr==null) {
	        try {
	            // Every field is required; a missing one throws before anything is saved, and the
	            // map stays empty.
	            JSONObject o = new JSONObject(responseData);
	            String identity_no = o.getString("identity_no");
	            String email = o.getString("email");
	            String identity_type = o.getString("identity_type");
	            String mobile_no = o.getString("mobile_no");
	            String name = o.getString("name");
	            // The new account is saved as current, remembered and last login, with the session
	            // id passed in by the caller; unlike parseLogin, no previously stored account is
	            // changed here.
	            AccountUserInfo account = new AccountUserInfo();
	            account.setIdentitytype(identity_type);
	            account.setIdentitynum(identity_no);
	            account.setEmail(email);
	            account.setMoileno(mobile_no);
	            account.setName(name);
	            account.setSessionid(sessionId);
	            account.setIsCurrentAccount(1);
	            account.setIsRemenberAccount(1);
	            account.setIsLastLogin(1);
	            SqliteAccountDao.saveAccount(account, con, true);
	            map.put(ResponseKeys.stateCode, 1);
	            map.put(ResponseKeys.stateDes, "开户成功");
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }else {// 错误情况
	        map = errOr;
	    }
	    return map;
	}

	//修改交易密码
	public static HashMap<String, Object> parseAccoModifyTradePwd(Object obj,int responseFaildCode,Context con) {
	    String responseData = (String) obj;
	    HashMap<String, Object> map = new HashMap<String, Object>();
	    String result = "";
	    //错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
	    HashMap<String, Object>errOr= errorJudge(responseData, responseFaildCode);
	    if (errOr==null) {
	        try {
	            JSONObject o = new JSONObject(responseData);
	            // "Y" is compared case-sensitively and checked before result, so a logged-out
	            // reply is reported as 4 even if result is absent.
	            if (o.has("isLoginOut") && o.getString("isLoginOut").equals("Y")) {
	                map.put(ResponseKeys.stateCode, 4);
	                map.put(ResponseKeys.stateDes, "登出状态");
	            } else {
	                result = o.getString("result");
	                int resultInt = Integer.parseInt(result);
	                // Results 1 to 3 keep their value as stateCode; any other numeric value leaves
	                // the map empty.
	                if (resultInt == 1) {
	                    map.put(ResponseKeys.stateCode, 1);
	                    map.put(ResponseKeys.stateDes, "修改成功");
	                } else if (resultInt == 2) {
	                    map.put(ResponseKeys.stateCode, 2);
	                    map.put(ResponseKeys.stateDes, TipTransformer.getReflectString(con,
	                            "acco_modify_trade_pwd", resultInt + "", "接口异常"));
	                } else if (resultInt == 3) {
	                    map.put(ResponseKeys.stateCode, 3);
	                    map.put(ResponseKeys.stateDes, TipTransformer.getReflectString(con,
	                            "acco_modify_trade_pwd", resultInt + "", "旧密码错误"));
	                }
	            }
	        } catch (NumberFormatException e) {
	            e.printStackTrace();
	            map.put(ResponseKeys.stateCode, resultIsStringStateCode);
	            map.put(ResponseKeys.stateDes, result);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }else {// 错误情况
	        map = errOr;
	    }
	    return map;
	}

	//手势密码登录
	public static HashMap<String, Object> parseLoginOnGesture(Object obj,int responseFaildCode,Context con) {
	    String responseData = (String) obj;
	    HashMap<String, Object> map = new HashMap<String, Object>();
	    String result = "";
	    //错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
	    HashMap<String, Object>errOr= errorJudge(responseData, responseFaildCode);
	    if (errOr==null) {
	        try {
	            JSONObject o = new JSONObject(responseData);
	            result = o.getString("result");
	            int resultInt = Integer.parseInt(result);
	            if (resultInt == 1) {
	                // Only the session id of the stored account changes; if getAccount returns
	                // null, the NullPointerException lands in the generic catch and the map stays
	                // empty.
	                AccountUserInfo account = SqliteAccountDao.getAccount(con);
	                account.setSessionid(o.getString("session_id"));
	                SqliteAccountDao.saveAccount(account, con, true);
	                map.put(ResponseKeys.stateCode, 1);
	                map.put(ResponseKeys.stateDes, "登录成功！");
	            } else if (resultInt == 2) {
	                map.put(ResponseKeys.stateCode, verifyFail);
	                // The server's msg is the fallback text for result 2.
	                map.put(ResponseKeys.stateDes, TipTransformer.getReflectString(con, "new_acco_login",
	                        resultInt + "", o.getString("msg")));
	            } else {
	                // Unlike parseLogin, numeric results other than 1 and 2 report
	                // noReseanFailState with mapped text.
	                map.put(ResponseKeys.stateCode, noReseanFailState);
	                map.put(ResponseKeys.stateDes, TipTransformer.getReflectString(con, "new_acco_login",
	                        resultInt + "", "登录失败！"));
	            }
	        } catch (NumberFormatException e) {
	            e.printStackTrace();
	            map.put(ResponseKeys.stateCode, resultIsStringStateCode);
	            map.put(ResponseKeys.stateDes, result);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }else {// 错误情况
	        map = errOr;
	    }
	    return map;
	}

	//个人钱袋子查询
	public static HashMap<String, Object> parsenNwalletPersonal(Object obj,int responseFaildCode,String identityNum,Context con) {
	    String responseData = (String) obj;
	    HashMap<String, Object> map = new HashMap<String, Object>();
	    JSONObject o = null;
	    //错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
	    HashMap<String, Object>errOr= errorJudge(responseData, responseFaildCode);
	    if (errOr==null) {
	        try {
	            o = new JSONObject(responseData);
	            // capitals and rate_thousands are read as doubles and turned back into text, so
	            // "1000" becomes "1000.0"; the other values keep the server's text.
	            PersonalWallet personalWallet = new PersonalWallet(identityNum,
	                    String.valueOf(o.getDouble("capitals")), o.getString("thisyear_profit"),
	                    o.getString("yester_profit"), o.getString("rate_sevenday"),
	                    String.valueOf(o.getDouble("rate_thousands")), o.getString("hold_profit"));
	            // The wallet is saved under the identity number passed in, not one read from the
	            // stored account.
	            PersonalWalletDaoImpl.savePersonalWallet(personalWallet, con);
	            map.put(ResponseKeys.stateCode, 1);
	            map.put(ResponseKeys.stateDes, "获取个人钱袋子成功！");
	        } catch (JSONException e) {
	            map = handleJsonException(o, map);
	        } catch (Exception e) {
	            e.printStackTrace();
	            map.put(ResponseKeys.stateCode, noReseanFailState);
	        }
	    }else {// 错误情况
	        map = errOr;
	    }
	    return map;
	}

	//绑定银行卡
	public static HashMap<String, Object> parseAccoAddBank(Object obj,int responseFaildCode,Context con) {
	    String responseData = (String) obj;
	    HashMap<String, Object> map = new HashMap<String, Object>();
	    String result = "";
	    //错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
	    HashMap<String, Object>errOr= errorJudge(responseData, responseFaildCode);
	    if (errOr==null) {
	        try {
	            result = new JSONObject(responseData).getString("result");
	            int resultInt = Integer.parseInt(result);
	            // Codes 0 to 9 have descriptions looked up under "acco_add_bank"; any other value
	            // gives a null stateDes.
	            HashMap<Integer, String> desMap = new HashMap<Integer, String>();
	            desMap.put(0, "绑卡成功");
	            desMap.put(1, TipTransformer.getReflectString(con, "acco_add_bank", resultInt + "", "绑卡失败"));
	            desMap.put(2, TipTransformer.getReflectString(con, "acco_add_bank", resultInt + "",
	                    "请求参数包含非空参数"));
	            desMap.put(3, TipTransformer.getReflectString(con, "acco_add_bank", resultInt + "",
	                    "手机号码不合法"));
	            desMap.put(4, TipTransformer.getReflectString(con, "acco_add_bank", resultInt + "",
	                    "无确定过的基金账号"));
	            desMap.put(5, TipTransformer.getReflectString(con, "acco_add_bank", resultInt + "",
	                    "已有该渠道支付卡"));
	            desMap.put(6, TipTransformer.getReflectString(con, "acco_add_bank", resultInt + "",
	                    "该渠道不请允许开户"));
	            desMap.put(7, TipTransformer.getReflectString(con, "acco_add_bank", resultInt + "",
	                    "未进行过银行验证和验证码验证"));
	            desMap.put(8, TipTransformer.getReflectString(con, "acco_add_bank", resultInt + "",
	                    "交易密码设置不合法"));
	            desMap.put(9, TipTransformer.getReflectString(con, "acco_add_bank", resultInt + "",
	                    "session_id不存在或用户已登出"));
	            map.put(ResponseKeys.stateCode, resultInt);
	            map.put(ResponseKeys.stateDes, desMap.get(resultInt));
	        } catch (NumberFormatException e) {
	            e.printStackTrace();
	            map.put(ResponseKeys.stateCode, resultIsStringStateCode);
	            map.put(ResponseKeys.stateDes, result);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }else {// 错误情况
	        map = errOr;
	    }
	    return map;
	}

	//理财产品列表查询
	public static HashMap<String, Object> parseFundList(Object obj,int responseFaildCode,Context con) throws UnsupportedEncodingException {
	    String responseData = (String) obj;
	    HashMap<String, Object> map = new HashMap<String, Object>();
	    JSONObject o = null;
	    //错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
	    HashMap<String, Object>errOr= errorJudge(responseData, responseFaildCode);
	    if (errOr==null) {
	        try {
	            o = new JSONObject(responseData);
	            // status_code may be a number or a numeric string; description is optional and
	            // defaults to "".
	            int statuscode = Integer.parseInt(o.getString("status_code"));
	            String description;
	            try {
	                description = o.getString("description");
	            } catch (Exception e) {
	                e.printStackTrace();
	                description = "";
	            }
	            if (statuscode == 0) {
	                JSONArray fundArray = o.getJSONArray("fundList");
	                List<FinancialPlan> fundList = new ArrayList<FinancialPlan>();
	                int length = fundArray.length();
	                if (fundArray != null && length > 0) {
	                    for (int i = 0; i < length; i++) {
	                        JSONObject fundObject = fundArray.getJSONObject(i);
	                        // Every plan gets the current time in milliseconds as text, so all
	                        // plans from one reply share almost the same stamp.
	                        fundList.add(new FinancialPlan(fundObject.getString("name"), fundObject.getString("url"),
	                                fundObject.getString("detail_name"), fundObject.getString("img_url"),
	                                new Date().getTime() + ""));
	                    }
	                }
	                // The list is saved even when it is empty, and is also returned as data.
	                PreferenceCacheUtil.SavedorUpdateFP(fundList, con);
	                map.put(ResponseKeys.stateCode, 0);
	                map.put(ResponseKeys.stateDes, "查询数据成功");
	                map.put(ResponseKeys.data, fundList);
	            } else if (statuscode == 1) {
	                map.put(ResponseKeys.stateCode, 1);
	                // Codes 1 and 2 map their text by description; any other status leaves the map
	                // empty.
	                map.put(ResponseKeys.stateDes, TipTransformer.getReflectString(con,
	                        "clientAPI_WLT!fundList.action", description, "没有更新"));
	            } else if (statuscode == 2) {
	                map.put(ResponseKeys.stateCode, 2);
	                map.put(ResponseKeys.stateDes, TipTransformer.getReflectString(con,
	                        "clientAPI_WLT!fundList.action", description, "系统错误"));
	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	            // The map is filled by handleJsonException in place, so its return value is not
	            // needed.
	            handleJsonException(o, map);
	        }
	    }else {// 错误情况
	        map = errOr;
	    }
	    return map;
	}

	//账单列表查询
	public static HashMap<String, Object> parseBillList(Object obj,int responseFaildCode,Context con) throws UnsupportedEncodingException {
	    String responseData = (String) obj;
	    HashMap<String, Object> map = new HashMap<String, Object>();
	    //错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
	    HashMap<String, Object>errOr= errorJudge(responseData, responseFaildCode);
	    if (errOr==null) {
	        JSONObject o = null;
	        try {
	            o = new JSONObject(responseData);
	            String retcode = "";
	            if (o.has("RETCODE")) {
	                retcode = o.getString("RETCODE");
	            }
	            String retmsg = "";
	            if (o.has("RETMSG")) {
	                retmsg = o.getString("RETMSG");
	            }
	            // bill_list defaults to an empty array, so data is never null on success.
	            JSONArray bill_list = new JSONArray();
	            if (o.has("bill_list")) {
	                bill_list = o.getJSONArray("bill_list");
	            }
	            if (retcode.equals("0000")) {
	                map.put(ResponseKeys.stateCode, "0");
	                map.put(ResponseKeys.stateDes, retmsg);
	                map.put(ResponseKeys.data, bill_list);
	            } else {
	                map.put(ResponseKeys.stateCode, retcode);
	                // RETMSG is both lookup key and fallback under "bill_info_list?billid=".
	                map.put(ResponseKeys.stateDes,
	                        TipTransformer.getReflectString(con, "bill_info_list?billid=", retmsg, retmsg));
	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	            handleJsonException(o, map);
	        }
	    }else {// 错误情况
	        map = errOr;
	    }
	    return map;
	}

	//常见问题列表查询
	public static HashMap<String, Object> parseBillQAList(Object obj,int responseFaildCode,Context con) throws UnsupportedEncodingException {
	    String responseData = (String) obj;
	    HashMap<String, Object> map = new HashMap<String, Object>();
	    //错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
	    HashMap<String, Object>errOr= errorJudge(responseData, responseFaildCode);
	    if (errOr==null) {
	        JSONObject o = null;
	        try {
	            o = new JSONObject(responseData);
	            String retcode = "";
	            if (o.has("status_code")) {
	                retcode = o.getString("status_code");
	            }
	            String retmsg = "";
	            if (o.has("description")) {
	                retmsg = o.getString("description");
	            }
	            JSONArray problemList = new JSONArray();
	            if (o.has("problemList")) {
	                problemList = o.getJSONArray("problemList");
	            }
	            // Same pattern as parseBillList, but keyed by status_code "0000" and description,
	            // with problemList as data.
	            if (retcode.equals("0000")) {
	                map.put(ResponseKeys.stateCode, "0");
	                map.put(ResponseKeys.stateDes, retmsg);
	                map.put(ResponseKeys.data, problemList);
	            } else {
	                map.put(ResponseKeys.stateCode, retcode);
	                map.put(ResponseKeys.stateDes, TipTransformer.getReflectString(con,
	                        "clientAPI_WLT!getCommonProblemList.action", retmsg, retmsg));
	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	            handleJsonException(o, map);
	        }
	    }else {// 错误情况
	        map = errOr;
	    }
	    return map;
	}

	//消息列表查询
	public static HashMap<String, Object> parseNewsList(Object obj,int responseFaildCode,Context con) throws UnsupportedEncodingException {
	    String responseData = (String) obj;
	    HashMap<String, Object> map = new HashMap<String, Object>();
	    //错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
	    HashMap<String, Object>errOr= errorJudge(responseData, responseFaildCode);
	    if (errOr==null) {
	        try {
	            JSONObject o = new JSONObject(responseData);
	            int statuscode = Integer.parseInt(o.getString("status_code"));
	            String description;
	            try {
	                description = o.getString("description");
	            } catch (Exception e) {
	                e.printStackTrace();
	                description = "";
	            }
	            if (statuscode == 0) {
	                JSONArray newsArray = o.getJSONArray("newsList");
	                List<Message2> newsList = new ArrayList<Message2>();
	                int length = newsArray.length();
	                if (newsArray != null && length > 0) {
	                    for (int i = 0; i < length; i++) {
	                        JSONObject newsObject = newsArray.getJSONObject(i);
	                        // Every message is built with 0 as its last value, and all six text
	                        // fields are required.
	                        newsList.add(new Message2(newsObject.getString("title"), newsObject.getString("summary"),
	                                newsObject.getString("url"), newsObject.getString("create_time"),
	                                newsObject.getString("update_time"), newsObject.getString("display_time"), 0));
	                    }
	                }
	                // The list is saved even when empty and returned as data.
	                PreferenceCacheUtil.SavedorUpdateMS(newsList, con);
	                map.put(ResponseKeys.stateCode, 0);
	                map.put(ResponseKeys.stateDes, "查询数据成功");
	                map.put(ResponseKeys.data, newsList);
	            } else if (statuscode == 1) {
	                map.put(ResponseKeys.stateCode, 1);
	                map.put(ResponseKeys.stateDes, TipTransformer.getReflectString(con,
	                        "clientAPI_WLT!newsList.action", description, "没有更新"));
	            } else if (statuscode == 2) {
	                map.put(ResponseKeys.stateCode, 2);
	                map.put(ResponseKeys.stateDes, TipTransformer.getReflectString(con,
	                        "clientAPI_WLT!newsList.action", description, "系统错误"));
	            }
	        } catch (Exception e) {
	            // Unlike parseFundList, failures here only print; the caller gets an empty map or
	            // whatever was put before the failure.
	            e.printStackTrace();
	        }
	    }else {// 错误情况
	        map = errOr;
	    }
	    return map;
	}

	//提示语映射列表查询，保存接口及其提示语转换
	public static HashMap<String, Object> parseReflectList(Object obj,int responseFaildCode,Context con) {
	    String responseData = (String) obj;
	    HashMap<String, Object> map = new HashMap<String, Object>();
	    JSONObject o = null;
	    //错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
	    HashMap<String, Object>errOr= errorJudge(responseData, responseFaildCode);
	    if (errOr==null) {
	        try {
	            o = new JSONObject(responseData);
	            JSONArray apiArray = o.getJSONArray("apiList");
	            // For each API entry all its transforms are saved first, then the interface
	            // itself; a failure midway leaves the entries already saved in place.
	            for (int i = 0; i < apiArray.length(); i++) {
	                JSONObject apiObject = apiArray.getJSONObject(i);
	                WltInterface wltInterface = new WltInterface(apiObject.getInt("id"), apiObject.getString("name"),
	                        apiObject.getString("code"), apiObject.getString("version"),
	                        apiObject.getString("description"), apiObject.getLong("create_time"),
	                        apiObject.getLong("update_time"), apiObject.getInt("state"));
	                JSONArray transformArray = apiObject.getJSONArray("transformList");
	                WltTransformDaoImpl transformDao = new WltTransformDaoImpl(con);
	                for (int j = 0; j < transformArray.length(); j++) {
	                    JSONObject transformObject = transformArray.getJSONObject(j);
	                    transformDao.saveWltTransform(new WalletTransform(transformObject.getInt("id"),
	                            transformObject.getString("api"), transformObject.getString("from_tip"),
	                            transformObject.getString("to_tip"), transformObject.getString("description"),
	                            transformObject.getInt("api_id")), con);
	                }
	                WltInterfaceDaoImpl interfaceDao = new WltInterfaceDaoImpl(con);
	                interfaceDao.saveWltTransform(wltInterface, con);
	                interfaceDao.getWltInterfaceByCode(apiObject.getString("code"));
	            }
	            // Success returns the map empty, with no stateCode; only failures put a code.
	            return map;
	        } catch (NumberFormatException e) {
	            e.printStackTrace();
	            map.put(ResponseKeys.stateCode, resultIsStringStateCode);
	            map.put(ResponseKeys.stateDes, "");
	        } catch (JSONException e) {
	            map = handleJsonException(o, map);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }else {// 错误情况
	        map = errOr;
	    }
	    return map;
	}

    /**
     * 异常JSON处理方法
     */
    public static HashMap<String, Object> handleJsonException(JSONObject obj, HashMap<String, Object> map) {
        // Scans the keys in iteration order and stops at the first errMsg or status_code key; when
        // a reply holds both, the one the iterator reaches first decides the result. A JSONObject
        // with neither key leaves the map unchanged.
        if (obj != null) {
            Iterator<String> iterator = obj.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (key.equals("errMsg")) {
                    try {
                        if (obj.has("errCode")) {
                            // errCode "0004" gives noSessioId (-9) with a fixed notice, "0001"
                            // gives signFail (-10) and any other errCode -11; the last two use
                            // errMsg as description.
                            if (obj.getString("errCode").equals("0004")) {

                                map.put(ResponseKeys.stateCode, noSessioId);
                                map.put(ResponseKeys.stateDes, "您的账号在其他设备登录，若不是本人操作，请拨打客服电话4000000000");
                                return map;
                            } else {
                                if (obj.getString("errCode").equals("0001")) {
                                    map.put(ResponseKeys.stateCode, signFail);
                                    map.put(ResponseKeys.stateDes, obj.getString(key));
                                } else {

                                    map.put(ResponseKeys.stateCode, -11);
                                    map.put(ResponseKeys.stateDes, obj.getString(key));
                                }
                                return map;
                            }
                        } else {

                            // errMsg without errCode is reported as noUpdate (-7) with errMsg as
                            // description.
                            map.put(ResponseKeys.stateCode, noUpdate);
                            map.put(ResponseKeys.stateDes, obj.getString(key));
                            return map;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (key.equals("status_code")) {
                    // stateCode is put before stateDes is read, so if reading status_code fails
                    // the map keeps -7 and the scan goes on.
                    map.put(ResponseKeys.stateCode, noUpdate);

                    try {
                        map.put(ResponseKeys.stateDes, obj.getString(key));
                        return map;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        } else {
            // A null JSONObject means the body was never parsed, so the result is reported as a
            // network-type failure (-2).
            map.put(ResponseKeys.stateCode, returnNullState);
            map.put(ResponseKeys.stateDes, netWorkError);
        }

        return map;
    }

    // 下载新公钥
    public static HashMap<String, Object> parseASign2(Object obj,int responseFaildCode,Context con) throws UnsupportedEncodingException {
        HashMap<String, Object> map = new HashMap<String, Object>();
        String responseData = (String) obj;

        // The body is passed through CommonUtils.changeCharset with "GBK" and "UTF-8" before
        // errorJudge, so the error checks and parsing both see the converted text.
        String response = CommonUtils.changeCharset(responseData, "GBK", "UTF-8");
        //错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
        HashMap<String, Object>errOr= errorJudge(response, responseFaildCode);
        if(errOr==null) {
            try {
                JSONObject o = new JSONObject(response);
                int statuscode = Integer.parseInt(o.getString("status_code"));
                if (statuscode == 0) {
                    JSONArray m = o.getJSONArray("public_key");

                    map.put(ResponseKeys.stateCode, 0);
                    map.put(ResponseKeys.stateDes, "查询数据成功");
                    // Only the first element of public_key is returned, as its text.
                    map.put(ResponseKeys.data, m.get(0).toString());

                } else {

                    map.put(ResponseKeys.stateCode, 1);

                    // Any non-zero status gives stateCode 1; a parse failure only prints and
                    // leaves the map empty.
                    map.put(ResponseKeys.stateDes, "签名错误");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {// 错误情况
            map = errOr;
        }

        return map;
    }

    public static String parseDuijiang(String code, Context context) {
        // Maps an exchange code to its display text under "excode_exchange", falling back to the
        // code itself.
        return TipTransformer.getReflectString(context,"excode_exchange",
                code,code);
    }
    
    //开通信用卡还款
    public static HashMap<String, Object> parseOpenCCRepay(Object obj,int responseFaildCode,Context con){
        HashMap<String, Object> map = new HashMap<String, Object>();
        String responseData = (String) obj;
        //错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
        HashMap<String, Object>errOr= errorJudge(responseData, responseFaildCode);
        if (errOr==null) {
            JSONObject o=null;
            try {
                // 对返回结果重新赋值
                o = new JSONObject(responseData);
                String retCode ="";
                if(o.has("RETCODE"))
                    retCode = o.getString("RETCODE");
                String retMsg ="";
                if(o.has("RETMSG"))
                    retMsg = o.getString("RETMSG");
                // get throws JSONException when "ccc" is absent, which sends the reply to the
                // catch and handleJsonException before any RETCODE branch runs.
                String accunt_no_id = "" + o.get("ccc");

                // RETCODE is trimmed before comparing, so " 0000" also counts as success; data is
                // then the RETCODE text.
                if(retCode != null && retCode.trim().equals("0000")){
                    
                    map.put(ResponseKeys.stateCode, "0");
                    map.put(ResponseKeys.stateDes, retMsg);
                    map.put(ResponseKeys.data,retCode);
                    
                }else if(retCode != null && retCode.trim().equals("7001")){

                    // "7001" keeps its own stateCode and a specific fallback text; other codes
                    // fall back to a prefix plus RETMSG.
                    map.put(ResponseKeys.stateCode,"7001");
                    String le_string=TipTransformer.getReflectString(con, "1.4/nwallet_buy_fund.do",
                            retMsg+"",
                            "开通信用卡还款失败！");
                    map.put(ResponseKeys.stateDes,le_string);

                }else{

                    map.put(ResponseKeys.stateCode,retCode);
                    String le_string=TipTransformer.getReflectString(con, "1.4/nwallet_buy_fund.do",
                            retMsg+"",
                            "失败！"+retMsg);
                    map.put(ResponseKeys.stateDes,le_string);

                }
            } catch (Exception e) {
                e.printStackTrace();

                map

                = handleJsonException(o, map);
            }
        }else {// 错误情况
            map = errOr;
        }
        return map;
    }
    
    
    //新增信用卡
    public static HashMap<String, Object> parseAddCredit(Object obj,int responseFaildCode,Context con){
        
        HashMap<String, Object> map = new HashMap<String, Object>();
        String responseData = (String) obj;

        //错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
        HashMap<String, Object>errOr= errorJudge(responseData, responseFaildCode);
        if (errOr==null) {
            JSONObject o=null;

            try {

                // 对返回结果重新赋值
                o = new JSONObject(responseData);
                String errMsg = "";
                try {
                    // errMsg is optional; a missing key only prints and leaves "".
                    errMsg = o.getString("errMsg");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(o.has("accunt_no_id"))
                {
                String accunt_no_id = o.getString("accunt_no_id");

                // A present but empty accunt_no_id is a failure with stateCode 1 and text mapped
                // from errMsg.
                if (accunt_no_id.length() > 0) {

                    map.put(ResponseKeys.stateCode, 0);

                    map.put(ResponseKeys.stateDes, "添加成功");
                    map.put(ResponseKeys.data,accunt_no_id);

                }
                
                else {
                    // 从错误返回字典里解析出错误原因
                    map.put(ResponseKeys.stateCode, 1);
                    map.put(ResponseKeys.stateDes,
                            TipTransformer.getReflectString(con, "1.5/add_credit.do",
                                    errMsg + "",
                                    "添加失败"));



                }
                }else if(o.has("errCode"))
                {
                    
                    // Without accunt_no_id, errCode "0004" gives noSessioId and any other errCode
                    // -11; a reply with neither key leaves the map empty.
                    if (o.getString("errCode").equals("0004")) {
                        map.put(ResponseKeys.stateCode, noSessioId);
                        map.put(ResponseKeys.stateDes,
                                TipTransformer.getReflectString(con, "1.5/add_credit.do", errMsg + "", "-9"));
                    }
                    
                    else {
                        map.put(ResponseKeys.stateCode, -11);
                        map.put(ResponseKeys.stateDes, TipTransformer
                                .getReflectString(con, "1.5/add_credit.do", errMsg + "", errMsg + ""));
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();

                map
                = (handleJsonException(o, map));
            }
        }else {// 错误情况
            map = errOr;
        }
        
        return map;
    } 
    
    //查询可用余额
    public static HashMap<String, Object> parseShareQuery(Object obj,int responseFaildCode,Context con) {

        HashMap<String, Object> map = new HashMap<String, Object>();
        String responseData = (String) obj;

        //错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
        HashMap<String, Object>errOr= errorJudge(responseData, responseFaildCode);
        if (errOr==null) {
            JSONObject o=null;

            try {
                // 对返回结果重新赋值
                o = new JSONObject(responseData);

                // total_share is required; a missing key goes to handleJsonException, and a
                // present empty value is a failure.
                String total_share = o.getString("total_share");

                if (total_share.length() > 0) {

                    map.put(ResponseKeys.stateCode, 0);

                    map.put(ResponseKeys.stateDes, "查询可用余额成功");
                    map.put(ResponseKeys.data,total_share);

                } else {

                    String errMsg = "";
                    try {
                        errMsg = o.getString("errMsg");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    map.put(ResponseKeys.stateCode, 1);

                    // The failure text is looked up by errMsg under "1.5/share_query.do", falling
                    // back to a fixed prefix plus errMsg.
                    map.put(ResponseKeys.stateDes,
                            TipTransformer.getReflectString(con, "1.5/share_query.do", errMsg + "",
                                    "查询可用余额失败。" + errMsg));

                }

            } catch (Exception e) {
                e.printStackTrace();
                map
                = ( handleJsonException(o, map));
            }
        }else {// 错误情况
            map = errOr;
        }

        return map;
    }

    //信用卡列表查询
     public static HashMap<String, Object>
     parseCreditCarList(Object obj,final String identityNum,int responseFaildCode,Context con) throws

     UnsupportedEncodingException {
         
         HashMap<String, Object> map = new HashMap<String, Object>();
     JSONObject obj1 = null;
     String responseData = (String) obj;

     //错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
        HashMap<String, Object>errOr= errorJudge(responseData, responseFaildCode);
        if (errOr==null) {
    
     
     try {
     obj1 = new JSONObject(responseData);



     // Without card_list the only handled case is errCode "0004", which puts noSessioId and no
     // description; any other reply leaves the map empty.
     if (obj1.has("card_list")) {
     JSONArray tempArray = obj1.getJSONArray("card_list");

     List<CreditCard> creditCardList = new ArrayList<CreditCard>();

     int length = tempArray.length();


     if (tempArray != null && length > 0) {



     for (int i = 0; i < length; i++) {
     JSONObject CreditCardObject = tempArray.getJSONObject(i);

     // Spaces are removed from the account number, so "1234 5678" is stored as "12345678".
     String bank_acc_no=CreditCardObject.getString("bank_acc_no").replace(" ", "");
     CreditCard creditCard = new CreditCard(identityNum,CreditCardObject.getString("bank_no"),CreditCardObject.getString("bank_name"),CreditCardObject.getString("accunt_name"),
     CreditCardObject.getString("is_credit_card"), CreditCardObject.getString("accunt_no_id"),bank_acc_no,CreditCardObject.getString("add_date"),
     CreditCardObject.getString("ruuse_state"),CreditCardObject.getString("note_use"), CreditCardObject.getString("nid"),
     CreditCardObject.getString("note_state"), CreditCardObject.getString("note_date"), CreditCardObject.getString("note_cycle"), CreditCardObject.getString("if_expire"));

     creditCardList.add(creditCard);
     }
     }
     // The card list is saved before flag_repay_state is read; if that key is missing the cache is
     // already updated and handleJsonException then decides the returned code.
     PreferenceCacheUtil.SavedorUpdateCC(creditCardList, con);

     map.put(ResponseKeys.stateCode, 0);
     map.put(ResponseKeys.stateDes, "查询数据成功");
     map.put(ResponseKeys.data,creditCardList);

     map.put("flag_repay_state", obj1.getString("flag_repay_state"));
         }else{
             if (obj1.has("errCode")){
                 if(obj1.getString("errCode").equals("0004")){
                     map.put(ResponseKeys.stateCode, noSessioId);
                 }
             }
         }



     } catch (Exception e) {
     e.printStackTrace();

     map=handleJsonException(obj1,map);
     }
        }else {// 错误情况
            map = errOr;
        }
     return map;
     }

    //启动页信息查询
    public static HashMap<String, Object> parseStartPage(Object obj,int responseFaildCode,Context con) throws UnsupportedEncodingException {
        HashMap<String, Object> map = new HashMap<String, Object>();
        String responseData = (String) obj;
        //错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
        HashMap<String, Object>errOr= errorJudge(responseData, responseFaildCode);
        if (errOr==null) {
            JSONObject o = null;
            try {
                o = new JSONObject(responseData);
                // Only status_code "0" looks at startPageDTO; stateCode 0 is returned afterwards
                // whatever the status was.
                if (o.getString("status_code").equals("0")) {
                    o = o.getJSONObject("startPageDTO");
                    int switchStatus = o.getInt("switchStatus");
                    if (switchStatus == 1) {
                        // With the switch on, the image URL is built from AppConfig.imageHost and
                        // the reply's imgUrl, and a StartPageDownloadThread is started only when
                        // imgUrl differs from the one stored by PreferenceCacheUtil.
                        String imgUrl = o.getString("imgUrl");
                        String le_url = AppConfig.imageHost() + "/app/imgshow!getNwalletImg.action?picUrl=" + imgUrl;
                        // 图片地址有变化时才重新下载
                        if (!imgUrl.equals(PreferenceCacheUtil.getStartPageImageUrl(con))) {
                            new StartPageDownloadThread(le_url, con, imgUrl).start();
                        }
                    } else if (switchStatus == 0) {
                        // With the switch off, the stored start page state is set to 0; other
                        // switch values change nothing.
                        PreferenceCacheUtil.saveStartPageState(con, 0);
                    }
                }
                map.put(ResponseKeys.stateCode, 0);
                map.put(ResponseKeys.stateDes, "查询数据成功");
                map.put(ResponseKeys.data, responseData);
            } catch (Exception e) {
                e.printStackTrace();
                handleJsonException(o, map);
            }
        }else {// 错误情况
            map = errOr;
        }
        return map;
    }

    //下载图片，未成功时重新下载
    public static void onDownLoadStartPage(String url, Context con, String picName) {
        // Makes at most two attempts, each with a new FileDownloader: the second runs only when
        // the first does not return 1, and its result is not checked.
        if (new FileDownloader(con).downStartPageToDevice(url, picName) != 1) {
            new FileDownloader(con).downStartPageToDevice(url, picName);
        }
    }

    //下载图片，未成功时重新下载
    public static void onDownLoadPic(String url, Context con, String picName) {
        // Same two-attempt pattern as onDownLoadStartPage, using downFileToDevice.
        if (new FileDownloader(con).downFileToDevice(url, picName) != 1) {
            new FileDownloader(con).downFileToDevice(url, picName);
        }
    }
     
    //信用卡还款
    public static HashMap<String, Object> parseCreditCardRepay(Object obj,int responseFaildCode,Context con) throws UnsupportedEncodingException

    {
        HashMap<String, Object> map = new HashMap<String, Object>();
        String responseData = (String) obj;
        //错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
        HashMap<String, Object>errOr= errorJudge(responseData, responseFaildCode);
        if (errOr==null) {
            JSONObject obj1=null;
            try {

                obj1 = new JSONObject(responseData);

                // delegateno is required; a missing key goes to handleJsonException, so stateCode
                // 0 is only set when it is present.
                String delegateno = obj1.getString("delegateno");

                map.put(ResponseKeys.stateCode, 0);
                map.put(ResponseKeys.stateDes, "还款成功");
                map.put(ResponseKeys.data,delegateno);

            } catch (Exception e) {

                e.printStackTrace();

                map=handleJsonException(obj1, map);
            } 
        }else {// 错误情况
            map = errOr;
        }  
        return map;
    }
    
    //还款提醒设置
    public static HashMap<String, Object> parseAddRepayAlert(Object obj,int responseFaildCode,Context con) throws UnsupportedEncodingException

    {

    HashMap<String, Object> map = new HashMap<String, Object>();
    String responseData = (String) obj;

    //错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
        HashMap<String, Object>errOr= errorJudge(responseData, responseFaildCode);
        if (errOr==null) {
    
    
    JSONObject obj1=null;

        

     try {

     obj1 = new JSONObject(responseData);

     // nid is required and becomes data; a missing key goes to handleJsonException.
     String nid = obj1.getString("nid");

     map.put(ResponseKeys.stateCode, 0);
     map.put(ResponseKeys.stateDes, "成功设置还款提醒");
     map.put(ResponseKeys.data,nid);

     } catch (Exception e) {

     e.printStackTrace();

     map=handleJsonException(obj1, map);
         }
        }else {// 错误情况
            map = errOr;
        }

     return map;
     }
    
    //更新还款提醒
    public static HashMap<String, Object> parseUpdateRepayAlert(Object obj,int responseFaildCode,Context con) throws UnsupportedEncodingException

    {

    HashMap<String, Object> map = new HashMap<String, Object>();
    String responseData = (String) obj;

    //错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
        HashMap<String, Object>errOr= errorJudge(responseData, responseFaildCode);
        if (errOr==null) {
    
    JSONObject obj1 =null;

     try {

     obj1 = new JSONObject(responseData);

     // Any present result value, whatever it is, gives stateCode 0 with that value as data; only a
     // missing key reaches handleJsonException.
     String result = obj1.getString("result");

     map.put(ResponseKeys.stateCode, 0);
     map.put(ResponseKeys.stateDes, "成功更新还款提醒");
     map.put(ResponseKeys.data,result);

     } catch (Exception e) {

     e.printStackTrace();

     map=handleJsonException(obj1, map);
        }
        }else {// 错误情况
            map = errOr;
        }

     return map;
     }
    
    //删除信用卡
    public static HashMap<String, Object> parseDeleteCredit(Object obj,int responseFaildCode,Context con) throws UnsupportedEncodingException

    {

    HashMap<String, Object> map = new HashMap<String, Object>();
    String responseData = (String) obj;

    //错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
        HashMap<String, Object>errOr= errorJudge(responseData, responseFaildCode);
        if (errOr==null) {
    
    
    JSONObject obj1 = null;

     try {

     obj1 = new JSONObject(responseData);

     // Same rule as parseUpdateRepayAlert: the presence of result alone means success.
     String result = obj1.getString("result");

     map.put(ResponseKeys.stateCode, 0);
     map.put(ResponseKeys.stateDes, "删除信用卡成功");
     map.put(ResponseKeys.data,result);

     } catch (Exception e) {

     e.printStackTrace();

     map=handleJsonException(obj1, map);
        }
        }else {// 错误情况
            map = errOr;
        }

     return map;
     }

	public static HashMap<String, Object> parseBanlanceQuery(Object response, int netCode, Context con) {
		String responseData = (String) response;
		// map first holds the errorJudge result; map2 is what is returned and stays null when
		// parsing throws, so the caller can receive null from this parser.
		HashMap<String, Object> map = null;
		HashMap<String, Object> map2 = null;
		// 错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
		map = errorJudge(responseData, netCode);
		if (map == null)
		{
			
			try
			{
				map = new HashMap<String, Object>();
				JSONObject obj = new JSONObject(responseData);
				
				String RETMSG = "";
				try
				{
					RETMSG = obj.getString("RETMSG");
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				// RETCODE is required; a missing key throws into the outer catch, which makes the
				// result null.
				if(obj.getString("RETCODE").equals("0000"))
				{
				    // The balance state is derived from two flags: trust_state 0 or 2 gives 0;
				    // otherwise protocol_state 0 gives 10; otherwise 11. Example: trust_state 1
				    // and protocol_state 1 give 11, and only then is balance_list read.
				    int bbQueryState = 0;//状态，默认为0
					int trust_state = obj.getInt("trust_state");
					int protocol_state = obj.getInt("protocol_state");
					if (trust_state == 0||trust_state == 2)
					    bbQueryState = 0;
					else if (protocol_state == 0)
					    bbQueryState = 10;
					else
					{
					    bbQueryState = 11;
					    JSONArray ja = obj.getJSONArray("balance_list");
					    if(ja.length()>0)
					    {
					        // Only the first balance_list entry is copied, as six strings; an
					        // empty list puts null as data.
					        HashMap<String, String> dataMap = new HashMap<String, String>();
					        dataMap.put("keep_amount", ja.getJSONObject(0).getString("keep_amount"));
					        dataMap.put("fix_cycle", ja.getJSONObject(0).getString("fix_cycle"));
					        dataMap.put("fix_date", ja.getJSONObject(0).getString("fix_date"));
					        dataMap.put("next_trade_date", ja.getJSONObject(0).getString("next_trade_date"));
					        dataMap.put("state", ja.getJSONObject(0).getString("state"));
					        dataMap.put("protocol", ja.getJSONObject(0).getString("protocol"));
					        map.put(ResponseKeys.data, dataMap);
					    }
					    else
					        map.put(ResponseKeys.data,null);
					}
					    
					         
					// The derived state goes under ResponseKeys.fbStatus, next to stateCode 0.
					map.put(ResponseKeys.fbStatus, bbQueryState);
					map.put(ResponseKeys.stateCode, 0);
				}
				else if(obj.getString("RETCODE").equals("0004"))
				{
					// RETCODE "0004" gives noSessioId; any other code gives -11, both with text
					// mapped from RETMSG under "1.5/balance_query.do".
					map.put(ResponseKeys.stateCode, noSessioId);
		            String le_string=TipTransformer.getReflectString(con, "1.5/balance_query.do",
		                    RETMSG+"",
		                    "已登出！"+RETMSG);
		            map.put(ResponseKeys.stateDes,le_string);
				}
				else
				{
					map.put(ResponseKeys.stateCode, -11);
		            String le_string=TipTransformer.getReflectString(con, "1.5/balance_query.do",
		                    RETMSG+"",
		                    "失败！"+RETMSG);
		            map.put(ResponseKeys.stateDes,le_string);
				}
				map2 = map;
				
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		else
		{// 错误情况
			map2 = map;
		}
		return map2;
	}
	
	
	public static HashMap<String, Object> parseBalanceProtocol(Object response, int netCode, Context con) {
		String responseData = (String) response;
		HashMap<String, Object> map = null;
		HashMap<String, Object> map2 = null;
		// 错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
		map = errorJudge(responseData, netCode);
		if (map == null)
		{
			
			try
			{
				map = new HashMap<String, Object>();
				JSONObject obj = new JSONObject(responseData);
				
				String RETMSG = "";
				try
				{
					RETMSG = obj.getString("RETMSG");
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				// Success puts only stateCode 0; failures follow the same "0004" and -11 pattern
				// as parseBanlanceQuery, and an exception makes the result null.
				if(obj.getString("RETCODE").equals("0000"))
				{
					map.put(ResponseKeys.stateCode, 0);
				}
				else if(obj.getString("RETCODE").equals("0004"))
				{
					map.put(ResponseKeys.stateCode, noSessioId);
		            String le_string=TipTransformer.getReflectString(con, "1.5/balance_protocol.do",
		                    RETMSG+"",
		                    "已登出！"+RETMSG);
		            map.put(ResponseKeys.stateDes,le_string);
				}
				else
				{
					map.put(ResponseKeys.stateCode, -11);
		            String le_string=TipTransformer.getReflectString(con, "1.5/balance_protocol.do",
		                    RETMSG+"",
		                    "失败！"+RETMSG);
		            map.put(ResponseKeys.stateDes,le_string);
				}
				map2 = map;
				
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		else
		{// 错误情况
			map2 = map;
		}
		return map2;
	}
	
	public static HashMap<String, Object> parseBalanceProtocol2(Object response, int netCode, Context con) {
        String responseData = (String) response;
        HashMap<String, Object> map = null;
        HashMap<String, Object> map2 = null;
        // 错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
        map = errorJudge(responseData, netCode);
        if (map == null)
        {
            
            try
            {
                map = new HashMap<String, Object>();
                JSONObject obj = new JSONObject(responseData);
                
                String RETMSG = "";
                try
                {
                    RETMSG = obj.getString("RETMSG");
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
                // Same handling as parseBalanceProtocol, with text looked up under
                // "1.5/balance_pause_stop.do".
                if(obj.getString("RETCODE").equals("0000"))
                {
                    map.put(ResponseKeys.stateCode, 0);
                }
                else if(obj.getString("RETCODE").equals("0004"))
                {
                    map.put(ResponseKeys.stateCode, noSessioId);
                    String le_string=TipTransformer.getReflectString(con, "1.5/balance_pause_stop.do",
                            RETMSG+"",
                            "已登出！"+RETMSG);
                    map.put(ResponseKeys.stateDes,le_string);
                }
                else
                {
                    map.put(ResponseKeys.stateCode, -11);
                    String le_string=TipTransformer.getReflectString(con, "1.5/balance_pause_stop.do",
                            RETMSG+"",
                            "失败！"+RETMSG);
                    map.put(ResponseKeys.stateDes,le_string);
                }
                map2 = map;
                
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {// 错误情况
            map2 = map;
        }
        return map2;
    }
	
	
	public static HashMap<String, Object> parseCreditCardTranstion(Object response,int responseFaildCode,AccountUserInfo account,Context con) {
	
	    HashMap<String, Object> map=new HashMap<String, Object>();
	    HashMap<String , Object>mapBack = new HashMap<String, Object>();
	    String responseData= (String) response;
	    //错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
	     HashMap<String, Object>errOr= errorJudge(responseData , responseFaildCode);
	    if (errOr==null) {
	    
	    JSONObject obj = null;
	    try {
	        obj = new JSONObject(responseData);
	        String trade_list = obj.getString("trade_list");
	        JSONArray tradeArray = new JSONArray(trade_list);
	        List<CreditCardTransaction> tradeList = new ArrayList<CreditCardTransaction>();

	        int length2 = tradeArray.length();


	        if (tradeArray != null && length2 > 0) {


	            for (int i = 0; i < length2; i++) {
	                JSONObject tradearrayObject = tradeArray.getJSONObject(i);

	                // Each record carries the account's identity number; all 22 reply fields are
	                // required.
	                CreditCardTransaction trade = new CreditCardTransaction(account.getIdentitynum(),
	                        tradearrayObject.getString("delegateno"), 
	                        tradearrayObject.getString("busin_code"), 
	                        tradearrayObject.getString("trade_state"), 
	                        tradearrayObject.getString("rollback_state"), 
	                        tradearrayObject.getString("trade_date"), 
	                        tradearrayObject.getString("request_time"), 
	                        tradearrayObject.getString("src_trade_acco"), 
	                        tradearrayObject.getString("src_bank_no"), 
	                        tradearrayObject.getString("src_bank_acco"), 
	                        tradearrayObject.getString("src_bank_name"), 
	                        tradearrayObject.getString("src_bank_type"), 
	                        tradearrayObject.getString("target_trade_acco"), 
	                        tradearrayObject.getString("target_bank_no"), 
	                        tradearrayObject.getString("target_bank_type"), 
	                        tradearrayObject.getString("target_bank_acco"), 
	                        tradearrayObject.getString("target_bank_name"), 
	                        tradearrayObject.getString("target_acc_name"), 
	                        tradearrayObject.getString("success_money"), 
	                        tradearrayObject.getString("success_share"), 
	                        tradearrayObject.getString("request_money"), 
	                        tradearrayObject.getString("request_share"), 
	                        tradearrayObject.getString("cash_time")
	                        );
	                tradeList.add(trade);

	            } // for loop end
	        }

	        // Trades are saved before months_total_list is read, so a reply missing that array
	        // still updates the stored trades before handleJsonException runs.
	        PreferenceCacheUtil.SavedorUpdateCreditCardTransaction(tradeList, con);

	        JSONArray monthListList = obj.getJSONArray("months_total_list");

	        List<MonthCreditCardTransaction> monthtrade = new ArrayList<MonthCreditCardTransaction>();

	        int length = monthListList.length();


	        if (monthListList != null && length > 0) {


	            for (int i = 0; i < length; i++) {
	                JSONObject monthArrayObject = monthListList.getJSONObject(i);
	                // Monthly totals carry the account's session id and identity number with each
	                // month's total_amount.
	                MonthCreditCardTransaction monthTransaction = new MonthCreditCardTransaction(
	                        account.getSessionid(), account.getIdentitynum(), monthArrayObject.getString("month"),
	                        monthArrayObject.getString("total_amount"));

	                monthtrade.add(monthTransaction);

	            } // for loop end
	        }
	        PreferenceCacheUtil.saveUpdateMonthCreditCardTransaction(monthtrade, con);
	        map.put("monthtrade", monthtrade);
	        map.put("TradeInfoList", tradeList);

	        mapBack.put(ResponseKeys.stateCode, 1);
	        mapBack.put(ResponseKeys.stateDes, "查询数据成功");
	        // data is the inner map with keys "monthtrade" and "TradeInfoList", as in
	        // parseWalletQuery.
	        mapBack.put(ResponseKeys.data, map);

	    } catch (JSONException e) {
	        mapBack =handleJsonException(obj, mapBack);

	    } catch (Exception e) {
	        e.printStackTrace();

	        }
	    } else {// 错误情况
	        mapBack = errOr;
	    }
	    return mapBack;
	}
	
	//H5页面地址查询接口
	public static HashMap<String, Object> parseRuleUrl(Object response, int netCode, Context con) {
        String responseData = (String) response;
        HashMap<String, Object> map = new HashMap<String, Object>();
        // 错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
        HashMap<String, Object> errorMap = errorJudge(responseData, netCode);
        if (errorMap == null)
        {
            JSONObject obj = null;
            try
            {
                
                obj = new JSONObject(responseData);
                String rulrUrl = "";
                // Only status_code "0" stores the whole reply through DictCache.saveStartPageData
                // and reads ruleUrl.url; other statuses still return stateCode 0 with "" as data.
                if(obj.getString("status_code").equals("0"))
                {
					DictCache.saveStartPageData(responseData, con);
                    obj = obj.getJSONObject("ruleUrl");
                    rulrUrl = obj.getString("url");
                }
                
                    map.put(ResponseKeys.stateCode, 0);
                    map.put(ResponseKeys.stateDes, "查询数据成功");
                    map.put(ResponseKeys.data, rulrUrl);
                
                
            }
            catch (Exception e)
            {
                e.printStackTrace();
                map = handleJsonException(obj, map);
            }
        }
        
        else
        {// 错误情况
            map = errorMap;
        }
        return map;
    }
	
	//活动信息接口（活动开关和游戏开关）
	public static HashMap<String, Object> parseactivityInfo(Object response, int netCode, Context con) {
        String responseData = (String) response;
        HashMap<String, Object> map = null;
        HashMap<String, Object> map2 = null;
        // 错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
        map = errorJudge(responseData, netCode);
        if (map == null)
        {
            
            try
            {
                map = new HashMap<String, Object>();
                JSONObject obj = new JSONObject(responseData);
                
                String RETMSG = "";
                try
                {
                    RETMSG = obj.getString("RETMSG");
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
                // RETCODE is required; a missing key throws into the outer catch and the result is
                // null.
                if(obj.getString("RETCODE").equals("0000"))
                {
                    JSONArray jsonArray = obj.getJSONArray("fund_list");
                    // The first fund_list entry drives both static flags: 0 turns a flag off and
                    // any other number turns it on. An empty list turns both off.
                    if (jsonArray!=null && jsonArray.length()>0)
                    {
                        JSONObject object = jsonArray.getJSONObject(0);
                        int activity_switch=object.getInt("activity_switch");
                        int game_switch=object.getInt("game_switch");
                        if (activity_switch==0)
                            AppConfig.baifaState=false;
                        else
                            AppConfig.baifaState=true;
                        if (game_switch==0)
                            AppConfig.baifaGameState=false;
                        else
                            AppConfig.baifaGameState=true;
                    }
                    else
                    {
                        AppConfig.baifaState=false;
                        AppConfig.baifaGameState=false;
                    }
                    map.put(ResponseKeys.stateCode, 0);
                    // The raw reply is saved only on success, after the flags are set.
                    PreferenceCacheUtil.saveactivityInfo(con,responseData);
                }
                else if(obj.getString("RETCODE").equals("0004"))
                {
                    // "0004" gives noSessioId and other codes -11, with text mapped under the
                    // activity-info endpoint key; the flags are left as they were.
                    map.put(ResponseKeys.stateCode, noSessioId);
                    String le_string=TipTransformer.getReflectString(con, "clientAPI_WLT!getActivityInfo.action",
                            RETMSG+"",
                            "已登出！"+RETMSG);
                    map.put(ResponseKeys.stateDes,le_string);
                }
                else
                {
                    map.put(ResponseKeys.stateCode, -11);
                    String le_string=TipTransformer.getReflectString(con, "clientAPI_WLT!getActivityInfo.action",
                            RETMSG+"",
                            "失败！"+RETMSG);
                    map.put(ResponseKeys.stateDes,le_string);
                }
                map2 = map;
                
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {// 错误情况
            map2 = map;
        }
        return map2;
    }
	
	//返回首页顶部滚动条接口
	public static HashMap<String, Object> parseaMessageBar(Object response, int netCode, Context con) {
        String responseData = (String) response;
        HashMap<String, Object> map = null;
        HashMap<String, Object> map2 = null;
        // 错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
        map = errorJudge(responseData, netCode);
        if (map == null)
        {
            
            try
            {
                map = new HashMap<String, Object>();
                JSONObject obj = new JSONObject(responseData);
                
                String RETMSG = "";
                try
                {
                    RETMSG = obj.getString("RETMSG");
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
                if(obj.getString("RETCODE").equals("0000"))
                {
                    map.put(ResponseKeys.stateCode, 0);
                    // On success only the raw reply is saved; parsing of the messages is left to
                    // whoever reads it back.
                    PreferenceCacheUtil.saveHomePagetTopMessage(con,responseData);
                }
                else if(obj.getString("RETCODE").equals("0004"))
                {
                    map.put(ResponseKeys.stateCode, noSessioId);
                    String le_string=TipTransformer.getReflectString(con, "interface/getMessageBar.do",
                            RETMSG+"",
                            "已登出！"+RETMSG);
                    map.put(ResponseKeys.stateDes,le_string);
                }
                else
                {
                    map.put(ResponseKeys.stateCode, -11);
                    String le_string=TipTransformer.getReflectString(con, "interface/getMessageBar.do",
                            RETMSG+"",
                            "失败！"+RETMSG);
                    map.put(ResponseKeys.stateDes,le_string);
                }
                map2 = map;
                
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {// 错误情况
            map2 = map;
        }
        return map2;
    }
	
	//下载首页广告图接口
	public static HashMap<String, Object> parseaUpdateAdPage(Object response, int netCode, Context con) {
        String responseData = (String) response;
        HashMap<String, Object> map = null;
        HashMap<String, Object> map2 = null;
        // 错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
        map = errorJudge(responseData, netCode);
        if (map == null)
        {
            
            try
            {
                map = new HashMap<String, Object>();
                JSONObject obj = new JSONObject(responseData);
                
                String RETMSG = "";
                try
                {
                    RETMSG = obj.getString("RETMSG");
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
                if(obj.getString("RETCODE").equals("0000"))
                {
                    map.put(ResponseKeys.stateCode, 0);
                    // getJSONArray throws rather than returning null, and get(0) throws on an
                    // empty array, so a reply without at least one image URL ends in the outer
                    // catch and a null result.
                    JSONArray ja = obj.getJSONArray("img_urls");
                    String ja0="";
                    if (ja!=null)
                    	ja0=ja.get(0).toString();
                    // The stored reply is read first to get the previous first image URL; with
                    // nothing stored the previous URL is "", so any non-empty new URL counts as
                    // changed.
                    JSONObject json = PreferenceCacheUtil.getUpdateAdPage(con);
                    String oldImgUrl="";
                    if (json!=null)
                    	oldImgUrl = json.getJSONArray("img_urls").get(0).toString();
                    String le_url = AppConfig.imageHost() + "/app/imgshow!getNwalletImg.action?picUrl=" + ja0;
                    if(!ja0.equals(oldImgUrl))
                    {
                        // The new reply is saved before the download thread starts, so the next
                        // call compares against the new URL whether or not the download succeeds.
                        PreferenceCacheUtil.saveUpdateAdPage(con, responseData);
                        new ImageDownloadThread(le_url,con,ja0).start();
                    }
                }
                else if(obj.getString("RETCODE").equals("0004"))
                {
                    map.put(ResponseKeys.stateCode, noSessioId);
                    String le_string=TipTransformer.getReflectString(con, "clientAPI_WLT!updateAdPage.action",
                            RETMSG+"",
                            "已登出！"+RETMSG);
                    map.put(ResponseKeys.stateDes,le_string);
                }
                else
                {
                    map.put(ResponseKeys.stateCode, -11);
                    String le_string=TipTransformer.getReflectString(con, "clientAPI_WLT!updateAdPage.action",
                            RETMSG+"",
                            "失败！"+RETMSG);
                    map.put(ResponseKeys.stateDes,le_string);
                }
                map2 = map;
                
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {// 错误情况
            map2 = map;
        }
        return map2;
    }
	
	
	//购买接口（钱包版）
    public static HashMap<String, Object> parseaNwalletRechargeBuy(Object response, int netCode, Context con) {
        String responseData = (String) response;
        HashMap<String, Object> map = null;
        HashMap<String, Object> map2 = null;
        // 错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
        map = errorJudge(responseData, netCode);
        if (map == null)
        {
            
            try
            {
                map = new HashMap<String, Object>();
                JSONObject obj = new JSONObject(responseData);
                
                String RETMSG = "";
                try
                {
                    RETMSG = obj.getString("RETMSG");
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
                if(obj.getString("RETCODE").equals("0000"))
                {
                	map.put(ResponseKeys.stateCode, 0);
                	// On success the whole parsed JSONObject is data; getString throws when RETMSG
                	// is absent, so success also needs RETMSG.
                	map.put(ResponseKeys.data, obj);
                	map.put(ResponseKeys.stateDes, obj.getString("RETMSG"));
                }
                else if(obj.getString("RETCODE").equals("0004"))
                {
                    map.put(ResponseKeys.stateCode, noSessioId);
                    String le_string=TipTransformer.getReflectString(con, "1.0/nwallet_recharge_buy.do",
                            RETMSG+"",
                            "已登出！"+RETMSG);
                    map.put(ResponseKeys.stateDes,le_string);
                }
                else
                {
                    map.put(ResponseKeys.stateCode, -11);
                    String le_string=TipTransformer.getReflectString(con, "1.0/nwallet_recharge_buy.do",
                            RETMSG+"",
                            "失败！"+RETMSG);
                    map.put(ResponseKeys.stateDes,le_string);
                }
                map2 = map;
                
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {// 错误情况
            map2 = map;
        }
        return map2;
    }
	
    //申购交易（钱包版）
    public static HashMap<String, Object> parseaNwalletNwalletBuyFund(Object response, int netCode, Context con) {
        String responseData = (String) response;
        HashMap<String, Object> map = null;
        HashMap<String, Object> map2 = null;
        // 错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
        map = errorJudge(responseData, netCode);
        if (map == null)
        {
            
            try
            {
                map = new HashMap<String, Object>();
                JSONObject obj = new JSONObject(responseData);
                
                String RETCODE = "";
                String RETMSG = "";
                // RETCODE is optional here; a missing one is "" and falls into the -11 branch,
                // whose fallback text joins RETCODE and RETMSG.
                if(obj.has("RETCODE"))
                    RETCODE = obj.getString("RETCODE");
                
                if(obj.has("RETMSG"))
                    RETMSG = obj.getString("RETMSG");
                if(RETCODE.equals("0000"))
                {
                    map.put(ResponseKeys.stateCode, 0);
                    map.put(ResponseKeys.data, obj);
                    map.put(ResponseKeys.stateDes, obj.getString("RETMSG"));
                }
                else if(RETCODE.equals("0004"))
                {
                    map.put(ResponseKeys.stateCode, noSessioId);
                    String le_string=TipTransformer.getReflectString(con, "1.4/nwallet_buy_fund.do",
                            RETMSG+"",
                            "账号已登出");
                    map.put(ResponseKeys.stateDes,le_string);
                }
                else
                {
                    map.put(ResponseKeys.stateCode, -11);
                    String le_string=TipTransformer.getReflectString(con, "1.4/nwallet_buy_fund.do",
                            RETMSG+"",
                            "失败！"+RETCODE+RETMSG);
                    map.put(ResponseKeys.stateDes,le_string);
                }
                map2 = map;
                
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {// 错误情况
            map2 = map;
        }
        return map2;
    }
    
    
    //申请赎回结果查询（MP）
    public static HashMap<String, Object> parseaApplyFundResultUsingMP(Object response, int netCode, Context con) {
        String responseData = (String) response;
        HashMap<String, Object> map = null;
        HashMap<String, Object> map2 = null;
        // 错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
        map = errorJudge(responseData, netCode);
        if (map == null)
        {
            
            try
            {
                map = new HashMap<String, Object>();
                JSONObject obj = new JSONObject(responseData);
                
                String RETMSG = "";
                if(obj.has("RETMSG"))
                    RETMSG = obj.getString("RETMSG");
                // RETCODE is required, and stateCode is the String "0" on success or the server's
                // RETCODE text on failure, with raw RETMSG as description and no TipTransformer
                // lookup.
                String RETCODE = obj.getString("RETCODE");
                if(RETCODE.equals("0000"))
                {
                    map.put(ResponseKeys.stateCode, "0");
                    map.put(ResponseKeys.data, obj);
                    map.put(ResponseKeys.stateDes, obj.getString("RETMSG"));
                }
                else
                {
                    map.put(ResponseKeys.stateCode, RETCODE);
                    map.put(ResponseKeys.stateDes, RETMSG);
                }
                map2 = map;
                
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {// 错误情况
            map2 = map;
        }
        return map2;
    }
    
    
  //申请赎回结果查询（Card）
    public static HashMap<String, Object> parseaApplyFundResultUsingCard(Object response, int netCode, Context con) {
        String responseData = (String) response;
        HashMap<String, Object> map = null;
        HashMap<String, Object> map2 = null;
        // 错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
        map = errorJudge(responseData, netCode);
        if (map == null)
        {
            
            try
            {
                map = new HashMap<String, Object>();
                JSONObject obj = new JSONObject(responseData);
                
                String RETMSG = "";
                try
                {
                    RETMSG = obj.getString("RETMSG");
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
                if(obj.getString("RETCODE").equals("0000"))
                {
                    map.put(ResponseKeys.stateCode, 0);
                    map.put(ResponseKeys.data, obj);
                    map.put(ResponseKeys.stateDes, obj.getString("RETMSG"));
                }
                else
                {
                    // Any non-"0000" code becomes Integer -1 with RETMSG; getString throws here
                    // when RETMSG is absent, which makes the result null.
                    map.put(ResponseKeys.stateCode, -1);
                    map.put(ResponseKeys.stateDes, obj.getString("RETMSG"));
                }
                map2 = map;
                
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {// 错误情况
            map2 = map;
        }
        return map2;
    }
    
    
    //账户资产查询接口（钱包余额查询）
    public static HashMap<String, Object> parseaNwallet_assets_query(Object response, int netCode, Context con) {
        String responseData = (String) response;
        HashMap<String, Object> map = null;
        HashMap<String, Object> map2 = null;
        // 错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
        map = errorJudge(responseData, netCode);
        if (map == null)
        {
            
            try
            {
                map = new HashMap<String, Object>();
                JSONObject obj = new JSONObject(responseData);
                
                String RETCODE = "";
                if(obj.has("RETCODE"))
                    RETCODE = obj.getString("RETCODE");
                
                String RETMSG = "";
                if(obj.has("RETMSG"))
                    RETMSG = obj.getString("RETMSG");
                
                if(RETCODE.equals("0000"))
                {
                    // The raw reply is saved before the result is built, so the cache is updated
                    // only for RETCODE "0000".
                    PreferenceCacheUtil.saveNwallet_assets_query(con, responseData);
                    map.put(ResponseKeys.stateCode, 0);
                    map.put(ResponseKeys.data, obj);
                    map.put(ResponseKeys.stateDes, obj.getString("RETMSG"));
                }
                else if(RETCODE.equals("0004"))
                {
                    map.put(ResponseKeys.stateCode, noSessioId);
                    String le_string=TipTransformer.getReflectString(con, "1.0/nwallet_assets_query.do",
                            RETMSG+"",
                            "账号登出");
                    map.put(ResponseKeys.stateDes,le_string);
                }
                else
                {
                    // Other codes give -11 with text mapped under the assets-query endpoint key,
                    // falling back to RETMSG itself.
                    map.put(ResponseKeys.stateCode, -11);
                    String le_string=TipTransformer.getReflectString(con, "1.0/nwallet_assets_query.do",
                            RETMSG+"",
                            ""+RETMSG);
                    map.put(ResponseKeys.stateDes,le_string);
                }
                map2 = map;
                
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {// 错误情况
            map2 = map;
        }
        return map2;
    }
    
    //钱包余额撤单
    public static HashMap<String, Object> parseNwalletRollback(Object response,int responseFaildCode,Context con) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        
        String responseData = (String) response;
        //错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
        HashMap<String, Object>errOr= errorJudge(responseData, responseFaildCode);
        if (errOr==null) {
            
            JSONObject obj = null;
            
            try {
                obj = new JSONObject(responseData);
                // Result 1 and 2 are handled; any other number leaves the map empty, and a missing
                // or non-numeric result only prints.
                int result = obj.getInt("result");

                if (result == 1) {// 撤单成功
                    map.put(ResponseKeys.stateCode, 1);
                    map.put(ResponseKeys.stateDes, "撤单成功，资金将退回到您的钱袋子账户");
                } else if (result == 2) {// 撤单失败

                    map.put(ResponseKeys.stateCode, result);
                    String le_stringe = TipTransformer.getReflectString(con, "1.4/nwallet_rollback.do",
                            result + "", "撤单失败！");

                    map.put(ResponseKeys.stateDes, le_stringe);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {// 错误情况
            map = errOr;
        }
    
        return map;
    }
    
    
    //新百发活动信息接口
    public static HashMap<String, Object> parseaBaifaInforMation(Object response, int netCode, Context con) {
        String responseData = (String) response;
        HashMap<String, Object> map = new HashMap<String, Object>();
        // 错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
        HashMap<String, Object> errorMap = errorJudge(responseData, netCode);
        if (errorMap == null) {
            JSONObject obj = null;
            try {
                obj = new JSONObject(responseData);

                String state = obj.getString("state");
                // Only state "0" saves the reply and reads it back through PreferenceCacheUtil;
                // stateCode 0 with the parsed reply as data is returned for every state.
                if (state.equals("0")) {
                    PreferenceCacheUtil.saveBaifaActivityChargeMothed(con, responseData);
                    JSONObject BaifaObject=PreferenceCacheUtil.getBaifaActivityChargeMothed(con);
                    if (BaifaObject!=null) {
                        JSONObject newfunds;
                        try {
                            newfunds = BaifaObject.getJSONObject("newfunds");
                            JSONArray jsonArray=newfunds.getJSONArray("newFunds");
                            if (jsonArray!=null&&jsonArray.length()>0) {
                                // The first new fund's code is written into the static
                                // ResponseKeys.BAIFA_270021, where later code reads it; an empty
                                // newFunds list turns AppConfig.baifaState off, and a missing key
                                // only prints.
                                ResponseKeys.BAIFA_270021=jsonArray.getJSONObject(0).getString("newFundCode");
                            } else
                                AppConfig.baifaState=false;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }

                map.put(ResponseKeys.stateCode, 0);
                map.put(ResponseKeys.stateDes, "查询数据成功");
                map.put(ResponseKeys.data, obj);

            } catch (Exception e) {
                e.printStackTrace();

                map

                = handleJsonException(obj, map);
            }
        } else {// 错误情况
            map = errorMap;
        }
        return map;
    }
    
    
    //设备注册接口
    public static HashMap<String, Object> parseDeviceRegisterk(Object response,int responseFaildCode,Context con) {
        String responseData = (String) response;
        HashMap<String, Object> map = new HashMap<String, Object>();
        //错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
        HashMap<String, Object>errOr= errorJudge(responseData, responseFaildCode);
        if(errOr==null) {
        JSONObject obj=null;
        try {
            obj = new JSONObject(responseData);
            // RETCODE is required; on success the tag value becomes data and RETMSG the
            // description.
            String retcode=obj.getString("RETCODE");
            String retmsg="";
            try {
                retmsg=obj.getString("RETMSG");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(retcode.equals("0000")){
                
                map.put(ResponseKeys.stateCode, 0);
                map.put(ResponseKeys.data, obj.getString("tag"));
                map.put(ResponseKeys.stateDes, obj.getString("RETMSG"));
                
            }else if(retcode.equals("0004")){
                map.put(ResponseKeys.stateCode, noSessioId);
                String le_string=obj.getString("RETMSG");
                map.put(ResponseKeys.stateDes, le_string);
            }else{
                map.put(ResponseKeys.stateCode, -11);
                String le_string=obj.getString("RETMSG");
                map.put(ResponseKeys.stateDes, le_string);
            }
            
        } catch (Exception e) {
            e.printStackTrace();

            // Any exception makes the result null rather than a map, so callers must check for
            // null.
            map = null;
        }
        }else {// 错误情况
            map = errOr;
        }
    return map;
    }
    
    
    //新百发游戏信息查询接口
    public static HashMap<String, Object> parseGetGameInfo(Object response, int netCode, Context con) {
        String responseData = (String) response;
        HashMap<String, Object> map = null;
        HashMap<String, Object> map2 = null;
        // 错误情况判断，三个错误：http错误responseFaildCode,错误返回的data为空null,""或{},签名返回错误SignFail
        map = errorJudge(responseData, netCode);
        if (map == null)
        {
            
            try
            {
                map = new HashMap<String, Object>();
                JSONObject obj = new JSONObject(responseData);
                
                String RETMSG = "";
                if(obj.has("RETMSG"))
                    RETMSG = obj.getString("RETMSG");
                String RETCODE = "";
                if(obj.has("RETCODE"))
                    RETCODE = obj.getString("RETCODE");
                if(RETCODE.equals("0000"))
                {
                    map.put(ResponseKeys.stateCode, 0);
                    // 记录游戏开关
                    PreferenceCacheUtil.saveGame_info(con, responseData);
                    JSONObject Game_info = PreferenceCacheUtil.getGame_info(con);

                    if (Game_info != null) {
                        try {
                            String switch_status = Game_info.getString("game_switch");
                            if (switch_status.equals("1")) {
                                AppConfig.baifaGameState = true;
                            } else {
                                AppConfig.baifaGameState = false;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            AppConfig.baifaGameState = false;
                        }
                    } else {
                        // 缓存数据为空，关闭游戏开关
                        AppConfig.baifaGameState = false;
                    }
                    map.put(ResponseKeys.stateDes, obj.getString("RETMSG"));

                }
                else if(RETCODE.equals("0004"))
                {
                    // "0004" and other failure codes both look up RETMSG under the game-info
                    // endpoint key; only the stateCode, noSessioId or -11, differs.
                    map.put(ResponseKeys.stateCode, noSessioId);
                    String le_string=TipTransformer.getReflectString(con, "clientAPI_WLT!getGameInfo.action",
                            RETMSG+"",
                            ""+RETMSG);
                    map.put(ResponseKeys.stateDes,le_string);
                }
                else
                {
                    map.put(ResponseKeys.stateCode, -11);
                    String le_string=TipTransformer.getReflectString(con, "clientAPI_WLT!getGameInfo.action",
                            RETMSG+"",
                            ""+RETMSG);
                    map.put(ResponseKeys.stateDes,le_string);
                }
                map2 = map;
                
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {// 错误情况
            map2 = map;
        }
        return map2;
    }
}
