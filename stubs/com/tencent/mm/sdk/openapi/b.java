// Stand-in for the WeChat SDK's API (a share service): WeChat is not installed, so nothing is registered or sent.
package com.tencent.mm.sdk.openapi;

public class b {

	b() {
	}

	/** Registers the app with WeChat. */
	public boolean a(String appId) {
		return false;
	}

	/** The installed WeChat's supported API level: 0, none installed. */
	public int a() {
		return 0;
	}

	/** Sends a request to WeChat. */
	public boolean a(d request) {
		return false;
	}
}
