// Stand-in for the WeChat SDK's image object.
package com.tencent.mm.sdk.openapi;

public class WXImageObject implements g {

	private String imagePath;

	public void setImagePath(String path) {
		imagePath = path;
	}
}
