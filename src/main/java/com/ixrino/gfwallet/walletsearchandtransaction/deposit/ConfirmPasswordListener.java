/*
 * Handles the confirm button of the deposit password dialog. It checks the typed trade password
 * and, if the checks pass, posts the recharge request with amount, card account, password and
 * session id. The response goes back to DepositActivity under the walletRecharge request id.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.deposit;

import android.content.DialogInterface;
import android.view.View;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;

import java.util.HashMap;

class ConfirmPasswordListener implements android.content.DialogInterface.OnClickListener {
    ConfirmPasswordListener(DepositActivity depositactivity)
    {
        activity = depositactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        CommonUtils.hideSystemKeyBoard(activity);
        // Checks run in order and stop at the first failure: empty text, Chinese characters, then
        // trimmed length outside 6 to 8. For example, " 1234567 " passes with trimmed length 7.
        if(activity.etPassword.getText().toString().length() == 0)
            CommonUtils.showToast(activity, "\u8BF7\u8F93\u5165\u4EA4\u6613\u5BC6\u7801");
        else
        if(CommonUtils.isChineseCharacter(activity.etPassword.getText().toString()))
            CommonUtils.showToast(activity, "\u5BC6\u7801\u4E0D\u5408\u6CD5");
        else
        if(activity.etPassword.getText().toString().trim().length() < 6 || activity.etPassword.getText().toString().trim().length() > 8)
        {
            CommonUtils.showToast(activity, "\u4EA4\u6613\u5BC6\u7801\u9519\u8BEF\uFF0C\u8BF7\u91CD\u65B0\u8F93\u5165");
        } else
        {
            activity.progressBar.setVisibility(View.VISIBLE);
            // A fresh map replaces the activity's params on every submission, so no keys carry
            // over from earlier requests.
            activity.params = new HashMap();
            activity.params.put("money", activity.strMoney);
            activity.params.put("trade_acco", activity.bankCardAcc);
            activity.params.put("trade_pwd", activity.etPassword.getText().toString().trim());
            activity.params.put("session_id", SqliteAccountDao.getAccount(activity.getApplicationContext()).getSessionid());
            HttpRequester.requestPostByHttp("1.4/nwallet_recharge.do", activity.params, activity, R.id.require_walletRecharge, activity.getApplicationContext());
            // Disabling the next-step button stops a second tap from posting a duplicate recharge
            // request.
            activity.btn_nextStep.setEnabled(false);
        }
    }

    final DepositActivity activity;
}
