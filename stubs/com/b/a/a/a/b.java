// Stand-in for the Weibo SSO handler (a sign-in service): no Weibo client is on the device, so a() goes straight to the listener's fallback; nothing reaches a host.
package com.b.a.a.a;

import android.app.Activity;

public class b {

	private final a listener;

	public b(Activity activity, String appKey, String redirectUrl, a listener) {
		this.listener = listener;
	}

	/** Single sign-on through the Weibo client, which is absent. */
	public void a() {
		listener.a();
	}
}
