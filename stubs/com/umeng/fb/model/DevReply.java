// Stand-in for the Umeng feedback SDK's developer reply, written from the app's callers only.
package com.umeng.fb.model;

public class DevReply extends Reply {
	public DevReply(String content) {
		super(content);
	}
}
