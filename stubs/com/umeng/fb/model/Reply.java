// Stand-in for the Umeng feedback SDK's reply (a user's), written from the app's callers only.
package com.umeng.fb.model;

public class Reply {
	public final String content;

	public Reply(String content) {
		this.content = content;
	}
}
