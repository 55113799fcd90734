/*
 * Task that requests the next page of records for the last loaded month. It flags a load-more,
 * derives the page number from that month's record count, and calls LoadDataByNet with the month's
 * first and last day and the current businessType.
 */
package com.ixrino.gfwallet.Bill;

import java.util.List;
import java.util.Map;

class BillHpLoadMoreRunnable implements Runnable {
    final BillHpActivity billHpActivity;
    BillHpLoadMoreRunnable(BillHpActivity input) {
        billHpActivity=input;
    }
    @Override
    public void run() {
        billHpActivity.loadMoreState = true;
        billHpActivity.firstLoadState = false;
        // monthTransationList must not be empty, or the index -1 throws.
        String month = billHpActivity.monthTransationList.get(billHpActivity.monthTransationList.size() - 1).getMonth();
        int size = ((List) billHpActivity.tradeListList.get(billHpActivity.monthTransationList.size() - 1)).size();
        String pageNoStr;
        // Example with pageSize 10: 20 records gives page 3, while 23 records gives 2 + 2, page 4.
        if (size % billHpActivity.pageSize == 0) {
            pageNoStr = size / billHpActivity.pageSize + 1 + "";
        } else {
            pageNoStr = size / billHpActivity.pageSize + 2 + "";
        }
        Map map = BillHpActivity.getFirstday_Lastday_Month(month, 0);
        String firsDay = (String) map.get("firstDay");
        String lastDay = (String) map.get("lastDay");
        billHpActivity.LoadDataByNet(firsDay, lastDay, billHpActivity.businessType, pageNoStr);
    }
}
