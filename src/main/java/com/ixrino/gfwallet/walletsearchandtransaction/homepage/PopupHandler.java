package com.ixrino.gfwallet.walletsearchandtransaction.homepage;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

/**
 * 延迟500ms显示百发活动弹窗
 *
 */
class PopupHandler extends Handler {
    final WalletHpFragment fragment;

    PopupHandler(WalletHpFragment walletHpFragment) {
        this.fragment = walletHpFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // recyclerData may have cleared the view, or the fragment may have left its activity.
        if (fragment.getActivity() == null || fragment.view == null) {
            return;
        }
        fragment.getPopupWindow().showAtLocation(fragment.view, Gravity.CENTER, 0, 0);
    }
}
