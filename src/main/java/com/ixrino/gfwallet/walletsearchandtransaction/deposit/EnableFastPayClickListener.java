/*
 * Logs an analytics event, then starts EnableFastPayBankCardActivity for a result with request
 * code 2. It passes one flag that tells the next screen which path the user came from.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.deposit;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * 开通快捷支付按钮的点击监听
 */
class EnableFastPayClickListener implements View.OnClickListener
{
	//记住一个activity
    EnableFastPayClickListener(DepositEnableFastPayActivity depositEnableFastPayActivity)
    {
        activity = depositEnableFastPayActivity;
    }

    
    //重写了onClick方法
    public void onClick(View view)
    {
        MobclickAgent.onEvent(activity, "DEFPVC_Enable");
        //启动的是一个开通快捷卡的意图
        Intent intent = new Intent(activity, EnableFastPayBankCardActivity.class);
        //如果Intent_noBankCardToFastPay为true，执行下面的语句
        if(activity.Intent_noBankCardToFastPay)
        {
            intent.putExtra("Intent_noBankCardToFastPay", true);
        } else
        //如果Intent_haveBankCardToFastPay为true，执行下面的语句
        if(activity.Intent_haveBankCardToFastPay)
        {
            intent.putExtra("Intent_haveBankCardToFastPay", true);
            //把百发标识也传入一下
            intent.putExtra("Intent_baifaFundBuyToFastPay", activity.Intent_baifaFundBuyToFastPay);
        } else
        {
            intent.putExtra("fromEnableDeposit", true);
        }
        activity.startActivityForResult(intent, 2);
    }

    final DepositEnableFastPayActivity activity;
}
