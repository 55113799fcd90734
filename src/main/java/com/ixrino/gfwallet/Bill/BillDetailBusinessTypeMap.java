/*
 * Fallback table from business codes to labels. BillDetailLicaiFragment.initData uses it when
 * DictCache returns no code map, and it gives fund trades separate "A03" and "036" entries.
 */
package com.ixrino.gfwallet.Bill;

import java.util.HashMap;

class BillDetailBusinessTypeMap extends HashMap<String, String> {
    final BillDetailLicaiFragment owner;
    BillDetailBusinessTypeMap(BillDetailLicaiFragment owner) {
        super();
        this.owner = owner;
        put("A00", "存入");
        put("A01", "取现");
        put("A02", "快速取现");
        put("A03", "基金-转出");
        put("036", "基金-转入");
        put("A06", "还信用卡");
        put("A07", "还贷");
        put("A08", "转账");
        put("A10", "撤单");
        put("A11", "充值失败记账");
    }
}
