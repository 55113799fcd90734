package com.ixrino.gfwallet;

import com.ixrino.gfwallet.safe.SecuritySetupFragment;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;

import java.util.List;

/**
 * Feedback sync callback of the main screen: a developer reply marks the feedback unread and shows
 * the red dots of the feedback row and the settings tab.
 */
class FeedbackSyncListener implements Conversation.SyncListener {

	final MainActivity activity;

	FeedbackSyncListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveDevReply(List<DevReply> replys) {// 接收开发者回复
		if (replys != null && replys.size() > 0) {
			PreferenceCacheUtil.setUnreadUserReplyState(activity.getApplicationContext(), true);//设置反馈未读状态
			SecuritySetupFragment.ifHaveUnreadUserReply = true;
			// The settings page redraws its dots, and with them the settings tab's dot.
			activity.safeFg.setSpotState(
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
