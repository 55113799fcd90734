/*
 * Receives sync results for the feedback conversation on behalf of SecuritySetupFragment; when
 * developer replies arrive, it stores an unread-reply flag in preferences and redraws the
 * fragment's indicator spots.
 */
package com.ixrino.gfwallet.safe;

import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;

import java.util.List;

class ReplySyncListener implements Conversation.SyncListener {

    final SecuritySetupFragment owner;

    ReplySyncListener(SecuritySetupFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onReceiveDevReply(List<DevReply> replys) {// 接收开发者回复
        // A null or empty reply list leaves the stored flag and the indicators unchanged.
        if (replys != null && replys.size() > 0) {
            PreferenceCacheUtil.setUnreadUserReplyState(SecuritySetupFragment.aContext, true);//设置反馈未读状态
            // The static flag is read back from preferences, so it matches what was stored.
            SecuritySetupFragment.ifHaveUnreadUserReply = PreferenceCacheUtil.getUnreadUserReplyState(SecuritySetupFragment.aContext);
            
            // All four current static flags are passed, so the other indicators keep their state.
            owner.setSpotState(
                    SecuritySetupFragment.ifHasVersion,
                    SecuritySetupFragment.ifHaveUnreadUserReply,
                    SecuritySetupFragment.ifHaveUnReadMessage,
                    SecuritySetupFragment.ifHaveUnreadGame);
        }
    }

    @Override
    public void onSendUserReply(List<Reply> replys) {// 回复成功

    }
}
