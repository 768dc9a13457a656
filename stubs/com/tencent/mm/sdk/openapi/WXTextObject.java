// Stand-in for the WeChat SDK's text object.
package com.tencent.mm.sdk.openapi;

public class WXTextObject implements g {

	public String text;
}
