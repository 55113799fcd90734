package com.ixrino.gfwallet.financialplan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixrino.gfwallet.base.AppConfig;
import com.ixrino.gfwallet.model.FinancialPlan;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

class FinancialPlanListItemClickListener implements AdapterView.OnItemClickListener {
    final FinancialPlanFragment owner;

    FinancialPlanListItemClickListener(FinancialPlanFragment fragment) {
        this.owner = fragment;
    }

    /**
     * Routes a list tap. While baifaState is on, row id 0 opens the activity detail screen, and
     * every other id maps into FPList after the header and apply rows.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String fundName = "";
        Intent intent;
        Bundle bundle;
        // The first row is the promoted entry only while AppConfig.baifaState is set; otherwise id
        // 0 is an ordinary plan.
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
            try {
                // A JSONException while reading the fund name is only logged; the name stays
                // empty, so no row offset is applied.
                JSONObject applyFundObject = this.owner.oDataResourceClass.getAvailuableapplyfundObject();
                if ((applyFundObject != null) && (!applyFundObject.equals("")) && (!applyFundObject.equals("{}"))) {
                    fundName = (String) this.owner.oDataResourceClass.getAvailuableapplyfundObject().get("fund_name");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // the Baifa header row comes ahead of the plan list while baifaState is on
            if (AppConfig.baifaState)
                id -= 1L;
            // a non-empty fund name puts an extra row ahead of the plan list
            if ((fundName != null) && (!fundName.equals(""))) {
                id -= 1L;
                // The extra row maps to no plan, so tapping it does nothing. For example, id 3
                // with a fund name reads FPList index 2.
                if (id < 0L)
                    return;
            }
            MobclickAgent.onEvent(this.owner.context, "FVC_Select");
            intent = new Intent(this.owner.context, FinancialPlanDetailActivity.class);
            bundle = new Bundle();
            bundle.putString("name", this.owner.FPList.get((int) id).getName());
            bundle.putString("url", this.owner.FPList.get((int) id).getFundUrl());
            // picUrl is the image service path followed by the plan's image url, appended without
            // encoding.
            bundle.putString("picUrl", "https://trade.wallet.example/img/imgshow!getNwalletImg.action?picUrl=" + this.owner.FPList.get((int) id).getImgUrl());
            intent.putExtras(bundle);
            // Request code 3 is what a result handler has to match on.
            this.owner.startActivityForResult(intent, 3);
        }
    }

}
