// Stand-in for the Umeng feedback SDK's conversation, written from the app's callers only.
// There is no feedback server here: the conversation keeps the replies added to it, and sync
// reports, on the main thread, the developer replies not reported yet and the user replies
// not sent yet (which then count as sent).
package com.umeng.fb.model;

import java.util.ArrayList;
import java.util.List;

import android.os.Handler;
import android.os.Looper;

public class Conversation {
	private final List<Reply> replies = new ArrayList<Reply>();
	private int synced;

	public interface SyncListener {
		void onReceiveDevReply(List<DevReply> replys);

		void onSendUserReply(List<Reply> replys);
	}

	/** A user's reply, or (a DevReply) the developer's answer. */
	public synchronized void addReply(Reply reply) {
		replies.add(reply);
	}

	public synchronized void sync(final SyncListener listener) {
		final List<DevReply> dev = new ArrayList<DevReply>();
		final List<Reply> user = new ArrayList<Reply>();
		for (Reply reply : replies.subList(synced, replies.size())) {
			if (reply instanceof DevReply) {
				dev.add((DevReply) reply);
			} else {
				user.add(reply);
			}
		}
		synced = replies.size();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onSendUserReply(user);
				listener.onReceiveDevReply(dev);
			}
		});
	}
}
