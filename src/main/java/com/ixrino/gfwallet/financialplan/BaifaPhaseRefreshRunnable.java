/*
 * Sets the global AppConfig.phaseNum to 3 and then reloads the Baifa activity info, so the reload
 * runs with the new phase.
 */
package com.ixrino.gfwallet.financialplan;

import com.ixrino.gfwallet.base.AppConfig;

class BaifaPhaseRefreshRunnable
        implements Runnable {
    final FinancialPlanBaifaDetailActivity activity;

    BaifaPhaseRefreshRunnable(FinancialPlanBaifaDetailActivity baifaDetailActivity) {
        this.activity = baifaDetailActivity;
    }

    public void run() {
        AppConfig.phaseNum = 3;
        this.activity.getBaifActivityInfo();
    }
}
