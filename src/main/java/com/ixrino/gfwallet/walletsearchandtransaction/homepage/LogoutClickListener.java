/*
 * Logs out from WalletHpFragment's popup. It closes the popup and posts the session id to
 * "1.0/base_logout.do". It then marks the stored account as not current but last logged in, opens
 * MainActivity and finishes the host activity. Nothing runs unless the popup exists and is
 * showing.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.homepage;

import android.content.Intent;
import android.view.View;

import com.ixrino.gfwallet.MainActivity;
import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.model.AccountUserInfo;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;

import java.util.HashMap;

class LogoutClickListener implements View.OnClickListener {
    final WalletHpFragment fragment;

    LogoutClickListener(WalletHpFragment walletHpFragment) {
        this.fragment = walletHpFragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.popupWindow != null && fragment.popupWindow.isShowing()) {
            fragment.popupWindow.dismiss();
            //访问退出登录的接口
            HashMap<String, String> map = new HashMap<String, String>();
            AccountUserInfo current = SqliteAccountDao.getAccount(WalletHpFragment.pActivity);
            if (current != null) {
                map.put("session_id", current.getSessionid());
                // The fragment and R.id.base_logout are handed to HttpRequester with the request;
                // the steps below follow straight after this call.
                HttpRequester.requestPostByHttp("1.0/base_logout.do", map, fragment, R.id.base_logout, WalletHpFragment.pActivity);
            }

            // 修改账户信息
            AccountUserInfo account = SqliteAccountDao.getAccount(WalletHpFragment.pActivity);
            // The account is read again from SqliteAccountDao instead of reusing current, and the
            // flag changes are saved with true as saveAccount's last argument.
            if (account != null) {
                account.setIsCurrentAccount(0);
                // 修改为最后一次登陆账户
                account.setIsLastLogin(1);
                SqliteAccountDao.saveAccount(account, WalletHpFragment.pActivity, true);
            }

            Intent intent = new Intent(WalletHpFragment.pActivity, MainActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing MainActivity in the
            // task, and finishing the host activity removes the wallet screen as well.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            fragment.startActivity(intent);
            fragment.getActivity().finish();
        }
    }
}
