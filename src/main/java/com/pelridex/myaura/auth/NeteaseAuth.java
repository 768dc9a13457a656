/*
 * Static entry point for the Netease OAuth flow. A static initializer configures one shared
 * NeteaseAuth2 with credentials and a redirect on the API server tagged type=netease.
 * getAuthorizeUrl asks for the mobile display, and getAccessToken returns null on any failure.
 */
package com.pelridex.myaura.auth;

import com.pelridex.myaura.auth.util.AccessToken;
import com.pelridex.myaura.config.ServerConfig;

public final class NeteaseAuth {
    private static NeteaseAuth2 client;

	/**
	 * Exceptions from the exchange are printed and turned into null.
	 */
	public static AccessToken getAccessToken(String code) {    	
		try {
			return client.requestAccessToken(code);
		} catch (Exception e) {
			e.printStackTrace();;
			return null;
		}
    }
    
    static {
    	client = new NeteaseAuth2();
    	client.setClientId("YOUR_NETEASE_CLIENT_ID");
    	client.setClientSecret("YOUR_NETEASE_CLIENT_SECRET");
    	client.setRedirectUri(ServerConfig.getApiBaseUrl() + "/AuraMesh/authorise?type=netease");
    }
    
    public static String getAuthorizeUrl() {
    	return client.getAuthorizeUrl("mobile");
    }
    
}
