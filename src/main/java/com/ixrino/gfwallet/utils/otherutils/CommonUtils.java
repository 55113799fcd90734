/*
 * Stateless helpers used across the app's screens, plus a few public static fields shared with the
 * bank-list popup. Validators return "" on success or a ResponseKeys message, so callers test for
 * an empty string. The signing helpers form the request trailer: getCommonParamsStr builds the
 * shared parameters, and hmacSha256Hex signs with getKey. The two inner TextWatchers rewrite an
 * EditText's text as the user types.
 */
package com.ixrino.gfwallet.utils.otherutils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrino.gfwallet.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 公用工具类：提示、键盘、屏幕、网络、金额和日期格式化、输入校验、请求签名
 */
public class CommonUtils {
	/** 银行列表弹窗：第一条可见行、选中行、选中的证件信息（见 PopListScrollListener / BankItemClickListener） */
	public static int firstVisibleItem = 0;
	public static int selectBankItem = 0;
	/**
	 * Shared mutable state; every caller sees and changes the same map.
	 */
	public static HashMap<String, String> hMap = new HashMap<String, String>();

	/** 请求签名的私匙：真正的私匙不在代码树中，这是占位值（替身服务器不校验 sign） */
	private static final String SIGN_KEY = "gfwallet-2015-sign-key";
	/**
	 * 62 symbols: ASCII upper and lower case letters and digits.
	 */
	private static final String RANDOM_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
	private static final char[] HEX = "0123456789abcdef".toCharArray();

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	// ---------------- 键盘 ----------------

