/*
 * Confirms a choice in one of FbSetActivity's picker popups. It hides the keyboard, closes the
 * popup and takes the row below the first visible one. Depending on type, it writes that row into
 * the month or day label and the static dayType/day fields, then calls getDate().
 */
package com.ixrino.gfwallet.walletsearchandtransaction.financebalance;

import android.view.View;
import android.widget.PopupWindow;

import com.ixrino.gfwallet.utils.otherutils.CommonUtils;

import java.util.List;

/**
 * 日期或月份选择器item项点击事件
 *
 */
class DayOrMonthSelectListener implements View.OnClickListener {
    final FbSetActivity activity;
    private final PopupWindow popupWindow;
    private final List list;
    private final int type;

    DayOrMonthSelectListener(FbSetActivity activity, PopupWindow popupWindow, List list, int type) {
        this.activity = activity;
        this.popupWindow = popupWindow;
        this.list = list;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.hideSystemKeyBoard(activity);
        if(popupWindow != null){
            popupWindow.dismiss();
        }
        // firstVisibleItem is kept current by PopListScrollListener.onScroll, so the +1 selects
        // the second visible row; for example, a first visible row of 3 selects list item 4.
        activity.selectBankItem = activity.firstVisibleItem + 1;
        String selectBank = (String) list.get(activity.selectBankItem);
        switch (type) {
            case 1:// list是否是选择频率列表
                activity.tvMonth.setText((CharSequence) list.get(activity.selectBankItem));
                FbSetActivity.dayType = activity.selectBankItem;
                // Rows 1 and 2 reset the day label to Monday and the others to day 1; day becomes
                // 1 in both branches.
                if (activity.selectBankItem == 1 || activity.selectBankItem == 2) {
                    activity.tvDay.setText("周     一");
                    FbSetActivity.day = 1;
                } else {
                    activity.tvDay.setText("1      日");
                    FbSetActivity.day = 1;
                }
                break;
            // Types 2 to 4 change only the day, while any other type changes no label but still
            // reaches getDate().
            case 2:
            case 3:
            case 4:
                activity.tvDay.setText((CharSequence) list.get(activity.selectBankItem));
                FbSetActivity.day = activity.selectBankItem;
                break;
        }
        activity.getDate();
    }
}
