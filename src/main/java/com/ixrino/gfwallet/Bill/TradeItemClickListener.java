/*
 * Handles taps on child rows of BillHpFragment's trade list. It finds the tapped
 * TransactionRecord, logs an analytics event and copies the record's fields into a Bundle. It then
 * starts BillHpDetailActivity for a result with that Bundle. Formatting of the amount, the account
 * and the dates is left to helper methods on the fragment, and the fragment's context and
 * tradeListList are read directly.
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

class TradeItemClickListener implements ExpandableListView.OnChildClickListener {
    final BillHpFragment fragment;

    TradeItemClickListener(BillHpFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * on child click.
     *
     * @param parent       parent
     * @param view         view
     * @param groupPosition group Position
     * @param childPosition child Position
     * @param id           id
     * @return boolean result
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View view,
                                int groupPosition, int childPosition, long id) {

        // The group index selects the inner list and the child index selects the row, so
        // tradeListList must stay in the same order as the adapter shown in the list.
        TransactionRecord childData = fragment.tradeListList.get(groupPosition).get(childPosition);

        if (null != childData) {
            MobclickAgent.onEvent(fragment.context, "TVC_Details");
            Intent intent = new Intent(fragment.context, BillHpDetailActivity.class);
            /**确认状态和交易码*/
            Bundle bundle = new Bundle();
            String busCode = childData.getBusincode();
            bundle.putString("businCode", busCode);
            bundle.putString("stateCode", childData.getTradestate());

            // Which amount is shown depends on the business code. It then goes through two
            // CommonUtils formatting helpers before it is stored.
            String tradeAmount = fragment.dispLayMoneyByBusinessCode(busCode, childData);
            tradeAmount = CommonUtils.parsedoc2Last(tradeAmount);
            bundle.putString("tradeAmount", CommonUtils.addCommaToMoney(tradeAmount));
            HashMap<String, String> result = fragment.judgeTradeAccoByType(busCode, childData);
            String acco = result.get("bankCode");
            String accoTag = "";
            // Only the last four characters of the account are kept. For example, "12345678" gives
            // substring(4, 8), which is "5678", and the label becomes bankName + " (尾号5678)".
            // Values of four characters or fewer are used whole, and a null becomes the text
            // "null" when joined into the label.
            if (acco != null && acco.length() > 4) {
                accoTag = acco.substring(acco.length() - 4, acco.length());
            } else {
                accoTag = acco;
            }
            bundle.putString("bankNameCode", result.get("bankName") + " (尾号" + accoTag + ")");
            bundle.putString("bankName", result.get("bankName"));

            // This key carries the fund code, and FundDetailFragment sends it to the server as
            // fund_code.
            bundle.putString("foundName", childData.getTargetfundcode());//基金名称
            bundle.putString("tradeCode", childData.getDelegateno());//订单编号
            bundle.putString("tradeState", childData.getTradestate());//交易状态
            bundle.putString("proFitdate", fragment.formatDate(childData.getProfitdate()));//分红日期
            bundle.putString("foundShortName", childData.getTargetfundcode());//基金简称
            bundle.putString("tradeCode", childData.getDelegateno());//交易单号
            // The raw request time is passed on; FundDetailFragment splits it into date and time
            // by character position.
            bundle.putString("dateTime", childData.getRequesttime());//申请日期和时间
            bundle.putString("tradeDate", fragment.formatDate(childData.getTradedate()));//交易日
            bundle.putString("time", fragment.formatDate(childData.getTradedate()));//申请日期
            bundle.putString("cash_time", childData.getCashtime());//预计到账日期


            bundle.putString("srctradeacco", childData.getSrctradeacco());//基金账户
            bundle.putString("delegateno", childData.getDelegateno());//申请单号
            intent.putExtras(bundle);
            // Request code 3 marks this launch when the detail activity's result comes back to the
            // fragment.
            fragment.startActivityForResult(intent, 3);
        }

        // Returning false tells the list view that the click was not consumed.
        return false;
    }

}
