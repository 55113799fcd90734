/*
 * Handles the confirm button on the deposit success screen. It requests wallet channel data with
 * the session id and channel code, then logs an analytics event. It builds a MainActivity intent
 * that asks for a refresh and flags a first withdraw or first deposit. Finally it marks the wallet
 * home fragment for reload and closes the screen.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.deposit;

import android.content.Intent;
import android.view.View;

import com.ixrino.gfwallet.MainActivity;
import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.utils.DictCache;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.walletsearchandtransaction.homepage.WalletHpFragment;
import com.umeng.analytics.MobclickAgent;

class SuccessConfirmListener implements android.view.View.OnClickListener {
    SuccessConfirmListener(DepositSuccessActivity depositsuccessactivity)
    {
        activity = depositsuccessactivity;
    }

    public void onClick(View view)
    {
        boolean flag = false;
        // params is shared with the activity, so it is cleared first to drop keys left from
        // earlier requests.
        activity.params.clear();
        activity.params.put("session_id", activity.account.getSessionid());
        activity.params.put("busin_code", DictCache.getCodeForWalletChannel(activity));
        HttpRequester.requestPostByHttp("1.4/nwallet_channel.do", activity.params, activity, R.id.require_walletChannel, activity.getApplicationContext());
        MobclickAgent.onEvent(activity, "Recharge_Success");
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("refreshHandler", true);
        if(activity.isFromWithDraw)
        {
            int i;
            // A stored "0" means no withdraw yet: it is saved as "1" and the extra is true, once.
            // Any other value gives false, as on a second success.
            if(PreferenceCacheUtil.getFirstWithdraw(activity).equals("0"))
                i = 0;
            else
                i = 1;
            if(i == 0)
                PreferenceCacheUtil.saveFirstWithdraw(activity, "1");
            intent.putExtra("ShareRF_firstWithdraw", i == 0 ? true : flag);
        } else
        {
            int j;
            if(PreferenceCacheUtil.getFirstDeposit(activity).equals("0"))
                j = 0;
            else
                j = 1;
            if(j == 0)
                PreferenceCacheUtil.saveFirstDeposit(activity, "1");
            intent.putExtra("ShareRF_firstDeposit", j == 0 ? true : flag);
        }
        WalletHpFragment.freshData = true;
        activity.finish();
    }

    final DepositSuccessActivity activity;
}
