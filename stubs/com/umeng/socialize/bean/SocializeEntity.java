// Stand-in for the Umeng social-share SDK's share entity, written from the app's callers only
// (the app only receives it in SnsPostListener.onComplete): it names the share service.
package com.umeng.socialize.bean;

public class SocializeEntity {
	public final String descriptor;

	public SocializeEntity(String descriptor) {
		this.descriptor = descriptor;
	}
}