	public static void hideSystemKeyBoard(Activity activity) {
		View focus = activity.getCurrentFocus();
		// getCurrentFocus is null when nothing has focus; the decor view still gives a window
		// token to hide against.
		View view = focus != null ? focus : activity.getWindow().getDecorView();
		imm(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/** 进入页面时弹出系统键盘 */
	public static void showSystemKeyBoard(Activity activity) {
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}

	public static void closeKeyboard(EditText editText) {
		imm(editText.getContext()).hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	public static void clooseSoftKeyBord(Activity activity, EditText editText) {
		imm(activity).hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	public static void clooseSoftKeyBordForce(Activity activity) {
		// The window mode keeps the keyboard hidden when fields later gain focus; the call after
		// it hides one already showing.
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		hideSystemKeyBoard(activity);
	}

	private static InputMethodManager imm(Context context) {
		return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	// ---------------- 网络、屏幕、图片 ----------------

	public static boolean isOpenNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// A missing ConnectivityManager or no active network both count as offline.
		return info != null && info.isConnected();
	}

	public static int getSreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getSreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int dip2px(Context context, int dip) {
		// Adding 0.5 before truncating rounds to nearest, e.g. 15 dip at density 1.5 gives 22.5 +
		// 0.5 = 23 px.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** 读取 FileDownloader 存到 dirPath/fileName 的图片，没有时返回 null */
	public static Bitmap getBitMapPicDevice(String dirPath, String fileName) {
		File file = new File(dirPath, fileName);
		// BitmapFactory.decodeFile also returns null when the file cannot be decoded.
		return file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}

	/** 银行卡号（4位一组）或手机号（3-4-4）输入时自动加空格 */
	public static void numAddSpace(EditText editText, boolean isPhone) {
		editText.addTextChangedListener(new SpaceFormatTextWatcher(editText, isPhone));
	}

	/** 只有一个“我知道了”按钮的提示框 */
	public static void showKnowDialog(View parent, Activity activity, String title, String msg) {
		View popView = LayoutInflater.from(activity).inflate(R.layout.pop_dialog_konw, null);
		// A full-screen window with a transparent background; focusable so it takes touches and
		// the back key.
		PopupWindow knowWindow = new PopupWindow(popView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		knowWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		knowWindow.setFocusable(true);
		((TextView) popView.findViewById(R.id.title)).setText(title);
		((TextView) popView.findViewById(R.id.content)).setText(msg);
		popView.findViewById(R.id.knowView).setOnClickListener(new KnowDismissClickListener(knowWindow));
		knowWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	// ---------------- 金额、数字 ----------------

	/** 保留两位小数（四舍五入），空值为 0.00，非数字原样返回 */
	public static String parsedoc2Last(String num) {
		if (num == null || num.trim().length() == 0) {
			return "0.00";
		}
		try {
			// BigDecimal keeps the decimal exact, e.g. "2.005" gives "2.01". toPlainString avoids
			// exponent form, so "1e3" gives "1000.00".
			return new BigDecimal(num.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
		} catch (NumberFormatException e) {
			return num;
		}
	}

	/** 整数部分加千分位：1234567.50 -> 1,234,567.50 */
	public static String addCommaToMoney(String money) {
		// Accepts an optional minus sign, digits and an optional fraction, e.g. "-1234.5" gives
		// "-1,234.5"; anything else is returned unchanged.
		if (money == null || !money.trim().matches("-?\\d+(\\.\\d*)?")) {
			return money;
		}
		money = money.trim();
		int dot = money.indexOf('.');
		String intPart = dot < 0 ? money : money.substring(0, dot);
		return addCommaToStr(intPart) + (dot < 0 ? "" : money.substring(dot));
	}

	/** 整数加千分位：12345 -> 12,345 */
	public static String addCommaToStr(String num) {
		if (num == null || !num.trim().matches("-?\\d+")) {
			return num;
		}
		StringBuilder sb = new StringBuilder(num.trim());
		int start = sb.charAt(0) == '-' ? 1 : 0;
		// Commas go every three digits from the right and stop before the sign; e.g. "-123456" has
		// length 7 and start 1, so a comma goes in at 4 and the loop ends at 1, giving "-123,456".
		for (int i = sb.length() - 3; i > start; i -= 3) {
			sb.insert(i, ',');
		}
		return sb.toString();
	}

	public static boolean isNumeric(String str) {
		// No sign, leading dot or trailing dot is allowed.
		return str != null && str.matches("\\d+(\\.\\d+)?");
	}

	/** 毫秒数转为 {天, 时, 分, 秒} */
	public static long[] getDistanceTimes(String millis) {
		long sec = Long.parseLong(millis.trim()) / 1000;
		// e.g. "90061000" gives 90061 s: 1 day, 3661 s left, so 1 hour, 1 minute, 1 second.
		// Non-numeric text throws NumberFormatException.
		return new long[] { sec / 86400, sec % 86400 / 3600, sec % 3600 / 60, sec % 60 };
	}

	// ---------------- 输入校验：返回 "" 表示通过，否则为提示语 ----------------

	/** type: 1 身份证号, 2 姓名, 3 银行卡号, 4 手机号（3、4 忽略空格） */
	public static String verifyInputByType(int type, String input) {
		String str = input == null ? "" : input.trim();
		switch (type) {
		case 1:
			return isIdentityNum(str) ? "" : ResponseKeys.VERIFY_IdentifyNum;
		case 2:
			// Any non-blank name passes.
			return str.length() > 0 ? "" : ResponseKeys.VERIFY_Name;
		case 3:
			// Spaces are removed first, so text spaced by numAddSpace still passes.
			return str.replace(" ", "").matches("\\d{15,19}") ? "" : ResponseKeys.VERIFY_BankCardNum;
		case 4:
			// 11 digits: a 1, then 3 to 8, then nine more.
			return str.replace(" ", "").matches("1[3-8]\\d{9}") ? "" : ResponseKeys.VERIFY_PhoneNum;
		default:
			// Unknown types pass.
			return "";
		}
	}

	/** 15位数字，或17位数字加校验位（0-9/X，按 GB 11643 校验） */
	private static boolean isIdentityNum(String id) {
		// 15-digit numbers are accepted without any check digit.
		if (id.matches("\\d{15}")) {
			return true;
		}
		if (!id.matches("\\d{17}[\\dXx]")) {
			return false;
		}
		int[] weight = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * weight[i];
		}
		// The weighted sum mod 11 picks the expected check character; e.g. seventeen 1s sum the
		// weights to 100, and 100 % 11 = 1 gives '0'. A lowercase x is accepted.
		return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
	}

	/** 登录密码：6-10位英文字母、数字和符号 */
	public static String checkLoginPassword(String pwd) {
		// \x21-\x7e is printable ASCII without space, so spaces and Chinese characters fail.
		return pwd != null && pwd.matches("[\\x21-\\x7e]{6,10}") ? "" : ResponseKeys.VERIFY_LoginPsw;
	}

	/** 交易密码：6-8位英文字母、数字和符号 */
	public static String checkTradePassword(String pwd) {
		return pwd != null && pwd.matches("[\\x21-\\x7e]{6,8}") ? "" : ResponseKeys.VERITY_TradePsw;
	}

	/** 是否含有汉字 */
	public static boolean isChineseCharacter(String str) {
		return str != null && str.matches(".*[\\u4e00-\\u9fa5].*");
	}

	/** 兑换码：12位字母或数字 */
	public static boolean isExCodeType(String code) {
		return code != null && code.matches("[A-Za-z0-9]{12}");
	}

	// ---------------- 字符串、日期 ----------------

	/** yyyyMMdd -> yyyy-MM-dd（yyyyMMddHHmmss 另加 HH:mm:ss），其它原样返回 */
	public static String addLneTodate(String date) {
		if (date == null || !date.matches("\\d{8}(\\d{6})?")) {
			return date == null ? "" : date;
		}
		String day = date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
		// e.g. "12345678" gives "1234-56-78", and a 14-digit string adds the last six digits as
		// "hh:mm:ss".
		return date.length() == 8 ? day : day + " " + date.substring(8, 10) + ":" + date.substring(10, 12) + ":" + date.substring(12);
	}

	/** yyyyMMdd -> yyyy年MM月dd日 */
	public static String addLneTodateChinese(String date) {
		// Only the first 8 characters are used, so longer strings such as yyyyMMddHHmmss also
		// work.
		if (date == null || !date.matches("\\d{8}.*")) {
			return date == null ? "" : date;
		}
		return date.substring(0, 4) + "年" + addLneTodateNoYChinese(date);
	}

	/** yyyyMMdd -> MM月dd日 */
	public static String addLneTodateNoYChinese(String date) {
		if (date == null || !date.matches("\\d{8}.*")) {
			return date == null ? "" : date;
		}
		return date.substring(4, 6) + "月" + date.substring(6, 8) + "日";
	}

	/** 解析 yyyy-MM-dd HH:mm:ss / yyyyMMddHHmmss / yyyy-MM-dd / yyyyMMdd，都不符时返回当前时间 */
	public static Date stringToDate(String str) {
		String[] patterns = { "yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss", "yyyy-MM-dd", "yyyyMMdd" };
		for (String pattern : patterns) {
			// A new formatter per pattern, so no instance is shared between calls or threads.
			SimpleDateFormat format = new SimpleDateFormat(pattern);
			// Strict parsing rejects out-of-range fields such as month 13 instead of rolling them
			// over.
			format.setLenient(false);
			try {
				// The trimmed length picks the pattern: 19, 14, 10 or 8 characters. A null str
				// throws.
				if (str.trim().length() == pattern.length()) {
					return format.parse(str.trim());
				}
			} catch (ParseException e) {
				// 试下一种格式
			}
		}
		// Unparseable input cannot be told apart from "now".
		return new Date();
	}

	/** 今天往前 day 天的日期，yyyyMMdd */
	public static String getDateByDay(int day) {
		Calendar c = Calendar.getInstance();
		// 0 gives today; a negative day gives a future date.
		c.add(Calendar.DAY_OF_MONTH, -day);
		return new SimpleDateFormat("yyyyMMdd").format(c.getTime());
	}

	/** 半角转全角 */
	public static String ToSBC(String input) {
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == ' ') {
				c[i] = '\u3000';
			} else if (c[i] > 32 && c[i] < 127) {
				// Shifts ASCII 33-126 into the full-width block, e.g. 'A' (65) becomes 65313, 'Ａ';
				// the space is handled above.
				c[i] = (char) (c[i] + 65248);
			}
		}
		return new String(c);
	}

	/** 取后 n 位（如银行卡尾号） */
	public static String spitStr(String str, int n) {
		if (str == null) {
			return "";
		}
		// n must not be negative; 0 gives "".
		return str.length() <= n ? str : str.substring(str.length() - n);
	}

	/** 手机号中间四位隐藏：13812345678 -> 138****5678 */
	public static String formatPhoneCode(String phone) {
		if (phone == null || phone.length() < 11) {
			return phone == null ? "" : phone;
		}
		// Keeps the first 3 and last 4 characters; longer strings lose their whole middle.
		return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
	}

	public static String changeCharset(String str, String oldCharset, String newCharset)
			throws UnsupportedEncodingException {
		// Re-encodes the string's bytes in oldCharset and decodes them in newCharset.
		return str == null ? null : new String(str.getBytes(oldCharset), newCharset);
	}

	// ---------------- 签名、应用信息 ----------------

	/** 16位等随机串（ASCII字母和数字），用作 AES 密钥 */
	public static String RandomString(int length) {
		SecureRandom random = new SecureRandom();
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			// Each character is drawn independently from RANDOM_CHARS; length 0 gives "".
			sb.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
		}
		return sb.toString();
	}

	public static String getKey() {
		return SIGN_KEY;
	}

	/** 签名：HmacSHA256(key, plain) 的十六进制小写串，可直接拼进 URL */
	public static String hmacSha256Hex(String key, String plain) {
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256"));
			byte[] digest = mac.doFinal(plain.getBytes("UTF-8"));
			char[] out = new char[digest.length * 2];
			for (int i = 0; i < digest.length; i++) {
				// Masking with 0x0f removes sign extension, e.g. byte 0xAB (-85) gives 10 and 11,
				// so "ab"; a 32-byte digest gives 64 characters.
				out[2 * i] = HEX[(digest[i] >> 4) & 0x0f];
				out[2 * i + 1] = HEX[digest[i] & 0x0f];
			}
			return new String(out);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including a null key or plain text, returns "".
			return "";
		}
	}

	/** 每个请求都带的公共参数：platform=android&version=..&os_version=..&device=.. */
	public static String getCommonParamsStr(Context context) {
		try {
			// String.valueOf turns a null Build field into "null"; URLEncoder encodes spaces as
			// '+'.
			return "platform=android&version=" + URLEncoder.encode(getAppVersion(context), "UTF-8")
					+ "&os_version=" + URLEncoder.encode(String.valueOf(Build.VERSION.RELEASE), "UTF-8")
					+ "&device=" + URLEncoder.encode(String.valueOf(Build.MODEL), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return "platform=android";
		}
	}

	public static String getAppVersion(Context context) {
		try {
			String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			return name == null ? "" : name;
		} catch (Exception e) {
			return "";
		}
	}

	// ---------------- 金额输入框 ----------------

	/** 小数点后最多两位 */
	private static void cutDecimals(Editable s) {
		int dot = s.toString().indexOf('.');
		// More than two characters after the dot are cut, e.g. "12.345" (dot 2, length 6) is
		// trimmed to "12.34".
		if (dot >= 0 && s.length() - dot > 3) {
			s.delete(dot + 3, s.length());
		}
	}

	/** 金额输入格式：“.5”补成“0.5”，去掉整数前面多余的0，小数最多两位 */
	public class MoneyFormatWatcher implements TextWatcher {
		public MoneyFormatWatcher(EditText editText) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		/**
		 * Editing s here calls this method again, so each pass fixes one thing. E.g. "007" becomes
		 * "07", then "7". ".567" becomes "0.567", then the cut gives "0.56".
		 */
		public void afterTextChanged(Editable s) {
			String str = s.toString();
			if (str.startsWith(".")) {
				s.insert(0, "0");
			} else if (str.length() > 1 && str.charAt(0) == '0' && str.charAt(1) != '.') {
				s.delete(0, 1);
			} else {
				cutDecimals(s);
			}
		}
	}

	/** 金额输入：小数最多两位 */
	public class AmountWatcher implements TextWatcher {
		public AmountWatcher(EditText editText) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		public void afterTextChanged(Editable s) {
			cutDecimals(s);
		}
	}
}
