package com.ixrino.gfwallet.Bill;

import java.util.Comparator;

import com.ixrino.gfwallet.model.TransactionRecord;

/**
 * 比较请求时间，新的在前；空的占位记录排在最前
 */
public class TradeRequestTimeComparator implements Comparator {

	public int compare(Object first, Object second) {
		// Both arguments must be TransactionRecord objects or null (an empty month's
		// placeholder, which modifyTradeListList drops from the front); anything else throws
		// ClassCastException.
		if (first == null || second == null)
			return first == second ? 0 : first == null ? -1 : 1;
		TransactionRecord rec1 = (TransactionRecord)first;
		TransactionRecord rec2 = (TransactionRecord)second;
		return rec2.getRequesttime().compareTo(rec1.getRequesttime());
	}
}
