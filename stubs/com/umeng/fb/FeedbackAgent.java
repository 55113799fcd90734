// Stand-in for the Umeng feedback SDK (FeedbackAgent), written from the app's callers only.
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.Conversation;

public class FeedbackAgent {
	private static final Conversation defaultConversation = new Conversation();

	public FeedbackAgent(Context context) {
	}

	/** The app's one conversation, the same for every agent in the process. */
	public Conversation getDefaultConversation() {
		return defaultConversation;
	}
}
