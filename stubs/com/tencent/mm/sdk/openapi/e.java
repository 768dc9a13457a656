// Stand-in for the WeChat SDK's API factory (a share service): the API it returns finds no WeChat on the device.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class e {

	public static b a(Context context, String appId) {
		return new b();
	}
}
