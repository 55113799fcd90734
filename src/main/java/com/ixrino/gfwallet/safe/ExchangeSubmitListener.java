/*
 * Submits an exchange code from DuijiangActivity: logs an analytics event, hides the keyboard,
 * checks the code format, and either shows an error popup or posts the code to the server.
 */
package com.ixrino.gfwallet.safe;

import android.view.Gravity;
import android.view.View;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class ExchangeSubmitListener implements View.OnClickListener {

    final DuijiangActivity activity;

    ExchangeSubmitListener(DuijiangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //友盟统计
        MobclickAgent.onEvent(activity, "EVC_Done");
        //隐藏小键盘
        CommonUtils.hideSystemKeyBoard(activity);

        // Every space is removed, not only the outer ones, so a code typed as "ABCD EFGH IJKL" is
        // checked and sent as "ABCDEFGHIJKL".
        String strExchange = activity.text_duijiang.getText().toString().trim().replaceAll(" ", "");
        if (!CommonUtils.isExCodeType(strExchange)) {
            activity.getPopWindow(false, "您输入的序列号有误");
            activity.popupWindow.showAtLocation((View) activity.findViewById(R.id.btn_nextStep), Gravity.CENTER, 0, 0);
        } else {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("excode", strExchange);
            params.put("acttype", "1");
            params.put("session_id", SqliteAccountDao.getAccount(activity).getSessionid());
            // The activity is passed as the response target, with R.id.excode_exchange as the task
            // id that identifies this request.
            HttpRequester.requestPostByHttp("1.5/excode_exchange.do", params, activity, R.id.excode_exchange, activity.getApplicationContext());

            // The progress bar is shown only on the request path; an invalid code shows just the
            // popup.
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
