/*
 * Runnable that asks FinancialPlanFragment to reload its Baifa activity information each time it
 * runs.
 */
package com.ixrino.gfwallet.financialplan;

class FinancialPlanListBaifaRefresher
        implements Runnable {
    final FinancialPlanFragment owner;

    FinancialPlanListBaifaRefresher(FinancialPlanFragment fragment) {
        this.owner = fragment;
    }

    public void run() {
        this.owner.getBaifActivityInfo();
    }
}
