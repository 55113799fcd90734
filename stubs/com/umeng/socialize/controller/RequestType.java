// Stand-in for the Umeng social-share SDK's request type, written from the app's callers only.
package com.umeng.socialize.controller;

public enum RequestType {
	SOCIAL
}
