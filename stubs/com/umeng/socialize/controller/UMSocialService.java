// Stand-in for the Umeng social-share SDK's share controller, written from the app's callers only.
// A share is SENT NOWHERE: there is no share platform here. postShare only reports to the
// listener, as the platform would, that the share was sent (200) when the platform is one the
// configuration allows, and failed (-1) otherwise.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;

public class UMSocialService {
	private final SocializeConfig config = new SocializeConfig();
	private final SocializeEntity entity;
	private String shareContent;
	private UMImage shareMedia;

	UMSocialService(String descriptor) {
		entity = new SocializeEntity(descriptor);
	}

	public SocializeConfig getConfig() {
		return config;
	}

	public void setShareContent(String content) {
		shareContent = content;
	}

	public void setShareMedia(UMImage media) {
		shareMedia = media;
	}

	public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
		listener.onStart();
		listener.onComplete(platform, config.platforms.contains(platform) ? 200 : -1, entity);
	}
}
