// Stand-in for the Umeng push SDK's message, written from the app's callers only.
// The app reads only extra.toString() and later parses it as JSON, so extra is a JSON object.
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {
	public JSONObject extra = new JSONObject();
}
