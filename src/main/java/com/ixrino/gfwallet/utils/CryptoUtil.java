package com.ixrino.gfwallet.utils;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加密（密钥为 key 的 MD5，128位）
 */
public class CryptoUtil {

	/** 失败时返回 null */
	public static byte[] encrypt(String content, String key) {
		try {
			byte[] raw = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(raw, "AES"));
			return cipher.doFinal(content.getBytes("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 字节转大写十六进制，null 为 "" */
	public static String parseByte2HexStr(byte[] buf) {
		return AesCrypto.toHex(buf);
	}
}
