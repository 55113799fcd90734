// Stand-in for the Umeng social-share SDK's platform list, written from the app's callers only.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	RENREN, DOUBAN, QZONE, WEIXIN, WEIXIN_CIRCLE, SINA, TENCENT
}
