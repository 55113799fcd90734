/*
 * Fallback table from trade state codes "0" to "4" to labels, used by
 * BillDetailLicaiFragment.initData when DictCache returns no state map.
 */
package com.ixrino.gfwallet.Bill;

import java.util.HashMap;

class BillDetailTradeStateMap extends HashMap<String, String> {
    final BillDetailLicaiFragment owner;
    BillDetailTradeStateMap(BillDetailLicaiFragment owner) {
        super();
        this.owner = owner;
        put("0", "处理中");
        put("1", "已失败");
        put("2", "已成功");
        put("3", "部分成功");
        put("4", "已撤单");
    }
}
