/*
 * Receives update download events for AboutWalletActivity and reacts only to the start of a
 * download, showing a short toast; the progress and completion callbacks do nothing.
 */
package com.ixrino.gfwallet.safe;

import android.widget.Toast;

import com.umeng.update.UmengDownloadListener;

class AboutWalletDownloadListener implements UmengDownloadListener {

    final AboutWalletActivity activity;

    AboutWalletDownloadListener(AboutWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnDownloadStart() {
        Toast.makeText(activity,"正在开始下载",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void OnDownloadUpdate(int progress) {

    }

    @Override
    public void OnDownloadEnd(int result, String file) {

    }
}
