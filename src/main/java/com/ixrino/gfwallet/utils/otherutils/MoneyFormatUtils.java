/*
 * Converts an amount in yuan to formal Chinese capital numerals, rounded to fen.
 */
package com.ixrino.gfwallet.utils.otherutils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额转中文大写
 */
public class MoneyFormatUtils {
	private static final String[] CN_NUMBER = { "零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖" };
	private static final String[] CN_UNIT = { "", "拾", "佰", "仟" };
	private static final String[] CN_GROUP = { "", "万", "亿", "兆", "京" };

	/** 例：12.34 -> 壹拾贰元叁角肆分，100 -> 壹佰元整，0 -> 零元整（四舍五入到分） */
	public static String number2CNMontrayUnit(BigDecimal money) {
		// Works on an exact count of fen; longValueExact throws ArithmeticException if the amount
		// does not fit in a long.
		long fen = money.abs().setScale(2, RoundingMode.HALF_UP).movePointRight(2).longValueExact();
		if (fen == 0) {
			return "零元整";
		}
		StringBuilder sb = new StringBuilder(money.signum() < 0 ? "负" : "");
		long yuan = fen / 100;
		int jiao = (int) (fen / 10 % 10);
		int cent = (int) (fen % 10);
		if (yuan > 0) {
			String digits = Long.toString(yuan);
			boolean zero = false;
			for (int i = 0; i < digits.length(); i++) {
				int d = digits.charAt(i) - '0';
				int pos = digits.length() - 1 - i;
				// Zeros only set a flag, so a run of zeros becomes one 零, written before the next
				// nonzero digit.
				if (d == 0) {
					zero = true;
				} else {
					if (zero) {
						sb.append(CN_NUMBER[0]);
						zero = false;
					}
					sb.append(CN_NUMBER[d]).append(CN_UNIT[pos % 4]);
				}
				// 每四位一组，组内不全为0时加上万、亿
				if (pos % 4 == 0 && digits.substring(Math.max(0, i - 3), i + 1).matches(".*[1-9].*")) {
					sb.append(CN_GROUP[pos / 4]);
				}
			}
			sb.append("元");
		}
		if (jiao == 0 && cent == 0) {
			return sb.append("整").toString();
		}
		if (jiao > 0) {
			sb.append(CN_NUMBER[jiao]).append("角");
		} else if (yuan > 0) {
			sb.append(CN_NUMBER[0]);
		}
		return sb.append(cent > 0 ? CN_NUMBER[cent] + "分" : "整").toString();
	}
}
