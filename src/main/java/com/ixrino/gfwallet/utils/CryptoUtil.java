/*
 * Encrypts a UTF-8 string with AES-CBC under a key derived from a password, and exposes a hex
 * helper. The output carries the salt and IV needed to decrypt, so only the password must be
 * supplied again.
 */
package com.ixrino.gfwallet.utils;

import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC 加密：128位密钥由 key 加随机盐经 PBKDF2 导出，每次用随机 IV，结果为 盐(16) + IV(16) + 密文
 */
public class CryptoUtil {

	/** 失败时返回 null */
	public static byte[] encrypt(String content, String key) {
		try {
			SecureRandom random = new SecureRandom();
			// One 32-byte random block: bytes 0-15 are the PBKDF2 salt and bytes 16-31 the IV, and
			// both stay at the front of the result.
			byte[] out = new byte[32];
			random.nextBytes(out);
			byte[] raw = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
					.generateSecret(new PBEKeySpec(key.toCharArray(), Arrays.copyOf(out, 16), 10000, 128)).getEncoded();
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(raw, "AES"), new IvParameterSpec(out, 16, 16));
			byte[] sealed = cipher.doFinal(content.getBytes("UTF-8"));
			// Growing the array keeps salt and IV in place; e.g. 3 bytes of text pad to one
			// 16-byte block, giving 48 bytes in all.
			out = Arrays.copyOf(out, 32 + sealed.length);
			System.arraycopy(sealed, 0, out, 32, sealed.length);
			return out;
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
