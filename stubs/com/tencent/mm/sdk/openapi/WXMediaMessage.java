// Stand-in for the WeChat SDK's message.
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {

	public g mediaObject;
	public byte[] thumbData;
	public String title;
	public String description;
}
