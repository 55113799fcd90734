package com.ixrino.gfwallet.creditcard;

import com.ixrino.gfwallet.model.CreditCardTransaction;

import java.util.Comparator;

/** 
 * 功能: 该类用于提供给系统的Collections类的sort方法调用，使其排序该List集合的某一个变量的大小
 * 作用：一般该变量为日期为主。
 */
public class TradeTimeComparator implements Comparator {
	
	
	@Override
	public int compare(Object arg0, Object arg1) {
		int ret = 0;
		CreditCardTransaction fund1 = (CreditCardTransaction) arg0;
		CreditCardTransaction fund2 = (CreditCardTransaction) arg1;
		String fundOne = fund1.getRequesttime();
		String fundTwo = fund2.getRequesttime();
		
		// Strips spaces, dashes and colons so the request time becomes digits only.
		String fundOnes=fundOne.replace(" ", "");
		fundOnes=fundOnes.replace("-", "");
		fundOnes=fundOnes.replace(":", "");
		
		String fundTwos=fundTwo.replace(" ", "");
		fundTwos=fundTwos.replace("-", "");
		fundTwos=fundTwos.replace(":", "");
		
		
		long fundOnet=0;
		long fundTwot=0;
		// Newest first. A time that is not digits leaves ret at 0, so the pair compares equal.
		// Collections.sort is stable, so such rows keep their order.
		try {
			fundOnet = Long.parseLong(fundOnes);
			fundTwot = Long.parseLong(fundTwos);
			ret = Long.compare(fundTwot, fundOnet);
		} catch (Exception e) {
		}

		return ret;
	}

}
