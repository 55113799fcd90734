/*
 * Handles a tap in the purchase screen's bank-card popup. It dismisses the popup, checks the
 * BankCard at firstVisibleItem against the entered fund amount, and then either accepts the row
 * through getSelectValue or refuses it.
 */
package com.ixrino.gfwallet.financialplan;

import android.view.View;
import android.widget.Toast;

import com.ixrino.gfwallet.model.BankCard;
import com.ixrino.gfwallet.dao.bankcard.BankCardDao;

class ApplyPurchaseBankItemClickListener implements View.OnClickListener {
    final FinancialPlanApplyPurchaseActivity activity;

    ApplyPurchaseBankItemClickListener(FinancialPlanApplyPurchaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View paramView) {
		if (activity.pop_bankList != null)
			activity.pop_bankList.dismiss();
		BankCard bc=(BankCard)activity.bList.get(activity.firstVisibleItem);
		double amount = BankCardDao.getAmountBySupportredeemfA01(bc.getAmount(), bc.getSupportredeemf(), activity.context);
		// Only rows below walletBankNum are balance-checked. With walletBankNum 2, rows 0 and 1
		// are compared, and row 2 onward is always accepted.
		if (Double.parseDouble(activity.fundamountString)>amount
                && activity.firstVisibleItem<activity.walletBankNum) {
			Toast.makeText(activity, "\u53ef\u7528\u91d1\u989d\u4e0d\u8db3", 500).show();
			// On refusal, the previous selection is restored from the balance view's tag, which
			// must hold an integer string.
			activity.firstVisibleItem=Integer.parseInt(activity.blance_amount_tv.getTag().toString());
			return;
		}
		activity.getSelectValue(activity.firstVisibleItem, true);
    }
}
