// Stand-in for the Umeng social-share SDK's controller factory, written from the app's callers only.
package com.umeng.socialize.controller;

import java.util.HashMap;
import java.util.Map;

public class UMServiceFactory {
	private static final Map<String, UMSocialService> services = new HashMap<String, UMSocialService>();

	/** One shared controller per descriptor. */
	public static synchronized UMSocialService getUMSocialService(String descriptor, RequestType type) {
		UMSocialService service = services.get(descriptor);
		if (service == null) {
			service = new UMSocialService(descriptor);
			services.put(descriptor, service);
		}
		return service;
	}
}
