// Stand-in for the Umeng social-share SDK's WeChat handler, written from the app's callers only:
// it keeps the icon, link and titles of a WeChat (or WeChat Moments) share.
package com.umeng.socialize.controller;

public class UMWXHandler {
	public final String appId;
	public int icon;
	public String contentURL, wxTitle, circleTitle;

	UMWXHandler(String appId) {
		this.appId = appId;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public void setContentURL(String url) {
		contentURL = url;
	}

	public void setWXTitle(String title) {
		wxTitle = title;
	}

	public void setCircleTitle(String title) {
		circleTitle = title;
	}
}
