/*
 * Handles a tap on the deposit screen's bank popup list. It closes the popup and picks the row one
 * below the top visible row. That row either opens the add-card screen or copies the chosen card's
 * name, number and trade account into DepositActivity fields and labels. The top-row index it
 * reads is kept current by the list's scroll listener.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.deposit;

import android.content.Intent;
import android.view.View;

import com.ixrino.gfwallet.model.BankCard;
import com.ixrino.gfwallet.dao.bankcard.BankCardDao;
import com.ixrino.gfwallet.walletsearchandtransaction.addabankcard.AddBankCardActivity;

import java.util.List;

class BankItemClickListener implements android.view.View.OnClickListener {
    BankItemClickListener(DepositActivity depositactivity, List list1)
    {
        activity = depositactivity;
        list = list1;
    }

    public void onClick(View view)
    {
        if(activity.pop_bankList != null)
            activity.pop_bankList.dismiss();
        // The chosen index is one past the top visible row; for example, top row 3 selects list
        // item 4.
        activity.selectBankItem = 1 + activity.firstVisibleItem;
        if(activity.pop_bankList != null)
            activity.pop_bankList.dismiss();
        // The entry at size minus 2 starts AddBankCardActivity for a result instead of selecting a
        // card; with 6 items, that is index 4.
        if(activity.selectBankItem == list.size() - 2)
        {
            Intent intent = new Intent(activity, AddBankCardActivity.class);
            intent.putExtra("fromWithDrawHpToAddBankCard", true);
            activity.startActivityForResult(intent, 7);
        } else
        {
            activity.bankCard = (BankCard)list.get(activity.selectBankItem);
            activity.bankCardName = activity.bankCard.getBankname();
            activity.bankCardNo = activity.bankCard.getCardno();
            activity.bankCardAcc = activity.bankCard.getTradeacco();
            activity.tvBankCardName.setText(activity.bankCardName);
            // Some bank names get an empty tail-number label. Otherwise the label is a fixed
            // prefix plus the last four characters of the card number, so a number ending 1234
            // shows 1234.
            if(BankCardDao.ifNoWeihao(activity.bankCardName))
                activity.tvBankCardNum.setText("");
            else
                activity.tvBankCardNum.setText((new StringBuilder("\u5C3E\u53F7 ")).append(activity.bankCardNo.substring(activity.bankCardNo.length() - 4, activity.bankCardNo.length())).toString());
            BankCardDao.getFundChannelIcon(activity.bankLogo, activity.bankCard.getBankname());
        }
    }

    final DepositActivity activity;
    private final List list;
}
