/*
 * Builds request URLs for the wallet server from an interface ID, an action path and a parameter
 * map, then sends them by HTTP GET or HTTPS POST and returns a map with the body under DATA and a
 * status under stateCode. The interface ID picks the base path and whether the reply is decoded as
 * UTF-8 or GBK. Parameters go into the query string, followed by a sign value and the cached
 * common parameters. When the cached aSign result equals 1, an aSign check request is sent before
 * the main one. The helpers pass their outcome through the static fields data and statecode, and
 * each caller copies these into its map.
 */
package com.ixrino.gfwallet.utils.netutils;

import android.content.Context;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.base.AppConfig;
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.ixrino.gfwallet.utils.otherutils.MD5;
import com.ixrino.gfwallet.utils.otherutils.SignatureUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map.Entry;

import javax.net.ssl.HttpsURLConnection;

public class HttpUtils {

	private static final String LOG = "HttpUtils";
	/**
	 * DATA and stateCode are the keys of every result map; the request tasks read msg.obj and
	 * msg.arg1 from them.
	 */
	public static String DATA = "data";                           //key为"data"
	public static String stateCode = "code";                      //key为"code"
	/**
	 * These hold the last body and status. Every request method overwrites them, and each result
	 * map copies them in its finally block; httpRequest and httpsRequest run one at a time so that
	 * the map gets its own request's body.
	 */
	public static String data = "";
	public static int statecode = -1;
	private static List<Integer> interfaceList = new ArrayList<Integer>();    //aSign校验成功后不做通知处理的接口集合
	/**
	 * Membership in these lists picks the base path: /main/ for zhongtaiInterface and
	 * houtaiInterfaceTest, /rest/ for zhongtaiInterfaceTest.
	 */
	public static List<Integer> zhongtaiInterface;                 //中台接口
	public static List<Integer> zhongtaiInterfaceTest;             //使用rest地址的中台接口
	public static List<Integer> houtaiInterfaceTest;               //后台接口
	public static int aSignFail = 2014;                //aSign检测失败
	public static String aSignFailDes = "您安装的程序可能被修改，请去官网下载最新版本。";
	static {
		interfaceList.add(R.id.require_new_acco_login);
		interfaceList.add(R.id.require_aSign);
		interfaceList.add(R.id.wallet_overview);

		//中台接口list
		zhongtaiInterface = new ArrayList<Integer>();
		zhongtaiInterface.add(R.id.require_fundList);
		zhongtaiInterface.add(R.id.require_newsList);
		zhongtaiInterface.add(R.id.require_hasNews);
		zhongtaiInterface.add(R.id.require_pubWalletOverview);
		zhongtaiInterface.add(R.id.require_reflectList);
		zhongtaiInterface.add(R.id.require_aSign);
		zhongtaiInterface.add(R.id.require_cardBinList);
		zhongtaiInterface.add(R.id.require_startPage);
		zhongtaiInterface.add(R.id.require_ruleUrl);
		zhongtaiInterface.add(R.id.activityInfo);
		zhongtaiInterface.add(R.id.updateAdPage);
		zhongtaiInterface.add(R.id.game_info);

		//使用rest地址的中台接口list
		zhongtaiInterfaceTest = new ArrayList<Integer>();
		zhongtaiInterfaceTest.add(R.id.messageBar);
		zhongtaiInterfaceTest.add(R.id.device_register);

		//后台接口
		houtaiInterfaceTest = new ArrayList<Integer>();
		houtaiInterfaceTest.add(R.id.getInformation);
	}

