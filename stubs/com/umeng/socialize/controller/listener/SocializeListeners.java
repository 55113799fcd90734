// Stand-in for the Umeng social-share SDK's listener holder, written from the app's callers only.
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

public interface SocializeListeners {
	interface SnsPostListener {
		void onStart();

		/** eCode: 200 sent; any other code failed (-101: not authorised). */
		void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity);
	}
}
