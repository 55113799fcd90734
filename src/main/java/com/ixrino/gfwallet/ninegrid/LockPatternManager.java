/*
 * Turns a gesture pattern on a 3x3 grid into a string of cell indices such as "[0, 4, 8]" and back
 * again. An entered pattern is checked by comparing its string against the stored one. The string
 * is kept AES-encrypted in the default SharedPreferences, or written as hex-encoded ciphertext
 * into an AccountUserInfo. mContext and preference are static and set by the constructor, so
 * instance methods need a constructed manager; the two conversions do not.
 */
package com.ixrino.gfwallet.ninegrid;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixrino.gfwallet.model.AccountUserInfo;
import com.ixrino.gfwallet.utils.AesCrypto;
import com.ixrino.gfwallet.utils.CryptoUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *手势密码增加、校验和清除
 */
public class LockPatternManager {
	// SharedPreference里保存的属性名
	private static final String KEY_LOCK_PWD = "lock_pwd";
	/**
	 * Used only by the AccountUserInfo overload of saveLockPattern.
	 */
	private static final String key = "<LOCK_PATTERN_KEY>";//密钥

	private static Context mContext;
	private static SharedPreferences preference;

	/**
	 * 构造函数。
	 * 
	 * @param context
	 */
	public LockPatternManager(Context context) {
		// 存手势口令的SharedPreferences
		mContext = context;
		preference = PreferenceManager.getDefaultSharedPreferences(mContext);
	}

	/**
	 * 字符串转换为结构
	 * 
	 * @param string
	 * @return
	 */
	public static List<LockPatternView.PatternCell> stringToPattern(String string) {
		List<LockPatternView.PatternCell> patternCells = new ArrayList<LockPatternView.PatternCell>();

		// Brackets are stripped and empty tokens skipped, so "" and "[]" both give an empty list;
		// a token that is not an integer throws NumberFormatException.
		String[] tokens = string.replace("[", "").replace("]", "").split(",");
		for (int i = 0; i < tokens.length; i++) {
			String token = tokens[i].trim();
			if (token.length() == 0) {
				continue;
			}
			int b = Integer.parseInt(token);
			// Each number is a cell index from 0 to 8 in a 3x3 grid, e.g. 7 gives row 2, column 1.
			patternCells.add(LockPatternView.PatternCell.of(b / 3, b % 3));
		}
		return patternCells;
	}

	/**
	 * 这里把手势结构转换为字符串的形式。
	 * 
	 * @return
	 */
	public static String patternToString(List<LockPatternView.PatternCell> pattern) {
		// A null pattern gives "", which is what clearLock stores.
		if (pattern == null) {
			return "";
		}
		final int patternSize = pattern.size();

		byte[] res = new byte[patternSize];
		for (int i = 0; i < patternSize; i++) {
			LockPatternView.PatternCell cell = pattern.get(i);
			// Index is row*3+column, e.g. row 1, column 2 gives 5; Arrays.toString then yields the
			// "[a, b, c]" form that stringToPattern reads.
			res[i] = (byte) (cell.getRow() * 3 + cell.getColumn());
		}
		return Arrays.toString(res);
	}

	public void saveLockPattern(List<LockPatternView.PatternCell> pattern) {
		SharedPreferences.Editor editor = preference.edit();
		// commit writes synchronously, so the pattern is saved before this returns.
		editor.putString(KEY_LOCK_PWD, AesCrypto.encrypt(patternToString(pattern), mContext));
		editor.commit();
		
	}
	
	public AccountUserInfo saveLockPattern(AccountUserInfo aui,List<LockPatternView.PatternCell> pattern) {
		// Only sets the field on aui and returns it; nothing is written to preferences here.
		aui.setPatternpassword(CryptoUtil.parseByte2HexStr(CryptoUtil.encrypt(patternToString(pattern), key)));
		return aui;
	}
	
	public String getLockPaternString() {
		String res = preference.getString(KEY_LOCK_PWD, "");
		return AesCrypto.decrypt(res, mContext);
	}

	/**
	 * 校验手势密码
	 * 
	 * @param pattern
	 * @return -1:未设置手势密码
	 * 			1:密码和传入的一致
	 * 			0:密码和传入的不一致
	 */
	public int checkPattern(List<LockPatternView.PatternCell> pattern) {
		String str_pattern = getLockPaternString();
		// Returns -1 when the stored value decrypts to ""; otherwise the strings must match
		// exactly, cell order included.
		if (!str_pattern.equals("")) {
			if (str_pattern.equals(patternToString(pattern))) {
				return 1;
			} else {
				return 0;
			}
		} else {
			return -1;
		}
	}

	public void clearLock() {
		// Stores the encrypted empty string rather than removing the key.
		saveLockPattern(null);
	}
}
