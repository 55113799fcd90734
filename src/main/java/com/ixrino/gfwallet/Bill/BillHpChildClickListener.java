/*
 * Click handler for a row of the bill ExpandableListView. It takes the TransactionRecord at the
 * clicked group and child of BillHpActivity.tradeListList and copies its fields into a Bundle. It
 * then opens BillHpDetailActivity with request code 3. Amount and bank text are derived through
 * BillHpActivity helpers first. Keys such as businCode, stateCode, tradeAmount, foundShortName and
 * cash_time match those BillDetailLicaiFragment reads.
 */
package com.ixrino.gfwallet.Bill;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.ixrino.gfwallet.model.TransactionRecord;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

class BillHpChildClickListener implements ExpandableListView.OnChildClickListener {
    final BillHpActivity billHpActivity;
    BillHpChildClickListener(BillHpActivity input) {
        billHpActivity=input;
    }
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Null entries are skipped, so clicking one opens nothing and still returns false.
        if (((List) billHpActivity.tradeListList.get(groupPosition)).get(childPosition) != null) {
            MobclickAgent.onEvent(billHpActivity.context, "TVC_Details");
            TransactionRecord record = billHpActivity.tradeListList.get(groupPosition).get(childPosition);
            Intent intent = new Intent(billHpActivity.context, BillHpDetailActivity.class);
            Bundle bundle = new Bundle();

            String businCode = record.getBusincode();
            bundle.putString("businCode", businCode);
            bundle.putString("stateCode", record.getTradestate());

            // The amount is picked per business code, then passed through parsedoc2Last and
            // addCommaToMoney before being stored as "tradeAmount".
            String tradeAmout = billHpActivity.dispLayMoneyByBusinessCode(businCode, record);
            String strAmount = CommonUtils.addCommaToMoney(CommonUtils.parsedoc2Last(tradeAmout));
            bundle.putString("tradeAmount", strAmount);

            HashMap<String, String> map = billHpActivity.judgeTradeAccoByType(businCode, record);
            String title;
            String bankCode = map.get("bankCode");
            // Keeps the last four characters, so "6222001234" gives "1234". Codes of four or fewer
            // characters stay whole, and a null code is printed as "null" in the label.
            if (bankCode != null && bankCode.length() > 4)
                title = bankCode.substring(bankCode.length()-4, bankCode.length());
            else
                title = bankCode;
            String bankNameCode = map.get("bankName") + " (尾号" + title + ")";
            bundle.putString("bankNameCode", bankNameCode);
            bundle.putString("bankName", map.get("bankName"));

            // "foundName" and "foundShortName" both carry the target fund code.
            bundle.putString("foundName", record.getTargetfundcode());
            bundle.putString("tradeCode", record.getDelegateno());

            bundle.putString("tradeState", record.getTradestate());

            // "tradeDate" and "time" get the same formatted trade date.
            bundle.putString("proFitdate", billHpActivity.formatDate(record.getProfitdate()));
            bundle.putString("foundShortName", record.getTargetfundcode());
            bundle.putString("tradeCode", record.getDelegateno());
            bundle.putString("dateTime", record.getRequesttime());
            bundle.putString("tradeDate", billHpActivity.formatDate(record.getTradedate()));
            bundle.putString("time", billHpActivity.formatDate(record.getTradedate()));
            bundle.putString("cash_time", record.getCashtime());
            bundle.putString("srctradeacco", record.getSrctradeacco());
            bundle.putString("delegateno", record.getDelegateno());
            // oAccount must be non-null when a row is clicked.
            bundle.putString("cardOwner", billHpActivity.oAccount.getName());
            bundle.putString("rollbackstate", record.getRollbackstate());
            intent.putExtras(bundle);

            billHpActivity.startActivityForResult(intent, 3);
        }
        // Returning false reports the click as not handled to the ExpandableListView.
        return false;
    }
}
