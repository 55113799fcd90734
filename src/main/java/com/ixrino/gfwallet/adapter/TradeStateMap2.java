/*
 * Default labels for trade state codes 0 to 4, filled by an instance initializer.
 */
package com.ixrino.gfwallet.adapter;

import java.util.HashMap;

class TradeStateMap2 extends HashMap<String, String> { // 交易状态

	{
		put("0", "处理中");
		put("1", "已失败");
		put("2", "已成功");
		put("3", "部分成功");
		put("4", "已撤单");
	}
}
