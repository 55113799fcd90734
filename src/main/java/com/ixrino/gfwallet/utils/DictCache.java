/*
 * Caches server-provided dictionary JSON strings in one private SharedPreferences file and decodes
 * them into business codes, lookup maps and lists. Each save/get pair writes or reads one key
 * synchronously, and the decoding methods read the cached string and parse it with org.json. When
 * nothing is cached the getter returns an empty string, which fails to parse, so each decoder
 * falls back to its hard-coded code or to null. The relevant data must be saved first for the
 * decoders to return server values.
 */
package com.ixrino.gfwallet.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DictCache {
	
	public static void saveBaseDictData(String str, Context context) {
		// Mode 0 is MODE_PRIVATE; every method here uses the same file name, so all keys share one
		// preferences file.
		SharedPreferences pref = context.getSharedPreferences("sharepreferenceId", 0x0000);
		Editor edit = pref.edit();
		edit.putString("ShareRF_base_dict", str);
		// commit writes synchronously on the calling thread, and its boolean result is ignored.
		edit.commit();
	}
	
	public static String getBaseDictData(Context context) {
		SharedPreferences pref = context.getSharedPreferences("sharepreferenceId", 0x0000);
		// The empty default means an unsaved dictionary reaches the decoders as an empty string.
		String str  = pref.getString("ShareRF_base_dict", "");
		return str;
	}
	
	public static String getCodeXXXforTradeRollback(){
		//撤销交易的业务类型
		return null;
	}
	
	public static String getCodeForWalletChannel(Context context){
		// With no cached dictionary both lookups fall back, giving "A01_A02".
		return getCodeForCommonWithdraw(context) + "_" + getCodeForFastWithDraw(context);//钱包快/普通通道
	}
	
	public static String getCodeForCommonWithdraw(Context context){
		//钱包普通取现
		String dict = getBaseDictData(context);
		try {
			// Expects {"dict_wallet":{"dict_busin":[{"busin_name":..,"busin_code":..}]}}; a
			// missing key or an empty string throws and lands on the default.
			JSONObject dictWallet = (new JSONObject(dict)).getJSONObject("dict_wallet");
			JSONArray dictBusiness = dictWallet.getJSONArray("dict_busin");
			for (int i = 0; i < dictBusiness.length(); i++) {
				JSONObject jobj = dictBusiness.getJSONObject(i);
				String busin_name = jobj.getString("busin_name");
				// The first entry whose name equals this label wins; later entries with the same
				// name are ignored.
				if(busin_name.equals("取现")){
					String busin_code = jobj.getString("busin_code");
					return busin_code;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached on a parse failure or when no entry carries the label.
		return "A01";
	}
	
	public static String getCodeForFastWithDraw(Context context){
		//钱包快速取现
		String dict = getBaseDictData(context);
		try {
			JSONObject dictWallet = (new JSONObject(dict)).getJSONObject("dict_wallet");
			JSONArray dictBusiness = dictWallet.getJSONArray("dict_busin");
			for (int i = 0; i < dictBusiness.length(); i++) {
				JSONObject jobj = dictBusiness.getJSONObject(i);
				String busin_name = jobj.getString("busin_name");
				// Matched the same way as the common withdrawal, by exact name, with "A02" as the
				// fallback.
				if(busin_name.equals("快速取现")){
					String busin_code = jobj.getString("busin_code");
					return busin_code;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "A02";
	}
	
	public static String getOtherBusinessCode(Context context){
		//钱包业务对账用的 
		String dict = getBaseDictData(context);
		try {
			// Only this decoder checks for an empty string before parsing; the others rely on the
			// parse exception instead.
			if (dict == null || dict.length() <= 0) {
				return "098_A10_A11";
			}
			JSONObject dictWallet = (new JSONObject(dict)).getJSONObject("dict_wallet");
			JSONArray dictBusiness = dictWallet.getJSONArray("dict_busin");
			StringBuffer sb=new StringBuffer();
			for (int i = 0; i < dictBusiness.length(); i++) {
				JSONObject jobj = dictBusiness.getJSONObject(i);
				String busin_code = jobj.getString("busin_code");
				// The listed codes are skipped, and every other code is appended with a trailing
				// underscore, e.g. codes A01, A10, A11 give "A10_A11_".
				if(busin_code.equals("A00")
						|| busin_code.equals("A01_A02")
						|| busin_code.equals("A03")
						|| busin_code.equals("A01")
						|| busin_code.equals("A02")
						|| busin_code.equals("A06")
						|| busin_code.equals("A07")
						|| busin_code.equals("A08")
						|| busin_code.equals("A06_A07")) continue;
				sb.append(busin_code+"_");
			}
			// Drops the final underscore. If every code was skipped or the array is empty, sb is
			// empty, substring(0, -1) throws, and the catch returns the default.
			return sb.toString().substring(0,sb.toString().length()-1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "098_A10_A11";
	}
	
	/**
	 * Maps busin_code to busin_name; a repeated code keeps the last name.
	 */
	public static HashMap<String, String> getCodeNwalletQuery(Context context){
		HashMap<String, String> bugList=new HashMap<String, String>();
		String dict = getBaseDictData(context);
		try{
			JSONObject dictWallet = (new JSONObject(dict)).getJSONObject("dict_wallet");
			JSONArray dictBusiness = dictWallet.getJSONArray("dict_busin");
			
			for (int i = 0; i < dictBusiness.length(); i++) {
				JSONObject jobj = dictBusiness.getJSONObject(i);
				String busin_name = jobj.getString("busin_name");
				String busin_code = jobj.getString("busin_code");
				bugList.put(busin_code, busin_name);
			}
		}catch(Exception e){
			e.printStackTrace();
			// Any failure, even after some entries were read, discards the partial map and returns
			// null, so callers must null-check.
			bugList=null;
		}
		return bugList;
	}
	
	public static HashMap<String, String> getCodeNwalletQueryState(Context context){
		HashMap<String, String> stateList=new HashMap<String, String>();
		String dict = getBaseDictData(context);
		try{
			// Same layout as dict_busin, but reads dict_state with state_code and state_name
			// fields.
			JSONObject dictWallet = (new JSONObject(dict)).getJSONObject("dict_wallet");
			JSONArray dictState = dictWallet.getJSONArray("dict_state");
			
			for (int i = 0; i < dictState.length(); i++) {
				JSONObject jobj = dictState.getJSONObject(i);
				String busin_name = jobj.getString("state_name");
				String busin_code = jobj.getString("state_code");
				stateList.put(busin_code, busin_name);
			}
		}catch(Exception e){
			e.printStackTrace();
			stateList=null;
		}
		return stateList;
	}
	
	public static void saveBaseFundInfoData(String str, Context context) {
		SharedPreferences pref = context.getSharedPreferences("sharepreferenceId", 0x0000);
		Editor edit = pref.edit();
		edit.putString("ShareRF_base_fund_info", str);
		edit.commit();
	}
	
	public static String getBaseFundInfoData(Context context) {
		SharedPreferences pref = context.getSharedPreferences("sharepreferenceId", 0x0000);
		String str  = pref.getString("ShareRF_base_fund_info", "");
		return str;
	}

	public static HashMap<String, String> getBaseFundInfoDataHM(Context context){
		HashMap<String, String> map = new HashMap<String, String>();
		String baseInfoData = getBaseFundInfoData(context);
		try{
			// Expects {"base_funds":[{"fund_code":..,"fund_name":..}]}; the map goes from fund
			// code to fund name, or is null on any failure.
			JSONArray jObj = (new JSONObject(baseInfoData)).getJSONArray("base_funds");
			for (int i =0; i < jObj.length(); i++) {
				JSONObject job = jObj.getJSONObject(i);
				map.put(job.getString("fund_code"), job.getString("fund_name"));
			}
		}catch(Exception e){
			e.printStackTrace();
			map = null;
		}
		return map;
	}
	
	public static void saveBaseIssueBankData(String str, Context context) {
		SharedPreferences pref = context.getSharedPreferences("sharepreferenceId", 0x0000);
		Editor edit = pref.edit();
		edit.putString("ShareRF_base_issue_bank", str);
		edit.commit();
	}
	
	public static String getBaseIssueBankData(Context context) {
		SharedPreferences pref = context.getSharedPreferences("sharepreferenceId", 0x0000);
		String str  = pref.getString("ShareRF_base_issue_bank", "");
		return str;
	}
	
	public static HashMap<String, HashMap<String, String>> getBaseIssueBankDataHM(Context context){
		HashMap<String, HashMap<String, String>> hm = new HashMap<String, HashMap<String, String>>();
		String bankData = getBaseIssueBankData(context);
		try{
			// Keyed by card_bin, each value holds the card_no and name strings; a repeated bin
			// keeps the last entry.
			JSONArray jarray = (new JSONObject(bankData)).getJSONArray("cardList");
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject jo = jarray.getJSONObject(i);
				String cardBin = jo.getString("card_bin");
				String card_no = jo.getString("card_no");
				String name = jo.getString("name");
				HashMap<String, String> insideHM=new HashMap<String, String>();
				insideHM.put("card_no", card_no);
				insideHM.put("name", name);
				hm.put(cardBin, insideHM);
			}
		}catch(Exception e){
			e.printStackTrace();
			// Returns null, not an empty map, when the cached string is missing or malformed.
			hm=null;
		}
		return hm;
	}
	
	public static void saveBaseIssueBankAndComeDateData(String str, Context context) {
		SharedPreferences pref = context.getSharedPreferences("sharepreferenceId", 0x0000);
		Editor edit = pref.edit();
		edit.putString("ShareRF_base_issue_bank_comedate", str);
		edit.commit();
	}
	
	public static String getBaseIssueBankAndComeDateData(Context context) {
		SharedPreferences pref = context.getSharedPreferences("sharepreferenceId", 0x0000);
		String str  = pref.getString("ShareRF_base_issue_bank_comedate", "");
		return str;
	}
	
	public static List<JSONObject> getBaseIssueBankAndComeDate(Context context){
		HashMap<String, HashMap<String, String>> hm = new HashMap<String, HashMap<String, String>>();
		List<JSONObject> resultList;
		String bankData = getBaseIssueBankAndComeDateData(context);
		try{
			resultList=new ArrayList<JSONObject>();
			// Entries of repay_bank_list are returned as raw JSONObject items without field
			// checks; the list is null on a parse failure.
			JSONArray jarray = (new JSONObject(bankData)).getJSONArray("repay_bank_list");
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject jo = jarray.getJSONObject(i);
				resultList.add(jo);
			}
		}catch(Exception e){
			e.printStackTrace();
			resultList=null;
		}
		return resultList;
	}
	
	public static void saveStartPageData(String str, Context context) {
		SharedPreferences pref = context.getSharedPreferences("sharepreferenceId", 0x0000);
		Editor edit = pref.edit();
		// Stored under a bare key in the same file as the dictionary data.
		edit.putString("startPage", str);
		edit.commit();
	}
	
	public static String getStartPageData(Context context) {
		SharedPreferences pref = context.getSharedPreferences("sharepreferenceId", 0x0000);
		String str  = pref.getString("startPage", "");
		return str;
	}
	
}
