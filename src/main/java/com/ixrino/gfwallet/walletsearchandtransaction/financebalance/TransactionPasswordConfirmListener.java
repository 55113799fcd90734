/*
 * Button handler for FbSetActivity's transaction password dialog. It checks etPassowrd and, when
 * the entry passes, shows the progress bar and calls requestFinal(); each failed check shows a
 * toast instead.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.financebalance;

import android.content.DialogInterface;
import android.view.View;

import com.ixrino.gfwallet.utils.otherutils.CommonUtils;

class TransactionPasswordConfirmListener implements DialogInterface.OnClickListener {
    final FbSetActivity activity;

    TransactionPasswordConfirmListener(FbSetActivity fbSetActivity) {
        this.activity = fbSetActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The empty check uses the untrimmed text, so an all-space entry passes here and then
        // fails the trimmed 6–8 length test.
        if(activity.etPassowrd.getText().toString().length() == 0) {
            // 请输入交易密码
            CommonUtils.showToast(activity, "请输入交易密码");
        }else if(CommonUtils.isChineseCharacter(activity.etPassowrd.getText().toString())) {
            // 密码不合法
            CommonUtils.showToast(activity, "密码不合法");
        }else if(activity.etPassowrd.getText().toString().trim().length()>=6 && activity.etPassowrd.getText().toString().trim().length()<=8){
            // Reached only for a non-empty entry without Chinese characters whose trimmed length
            // is 6 to 8. For example, "abc123" passes, while a 5- or 9-character entry gets the
            // wrong-password toast.
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.requestFinal();
        }else{
            // 交易密码错误，请重新输入
            CommonUtils.showToast(activity, "交易密码错误，请重新输入");
        }
    }
}
