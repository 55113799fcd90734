package com.ixrino.gfwallet.Bill;

import android.view.View;
import android.widget.AdapterView;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.umeng.analytics.MobclickAgent;

/**
 * Item handler for choosing a bill type from a grid. It moves the selection mark, updates the
 * title text and businessType, and closes the popup. It then either shows the profit layout and
 * posts to 1.4/nwallet_profit.do, or shows the bill layout and reloads records for that type.
 */
class BillHpTypeItemClickListener implements AdapterView.OnItemClickListener {
    final BillHpActivity billHpActivity;
    BillHpTypeItemClickListener(BillHpActivity input) {
        billHpActivity=input;
    }
    @Override
    public void onItemClick(AdapterView<?> gridView, View view, int position, long id) {
        // The previous item gets 4 and the chosen one 0 before the adapter redraws; oldSeleced
        // then names the new item for the next click.
        billHpActivity.visiableArr[billHpActivity.oldSeleced] = 4;
        billHpActivity.visiableArr[position] = 0;
        billHpActivity.oldSeleced = position;
        billHpActivity.oBillHpTitleListAdapter.notifyDataSetChanged();
        billHpActivity.titleBtn.setTextViewText(billHpActivity.typeNameArr[position]);
        billHpActivity.typeArrIndex = position;
        billHpActivity.businessType = billHpActivity.conposeBusinessCode(billHpActivity.typeArr[position]);

        billHpActivity.pubWindowClose();
        // The profit reply comes back to billHpActivity as callback under request id
        // R.id.require_nwallet_profit.
        if (billHpActivity.typeArr[position].equals("PROFIT")) {
            MobclickAgent.onEvent(billHpActivity.context, "TVC_Select_Profit");
            billHpActivity.bill_lay.setVisibility(View.GONE);
            billHpActivity.profit_lay.setVisibility(View.VISIBLE);
            HttpRequester.requestPostByHttp("1.4/nwallet_profit.do", billHpActivity.paramsProfit, billHpActivity,
                    R.id.require_nwallet_profit, billHpActivity.getApplicationContext());
        } else {
            billHpActivity.bill_lay.setVisibility(View.VISIBLE);
            billHpActivity.profit_lay.setVisibility(View.GONE);
            billHpActivity.loadDataByBusinessType(billHpActivity.typeArr[position]);
            billHpActivity.setLoadingLayout();
        }
    }
}