	/**
	 * http请求
	 */
	public static synchronized HashMap<String, Object> httpRequest(HashMap<String, String> map, final String url, int interfaceId, Context context) {
		// Cleared first so that a failure before the body is read leaves "" in the result instead
		// of an earlier body; statecode is set later by the try block or one of its catches.
		HttpUtils.data = "";
		HashMap<String, Object> result = null;
		boolean isUTF8 = false;//是否为utf-8编码的读取接口，是则为true
		// An empty url returns null rather than a map, before any network work is done.
		if (url.length() <= 0) {
			return result;
		}

		StringBuffer sb = new StringBuffer();

		// The first matching test picks the base path. For example, purchasefundswitch gives
		// /main/ read as UTF-8, require_workday gives /mapi/ read as GBK, and an ID in no list
		// gives /app/api/ read as GBK.
		if (houtaiInterfaceTest.contains(interfaceId)) {
			sb.append(AppConfig.serverAddress() + "/main/");
		} else if (interfaceId == R.id.purchasefundswitch) {
			sb.append(AppConfig.serverAddress() + "/main/");
			isUTF8 = true;
		} else if (interfaceId == R.id.require_workday) {
			sb.append(AppConfig.serverAddress() + "/mapi/");
		} else if (interfaceId == R.id.require_open_repay) {
			sb.append(AppConfig.serverAddress() + "/mapi/");
		} else if (zhongtaiInterfaceTest.contains(interfaceId)) {
			sb.append(AppConfig.serverAddress() + "/rest/");
		} else if (zhongtaiInterface.contains(interfaceId)) {
			sb.append(AppConfig.serverAddress() + "/main/");
			isUTF8 = true;
		} else {
			sb.append(AppConfig.serverAddress() + "/app/api/");
		}

		result = new HashMap<String, Object>();

		//加入aSign判断
		if (PreferenceCacheUtil.getASignResult(context) == 1) {
			HashMap<String, String> map2 = new HashMap<String, String>();
			String aSignAfterMD5 = "";
			String selfaSign = PreferenceCacheUtil.getSelfaSign(context);//自生成aSign
			if (selfaSign == null || selfaSign.equals("")) {
				//生成自签名指纹值
				selfaSign = SignatureUtils.getSelfSign(context);
				PreferenceCacheUtil.saveSelfaSign(selfaSign, context);
			}
			aSignAfterMD5 = MD5.getMD5Str(selfaSign);
			map2.put("aSign", aSignAfterMD5);
			HashMap<String, Object> result1;
			// This call overwrites the shared data and statecode, which is why data is cleared
			// again before the main request.
			result1 = httpRequestToZhongtai(map2, "clientAPI_WLT!aSign.action", R.id.require_aSign, context);
			int resultCode = DataParser.parseASign(result1.get(DATA), (Integer) result1.get(stateCode), context);
			// Only a parse result of 1 for an interface outside interfaceList saves 1 again and
			// posts message 1 to BaseActivity.aSignHandler, if that handler exists.
			if (resultCode == 1) {
				if (!interfaceList.contains(interfaceId)) {
					PreferenceCacheUtil.saveASignResult(1, context);
					if (BaseActivity.aSignHandler != null){
						BaseActivity.aSignHandler.sendEmptyMessage(1);
					}
				}
			}
		}
		sb.append(url);

		// type stays 0 until the first pair is written, so the first pair starts with '?' and
		// later ones with '&'. For example, {a=1, b=x y} gives "?a=1&b=x+y", with the order set by
		// HashMap iteration.
		int type = 0;
		StringBuffer utfToGBK = new StringBuffer();
		if (map != null) {
			for (Entry<String, String> entry : map.entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();
				try {
					// If encoding fails, the raw value is kept.
					value = URLEncoder.encode(value, "GBK");
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (type == 0) {
					sb.append("?" + key + "=" + value);
					type = 1;
				} else {
					sb.append("&" + key + "=" + value);
				}
				// Each pair is also collected with its encoded value and a leading '&' for
				// signing, for example "&a=1&b=x+y".
				utfToGBK.append("&" + key + "=" + value);
			}
		}
		//sign签名验证
		String keyAfterUTF8 = CommonUtils.getKey();
		// The signed text is the cached commonParams followed by those pairs; its hmacSha256Hex
		// under CommonUtils.getKey() becomes the sign value.
		String signBeforeEncryption = PreferenceCacheUtil.getCommon(context, "commonParams") + utfToGBK;
		String signAfterEncryption = CommonUtils.hmacSha256Hex(keyAfterUTF8, signBeforeEncryption);

		// With no parameters, the sign opens the query: "...url?sign=<hex>".
		if (type == 1) {
			sb.append("&sign=" + signAfterEncryption);
		} else {
			sb.append("?sign=" + signAfterEncryption);
		}

		//账单列表接口不附加公共参数
		if (interfaceId != R.id.require_bill_info_list) {
			sb.append("&" + PreferenceCacheUtil.getCommon(context, "commonParams"));
		}
		System.out.println("url:=" + sb.toString());
		// Cleared again because the aSign request above may have left its own body in data.
		HttpUtils.data = "";
		try {
			URL httpurl = new URL(sb.toString());
			HttpURLConnection connection = (HttpURLConnection) httpurl.openConnection();
			// The connect and read timeouts are both 30 seconds.
			connection.setConnectTimeout(30 * 1000);
			connection.setReadTimeout(30 * 1000);
			// getResponseCode sends the request and waits for the status; connect() on an
			// HttpURLConnection that is already connected does nothing.
			if (connection.getResponseCode() == 200) {
				connection.connect();
				HttpUtils.data = readStream(connection.getInputStream(), isUTF8);
				connection.disconnect();
				// 200 gives 0. Any other HTTP status or a ConnectException gives 506, a timeout
				// gives 507, and any other exception gives 505.
				statecode = 0;
			} else {
				statecode = 506;
				connection.disconnect();
			}
		} catch (ConnectException e) {
			e.printStackTrace();
			statecode = 506;
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			statecode = 507;
		} catch (Exception e) {
			statecode = 505;
			e.printStackTrace();
		} finally {
			// Runs on success and failure alike, so the map holds whatever shared body and status
			// exist at this point.
			result.put(DATA, data);
			result.put(stateCode, statecode);
		}
		return result;
	}

	/**
	 * Sends a request to the /main/ base and reads the reply as UTF-8. It is not synchronized and
	 * is called from httpRequest while that method's lock is held. An empty url returns null.
	 */
	public static HashMap<String, Object> httpRequestToZhongtai(HashMap<String, String> map, final String url, int interfaceId, Context context) {
		// Cleared here because returnHttpResultByUtf8 does not clear data itself.
		data = "";
		HashMap<String, Object> result = null;

		if (url.length() <= 0) return result;

		StringBuffer sb = new StringBuffer();
		sb.append(AppConfig.serverAddress() + "/main/");
		return returnHttpResultByUtf8(sb, map, url, interfaceId, context);
	}

	/**
	 * 中台https请求
	 */
	public static HashMap<String, Object> httpsRequestToZhongtai(HashMap<String, String> map, final String url, int interfaceId, Context context) {
		// HTTPS request to the /main/ base, used for the aSign check. It builds the query, the
		// HMAC sign over GBK-encoded pairs and the common parameters as httpRequest does, skips
		// the aSign check and reads the reply as UTF-8 through httpsPost.
		HttpUtils.data = "";
		HashMap<String, Object> result = null;
		if (url.length() <= 0) return result;

		StringBuffer sb = new StringBuffer();
		sb.append(AppConfig.serverAddress() + "/main/");
		result = new HashMap<String, Object>();

		sb.append(url);

		int type = 0;
		StringBuffer utfToGBK = new StringBuffer();
		if (map != null) {
			for (Entry<String, String> entry : map.entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();
				try {
					value = URLEncoder.encode(value, "GBK");
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (type == 0) {
					sb.append("?" + key + "=" + value);
					type = 1;
				} else {
					sb.append("&" + key + "=" + value);
				}
				utfToGBK.append("&" + key + "=" + value);
			}
		}
		//sign签名验证
		String keyAfterUTF8 = CommonUtils.getKey();
		String signBeforeEncryption = PreferenceCacheUtil.getCommon(context, "commonParams") + utfToGBK;
		String signAfterEncryption = CommonUtils.hmacSha256Hex(keyAfterUTF8, signBeforeEncryption);

		if (type == 1) {
			sb.append("&sign=" + signAfterEncryption);
		} else {
			sb.append("?sign=" + signAfterEncryption);
		}

		// commonParams is appended for every interface here.
		sb.append("&" + PreferenceCacheUtil.getCommon(context, "commonParams"));
		try {
			// httpsPost sets statecode itself and returns null on failure, so DATA can be null
			// here rather than "".
			data = httpsPost(sb.toString(), true, context);
		} catch (Exception e) {
			statecode = 505;
			e.printStackTrace();
		} finally {
			result.put(DATA, data);
			result.put(stateCode, statecode);
		}
		return result;
	}

	/**
	 * 拼接地址并以utf-8读取结果
	 */
	public static HashMap<String, Object> returnHttpResultByUtf8(StringBuffer sb, HashMap<String, String> map, final String url, int interfaceId, Context context) {
		// Completes the caller's StringBuffer with url, the GBK-encoded parameters, the cached
		// "sign" preference and commonParams, then sends a GET and reads the reply as UTF-8.
		// Unlike httpRequest, a non-200 status gives 505, and a timeout falls into the generic
		// catch, which also gives 505.
		HashMap<String, Object> result = null;

		result = new HashMap<String, Object>();

		// Appends to the buffer passed in, so the caller's sb holds the full URL afterwards.
		sb.append(url);
		int type = 0;
		if (map != null) {
			for (Entry<String, String> entry : map.entrySet()) {//拼接网址
				String key = entry.getKey();
				String value = entry.getValue();
				try {
					value = URLEncoder.encode(value, "GBK");
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (type == 0) {
					sb.append("?" + key + "=" + value);
					type = 1;
				} else {
					sb.append("&" + key + "=" + value);
				}
			}
		}
		// The sign is the stored "sign" preference, not an HMAC of these parameters.
		if (type == 1) {
			sb.append("&sign=" + PreferenceCacheUtil.getCommon(context, "sign"));
		} else {
			sb.append("?sign=" + PreferenceCacheUtil.getCommon(context, "sign"));
		}
		sb.append("&" + PreferenceCacheUtil.getCommon(context, "commonParams"));
		try {
			URL httpurl = new URL(sb.toString());
			HttpURLConnection connection = (HttpURLConnection) httpurl.openConnection();
			connection.setConnectTimeout(30 * 1000);
			if (connection.getResponseCode() == 200) {
				connection.connect();
				// readUtf8Stream passes IOException up, so a failed read ends in the generic catch
				// with 505 and leaves data as it was.
				HttpUtils.data = readUtf8Stream(connection.getInputStream());
				connection.disconnect();
				statecode = 0;
			} else {
				statecode = 505;
				connection.disconnect();
			}
		} catch (ConnectException e) {
			e.printStackTrace();
			statecode = 506;
		} catch (Exception e) {
			statecode = 505;
			e.printStackTrace();
		} finally {
			result.put(DATA, data);
			result.put(stateCode, statecode);
		}
		return result;
	}


	/**
	 * https请求
	 */
	public static synchronized HashMap<String, Object> httpsRequest(HashMap<String, String> map, final String url, int interfaceId, Context context) {
		// HTTPS counterpart of httpRequest, returning the same result map. It differs in the order
		// of the base-path tests, runs the aSign check through httpsRequestToZhongtai, signs raw
		// values, always appends commonParams and sends through httpsPost.
		HttpUtils.data = "";
		HashMap<String, Object> result = null;
		boolean isUTF8 = false;//是否为utf-8编码的读取接口，是则为true
		if (url.length() <= 0) return result;

		StringBuffer sb = new StringBuffer();

		// Here the zhongtai lists are tested before purchasefundswitch and the /mapi/ IDs; the
		// first match ends the chain.
		if (houtaiInterfaceTest.contains(interfaceId)) {
			sb.append(AppConfig.serverAddress() + "/main/");
		} else if (zhongtaiInterfaceTest.contains(interfaceId)) {
			sb.append(AppConfig.serverAddress() + "/rest/");
		} else if (zhongtaiInterface.contains(interfaceId)) {
			sb.append(AppConfig.serverAddress() + "/main/");
			isUTF8 = true;
		} else if (interfaceId == R.id.purchasefundswitch) {
			sb.append(AppConfig.serverAddress() + "/main/");
			isUTF8 = true;
		} else if (interfaceId == R.id.require_workday) {
			sb.append(AppConfig.serverAddress() + "/mapi/");
		} else if (interfaceId == R.id.require_open_repay) {
			sb.append(AppConfig.serverAddress() + "/mapi/");
		} else {
			sb.append(AppConfig.serverAddress() + "/app/api/");
		}

		result = new HashMap<String, Object>();

		//加入aSign判断
		if (com.ixrino.gfwallet.utils.account.PreferenceCacheUtil.getASignResult(context) == 1) {
			HashMap<String, String> map2 = new HashMap<String, String>();
			String aSignAfterMD5 = "";
			String selfaSign = com.ixrino.gfwallet.utils.account.PreferenceCacheUtil.getSelfaSign(context);//自生成aSign
			if (selfaSign == null || selfaSign.equals("")) {
				//生成自签名指纹值
				selfaSign = SignatureUtils.getSelfSign(context);
				com.ixrino.gfwallet.utils.account.PreferenceCacheUtil.saveSelfaSign(selfaSign, context);
			}
			aSignAfterMD5 = MD5.getMD5Str(selfaSign);
			//装入MAP集合准备传到aSign接口作为参数
			map2.put("aSign", aSignAfterMD5);
			HashMap<String, Object> result1;
			// Overwrites the shared data and statecode; httpsPost below sets both again.
			result1 = httpsRequestToZhongtai(map2, "clientAPI_WLT!aSign.action", R.id.require_aSign, context);
			int resultCode = DataParser.parseASign(result1.get(DATA), (Integer) result1.get(stateCode), context);
			if (resultCode == 1) {
				if (!interfaceList.contains(interfaceId)) {
					PreferenceCacheUtil.saveASignResult(1, context);
					if (BaseActivity.aSignHandler != null){
						BaseActivity.aSignHandler.sendEmptyMessage(1);
					}
				}
			}
		}

		sb.append(url);

		int type = 0;
		StringBuffer sb3 = new StringBuffer();
		if (map != null) {
			for (Entry<String, String> entry : map.entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();
				//sign加密验证用
				String value1 = entry.getValue();
				try {
					value = URLEncoder.encode(value, "GBK");
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (type == 0) {
					sb.append("?" + key + "=" + value);
					type = 1;
				} else {
					sb.append("&" + key + "=" + value);
				}
				sb3.append("&" + key + "=" + value1);
			}
		}
		//sign签名验证
		String keyAfterUTF8 = CommonUtils.getKey();
		// The signed text is the cached commonParams plus "&k=raw" pairs, hashed with
		// hmacSha256Hex under CommonUtils.getKey().
		String signBeforeEncryption = PreferenceCacheUtil.getCommon(context, "commonParams") + sb3;
		String signAfterEncryption = CommonUtils.hmacSha256Hex(keyAfterUTF8, signBeforeEncryption);

		if (type == 1) {
			sb.append("&sign=" + signAfterEncryption);
		} else {
			sb.append("?sign=" + signAfterEncryption);
		}
		sb.append("&" + PreferenceCacheUtil.getCommon(context, "commonParams"));
		try {
			System.out.println("url:=" + sb.toString());
			// isUTF8 chooses UTF-8 or GBK for reading the reply; a failed call returns null, so
			// DATA may be null.
			data = httpsPost(sb.toString(), isUTF8, context);
		} catch (Exception e) {
			statecode = 505;
			e.printStackTrace();
		} finally {
			result.put(DATA, data);
			result.put(stateCode, statecode);
		}
		return result;
	}


	/**
	 * 读取InputStream
	 */
	private static String readStream(InputStream inStream, boolean isUTF8) {
		try {
			byte[] buffer = new byte[1024];
			int len = -1;
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();

			// read returns -1 only at the end of the stream, and each write copies just the len
			// bytes that were read.
			while ((len = inStream.read(buffer)) != -1) {
				outStream.write(buffer, 0, len);
			}
			byte[] data = outStream.toByteArray();
			inStream.close();
			outStream.close();
			if (isUTF8)
				return new String(data, "utf-8");
			else
				return new String(data, "GBK");
		} catch (IOException e) {
			e.printStackTrace();
			return new String("");
		}
	}

	/**
	 * Same buffered read as readStream, but it always decodes as UTF-8 and lets IOException reach
	 * the caller.
	 */
	private static String readUtf8Stream(InputStream inStream) throws IOException {
		byte[] buffer = new byte[1024];
		int len = -1;
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();

		while ((len = inStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		byte[] data = outStream.toByteArray();
		inStream.close();
		outStream.close();

		return new String(data, "utf-8");
	}

	/**
	 * Every parameter is already in the URL query and no body is written. statecode becomes 0 for
	 * 200, 506 otherwise, or 506, 507 or 505 from the catches. A non-200 reply or any exception
	 * returns null.
	 */
	public static String httpsPost(String urls, boolean isUTF8, Context context) {
		try {
			URL url = new URL(urls);
			HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setConnectTimeout(30 * 1000);
			conn.setReadTimeout(30 * 1000);
			// getResponseCode after connect sends the request and blocks for up to the read
			// timeout.
			conn.connect();
			statecode = conn.getResponseCode();
			if (statecode == 200) {
				statecode = 0;
			} else {
				statecode = 506;
				conn.disconnect();
				return null;
			}
			// 读string
			String content = readStream(conn.getInputStream(), isUTF8);
			conn.disconnect();
			return content;
		} catch (ConnectException e) {
			e.printStackTrace();
			statecode = 506;
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			statecode = 507;
		} catch (Exception e) {
			statecode = 505;
			e.printStackTrace();
		}
		return null;
	}
}
