/*
 * Runnable that reloads FinancialPlanFragment2's Baifa activity information each time it runs.
 */
package com.ixrino.gfwallet.financialplan;

class FinancialPlanRefreshRunnable
        implements Runnable {
    final FinancialPlanFragment2 owner;

    FinancialPlanRefreshRunnable(FinancialPlanFragment2 fragment) {
        this.owner = fragment;
    }

    public void run() {
        this.owner.getBaifActivityInfo();
    }
}
