/*
 * Routes taps on FinancialPlanFragment2's list: while AppConfig.baifaState is on, id 0 opens the
 * Baifa detail screen with the current phase, and any other id opens the plan detail screen with
 * the name, fund URL and image address from the static listMap.
 */
package com.ixrino.gfwallet.financialplan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixrino.gfwallet.base.AppConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

class FinancialPlanMapItemClickListener
        implements AdapterView.OnItemClickListener {
    final FinancialPlanFragment2 owner;

    FinancialPlanMapItemClickListener(FinancialPlanFragment2 fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        Bundle bundle;
        String name;
        String fundUrl;
        String imgUrl;
        // Id 0 counts as the Baifa row only while baifaState is true; otherwise it goes to the
        // else branch and reads listMap entry 0.
        if ((AppConfig.baifaState) && ((int) id == 0)) {
            MobclickAgent.onEvent(this.owner.context, "FVC_Baifa_Detail");
            intent = new Intent(this.owner.context, FinancialPlanBaifaDetailActivity.class);
            bundle = new Bundle();
            bundle.putInt("phaseNum", AppConfig.phaseNum);
            bundle.putBoolean("baifa_licai", true);
            bundle.putBoolean("padExpend", false);
            intent.putExtras(bundle);
            this.owner.startActivity(intent);
        } else {
            MobclickAgent.onEvent(this.owner.context, "FVC_Select");
            intent = new Intent(this.owner.context, FinancialPlanDetailActivity.class);
            bundle = new Bundle();
            // The row id indexes listMap directly, with no offset for the Baifa row, so the
            // adapter's ids must match listMap positions; for example, id 3 reads listMap entry 3.
            name = (String) FinancialPlanFragment2.listMap.get((int) id).get("name");
            fundUrl = (String) FinancialPlanFragment2.listMap.get((int) id).get("fundUrl");
            imgUrl = (String) FinancialPlanFragment2.listMap.get((int) id).get("imgUrl");
            bundle.putString("name", name);
            bundle.putString("url", fundUrl);
            bundle.putString("picUrl", "https://trade.wallet.example/img/imgshow!getNwalletImg.action?picUrl=" + imgUrl);
            intent.putExtras(bundle);
            // Request code 3 is the same code the other plan lists use when they open the detail
            // screen.
            this.owner.startActivityForResult(intent, 3);
        }
    }
}
