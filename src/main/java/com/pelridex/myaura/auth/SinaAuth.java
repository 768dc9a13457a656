/*
 * Keeps a single WeiboOAuth instance, configured in a static initializer, and exposes static
 * wrappers for the authorize URL and the code exchange. Exchange errors are printed and turned
 * into a null return.
 */
package com.pelridex.myaura.auth;

import com.pelridex.myaura.auth.util.AccessToken;
import com.pelridex.myaura.config.ServerConfig;

public final class SinaAuth {
	private static WeiboOAuth oauth;
	static {
		oauth = new WeiboOAuth();
		WeiboOAuth.setClientId("YOUR_WEIBO_APP_KEY");
		WeiboOAuth.setClientSecret("YOUR_WEIBO_APP_SECRET");
		WeiboOAuth.setRedirectUri(ServerConfig.getApiBaseUrl()+"/AuraMesh/authorise?type=sina");
	}

	public static WeiboOAuth getOAuth() {
		return oauth;
	}

	public static AccessToken requestAccessToken(String code) {
		AccessToken accessToken = null;
		try {
			accessToken = oauth.requestAccessToken(code);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return accessToken;
	}

	public static String getAuthorizeUrl() {
		// Asks for the mobile display and sends no scope text.
		return oauth.getAuthorizeUrl("", "mobile");
	}
}
