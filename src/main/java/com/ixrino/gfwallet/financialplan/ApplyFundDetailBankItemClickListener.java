/*
 * Handles a tap in the bank-card popup of FinancialPlanApplyFundDetail. It dismisses the popup,
 * picks a RedeemFundInfo from the list passed in at construction, and starts
 * FinancialPlanRedeemActivity with that entry's fields as Intent extras. The entry is chosen from
 * the detail screen's firstVisibleItem, which ApplyFundDetailBankScrollListener writes as the
 * popup list scrolls. So the result depends on the last scroll position reported before the tap.
 */
package com.ixrino.gfwallet.financialplan;

import android.content.Intent;
import android.view.View;

import java.util.List;

class ApplyFundDetailBankItemClickListener implements View.OnClickListener {
    final FinancialPlanApplyFundDetail detail;
    /**
     * Raw list whose elements are cast to RedeemFundInfo on each read, so an element of any other
     * type fails with ClassCastException only when the row is tapped.
     */
    private final List list;

    ApplyFundDetailBankItemClickListener(FinancialPlanApplyFundDetail detail, List list) {
        this.detail = detail;
        this.list = list;
    }

    @Override
    public void onClick(View paramView) {
        if (detail.pop_bankList != null)
            detail.pop_bankList.dismiss();
        // The index used is one past the first visible row: for example, firstVisibleItem 2 gives
        // selectBankItem 3. The value is stored on the detail screen, and the list must hold an
        // element at that index, or get() throws IndexOutOfBoundsException.
        detail.selectBankItem = detail.firstVisibleItem + 1;
        // The detail screen serves as the Context here. Each extra below reads the same list
        // element again through selectBankItem.
        Intent intent = new Intent(detail, FinancialPlanRedeemActivity.class);
        intent.putExtra("balance", ((FinancialPlanApplyFundDetail.RedeemFundInfo) list.get(detail.selectBankItem)).getBalance());
        intent.putExtra("bank_card", ((FinancialPlanApplyFundDetail.RedeemFundInfo) list.get(detail.selectBankItem)).getBank_card());
        intent.putExtra("fund_code", ((FinancialPlanApplyFundDetail.RedeemFundInfo) list.get(detail.selectBankItem)).getFund_code());
        intent.putExtra("fund_type", ((FinancialPlanApplyFundDetail.RedeemFundInfo) list.get(detail.selectBankItem)).getFund_type());
        intent.putExtra("bankno", ((FinancialPlanApplyFundDetail.RedeemFundInfo) list.get(detail.selectBankItem)).getBankno());
        intent.putExtra("share_type", ((FinancialPlanApplyFundDetail.RedeemFundInfo) list.get(detail.selectBankItem)).getShare_type());
        intent.putExtra("trade_acco", ((FinancialPlanApplyFundDetail.RedeemFundInfo) list.get(detail.selectBankItem)).getTrade_acco());
        intent.putExtra("net_value", ((FinancialPlanApplyFundDetail.RedeemFundInfo) list.get(detail.selectBankItem)).getNet_value());
        intent.putExtra("fund_work_date", ((FinancialPlanApplyFundDetail.RedeemFundInfo) list.get(detail.selectBankItem)).getFund_work_date());
        intent.putExtra("flag_redeem_wallet", ((FinancialPlanApplyFundDetail.RedeemFundInfo) list.get(detail.selectBankItem)).getFlag_redeem_wallet());
        intent.putExtra("bankIdCode", ((FinancialPlanApplyFundDetail.RedeemFundInfo) list.get(detail.selectBankItem)).getBankIdCode());
        intent.putExtra("fund_share", ((FinancialPlanApplyFundDetail.RedeemFundInfo) list.get(detail.selectBankItem)).getFund_share());
        intent.putExtra("dividend_method", ((FinancialPlanApplyFundDetail.RedeemFundInfo) list.get(detail.selectBankItem)).getDividend_method());
        intent.putExtra("bank_card", ((FinancialPlanApplyFundDetail.RedeemFundInfo) list.get(detail.selectBankItem)).getBank_card());
        intent.putExtra("capital_mode", ((FinancialPlanApplyFundDetail.RedeemFundInfo) list.get(detail.selectBankItem)).getCapital_mode());
        intent.putExtra("tuoshou_flag", ((FinancialPlanApplyFundDetail.RedeemFundInfo) list.get(detail.selectBankItem)).getTuoshou_flag());
        intent.putExtra("channel", ((FinancialPlanApplyFundDetail.RedeemFundInfo) list.get(detail.selectBankItem)).getChannel());
        intent.putExtra("next_trade_date", ((FinancialPlanApplyFundDetail.RedeemFundInfo) list.get(detail.selectBankItem)).getNext_trade_date());
        // The popup is already dismissed when the redeem screen starts, and this handler leaves
        // the detail screen running underneath it.
        detail.startActivity(intent);
    }
}
