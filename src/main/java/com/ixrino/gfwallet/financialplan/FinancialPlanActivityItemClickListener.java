/*
 * Opens the plan detail screen for a tapped row of FinancialPlanActivity, passing the plan's name,
 * fund URL and image address taken from FPList, after logging an analytics event.
 */
package com.ixrino.gfwallet.financialplan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixrino.gfwallet.model.FinancialPlan;
import com.umeng.analytics.MobclickAgent;

class FinancialPlanActivityItemClickListener
        implements AdapterView.OnItemClickListener {
    final FinancialPlanActivity activity;

    FinancialPlanActivityItemClickListener(FinancialPlanActivity planActivity) {
        this.activity = planActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MobclickAgent.onEvent(activity.context, "FVC_Select");
        Intent intent = new Intent(activity.context, FinancialPlanDetailActivity.class);
        Bundle bundle = new Bundle();
        // The row id is used directly as the FPList index, so the list's ids must match FPList
        // positions one to one.
        bundle.putString("name", activity.FPList.get((int) id).getName());
        bundle.putString("url", activity.FPList.get((int) id).getFundUrl());
        bundle.putString("picUrl", "https://trade.wallet.example/img/imgshow!getNwalletImg.action?picUrl=" + activity.FPList.get((int) id).getImgUrl());
        intent.putExtras(bundle);
        // Request code 3 lets the activity recognise the result from the detail screen.
        activity.startActivityForResult(intent, 3);
    }
}
