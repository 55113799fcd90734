package com.ixrino.gfwallet.safe;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * Update-check callback of the settings page: keeps whether a new version exists and redraws the
 * dots with the other three flags unchanged.
 */
class SecuritySetupUpdateListener implements UmengUpdateListener {

    final SecuritySetupFragment owner;

    SecuritySetupUpdateListener(SecuritySetupFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        // 0 has update, 1 has no update; any other status leaves the flag as it is.
        if (updateStatus == 0 || updateStatus == 1) {
            SecuritySetupFragment.ifHasVersion = updateStatus == 0;
            owner.setSpotState(SecuritySetupFragment.ifHasVersion, SecuritySetupFragment.ifHaveUnreadUserReply,
                    SecuritySetupFragment.ifHaveUnReadMessage, SecuritySetupFragment.ifHaveUnreadGame);
        }
    }
}
