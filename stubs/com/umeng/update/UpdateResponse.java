// Stand-in for the Umeng auto-update SDK's check result, written from the app's callers only
// (the app only passes it on to UmengUpdateAgent.showUpdateDialog).
package com.umeng.update;

public class UpdateResponse {
	final String version;

	UpdateResponse(String version) {
		this.version = version;
	}
}
