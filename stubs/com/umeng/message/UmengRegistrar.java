// Stand-in for the Umeng push SDK's registrar, written from the app's callers only.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {
	/** The id PushAgent.enable() made for this device; "" while push was never enabled. */
	public static String getRegistrationId(Context context) {
		return PushAgent.getInstance(context).getRegistrationId();
	}
}
