/*
 * Lookup table from business codes such as "A00" to the Chinese labels shown for them, filled once
 * in the constructor, with BillInOutFragment kept as owner.
 */
package com.ixrino.gfwallet.Bill;

import java.util.HashMap;

class BillBusinessTypeMap extends HashMap<String, String> {
    final BillInOutFragment owner;
    BillBusinessTypeMap(BillInOutFragment owner) {
        super();
        this.owner = owner;
        put("A00", "存入");
        put("A01", "取现");
        put("A02", "快速取现");
        put("A03", "买基金");
        put("A06", "还信用卡");
        put("A07", "还贷");
        put("A08", "转账");
        put("A10", "撤单");
        put("A11", "充值失败记账");
    }
}
