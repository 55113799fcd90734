package com.ixrino.gfwallet.Bill;

import java.util.Comparator;

import com.ixrino.gfwallet.model.TransactionRecord;

/**
 * 比较请求时间，但比较结果未使用，始终返回0
 */
public class TradeRequestTimeComparator implements Comparator {

	public int compare(Object first, Object second) {
		// Both arguments must be TransactionRecord objects; anything else throws
		// ClassCastException.
		TransactionRecord rec1 = (TransactionRecord)first;
		TransactionRecord rec2 = (TransactionRecord)second;
		rec1.getRequesttime().compareTo(rec2.getRequesttime());

		return 0;
	}
}
