// Stand-in for the Umeng social-share SDK's share configuration (UMSocialService.getConfig()),
// written from the app's callers only: it keeps which platforms may be shared to.
package com.umeng.socialize.controller;

import java.util.EnumSet;
import java.util.Set;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SocializeConfig {
	/** WeChat and WeChat Moments join only through supportWX*Platform. */
	final Set<SHARE_MEDIA> platforms = EnumSet.complementOf(EnumSet.of(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE));
	boolean shareSms = true, shareMail = true;

	public void removePlatform(SHARE_MEDIA... media) {
		for (SHARE_MEDIA m : media) {
			platforms.remove(m);
		}
	}

	public void setShareSms(boolean sms) {
		shareSms = sms;
	}

	public void setShareMail(boolean mail) {
		shareMail = mail;
	}

	public UMWXHandler supportWXPlatform(Context context, String appId, String url) {
		platforms.add(SHARE_MEDIA.WEIXIN);
		return new UMWXHandler(appId);
	}

	public UMWXHandler supportWXCirclePlatform(Context context, String appId, String url) {
		platforms.add(SHARE_MEDIA.WEIXIN_CIRCLE);
		return new UMWXHandler(appId);
	}
}
