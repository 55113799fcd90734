/*
 * Confirms the card picked in the bank popup: it closes the popup, takes the card at
 * firstVisibleItem, and either rejects it with a toast or passes the index on to getSelectValue.
 */
package com.ixrino.gfwallet.financialplan.baifa;

import android.view.View;
import android.widget.Toast;

import com.ixrino.gfwallet.model.BankCard;
import com.ixrino.gfwallet.dao.bankcard.BankCardDao;

/** 银行选择弹窗确认点击监听类 */
class BaifaBuyConfirmBankSelectClickListener implements View.OnClickListener {
    final BaifaBuyConfirmActivity activity;

    BaifaBuyConfirmBankSelectClickListener(BaifaBuyConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.pop_bankList != null) {
            activity.pop_bankList.dismiss();
        }
        BankCard bkcard = activity.bList.get(activity.firstVisibleItem);
        // The usable amount is worked out by BankCardDao from the card's balance and its
        // supportredeemf value.
        double amount = BankCardDao.getAmountBySupportredeemfA01(bkcard.getAmount(), bkcard.getSupportredeemf(), activity.context);

        // The balance check only applies to indices below walletBankNum, so with walletBankNum 2
        // index 2 or higher skips it; fundamountString must parse as a double or this throws.
        if ((Double.parseDouble(activity.fundamountString) > amount) && (activity.firstVisibleItem < activity.walletBankNum)) {
            Toast.makeText(activity, "可用金额不足", 500).show();
            // On rejection the selection index goes back to the index stored in the balance
            // label's tag.
            int blanceAmountTag = Integer.parseInt(activity.blance_amount_tv.getTag().toString());
            activity.firstVisibleItem = blanceAmountTag;
        } else {

            activity.getSelectValue(activity.firstVisibleItem, true);
        }
    }
}
