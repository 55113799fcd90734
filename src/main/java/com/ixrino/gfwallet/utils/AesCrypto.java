/*
 * Encrypts and decrypts strings with AES, turning ciphertext into uppercase hex and back. The
 * two-argument encrypt/decrypt pair does the work: seedKey hands the key string's bytes back as
 * the raw key, encryptBytes or decryptBytes run the Cipher, and toHex/toByte convert between bytes
 * and hex. The Context overloads wrap that pair, reading the key from PreferenceCacheUtil where
 * they need it. They turn null, empty or failing input into an empty string instead of throwing.
 */
package com.ixrino.gfwallet.utils;

import android.content.Context;

import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
	private static final String TAG = "AES";

	public static final String AexPassword = "aaaaaaaaaaaaaaaa";
	public static String text;

	public static void main(String[] args) {
	}

	/**
	 * @category 加密
	 * @param key
	 *            加密key
	 * @param text
	 *            需要加密的串
	 */
	public static String encrypt(String key, String text)
			throws Exception {
		// The key bytes are used directly as the AES key, so the key string must encode to 16, 24
		// or 32 bytes in the platform charset; any other length fails when the cipher is
		// initialised.
		byte[] rawKey = seedKey(key.getBytes());
		byte[] result = encryptBytes(rawKey, text.getBytes());

		// Each ciphertext byte becomes two uppercase hex digits, so the result is twice the
		// ciphertext length.
		return toHex(result);
	}

	/**
	 * @category 解密
	 * @param key
	 *            加密key
	 * @param encrypted
	 *            需要解密的十六进制串
	 */
	public static String decrypt(String key, String encrypted)
			throws Exception {
		// The hex must come from encrypt with the same key string, since the same bytes serve as
		// the key in both directions.
		byte[] enc = toByte(encrypted);
		byte[] key2 = seedKey(key.getBytes());
		byte[] result = decryptBytes(key2, enc);
		return new String(result);
	}

	/**
	 * @category 加密传入的串
	 * @param text
	 *            需要加密的串
	 * @param context
	 *            上下文参数
	 */
	public static String encrypt(String text, Context context) {
		String salPassword = "";
		try {
			if (text == null)
				return "";
			if (text.length() == 0)
				return "";
			// The stored key is read on every call, so changing it leaves earlier ciphertext
			// undecryptable through these overloads.
			String pwd = PreferenceCacheUtil.getEncryptPwd(context);
			salPassword = encrypt(pwd, text);

		} catch (Exception e) {
			// Any failure, such as a bad key length, is logged and mapped to the empty string, so
			// callers cannot tell failure from empty input.
			e.printStackTrace();
			salPassword = "";
		}

		return salPassword;
	}

	/**
	 * @category 加密传入的串
	 * @param text
	 *            需要加密的串
	 * @param key
	 *            加密key
	 * @param context
	 *            上下文参数
	 */
	public static String encrypt(String text, String key, Context context) {
		String salPassword = "";
		try {
			if (text == null)
				return "";
			if (text.length() == 0)
				return "";
			salPassword = encrypt(key, text);

		} catch (Exception e) {
			e.printStackTrace();
			salPassword = "";
		}

		return salPassword;
	}

	/**
	 * @category 解密传入的串
	 * @param encrypted
	 *            需要解密的串
	 * @param context
	 *            上下文参数
	 */
	public static String decrypt(String encrypted, Context context) {
		String salPassword = "";
		try {
			if (encrypted == null)
				return "";
			if (encrypted.length() == 0)
				return "";
			String pwd = PreferenceCacheUtil.getEncryptPwd(context);
			salPassword = decrypt(pwd, encrypted);
		} catch (Exception e) {
			// Bad hex, a wrong key or a bad key length all end here and yield the empty string.
			e.printStackTrace();
			salPassword = "";
		}

		return salPassword;
	}

	// 生成的密钥不被使用，种子本身作为密钥返回
	private static byte[] seedKey(byte[] seed) throws Exception {
		// A failed algorithm lookup or key generation throws out of seedKey, even though the
		// generated key is discarded.
		KeyGenerator kgen = KeyGenerator.getInstance(TAG);
		SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
		sr.setSeed(seed);
		kgen.init(128, sr);
		kgen.generateKey().getEncoded();

		return seed;
	}

	private static byte[] encryptBytes(byte[] raw, byte[] clear)
			throws Exception {
		SecretKeySpec skeySpec = new SecretKeySpec(raw, TAG);
		// Only the algorithm name is given, so the provider's default mode and padding apply;
		// decryptBytes requests the same name so both sides match.
		Cipher cipher = Cipher.getInstance(TAG);
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);

		return cipher.doFinal(clear);
	}

	private static byte[] decryptBytes(byte[] raw, byte[] encrypted)
			throws Exception {
		SecretKeySpec skeySpec = new SecretKeySpec(raw, TAG);
		Cipher cipher = Cipher.getInstance(TAG);
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);

		return cipher.doFinal(encrypted);
	}

	public static String toHex(String txt) {
		return toHex(txt.getBytes());
	}

	/**
	 * Decodes with the platform default charset, the counterpart of toHex(String).
	 */
	public static String fromHex(String hex) {
		return new String(toByte(hex));
	}

	public static byte[] toByte(String hexString) {
		// An odd trailing character is dropped: "0A1" gives len 1 and the single byte 0x0A; a
		// non-hex pair throws NumberFormatException.
		int len = hexString.length() / 2;
		byte[] result = new byte[len];
		// Values above 127 wrap when narrowed: "FF" parses to 255 and byteValue gives -1.
		for (int i = 0; i < len; i++)
			result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2),
					16).byteValue();

		return result;
	}

	public static String toHex(byte[] buf) {
		// A null array yields an empty string rather than an exception.
		if (buf != null) {
			StringBuffer result = new StringBuffer(2 * buf.length);

			for (int i = 0; i < buf.length; i++) {
				appendHex(result, buf[i]);
			}
			return result.toString();
		} else {
			return "";
		}

	}

	private final static String HEX = "0123456789ABCDEF";

	private static void appendHex(StringBuffer sb, byte b) {
		// Masking with 0x0f undoes sign extension: byte -1 shifts to -1, masks to 15, and the pair
		// is "FF"; byte 0x3C gives "3C".
		sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));

	}

}
