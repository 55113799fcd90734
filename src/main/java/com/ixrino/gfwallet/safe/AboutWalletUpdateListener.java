/*
 * Applies the result of an update check to AboutWalletActivity's views, using the activity's
 * isVersionClickable flag to decide whether a new version is only marked in the layout or the
 * update dialog opens at once.
 */
package com.ixrino.gfwallet.safe;

import android.view.View;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class AboutWalletUpdateListener implements UmengUpdateListener {

    final AboutWalletActivity activity;

    AboutWalletUpdateListener(AboutWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int updateStatus,
                                 UpdateResponse updateInfo) {
        switch (updateStatus) {
            case 0: // has update
                // While isVersionClickable is false, a new version shows the has-version marker
                // and enables the version row, and the progress bar keeps its current visibility.
                if (!activity.isVersionClickable) {
                    activity.view_hasVersion.setVisibility(View.VISIBLE);
                    activity.view_noVersion.setVisibility(View.GONE);
                    activity.lay_version.setEnabled(true);
                    break;
                }
                // While isVersionClickable is true, the progress bar is hidden and the update
                // dialog opens with the returned info.
                if (activity.isVersionClickable) {
                    activity.progressBar.setVisibility(View.GONE);
                    UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
                }
                break;
            case 1: // has no update
                // No update hides the progress bar and the has-version marker and disables the
                // version row.
                activity.progressBar.setVisibility(View.GONE);
                activity.view_hasVersion.setVisibility(View.GONE);
                activity.view_noVersion.setVisibility(View.VISIBLE);
                activity.lay_version.setEnabled(false);
                break;
            // Any other status hides the progress bar and leaves the version views as they are.
            default:
                activity.progressBar.setVisibility(View.GONE);
                break;
        }
    }

}
