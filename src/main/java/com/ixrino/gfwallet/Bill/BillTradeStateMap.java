/*
 * Fixed table from trade state codes "0" to "4" to their display labels, with BillInOutFragment
 * kept as owner.
 */
package com.ixrino.gfwallet.Bill;

import java.util.HashMap;

class BillTradeStateMap extends HashMap<String, String> {
    final BillInOutFragment owner;
    BillTradeStateMap(BillInOutFragment owner) {
        super();
        this.owner = owner;
        put("0", "处理中");
        put("1", "已失败");
        put("2", "已成功");
        put("3", "部分成功");
        put("4", "已撤单");
    }
}
